package com.renvovel.student.modules.pk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Song list of the grand-pianist game. The list travels in a Bundle, so its entries are
 * Serializable.
 */
public class PanioMasterGameBean {
    private List<PanioMasterBean> list;

    public List<PanioMasterBean> getList() {
        return list;
    }

    /**
     * One song: time is its length in seconds, note_url the note file, is_unlock "1" when unlocked.
     * is_select marks the chosen row in the list.
     */
    public static class PanioMasterBean implements Serializable {
        public String id;
        public String name;
        public long time;
        public float level;
        public String bpm;
        public String note_url;
        public String is_unlock;
        public String unlock_gold_number;
        public boolean is_select;

        public boolean is_select() {
            return is_select;
        }

        public void setIs_select(boolean is_select) {
            this.is_select = is_select;
        }

        public void setIs_unlock(String is_unlock) {
            this.is_unlock = is_unlock;
        }
    }
}
