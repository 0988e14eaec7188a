/*
 * Renders EBookUnitMusicBean rows as a title plus an underline view, each styled by its own flag.
 * isSelect drives the title's text and background colours, and isSelectLine sets the line colour.
 * The two flags are independent, so a row can show a highlighted line without being selected.
 */
package com.renvovel.student.modules.practice.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.modules.practice.beans.EBookUnitMusicBean;
import com.renvovel.student.utils.ViewHodler;

import java.util.List;

public class EBookUnitMusicAdapter extends BaseAdapter {
    private List<EBookUnitMusicBean> unitMusicBeans;
    private LayoutInflater layoutInflater;
    private Context context;

    public EBookUnitMusicAdapter(List<EBookUnitMusicBean> datas, Context date) {
        this.unitMusicBeans = datas;
        this.context = date;
        layoutInflater = LayoutInflater.from(date);
    }

    @Override
    public int getCount() {
        // The list must be non-null, because its size is read directly.
        return unitMusicBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return unitMusicBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void updateList(List<EBookUnitMusicBean> datas) {
        this.unitMusicBeans = datas;
        // Only the list reference is replaced. Later changes the caller makes to that same list
        // appear after the next redraw.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated for each position, so both flags must be applied in full on every
        // call.
        convertView = layoutInflater.inflate(R.layout.item_ebook_unit_music, null);
        TextView tvUnit = ViewHodler.get(convertView, R.id.tv_unit);
        View view = ViewHodler.get(convertView, R.id.view_line);
        EBookUnitMusicBean bean = unitMusicBeans.get(position);
        tvUnit.setText(bean.musicName);
        if (bean.isSelect) {
            tvUnit.setTextColor(Color.parseColor("#FFFFFF"));
            // An eight-digit colour string is parsed as alpha first, so the leading pair makes
            // this background partly transparent.
            tvUnit.setBackgroundColor(Color.parseColor("#906bc5b8"));
        } else {
            tvUnit.setTextColor(Color.parseColor("#999999"));
            tvUnit.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        // The line colour is chosen separately from isSelect, so it follows only isSelectLine.
        view.setBackgroundColor(Color.parseColor(bean.isSelectLine ? "#6bc5b8" : "#c8c8c8"));
        return convertView;
    }
}
