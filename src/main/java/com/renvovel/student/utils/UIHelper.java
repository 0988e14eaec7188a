package com.renvovel.student.utils;

import android.content.Context;
import android.widget.ImageView;

import com.renvovel.student.AppContext;
import com.renvovel.student.modules.login.beans.LoginInfo;

/**
 * Small UI actions shared by screens.
 */
public class UIHelper {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** Shows the logged-in user's head image, or the default head. */
    public static void updatePhoto(Context context, ImageView view) {
        LoginInfo info = AppContext.getInstance().getLoginInfoFromDb();
        if (info != null) {
            ImageLoaderUtils.setImageBg(context, info.sex, info.head_img, view);
        }
    }
}
