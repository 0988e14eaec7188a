/*
 * Holds one entry of a list that PkViewHolder displays, and can be passed between Android
 * components as a Parcelable. Only id, name, description and img_url go through the parcel, and
 * they are written and read in that same order.
 */
package com.renvovel.student.modules.main.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class PkBean implements Parcelable {
    public String id;
    public String name;
    public String description;
    public String img_url;
    /**
     * Free text that PkViewHolder puts on the line below the name. PkViewHolder clears that line
     * when this value is empty.
     */
    public String data ;
    public String uniqueu_code ;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getUniqueu_code() {
        return uniqueu_code;
    }

    public void setUniqueu_code(String uniqueu_code) {
        this.uniqueu_code = uniqueu_code;
    }

    public String getWaitting_reward() {
        return waitting_reward;
    }

    public void setWaitting_reward(String waitting_reward) {
        this.waitting_reward = waitting_reward;
    }

    /**
     * PkViewHolder compares this with the string "1" to decide whether the reward badge is shown.
     */
    public String waitting_reward ;

    public PkBean(String id, String name, String description, String img_url) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.img_url = img_url;
    }

    /**
     * Reads must follow the order that writeToParcel writes in. data, uniqueu_code and
     * waitting_reward are not in the parcel, so they stay null after restoring.
     */
    protected PkBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        description = in.readString();
        img_url = in.readString();
    }

    public static final Creator<PkBean> CREATOR = new Creator<PkBean>() {
        @Override
        public PkBean createFromParcel(Parcel in) {
            return new PkBean(in);
        }

        @Override
        public PkBean[] newArray(int size) {
            return new PkBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(description);
        parcel.writeString(img_url);
    }
}
