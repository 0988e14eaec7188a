package com.renvovel.student.common.net.download;

/**
 * The download manager type that PersonalActivity holds a field of; the app downloads through
 * HttpUtils with a DownloadRequestCallBack per row.
 */
public class DownloadManager {
}
