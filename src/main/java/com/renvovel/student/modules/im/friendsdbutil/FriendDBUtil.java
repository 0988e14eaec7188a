/*
 * Persists instant-messaging friend data to local xUtils databases: friend rows, pending
 * friend-request rows, chat rows and conversation-list rows, all scoped to the logged-in user.
 * Every row id is built as "<loginUid>_<otherId>" (for example "12_34"), so saveOrUpdate
 * overwrites the earlier row for the same pair. The UDP-driven methods parse message.content as
 * JSON before saving. Friend rows are never physically deleted: state "1" hides them, and
 * friendIsExist only counts state "0". Database errors are caught and printed, so callers get no
 * failure signal.
 */
package com.renvovel.student.modules.im.friendsdbutil;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.db.table.TableUtils;
import com.lidroid.xutils.exception.DbException;
import com.renvovel.student.AppContext;
import com.renvovel.student.common.UDPMessage;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.modules.im.beans.BaseData;
import com.renvovel.student.modules.im.beans.ChatBean;
import com.renvovel.student.modules.im.beans.FriendsBean;
import com.renvovel.student.modules.im.beans.MessageListBean;
import com.renvovel.student.modules.im.beans.MsgData;
import com.renvovel.student.modules.im.beans.NewFriendBean;
import com.renvovel.student.modules.im.beans.SimpleData;
import com.renvovel.student.utils.CharacterParser;
import com.renvovel.student.utils.MessageUtil;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendDBUtil {
    /**
     * Removes the logged-in user's chat rows whose sender is friendId and whose is_dis column is
     * 0; other rows with that sender are left in place.
     */
    public static void deleteFriendMessage(DbUtils imViewUtils, int friendId) {
        try {
            imViewUtils.delete(ChatBean.class, WhereBuilder.b("uid", "=", Integer.valueOf(AppContext.getLoginUserId())).and("fromId", "=", Integer.valueOf(friendId)).and("is_dis", "=", 0));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears every new-friend request row owned by the logged-in user, whatever its status.
     */
    public static void deleteNewFriendList(DbUtils dbutils) {
        try {
            dbutils.delete(NewFriendBean.class, WhereBuilder.b("u_id", "=", Integer.valueOf(AppContext.getLoginUserId())));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does a soft delete: the friend row keyed "<uid>_<friendId>" stays in the table with state
     * '1', which makes friendIsExist return false for it. A missing row is updated silently.
     */
    public static void deleteFriendInLocal(String friendId, DbUtils imViewUtils) {
        String id = AppContext.getInstance().getLoginInfoFromDb().uid + "_" + friendId;
        try {
            imViewUtils.execNonQuery(new SqlInfo("update " + TableUtils.getTableName(FriendsBean.class) + " set state = '1' where id = ?", id));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when a row exists for this pair and its state is exactly "0". A missing
     * row, any other state, or a database error all give false.
     */
    public static boolean friendIsExist(String friendId, DbUtils imViewUtils) {
        String id = AppContext.getInstance().getLoginInfoFromDb().uid + "_" + friendId;
        try {
            FriendsBean tempFriend = imViewUtils.findById(FriendsBean.class, id);
            if (tempFriend != null && "0".equals(tempFriend.getState())) {
                return true;
            }
            return false;
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Builds a FriendsBean from a profile response of the form {"data":{"student":{...}}} and
     * saves it to the IM database. Each field is copied only if its key is present. A non-empty
     * remark_name is applied last and replaces the pinyin and sort letter taken from the name. On
     * a JSON error, whatever was filled so far is still handed to saveOrUpdate.
     */
    public static void saveFriendToDB(String response, Context context, String remark_name) {
        FriendsBean mCurrentFriendBean = new FriendsBean();
        CharacterParser chineseToEnglish = CharacterParser.getInstance();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("data")) {
                JSONObject obj = jsonObject.getJSONObject("data");
                if (obj.has("student")) {
                    JSONObject studentObj = obj.getJSONObject("student");
                    if (studentObj.has("id")) {
                        String fromId = studentObj.getString("id");
                        String from_id = AppContext.getInstance().getLoginInfoFromDb().uid;
                        // The composite id ties the friend row to the current login, for example
                        // login uid "12" and student id "34" give "12_34".
                        mCurrentFriendBean.setId(from_id + "_" + fromId);
                        mCurrentFriendBean.setUserID(from_id);
                        mCurrentFriendBean.setFriend_id(fromId);
                    }
                    if (studentObj.has("sex")) {
                        mCurrentFriendBean.setGender(studentObj.getString("sex"));
                    }
                    if (studentObj.has("grade")) {
                        mCurrentFriendBean.setGrade(studentObj.getString("grade"));
                    }
                    if (studentObj.has("head_img")) {
                        mCurrentFriendBean.setUrl(studentObj.getString("head_img"));
                    }
                    if (studentObj.has("name")) {
                        String name = studentObj.getString("name");
                        if (StringUtils.isEmpty(name)) {
                            name = "";
                        }
                        mCurrentFriendBean.setFriend_name(name);
                        // Full and initial pinyin are stored so the contact list can be searched
                        // and sorted by pronunciation as well as by the Chinese name.
                        mCurrentFriendBean.setAllPinyin(chineseToEnglish.getSelling(name));
                        mCurrentFriendBean.setFirstPinyin(chineseToEnglish.getFistSpelling(name));
                        String selling = chineseToEnglish.getSelling(name);
                        // An empty name gives an empty pinyin string, so it falls back to "#" here
                        // instead of calling substring on nothing.
                        String username = selling.length() > 0 ? selling.substring(0, 1).toUpperCase() : "#";
                        String sortString = username.toUpperCase();
                        // Only a single A–Z letter is used as an index bucket. A pinyin starting
                        // "zhang" gives "Z", and a leading digit such as "3" gives "#".
                        if (sortString.matches("[A-Z]")) {
                            mCurrentFriendBean.setSortLetters(sortString.toUpperCase());
                        } else {
                            mCurrentFriendBean.setSortLetters("#");
                        }
                    }
                    if (!StringUtils.isEmpty(remark_name)) {
                        mCurrentFriendBean.setMark_name(remark_name);
                        mCurrentFriendBean.setAllPinyin(chineseToEnglish.getSelling(remark_name));
                        mCurrentFriendBean.setFirstPinyin(chineseToEnglish.getFistSpelling(remark_name));
                        String username2 = chineseToEnglish.getSelling(remark_name).substring(0, 1).toUpperCase();
                        String sortString2 = username2.toUpperCase();
                        if (sortString2.matches("[A-Z]")) {
                            mCurrentFriendBean.setSortLetters(sortString2.toUpperCase());
                        } else {
                            mCurrentFriendBean.setSortLetters("#");
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The save runs outside the JSON try block, so it is attempted even when parsing stopped
        // part way.
        DbUtils dbutils = DBUtil.initIM_DB(context);
        try {
            dbutils.saveOrUpdate(mCurrentFriendBean);
        } catch (DbException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Records an incoming friend-request event as a NewFriendBean in the new-friend database,
     * merging it into any existing row for the same uid/from pair. Invalid JSON in message.content
     * throws before the save, so nothing is written in that case.
     */
    public static void saveToDB(UDPMessage message, Context context, int type) throws JSONException {
        DbUtils dbutils = DBUtil.initNew_Friend_DB(context);
        DbUtils friend_dbutils = DBUtil.initIM_DB(context);
        NewFriendBean newFriendBean = null;
        FriendsBean tempFriend = null;
        try {
            // The friend row is looked up with the same "<uid>_<from>" key to learn whether the
            // pair are already friends.
            newFriendBean = dbutils.findById(NewFriendBean.class, message.uid + "_" + message.from);
            tempFriend = friend_dbutils.findById(FriendsBean.class, message.uid + "_" + message.from);
            if (newFriendBean == null) {
                newFriendBean = new NewFriendBean();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        // If findById threw, newFriendBean is still null here, so a fresh bean is made; tempFriend
        // also stays null in that case.
        if (newFriendBean == null) {
            newFriendBean = new NewFriendBean();
        }
        newFriendBean.setId(message.uid + "_" + message.from);
        newFriendBean.setU_id(message.uid);
        newFriendBean.setFrom_id(message.from);
        // Types 0, 3 and 4 are stored as the same status digit. Any other type keeps the status
        // the loaded row already had, or none for a new row.
        if (type == 0) {
            newFriendBean.setStatus("0");
        }
        if (type == 3) {
            newFriendBean.setStatus("3");
        }
        if (type == 4) {
            newFriendBean.setStatus("4");
        }
        // Runs last so it wins over type. A stored friend row for this pair with state '0'
        // forces status "1".
        if (tempFriend != null && "0".equals(tempFriend.getState())) {
            newFriendBean.setStatus("1");
        }
        String content = message.content;
        // The request payload may carry an optional "reason" and a "student" object; only keys
        // that are present overwrite the merged bean.
        JSONObject object = new JSONObject(content);
        if (object.has("reason")) {
            newFriendBean.setReason(object.getString("reason"));
        }
        if (object.has("student")) {
            JSONObject student = object.getJSONObject("student");
            if (student.has("mobile")) {
                newFriendBean.setMobile(student.getString("mobile"));
            }
            if (student.has("name")) {
                newFriendBean.setName(student.getString("name"));
            }
            if (student.has("password")) {
                newFriendBean.setPassword(student.getString("password"));
            }
            if (student.has("sex")) {
                newFriendBean.setSex(student.getString("sex"));
            }
            if (student.has("school_id")) {
                newFriendBean.setSchool_id(student.getString("school_id"));
            }
            if (student.has("admin_id")) {
                newFriendBean.setAdmin_id(student.getString("admin_id"));
            }
            if (student.has("student_id")) {
                newFriendBean.setStudent_id(student.getString("student_id"));
            }
            if (student.has("student_no")) {
                newFriendBean.setStudent_no(student.getString("student_no"));
            }
            if (student.has("mobile")) {
                newFriendBean.setMobile(student.getString("mobile"));
            }
            if (student.has("grade")) {
                newFriendBean.setGrade(student.getString("grade"));
            }
            if (student.has("semester")) {
                newFriendBean.setSemester(student.getString("semester"));
            }
            if (student.has("head_img")) {
                newFriendBean.setHead_img(student.getString("head_img"));
            }
            if (student.has("state")) {
                newFriendBean.setState(student.getString("state"));
            }
            if (student.has("vip_id")) {
                newFriendBean.setVip_id(student.getString("vip_id"));
            }
            if (student.has("room_id")) {
                newFriendBean.setRoom_id(student.getString("room_id"));
            }
            if (student.has("time")) {
                newFriendBean.setCreate_time(student.getString("time"));
            }
            newFriendBean.setCreate_time(System.currentTimeMillis() + "");
        }
        try {
            dbutils.saveOrUpdate(newFriendBean);
        } catch (DbException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Posts a "friend added" notice for the pair as a chat row and a conversation-list row in the
     * IM database. Like saveToDB, it throws on invalid JSON content before any row is written.
     */
    public static void saveNewFriendToMessageDB(UDPMessage message, Context context, int type) throws JSONException {
        DbUtils imViewUtils = DBUtil.initIM_DB(context);
        MessageListBean messageListBean = new MessageListBean();
        // The "_0" suffix keeps the conversation-list id for this pair apart from the chat row id
        // "<uid>_<from>" that is built below.
        messageListBean.id = message.uid + "_" + message.from + "_0";
        messageListBean.uid = message.uid;
        messageListBean.fid = message.from;
        String content = message.content;
        JSONObject object = new JSONObject(content);
        if (object.has("student")) {
            JSONObject student = object.getJSONObject("student");
            if (student.has("name")) {
                messageListBean.name = student.getString("name");
                MsgData msgData = new MsgData();
                // The notice text says the named student is now a friend and chat can begin. It is
                // wrapped in MsgData so it uses the same encoded format as other message content.
                SimpleData simpleData = new SimpleData("你已经添加了" + messageListBean.name + "为好友，现在可以聊天了");
                ArrayList<BaseData> datas = new ArrayList<>();
                datas.add(simpleData);
                msgData.datas = datas;
                messageListBean.content = MessageUtil.generateMessageContent(msgData);
                ChatBean chatBean = new ChatBean();
                chatBean.content = messageListBean.content;
                chatBean.type = 0;
                // message.time is in seconds and is stored in milliseconds, for example 1500
                // becomes 1500000.
                chatBean.createTime = message.time * 1000L;
                // The chat id has no per-message part, so each repeat notice for the same pair
                // replaces the previous chat row.
                chatBean.id = message.uid + "_" + message.from;
                chatBean.uid = message.uid;
                chatBean.fromId = message.from;
                try {
                    imViewUtils.saveOrUpdate(chatBean);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
            // The time and the unread flag (isRed = 1) are set only when the payload has a
            // "student" object. Without it, the list row is saved with only its id, uid and fid.
            messageListBean.time = message.time * 1000L;
            messageListBean.isRed = 1;
            if (student.has("head_img")) {
                messageListBean.imagePath = student.getString("head_img");
            }
        }
        try {
            imViewUtils.saveOrUpdate(messageListBean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up a friend row by its full composite id, such as "12_34", not by the bare friend id.
     * Any DbException or other Throwable ends as a null result.
     */
    public static FriendsBean findFriendById(DbUtils dbUtils, String id) {
        try {
            try {
                return dbUtils.findById(FriendsBean.class, id);
            } catch (DbException e) {
                e.printStackTrace();
                return null;
            }
        } catch (Throwable e) {
        }
        return null;
    }
}
