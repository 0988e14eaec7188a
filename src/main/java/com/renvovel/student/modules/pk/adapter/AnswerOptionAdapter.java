/*
 * Shows AnswerOptionBean answer tiles in a grid and turns a tap into a selection. The adapter
 * holds the caller's selectOptions map and the optionSize cap. A tile is hidden when its bean is
 * already a value in that map, and a tap counts only while the map has fewer than optionSize
 * entries. An accepted tap hides the tile and passes the bean to the OnSelectWordListener, which
 * must be set before the first tap. After layout, each tile is resized into a square.
 */
package com.renvovel.student.modules.pk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.interfaces.OnSelectWordListener;
import com.renvovel.student.modules.pk.bean.AnswerOptionBean;
import com.renvovel.student.utils.ViewHodler;

import java.util.List;
import java.util.Map;

public class AnswerOptionAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    private List<AnswerOptionBean> optionBeanList;
    public OnSelectWordListener onSelectWordListener;
    /**
     * Holds the caller's map itself, so entries added or removed elsewhere show up on the next tap
     * and the next bind.
     */
    Map<Integer, AnswerOptionBean> selectOptions;
    /**
     * Caps the number of selections; with optionSize 4 and four entries in selectOptions, further
     * taps do nothing.
     */
    int optionSize;

    public AnswerOptionAdapter(Context context, List<AnswerOptionBean> optionBeanList, Map<Integer, AnswerOptionBean> selectOptions, int optionSize) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.optionBeanList = optionBeanList;
        this.selectOptions = selectOptions;
        this.optionSize = optionSize;

    }

    public void setOptionBeanList(List<AnswerOptionBean> optionBeanList) {
        this.optionBeanList = optionBeanList;
        notifyDataSetChanged();
    }

    public void setOnSelectWordListener(OnSelectWordListener onSelectWordListener) {
        this.onSelectWordListener = onSelectWordListener;
    }

    @Override
    public int getCount() {
        return optionBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return optionBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gridview_item_answer_option, parent, false);
        }
        final AnswerOptionBean answerOptionBean = optionBeanList.get(position);
        final TextView option_text = ViewHodler.get(convertView, R.id.option_text);
        // The bean keeps the first TextView it was bound to, and later binds of the same bean
        // leave that reference as it is.
        if (answerOptionBean.getOptionView() == null) {
            answerOptionBean.setOptionView(option_text);
        }
        option_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time rather than at bind time, so the cap uses the map's current
                // size.
                if (selectOptions.size() < optionSize) {
                    option_text.setVisibility(View.INVISIBLE);
                    onSelectWordListener.selectWordListener(answerOptionBean);
                }
            }
        });
        option_text.setText(answerOptionBean.getAnswerOption());
        // Set on every bind because a recycled tile may still carry another option's visibility;
        // containsValue compares beans with equals.
        option_text.setVisibility(selectOptions.containsValue(answerOptionBean) ? View.INVISIBLE : View.VISIBLE);
        ViewTreeObserver viewTreeObserver = option_text.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the resize runs once per bind, since setting new params starts
                // another layout pass.
                option_text.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Makes the tile square from its laid-out width, so a tile 120 px wide becomes 120
                // × 120.
                option_text.setLayoutParams(new RelativeLayout.LayoutParams(option_text.getWidth(), option_text.getWidth()));
            }
        });

        return convertView;
    }

}
