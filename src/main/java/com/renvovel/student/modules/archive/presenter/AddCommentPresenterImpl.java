/*
 * Drives comment submission for an AddCommentView: initModel creates the model, addComment posts
 * the request, and the anonymous listener turns the raw reply into an AddCommentResponse for
 * addCommentCallBack or calls addCommentCallBackError on a network failure.
 */
package com.renvovel.student.modules.archive.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.archive.baseview.AddCommentView;
import com.renvovel.student.modules.archive.model.AddCommentModelImpl;
import com.renvovel.student.modules.archive.vo.AddCommentRequest;
import com.renvovel.student.modules.archive.vo.AddCommentResponse;
import com.renvovel.student.utils.JsonUtils;

/**
 * 评论Presenter
 */

public class AddCommentPresenterImpl extends BasePresenter<AddCommentView> {

    /**
     * Null until initModel runs; addComment dereferences it, so initModel must have been called
     * before any request.
     */
    private AddCommentModelImpl addCommentModel;

    public AddCommentPresenterImpl(AddCommentView view) {
        super(view);
    }

    @Override
    public void initModel() {
        addCommentModel = new AddCommentModelImpl();
    }

    public void addComment(AddCommentRequest request) {
        // The listener is built with mView, and in each override the base onSuccess or onFailure
        // runs before the view callback.
        addCommentModel.addComment(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.addCommentCallBack(
                        JsonUtils.deserialize(result, AddCommentResponse.class));

            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.addCommentCallBackError();
            }
        });
    }

}
