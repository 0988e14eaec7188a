/*
 * Binds one honour row. It shows the game name and a grid of honour images through a new
 * HonorImageAdapter built on each bind. A click on any image posts a HonorItemClickEvent carrying
 * the row's adapter position.
 */
package com.renvovel.student.modules.pk.holder;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.renvovel.student.R;
import com.renvovel.student.common.views.MyGridView;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.HonorItemClickEvent;
import com.renvovel.student.modules.pk.adapter.HonorImageAdapter;
import com.renvovel.student.modules.pk.bean.HonorBean;

public class HonorViewHolder extends BaseViewHolder<HonorBean> {
    MyGridView grid_image;
    TextView tv_game_name;

    public HonorViewHolder(ViewGroup root, @LayoutRes int resid) {
        super(root, resid);
        grid_image = $(R.id.grid_image);
        tv_game_name = $(R.id.tv_game_name);
    }

    @Override
    public void setData(HonorBean data) {
        super.setData(data);
        tv_game_name.setText(data.game_name);
        HonorImageAdapter honorImageAdapter = new HonorImageAdapter(data.honor,
                getContext());
        grid_image.setAdapter(honorImageAdapter);
        grid_image.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked image's grid position is ignored, so every image in a row posts the
                // same row position.
                BusProvider.getBusInstance().post(new HonorItemClickEvent(getAdapterPosition()));
            }
        });
    }
}
