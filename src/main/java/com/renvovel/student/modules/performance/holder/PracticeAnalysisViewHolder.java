/*
 * Holds the title TextView and MyGridView references for one answer-sheet section.
 */
package com.renvovel.student.modules.performance.holder;

import android.widget.TextView;

import com.renvovel.student.common.views.MyGridView;

public class PracticeAnalysisViewHolder {
    public TextView tv_scanstron_title;
    public MyGridView gv_scantron;
}
