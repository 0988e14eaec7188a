/*
 * Hides the soft keyboard for whichever view in the activity has focus.
 */
package com.renvovel.student.utils;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.renvovel.student.base.BaseActivity;

/**
 * 提供方法隐藏键盘
 */
public final class SoftInputUtil {
	/**
     * 隐藏键盘
     * @param imm
     * @param activity
     */
	public static void hideSoftInput(InputMethodManager imm,BaseActivity activity){
		if (null != imm) {
			View v = activity.getCurrentFocus();
			// With no focused view there is no window token, so nothing is hidden.
			if (null == v) {
				return;
			}
			imm.hideSoftInputFromWindow(v.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
