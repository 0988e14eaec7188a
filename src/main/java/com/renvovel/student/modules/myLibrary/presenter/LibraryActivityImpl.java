/*
 * Presenter for the personal question bank. initModel builds a MyquestionModel around the view,
 * getMyQuestion sends the request through it, and the reply is parsed into GetMyquestionBean for
 * the view. A failed request ends in a fixed toast.
 */
package com.renvovel.student.modules.myLibrary.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.login.vo.response.GetMyquestionBean;
import com.renvovel.student.modules.myLibrary.view.IMyquestionView;
import com.renvovel.student.modules.myLibrary.vo.request.GetMyquestionRequest;
import com.renvovel.student.utils.JsonUtils;

public class LibraryActivityImpl extends BasePresenter<IMyquestionView> implements IMyquestionPresenter {
    /**
     * Null until initModel runs; getMyQuestion calls it directly.
     */
    private MyquestionModel model;

    public LibraryActivityImpl(IMyquestionView view) {
        super(view);
    }

    @Override
    public void getMyQuestion(GetMyquestionRequest getMyquestionRequest) {
        // No view is passed to this listener, unlike the collection and error presenters.
        model.getMyquestion(getMyquestionRequest, new TransactionListener(){
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                // Uses deserializeWithNull rather than deserialize.
                GetMyquestionBean getMyquestionBean = JsonUtils.deserializeWithNull(data, GetMyquestionBean.class);

                mView.getMyquestionCallback(getMyquestionBean);
            }
            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                // IMyquestionView has no error callback, so failure is shown only as this toast.
                mView.showToast("失败");
            }
        });
    }

    @Override
    public void initModel() {
        // The model receives mView because BaseModel's constructor takes an IBaseView.
        model = new MyquestionModel(mView);
    }
}
