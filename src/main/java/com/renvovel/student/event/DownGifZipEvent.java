/*
 * Bundles a url, a gifStartName, a gifType and a PackageBean reference.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;
import com.renvovel.student.modules.im.beans.PackageBean;

public class DownGifZipEvent   extends BaseEvent {
    public String url;
    public String gifStartName;
    public String gifType;
    public PackageBean mPackageBean;

    /**
     * Takes gifStartName before url, unlike the field order. All three strings share one type, so
     * a swapped argument still compiles.
     */
    public DownGifZipEvent(String gifStartName, String url, String gifType, PackageBean mPackageBean) {
        this.gifStartName = gifStartName;
        this.url = url;
        this.gifType = gifType;
        this.mPackageBean = mPackageBean;
    }
}
