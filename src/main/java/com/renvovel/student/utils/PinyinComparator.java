/*
 * A null sort letter counts as "#", and "#" sorts after every other letter, so friends without a
 * letter end up last.
 */
package com.renvovel.student.utils;

import com.renvovel.student.modules.im.beans.FriendsBean;

import java.util.Comparator;

/**
 * Orders friends by their sort letter A to Z, with "#" (no letter) last.
 */
public class PinyinComparator implements Comparator<FriendsBean> {

    @Override
    public int compare(FriendsBean o1, FriendsBean o2) {
        String l1 = o1.getSortLetters() == null ? "#" : o1.getSortLetters();
        String l2 = o2.getSortLetters() == null ? "#" : o2.getSortLetters();
        if (l1.equals(l2)) {
            return 0;
        }
        if ("#".equals(l1)) {
            return 1;
        }
        if ("#".equals(l2)) {
            return -1;
        }
        // Any other pair compares in string order, e.g. "A" before "B".
        return l1.compareTo(l2);
    }
}
