package com.renvovel.student.modules.practice.beans;

import android.os.Parcel;

import java.util.List;

/**
 * Art-sort answer: the pictures in their right order. The Parcel constructor reads only the
 * BaseAnswer part.
 */
public class PaintSortAnswer extends BaseAnswer {

    private List<OptionsBean> options;

    protected PaintSortAnswer(Parcel in) {
        super(in);
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public static class OptionsBean {
        private String image;

        public String getImage() {
            return image;
        }
    }
}
