/*
 * Converts the server friend list into FriendsBean rows for the local IM database. Entries whose
 * state is "1" are dropped, and any stored copy of them is deleted. oneToone fills each bean and
 * derives the pinyin fields and the index letter used to sort contacts. moreTomore calls it for
 * each entry and decides whether to keep the result.
 */
package com.renvovel.student.modules.im.map;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.modules.im.beans.FriendsBean;
import com.renvovel.student.modules.im.beans.FriendsFromServerBean;
import com.renvovel.student.utils.CharacterParser;
import com.renvovel.student.utils.StringUtils;

import java.util.List;

public class FriendServerToLocal implements
        ServerToLocalDataByMore<FriendsFromServerBean.ListBean, FriendsBean>,
        ServerToLocalDataByOne<FriendsFromServerBean.ListBean, FriendsBean> {
    DbUtils imDb;
    CharacterParser characterParser = CharacterParser.getInstance();

    public FriendServerToLocal(Context context) {
        imDb = DBUtil.initIM_DB(context);
    }

    @Override
    public List<FriendsBean> moreTomore(List<FriendsFromServerBean.ListBean> listBeen, List<FriendsBean> friendsBeen) {
        if (listBeen != null) {
            for (FriendsFromServerBean.ListBean bean : listBeen) {
                FriendsBean friendsBean = new FriendsBean();
                oneToone(bean, friendsBean);
                // The state is read after oneToone has copied it. A skipped entry is removed
                // locally by its uid_fid key and is not added to the result. A DbException is only
                // printed, and the entry is still skipped.
                if ("1".equals(friendsBean.getState())) {
                    try {
                        FriendsBean friendsBean1 = imDb.findById(FriendsBean.class, friendsBean.getId());
                        if (friendsBean1 != null) {
                            imDb.deleteById(FriendsBean.class, friendsBean.getId());
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    continue;
                }
                friendsBeen.add(friendsBean);
            }
        }
        return friendsBeen;
    }

    @Override
    public FriendsBean oneToone(FriendsFromServerBean.ListBean bean, FriendsBean friendsBean) {
        // The primary key joins owner and friend ids; for example, uid "7" and fid "12" give
        // "7_12".
        friendsBean.setId(bean.getUid()+"_"+bean.getFid());
        friendsBean.setFriend_name(bean.getName());
        friendsBean.setSchool(bean.getSchool_name());
        friendsBean.setCreate_time(bean.getCreate_time());
        friendsBean.setFriend_id(bean.getFid());
        friendsBean.setUpdate_time(bean.getUpdate_time());
        friendsBean.setUserID(bean.getUid());
        friendsBean.setGender(bean.getSex());
        friendsBean.setGrade(bean.getGrade());
        friendsBean.setState(bean.getState());
        friendsBean.setUrl(bean.getHead_img());
        friendsBean.setIs_shield(bean.getIs_shield());
        friendsBean.setRoom_name(bean.getRoom_name());
        friendsBean.setVip_id(bean.getVip_id());
        friendsBean.setMark_name(bean.getMarkname());
        // An empty name is stored as "" so the stored name is never null.
        if (StringUtils.isEmpty(bean.getName())){
            friendsBean.setFriend_name("");
        }
        //转化为拼音
        //优先备注名，没有就取名字
        String trueName = "";
        // The remark name wins when set; for example, name "Li" with remark "Boss" sorts under the
        // pinyin of "Boss".
        if (StringUtils.isEmpty(bean.getMarkname())) {
            trueName = bean.getName();
        } else {
            trueName = bean.getMarkname();
        }
        friendsBean.setAllPinyin(characterParser.getSelling(trueName));
        friendsBean.setFirstPinyin(characterParser.getFistSpelling(trueName));

        String pinyin = characterParser.getSelling(trueName);

        String sortString = "#";
        if (!StringUtils.isEmpty(pinyin)) {
            sortString = pinyin.substring(0, 1).toUpperCase();
        }
        // Only a single letter from A to Z is kept as the index; a first character such as "1"
        // becomes "#".
        friendsBean.setSortLetters(sortString.matches("[A-Z]") ? sortString.toUpperCase() : "#");

        return friendsBean;
    }
}
