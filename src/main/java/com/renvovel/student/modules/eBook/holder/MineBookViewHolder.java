/*
 * Binds one EBookBean to a list row that shows its name and paper range, and sends row taps and
 * delete taps to the MineBookAdapter.DelClickListener given to the constructor. Both click
 * handlers check for a null listener, so a holder built without one still shows data but ignores
 * taps.
 */
package com.renvovel.student.modules.eBook.holder;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.renvovel.student.R;
import com.renvovel.student.modules.eBook.adapter.MineBookAdapter;
import com.renvovel.student.modules.eBook.bean.EBookBean;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.StringUtils;

public class MineBookViewHolder extends BaseViewHolder<EBookBean> {

    RelativeLayout rl_all = $(R.id.rl_all);
    TextView tv_book_grade = $(R.id.tv_item_mine_book_grade);
    TextView tv_book_paper = $(R.id.tv_item_mine_book_paper);
    TextView tv_item_mine_ebook_paper = $(R.id.tv_item_mine_ebook_paper);
    TextView iv_book_del = $(R.id.iv_item_mine_book_del);


    public MineBookAdapter.DelClickListener mListener;

    public MineBookViewHolder(ViewGroup parent, @LayoutRes int resId, MineBookAdapter.DelClickListener mListener) {
        super(parent, resId);
        this.mListener = mListener;
    }

    @Override
    public void setData(final EBookBean data) {
        super.setData(data);
        tv_book_grade.setText(data.name);
        tv_book_paper.setText(CommonUtils.GetPaperRange(data.paper_range));
        // Every row gets the same fixed label here, whatever the book.
        tv_item_mine_ebook_paper.setText("音乐");

        iv_book_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener!=null){
                    // The position is read when the tap happens, not at bind time, so it matches
                    // the row's current place in the adapter.
                    mListener.delClickListener(getAdapterPosition());
                }
            }
        });

        rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mListener!=null){
                    // The handler captures data, so it opens the book bound by the most recent
                    // setData call; the id string goes through StringUtils.parseInt first.
                    mListener.gotoReadListener(StringUtils.parseInt(data.id),data.name,CommonUtils.GetPaperRange(data.paper_range),data.image,data.mine);
                }

            }
        });
    }
}
