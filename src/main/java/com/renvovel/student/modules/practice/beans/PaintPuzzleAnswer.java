/*
 * Carries a puzzle answer's image and fragment settings plus a list of integers, and moves them
 * between Android components as a Parcel. The protected constructor, reached through CREATOR,
 * rebuilds an instance from a parcel, and writeToParcel flattens it. Both methods start by
 * delegating to BaseAnswer, so the parent's values come first in the stream.
 */
package com.renvovel.student.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Puzzle answer. Its parcel layout is the BaseAnswer fields followed by the seven fields below. Any
 * change has to be made in both the constructor and writeToParcel.
 */
public class PaintPuzzleAnswer extends BaseAnswer implements Parcelable {

    private String pt_art_pic;
    private String set_type;
    private String pt_art_pic_frag_x;
    private String pt_art_pic_frag_y;
    private String default_no;
    private int pt_art_pic_frag;
    private List<Integer> correct;

    /**
     * Reads values strictly by position, so each read must match the write at the same step in
     * writeToParcel. Swapping two reads of the same type would put values into the wrong fields
     * without any error.
     */
    protected PaintPuzzleAnswer(Parcel in) {
        super(in);
        pt_art_pic = in.readString();
        set_type = in.readString();
        pt_art_pic_frag_x = in.readString();
        pt_art_pic_frag_y = in.readString();
        default_no = in.readString();
        pt_art_pic_frag = in.readInt();
        // Passing Integer's class loader lets readArrayList rebuild the boxed Integers written by
        // writeList; a list written as null comes back as null.
        correct = in.readArrayList(Integer.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to unparcel the class, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<PaintPuzzleAnswer> CREATOR = new Creator<PaintPuzzleAnswer>() {
        @Override
        public PaintPuzzleAnswer createFromParcel(Parcel in) {
            return new PaintPuzzleAnswer(in);
        }

        @Override
        public PaintPuzzleAnswer[] newArray(int size) {
            return new PaintPuzzleAnswer[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(pt_art_pic);
        dest.writeString(set_type);
        dest.writeString(pt_art_pic_frag_x);
        dest.writeString(pt_art_pic_frag_y);
        dest.writeString(default_no);
        dest.writeInt(pt_art_pic_frag);
        dest.writeList(correct);
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getPt_art_pic() {
        return pt_art_pic;
    }

    public void setPt_art_pic(String pt_art_pic) {
        this.pt_art_pic = pt_art_pic;
    }

    public String getSet_type() {
        return set_type;
    }

    public void setSet_type(String set_type) {
        this.set_type = set_type;
    }

    public String getPt_art_pic_frag_x() {
        return pt_art_pic_frag_x;
    }

    public void setPt_art_pic_frag_x(String pt_art_pic_frag_x) {
        this.pt_art_pic_frag_x = pt_art_pic_frag_x;
    }

    public String getPt_art_pic_frag_y() {
        return pt_art_pic_frag_y;
    }

    public void setPt_art_pic_frag_y(String pt_art_pic_frag_y) {
        this.pt_art_pic_frag_y = pt_art_pic_frag_y;
    }

    public String getDefault_no() {
        return default_no;
    }

    public void setDefault_no(String default_no) {
        this.default_no = default_no;
    }

    public int getPt_art_pic_frag() {
        return pt_art_pic_frag;
    }

    public void setPt_art_pic_frag(int pt_art_pic_frag) {
        this.pt_art_pic_frag = pt_art_pic_frag;
    }

    /**
     * Returns the stored list itself rather than a copy, so edits by the caller change this
     * answer.
     */
    public List<Integer> getCorrect() {
        return correct;
    }

    public void setCorrect(List<Integer> correct) {
        this.correct = correct;
    }

}
