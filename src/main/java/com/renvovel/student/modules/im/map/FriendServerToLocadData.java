/*
 * Maps server entries into AddFriendBean rows with only basic profile fields and no database
 * lookup, appending them to the caller's list and returning that list.
 */
package com.renvovel.student.modules.im.map;

import com.renvovel.student.modules.im.beans.AddFriendBean;
import com.renvovel.student.modules.im.beans.AddFriendFromServerBean;

import java.util.List;

public class FriendServerToLocadData implements ServerToLocalDataByMore<AddFriendFromServerBean.ListBean, AddFriendBean>,
        ServerToLocalDataByOne<AddFriendFromServerBean.ListBean, AddFriendBean> {
    @Override
    public List<AddFriendBean> moreTomore(List<AddFriendFromServerBean.ListBean> listBeen, List<AddFriendBean> addFriendBeen) {
        // A null server list returns the local list unchanged.
        if (listBeen != null) {
            for (AddFriendFromServerBean.ListBean bean : listBeen) {
                AddFriendBean addFriendBean = new AddFriendBean();
                oneToone(bean,addFriendBean);
                addFriendBeen.add(addFriendBean);
            }
        }
        return addFriendBeen;
    }

    @Override
    public AddFriendBean oneToone(AddFriendFromServerBean.ListBean bean, AddFriendBean addFriendBean) {
        // Only avatar, name, sex, id and student number are copied; add_status and the school
        // fields keep the bean's own values.
        addFriendBean.setHead_img(bean.getHead_img());
        addFriendBean.setName(bean.getName());
        addFriendBean.setSex(bean.getSex());
        addFriendBean.setStudent_id(bean.getId());
        addFriendBean.setStudent_no(bean.getStudent_no());
        return addFriendBean;
    }
}
