/*
 * Pairs one answer option's text with the TextView that shows it and its index; the fields are
 * package-visible and start as null, null and 0 until set.
 */
package com.renvovel.student.modules.pk.bean;

import android.widget.TextView;

public class AnswerOptionBean {
    String answerOption;
    TextView optionView;
    int index;

    public void setAnswerOption(String answerOption) {

        this.answerOption = answerOption;
    }

    public String getAnswerOption() {
        return answerOption;
    }

    public TextView getOptionView() {
        return optionView;
    }

    public void setOptionView(TextView optionView) {
        this.optionView = optionView;
    }


    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
