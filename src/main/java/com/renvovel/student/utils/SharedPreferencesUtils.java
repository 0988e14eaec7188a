/*
 * Reads and writes single values in the one private preferences file "local_data", picking the
 * typed put or get call from the runtime class of the value or default passed in. The public
 * constants are the keys callers use with setParam and getParam. Only String, Integer, Boolean,
 * Float and Long are handled.
 */
package com.renvovel.student.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {
	public static final String VERSION_TIP_SHOW = "version_tip_show";
	public static final String IMEI = "imei";
	public static String HAS_NEW_FRIEND = "hasNewFriend";
	public static String SELETE_CITY = "selete_city";
	public static String SELETE_REGION = "selete_region";
	public static String SELETE_CITY_CODE = "selete_city_code";
	public static String SELETE_GEO_LA = "selete_geo_la";// 纬度
	public static String SELETE_GEO_LO = "selete_geo_lo";// 经度

	/**
	 * All keys share this one file. Storing a value of a different type under an existing key
	 * replaces the old entry, and a later typed read of the old type will then fail.
	 */
	private static final String FILE_NAME = "local_data";
	public static final String ACCOUNT = "account";
	public static final String PASSWORD = "password";
	public static final String SYSTEM_ID = "system_id";
	public static final String IS_EMUI = "is_emui";
	public static final String IS_MIUI = "is_miui";
	/** 标记时间戳* */
	public static final String REQEUST_TIMESTAMP = "REQEUST_TIMESTAMP";
	public static final String IS_GUIDE_PAINO_GAME = "is_guide_paino_game";
	public static final String IS_GUIDE_PAINO_MASTER_GAME = "is_guide_paino_master_game";// 钢琴大师
	public static final String IS_GUIDE_GUESS_WORD_GAME = "is_guide_guess_word_game";// 猜词语
	/** 签到参数**/
	public static final String SIGNSTATUS = "signStatus";
	public static final String SIGNTIMES = "signTimes";
	/**
	 * 签到  当前登录id
	 * 
	 */
	public final static String SIGNERID = "loginedId";
	/**
	 * 签到  周标记
	 * 
	 */
	public final static String SIGNWEEKINDEX = "weekIndex";
	/**
	 * 签到  是否需要显示
	 * 
	 */
	public final static String SIGNNEEDSHOW = "signNeedShow";

	/**
	 * 签到  当前日
	 * 
	 */
	public final static String SIGNSHOWDAY = "signShowDay";

	/**
	 * 签到宝盒
	 * 
	 */
	public final static String SIGNBOXREWARD = "rewardBox";

	public final static String LIBRARY = "LIBRARY";

	/**
	 * 消息的最大ID
	 * 
	 */
	public final static String MAX_MSG_ID = "msgId";

	/**
	 * 闯关压缩包 更新时间戳
	 */
	public final static String CG_ZIP_UPDATE_TIME = "chuangguan_update_time";

	/**
	 * eye压缩包 更新时间戳
	 */
	public final static String EYE_ZIP_UPDATE_TIME = "eye_update_time";

	// 做题记录
	public final static String EXAM_RECORD = "EXAM_RECORD";
	// 练习记录
	public final static String PRACTICE_RECORD = "PRACTICE_RECORD";

	// 作业记录
	public final static String HOMEWORK = "HOMEWORK";

	/**
	 * The Editor method is chosen by the value's simple class name. For example, 5 autoboxes to
	 * Integer, so putInt runs. A null object throws NullPointerException at getClass. Any other
	 * type, such as Double, stores nothing, yet commit still runs.
	 */
	public static void setParam(Context context, String key, Object object) {
		String type = object.getClass().getSimpleName();
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		if ("String".equals(type))
			editor.putString(key, (String) object);
		else if ("Integer".equals(type))
			editor.putInt(key, (Integer) object);
		else if ("Boolean".equals(type))
			editor.putBoolean(key, (Boolean) object);
		else if ("Float".equals(type))
			editor.putFloat(key, (Float) object);
		else if ("Long".equals(type))
			editor.putLong(key, (Long) object);
		// commit writes synchronously and returns whether it succeeded. That result is dropped
		// here, so a failed write goes unnoticed by callers.
		editor.commit();
	}

	/**
	 * The default decides both the read method and the result type. For example, a default of 0L
	 * selects getLong, and the caller casts the Object back to Long.
	 */
	public static Object getParam(Context context, String key,
			Object defaultObject) {
		// This runs before the context check, so a null default throws even when the context is
		// also null.
		String type = defaultObject.getClass().getSimpleName();
		
		// A null context returns null rather than the default. A caller that unboxes the result
		// directly would then hit a NullPointerException.
		if (context == null) 
			return null;
		
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);

		if ("String".equals(type))
			return sp.getString(key, (String) defaultObject);
		else if ("Integer".equals(type))
			return sp.getInt(key, (Integer) defaultObject);
		else if ("Boolean".equals(type))
			return sp.getBoolean(key, (Boolean) defaultObject);
		else if ("Float".equals(type))
			return sp.getFloat(key, (Float) defaultObject);
		else if ("Long".equals(type))
			return sp.getLong(key, (Long) defaultObject);

		// Reached only for a default of an unsupported type, which yields null.
		return null;
	}
}
