/*
 * Static helper for chat records that takes an xUtils DbUtils handle and starts a Selector over
 * the ChatBean table.
 */
package com.renvovel.student.modules.im;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.renvovel.student.modules.im.beans.ChatBean;

import java.util.List;

public class ChatDbUtil {
    public static List<ChatBean> query(DbUtils db) {
        Selector.from(ChatBean.class);
        return null;
    }
}
