/*
 * Shows the letter options of a word challenge as a grid of square tiles. The adapter shares the
 * selectOptions map with its caller and only reads it, never writing to it. A tapped tile is
 * hidden and passed to the OnSelectWordListener only while the map holds fewer than optionSize
 * entries. On each bind, a tile is hidden if its option is already a value in the map. The
 * listener must be set through setOnSelectWordListener before a tile is tapped.
 */
package com.renvovel.student.modules.pk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.interfaces.OnSelectWordListener;
import com.renvovel.student.modules.pk.bean.AnswerOptionBean;

import java.util.List;
import java.util.Map;

/**
 * Desc:单词竞技界面的答案选项的GridView adapter
 */

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {

    public OnSelectWordListener onSelectWordListener;

    Context context;

    private List<AnswerOptionBean> optionBeanList;  //数据源

    /**
     * Read here only through size and containsValue, so which options count as chosen is decided
     * by whoever fills the map.
     */
    Map<Integer,AnswerOptionBean> selectOptions;        //当前已经选择的答案选项

    /**
     * Cap on chosen options; for example, with optionSize 4 and four entries in the map, a tap
     * does nothing.
     */
    int optionSize;     //最多可选择的答案选项数

    public void setOptionSize(int optionSize) {
        this.optionSize = optionSize;
    }

    public RecyclerAdapter(Context context, List<AnswerOptionBean> optionBeanList,Map<Integer,AnswerOptionBean> selectOptions,int optionSize) {
        this.context = context;
        this.optionBeanList = optionBeanList;
        this.selectOptions=selectOptions;
        this.optionSize=optionSize;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.gridview_item_answer_option, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final AnswerOptionBean answerOptionBean = optionBeanList.get(position);
        final TextView option_text = holder.textView;

        // An option keeps the first TextView bound to it; later binds leave that reference
        // unchanged even when the holder now serves another option.
        if (answerOptionBean.getOptionView() == null){
            answerOptionBean.setOptionView(option_text);
        }

        option_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit is checked at tap time, so the map's size at the moment of the tap
                // decides, not its size at bind time.
                if (selectOptions.size()<optionSize){
                    option_text.setVisibility(View.INVISIBLE);
                    onSelectWordListener.selectWordListener(answerOptionBean);
                }
            }
        });

        option_text.setText(answerOptionBean.getAnswerOption());
        // Visibility is set on every bind, since a recycled tile may still be hidden from the
        // option it showed before.
        option_text.setVisibility(selectOptions.containsValue(answerOptionBean) ? View.INVISIBLE : View.VISIBLE);
        //布局完成后把选项设为宽高相等
        option_text.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the resize runs once per bind instead of
                // on every layout pass.
                option_text.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                // The height is set to the measured width, which makes the tile square; the new
                // RelativeLayout params replace the existing ones.
                ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(option_text.getWidth(), option_text.getWidth());
                option_text.setLayoutParams(layoutParams);
            }
        });

    }

    @Override
    public int getItemCount() {
        return optionBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView textView;
        public ViewHolder(View itemView) {
            super(itemView);
            textView= (TextView) itemView.findViewById(R.id.option_text);
        }
    }


    public void setOnSelectWordListener(OnSelectWordListener mOnSelectWordListener) {
        this.onSelectWordListener = mOnSelectWordListener;
    }
}
