/*
 * Holds one practice question record, with its submitted answer, content, answer and parse text,
 * and moves it across Android components as a Parcelable. writeToParcel writes fourteen fields and
 * the Parcel constructor reads them back in the same sequence, with the CREATOR linking the two.
 * toString prints every field for logging.
 */
package com.renvovel.student.modules.performance.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class PracticeErrorQuestionAnalyzeBean implements Parcelable {

    public int id;
    public int practice_id;
    public int qid;
    public int answer;
    public String upload_answer;
    public String accuracy;
    public String used_time;
    public String content;
    public String question_answer;
    public String answer_parse;
    public String answer_range;
    public int question_type;
    public String correct;
    public int is_favorite;

    /**
     * Sets all fourteen fields in declaration order. The arguments are positional, and
     * neighbouring ones share a type (four ints, then seven strings), so swapped arguments still
     * compile.
     */
    public PracticeErrorQuestionAnalyzeBean(int id, int practice_id, int qid, int answer, String upload_answer, String accuracy, String used_time, String content, String question_answer, String answer_parse, String answer_range, int question_type, String correct, int is_favorite) {
        this.id = id;
        this.practice_id = practice_id;
        this.qid = qid;
        this.answer = answer;
        this.upload_answer = upload_answer;
        this.accuracy = accuracy;
        this.used_time = used_time;
        this.content = content;
        this.question_answer = question_answer;
        this.answer_parse = answer_parse;
        this.answer_range = answer_range;
        this.question_type = question_type;
        this.correct = correct;
        this.is_favorite = is_favorite;
    }

    /**
     * Leaves the int fields at 0 and the strings null until they are assigned directly.
     */
    public PracticeErrorQuestionAnalyzeBean() {
    }

    /**
     * Mirrors writeToParcel: four ints (id, practice_id, qid, answer), seven strings, the int
     * question_type, the string correct, then the int is_favorite. Any change to this sequence
     * must also be made in writeToParcel, or values land in the wrong fields.
     */
    protected PracticeErrorQuestionAnalyzeBean(Parcel in) {
        id = in.readInt();
        practice_id = in.readInt();
        qid = in.readInt();
        answer = in.readInt();
        upload_answer = in.readString();
        accuracy = in.readString();
        used_time = in.readString();
        content = in.readString();
        question_answer = in.readString();
        answer_parse = in.readString();
        answer_range = in.readString();
        question_type = in.readInt();
        correct = in.readString();
        is_favorite = in.readInt();
    }

    /**
     * Android finds this field by name when unparcelling, and newArray lets it build typed arrays
     * for parcelled lists.
     */
    public static final Creator<PracticeErrorQuestionAnalyzeBean> CREATOR = new Creator<PracticeErrorQuestionAnalyzeBean>() {
        @Override
        public PracticeErrorQuestionAnalyzeBean createFromParcel(Parcel in) {
            return new PracticeErrorQuestionAnalyzeBean(in);
        }

        @Override
        public PracticeErrorQuestionAnalyzeBean[] newArray(int size) {
            return new PracticeErrorQuestionAnalyzeBean[size];
        }
    };

    /**
     * String fields are wrapped in single quotes, so a null prints as 'null' and an empty string
     * prints as ''.
     */
    @Override
    public String toString() {
        return "PracticeErrorQuestionAnalyzeBean{" +
                "id=" + id +
                ", practice_id=" + practice_id +
                ", qid=" + qid +
                ", answer=" + answer +
                ", upload_answer='" + upload_answer + '\'' +
                ", accuracy='" + accuracy + '\'' +
                ", used_time='" + used_time + '\'' +
                ", content='" + content + '\'' +
                ", question_answer='" + question_answer + '\'' +
                ", answer_parse='" + answer_parse + '\'' +
                ", answer_range='" + answer_range + '\'' +
                ", question_type=" + question_type +
                ", correct='" + correct + '\'' +
                ", is_favorite=" + is_favorite +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(practice_id);
        dest.writeInt(qid);
        dest.writeInt(answer);
        dest.writeString(upload_answer);
        dest.writeString(accuracy);
        dest.writeString(used_time);
        dest.writeString(content);
        dest.writeString(question_answer);
        dest.writeString(answer_parse);
        dest.writeString(answer_range);
        dest.writeInt(question_type);
        dest.writeString(correct);
        dest.writeInt(is_favorite);
    }
}
