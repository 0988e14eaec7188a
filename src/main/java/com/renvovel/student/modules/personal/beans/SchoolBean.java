/*
 * School id and name that can be written to and rebuilt from an Android Parcel. SchoolAdapter
 * lists these beans, and SchoolViewHolder shows their names.
 */
package com.renvovel.student.modules.personal.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class SchoolBean implements Parcelable {

	public SchoolBean(int id, String name) {
		this.id = id;
		this.name = name;
	}
	
	/**
	 * Leaves id at 0 and name null until the public fields are set.
	 */
	public SchoolBean() {
		
	}

    public int id;
    public String name;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	// The order here, id then name, must match the Parcel constructor, or values are read back
    	// into the wrong fields.
    	dest.writeInt(id);
    	dest.writeString(name);
    }

    protected SchoolBean(Parcel in) {
    	id = in.readInt();
    	name = in.readString();
    }

    /**
     * Android looks up this static CREATOR field when unparcelling; each bean is rebuilt through
     * the protected Parcel constructor.
     */
    public static final Creator<SchoolBean> CREATOR = new Creator<SchoolBean>() {
        @Override
        public SchoolBean createFromParcel(Parcel source) {
            return new SchoolBean(source);
        }

        @Override
        public SchoolBean[] newArray(int size) {
            return new SchoolBean[size];
        }
    };
}
