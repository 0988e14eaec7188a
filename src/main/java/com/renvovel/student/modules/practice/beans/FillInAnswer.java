/*
 * Holds a fill-in answer: BaseSingAnswer's fields plus a list of Item options and a correct
 * string, all sent through a Parcel. After the parent part, writeToParcel appends options as a
 * typed list and then correct. The constructor reads them back in that order and uses Item.CREATOR
 * to rebuild each element. A null options list comes back null.
 */
package com.renvovel.student.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 完型填空
 */

public class FillInAnswer extends BaseSingAnswer implements Parcelable {
    public List<Item> options ;
    public String correct;
    protected FillInAnswer(Parcel in) {
        super(in);
        options = in.createTypedArrayList(Item.CREATOR);
        correct = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(options);
        dest.writeString(correct);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FillInAnswer> CREATOR = new Creator<FillInAnswer>() {
        @Override
        public FillInAnswer createFromParcel(Parcel in) {
            return new FillInAnswer(in);
        }

        @Override
        public FillInAnswer[] newArray(int size) {
            return new FillInAnswer[size];
        }
    };

    /**
     * Empty inner class. Because it is not static, any instance needs an enclosing FillInAnswer.
     */
    public class Answer_right{
    }

    /**
     * Static nested Parcelable, so it can be built without a FillInAnswer and rebuilt by the outer
     * createTypedArrayList call.
     */
    public static class Item implements Parcelable {
        public String image;
        public String text;
        public String audio;
        public int progress;
        public String video;
        //0错 1对
        public int isRight;

        /**
         * No-arg constructor for building an option by hand; every field starts null or 0.
         */
        public Item() {
        }

        /**
         * The order image, text, audio, progress, video, isRight must mirror writeToParcel, since
         * the two ints sit between strings.
         */
        protected Item(Parcel in) {
            image = in.readString();
            text = in.readString();
            audio = in.readString();
            progress = in.readInt();
            video = in.readString();
            isRight= in.readInt();
        }

        @Override
        public String toString() {
            // Wraps even the int fields in quotes, so a progress of 5 prints as progress='5'.
            return "Item{" +
                    "image='" + image + '\'' +
                    ", text='" + text + '\'' +
                    ", audio='" + audio + '\'' +
                    ", progress='" + progress + '\'' +
                    ", video='" + video + '\'' +
                    ", isRight='" + isRight + '\'' +
                    '}';
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(image);
            dest.writeString(text);
            dest.writeString(audio);
            dest.writeInt(progress);
            dest.writeString(video);
            dest.writeInt(isRight);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Item> CREATOR = new Creator<Item>() {
            @Override
            public Item createFromParcel(Parcel in) {
                return new Item(in);
            }

            @Override
            public Item[] newArray(int size) {
                return new Item[size];
            }
        };
    }
}
