/*
 * Feedback form shown as a tab inside HelpWebActivity, with the same input cap and submit flow as
 * FeedbackActivity. initData reads the login info from the app database and creates the presenter,
 * and the done handler installed by initEvent relies on both. Typing runs through a watcher that
 * trims text beyond MAX_TEXT_LENGTH and updates the counter. A successful submission arrives in
 * submitFeedbackCallback, which only shows a toast and leaves the fragment in place.
 */
package com.renvovel.student.modules.personal.widget;

import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseFragment;
import com.renvovel.student.modules.login.beans.LoginInfo;
import com.renvovel.student.modules.personal.presenter.FeedbackPresenterImpl;
import com.renvovel.student.modules.personal.presenter.IFeedbackPresenter;
import com.renvovel.student.modules.personal.view.IFeedbackView;
import com.renvovel.student.modules.personal.vo.request.FeedbackRequest;
import com.renvovel.student.modules.personal.vo.response.FeedbackResponse;
import com.renvovel.student.utils.SimpleTextWatcher;
import com.renvovel.student.utils.TDevice;
import com.fenbevel.utils.MyLogUtil;

public class FeedbackFragment extends StudentBaseFragment implements IFeedbackView {

    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.tv_count)
    TextView tv_count;
    @Bind(R.id.tv_done)
    TextView tv_done;
    @Bind(R.id.tv_version)
    TextView tv_version;

    private LoginInfo mLoginInfo;
    private IFeedbackPresenter iFeedbackPresenter;
    private static final int MAX_TEXT_LENGTH = 100;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_feed_back;
    }

    @Override
    public void initData() {

        // Must be set before the done label is clicked, since the click handler parses
        // mLoginInfo.uid.
        mLoginInfo = AppContext.getInstance().getLoginInfoFromDb();
        iFeedbackPresenter = new FeedbackPresenterImpl(this);
    }

    @Override
    public void initView() {
        // Unlike FeedbackActivity, the version part goes on a second line.
        tv_version.setText("设备："+"Android系统"+"     \n版本："+"v"+ TDevice.getVersionName());
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void initEvent() {
        et_content.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                MyLogUtil.e(TAG, "onTextChanged: \ns:"+s+"start:"+start+"before:"+before+"count:"+count);
                //计算输入的字数
                Editable editable = et_content.getText();
                int len = editable.length();
                // Same trimming as FeedbackActivity: for example 103 characters become the first
                // 100, and a cursor past 100 is clamped to 100. The nested setText call fires this
                // watcher again with length 100, landing in the else branch.
                if (len>MAX_TEXT_LENGTH) {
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
                    // s is the current full text, so this shows 0/100 up to 100/100.
                    tv_count.setText(s.length()+"/100");
                }
            }
        });

        tv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty editor only shows a hint toast; whitespace-only text counts as
                // non-empty and is sent.
                if(et_content.getText().toString().length()!=0){
                    iFeedbackPresenter.submitFeedback(new FeedbackRequest(2,et_content.getText().toString(),Integer.parseInt(mLoginInfo.uid),TDevice.getSDK(),TDevice.getVersionName()));
                }else {
                    showToast("请填写反馈内容");
                }
            }
        });

    }

    @Override
    public void submitFeedbackCallback(FeedbackResponse feedbackResponse) {
        showToast("提交成功");
    }
}
