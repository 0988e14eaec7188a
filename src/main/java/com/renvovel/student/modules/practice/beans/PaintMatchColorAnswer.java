package com.renvovel.student.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Match-colour answer: the picture to colour and groups of options, each group around one base
 * colour (1 to 12 on the colour wheel), each option typed 1 (adjacent) or 2 (contrast).
 */
public class PaintMatchColorAnswer extends BaseAnswer implements Parcelable {

    private String art_color_pic;
    private List<OptionsBean> options;

    /**
     * Reads only the BaseAnswer part, the part that writeToParcel writes.
     */
    protected PaintMatchColorAnswer(Parcel in) {
        super(in);
    }

    public String getArt_color_pic() {
        return art_color_pic;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public static class OptionsBean {
        private String text;
        private String color;
        private List<OpBean> op;

        public String getText() {
            return text;
        }

        public String getColor() {
            return color;
        }

        public List<OpBean> getOp() {
            return op;
        }

        public static class OpBean {
            private String type;
            private String name;
            private String url;

            public String getType() {
                return type;
            }

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
