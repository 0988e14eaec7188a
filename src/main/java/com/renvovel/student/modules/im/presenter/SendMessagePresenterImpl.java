/*
 * Sends private, group and image messages through ISendMessageModel. Each result goes back to the
 * view together with the tag the listener receives, so the view can match a reply to its message.
 * Private and group sends share sendMessageCallback and sendMessageErrorCallback, and both
 * deserialize the body into SendMessageResponse. Image uploads use their own callbacks and
 * UploadPhotoResponse. initModel creates the model and must run before any send.
 */
package com.renvovel.student.modules.im.presenter;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.im.model.ISendMessageModel;
import com.renvovel.student.modules.im.model.SendMessageModelImpl;
import com.renvovel.student.modules.im.view.ISendMessageView;
import com.renvovel.student.modules.im.vo.request.SendGMessageRequest;
import com.renvovel.student.modules.im.vo.request.SendMessageRequest;
import com.renvovel.student.modules.im.vo.response.SendMessageResponse;
import com.renvovel.student.modules.personal.vo.response.UploadPhotoResponse;
import com.renvovel.student.utils.JsonUtils;
import com.fenbevel.utils.MyLogUtil;

import java.io.File;

public class SendMessagePresenterImpl extends BasePresenter<ISendMessageView> implements ISendMessagePresenter {
    private ISendMessageModel iSendMessageModel;

    public SendMessagePresenterImpl(ISendMessageView mView) {
        super(mView);
    }

    @Override
    public void sendMessage(SendMessageRequest request) {
        iSendMessageModel.sendMessage(request, new TransactionListener() {

            /**
             * 发送私信息成功
             */
            @Override
            public void onSuccess(String jsonStr, Object tag) {
                super.onSuccess(jsonStr, tag);
                // deserialize, rather than deserializeWithNull as used elsewhere here, turns the
                // body into a SendMessageResponse. The tag is passed through unchanged.
                mView.sendMessageCallback(JsonUtils.deserialize(jsonStr, SendMessageResponse.class), tag);
            }

            /**
             * 发送私信息失败
             */
            @Override
            public void onFailure(NetWorkException error, Object tag) {
                super.onFailure(error, tag);
                // Only the private-message failure is logged; the group path below reports to the
                // view without logging.
                MyLogUtil.e(TAG, "onFailure: \n" + error.getMessage());
                mView.sendMessageErrorCallback(tag);
            }

        });
    }

    @Override
    public void sendGMessage(SendGMessageRequest request) {
        iSendMessageModel.sendGMessage(request, new TransactionListener() {

            /**
             * 发送群消息成功
             */
            @Override
            public void onSuccess(String jsonStr, Object tag) {
                super.onSuccess(jsonStr, tag);
                mView.sendMessageCallback(JsonUtils.deserialize(jsonStr, SendMessageResponse.class), tag);
            }

            /**
             * 发送群消息失败
             */
            @Override
            public void onFailure(NetWorkException error, Object tag) {
                super.onFailure(error, tag);
                mView.sendMessageErrorCallback(tag);
            }

        });
    }

    /**
     * 上传图片消息
     */
    @Override
    public void sendImageMessage(File file, final Object tag, ProgressListener progressListener) {

        // The progress listener goes to the model along with the file, so upload progress reaches
        // the caller directly rather than through the view.
        iSendMessageModel.sendImageMessage(file, tag, progressListener, new TransactionListener() {

            @Override
            public void onSuccess(String jsonStr, Object tag) {
                super.onSuccess(jsonStr, tag);
                mView.sendImageMessageCallback(JsonUtils.deserialize(jsonStr, UploadPhotoResponse.class), tag);
            }

            @Override
            public void onFailure(NetWorkException error, Object tag) {
                // super.onFailure is not called here, so any base-listener failure handling is
                // skipped for image uploads; the view gets only the tag.
                mView.sendImageMessageCallbackFailed(tag);
            }
        });
    }

    @Override
    public void initModel() {
        iSendMessageModel = new SendMessageModelImpl();
    }

}
