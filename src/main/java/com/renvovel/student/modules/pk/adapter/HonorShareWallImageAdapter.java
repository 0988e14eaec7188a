/*
 * Shows earned honors as grid cells, each with a bitmap and a caption taken from a
 * HonorShareWallBean. The bean list is kept by reference, so getCount, getItem and getView always
 * read the caller's current list. Cells are recycled: a non-null convertView is reused, and only
 * its image and text are rebound for the new position.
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
import com.renvovel.student.modules.pk.bean.HonorShareWallBean;

import java.util.List;

/**
 * Grid of the share image of the honor wall: each earned honor's icon with "game: honor" below.
 */
public class HonorShareWallImageAdapter extends BaseAdapter {
    /**
     * Held as given, not copied. A null list fails at the first getCount call.
     */
    private List<HonorShareWallBean> honorShareWallBeans;
    private LayoutInflater inflater;

    public HonorShareWallImageAdapter(List<HonorShareWallBean> honorShareWallBeans, Context context) {
        this.honorShareWallBeans = honorShareWallBeans;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return honorShareWallBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return honorShareWallBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list order or size changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a missing cell is inflated. Passing false for attachToRoot leaves adding the view
        // to the grid.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pk_item_honor_image, parent, false);
        }
        // Both child views are looked up again on every bind, because no holder is cached on the
        // cell.
        ImageView image_honor = (ImageView) convertView.findViewById(R.id.image_honor);
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        HonorShareWallBean bean = honorShareWallBeans.get(position);
        image_honor.setImageBitmap(bean.bitmap);
        tv_name.setText(bean.name);
        return convertView;
    }
}
