/*
 * Lets the logged-in user change their card name inside a discussion group. initData opens the IM
 * database and reads the group id and current card from the intent's "bundle" extra, and initView
 * puts that card in the editor. Tapping ensure sends the new text with the group id and user id as
 * a GET request. On response code 0 the screen stores the server time as the user's last-update
 * row, updates the cached member row, posts a ModifyDisMarkNameEvent and closes. Empty input
 * closes the screen without a request.
 */
package com.renvovel.student.modules.im.widget;

import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.OkHttpNetCenter;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.TransactionOkHttpStringHandler;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.common.views.CustomeEditText;
import com.renvovel.student.event.ModifyDisMarkNameEvent;
import com.renvovel.student.modules.im.beans.DiscussionLastUpdateBean;
import com.renvovel.student.modules.im.beans.DiscussionMemberBean;
import com.renvovel.student.modules.im.vo.request.SetDisMarkNameRequest;
import com.renvovel.student.modules.im.vo.response.SetDisMarkNameResponse;
import com.renvovel.student.utils.JsonUtils;
import com.renvovel.student.utils.StringUtils;

/**
 * 修改群名片
 */
public class ModifyDisMarkNameActivity extends StudentBaseActivity {


    @Bind(R.id.al_main)
    AppBarLayout al_main;

    @Bind(R.id.et_modify)
    CustomeEditText et_modify;
    /**
     * Discussion id from the intent. It goes into the request and into the member row key.
     */
    private int disId;
    /**
     * Card passed in by the caller. initView calls length() on it, so the bundle must carry a
     * non-null value.
     */
    private String disMarkName;
    private DbUtils im_db;
    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        super.initData();
        // The database handle is opened here so the success callback can write to it later.
        im_db = DBUtil.initIM_DB(this);
        disId = getIntent().getBundleExtra("bundle").getInt("disId");
        disMarkName = getIntent().getBundleExtra("bundle").getString("disMarkName");
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        et_modify.setText(disMarkName);

        et_modify.setSelection(disMarkName.length());//将光标移至文字末尾

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_modify_dis_mark_name);
    }

    @Override
    public void initPresenter() {

    }


    @OnClick({ R.id.rl_ensure})
    public void click(View view) {
        // Only the ensure row is bound to click, so the switch has a single case.
        switch (view.getId()) {

            case R.id.rl_ensure://确定
               dealModify();
                break;
        }
    }

    private void dealModify() {
        final String content = et_modify.getText().toString();
        // Text that StringUtils.isEmpty accepts skips the request and falls through to the else
        // branch below.
        if(!StringUtils.isEmpty(content))
        {
            // The progress dialog stays up until onSuccess or onFailure hides it.
            showProgress("正在处理中...请稍后");
            OkHttpNetCenter.getInstance().get(URLs.SETDISCUSSIONUSER,new SetDisMarkNameRequest(disId,
                    AppContext.getLoginUserId(),content),
                    new TransactionOkHttpStringHandler(new TransactionListener(){

                        @Override
                        public void onSuccess(String result) {
                            super.onSuccess(result);
                            // Hiding first means that a non-zero code or a database error does not
                            // leave the dialog showing.
                            hideProgress();
                            final SetDisMarkNameResponse setDisMarkNameResponse= JsonUtils.deserialize(result,SetDisMarkNameResponse.class);
                            // Code 0 is success. Any other code shows the server's msg and keeps
                            // the screen open for another try.
                            if(setDisMarkNameResponse.code==0)
                            {
                                showToast("修改群名片成功");
                                try {
                                    DiscussionLastUpdateBean discussionLastUpdateBean = new DiscussionLastUpdateBean();
                                    // The last-update row is keyed by the logged-in user id, so
                                    // saveOrUpdate replaces that user's single row each time.
                                    discussionLastUpdateBean.id=AppContext.getLoginUserId();
                                    // The server's numeric time is stored as text in the
                                    // last-update row.
                                    discussionLastUpdateBean.lastUpdateTime = String.valueOf(setDisMarkNameResponse.data.time);
                                    im_db.saveOrUpdate(discussionLastUpdateBean);//更新最后变更时间

                                    // The member key is "disId_userId", group first (group 12,
                                    // user 345 gives "12_345"). The group row in
                                    // ModifyDisNameActivity uses the reverse order.
                                    // Without a cached member row only the server keeps the new card.
                                    DiscussionMemberBean discussionMemberBean=im_db.findById(DiscussionMemberBean.class,disId+"_"+AppContext.getLoginUserId());
                                    if(discussionMemberBean!=null)
                                    {
                                        discussionMemberBean.disMakeName=content;
                                        im_db.saveOrUpdate(discussionMemberBean);//更新本地
                                    }
                                    // The event and finish run only after the local writes; a
                                    // DbException skips them and the screen stays open.
                                    sendEvent(new ModifyDisMarkNameEvent(content));//发送修改群名片成功event
                                    finish();
                                } catch (DbException e) {
                                    e.printStackTrace();
                                }

                            }else {
                                showToast(setDisMarkNameResponse.msg);
                            }

                        }

                        @Override
                        public void onFailure(NetWorkException e) {
                            // A network failure hides the dialog and shows a fixed message, and
                            // the screen stays open.
                            hideProgress();
                            showToast("修改群名片失败");
                        }
                    }));


        }else {
            // Empty input is taken as "no change" and simply closes the screen.
            finish();
        }
    }

}
