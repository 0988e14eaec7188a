package com.renvovel.student.modules.pk.bean;

import java.util.List;

/**
 * Note chart of a grand-pianist song: its length in ms and one entry per note with its start time
 * in ms and its key (tones).
 */
public class TonesBean {
    private long musictime;
    private List<InfoBean> info;

    public long getMusictime() {
        return musictime;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean {
        private long stime;
        private int tones;

        public long getStime() {
            return stime;
        }

        public int getTones() {
            return tones;
        }
    }
}
