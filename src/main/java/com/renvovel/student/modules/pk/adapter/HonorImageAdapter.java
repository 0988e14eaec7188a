/*
 * Shows HonorImageBean items as grid cells, each an image with a name under it. Cells are inflated
 * from pk_item_honor_image and reused when the grid passes back an old view. A null list counts as
 * empty.
 */
package com.renvovel.student.modules.pk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.modules.pk.bean.HonorImageBean;
import com.renvovel.student.utils.ImageLoaderUtils;
import com.renvovel.student.utils.StringUtils;

import java.util.List;

/**
 * Honors of one game in a grid. An entry without an icon is a slot not earned yet and shows the
 * lock image.
 */
public class HonorImageAdapter extends BaseAdapter {
    private List<HonorImageBean> honorImageBeans;
    private Context context;
    private LayoutInflater inflater;

    public HonorImageAdapter(List<HonorImageBean> honorImageBeans, Context context) {
        this.honorImageBeans = honorImageBeans;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return honorImageBeans == null ? 0 : honorImageBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return honorImageBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating against parent without attaching gives the cell layout params from the grid.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pk_item_honor_image, parent, false);
        }
        ImageView image_honor = (ImageView) convertView.findViewById(R.id.image_honor);
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        HonorImageBean bean = honorImageBeans.get(position);
        // Both branches set the image and the text, so a recycled cell never keeps an earlier
        // honor's content. An icon that StringUtils.isEmpty reports as empty shows the lock image
        // with the not-earned label.
        if (StringUtils.isEmpty(bean.icon)) {
            image_honor.setImageResource(R.mipmap.guess_word_lock);
            tv_name.setText("未获得");
        } else {
            // Loads the icon address into this cell's image view through the shared Glide helper.
            ImageLoaderUtils.displayImageByGlide(context, bean.icon, image_honor);
            tv_name.setText(bean.name);
        }
        return convertView;
    }
}
