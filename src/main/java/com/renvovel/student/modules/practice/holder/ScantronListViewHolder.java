/*
 * Plain field holder grouping one list row's title text, placeholder text and grid view, so list
 * code can keep them together.
 */
package com.renvovel.student.modules.practice.holder;

import android.widget.TextView;

import com.renvovel.student.common.views.MyGridView;

public class ScantronListViewHolder {
    public TextView tv_scanstron_title;
    public TextView tv_no_item;
    public MyGridView gv_scantron;
}
