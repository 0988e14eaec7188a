/*
 * Requests the discussion list through IDiscussionModel and hands the deserialized
 * GetDiscusstionListResponse to the view.
 */
package com.renvovel.student.modules.im.presenter;

import android.util.Log;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.im.model.DiscussionModelImpl;
import com.renvovel.student.modules.im.model.IDiscussionModel;
import com.renvovel.student.modules.im.view.IDiscussionView;
import com.renvovel.student.modules.im.vo.request.GetDiscusstionListRequest;
import com.renvovel.student.modules.im.vo.response.GetDiscusstionListResponse;
import com.renvovel.student.utils.JsonUtils;

public class DiscussionPresenterImpl extends BasePresenter<IDiscussionView> implements IDiscussionPresenter {
    private IDiscussionModel iDiscussionModel;

    public DiscussionPresenterImpl(IDiscussionView view) {
        super(view);
    }

    @Override
    public void initModel() {
        iDiscussionModel = new DiscussionModelImpl();
    }

    @Override
    public void getDiscusstionList(GetDiscusstionListRequest getDiscusstionListRequest) {
        // The listener is given mView in its constructor, and onSuccess runs super first, so the
        // base success handling happens before the view callback.
        iDiscussionModel.getDiscusstionList(getDiscusstionListRequest, new TransactionListener(mView) {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                mView.getDiscusstionListCallback(JsonUtils.deserialize(json, GetDiscusstionListResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {

                mView.getDiscusstionListCallback(null);
                Log.d("DiscusstionList-showErrorToast", "msg");

            }
        });
    }
}
