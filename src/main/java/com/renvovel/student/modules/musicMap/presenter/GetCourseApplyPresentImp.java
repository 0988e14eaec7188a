/*
 * Sends a course application through GetCourseApplyModelImp and tells a GetCourseComView only
 * whether it worked. Success calls applyCourseCallBack and failure calls applyCourseError; the
 * response body is not parsed. initModel creates the model that getCourseApply uses, so it must
 * run before getCourseApply.
 */
package com.renvovel.student.modules.musicMap.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.musicMap.model.GetCourseApplyModelImp;
import com.renvovel.student.modules.musicMap.view.GetCourseComView;
import com.renvovel.student.modules.musicMap.vo.GetCourseComprimRequest;

public class GetCourseApplyPresentImp extends BasePresenter<GetCourseComView> {

    private GetCourseApplyModelImp getShopModelImp;

    public GetCourseApplyPresentImp(GetCourseComView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        getShopModelImp = new GetCourseApplyModelImp();
    }

    public void getCourseApply(GetCourseComprimRequest request) {
        getShopModelImp.getCourseApply(request, new TransactionListener() {

            @Override
            public void onSuccess(String response) {
                // The base TransactionListener handling runs before the view is told; the response
                // string is not passed on.
                super.onSuccess(response);
                mView.applyCourseCallBack();
            }

            @Override
            public void onFailure(NetWorkException exception) {
                super.onFailure(exception);
                mView.applyCourseError();
            }

        });
    }


}
