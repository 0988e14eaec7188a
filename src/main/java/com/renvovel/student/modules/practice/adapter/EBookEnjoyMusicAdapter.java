/*
 * Lists EnjoyMusicBean entries as text rows in an AdapterView and highlights the selected ones.
 * The adapter keeps a reference to the caller's list, not a copy. updateList swaps that reference
 * and asks the host to redraw, and every getter indexes the current list by position.
 */
package com.renvovel.student.modules.practice.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.modules.practice.beans.EnjoyMusicBean;
import com.renvovel.student.utils.ViewHodler;

import java.util.List;

public class EBookEnjoyMusicAdapter extends BaseAdapter {
    private List<EnjoyMusicBean> musicBeans;
    private LayoutInflater layoutInflater;
    private Context context;

    public EBookEnjoyMusicAdapter(List<EnjoyMusicBean> datas, Context date) {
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
        // The id is just the position, so ids do not follow an item when updateList reorders the
        // data.
        return position;
    }

    public void updateList(List<EnjoyMusicBean> datas) {
        this.musicBeans = datas;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not reused, so no styling
        // carries over from an earlier row.
        convertView = layoutInflater.inflate(R.layout.item_ebook_enjoy_music, null);
        TextView tvMusic = ViewHodler.get(convertView, R.id.tv_music);
        EnjoyMusicBean enjoyMusicBean = musicBeans.get(position);
        // Selected rows get a fixed text colour on the green drawable. Unselected rows take the
        // colour resource and clear the background, since resource id 0 removes it.
        if (enjoyMusicBean.isSelect) {
            tvMusic.setTextColor(Color.parseColor("#FFFFFF"));
            tvMusic.setBackgroundResource(R.drawable.bg_ebook_test_green);
        } else {
            tvMusic.setTextColor(ContextCompat.getColor(context, R.color.test_item_option_bg));
            tvMusic.setBackgroundResource(0);
        }

        tvMusic.setText(enjoyMusicBean.name);
        return convertView;
    }
}
