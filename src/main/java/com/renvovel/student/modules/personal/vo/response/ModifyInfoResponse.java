/*
 * Carries the profile returned after an info change in its Data payload, which can also be passed
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel work as a
 * pair: the constructor reads values in exactly the order that writeToParcel writes them. CREATOR
 * is the entry point the platform uses to rebuild Data from a Parcel.
 */
package com.renvovel.student.modules.personal.vo.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvovel.student.base.CallbackBaseResponse;

import java.util.HashMap;

public class ModifyInfoResponse extends CallbackBaseResponse {

    public Data data;

    public static class Data implements Parcelable {
        public String name;
        public int sex;
        public int grade;
        public int semester;
        public String school_id;
        public String school_name;
        public HashMap<String,String> teacher_data;
        public String student_no;
        public int room_id;
        public String room_name;
        public String admin_id;
        public String teacher_name;
        public String system_no;
        public String art_teacher_name;
        public String art_admin_id;

        public Data() {
        }

        /**
         * Reads must mirror writeToParcel one for one. For example, teacher_name is read before
         * admin_id, unlike the field declarations, because that is the order they are written.
         * Moving one line here without the matching write shifts every later value.
         */
        protected Data(Parcel in) {
            name = in.readString();
            sex = in.readInt();
            grade = in.readInt();
            semester = in.readInt();
            school_id = in.readString();
            school_name = in.readString();
            // readHashMap uses the String class loader to rebuild the entries that writeMap wrote.
            teacher_data = in.readHashMap(String.class.getClassLoader());
            student_no = in.readString();
            room_id = in.readInt();
            room_name = in.readString();
            teacher_name = in.readString();
            admin_id = in.readString();
            system_no = in.readString();
            art_teacher_name = in.readString();
            art_admin_id = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeInt(sex);
            dest.writeInt(grade);
            dest.writeInt(semester);
            dest.writeString(school_id);
            dest.writeString(school_name);
            dest.writeMap(teacher_data);
            dest.writeString(student_no);
            dest.writeInt(room_id);
            dest.writeString(room_name);
            dest.writeString(teacher_name);
            dest.writeString(admin_id);
            dest.writeString(system_no);
            dest.writeString(art_teacher_name);
            dest.writeString(art_admin_id);
        }

        @Override
        public int describeContents() {
            // Returning 0 declares that the parcel holds no special objects such as file
            // descriptors.
            return 0;
        }

        /**
         * The platform uses this to rebuild Data from a Parcel through the protected constructor,
         * and to allocate typed arrays.
         */
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }
}
