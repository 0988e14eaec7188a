package com.renvovel.student.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Shared fields for sing-type answers. The accompaniment, cooperation, duo and fill-in answers
 * extend this class.
 */
public class BaseSingAnswer extends BaseAnswer implements Parcelable {

    /**
     * start : n113180723010mmmmmm_0920152204
     * end : y113180723010mmmmmm_0920152204
     */

    public String start;
    public String end;

    public String background_file;//后台返回的字段
    public String background_files;

    public String sub_title;
    public String sub_content;
    public String sub_id;

    // sub_singed 0默认无0跟 1单混 2闭口 3张口 21钢琴带动1 22钢琴带动2 23钢琴带动3 4 开始录音 5结束录音 6跟唱 闭口 7跟唱 张口 20钢琴带动唱 8 全混 9 上传成功
    // 11 跟伴唱 闭口   12 跟伴唱 张口 13 跟唱 闭口,

    //    常规歌曲题type=6 1 单混
//    常规歌曲题type=7 1 单混 2 闭口 3 张口 21 带动唱 4 开始录音 5 停止录音 8 全混 9 上传成功
//    伴唱歌曲题 type=99 1 单混 11 伴唱（闭口） 12 伴唱（张口） 4 开始唱 5 停止唱 8 全混 9 上传成功
//    合唱歌曲题 type=101 1 单混 11 伴唱（闭口） 12 伴唱（张口） 6 开始唱（闭） 7 开始唱（张）5 停止唱 8 全混 9 上传成功

    public int sub_singed;

    // sub_select type=6 如果大于0说明选的是第几个题目
    public int sub_select;

    /**
     * Parcel layout: the BaseAnswer strings, then seven strings, then the two ints. writeToParcel
     * must keep exactly this order, or every later read is misaligned.
     */
    protected BaseSingAnswer(Parcel in) {
        super(in);
        start = in.readString();
        end = in.readString();
        background_file = in.readString();
        background_files = in.readString();
        sub_title = in.readString();
        sub_content = in.readString();
        sub_id = in.readString();
        // sub_singed carries the step codes listed above. The parcel passes the int through
        // without checking it.
        sub_singed = in.readInt();
        sub_select = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Inherited fields go first because the constructor reads them before start.
        super.writeToParcel(dest, flags);
        dest.writeString(start);
        dest.writeString(end);
        dest.writeString(background_file);
        dest.writeString(background_files);
        dest.writeString(sub_title);
        dest.writeString(sub_content);
        dest.writeString(sub_id);
        dest.writeInt(sub_singed);
        dest.writeInt(sub_select);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BaseSingAnswer> CREATOR = new Creator<BaseSingAnswer>() {
        @Override
        public BaseSingAnswer createFromParcel(Parcel in) {
            return new BaseSingAnswer(in);
        }

        @Override
        public BaseSingAnswer[] newArray(int size) {
            return new BaseSingAnswer[size];
        }
    };

}
