/*
 * Feeds FillInAnswer.Item wrappers to a RecyclerArrayAdapter and builds a FillInOptionViewHolder
 * for each row. Each holder receives the question index and this adapter, so it can reach the edit
 * flag and the UserFillInBean list stored here.
 */
package com.renvovel.student.modules.practice.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.practice.beans.FillInAnswer;
import com.renvovel.student.modules.practice.beans.ItemWrapper;
import com.renvovel.student.modules.practice.beans.UserFillInBean;
import com.renvovel.student.modules.practice.holder.FillInOptionViewHolder;

import java.util.List;

public class FillInOptionAdapter extends RecyclerArrayAdapter<ItemWrapper<FillInAnswer.Item>> {

    private FillInOptionViewHolder fillInOptionViewHolder;
    private int testIndex;
    /**
     * Defaults to false until setCanEdit is called.
     */
    private boolean canEdit;
    /**
     * The constructor does not set this list, so it stays null until setTextEd is called.
     */
    private List<UserFillInBean> textEd;

    public FillInOptionAdapter(Context context, int testIndex) {
        super(context);
        this.testIndex = testIndex;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // This field is overwritten on every call, so it only ever refers to the most recently
        // created holder.
        fillInOptionViewHolder = new FillInOptionViewHolder(parent, R.layout.item_fillin_option, testIndex, this);
        return fillInOptionViewHolder;
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public List<UserFillInBean> getTextEd() {
        return textEd;
    }

    public void setTextEd(List<UserFillInBean> textEd) {
        this.textEd = textEd;
    }
}
