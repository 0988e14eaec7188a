/*
 * Binds one PracticeBean row: the content text goes through StringUtils.dealImg before display,
 * and the type label is styled from stype, which is fixed when the holder is built, rather than
 * from the item.
 */
package com.renvovel.student.modules.myLibrary.holder;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.renvovel.student.R;
import com.renvovel.student.modules.practice.beans.PracticeBean;
import com.renvovel.student.utils.StringUtils;

public class CollectionViewHolder extends BaseViewHolder<PracticeBean> {

    int stype;
    TextView tv_content;

    TextView tv_type;

    public CollectionViewHolder(ViewGroup parent, @LayoutRes int resId, int stype) {
        super(parent, resId);
        this.stype=stype;
        tv_content = $(R.id.tv_content);
        tv_type = $(R.id.tv_type);
    }

    @Override
    public void setData(PracticeBean data) {
        super.setData(data);
        tv_content.setText(StringUtils.dealImg(data.content));
        // Only stype 1 gives the music label (音乐) with the blue background; any other value, such
        // as 0 or 2, gives the art label (美术) with the orange one.
        if (stype == 1) {
            tv_type.setBackgroundResource(R.drawable.test_round_music_blue);
            tv_type.setText("音乐");
            tv_type.setTextColor(Color.parseColor("#ff66f3"));
        } else {
            tv_type.setBackgroundResource(R.drawable.test_round_art_orange);
            tv_type.setText("美术");
            tv_type.setTextColor(Color.parseColor("#5699ff"));
        }
    }
}
