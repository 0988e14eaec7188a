package com.renvovel.student.modules.im.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.lidroid.xutils.db.annotation.NoAutoIncrement;

import java.util.List;

/**
 * Answer of collecting a sticker: the stored stickers in ids.
 */
public class CollectExpressionBean {

    private List<IdsBean> ids;

    public List<IdsBean> getIds() {
        return ids;
    }

    public void setIds(List<IdsBean> ids) {
        this.ids = ids;
    }

    /**
     * One collected sticker, also a row of the IM database keyed by the server id. The picture is
     * url + "_" + w + "x" + h + ".jpg"; md5 names it when deleting. checked is 1 while it is ticked
     * for deletion. A bean without url is the blank "manage" tile.
     */
    public static class IdsBean implements Parcelable {
        @NoAutoIncrement
        private int id;
        private String url;
        private String md5;
        private int w;
        private int h;
        private int size;
        private int checked;

        public IdsBean() {
        }

        protected IdsBean(Parcel in) {
            id = in.readInt();
            url = in.readString();
            md5 = in.readString();
            w = in.readInt();
            h = in.readInt();
            size = in.readInt();
            checked = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(url);
            dest.writeString(md5);
            dest.writeInt(w);
            dest.writeInt(h);
            dest.writeInt(size);
            dest.writeInt(checked);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<IdsBean> CREATOR = new Creator<IdsBean>() {
            @Override
            public IdsBean createFromParcel(Parcel in) {
                return new IdsBean(in);
            }

            @Override
            public IdsBean[] newArray(int size) {
                return new IdsBean[size];
            }
        };

        public int getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public String getMd5() {
            return md5;
        }

        public int getW() {
            return w;
        }

        public int getH() {
            return h;
        }

        public int getSize() {
            return size;
        }

        public int getChecked() {
            return checked;
        }

        public void setChecked(int checked) {
            this.checked = checked;
        }
    }
}
