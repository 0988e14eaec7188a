package com.renvovel.student.modules.pk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One song of the piano-tiles game. bit_list is the song's chart: one entry per tile, with its lane
 * and its start and end time in ms from the start of the song.
 */
public class PanioMusicBean implements Serializable {
    private String music_id;
    private String name;
    private String img_url;
    private String music_url;
    private String level;
    private String is_unlock;
    private String unlock_gold_number;
    private String max_score;
    private List<BitBean> bit_list;

    public String getMusic_id() {
        return music_id;
    }

    public String getName() {
        return name;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getMusic_url() {
        return music_url;
    }

    public String getLevel() {
        return level;
    }

    public String getIs_unlock() {
        return is_unlock;
    }

    public void setIs_unlock(String is_unlock) {
        this.is_unlock = is_unlock;
    }

    public String getUnlock_gold_number() {
        return unlock_gold_number;
    }

    public String getMax_score() {
        return max_score;
    }

    public void setMax_score(String max_score) {
        this.max_score = max_score;
    }

    public List<BitBean> getBit_list() {
        return bit_list;
    }

    /**
     * bitType 0 is a tap tile and 3 a long tile held from time to endTime; paodao is the lane 0..3.
     */
    public static class BitBean implements Serializable {
        public int bitType;
        public int paodao;
        public String time;
        public String endTime;
    }
}
