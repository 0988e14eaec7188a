/*
 * Uploads a file through UploadModelImpl and turns the server's JSON reply into an
 * UploadPhotoResponse for the view. The untagged path reports failure with a fixed message through
 * hideProgressFailure. The tagged path reports both outcomes with the tag so the view can match
 * them to the request, and that tag can later cancel the upload. initModel creates the model and
 * must run before any upload or cancel call.
 */
package com.renvovel.student.common.net.upload;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.OkHttpNetCenter;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.interfaces.IUploadModel;
import com.renvovel.student.interfaces.IUploadPresenter;
import com.renvovel.student.interfaces.IUploadView;
import com.renvovel.student.modules.personal.vo.response.UploadPhotoResponse;
import com.renvovel.student.utils.JsonUtils;
import com.fenbevel.utils.MyLogUtil;

import java.io.File;

/**
 * 上传头像的Presenter
 */
public class UploadPresenterImpl extends BasePresenter<IUploadView> implements IUploadPresenter {

    private IUploadModel iUploadModel;

    public UploadPresenterImpl(IUploadView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        iUploadModel = new UploadModelImpl();
    }


    @Override
    public void upload(File file, ProgressListener progressListener) {
        // This listener is built with the view, and neither override calls super, unlike the
        // tagged path, so TransactionListener's own handling is skipped here.
        iUploadModel.upload(file, progressListener, new TransactionListener(mView) {
            @Override
            public void onSuccess(String body) {
                MyLogUtil.e(body);
                // The reply is logged, then parsed and passed to the view in the same step.
                UploadPhotoResponse uploadPhotoResponse = JsonUtils.deserialize(body, UploadPhotoResponse.class);
                mView.uploadCallback(uploadPhotoResponse);
            }

            @Override
            public void onFailure(NetWorkException e) {
                mView.hideProgressFailure("上传失败");
            }
        });
    }

    @Override
    public void uploadWithTag(File file, ProgressListener progressListener, Object tag) {
        // Inside the callbacks the tag parameter shadows the method's tag; it is the value the
        // model passes back.
        iUploadModel.uploadWithTag(file, progressListener, new TransactionListener() {
            @Override
            public void onSuccess(String body, Object tag) {
                // Base handling runs before parsing and before the view hears of the result.
                super.onSuccess(body, tag);
                UploadPhotoResponse uploadPhotoResponse = JsonUtils.deserialize(body, UploadPhotoResponse.class);
                mView.uploadWithTagCallback(uploadPhotoResponse, tag);
            }

            @Override
            public void onFailure(NetWorkException e, Object tag) {
                super.onFailure(e, tag);
                // Only the tag reaches the view; the exception is not passed on.
                mView.uploadWithTagCallbackError(tag);
            }
        }, tag);
    }

    @Override
    public void cancleUploadTag(OkHttpNetCenter.OnTagCalcelListener tagCalcelListener, Object tag) {
        // Cancels through the model using the same tag that was given to uploadWithTag.
        iUploadModel.cancleTag(tagCalcelListener, tag);
    }
}
