/*
 * Binds one EBookBean to a row in the other-books list, showing its name, its paper range and a
 * collected or not-collected state chosen from data.mine. Taps on the state area report the row
 * position to the CollectiOnClickListener, and taps on the whole row open the book through the
 * same listener. Both handlers skip the call when no listener was given.
 */
package com.renvovel.student.modules.eBook.holder;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.renvovel.student.R;
import com.renvovel.student.modules.eBook.adapter.OthersBookAdapter;
import com.renvovel.student.modules.eBook.bean.EBookBean;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.StringUtils;

public class OthersBookViewHolder extends BaseViewHolder<EBookBean> {
    RelativeLayout rl_all = $(R.id.rl_all);
    TextView tv_book_grade = $(R.id.tv_item_others_book_grade);
    TextView tv_book_paper = $(R.id.tv_item_others_book_paper);
    ImageView iv_book_state = $(R.id.iv_item_others_book_state);
    LinearLayout ll_item_others_book_state = $(R.id.ll_item_others_book_state);

    TextView tv_item_mine_ebook_paper = $(R.id.tv_item_mine_ebook_paper);
    TextView tv_item_others_book_state = $(R.id.tv_item_others_book_state);

    public OthersBookAdapter.CollectiOnClickListener mListener;

    public OthersBookViewHolder(ViewGroup parent, @LayoutRes int resId, OthersBookAdapter.CollectiOnClickListener mListener) {
        super(parent, resId);
        this.mListener = mListener;
    }

    @Override
    public void setData(final EBookBean data) {
        super.setData(data);
        tv_book_grade.setText(data.name);
        tv_book_paper.setText(CommonUtils.GetPaperRange(data.paper_range));
        tv_item_mine_ebook_paper.setText("音乐");
        // A mine value of 0 shows the empty star with its label and 1 shows the filled star. Any
        // other value changes neither, so a reused row keeps the icon and text from its previous
        // binding.
        switch (data.mine){
            case 0:
                iv_book_state.setImageResource(R.mipmap.unstar);
                tv_item_others_book_state.setText("收藏");
                break;
            case 1:
                iv_book_state.setImageResource(R.mipmap.star);
                tv_item_others_book_state.setText("已收藏");
                break;
        }
        ll_item_others_book_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is read at tap time, so it still points at this row after items
                    // above it are inserted or removed.
                    mListener.collectClickListener(getAdapterPosition());
                }
            }
        });
        rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mListener!=null){
                    // Uses the values from the last setData call, and forwards data.mine
                    // unchanged.
                    mListener.gotoReadListener(StringUtils.parseInt(data.id),data.name,CommonUtils.GetPaperRange(data.paper_range),data.image,data.mine);
                }

            }
        });
    }
}
