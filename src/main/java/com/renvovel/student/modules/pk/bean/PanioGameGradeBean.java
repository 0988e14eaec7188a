/*
 * Stores one record keyed by id through the xUtils Id annotation, holding a music name and two int
 * scores.
 */
package com.renvovel.student.modules.pk.bean;

import com.lidroid.xutils.db.annotation.Id;

public class PanioGameGradeBean {
    @Id
    private String id;
    private String music_NAME;
    /**
     * The two scores are separate ints that start at 0; nothing here keeps music_MY_MAX_SCORE at
     * or below music_TOTLE_MAX_SCORE, so a caller must enforce that if it matters.
     */
    private int music_TOTLE_MAX_SCORE;
    private int music_MY_MAX_SCORE;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMusic_NAME() {
        return music_NAME;
    }

    public void setMusic_NAME(String music_NAME) {
        this.music_NAME = music_NAME;
    }

    public int getMusic_TOTLE_MAX_SCORE() {
        return music_TOTLE_MAX_SCORE;
    }

    public void setMusic_TOTLE_MAX_SCORE(int music_TOTLE_MAX_SCORE) {
        this.music_TOTLE_MAX_SCORE = music_TOTLE_MAX_SCORE;
    }

    public int getMusic_MY_MAX_SCORE() {
        return music_MY_MAX_SCORE;
    }

    public void setMusic_MY_MAX_SCORE(int music_MY_MAX_SCORE) {
        this.music_MY_MAX_SCORE = music_MY_MAX_SCORE;
    }
}
