/*
 * Loads and stores discussion data for a discussion detail view, passing most calls straight to
 * IDiscussionDetailModel. Member lists arrive in one of two ways. loadDisMemberSync returns them
 * directly. loadDisMember hands the model mHandler, and a message with what equal to 1 later
 * carries the member list to the view. Network requests for the discussion detail, and for
 * deleting and leaving a discussion, deserialize the JSON reply into a response object for the
 * view.
 */
package com.renvovel.student.modules.im.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.im.beans.DiscussionBean;
import com.renvovel.student.modules.im.beans.DiscussionMemberBean;
import com.renvovel.student.modules.im.model.DiscussionDetailModelImpl;
import com.renvovel.student.modules.im.model.IDiscussionDetailModel;
import com.renvovel.student.modules.im.view.IDiscussionDetailView;
import com.renvovel.student.modules.im.vo.request.DeleteAndExitDisRequest;
import com.renvovel.student.modules.im.vo.request.GetDiscussionDetailRequest;
import com.renvovel.student.modules.im.vo.response.DeleteAndExitDisResponse;
import com.renvovel.student.modules.im.vo.response.GetDiscussionDetailResponse;
import com.renvovel.student.utils.JsonUtils;

import java.util.List;

public class DiscussionDetailPresenterImpl extends BasePresenter<IDiscussionDetailView> implements IDiscussionDetailPresenter {
    private IDiscussionDetailModel iDiscussionDetailModel;

    /**
     * The handler is built with the no-argument Handler constructor, so it binds to the looper of
     * the thread that creates the presenter, and loadDidMemberCallback runs on that thread. The
     * presenter must therefore be created on a thread that has a looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // When what is 1, obj must be a List of DiscussionMemberBean because the cast
                    // is unchecked. Messages with any other what value are ignored.
                    List<DiscussionMemberBean> discussionMemberBeen= (List<DiscussionMemberBean>)msg.obj;
                    mView.loadDidMemberCallback(discussionMemberBeen);
                    break;
            }
        }
    };

    public DiscussionDetailPresenterImpl(IDiscussionDetailView view) {
        super(view);
    }

    @Override
    public void initModel() {
        // The view is cast to Context, so the view given to the constructor has to be a Context or
        // this line throws ClassCastException.
        iDiscussionDetailModel = new DiscussionDetailModelImpl((Context) mView);
    }

    @Override
    public List<DiscussionMemberBean> loadDisMemberById(int isFirstInTime) {
        return null;
    }

    @Override
    public void loadDisMember(int disId, int pageSize, boolean isStartPage, boolean isUpData) {
        iDiscussionDetailModel.loadDisMember(disId, pageSize, mHandler, isStartPage,isUpData);
    }

    @Override
    public List<DiscussionMemberBean> loadDisMemberSync(int disId) {
        return iDiscussionDetailModel.loadDisMemberById(disId);
    }

    @Override
    public DiscussionBean loadDisById(String disId) {
        return iDiscussionDetailModel.loadDisById(disId);
    }

    @Override
    public void getDiscussionDetail(GetDiscussionDetailRequest getDiscussionDetailRequest) {
        // Only success is overridden here, so a failure goes to the base listener alone and the
        // view gets no call.
        iDiscussionDetailModel.getDiscussionDetail(getDiscussionDetailRequest, new TransactionListener() {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                mView.getDiscussionDetailCallback(JsonUtils.deserialize(json, GetDiscussionDetailResponse.class));
            }
        });
    }

    @Override
    public void saveOrUpdateDiscussionBean(DiscussionBean discussionBean) {
        iDiscussionDetailModel.saveOrUpdateDiscussionBean(discussionBean);
    }

    @Override
    public void saveOrUpdateDisMembers(List<DiscussionMemberBean> discussionMemberBeans) {
        iDiscussionDetailModel.saveOrUpdateDisMembers(discussionMemberBeans);
    }

    @Override
    public void deleteAndExitDis(DeleteAndExitDisRequest deleteAndExitDisRequest) {
        iDiscussionDetailModel.deleteAndExitDis(deleteAndExitDisRequest, new TransactionListener() {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                mView.deleteAndExitDis(JsonUtils.deserialize(json, DeleteAndExitDisResponse.class));
            }
        });
    }
}
