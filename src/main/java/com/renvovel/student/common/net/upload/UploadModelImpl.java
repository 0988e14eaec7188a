/*
 * Upload model that fixes the destination to URLs.UPLOAD and forwards to the upload and cancel
 * helpers inherited from BaseModel. Requests may carry a tag identifying them, and cancellation by
 * tag passes both the listener and the tag to cancleSpecifiedRequestTag.
 */
package com.renvovel.student.common.net.upload;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.OkHttpNetCenter;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.interfaces.IUploadModel;

import java.io.File;

/**
 * 上传的Model实现类
 */
public class UploadModelImpl extends BaseModel implements IUploadModel {


    @Override
    public void upload(File file, ProgressListener listener, TransactionListener transactionListener) {
        upload(file, URLs.UPLOAD, listener, transactionListener);
    }

    @Override
    public void uploadWithTag(File file, ProgressListener listener, TransactionListener transactionListener, Object tag) {
        // The tag goes with the request so its callbacks and any later cancel can refer to it.
        upload(file, URLs.UPLOAD, listener, transactionListener, tag);
    }

    @Override
    public void cancleTag(OkHttpNetCenter.OnTagCalcelListener tagCalcelListener, Object tag) {
        // The tag should match one given to uploadWithTag for the cancel to affect that request.
        cancleSpecifiedRequestTag(tagCalcelListener, tag);
    }

}
