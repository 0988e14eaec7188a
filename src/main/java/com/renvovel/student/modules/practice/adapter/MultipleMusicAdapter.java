/*
 * Displays CooperationAnswer entries as rows with a title, a highlightable container and an icon.
 * Two integer flags on each entry drive the styling independently. sub_select equal to 1
 * highlights the container, and sub_singed equal to 1 shows the icon. Any other value, including 0
 * or a negative number, counts as off.
 */
package com.renvovel.student.modules.practice.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.modules.practice.beans.CooperationAnswer;
import com.renvovel.student.utils.ViewHodler;

import java.util.List;

public class MultipleMusicAdapter extends BaseAdapter {
    private List<CooperationAnswer> musicBeans;
    private LayoutInflater layoutInflater;
    private Context context;

    public MultipleMusicAdapter(List<CooperationAnswer> datas, Context date) {
        this.musicBeans = datas;
        this.context = date;
        layoutInflater = LayoutInflater.from(date);
    }

    @Override
    public int getCount() {
        // The list must be non-null, because its size is read directly.
        return musicBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return musicBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void updateList(List<CooperationAnswer> datas) {
        this.musicBeans = datas;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row every time and ignores convertView, so both flags are applied from
        // scratch on every call.
        convertView = layoutInflater.inflate(R.layout.item_mulitiple_music, null);
        TextView tvMusic = ViewHodler.get(convertView, R.id.tv_music);
        LinearLayout llMusic = ViewHodler.get(convertView, R.id.ll_music);
        ImageView iv = ViewHodler.get(convertView, R.id.image);
        CooperationAnswer enjoyMusicBean = musicBeans.get(position);
        // Only the exact value 1 selects the row. The highlight drawable goes on the LinearLayout
        // rather than on the TextView, while the text colour changes on the title.
        if (enjoyMusicBean.sub_select == 1) {
            tvMusic.setTextColor(Color.parseColor("#FFFFFF"));
            llMusic.setBackgroundResource(R.drawable.bg_ebook_test_green);
        } else {
            tvMusic.setTextColor(ContextCompat.getColor(context, R.color.test_item_option_bg));
            llMusic.setBackgroundResource(0);
        }


        // The icon is set to GONE rather than INVISIBLE, so a hidden icon takes up no layout
        // space.
        if (enjoyMusicBean.sub_singed == 1) {
            iv.setVisibility(View.VISIBLE);
        } else {
            iv.setVisibility(View.GONE);
        }

        tvMusic.setText(enjoyMusicBean.sub_title);
        return convertView;
    }
}
