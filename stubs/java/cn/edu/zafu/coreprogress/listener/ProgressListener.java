// Replacement for the coreprogress ProgressListener (the app's variant, no registry serves it):
// told the bytes moved so far of an okhttp 2 request or response body, or that the transfer failed.
package cn.edu.zafu.coreprogress.listener;

public interface ProgressListener {
    void onProgress(long currentBytes, long contentLength, boolean done, Object tag);

    void failed();
}
