package com.renvovel.student.modules.im.beans;

import java.util.List;

/**
 * A friend's state: the latest growth-record title and the game rankings.
 */
public class FriendStateBean {

    public String evaluation;
    public List<FriendState> data;

    public static class FriendState {
        /**
         * Game key such as yishenhanggame_puzzle.
         */
        public String name;
        public String time;
        public String cnt;

        public String getTime() {
            return time;
        }

        public String getCnt() {
            return cnt;
        }
    }
}
