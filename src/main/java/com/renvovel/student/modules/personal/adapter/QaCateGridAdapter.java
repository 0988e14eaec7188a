/*
 * Grid adapter for question categories, reading the public list on every call. Each cell shows the
 * bean's name, and ids -1 to -4 pick one of four background selectors for the cell's icon. A cell
 * view is inflated only when the grid offers none to reuse. Child views are then fetched through
 * ViewHodler.get on each bind.
 */
package com.renvovel.student.modules.personal.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.modules.personal.beans.QaCateBean;
import com.renvovel.student.utils.ViewHodler;

import java.util.List;

public class QaCateGridAdapter extends BaseAdapter {

    /**
     * Used to load the selector drawables in getView and to create the inflater once.
     */
    public Context mContext;
    /**
     * Public and not copied, so changes a caller makes to this list show up in the grid only after
     * the adapter is redrawn.
     */
    public List<QaCateBean> list;
    private LayoutInflater layoutInflater;

    public QaCateGridAdapter(Context context, List<QaCateBean> list) {
        this.mContext = context;
        this.list = list;
        this.layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the item id, so ids are not stable if the list is reordered.
        return position;
    }

    /**
     * View.setBackground(Drawable) exists only from API 16, which is why the method carries this
     * annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with a null parent means the layout parameters on the item's root element
            // are not applied.
            convertView = layoutInflater.inflate(R.layout.item_qa_cate, null);
        }

        RelativeLayout relCateItem = (RelativeLayout) ViewHodler.get(convertView, R.id.rel_item_qa_cate);
        ImageView ivCateItem = (ImageView) ViewHodler.get(convertView, R.id.iv_item_qa_cate);
        TextView tvCateItem = (TextView) ViewHodler.get(convertView, R.id.tv_item_qa_cate);


        QaCateBean qaCateBean = list.get(position);
        tvCateItem.setText(qaCateBean.name);
        // The id decides the icon: for example, id -2 gets selector_bg_qa_xitong. Ids outside -1
        // to -4 set no background here.
        if (qaCateBean.id == -1) {
            ivCateItem.setBackground(ContextCompat.getDrawable(mContext,R.drawable.selector_bg_qa_kefu));
        } else if (qaCateBean.id == -2) {
            ivCateItem.setBackground(ContextCompat.getDrawable(mContext,R.drawable.selector_bg_qa_xitong));
        } else if (qaCateBean.id == -3) {
            ivCateItem.setBackground(ContextCompat.getDrawable(mContext,R.drawable.selector_bg_qa_xuexi));
        } else if (qaCateBean.id == -4) {
            ivCateItem.setBackground(ContextCompat.getDrawable(mContext,R.drawable.selector_bg_qa_account));
        }   

        return convertView;
    }
}
