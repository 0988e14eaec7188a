// Replacement for the coreprogress UIProgressListener (the app's variant): hands the progress and the
// failure of a transfer to the main looper; onUIStart comes before the first and onUIFinish after the last report.
package cn.edu.zafu.coreprogress.listener.impl;

import android.os.Handler;
import android.os.Looper;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

public abstract class UIProgressListener implements ProgressListener {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Object tag;
    private boolean started;

    public UIProgressListener() {
        this(null);
    }

    /** The tag is handed back in onFailed, and in onUIProgress when the transfer carries none. */
    public UIProgressListener(Object tag) {
        this.tag = tag;
    }

    @Override
    public void onProgress(final long currentBytes, final long contentLength, final boolean done, final Object transferTag) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    started = true;
                    onUIStart(currentBytes, contentLength, done);
                }
                onUIProgress(currentBytes, contentLength, done, transferTag != null ? transferTag : tag);
                if (done) onUIFinish(currentBytes, contentLength, done);
            }
        });
    }

    @Override
    public void failed() {
        main.post(new Runnable() {
            @Override
            public void run() {
                onFailed(tag);
            }
        });
    }

    public abstract void onUIProgress(long currentBytes, long contentLength, boolean done, Object tag);

    public abstract void onFailed(Object tag);

    public void onUIStart(long currentBytes, long contentLength, boolean done) {
    }

    public void onUIFinish(long currentBytes, long contentLength, boolean done) {
    }
}
