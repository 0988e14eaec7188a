package com.renvovel.student.modules.pk.bean;

import android.widget.LinearLayout;

/**
 * startTime and endTime are longs here, unlike the String times in BitPanioBean.
 */
public class PainoPaoDaoKeyBean {

    //类型0.普通音符1.双联音符 2.3联音符 3.长发音 4 滑音
    public int bitType;
    public int index;
    public int tones;
    public boolean clicked =false;
    public long startTime;
    public long endTime;
    public LinearLayout item_ll_paino;
}
