/*
 * Lets the user edit either their name or their student number on one screen, chosen by an integer
 * "flag" in the launching intent's "bundle" extra. initData must run before initView and
 * initEvent, because it sets flag and the length limit those two read. A text watcher caps input
 * live, the confirm tap rejects blank text and sends a ModifyInfo request through the presenter,
 * and modifyCallback applies the server's answer to mLoginInfo.
 */
package com.renvovel.student.modules.personal.widget;

import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.views.CustomeEditText;
import com.renvovel.student.event.ModifyNameEvent;
import com.renvovel.student.event.ModifyStudentNoEvent;
import com.renvovel.student.modules.personal.presenter.IModifyInfoPresenter;
import com.renvovel.student.modules.personal.presenter.ModifyInfoPresenterImpl;
import com.renvovel.student.modules.personal.view.IModifyInfoView;
import com.renvovel.student.modules.personal.vo.request.ModifyInfo;
import com.renvovel.student.modules.personal.vo.response.ModifyInfoResponse;
import com.renvovel.student.utils.SimpleTextWatcher;

public class ModifyNameActivity extends StudentBaseActivity implements IModifyInfoView, CustomeEditText.OnClearCallback {

    /**
     * Mode values expected in the "flag" extra. Any other value leaves the title, hint and limit
     * at their defaults, and the confirm tap then sends nothing.
     */
    private static final int NAME = 1;
    private static final int STUDENT_NO = 2;

    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.et_modify)
    CustomeEditText et_modify;
    @Bind(R.id.tv_ensure)
    TextView tv_ensure;
    @Bind(R.id.tv_count)
    TextView tv_count;

    /**
     * Character limit for the edit field: 16 in name mode and 32 in student-number mode. It is set
     * in initData and shown in tv_count as count/limit.
     */
    private int MAX_TEXT_LENGTH = 16;

    private int flag;
    private IModifyInfoPresenter iModifyInfoPresenter;

    @Override
    public void onClear() {

    }

    @Override
    protected void initEvent() {
        et_modify.setOnClearCallback(this);
        tv_count.setText("0/" + MAX_TEXT_LENGTH);

        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = et_modify.getText().toString();

                // Strips all whitespace only for this test, so input of three spaces counts as
                // empty, while the text that is sent keeps its spaces.
                if (content.replaceAll("\\s", "").length() == 0) {
                    showToast("输入的内容不能为空");
                    return;
                }

                switch (flag) {
                    case NAME:
                        // parseInt throws NumberFormatException if uid is not a decimal integer.
                        // The second argument is 1 for a name change and 5 for a student number.
                        iModifyInfoPresenter.modify(new ModifyInfo(Integer.parseInt(mLoginInfo.uid), 1, content));
                        break;
                    case STUDENT_NO:
                        iModifyInfoPresenter.modify(new ModifyInfo(Integer.parseInt(mLoginInfo.uid), 5, content));
                        break;
                }
            }
        });

        et_modify.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Editable editable = et_modify.getText();
                int len = editable.length();

                // For example, pasting 20 characters with the cursor at 20 and a limit of 16 cuts
                // the text to its first 16 characters and moves the cursor to 16.
                if (len > MAX_TEXT_LENGTH) {
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String newStr = editable.toString().substring(0, MAX_TEXT_LENGTH);
                    // setText runs this listener again with the shortened text, which then takes
                    // the else branch. It also replaces the Editable, so the text is fetched again
                    // before the selection is set.
                    et_modify.setText(newStr);
                    editable = et_modify.getText();

                    int newLen = editable.length();
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    Selection.setSelection(editable, selEndIndex);

                    tv_count.setText(MAX_TEXT_LENGTH + "/" + MAX_TEXT_LENGTH);

                    showToast("已经达到可输入字数上限");

                } else {
                    tv_count.setText(s.length() + "/" + MAX_TEXT_LENGTH);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        flag = getIntent().getBundleExtra("bundle").getInt("flag");
        switch (flag) {
            case NAME:
                MAX_TEXT_LENGTH = 16;
                break;
            case STUDENT_NO:
                MAX_TEXT_LENGTH = 32;
                break;
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_modify_name);
    }

    @Override
    public void initPresenter() {
        iModifyInfoPresenter = new ModifyInfoPresenterImpl(this);
    }

    @Override
    protected void initView() {
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));

        switch (flag) {
            case NAME:
                toolbar_title.setText(getResources().getString(R.string.modify_name));
                et_modify.setHint(getResources().getString(R.string.name_hint));
                break;
            case STUDENT_NO:
                toolbar_title.setText(getResources().getString(R.string.bound_stu_number));
                et_modify.setHint(getResources().getString(R.string.bound_stu_number_hint));
                break;
        }

        super.initView();
    }

    @Override
    public void modifyCallback(ModifyInfoResponse response) {
        if (response.code == 0) {
            // Reads the field again when the reply arrives rather than keeping the submitted
            // value, then stores it under the field the current mode edits.
            String content = et_modify.getText().toString();
            switch (flag) {
                case NAME:
                    mLoginInfo.name = content;
                    sendEvent(new ModifyNameEvent(content));
                    break;
                case STUDENT_NO:
                    mLoginInfo.student_no = content;
                    // In student-number mode the reply also carries the room, name and teacher
                    // fields tied to that number; these replace the cached values before the event
                    // is posted.
                    mLoginInfo.room_id = String.valueOf(response.data.room_id);
                    mLoginInfo.room_name = response.data.room_name;
                    mLoginInfo.name = response.data.name;
                    mLoginInfo.admin_id = response.data.admin_id;
                    mLoginInfo.teacher_name = response.data.teacher_name;
                    mLoginInfo.art_admin_id = response.data.art_admin_id;
                    mLoginInfo.art_teacher_name = response.data.art_teacher_name;

                    AppContext.getInstance().updateLoginInfo(mLoginInfo);

                    sendEvent(new ModifyStudentNoEvent(content, response.data.room_id, response.data.room_name, response.data.name, response.data.teacher_name));
                    break;
            }

            AppContext.getInstance().updateLoginInfo(mLoginInfo);
            finish();
        } else {
            // On a nonzero code the screen stays open and shows the server's message, so the user
            // can edit and retry.
            showToast(response.msg);
        }
    }
}
