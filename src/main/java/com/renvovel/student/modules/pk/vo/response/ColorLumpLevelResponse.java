package com.renvovel.student.modules.pk.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;

import java.io.Serializable;

/**
 * Answer to a submitted colour-lump level: the level reached, the best level, the rank, whether it
 * is a new record (0) and the honor earned (empty when none). The data travels to the end screen
 * in a Bundle.
 */
public class ColorLumpLevelResponse extends CallbackBaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String level;
        private String max_level;
        private String student_rank_num;
        private int is_new_record;
        private String honor_name;
        private String honor_icon;
        private String honor_sub_id;

        public String getLevel() {
            return level;
        }

        public String getMax_level() {
            return max_level;
        }

        public String getStudent_rank_num() {
            return student_rank_num;
        }

        public int getIs_new_record() {
            return is_new_record;
        }

        public String getHonor_name() {
            return honor_name;
        }

        public String getHonor_icon() {
            return honor_icon;
        }

        public String getHonor_sub_id() {
            return honor_sub_id;
        }
    }
}
