/*
 * Parcelable message record carrying sender, content, code, time and discussion data, plus a
 * static store that queues messages by code. putUdpMessage appends only messages whose code
 * already has a list, and the static block creates lists for codes 201 to 205. getMessageMap hands
 * out the live map and removeMessages empties one code's list. The Parcel constructor reads fields
 * in exactly the order writeToParcel writes them.
 */
package com.renvovel.student.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvovel.student.modules.im.vo.DiscussionMemberVo;
import com.renvovel.student.modules.im.vo.DiscussionVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * UDP消息对象
 *
 */
public class UDPMessage implements Parcelable {
    /**
     * 练习
     */
    public static final int CODE_PRACTICE = 201;
    /**
     * 模考
     */
    public static final int CODE_SIMULATION = 202;

    /**
     * 服务端 修改学生的个人信息
     */
    public static final int CODE_MODIFY_SUTDENT_INFO = 203;
    /**
     * 课堂发布作业
     */
    public static final int CODE_PUBLISH_HOMEWORK = 204;
    /**
     * 修改作业
     */
    public static final int CODE_HOMEWORK_RECORD = 205;

    /**
     * 作业截止提醒
     */
    public static final int CODE_HOMEWORK_ENDTIP = 209;
    /**
     * 服务端 发送系统消息
     */
    public static final int CODE_SYSTEM_MESSAGE = 210;
    /**
     * 警告空间发消息
     */
    public static final int CODE_ZONE_MESSAGE = 211;
    /**
     * 活动消息
     */
    public static final int CODE_ACTIVITY_MESSAGE = 212;
    /**
     * 推送消息
     */
    public static final int CODE_PUSH_MESSAGE = 213;
    /**
     * 作业提醒
     */
    public static final int CODE_HOMEWORK_NOTIFY = 214;


    /**
     * 修改密码  成功
     */
    public static final int CODE_PW_AMEND = 224;

    // 好友申请
    public static final int CODE_FRIEND_APPLY = 301;

    // 好友申请通过
    public static final int CODE_ADD_FRIEND_AGREE = 302;

    // 拒绝
    public static final int CODE_REFUSE_FRIEND = 303;

    //仅删除对方
    public static final int CODE_DELETE_FRIEND = 304;

    //好友修改不扰安静
    public static final int CODE_UPDATE_FRIEND = 305;


    /**
     * 课堂抛出讨论信息
     */
    public static final int CODE_MESSAGE_DISCUSSION = 500;
    /**
     * 讨论创建
     */
    public static final int CODE_CREAT_DISCUSSION = 501;

    /**
     * 讨论删除
     */
    public static final int CODE_REMOVE_DISCUSSION = 502;

    /**
     * 讨论信息修改，讨论修改成功
     */
    public static final int CODE_UPDATE_DISCUSSION = 503;

    /**
     * 讨论添加成员
     */
    public static final int CODE_ADD_MEMBER_DISCUSSION = 504;


    /**
     * 移除成员
     */
    public static final int CODE_REMOVE_MEMBER_DISCUSSION = 505;

    /**
     * 修改成员
     */
    public static final int CODE_UPDATE_MEMBER_DISCUSSION = 506;

    /**
     * 接受老师消息
     */
    public static final int CODE_RECEIVE_MESSAGE = 400;


    // 淘汰赛后被邀请者进入房间
    public static final int CODE_PK_INVITE_ENTER_ROOM = 607;
    // 邀请者、被邀请者结果
    public static final int CODE_PK_INVITE_SCORE = 608;
    // 邀请者、被邀请者互相排名
    public static final int CODE_PK_LAST_SCORE = 609;
    // 邀请者、被邀请者是谁
    public static final int CODE_PK_MATCH = 610;

    public int uid;
    public int from;
    public String content;
    public int msgid;
    public int code;
    public int apns;
    public long time;
    public DiscussionVO discussion;
    public int cmd;
    public List<DiscussionMemberVo> user;
    public int disc_id;
    public String apns_msg;

    /**
     * Shared by all instances; volatile covers only the reference, and no method in this class
     * adds a key.
     */
    private static volatile Map<Integer, List<UDPMessage>> messageMap = new HashMap<>();

    // 存放 练习、模考、作业等不同消息
    static {
        // Only these five codes are stored; a message with any other code, such as 213, is dropped
        // by putUdpMessage.
        messageMap.put(CODE_PRACTICE, new ArrayList<>());
        messageMap.put(CODE_SIMULATION, new ArrayList<>());
        messageMap.put(CODE_MODIFY_SUTDENT_INFO, new ArrayList<>());
        messageMap.put(CODE_PUBLISH_HOMEWORK, new ArrayList<>());
        messageMap.put(CODE_HOMEWORK_RECORD, new ArrayList<>());
    }

    public UDPMessage() {
        // A new message defaults to code 203 until a caller sets it.
        code = CODE_MODIFY_SUTDENT_INFO;
    }

    /**
     * Reading order must match writeToParcel field by field, so a new field has to be inserted at
     * the same position in both.
     */
    protected UDPMessage(Parcel in) {
        uid = in.readInt();
        from = in.readInt();
        content = in.readString();
        msgid = in.readInt();
        code = in.readInt();
        apns = in.readInt();
        time = in.readLong();
        discussion = in.readParcelable(DiscussionVO.class.getClassLoader());
        cmd = in.readInt();
        // Pairs with writeList; a null list written there reads back as null.
        user = in.readArrayList(DiscussionMemberVo.class.getClassLoader());
        disc_id = in.readInt();
        apns_msg = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(uid);
        dest.writeInt(from);
        dest.writeString(content);
        dest.writeInt(msgid);
        dest.writeInt(code);
        dest.writeInt(apns);
        dest.writeLong(time);
        // Written through writeParcelable, so DiscussionVO must be Parcelable, as readParcelable
        // on the reading side expects.
        dest.writeParcelable(discussion, flags);
        dest.writeInt(cmd);
        dest.writeList(user);
        dest.writeInt(disc_id);
        dest.writeString(apns_msg);
    }

    /**
     * Required by the Parcelable contract to rebuild messages from a Parcel and to size arrays of
     * them.
     */
    public static final Parcelable.Creator<UDPMessage> CREATOR = new Parcelable.Creator<UDPMessage>() {
        @Override
        public UDPMessage createFromParcel(Parcel in) {
            return new UDPMessage(in);
        }

        @Override
        public UDPMessage[] newArray(int size) {
            return new UDPMessage[size];
        }
    };

    public static void putUdpMessage(UDPMessage udp) {
        // A code without a list is skipped rather than given a new list.
        if (messageMap.get(udp.code) != null) {
            messageMap.get(udp.code).add(udp);
        }
    }

    /**
     * Returns the map itself, not a copy, so callers' changes affect the shared store.
     */
    public static Map<Integer, List<UDPMessage>> getMessageMap() {
        return messageMap;
    }

    public static void removeMessages(int code) {
        // Clears in place, leaving the key and its list so that later messages of that code can
        // still be queued.
        if (messageMap.get(code) != null) {
            messageMap.get(code).clear();
        }
    }

    /**
     * Holds a practice ID; the no-argument constructor leaves it 0.
     */
    public static class Content {
        public int practice_id;

        public Content(int practice_id) {
            this.practice_id = practice_id;
        }

        public Content() {

        }
    }
}
