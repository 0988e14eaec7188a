/*
 * Backs discussion details with reads and writes on the local IM database, plus two network calls
 * through BaseModel. Discussions and members are cached with the saveOrUpdate methods and read
 * back by id, and members whose del is not 0 are never returned. Detail and exit responses arrive
 * at the TransactionListener. Each database error is only printed, so callers see null, no message
 * or no effect instead of an exception.
 */
package com.renvovel.student.modules.im.model;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.im.beans.DiscussionBean;
import com.renvovel.student.modules.im.beans.DiscussionMemberBean;
import com.renvovel.student.modules.im.vo.request.DeleteAndExitDisRequest;
import com.renvovel.student.modules.im.vo.request.GetDiscussionDetailRequest;

import java.util.List;

public class DiscussionDetailModelImpl extends BaseModel implements IDiscussionDetailModel {
    private DbUtils im_db;

    public DiscussionDetailModelImpl(Context context){
        im_db = DBUtil.initIM_DB(context);
    }
    @Override
    public void loadDisMember(int dis_id, int uuid, Handler handler, boolean isRefresh, boolean isLoadMore ) {
            Selector selector = Selector.from(DiscussionMemberBean.class);
            // Narrows the result to the rows of one member, uuid, within the discussion.
            selector.where("dis_id","=",dis_id).and("del","=", 0).and("uuid", "=", uuid);
            List<DiscussionMemberBean> discussionBean = null;
            try {
                discussionBean = im_db.findAll(selector);
                // Message 1 is sent only when the query succeeds; on a DbException the handler
                // receives nothing.
                Message message = handler.obtainMessage(1);
                message.obj = discussionBean;
                handler.sendMessage(message);
            } catch (DbException e) {
                e.printStackTrace();
            }
    }

    @Override
    public DiscussionBean loadDisById(String disId) {
        // Null both when no discussion has this id and when the lookup fails.
        DiscussionBean discussionBean = null;
        try {
            discussionBean= im_db.findById(DiscussionBean.class, disId);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return discussionBean;
    }

    @Override
    public List<DiscussionMemberBean> loadDisMemberById(int disId) {
        Selector selector = Selector.from(DiscussionMemberBean.class);
        // Same filter as loadDisMember but without uuid, so every non-deleted member is returned.
        selector.where("dis_id","=",disId ).and("del","=", 0);
        List<DiscussionMemberBean> discussionBean = null;
        try {
            discussionBean = im_db.findAll(selector);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return discussionBean;
    }

    @Override
    public void getDiscussionDetail(GetDiscussionDetailRequest getDiscussionDetailRequest, TransactionListener transactionListener) {
        get(URLs.GETDISCUSSIONDETAIL, getDiscussionDetailRequest, transactionListener);
    }

    @Override
    public void saveOrUpdateDiscussionBean(DiscussionBean discussionBean) {
        try {
            im_db.saveOrUpdate(discussionBean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void saveOrUpdateDisMembers(List<DiscussionMemberBean> discussionMemberBeans) {
        try {
            // Writes the whole list in one call; a failure is printed and not reported back.
            im_db.saveOrUpdateAll(discussionMemberBeans);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteAndExitDis(DeleteAndExitDisRequest deleteDisMemberRequest, TransactionListener transactionListener) {
        get(URLs.EXITDISCUSSION, deleteDisMemberRequest, transactionListener);
    }
}
