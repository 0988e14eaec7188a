/*
 * Drives the clear-wrong-questions screen: each public method asks ClearErrorModelImpl for data,
 * and an anonymous TransactionListener parses the JSON reply and passes the result to the matching
 * IClearErrorView callback. The model is created only in initModel, so both fetch methods depend
 * on initModel having run first.
 */
package com.renvovel.student.modules.myLibrary.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.myLibrary.model.ClearErrorModelImpl;
import com.renvovel.student.modules.myLibrary.view.IClearErrorView;
import com.renvovel.student.modules.myLibrary.vo.response.GetClearErrorResponse;
import com.renvovel.student.modules.myLibrary.vo.response.GetErrorQuestionResponse;
import com.renvovel.student.utils.JsonUtils;

public class ClearErrorPresenterImpl extends BasePresenter<IClearErrorView> {
    /**
     * Set only by initModel; every fetch goes through it.
     */
    private ClearErrorModelImpl mClearErrorModel;

    public ClearErrorPresenterImpl(IClearErrorView view) {
        super(view);
    }

    @Override
    public void initModel() {
        mClearErrorModel = new ClearErrorModelImpl();
    }

    /**
     * Fetches the clearing configuration; on failure only the base listener's handling runs.
     */
    public void getErrorClearConf(){
        mClearErrorModel.getErrorConf(new TransactionListener() {

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                GetClearErrorResponse response = JsonUtils.deserialize(data, GetClearErrorResponse.class);
                mView.getClearErrorConfCallback(response);
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
            }
        });
    }

    /**
     * Fetches the wrong-question list for this screen.
     */
    public void getErrorClearQuesList(){
        mClearErrorModel.getErrorQuesList(new TransactionListener() {

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                // Parsed with deserializeWithNull, unlike the configuration reply, which uses
                // deserialize.
                GetErrorQuestionResponse response = JsonUtils.deserializeWithNull(data, GetErrorQuestionResponse.class);
                mView.getErrorQuestionListCallback(response);
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
            }
        });
    }

}
