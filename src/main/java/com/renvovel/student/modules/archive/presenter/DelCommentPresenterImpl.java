/*
 * Handles comment deletion for a DelCommentView. delComment forwards the DelCommentRequest to the
 * model's GET-based delete call. The listener parses a success body into DelCommentResponse for
 * delCommentCallBack, or calls delCommentCallBackError once the base onFailure has run.
 */
package com.renvovel.student.modules.archive.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.archive.baseview.DelCommentView;
import com.renvovel.student.modules.archive.model.DelCommentModelImpl;
import com.renvovel.student.modules.archive.vo.DelCommentRequest;
import com.renvovel.student.modules.archive.vo.DelCommentResponse;
import com.renvovel.student.utils.JsonUtils;

/**
 * 删除评论
 */

public class DelCommentPresenterImpl extends BasePresenter<DelCommentView> {

    /**
     * Null until initModel assigns it, so delComment must not run before initModel.
     */
    private DelCommentModelImpl delCommentModel;


    public DelCommentPresenterImpl(DelCommentView view) {
        super(view);

    }

    @Override
    public void initModel() {
        delCommentModel = new DelCommentModelImpl();
    }

    public void delComment(DelCommentRequest request) {
        // Built with mView like the archive delete presenter; the base handler runs before each
        // view callback.
        delCommentModel.delComment(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.delCommentCallBack(
                        JsonUtils.deserialize(result, DelCommentResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.delCommentCallBackError();
            }
        });
    }


}
