/*
 * Holds one VIP package as shown in the package list, and lets it pass between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor move the eight fields in one fixed
 * order. CREATOR is the hook the platform uses to rebuild instances from a Parcel.
 */
package com.renvovel.student.modules.VIP.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * VIP套餐列表bean
 */

public class VipPackageBean implements Parcelable {

    public int id;
    public String name;
    /**
     * VipPackageViewHolder shows a price of exactly 0 as a free, unlimited package.
     */
    public float price;
    /**
     * Stored as text, but VipPackageViewHolder parses it as an integer and divides it by 12 for
     * the displayed period.
     */
    public String valid;
    public String end_date;
    public String question_num;
    public String paper_num;
    /**
     * VipPackageViewHolder treats only the value 1 as bought.
     */
    public int is_buy;//是否购买

    @Override
    public String toString() {
        return "VipPackageBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", price=" + price +
                ", valid='" + valid + '\'' +
                ", end_date='" + end_date + '\'' +
                ", question_num='" + question_num + '\'' +
                ", paper_num='" + paper_num + '\'' +
                ", is_buy='" + is_buy + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeFloat(this.price);
        dest.writeString(this.valid);
        dest.writeString(this.end_date);
        dest.writeString(this.question_num);
        dest.writeString(this.paper_num);
        dest.writeInt(this.is_buy);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or reordering a
     * field on one side only shifts every later value.
     */
    protected VipPackageBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.price = in.readFloat();
        this.valid = in.readString();
        this.end_date = in.readString();
        this.question_num = in.readString();
        this.paper_num = in.readString();
        this.is_buy = in.readInt();
    }

    /**
     * The Parcelable contract needs this field: createFromParcel rebuilds a bean through the
     * Parcel constructor, and newArray sizes typed arrays.
     */
    public static final Parcelable.Creator<VipPackageBean> CREATOR = new Parcelable.Creator<VipPackageBean>() {
        @Override
        public VipPackageBean createFromParcel(Parcel source) {
            return new VipPackageBean(source);
        }

        @Override
        public VipPackageBean[] newArray(int size) {
            return new VipPackageBean[size];
        }
    };
}
