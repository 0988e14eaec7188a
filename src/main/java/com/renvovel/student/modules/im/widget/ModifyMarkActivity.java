/*
 * Edits the remark name the logged-in user keeps for a friend, with a 16-character cap and a live
 * counter. initData reads the friend id and current remark from the intent's "bundle" extra and
 * opens the IM database. initView fills the editor, and initEvent wires the cap, the counter and
 * the ensure button. The ensure button hands a ModifyMarkRequest to the presenter, which answers
 * through modifyMarkNameCallback. On code 0 the friend row and any matching message-list row take
 * the new remark, a ModifyMarkEvent is posted and the screen closes.
 */
package com.renvovel.student.modules.im.widget;

import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.common.views.CustomeEditText;
import com.renvovel.student.event.ModifyMarkEvent;
import com.renvovel.student.modules.im.beans.FriendsBean;
import com.renvovel.student.modules.im.beans.MessageListBean;
import com.renvovel.student.modules.im.presenter.IModifyMarkPresenter;
import com.renvovel.student.modules.im.presenter.ModifyMarkPresenterImpl;
import com.renvovel.student.modules.im.view.IModifyMarkView;
import com.renvovel.student.modules.im.vo.request.ModifyMarkRequest;
import com.renvovel.student.modules.im.vo.response.ModifyMarkResponse;
import com.renvovel.student.utils.SimpleTextWatcher;
import com.renvovel.student.utils.StringUtils;

/**
 * 修改备注
 */

public class ModifyMarkActivity extends StudentBaseActivity implements CustomeEditText.OnClearCallback,IModifyMarkView {


    @Bind(R.id.al_main)
    AppBarLayout al_main;
    /**
     * This is the cap on the remark length. The counter shows the current length over it, as in
     * "5/16".
     */
    private static final int MAX_TEXT_LENGTH=16;

    @Bind(R.id.et_modify)
    CustomeEditText et_modify;

    @Bind(R.id.tv_ensure)
    TextView tv_ensure;

    @Bind(R.id.tv_count)
    TextView tv_count;


    /**
     * The friend id arrives as text. It is parsed to an int for the request and used as text in
     * database lookups.
     */
    private String fid;
    private String mark_name;
    private IModifyMarkPresenter iModifyMarkPresenter;
    private DbUtils imDB;

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this,R.color.colorBackground));

        // The editor is focused and filled only when a remark exists. Otherwise it starts empty
        // and the counter keeps its layout text until the first edit.
        if(!StringUtils.isEmpty(mark_name))
        {
            et_modify.requestFocus();
            et_modify.setText(mark_name);
            et_modify.setSelection(mark_name.length());//将光标移至文字末尾
        }

    }

    @Override
    protected void initEvent() {
        et_modify.setOnClearCallback(this);

        et_modify.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Editable editable = et_modify.getText();
                int len = editable.length();

                // Suppose a paste makes 20 characters with the cursor at 20. The text is cut to
                // the first 16, the cursor is clamped to 16 and the counter reads "16/16". The
                // setText call re-enters this watcher with length 16, which takes the else branch.
                if (len > MAX_TEXT_LENGTH)
                {
                    // The cursor position is saved before setText resets it, so the cursor can be
                    // restored afterwards.
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    String newStr = str.substring(0, MAX_TEXT_LENGTH);

                    et_modify.setText(newStr);
                    editable = et_modify.getText();

                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > newLen)
                    {
                        // A cursor that sat in the cut-off tail moves to the new end of the text.
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);

                    tv_count.setText(MAX_TEXT_LENGTH+"/"+MAX_TEXT_LENGTH);

                    ModifyMarkActivity.this.showToast("已经达到可输入字数上限");


                }else{
                    // Under the cap, the counter shows the current length, for example "7/16".
                    tv_count.setText(s.length()+"/"+MAX_TEXT_LENGTH);
                }
            }
        });

        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All whitespace is stripped only for this check, so "  " is rejected. Text that
                // passes is sent with its spaces kept.
                if (et_modify.getText().toString().replaceAll("\\s", "").length()!=0) {
                    iModifyMarkPresenter.modifyMark(new ModifyMarkRequest(Integer.parseInt(fid),AppContext.getLoginUserId(),et_modify.getText().toString()));
                }else {
                    ModifyMarkActivity.this.showToast("输入的内容不能为空");
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        fid=getIntent().getBundleExtra("bundle").getString("fid");
        mark_name=getIntent().getBundleExtra("bundle").getString("mark_name");

        imDB = DBUtil.initIM_DB(this);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_modify_mark);
    }

    @Override
    public void initPresenter() {
        // The presenter gets this activity as its view and reports the server result through
        // modifyMarkNameCallback.
        iModifyMarkPresenter=new ModifyMarkPresenterImpl(this);
    }

    @Override
    public void onClear() {

    }

    @Override
    public void modifyMarkNameCallback(ModifyMarkResponse modifyMarkResponse) {
        if(modifyMarkResponse.code==0)
        {
            try {
                showToast("修改备注名成功");
                // The friend row is the first one whose friend_id equals fid.
                Selector selector = Selector.from(FriendsBean.class);
                selector.where("friend_id","=",fid);
                FriendsBean friendsBean =imDB.findFirst(selector);
                friendsBean.setMark_name(et_modify.getText().toString());//更新好友表
                // Only the mark_name column is written, so the friend row's other cached columns
                // are left as they are.
                imDB.update(friendsBean,"mark_name");

                // The message-list key joins the friend row's getUserID value, fid and "_0". For
                // example, 345 and "67" give "345_67_0". The discussion screens use "_1" instead.
                MessageListBean messageListBean = imDB.findById(MessageListBean.class,friendsBean.getUserID()+"_"+fid+"_0");

                if(messageListBean!=null)
                {
                    messageListBean.mark_name=et_modify.getText().toString();
                    // As with the friend row, only mark_name is updated, and a missing
                    // message-list row is skipped.
                    imDB.update(messageListBean,"mark_name");
                }

            } catch (DbException e) {
                e.printStackTrace();
            }
            // The event and finish follow the local writes; after a DbException both still run.
            sendEvent(new ModifyMarkEvent(et_modify.getText().toString()));

            finish();

        }else {
            // A non-zero code shows a fixed failure message and keeps the screen open.
            showToast("修改备注名失败");
        }

    }
}
