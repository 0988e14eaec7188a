/*
 * Binds one blank of a fill-in question to a row that holds a numbered radio badge and an input
 * box. The adapter decides whether the row is editable or shows a graded answer. setData reads the
 * adapter's saved UserFillInBean list by adapter position, either to restore typed text or to
 * paint right or wrong styling. While editing, a focus listener and a TextWatcher post events on
 * the shared bus. On focus it posts FillInEditSoftEvent with the box's screen y. On every change
 * it posts PaintFillInAnswEvent with the question number, the blank position and the current text.
 * Emoji input is rolled back to the text saved just before the change.
 */
package com.renvovel.student.modules.practice.holder;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.lanlelix.adapter.BaseViewHolder;
import com.renvovel.student.R;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.FillInEditSoftEvent;
import com.renvovel.student.event.PaintFillInAnswEvent;
import com.renvovel.student.modules.practice.adapter.FillInOptionAdapter;
import com.renvovel.student.modules.practice.beans.FillInAnswer;
import com.renvovel.student.modules.practice.beans.ItemWrapper;
import com.renvovel.student.modules.practice.beans.UserFillInBean;
import com.renvovel.student.utils.StringUtils;
import com.renvovel.student.utils.Toast;

public class FillInOptionViewHolder extends BaseViewHolder<ItemWrapper<FillInAnswer.Item>> {

    public LinearLayout ll_option;
    public RadioButton rb_option;
    public EditText et_item;
    /**
     * Source of edit mode and of the saved per-blank answers read on each bind.
     */
    FillInOptionAdapter adapter;
    public int testIndex = 0;//试题题号


    //是否重置输入框文本
    private boolean resetText;
    //输入框中之前的文本
    private String inputAfterText;
    //光标位置
    private int cursorPos;
    //当前绑定的输入监听
    private TextWatcher textWatcher;

    /**
     * testIndex stays fixed for the holder's life and goes into every answer event. init runs
     * after super, so the views come from the layout inflated there.
     */
    public FillInOptionViewHolder(ViewGroup parent, @LayoutRes int layout, int testIndex, FillInOptionAdapter adapter) {
        super(parent, layout);
        this.testIndex = testIndex;
        this.adapter = adapter;
        init();
    }

    private void init() {
        rb_option = $(R.id.rb_option);
        ll_option = $(R.id.ll_option);
        et_item = $(R.id.et_item);
    }

    @Override
    public void setData(final ItemWrapper<FillInAnswer.Item> data) {
        super.setData(data);
        // The old watcher must come off before any setText below. Otherwise a recycled row's
        // watcher would fire for the new data and post an answer for the previous position. A
        // fresh watcher is added at the end of this method.
        if (textWatcher != null) {
            et_item.removeTextChangedListener(textWatcher);
        }
        // Captured once per bind and used by both listeners. Rebinding replaces both listeners, so
        // they never outlive the position they were built for.
        final int position = getAdapterPosition();
        // The badge number is one-based, so position 0 shows "1".
        rb_option.setText(String.valueOf(getAdapterPosition() + 1));
        //刚进入填空界面时
        rb_option.setBackgroundResource(R.drawable.practice_option_item_rb_selector);
        rb_option.setTextColor(Color.parseColor("#70CABE"));
        FillInAnswer.Item item = data.item;
        if (adapter.isCanEdit()) {
            et_item.setEnabled(true);
            setEditTextInput(et_item);
            // Clearing first keeps a recycled row from showing another blank's text. No watcher is
            // attached yet, so this posts nothing.
            et_item.setText("");
            rb_option.setChecked(false);
            if (adapter.getTextEd() != null && adapter.getTextEd().size() > 0) {
                // Indexed directly by position, so once the list is non-empty it must hold an
                // entry for every row. Only non-empty saved text checks the badge and turns its
                // number white.
                String content = adapter.getTextEd().get(position).textEd;
                if (!StringUtils.isEmpty(content)) {
                    et_item.setText(content);
                    et_item.setSelection(content.length());
                    rb_option.setChecked(true);
                    rb_option.setTextColor(getContext().getResources().getColor(android.R.color.white));
                }
            }
        } else {
            et_item.setEnabled(false);
            // TYPE_NULL together with setEnabled(false) keeps the keyboard from opening on review
            // rows.
            et_item.setInputType(InputType.TYPE_NULL);
            et_item.setBackgroundResource(R.drawable.et_underline_unselected);
            // Review mode: an empty saved answer shows the not-filled text. isRight alone picks
            // the text color and the badge style through rbState.
            if (adapter.getTextEd() != null && adapter.getTextEd().size() != 0) {
                UserFillInBean userFillInBean = adapter.getTextEd().get(position);
                if (StringUtils.isEmpty(userFillInBean.textEd)) {
                    et_item.setText("未填写答案");
                } else {
                    et_item.setText(StringUtils.replaceBlank(userFillInBean.textEd));
                }
                if (userFillInBean.isRight) {
                    et_item.setTextColor(ContextCompat.getColor(getContext(), R.color.test_item_option_bg));
                    rbState(rb_option, true);
                } else {
                    et_item.setTextColor(ContextCompat.getColor(getContext(), R.color.orange));
                    rbState(rb_option, false);
                }
            } else {
                //没有设置填空的提醒
                et_item.setText("未填写答案");
                et_item.setTextColor(ContextCompat.getColor(getContext(), R.color.orange));
                rbState(rb_option, false);
            }

        }
        et_item.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {//获取焦点
                    rb_option.setChecked(true);
                    rb_option.setTextColor(getContext().getResources().getColor(android.R.color.white));
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    // location[1] is the box's top y on screen. It is posted with the blank
                    // position, so subscribers know which box gained focus and where it sits.
                    BusProvider.getBusInstance().post(new FillInEditSoftEvent(location[1], position));
                } else {
                    // On losing focus, the badge stays checked and white only while the box still
                    // holds text.
                    if (StringUtils.isEmpty(et_item.getText().toString())) {
                        rb_option.setChecked(false);
                        rb_option.setTextColor(getContext().getResources().getColor(R.color.test_item_option_bg));
                    } else {
                        rb_option.setChecked(true);
                        rb_option.setTextColor(getContext().getResources().getColor(android.R.color.white));
                    }
                }
            }
        });

        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // resetText is true only while the watcher restores text itself. Skipping here
                // keeps inputAfterText at the text from before the emoji.
                if (resetText) {
                    return;
                }
                cursorPos = et_item.getSelectionEnd();
                // 这里用s.toString()而不直接用s是因为如果用s，
                // 那么，inputAfterText和s在内存中指向的是同一个地址，s改变了，
                // inputAfterText也就改变了，那么表情过滤就不起作用了
                inputAfterText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The first callback after a restore clears the flag and returns, so the restored
                // text is not inspected again.
                if (resetText) {
                    resetText = false;
                    return;
                }
                // 这里的s表示改变之后的整个字符串。
                // 表情符号的字符串长度为2
                if (count >= 2) {
                    // 新输入部分的结束位置
                    int end = cursorPos + count > s.length() ? s.length() : cursorPos + count;
                    // Example: cursorPos 3, count 2, s length 5 gives end 5, so s[3,5) is checked.
                    // If cursorPos + count passed the length, end would be clamped to it. The
                    // cursorPos < end test skips an empty range.
                    if (cursorPos < end && StringUtils.containsEmoji(s.subSequence(cursorPos, end).toString())) {
                        // The flag is set before setText because setText calls back into this
                        // watcher before returning.
                        resetText = true;
                        Toast.makeText(getContext(), "不支持输入Emoji表情符号", 0).show();
                        // 是表情符号就将文本还原为输入表情符号之前的内容
                        et_item.setText(inputAfterText);
                        CharSequence text = et_item.getText();

                        // 将光标移至文本末尾
                        if (text instanceof Spannable) {
                            Spannable spanText = (Spannable) text;
                            // Puts the cursor at the end of the restored text.
                            Selection.setSelection(spanText, text.length());
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Posts after every change, including a restore, with the whole current text. A
                // cleared box sends "".
                if (!StringUtils.isEmpty(s.toString())) {
                    BusProvider.getBusInstance().post(new PaintFillInAnswEvent(testIndex, position, s.toString()));
                } else {
                    BusProvider.getBusInstance().post(new PaintFillInAnswEvent(testIndex, position, ""));
                }
            }
        };
        et_item.addTextChangedListener(textWatcher);
    }

    /**
     * Text always turns white. A right answer is enlarged to 1.2 with the pressed background. A
     * wrong one is set back to 1.0, because a recycled badge may still carry the 1.2 scale.
     */
    private void rbState(RadioButton v, boolean isRight) {
        v.setTextColor(getContext().getResources().getColor(android.R.color.white));
        if (isRight) {
            v.setScaleY(1.2f);
            v.setScaleX(1.2f);
            v.setBackgroundResource(R.drawable.practice_option_item_pressed);
        } else {
            v.setScaleY(1.0f);
            v.setScaleX(1.0f);
            v.setBackgroundResource(R.drawable.practice_analysis_wrong);
        }
    }

    public void setEditTextInput(EditText et_inputLine) {
        // The first filter drops any inserted text made only of spaces, tabs or line breaks:
        // returning "" inserts nothing, and null keeps the input as typed. So " " is dropped but
        // "a " passes. The second filter caps the box at 20 characters.
        InputFilter[] filters = {
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        if (isEmpty(source.toString()))
                            return "";  // 重要，表示不输入
                        return null;
                    }
                },
                new InputFilter.LengthFilter(20)
        };                // 填充过滤方法
        et_inputLine.setFilters(filters);
    }

    /**
     * Returns true for the empty string and for strings made only of space, tab, CR and LF. Any
     * other character, including other Unicode spaces, counts as content.
     */
    public boolean isEmpty(String input) {
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }
}
