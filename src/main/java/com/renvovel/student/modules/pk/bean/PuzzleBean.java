/*
 * Wraps one page of puzzle pictures for the list screen. Each PuzzleGameInfo carries a thumbnail
 * URL for the list and a full image URL for play, a float difficulty, and string codes for type
 * and pass state. setIs_pass is the only setter, so is_pass is the one field the app can change
 * after parsing, for example to show a picture as opened.
 */
package com.renvovel.student.modules.pk.bean;

import java.util.List;

/**
 * One page of the puzzle list.
 */
public class PuzzleBean {
    private List<PuzzleGameInfo> list;

    public List<PuzzleGameInfo> getList() {
        return list;
    }

    /**
     * One picture. stype "2" is art, else music; is_pass "2" shows it closed; small_pic is the
     * number of pieces per side.
     */
    public static class PuzzleGameInfo {
        private String id;
        private String name;
        private String author;
        private String desc;
        private String thumb_img;
        private String image;
        private float difficult;
        private String stype;
        private String is_pass;
        /**
         * Pieces per side, not in total: a value of 3 gives a 3 × 3 board of 9 pieces.
         */
        private int small_pic;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAuthor() {
            return author;
        }

        public String getDesc() {
            return desc;
        }

        public String getThumb_img() {
            return thumb_img;
        }

        public String getImage() {
            return image;
        }

        public float getDifficult() {
            return difficult;
        }

        public String getStype() {
            return stype;
        }

        public String getIs_pass() {
            return is_pass;
        }

        public void setIs_pass(String is_pass) {
            this.is_pass = is_pass;
        }

        public int getSmall_pic() {
            return small_pic;
        }
    }
}
