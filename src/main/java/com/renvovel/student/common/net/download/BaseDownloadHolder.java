package com.renvovel.student.common.net.download;

/**
 * A list row that shows a download's progress; DownloadRequestCallBack redraws it on every
 * download event.
 */
public abstract class BaseDownloadHolder {

    /** Redraws the row from the download's current state. */
    public abstract void refresh();
}
