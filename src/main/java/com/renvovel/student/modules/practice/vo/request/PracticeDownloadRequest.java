/*
 * Pairs an audio download URL with the file name to save it under; it does not extend BaseRequest.
 */
package com.renvovel.student.modules.practice.vo.request;

public class PracticeDownloadRequest{
    public String downloadUrl;//音频的url
    public String fileName;//音频的名称

    public PracticeDownloadRequest(String downloadUrl, String fileName) {
        this.downloadUrl = downloadUrl;
        this.fileName = fileName;
    }
}
