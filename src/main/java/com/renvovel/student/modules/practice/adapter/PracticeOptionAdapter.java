/*
 * RecyclerView adapter for a question's answer options, each row a PracticeOptionViewHolder that
 * receives this adapter. Besides its items it holds selection state shared with the screen:
 * checked positions for multiple choice, previous single and multiple selections, the playing
 * position and scale settings. Holder events flow up through it: play clicks go to the
 * OnRadioButtonClickListener and image taps to the preview listener. Both listeners must be set
 * before such clicks arrive.
 */
package com.renvovel.student.modules.practice.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.practice.beans.ItemWrapper;
import com.renvovel.student.modules.practice.beans.SingleAnswer;
import com.renvovel.student.modules.practice.holder.PracticeOptionViewHolder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PracticeOptionAdapter extends RecyclerArrayAdapter<ItemWrapper<SingleAnswer.Item>> implements PracticeOptionViewHolder.OnPlayClickListener, PracticeOptionViewHolder.OnImagePreivewListener {
    //多选题已选中的位置
    private Set<Integer> checkedItems = new HashSet<>();
    /**
     * Each holder gets this reference when created, so set it before rows are first laid out;
     * holders made earlier keep the value they were given.
     */
    private PracticeOptionViewHolder.OnImagePreivewListener mOnImagePreivewListener;
    //播放选择项位置
    private int mPlayCheckPosition = -1;
    //保存上一次选择项位置
    private int mPrevSelected = -1;
    //多选题保存上一次选中项
    private List<Integer> mMultiPrevSelected;
    //选项放大标记
    public boolean canScale = false;

    public int scalePosition = -1;

    /**
     * Passed unchanged to every holder this adapter creates.
     */
    public int collection;

    public PracticeOptionAdapter(Context context,int collection) {
        super(context);
        this.collection=collection;
    }

    public void setOnImagePreivewListener(PracticeOptionViewHolder.OnImagePreivewListener onImagePreivewListener) {
        mOnImagePreivewListener = onImagePreivewListener;
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The field keeps only the most recently created holder, not one per row.
        practiceOptionViewHolder = new PracticeOptionViewHolder(parent, R.layout.item_practice_option, this,collection);
        practiceOptionViewHolder.setOnPlayClickListener(this);
        practiceOptionViewHolder.setOnImagePreivewListener(mOnImagePreivewListener);
        return practiceOptionViewHolder;
    }

    private PracticeOptionViewHolder practiceOptionViewHolder;


    public interface OnRadioButtonClickListener {
        void OnRadioButtonClick(int position, boolean leng);
    }

    private OnRadioButtonClickListener onRadioButtonClickListener;

    public void setOnRadioButtonClick(OnRadioButtonClickListener onRadioButtonClickListener) {
        this.onRadioButtonClickListener = onRadioButtonClickListener;
    }

    @Override
    public void onPlayClick(int position, boolean isLeng) {
        // Throws NullPointerException if setOnRadioButtonClick was never called.
        onRadioButtonClickListener.OnRadioButtonClick(position, isLeng);
    }

    public void removeCheckedPosition(int position) {
        // The int is boxed, so this removes that position value from the set; a position not
        // present is a no-op.
        checkedItems.remove(position);
    }

    public void clearCheckedItems() {
        checkedItems.clear();
    }

    @Override
    public void onImageClick(int position, ImageView view, String url) {
        mOnImagePreivewListener.onImageClick(position, view, url);
    }

    public Set<Integer> getCheckedItems() {
        // Returns the live set, so a caller's changes alter the adapter's state directly.
        return checkedItems;
    }

    public void addCheckedPosition(int position) {
        // A position already checked is not added twice.
        checkedItems.add(position);
    }

    public void addCheckedPositions(List<Integer> pos) {
        checkedItems.addAll(pos);
    }

    public int getmPlayCheckPosition() {
        return mPlayCheckPosition;
    }

    public void setmPrevSelected(int mPrevSelected) {
        this.mPrevSelected = mPrevSelected;
    }

    public List<Integer> getMultiPrevSelected() {
        // Null until setMultiPrevSelected is called; the list is kept by reference, not copied.
        return mMultiPrevSelected;
    }

    public void setMultiPrevSelected(List<Integer> multiPrevSelecteds) {
        this.mMultiPrevSelected = multiPrevSelecteds;
    }

    public int getmPrevSelected() {
        return mPrevSelected;
    }

    public void setmPlayCheckPosition(int mPlayPosition) {
        this.mPlayCheckPosition = mPlayPosition;
    }
}
