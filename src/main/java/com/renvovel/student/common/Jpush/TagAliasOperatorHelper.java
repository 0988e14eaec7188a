package com.renvovel.student.common.Jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.fenbevel.utils.MyLogUtil;

/**
 * Binds this device's push registration to the user's alias (the uid) and removes it again. Each
 * operation carries a sequence number that JPush hands back with its result.
 */
public class TagAliasOperatorHelper {

    private static final String TAG = "TagAliasOperatorHelper";
    /** Set the alias to TagAliasBean.alias. */
    private static final int ACTION_SET = 2;
    /** Remove the alias. */
    private static final int ACTION_CLEAN = 4;

    /** The sequence of the last operation; callers raise it for each new one. */
    public static int sequence = 1;

    private static TagAliasOperatorHelper instance;

    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }

    private TagAliasOperatorHelper() {
    }

    public static TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            instance = new TagAliasOperatorHelper();
        }
        return instance;
    }

    public void handleAction(Context context, int sequence, TagAliasBean bean) {
        if (bean == null || !bean.isAliasAction) {
            return;
        }
        switch (bean.action) {
            case ACTION_SET:
                JPushInterface.setAlias(context, sequence, bean.alias);
                break;
            case ACTION_CLEAN:
                JPushInterface.deleteAlias(context, sequence);
                break;
            default:
                MyLogUtil.e(TAG, "unknown alias action " + bean.action);
                break;
        }
    }
}
