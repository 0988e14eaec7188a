/*
 * Screen where a logged-in user types free-text feedback and sends it. initEvent installs a text
 * watcher that caps the input at MAX_TEXT_LENGTH characters and keeps the counter label in step,
 * plus a click handler on the done label that builds a FeedbackRequest and passes it to the
 * presenter made in initPresenter. The presenter answers through submitFeedbackCallback, which
 * shows a success toast and closes the screen. initView colours the app bar and fills the device
 * and version line.
 */
package com.renvovel.student.modules.personal.widget;

import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.modules.personal.presenter.FeedbackPresenterImpl;
import com.renvovel.student.modules.personal.presenter.IFeedbackPresenter;
import com.renvovel.student.modules.personal.view.IFeedbackView;
import com.renvovel.student.modules.personal.vo.request.FeedbackRequest;
import com.renvovel.student.modules.personal.vo.response.FeedbackResponse;
import com.renvovel.student.utils.SimpleTextWatcher;
import com.renvovel.student.utils.TDevice;
import com.fenbevel.utils.MyLogUtil;

public class FeedbackActivity extends StudentBaseActivity implements IFeedbackView {

    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.tv_count)
    TextView tv_count;
    @Bind(R.id.tv_done)
    TextView tv_done;
    @Bind(R.id.tv_version)
    TextView tv_version;

    private IFeedbackPresenter iFeedbackPresenter;
    /**
     * The limit is also written out literally in the counter texts "100/100" and "/100", so
     * changing it needs those strings changed too.
     */
    private static final int MAX_TEXT_LENGTH = 100;

    @Override
    protected void initEvent() {
        et_content.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                MyLogUtil.e(TAG, "onTextChanged: \ns:"+s+"start:"+start+"before:"+before+"count:"+count);
                //计算输入的字数
                Editable editable = et_content.getText();
                int len = editable.length();
                // Example: pasting so the text reaches 105 characters with the cursor at 105 cuts
                // it to the first 100 and moves the cursor back to 100, while a cursor at 40 stays
                // at 40. The setText call re-enters this watcher with length 100, which takes the
                // else branch before this branch sets the counter.
                if(len>MAX_TEXT_LENGTH){
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    String newStr = str.substring(0,MAX_TEXT_LENGTH);
                    et_content.setText(newStr);
                    editable = et_content.getText();
                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if(selEndIndex > newLen)
                    {
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);
                    tv_count.setText("100/100");
                    showToast("已经达到可输入字数上限");
                }else{
                    // s is the current full text, so the counter runs from 0/100 to 100/100.
                    tv_count.setText(s.length()+"/100");
                }
            }
        });
        tv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(et_content.getText().toString().length()!=0){
                    // The uid from the inherited login info is parsed as an int, so it must hold a
                    // decimal number; the SDK level and app version name are sent along with the
                    // text.
                    iFeedbackPresenter.submitFeedback(new FeedbackRequest(2,et_content.getText().toString(), Integer.parseInt(mLoginInfo.uid), TDevice.getSDK(),TDevice.getVersionName()));
                }else{
                    showToast("请填写反馈内容");
                }
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_feedback);
    }

    @Override
    public void initPresenter() {
        iFeedbackPresenter = new FeedbackPresenterImpl(this);
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this,R.color.colorBackground));
        tv_version.setText("设备："+"Android系统"+"     客户端版本："+"v"+ TDevice.getVersionName());
    }

    @Override
    public void submitFeedbackCallback(FeedbackResponse feedbackResponse) {
        showToast("提交成功");
        finish();
    }
}
