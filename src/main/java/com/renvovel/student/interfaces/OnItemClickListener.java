/*
 * Callbacks for item clicks and connection-point clicks. LEFT (0) and RIGHT (1) name the two side
 * values.
 */
package com.renvovel.student.interfaces;

import android.view.View;
import android.widget.ImageView;

public interface OnItemClickListener {

    int LEFT = 0;
    int RIGHT = 1;

    void onItemClick(View view, int position, int right);

    /**
     * side is meant to be LEFT or RIGHT; ivLine is the line image tied to that point.
     */
    void onConnectionPointClick(View view, ImageView ivLine, int position, int isBreak, int side);
}
