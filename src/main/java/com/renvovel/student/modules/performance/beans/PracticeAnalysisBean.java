/*
 * Carries one answered question from a practice session as a Parcelable so Android can pass it
 * between components. writeToParcel flattens the fields into a Parcel, and the CREATOR rebuilds an
 * object through the Parcel constructor, so both must handle the same fields in the same order.
 */
package com.renvovel.student.modules.performance.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class PracticeAnalysisBean implements Parcelable {

    public PracticeAnalysisBean() {
    }

    public int id;
    public String practice_id;
    public String paper_id;
    public String muid;
    public String real_score;
    public String qid;
    /**
     * Kept as text and switched on as a string by PracticeAnalysisRecycleViewHolder: "1" marks
     * right, "2" marks wrong, and any other string marks the question as not done.
     */
    public String answer;
    public String accuracy;
    public String used_time;
    public String question_type;
    public String set_score;
    public int stype;

    /**
     * Reads in exactly the order writeToParcel wrote: the int id, ten strings, then the int stype.
     * Adding, removing or reordering a field on only one side shifts every later value into the
     * wrong field.
     */
    protected PracticeAnalysisBean(Parcel in) {
        id = in.readInt();
        practice_id = in.readString();
        paper_id = in.readString();
        muid = in.readString();
        real_score = in.readString();
        qid = in.readString();
        answer = in.readString();
        accuracy = in.readString();
        used_time = in.readString();
        question_type = in.readString();
        set_score = in.readString();
        stype = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(practice_id);
        dest.writeString(paper_id);
        dest.writeString(muid);
        dest.writeString(real_score);
        dest.writeString(qid);
        dest.writeString(answer);
        dest.writeString(accuracy);
        dest.writeString(used_time);
        dest.writeString(question_type);
        dest.writeString(set_score);
        dest.writeInt(stype);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this static field up by name when unparcelling.
     */
    public static final Creator<PracticeAnalysisBean> CREATOR = new Creator<PracticeAnalysisBean>() {
        @Override
        public PracticeAnalysisBean createFromParcel(Parcel in) {
            return new PracticeAnalysisBean(in);
        }

        @Override
        public PracticeAnalysisBean[] newArray(int size) {
            return new PracticeAnalysisBean[size];
        }
    };
}
