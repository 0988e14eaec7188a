/*
 * Holds one practice question, with the student's answer and grading data, as public fields. It
 * can be copied by clone or passed through an Android Parcel. The Parcel constructor and
 * writeToParcel both walk the fields in one fixed sequence, which differs from declaration order:
 * the eight fields declared after writeToParcel are handled last, after making_explain. Adding a
 * field means inserting a matching read and write at the same position in both methods.
 */
package com.renvovel.student.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class PracticeBean implements Parcelable, Cloneable {
    public String id;
    public int practice_id;
    public String paper_id;
    public String real_score;
    public String qid;
    public String upload_answer;
    public String accuracy;
    public String used_time;

    /**
     * Object.clone copies each field value, so the copy shares the original's String instances.
     * Object.clone throws only for classes that do not implement Cloneable, and this class does,
     * so the null-returning catch branch is not reached from it.
     */
    @Override
    public PracticeBean clone() {
        PracticeBean o = null;
        try {
            o = (PracticeBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    public String question_answer;
    public String answer_range;
    public String correct;
    public String serial_number;
    public int question_type;
    public String content;
    public String full_content;
    public String grade;
    public String paper_range;
    public String create_time;
    public String answer;
    public String answer_parse;
    public String creator;
    public int state;
    public String semester;

    public String type;
    public String create_account;
    public int is_favorite;
    public int time;
    /**
     * Holds "-1" for instances built with the no-argument constructor; the Parcel constructor
     * overwrites it with whatever was written.
     */
    public String select = "-1";
    public int index;
    public int practice_type;
    public String knowledge_article;
    public int stype;
    public String teacher_remark;
    public String teacher_image_remark;
    public String offline_type;
    public String instrument_type_name;
    public int set_score;
    public String local_wave_path;
    public String name;
    public String unit_name;
    /**
     * Starts at 0 for new instances; like select, it is replaced by the parceled value when the
     * object is rebuilt from a Parcel.
     */
    public int isSubmit = 0;
    public int voice_low;

    public String detail;
    public String making_explain;

    /**
     * Leaves every field at its initializer or Java default: null Strings, zero ints, and select
     * "-1".
     */
    public PracticeBean() {
    }

    /**
     * Each read consumes the next value in the stream, so the reads must follow writeToParcel step
     * for step, including type. Reading an int where a String was written would shift every later
     * field.
     */
    protected PracticeBean(Parcel in) {
        id = in.readString();
        practice_id = in.readInt();
        paper_id = in.readString();
        real_score = in.readString();
        qid = in.readString();
        upload_answer = in.readString();
        accuracy = in.readString();
        used_time = in.readString();
        question_answer = in.readString();
        answer_range = in.readString();
        correct = in.readString();
        serial_number = in.readString();
        question_type = in.readInt();
        content = in.readString();
        full_content = in.readString();
        grade = in.readString();
        paper_range = in.readString();
        create_time = in.readString();
        answer = in.readString();
        answer_parse = in.readString();
        creator = in.readString();
        state = in.readInt();
        semester = in.readString();
        type = in.readString();
        create_account = in.readString();
        is_favorite = in.readInt();
        time = in.readInt();
        select = in.readString();
        index = in.readInt();
        practice_type = in.readInt();
        knowledge_article = in.readString();
        stype = in.readInt();
        teacher_remark = in.readString();
        teacher_image_remark = in.readString();
        offline_type = in.readString();
        instrument_type_name = in.readString();
        set_score = in.readInt();
        local_wave_path = in.readString();
        name = in.readString();
        unit_name = in.readString();
        isSubmit = in.readInt();
        voice_low = in.readInt();

        // This tail block, from detail to sub_id, covers fields declared at the bottom of the
        // class. textbook_id comes before question_score here and in writeToParcel, although
        // question_score is declared first.
        detail = in.readString();
        making_explain = in.readString();
        textbook_id = in.readString();
        question_score = in.readString();
        custom_select = in.readString();
        custom_select_id = in.readString();
        custom_select_id2 = in.readString();
        custom_select_last_id2 = in.readString();
        custom_select_index = in.readInt();
        sub_id = in.readString();
    }

    /**
     * Required by Parcelable; Android finds it by this exact name.
     */
    public static final Creator<PracticeBean> CREATOR = new Creator<PracticeBean>() {
        @Override
        public PracticeBean createFromParcel(Parcel in) {
            return new PracticeBean(in);
        }

        @Override
        public PracticeBean[] newArray(int size) {
            return new PracticeBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the same sequence the Parcel constructor reads. A change here without the matching
     * change there corrupts every field that follows it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(practice_id);
        dest.writeString(paper_id);
        dest.writeString(real_score);
        dest.writeString(qid);
        dest.writeString(upload_answer);
        dest.writeString(accuracy);
        dest.writeString(used_time);

        dest.writeString(question_answer);
        dest.writeString(answer_range);
        dest.writeString(correct);
        dest.writeString(serial_number);
        dest.writeInt(question_type);
        dest.writeString(content);
        dest.writeString(full_content);
        dest.writeString(grade);
        dest.writeString(paper_range);
        dest.writeString(create_time);
        dest.writeString(answer);
        dest.writeString(answer_parse);

        dest.writeString(creator);
        dest.writeInt(state);
        dest.writeString(semester);
        dest.writeString(type);
        dest.writeString(create_account);
        dest.writeInt(is_favorite);
        dest.writeInt(time);
        dest.writeString(select);
        dest.writeInt(index);
        dest.writeInt(practice_type);
        dest.writeString(knowledge_article);
        dest.writeInt(stype);

        dest.writeString(teacher_remark);
        dest.writeString(teacher_image_remark);
        dest.writeString(offline_type);
        dest.writeString(instrument_type_name);
        dest.writeInt(set_score);
        dest.writeString(local_wave_path);
        dest.writeString(name);
        dest.writeString(unit_name);

        dest.writeInt(isSubmit);
        dest.writeInt(voice_low);

        dest.writeString(detail);
        dest.writeString(making_explain);
        dest.writeString(textbook_id);
        dest.writeString(question_score);

        dest.writeString(custom_select);
        dest.writeString(custom_select_id);
        dest.writeString(custom_select_id2);
        dest.writeString(custom_select_last_id2);
        dest.writeInt(custom_select_index);
        dest.writeString(sub_id);
    }

    /**
     * Declared here, but parceled between making_explain and custom_select, as the read and write
     * order shows.
     */
    public String question_score;
    public String textbook_id;

    public String sub_id;

    public int custom_select_index;

    public String custom_select_id2;
    public String custom_select_last_id2;

    public String custom_select_id;
    public String custom_select;
}
