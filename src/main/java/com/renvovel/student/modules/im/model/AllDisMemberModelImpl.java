/*
 * Reads the discussion members not marked deleted from the local IM database, either all of them
 * or those matching a search text. The search variant posts its result to a Handler as message 1
 * instead of returning it. Both run synchronously on the calling thread.
 */
package com.renvovel.student.modules.im.model;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.modules.im.beans.DiscussionMemberBean;
import com.renvovel.student.utils.StringUtils;

import java.util.List;

public class AllDisMemberModelImpl implements IAllDisMemberModel {
    private DbUtils im_db;

    public AllDisMemberModelImpl(Context context){
        im_db = DBUtil.initIM_DB(context);
    }

    @Override
    public void loadDisMemberByText(int dis_id, String text, Handler handler) {
        Selector selector = Selector.from(DiscussionMemberBean.class);
        selector.where("dis_id","=",dis_id).and("del","=",0);
        if (!StringUtils.isEmpty(text)){
            // The "(" in the first column name and the expr(")") group the three LIKE tests:
            // dis_id = ? AND del = 0 AND (disMakeName LIKE … OR nickName LIKE … OR name LIKE …).
            // Without the grouping, the ORs would also match members of other discussions. A % or
            // _ in the text acts as a wildcard.
            selector.and("(disMakeName","like","%"+text+"%").or("nickName","like","%"+text+"%").or("name","like","%"+text+"%").expr(")");
        }
        List<DiscussionMemberBean> discussionBean;
        try {
            discussionBean = im_db.findAll(selector);
        } catch (DbException e) {
            // On a database error the handler still receives message 1, with a null list.
            discussionBean = null;
            e.printStackTrace();
        }

        Message message = handler.obtainMessage(1);
        message.obj = discussionBean;
        handler.sendMessage(message);
    }

    @Override
    public List<DiscussionMemberBean> loadAllDisMember(int dis_id) {
        Selector selector = Selector.from(DiscussionMemberBean.class);
        selector.where("dis_id","=",dis_id).and("del","=",0);
        List<DiscussionMemberBean> discussionBean = null;
        try {
            discussionBean = im_db.findAll(selector);
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Null when the query failed.
        return discussionBean;
    }
}
