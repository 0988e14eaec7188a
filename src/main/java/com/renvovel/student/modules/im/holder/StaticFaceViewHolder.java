/*
 * Binds one cell of the static face grid. The cell is sized from the saved soft-keyboard height,
 * and it shows either a face image or the delete key.
 */
package com.renvovel.student.modules.im.holder;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanlelix.adapter.BaseViewHolder;
import com.renvovel.student.R;
import com.renvovel.student.modules.im.beans.FaceBean;
import com.renvovel.student.utils.DisplayUtil;

public class StaticFaceViewHolder extends BaseViewHolder<FaceBean> {
    ImageView iv_face;
    ImageView iv_face_delete;
    RelativeLayout rl_item;

    public StaticFaceViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        iv_face = $(R.id.iv_face);
        iv_face_delete = $(R.id.iv_face_delete);
        rl_item = $(R.id.rl_item);
    }

    @Override
    public void setData(FaceBean data) {
        super.setData(data);
        SharedPreferences sp = getContext().getSharedPreferences("soft_input_height", Context.MODE_PRIVATE);
        // If no height has been stored yet, 250dp converted to pixels is used.
        int editHeight = sp.getInt("soft_input_height", DisplayUtil.dp2px(getContext(), 250));
        ViewGroup.LayoutParams params = rl_item.getLayoutParams();
        // Each cell gets a third of the stored height minus 50dp. With the 250dp default at
        // density 2, that is (500 - 100) / 3 = 133px after integer division.
        params.height = (editHeight - DisplayUtil.dp2px(getContext(), 50)) / 3;
        itemView.setVisibility(View.VISIBLE);
        // An index of -1 marks the delete cell. Any other index is used directly as a drawable
        // resource id.
        if (data.index == -1) {
            iv_face_delete.setVisibility(View.VISIBLE);
        } else {
            iv_face.setImageResource(data.index);
            iv_face_delete.setVisibility(View.GONE);
        }
    }
}
