/*
 * Activity base that, on resume, calls showHint when isLoginOther is set and this activity is both
 * the current and the top activity.
 */
package com.renvovel.student.base;

import com.renvovel.student.AppManager;

public abstract class ParentBaseActivity extends BaseActivity {

	/**
	 * Activity具有显示hint的能力
	 */

	@Override
	protected void onResume() {
		super.onResume();
		if (AppManager.getAppManager().currentActivity() == this && isLoginOther &&
				AppManager.isTopActivity()) {
			showHint();
		}
	}
}
