/*
 * Turns server search results for people into AddFriendBean rows and marks each one with an add
 * status taken from the local friends table. moreTomore runs oneToone for each entry and appends
 * the result to the caller's list, which it returns. oneToone copies the profile fields, then
 * looks up the stored friendship for the current uid.
 */
package com.renvovel.student.modules.im.map;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.renvovel.student.modules.im.beans.AddFriendBean;
import com.renvovel.student.modules.im.beans.AddFriendFromServerBean;
import com.renvovel.student.modules.im.beans.FriendsBean;

import java.util.List;

public class AddFriendServerToLocadData implements
        ServerToLocalDataByMore<AddFriendFromServerBean.ListBean, AddFriendBean>,
        ServerToLocalDataByOne<AddFriendFromServerBean.ListBean, AddFriendBean> {

    String uid;
    DbUtils friendDB;

    public AddFriendServerToLocadData(String uid, DbUtils friendDB) {
        this.uid = uid;
        this.friendDB = friendDB;
    }

    @Override
    public List<AddFriendBean> moreTomore(List<AddFriendFromServerBean.ListBean> listBeen, List<AddFriendBean> addFriendBeen) {
        // The server list is iterated directly, so it must not be null.
        for (AddFriendFromServerBean.ListBean bean : listBeen) {
            AddFriendBean addFriendBean = new AddFriendBean();
            oneToone(bean, addFriendBean);
            addFriendBeen.add(addFriendBean);
        }
        return addFriendBeen;
    }

    @Override
    public AddFriendBean oneToone(AddFriendFromServerBean.ListBean bean, AddFriendBean addFriendBean) {
        addFriendBean.setHead_img(bean.getHead_img());
        addFriendBean.setName(bean.getName());
        addFriendBean.setSex(bean.getSex());
        addFriendBean.setStudent_id(bean.getId());
        addFriendBean.setStudent_no(bean.getStudent_no());
        addFriendBean.setSchool_name(bean.getSchool_name());
        addFriendBean.setVip_id(bean.getVip_id());
        addFriendBean.setSchool_id(bean.getSchool_id());
        addFriendBean.setRoom_name(bean.getRoom_name());
        addFriendBean.setGrade(bean.getGrade());
        // Same key form that FriendServerToLocal builds; for example, uid "7" and id "12" give
        // "7_12".
        String friendBeanId = uid + "_" + bean.getId();
        try {
            FriendsBean friendsBean = friendDB.findById(FriendsBean.class, friendBeanId);
            // Status 0 when there is no stored row or its state is "1", otherwise 1.
            if (friendsBean == null || "1".equals(friendsBean.getState())) {
                addFriendBean.setAdd_status(0);
            } else {
                addFriendBean.setAdd_status(1);
            }
            // The user's own account overrides the lookup with status 2. This check sits inside
            // the try, so when findById throws, it is skipped and add_status keeps the bean's
            // earlier value.
            if (uid.equals(bean.getId())) {
                addFriendBean.setAdd_status(2);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return addFriendBean;
    }
}
