/*
 * Fetches end-of-course tests for an IEBookTestView. initModel builds GetEBookTestModelImpl with
 * the view, and getEBookTests hands the request to it. The listener parses the JSON reply into an
 * EBookTestResponse, or tells the view the load failed.
 */
package com.renvovel.student.modules.practice.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.practice.model.GetEBookTestModelImpl;
import com.renvovel.student.modules.practice.view.IEBookTestView;
import com.renvovel.student.modules.practice.vo.request.GetEBookTestRequest;
import com.renvovel.student.modules.practice.vo.response.EBookTestResponse;
import com.renvovel.student.utils.JsonUtils;

public class EBookTestPresenterImpl extends BasePresenter<IEBookTestView> {

    private GetEBookTestModelImpl testModel;

    public EBookTestPresenterImpl(IEBookTestView iEBookTestView) {
        super(iEBookTestView);
    }

    @Override
    public void initModel() {
        // The model is given the view as well, so mView must already be set when initModel runs.
        testModel = new GetEBookTestModelImpl(mView);
    }

    /**
     * 获取结课测试
     */
    public void getEBookTests(GetEBookTestRequest getEBookTestRequest) {
        // No tag is passed or returned here: the view gets only the parsed response, or a bare
        // error call with no arguments.
        testModel.getEBookTests(getEBookTestRequest, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.getEBookTest(JsonUtils.deserialize(result, EBookTestResponse.class));
            }

            @Override
            public void onFailure(NetWorkException netWorkException) {
                super.onFailure(netWorkException);
                mView.getEBookTestError();

            }
        });
    }
}
