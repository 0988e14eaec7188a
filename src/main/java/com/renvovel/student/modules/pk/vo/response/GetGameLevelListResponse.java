/*
 * Parses the level list of one challenge game, read through getData. Only LevelListBean and
 * FriendDataBean are Serializable. So the level list can be put into a Bundle, but DataBean
 * cannot, and mine_level and mine_unlock_level must be passed as separate values.
 */
package com.renvovel.student.modules.pk.vo.response;

import com.renvovel.student.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Levels of one challenge game: the levels passed, the levels unlocked and the level list with the
 * friends who reached each level. The level list travels to the tree screen in a Bundle.
 */
public class GetGameLevelListResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * These counts are ints while each row's sort is a string. Comparing a row with them needs
         * parsing first, for example sort "5" against a mine_level of 4.
         */
        private int mine_level;
        private int mine_unlock_level;
        private List<LevelListBean> level_list;

        public int getMine_level() {
            return mine_level;
        }

        public int getMine_unlock_level() {
            return mine_unlock_level;
        }

        public List<LevelListBean> getLevel_list() {
            return level_list;
        }

        public static class LevelListBean implements Serializable {
            private String tid;
            private String sort;
            /**
             * Each friend row carries only a name, a head image and a sex, with no id.
             */
            private List<FriendDataBean> friend_data;

            public String getTid() {
                return tid;
            }

            public String getSort() {
                return sort;
            }

            public List<FriendDataBean> getFriend_data() {
                return friend_data;
            }

            public static class FriendDataBean implements Serializable {
                private String name;
                private String head_img;
                private String sex;

                public String getName() {
                    return name;
                }

                public String getHead_img() {
                    return head_img;
                }

                public String getSex() {
                    return sex;
                }
            }
        }
    }
}
