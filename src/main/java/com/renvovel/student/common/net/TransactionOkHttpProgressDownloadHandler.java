/*
 * OkHttp callback that saves a response body to a file under G.APP_MUSIC and reports only a status
 * string to the listener on the main thread: "ok" after a full write, "error" when the request
 * fails or writing fails. The file name comes from the Content-Disposition header when that yields
 * a usable name, otherwise from the constructor argument.
 */
package com.renvovel.student.common.net;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.utils.StringUtils;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TransactionOkHttpProgressDownloadHandler implements Callback {
    private Handler mDelivery = new Handler(Looper.getMainLooper());
    TransactionListener mTransactionListener;
    private String fileName;

    public TransactionOkHttpProgressDownloadHandler(TransactionListener mTransactionListener, String fileName) {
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

    @Override
    public void onFailure(final Request request, final IOException e) {
        sendResponse("error");
    }

    @Override
    public void onResponse(Response response) throws IOException {
        InputStream input = response.body().byteStream();
        FileOutputStream fileOutputStream = null;
        OutputStream output = null;

        File file = new File(G.APP_MUSIC);

        if (!file.exists()) {
            file.mkdirs();
        }

        String fileNam = response.header("Content-Disposition");
        // Text after the first '=' is taken, quotes removed and trimmed, and File.getName keeps
        // the last path segment, e.g. attachment; filename="dir/a.mp3" gives a.mp3; empty, "." and
        // ".." are rejected so the name cannot stand for the folder itself or its parent.
        if (!StringUtils.isEmpty(fileNam) && fileNam.indexOf('=') >= 0) {
            String headerName = new File(fileNam.substring(fileNam.indexOf('=') + 1).replace("\"", "").trim()).getName();
            if (!StringUtils.isEmpty(headerName) && !".".equals(headerName) && !"..".equals(headerName)) {
                // The header name overwrites the field, so it stays for any later response on this
                // handler.
                fileName = headerName;
            }
        }

        File f_songField = null;
        f_songField = new File(file + File.separator + fileName);

        if (!f_songField.exists()) {
            f_songField.createNewFile();
        }

        // The finally closes both streams on every path, and the return in the catch means "ok" is
        // sent only after the loop and flush complete.
        try {
            fileOutputStream = new FileOutputStream(f_songField);
            output = new BufferedOutputStream(fileOutputStream);


            byte data[] = new byte[1024];
            int size = -1;
            while ((size = input.read(data)) > 0) {
                output.write(data, 0, size);
            }
            output.flush();
        } catch (IOException e) {
            sendResponse("error");
            return;
        } finally {
            closeQuietly(output != null ? output : fileOutputStream);
            closeQuietly(input);
        }
        sendResponse("ok");
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

}
