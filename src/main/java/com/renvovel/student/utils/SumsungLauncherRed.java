/*
 * Updates the launcher badge count by sending the BADGE_COUNT_UPDATE broadcast with the package
 * name and a fixed launch class name. It always reports true.
 */
package com.renvovel.student.utils;

import android.content.Context;
import android.content.Intent;

public class SumsungLauncherRed implements LauncherRedInterface{

	@Override
	public boolean setLauncherRedNum(int redNum, Context mcontext) {
		// Negative or zero input sends 0. For example, -3 becomes 0, while 4 stays 4.
		int badgeCount = 0;
    	if (redNum>0) {
    		badgeCount = redNum;
    	}
        // The class name is fixed here rather than read from the context.
        String appName="com.renvovel.student.AppStart";
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", badgeCount);
        intent.putExtra("badge_count_package_name", mcontext.getPackageName());
        intent.putExtra("badge_count_class_name", appName);
        mcontext.sendBroadcast(intent);
		return true;
	}

	
}
