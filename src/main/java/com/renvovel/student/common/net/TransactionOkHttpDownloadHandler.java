/*
 * OkHttp callback that streams a response body into a file under G.APP_MUSIC and reports the
 * outcome to a TransactionListener on the main thread. The file name comes from the url of a
 * BaseTag request tag when there is one, otherwise from the constructor's fileName, and progress
 * and completion are written into that BaseTag as bytes arrive. Activity-tagged requests get the
 * plain onSuccess and onFailure, others get the forms that carry the tag. Success and failure both
 * remove the request's string form from BaseNetCenter.reqs.
 */
package com.renvovel.student.common.net;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.renvovel.student.base.BaseActivity;
import com.renvovel.student.base.BaseNetCenter;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.utils.StringUtils;
import com.fenbevel.utils.MyLogUtil;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TransactionOkHttpDownloadHandler implements Callback {
    /**
     * Listener calls are posted through this main-looper Handler because OkHttp runs the callback
     * on its own threads.
     */
    private Handler mDelivery = new Handler(Looper.getMainLooper());
    TransactionListener mTransactionListener;
    private String fileName;

    public TransactionOkHttpDownloadHandler(TransactionListener mTransactionListener, String fileName) {
        this.mTransactionListener = mTransactionListener;
        this.fileName = fileName;
    }

    void sendResponse(final String responseString) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                mTransactionListener.onSuccess(responseString);
            }
        });
    }
    void sendResponseWithTag(final String responseString, final Object tag) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                mTransactionListener.onSuccess(responseString, tag);
            }
        });
    }

    @Override
    public void onFailure(final Request request, final IOException e) {

        // request is null when an empty url was rejected before sending; its tag is then null and
        // the tagged failure is posted with a null tag.
        MyLogUtil.e("TransactionOkHttpDownloadHandler", String.valueOf(request));
        removeCurrentUrlReuest(String.valueOf(request));
        final Object tag = request == null ? null : request.tag();
        //标记为Activity时直接回调异常，否则包装异常并带上标记回调
        if (tag instanceof BaseActivity) {
            mDelivery.post(new Runnable() {
                @Override
                public void run() {

                    mTransactionListener.onFailure(e instanceof NetWorkException
                            ? (NetWorkException) e
                            : new NetWorkException(ResponseCode.ERROR_NETWORK, e));
                }
            });
        }else {
            mDelivery.post(new Runnable() {
                @Override
                public void run() {

                    mTransactionListener.onFailure(new NetWorkException(ResponseCode.ERROR_NETWORK,e),tag);
                }
            });
        }
    }

    @Override
    public void onResponse(Response response) {
        InputStream input = null;
        FileOutputStream fileOutputStream = null;
        OutputStream output = null;
        long total = 0;
        long sumLength;
        BaseTag tag = null;
        File f_songField = null;
        try {

            // contentLength is -1 when no length is sent; the progress and completion checks below
            // allow for that.
            sumLength = response.body().contentLength();
            input = response.body().byteStream();
            // Any other tag, including the request itself that OkHttp uses when none was set,
            // leaves tag null and the constructor's fileName in use.
            if (response.request().tag() instanceof BaseTag){
                tag= (BaseTag) response.request().tag();
            }
            File file = new File(G.APP_MUSIC);

            if (!file.exists()) {
                file.mkdirs();
            }

            // The name is taken from the tag's url, so two tags with the same url write the same
            // file.
            if (tag!=null){
                f_songField = new File(
                        file + File.separator + StringUtils.getHttpFileName(tag.url));
            }else {
                f_songField = new File(file + File.separator + fileName);
            }

            if (!f_songField.exists()) {
                f_songField.createNewFile();
            }

            // FileOutputStream truncates an existing file, so a repeated download overwrites it.
            fileOutputStream = new FileOutputStream(f_songField);
            output = new BufferedOutputStream(fileOutputStream);


            byte data[] = new byte[1024];
            int size = -1;
            while ((size = input.read(data)) > 0) {
                total += size;
                // Progress is the fraction received so far, e.g. 512 of 2048 bytes gives 0.25;
                // with an unknown length it is not updated.
                if (tag != null && sumLength > 0) {
                    tag.progress = (float)total / sumLength;
                }
                output.write(data, 0, size);
            }
            output.flush();
            output.close();
            input.close();
            // Completion is marked when every announced byte arrived (2048 of 2048) or when no
            // length was announced (-1).
            if ((total == sumLength || sumLength < 0) && tag != null) {
                tag.isDownloaded = true;
            }
            // The success payload is the request url, not the file path; the non-activity branch
            // passes the BaseTag, which is null for untagged requests.
            if (response.request().tag() instanceof BaseActivity) {
                sendResponse(response.request().url().toString());
            } else {
                sendResponseWithTag(response.request().url().toString(),tag);
            }
            removeCurrentUrlReuest(response.request().toString());
        } catch (IOException e) {
            // On a read or write error both streams are closed, the partial file is deleted once
            // it had been opened for writing, and the error goes through onFailure with the
            // response's request.
            closeQuietly(output != null ? output : fileOutputStream);
            closeQuietly(input);
            if (fileOutputStream != null && f_songField != null) {
                f_songField.delete();
            }
            onFailure(response.request(), e);
        }
    }
    private void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
    private void removeCurrentUrlReuest(String url) {
        BaseNetCenter.reqs.remove(url);
    }
}
