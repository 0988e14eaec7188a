/*
 * Checks a student number for binding and reports the outcome to an IBindStudentNoView. The model
 * and the listener are both given the view. The presenter itself decides whether the call
 * succeeded: only a parsed response with code 0 reaches bindStudentNoCallBack, and every other
 * outcome becomes a toast. initModel creates the model from mView, so it must run before check.
 */
package com.renvovel.student.modules.login.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.login.model.CompatibleStudentNoModelImpl;
import com.renvovel.student.modules.login.view.IBindStudentNoView;
import com.renvovel.student.modules.login.vo.request.CompatibleStudentNoRequest;
import com.renvovel.student.modules.login.vo.response.CompatibleStudentNoResponse;
import com.renvovel.student.utils.JsonUtils;

public class CompatibleStudentNoPresenterImpl extends BasePresenter<IBindStudentNoView> {

    /**
     * Null until initModel runs; check depends on it.
     */
    CompatibleStudentNoModelImpl model;
    public CompatibleStudentNoPresenterImpl(IBindStudentNoView view) {
        super(view);
    }

    @Override
    public void initModel() {
        model =new CompatibleStudentNoModelImpl(mView);
    }

    public void check(CompatibleStudentNoRequest request){
        model.compatibleStudentNo(request, new TransactionListener(mView){
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                CompatibleStudentNoResponse entity=JsonUtils.deserializeWithNull(response,CompatibleStudentNoResponse.class);
                // Success needs a parsed entity and code 0; for example, code 1 with a msg falls
                // to the toast branch and shows that msg.
                if(entity !=null && entity.code==0){
                    mView.bindStudentNoCallBack(entity);
                }else{
                    // A null entity has no msg to show, so the fixed failure text is used instead.
                    mView.showToast(entity != null ? entity.msg : "绑定失败");
                }
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                // A network failure shows the same fixed text as an unparseable response, so the
                // user sees no difference between the two.
                mView.showToast("绑定失败");
            }
        });
    }
}
