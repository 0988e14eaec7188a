/*
 * Issues two friend-related requests, removing a friend and setting a friend attribute, through
 * one shared RemoveFriendModelImp created in initModel. On success the raw JSON string is handed
 * to the view unparsed, so reading the reply is left to the view. On failure a fixed toast is
 * shown.
 */
package com.renvovel.student.modules.im.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.im.model.RemoveFriendModelImp;
import com.renvovel.student.modules.im.view.RemoveFriendView;
import com.renvovel.student.modules.im.vo.request.RemoveFriendRequest;
import com.renvovel.student.modules.im.vo.request.SetFirendAttrRequest;

public class RemoveFriendImp extends BasePresenter<RemoveFriendView>  {
    public RemoveFriendImp(RemoveFriendView mView) {
        super(mView);
    }
    /**
     * Package-private and null until initModel runs; both request methods dereference it.
     */
    RemoveFriendModelImp modelImp;
    @Override
    public void initModel() {
        modelImp = new RemoveFriendModelImp();
    }
    public void removeFriend(RemoveFriendRequest request){
        modelImp.removeFriend(request, new TransactionListener() {
            @Override
            public void onSuccess(String jsonStr) {
                super.onSuccess(jsonStr);
                mView.removeFriendCallBack(jsonStr);
            }

            @Override
            public void onFailure(NetWorkException error) {
                super.onFailure(error);
                // Removal failure shows only the toast; the exception itself is not passed to the
                // view.
                mView.showToast("删除失败");
            }
        });
    }
    public void setFirendAttr(SetFirendAttrRequest request){
        modelImp.setFirendAttr(request, new TransactionListener() {
            @Override
            public void onSuccess(String jsonStr) {
                super.onSuccess(jsonStr);
                mView.SetFirendAttrCallBack(jsonStr);
            }

            @Override
            public void onFailure(NetWorkException error) {
                super.onFailure(error);
                // The view gets the exception's message first, then the fixed toast.
                mView.SetFirendAttrError(error.getMessage());
                mView.showToast("禁言失败");
            }
        });
    }
}
