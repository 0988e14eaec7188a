/*
 * Holds a colour-filling answer: a picture, a tempo string, a list of correct colour strings and a
 * list of OptionsBean, each option carrying its own ColorsBean list. The data nests three
 * Parcelable levels. At each level, writeToParcel writes that level's own fields and then the
 * typed list of the next level, and the CREATOR rebuilds it. The read order in every constructor
 * must therefore match its writeToParcel. Correct entries follow the comma-separated form in the
 * example above, such as 0,135,193, and nothing here parses them.
 */
package com.renvovel.student.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PaintFillColorAnswer extends BaseAnswer implements Parcelable {

    /**
     * bpm : 60
     * correct : ["0,135,193","193,2,116"]
     */

    private String art_color_pic;
    /**
     * Kept as text, for example 60; this class never converts it.
     */
    private String bpm;
    /**
     * Written last, after correct, though declared before it.
     */
    private List<OptionsBean> options;
    /**
     * A null list is written as a null marker and comes back null from createStringArrayList.
     */
    private List<String> correct;

    /**
     * After the base part, this reads art_color_pic, bpm, correct as a string list and then options.
     * writeToParcel writes the same four in the same order.
     */
    protected PaintFillColorAnswer(Parcel in) {
        super(in);
        art_color_pic = in.readString();
        bpm = in.readString();
        correct = in.createStringArrayList();
        options = in.createTypedArrayList(OptionsBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(art_color_pic);
        dest.writeString(bpm);
        dest.writeStringList(correct);
        dest.writeTypedList(options);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field to unmarshal the answer; it delegates to the protected
     * constructor.
     */
    public static final Creator<PaintFillColorAnswer> CREATOR = new Creator<PaintFillColorAnswer>() {
        @Override
        public PaintFillColorAnswer createFromParcel(Parcel in) {
            return new PaintFillColorAnswer(in);
        }

        @Override
        public PaintFillColorAnswer[] newArray(int size) {
            return new PaintFillColorAnswer[size];
        }
    };

    public String getArt_color_pic() {
        return art_color_pic;
    }

    public void setArt_color_pic(String art_color_pic) {
        this.art_color_pic = art_color_pic;
    }

    public String getBpm() {
        return bpm;
    }

    public void setBpm(String bpm) {
        this.bpm = bpm;
    }

    /**
     * Returns the live list, so changing an option through it changes this answer too.
     */
    public List<OptionsBean> getOptions() {
        return options;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }

    /**
     * Returns the stored list, not a copy.
     */
    public List<String> getCorrect() {
        return correct;
    }

    public void setCorrect(List<String> correct) {
        this.correct = correct;
    }


    /**
     * One option with text, a url, a client-side isChoose int and its own list of ColorsBean
     * colours.
     */
    public static class OptionsBean implements Parcelable {
        /**
         * isChoose 是 client端自己用的
         * text : g
         * colors : [{"rgb":"0,255,120"},{"rgb":"0,135,193"},{"rgb":"198,4,4"},{"rgb":"127,158,10"},{"rgb":"255,224,19"},
         * {"rgb":"193,2,116"},{"rgb":"213,139,3"},{"rgb":"12,207,194"},{"rgb":"123,61,184"}]
         */

        private int isChoose;
        private String text;
        private String url;
        private List<ColorsBean> colors;

        /**
         * Order is text, url, isChoose, colors, so isChoose comes after url here despite being
         * declared first. writeToParcel uses this same order.
         */
        protected OptionsBean(Parcel in) {
            text = in.readString();
            url = in.readString();
            isChoose = in.readInt();
            colors = in.createTypedArrayList(ColorsBean.CREATOR);
        }

        public int getIsChoose() {
            return isChoose;
        }

        public void setIsChoose(int isChoose) {
            this.isChoose = isChoose;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public List<ColorsBean> getColors() {
            return colors;
        }

        public void setColors(List<ColorsBean> colors) {
            this.colors = colors;
        }

        /**
         * Writes isChoose between url and colors. Any field added later must go at the same spot
         * in the constructor too.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
            dest.writeString(url);
            dest.writeInt(isChoose);
            dest.writeTypedList(colors);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by the outer constructor's createTypedArrayList to rebuild each option.
         */
        public static final Creator<OptionsBean> CREATOR = new Creator<OptionsBean>() {
            @Override
            public OptionsBean createFromParcel(Parcel in) {
                return new OptionsBean(in);
            }

            @Override
            public OptionsBean[] newArray(int size) {
                return new OptionsBean[size];
            }
        };

        /**
         * One colour of an option. rgb holds a comma-separated triple such as 0,255,120, and
         * checked is a client-side flag that still travels in the parcel.
         */
        public static class ColorsBean implements Parcelable {
            /**
             * rgb : 0,255,120
             * checked : 自己为了区分是否被点选
             */
            private String rgb;
            private boolean checked = false;

            /**
             * Reads checked from a byte, so any nonzero byte gives true. writeToParcel only ever
             * writes 1 or 0.
             */
            protected ColorsBean(Parcel in) {
                rgb = in.readString();
                checked = in.readByte() != 0;
            }

            public String getRgb() {
                return rgb;
            }

            public void setRgb(String rgb) {
                this.rgb = rgb;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(rgb);
                dest.writeByte((byte) (checked ? 1 : 0));
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Rebuilds each colour when OptionsBean calls createTypedArrayList.
             */
            public static final Creator<ColorsBean> CREATOR = new Creator<ColorsBean>() {
                @Override
                public ColorsBean createFromParcel(Parcel in) {
                    return new ColorsBean(in);
                }

                @Override
                public ColorsBean[] newArray(int size) {
                    return new ColorsBean[size];
                }
            };
        }
    }
}
