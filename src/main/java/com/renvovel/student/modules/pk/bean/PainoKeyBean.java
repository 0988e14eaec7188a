package com.renvovel.student.modules.pk.bean;

import android.widget.FrameLayout;

/**
 * pointer_index and music_res start at -1, while key_color and row start at 1.
 */
public class PainoKeyBean {

    /**
     * true 按下
     */
    public boolean ispressed = false;
    public int key_color = 1;
    public int row = 1;
    public FrameLayout paino_key;
    public String paino_key_id;
    public int tones;
    public int pointer_index = -1;
    public int music_res = -1;
}
