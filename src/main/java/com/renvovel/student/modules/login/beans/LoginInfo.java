/*
 * Holds the account profile carried in the "data" object of a successful login reply, filled by
 * field name through Gson in readLoginResponse. It is also an entity for the xUtils database
 * layer, with uid as the primary key and several columns defaulting to "0". It implements
 * Parcelable so it can be passed between Android components. The Parcel constructor and
 * writeToParcel must handle the same fields in the same order with matching read and write types,
 * because a Parcel carries no field names.
 */
package com.renvovel.student.modules.login.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;

public class LoginInfo implements Parcelable {
    /**
     * uid serves as the primary key of the xUtils table for this class.
     */
    @Id
    public String uid;
    public String mobile;
    public String name;
    public String password;
    /**
     * defaultValue applies only to the database column. A Java object whose JSON lacks the key
     * still holds null here, since the field has no initializer.
     */
    @Column(defaultValue = "0")
    public String sex;
    @Column(defaultValue = "0")
    public String school_id;
    @Column(defaultValue = "0")
    public String admin_id;
    @Column(defaultValue = "0")
    public String art_admin_id;
    @Column(defaultValue = "0")
    public String student_no;
    @Column(defaultValue = "0")
    public String student_id;
    public String head_img;
    public int grade;
    public int semester;
    public String state;
    public String vip_id;
    public int children_num;
    public int client;
    public String create_time;
    public String account;
    public String popup_url;
    public String popup_content;
    public String school_name;
    /**
     * These two start as empty strings, so they are non-null on an object built with the no-arg
     * constructor unless something overwrites them. A Parcel read can still set them to null if
     * null was written.
     */
    public String teacher_name = "";
    public String art_teacher_name = "";
    /**
     * 试题范围
     */
    public int paper_range;
    //班号
    @Column(defaultValue = "0")
    public String room_id;
    //班级
    public String room_name;
    /**
     * login_state is an int column whose database default is "0".
     */
    @Column(defaultValue = "0")
    public int login_state;

    public LoginInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, which differs from declaration
     * order; for example, grade and semester come before head_img. A new field must be added at
     * the same position in both methods.
     */
    protected LoginInfo(Parcel in) {
        uid = in.readString();
        mobile = in.readString();
        name = in.readString();
        password = in.readString();
        sex = in.readString();
        school_id = in.readString();
        admin_id = in.readString();
        art_admin_id = in.readString();
        student_no = in.readString();
        student_id = in.readString();
        grade = in.readInt();
        semester = in.readInt();
        head_img = in.readString();
        state = in.readString();
        vip_id = in.readString();
        create_time = in.readString();
        school_name = in.readString();
        teacher_name = in.readString();
        art_teacher_name = in.readString();
        room_id = in.readString();
        room_name = in.readString();
        login_state = in.readInt();
        children_num = in.readInt();
        client = in.readInt();
        account = in.readString();
        paper_range = in.readInt();
        popup_url = in.readString();
        popup_content = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild LoginInfo objects and arrays from a
     * Parcel.
     */
    public static final Creator<LoginInfo> CREATOR = new Creator<LoginInfo>() {
        @Override
        public LoginInfo createFromParcel(Parcel in) {
            return new LoginInfo(in);
        }

        @Override
        public LoginInfo[] newArray(int size) {
            return new LoginInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are flattened into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract the Parcel constructor reads back. Strings use
        // writeString and ints use writeInt, paired with readString and readInt there.
        dest.writeString(uid);
        dest.writeString(mobile);
        dest.writeString(name);
        dest.writeString(password);
        dest.writeString(sex);
        dest.writeString(school_id);
        dest.writeString(admin_id);
        dest.writeString(art_admin_id);
        dest.writeString(student_no);
        dest.writeString(student_id);
        dest.writeInt(grade);
        dest.writeInt(semester);
        dest.writeString(head_img);
        dest.writeString(state);
        dest.writeString(vip_id);
        dest.writeString(create_time);
        dest.writeString(school_name);
        dest.writeString(teacher_name);
        dest.writeString(art_teacher_name);
        dest.writeString(room_id);
        dest.writeString(room_name);
        dest.writeInt(login_state);
        dest.writeInt(children_num);
        dest.writeInt(client);
        dest.writeString(account);
        dest.writeInt(paper_range);
        dest.writeString(popup_url);
        dest.writeString(popup_content);
    }
}
