/*
 * Adapts java.util.Observer to a single no-argument callback, dropping the observable and data so
 * subclasses learn only that download data changed.
 */
package com.renvovel.student.common.net.download;

import java.util.Observable;
import java.util.Observer;

public abstract class Watcher implements Observer {
    @Override
    public void update(Observable observable, Object data) {
        ontifyDownloadDataChange();
    }

    public abstract void ontifyDownloadDataChange();
}
