/*
 * Wraps either one Parcelable or a raw ArrayList, together with a ComeInType, so either kind of
 * payload can travel through a Parcel as one object. Each payload constructor leaves the other
 * payload field null, and the no-argument constructor leaves all three fields null.
 */
package com.renvovel.student.modules.practice.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvovel.student.common.enums.ComeInType;

import java.util.ArrayList;

public class DataAdapter implements Parcelable {
    Parcelable parcelable;
    ArrayList datas;
    ComeInType comeInType;

    public DataAdapter(Parcelable parcelable,ComeInType comeInType) {
        this.parcelable = parcelable;
        this.comeInType = comeInType;
    }

    public DataAdapter(ArrayList datas,ComeInType comeInType) {
        this.datas = datas;
        this.comeInType = comeInType;
    }

    public DataAdapter() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor: parcelable,
        // then list, then comeInType. Reordering either side makes every field read the wrong
        // data.
        dest.writeParcelable(this.parcelable, 0);
        dest.writeList(this.datas);
        dest.writeValue(this.comeInType);
    }

    protected DataAdapter(Parcel in) {
        this.parcelable=in.readParcelable(DataAdapter.class.getClassLoader());
        // List elements are read with this class's loader, so any Parcelable element types must be
        // loadable by it.
        this.datas = in.readArrayList(DataAdapter.class.getClassLoader());
        this.comeInType= (ComeInType) in.readValue(ComeInType.class.getClassLoader());
    }

    public static final Creator<DataAdapter> CREATOR = new Creator<DataAdapter>() {
        @Override
        public DataAdapter createFromParcel(Parcel source) {
            return new DataAdapter(source);
        }

        @Override
        public DataAdapter[] newArray(int size) {
            return new DataAdapter[size];
        }
    };
}
