/*
 * Extends BaseSingAnswer with a list of options and a list of integers, and parcels both after the
 * parent's values. Each option is an Item, a nested Parcelable holding image, text, audio and
 * video strings plus an int progress. Options are parceled as a typed list, so each Item writes
 * only its own fields and is rebuilt through Item.CREATOR.
 */
package com.renvovel.student.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 单选
 */
public class SingleAnswer extends BaseSingAnswer implements Parcelable {

    public List<Item> options;
    public List<Integer> correct;

    protected SingleAnswer(Parcel in) {
        super(in);
        // createTypedArrayList needs Item.CREATOR because writeTypedList stores no class name.
        // This read must come before correct, matching writeToParcel.
        options = in.createTypedArrayList(Item.CREATOR);
        // The Integer class loader lets readArrayList rebuild the boxed values written by
        // writeList.
        correct = in.readArrayList(Integer.class.getClassLoader());
    }

    public static final Creator<SingleAnswer> CREATOR = new Creator<SingleAnswer>() {
        @Override
        public SingleAnswer createFromParcel(Parcel in) {
            return new SingleAnswer(in);
        }

        @Override
        public SingleAnswer[] newArray(int size) {
            return new SingleAnswer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(options);
        dest.writeList(correct);
    }

    public class Answer_right {
    }

    public static class Item implements Parcelable {

        public String image;
        public String text;
        public String audio;
        public int progress;
        public String video;

        public Item() {
        }

        /**
         * Reads image, text, audio, progress and video in the order Item.writeToParcel writes
         * them; progress is the only int.
         */
        protected Item(Parcel in) {
            image = in.readString();
            text = in.readString();
            audio = in.readString();
            progress = in.readInt();
            video = in.readString();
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

        @Override
        public String toString() {
            return "Item{" +
                    "image='" + image + '\'' +
                    ", text='" + text + '\'' +
                    ", audio='" + audio + '\'' +
                    ", progress='" + progress + '\'' +
                    ", video='" + video + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(image);
            dest.writeString(text);
            dest.writeString(audio);
            dest.writeInt(progress);
            dest.writeString(video);
        }
    }

}
