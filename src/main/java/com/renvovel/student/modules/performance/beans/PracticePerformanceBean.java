/*
 * Holds one practice or exam record for a performance list and passes it between Android
 * components as a Parcelable. The Parcel constructor reads the thirteen fields in the order
 * writeToParcel writes them, and stype is the only int.
 */
package com.renvovel.student.modules.performance.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class PracticePerformanceBean implements Parcelable {

    public PracticePerformanceBean() {
    }

    public String id;
    public String system_paper_id;
    /**
     * Kept as text. PracticePerformanceViewHolder parses it to a float, and when it is null that
     * class shows avg_accuracy as a percentage instead.
     */
    public String score;
    public String used_time;
    /**
     * Shown as the date by PracticePerformanceViewHolder, which falls back to submit_time when
     * this is empty.
     */
    public String create_time;
    public String avg_accuracy;
    public String name;
    public int stype;
    public String exam_id;
    public String school_id;
    public String state;
    public String student_id;
    public String submit_time;

    /**
     * submit_time is read last, matching its position in writeToParcel, so any new field must be
     * added at the same point on both sides.
     */
    protected PracticePerformanceBean(Parcel in) {
        id = in.readString();
        system_paper_id = in.readString();
        score = in.readString();
        used_time = in.readString();
        create_time = in.readString();
        avg_accuracy = in.readString();
        name = in.readString();
        stype = in.readInt();
        exam_id = in.readString();
        school_id = in.readString();
        state = in.readString();
        student_id = in.readString();
        submit_time  = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(system_paper_id);
        dest.writeString(score);
        dest.writeString(used_time);
        dest.writeString(create_time);
        dest.writeString(avg_accuracy);
        dest.writeString(name);
        dest.writeInt(stype);
        dest.writeString(exam_id);
        dest.writeString(school_id);
        dest.writeString(state);
        dest.writeString(student_id);
        dest.writeString(submit_time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PracticePerformanceBean> CREATOR = new Creator<PracticePerformanceBean>() {
        @Override
        public PracticePerformanceBean createFromParcel(Parcel in) {
            return new PracticePerformanceBean(in);
        }

        @Override
        public PracticePerformanceBean[] newArray(int size) {
            return new PracticePerformanceBean[size];
        }
    };
}
