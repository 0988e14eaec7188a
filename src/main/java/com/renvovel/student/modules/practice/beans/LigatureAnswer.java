/*
 * Line-matching answer with correct strings and rows of OptionsBean. Its Parcel constructor fills
 * only the BaseAnswer pictures, so correct and options stay null.
 */
package com.renvovel.student.modules.practice.beans;

import android.os.Parcel;

import java.util.List;

/**
 * 连线
 */

public class LigatureAnswer extends BaseAnswer {

    public List<String> correct;
    public List<List<OptionsBean>> options;

    protected LigatureAnswer(Parcel in) {
        super(in);
    }

    public static class OptionsBean {
        public String text;
        public String image;
        public String audio;
        public int progerss;
        public String video;
    }
}
