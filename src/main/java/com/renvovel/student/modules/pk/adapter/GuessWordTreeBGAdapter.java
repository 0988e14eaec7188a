/*
 * Supplies background rows for the guess-word tree to a list view, one row per count of size. Each
 * row is inflated from chuangguan_bg_item and sized to the screen width by abh, which uses the
 * same 640/360 scaling as the rows of GuessWordRecyclerviewAdapter. getItem and getItemId return
 * just the position, since rows carry no data.
 */
package com.renvovel.student.modules.pk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.renvovel.student.R;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.TDevice;

/**
 * Background rows behind the guess-word level tree, one per page of levels. Each row is one
 * screen wide and as tall as the 360x640 dp design scaled to that width; every other row is
 * mirrored.
 */
public class GuessWordTreeBGAdapter extends BaseAdapter {
    private Context context;
    private int size;
    private int abh;

    public GuessWordTreeBGAdapter(Context context, int size) {
        this.context = context;
        this.size = size;
        int rl_guan1_w = DisplayUtil.dp2px(context, 360);
        int rl_guan1_h = DisplayUtil.dp2px(context, 640);
        // Screen width times 640/360 in px. For example, a screen 1080 px wide at 2 px per dp
        // gives 1080 * 1280 / 720 = 1920.
        this.abh = (int) ((float) (TDevice.getScreenWidth() * rl_guan1_h) / rl_guan1_w);
    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.chuangguan_bg_item, null);
        }
        FrameLayout fl_blue = (FrameLayout) convertView.findViewById(R.id.fl_blue);
        FrameLayout rl_layout = (FrameLayout) convertView.findViewById(R.id.rl_layout);
        FrameLayout fl_tree = (FrameLayout) convertView.findViewById(R.id.fl_tree);
        // Even rows flip the blue layer vertically and the tree horizontally. Odd rows set the
        // scale back to 1 because a recycled view may still carry a flip.
        fl_blue.setScaleY(position % 2 == 0 ? -1 : 1);
        fl_tree.setScaleX(position % 2 == 0 ? -1 : 1);
        rl_layout.setLayoutParams(new AbsListView.LayoutParams(TDevice.getScreenWidth(), abh));
        return convertView;
    }
}
