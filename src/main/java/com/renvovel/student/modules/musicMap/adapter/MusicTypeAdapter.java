/*
 * Fills a grid with music types. Each cell shows a type name and an image resource taken directly
 * from the bean's fields. The list is fixed at construction and there is no update method, so
 * showing a different list needs a new adapter.
 */
package com.renvovel.student.modules.musicMap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.modules.musicMap.bean.MusicTypeBean;
import com.renvovel.student.utils.ViewHodler;

import java.util.List;

public class MusicTypeAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<MusicTypeBean> musicTypeBeanList;


    public MusicTypeAdapter(List<MusicTypeBean> musicTypeBeanList, Context context) {
        this.musicTypeBeanList = musicTypeBeanList;
        this.context = context;
        this.inflater = LayoutInflater.from(context);

    }
    @Override
    public int getCount() {
        return musicTypeBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return musicTypeBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new cell and ignores convertView, so a cell never carries over
        // values from another position.
        convertView = inflater.inflate(R.layout.item_musictype_gridview, null);
        TextView text_music = ViewHodler.get(convertView,R.id.text_music);
        ImageView iamge_music = ViewHodler.get(convertView,R.id.iamge_music);
            MusicTypeBean musicTypeBean = musicTypeBeanList.get(position);
        text_music.setText(musicTypeBean.music_name);
        // image_id is applied as a background resource id, so it must name a valid drawable
        // resource.
        iamge_music.setBackgroundResource(musicTypeBean.image_id);
        return convertView;
    }
}
