package com.renvovel.student.modules.im.beans;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Transient;

/**
 * A GIF sticker package from the zip list, kept in the IM database under its name so that the
 * download state survives. tag starts the names of its GIF files, zip is the download url and png
 * the tab icons. downType: 0 not loaded, 1 loading, 2 loaded, 3 failed. The two built-in tabs use
 * gifTabRes instead.
 */
public class PackageBean {

    @Id
    @NoAutoIncrement
    private String name;
    private String tag;
    private String zip;
    private int downType;
    @Transient
    private PngBean png;
    @Transient
    private int gifTabRes;
    @Transient
    private boolean isCheck;
    @Transient
    private boolean hasLocalGif;

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public String getZip() {
        return zip;
    }

    public int getDownType() {
        return downType;
    }

    public void setDownType(int downType) {
        this.downType = downType;
    }

    public PngBean getPng() {
        return png;
    }

    public int getGifTabRes() {
        return gifTabRes;
    }

    public void setGifTabRes(int gifTabRes) {
        this.gifTabRes = gifTabRes;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public boolean isHasLocalGif() {
        return hasLocalGif;
    }

    public void setHasLocalGif(boolean hasLocalGif) {
        this.hasLocalGif = hasLocalGif;
    }

    /**
     * Tab icons: yes when the GIFs are on the device, no when not, big for the download panel.
     */
    public static class PngBean {
        private String big;
        private String yes;
        private String no;

        public String getBig() {
            return big;
        }

        public String getYes() {
            return yes;
        }

        public String getNo() {
            return no;
        }
    }
}
