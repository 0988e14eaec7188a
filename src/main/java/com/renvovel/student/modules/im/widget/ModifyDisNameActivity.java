/*
 * Renames a discussion group, reusing the card-editing layout with its title and hint replaced in
 * code. The group id and current name come from the intent's "bundle" extra, and tapping ensure
 * POSTs a DiscussionRequest carrying the new topic. On response code 0 the cached group row takes
 * the new name, as does its message-list row when one exists. A ModifyDisNameEvent then carries
 * the updated group row and the screen closes. Empty input closes without a request.
 */
package com.renvovel.student.modules.im.widget;

import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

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
import com.renvovel.student.event.ModifyDisNameEvent;
import com.renvovel.student.modules.im.beans.DiscussionBean;
import com.renvovel.student.modules.im.beans.MessageListBean;
import com.renvovel.student.modules.im.vo.request.DiscussionRequest;
import com.renvovel.student.modules.im.vo.response.SetDisMarkNameResponse;
import com.renvovel.student.utils.JsonUtils;
import com.renvovel.student.utils.StringUtils;

public class ModifyDisNameActivity extends StudentBaseActivity {


    @Bind(R.id.al_main)
    AppBarLayout al_main;

    @Bind(R.id.et_modify)
    CustomeEditText et_modify;

    @Bind(R.id.toolbar_title)
    TextView toolbar_title;

    @Bind(R.id.text_detail)
    TextView text_detail;

    private int disId;
    private String disName;
    private DbUtils im_db;
    /**
     * The success callback reads this field rather than the editor, so the name saved locally is
     * the one that was sent.
     */
    private String dis_name_mofify;
    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        super.initData();
        im_db = DBUtil.initIM_DB(this);
        disId = getIntent().getBundleExtra("bundle").getInt("disId");
        disName = getIntent().getBundleExtra("bundle").getString("disName");
        // These labels replace the card wording because both screens inflate
        // activity_modify_dis_mark_name.
        toolbar_title.setText("群名称");
        text_detail.setText("请输入群名称");
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        et_modify.setText(disName);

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
        switch (view.getId()) {

            case R.id.rl_ensure://确定
               dealModify();

                break;
        }
    }

    private void dealModify() {
        dis_name_mofify = et_modify.getText().toString();
        if(!StringUtils.isEmpty(dis_name_mofify))
        {
            showProgress("正在处理中...请稍后");

            // The request carries the group id, the new topic, the logged-in user id as a string
            // in uids, and fixed is_open 1 and is_classroom 0 values.
            DiscussionRequest discussionRequest=new DiscussionRequest();
            discussionRequest.disc_id=disId;
            discussionRequest.topic=dis_name_mofify;
            discussionRequest.uids=AppContext.getLoginUserId()+"";
            discussionRequest.is_open=1;
            discussionRequest.is_classroom=0;

            // This rename goes out as a POST, while the card change uses GET.
            OkHttpNetCenter.getInstance().post(URLs.SETDISCUSSION,discussionRequest,
                    new TransactionOkHttpStringHandler(new TransactionListener(){

                        @Override
                        public void onSuccess(String result) {
                            super.onSuccess(result);
                            hideProgress();
                            // Only code and msg are read, so the card response type serves here
                            // too.
                            final SetDisMarkNameResponse setDisMarkNameResponse= JsonUtils.deserialize(result,SetDisMarkNameResponse.class);
                            if(setDisMarkNameResponse.code==0)
                            {
                                try {
                                    // The group row key is "userId_disId". For example, user 345
                                    // and group 12 give "345_12".
                                    DiscussionBean discussionBean = im_db.findById(DiscussionBean.class,AppContext.getLoginUserId()+"_"+disId);
                                    // The new name is set only in memory here. It is saved after
                                    // the message-list row.
                                    discussionBean.dis_name=dis_name_mofify;

                                    //更新消息列表名称
                                    MessageListBean messageListBean = im_db.findById(MessageListBean.class,
                                            AppContext.getLoginUserId()+"_"+discussionBean.dis_id+"_1");
                                    // The message-list key appends "_1" to the user and group ids,
                                    // giving "345_12_1" in the example above. Without that row,
                                    // only the group row changes.
                                    if(messageListBean!=null)
                                    {
                                        messageListBean.mark_name=dis_name_mofify;//更新名称
                                        im_db.saveOrUpdate(messageListBean);
                                    }

                                    // The group row is written after the message-list row. If this
                                    // write throws, the list row already holds the new name, the
                                    // failure toast shows and the screen stays open.
                                    im_db.saveOrUpdate(discussionBean);
                                    showToast("修改群名称成功");
                                    // The event carries the whole updated group row, not just the
                                    // new name.
                                    sendEvent(new ModifyDisNameEvent(discussionBean));
                                    finish();
                                } catch (DbException e) {
                                    e.printStackTrace();
                                    showToast("修改群名称失败");
                                }

                            }else {
                                // A non-zero code shows the server's msg and leaves the screen
                                // open.
                                showToast(setDisMarkNameResponse.msg);
                            }

                        }

                        @Override
                        public void onFailure(NetWorkException e) {
                            hideProgress();
                            showToast("修改群名片失败");
                        }
                    }));


        }else {
            // Empty input closes the screen with the old name unchanged.
            finish();
        }
    }

}
