// Replacement for the Tiny library's FileCallback (no registry serves Tiny): told, on the main looper,
// whether the compression worked and the path of the compressed file.
package com.zxy.tiny.callback;

public interface FileCallback {
    void callback(boolean isSuccess, String outfile);
}
