package com.renvovel.student.common.views.pitch;

import java.util.List;

/**
 * The notes of one measure of the score.
 */
public class MusicSystemJBean {
    public List<MusicPitchSystemBean> PList;
}
