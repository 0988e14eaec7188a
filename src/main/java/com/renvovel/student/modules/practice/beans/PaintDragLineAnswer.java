/*
 * Holds a line-drawing answer: a picture, a tempo and an error tolerance kept as strings, and a
 * list of CorrectBean strokes, all carried through a Parcel after the BaseAnswer pictures. The
 * full parcel order is wx_music_pic, jp_music_pic, art_pic, errorvalue, bpm, then the typed list
 * of CorrectBean, each of which writes its points string and then its move int. The constructor
 * and writeToParcel must keep this order in step. CorrectBean.CREATOR must stay in place because
 * createTypedArrayList uses it for each element.
 */
package com.renvovel.student.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PaintDragLineAnswer extends BaseAnswer implements Parcelable {

    /**
     * bpm : 60
     * errorvalue : 0.25
     * correct : [{"points":"[{"x":36,"top_x":89.6,"y":198.60000000000002,"top_y":49.6,"time":244},{"x":88.8,"top_x":88.8,"y":50.4,"top_y":50.4,"time":365},{"x":145.60000000000002,"top_x":143.2,"y":53.6,"top_y":52,"time":400},{"x":312.8,"top_x":317.59999999999997,"y":59.2,"top_y":60.8,"time":516},{"x":364,"top_x":364,"y":63.2,"top_y":63.2,"time":541}]","move":1},{"points":"[{"x":361.59999999999997,"top_x":361.59999999999997,"y":67.2,"top_y":67.2,"time":838},{"x":404,"top_x":397.59999999999997,"y":100,"top_y":92,"time":967},{"x":411.2,"top_x":411.2,"y":155.20000000000002,"top_y":155.20000000000002,"time":1158},{"x":397.20000000000005,"top_x":401.20000000000005,"y":208,"top_y":206,"time":1391},{"x":381.2,"top_x":386.8,"y":230.8,"top_y":227.6,"time":1493},{"x":372.40000000000003,"top_x":363.2,"y":244.8,"top_y":250.4,"time":1984},{"x":325.2,"top_x":323.6,"y":264.8,"top_y":263.6,"time":2155},{"x":208,"top_x":208,"y":284.8,"top_y":284.8,"time":2354},{"x":130,"top_x":123.6,"y":290.40000000000003,"top_y":288,"time":2530},{"x":76,"top_x":78,"y":282,"top_y":284,"time":2992},{"x":62,"top_x":62,"y":240,"top_y":240,"time":3397},{"x":50.8,"top_x":50.8,"y":193.60000000000002,"top_y":193.60000000000002,"time":3637},{"x":44.8,"top_x":48.8,"y":150,"top_y":152.4,"time":3834},{"x":52.4,"top_x":52.4,"y":112,"top_y":112,"time":4000},{"x":75.2,"top_x":75.2,"y":82,"top_y":82,"time":4154},{"x":108.4,"top_x":100,"y":70.8,"top_y":75.2,"time":4299},{"x":143.6,"top_x":147.6,"y":67.6,"top_y":68.4,"time":4383},{"x":150.8,"top_x":150.8,"y":64,"top_y":64,"time":4443}]","move":1},{"points":"[{"x":151.20000000000002,"top_x":151.20000000000002,"y":77.60000000000001,"top_y":77.60000000000001,"time":5027},{"x":149.20000000000002,"top_x":195.2,"y":78,"top_y":63.6,"time":5145},{"x":209.6,"top_x":209.6,"y":61.2,"top_y":61.2,"time":5344},{"x":255.2,"top_x":255.2,"y":51.2,"top_y":51.2,"time":5452},{"x":268.8,"top_x":261.2,"y":50,"top_y":50.4,"time":5643},{"x":297.6,"top_x":297.6,"y":51.6,"top_y":51.6,"time":5812},{"x":337.20000000000005,"top_x":336.40000000000005,"y":52.4,"top_y":51.6,"time":5991},{"x":346.40000000000003,"top_x":346.40000000000003,"y":51.20000000000001,"top_y":51.20000000000001,"time":6041}]","move":1}]
     */

    private String bpm;
    /**
     * Read and written before errorvalue and bpm, even though bpm is declared first. The parcel
     * follows the constructor's order, not the field order.
     */
    private String art_pic;
    /**
     * Kept as text, as in the example 0.25 above; nothing in this class parses it into a number.
     */
    private String errorvalue;
    /**
     * Holds CorrectBean entries. writeToParcel writes it as a typed list after the three strings.
     */
    private List<CorrectBean> correct;

    /**
     * If a null list was written, createTypedArrayList returns null here, so getCorrect can return
     * null.
     */
    protected PaintDragLineAnswer(Parcel in) {
        super(in);
        art_pic = in.readString();
        errorvalue = in.readString();
        bpm = in.readString();
        correct = in.createTypedArrayList(CorrectBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(art_pic);
        dest.writeString(errorvalue);
        dest.writeString(bpm);
        dest.writeTypedList(correct);
    }

    /**
     * Used by Android to rebuild instances; createFromParcel hands the whole parcel to the
     * protected constructor.
     */
    public static final Creator<PaintDragLineAnswer> CREATOR = new Creator<PaintDragLineAnswer>() {
        @Override
        public PaintDragLineAnswer createFromParcel(Parcel in) {
            return new PaintDragLineAnswer(in);
        }

        @Override
        public PaintDragLineAnswer[] newArray(int size) {
            return new PaintDragLineAnswer[size];
        }
    };

    public String getArt_pic() {
        return art_pic;
    }

    public void setArt_pic(String art_pic) {
        this.art_pic = art_pic;
    }

    public String getErrorvalue() {
        return errorvalue;
    }

    public void setErrorvalue(String errorvalue) {
        this.errorvalue = errorvalue;
    }

    public String getBpm() {
        return bpm;
    }

    public void setBpm(String bpm) {
        this.bpm = bpm;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this answer and in
     * the next writeToParcel.
     */
    public List<CorrectBean> getCorrect() {
        return correct;
    }

    /**
     * Stores the reference as given. Null is accepted and is written as a null typed list.
     */
    public void setCorrect(List<CorrectBean> correct) {
        this.correct = correct;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One stroke of the expected drawing. points keeps the stroke as a JSON array string, as in
     * the example below, and move is an int. Neither is parsed or checked here.
     */
    public static class CorrectBean implements Parcelable {
        /**
         * points : [{"x":36,"top_x":89.6,"y":198.60000000000002,"top_y":49.6,"time":244},{"x":88.8,"top_x":88.8,"y":50.4,"top_y":50.4,"time":365},{"x":145.60000000000002,"top_x":143.2,"y":53.6,"top_y":52,"time":400},{"x":312.8,"top_x":317.59999999999997,"y":59.2,"top_y":60.8,"time":516},{"x":364,"top_x":364,"y":63.2,"top_y":63.2,"time":541}]
         * move : 1
         */

        private String points;
        private int move;

        /**
         * The only constructor takes a Parcel. It reads points, then move, the order that
         * writeToParcel uses.
         */
        protected CorrectBean(Parcel in) {
            points = in.readString();
            move = in.readInt();
        }

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public int getMove() {
            return move;
        }

        public void setMove(int move) {
            this.move = move;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(points);
            dest.writeInt(move);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Passed to createTypedArrayList by the outer constructor to rebuild each stroke.
         */
        public static final Creator<CorrectBean> CREATOR = new Creator<CorrectBean>() {
            @Override
            public CorrectBean createFromParcel(Parcel in) {
                return new CorrectBean(in);
            }

            @Override
            public CorrectBean[] newArray(int size) {
                return new CorrectBean[size];
            }
        };
    }
}
