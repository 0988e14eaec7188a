package com.renvovel.student.base;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.renvovel.student.BuildConfig;
import com.renvovel.student.common.broadcastReceiver.NetStateBroadcastReceiver;
import com.renvovel.student.common.views.DialogFragmentWithSingleConfirm;
import com.renvovel.student.utils.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The application base: the app-wide state that screens and services share, the chat face
 * tables and the start-up of the libraries that the code uses without starting them.
 */
public class BaseApplication extends Application {

    private static final String PREF_NAME = "app.pref";

    /** Chat face labels, in the order of the face images face_1 to face_71. */
    private static final String[] FACE_NAMES = {
            "微笑", "撇嘴", "色", "发呆", "得意", "流泪", "害羞", "闭嘴", "睡", "大哭", "尴尬", "发怒",
            "调皮", "呲牙", "惊讶", "难过", "酷", "冷汗", "抓狂", "吐", "偷笑", "可爱", "白眼", "傲慢",
            "饥饿", "困", "惊恐", "流汗", "憨笑", "大兵", "奋斗", "咒骂", "疑问", "嘘", "晕", "折磨",
            "衰", "骷髅", "敲打", "再见", "擦汗", "抠鼻", "鼓掌", "糗大了", "坏笑", "左哼哼", "右哼哼", "哈欠",
            "鄙视", "委屈", "快哭了", "阴险", "亲亲", "吓", "可怜", "菜刀", "西瓜", "啤酒", "篮球", "乒乓",
            "咖啡", "饭", "猪头", "玫瑰", "凋谢", "示爱", "爱心", "心碎", "蛋糕", "闪电", "炸弹"};

    public static Context _context;
    private static BaseApplication instance;

    /** Set when the user logged out (or was logged out); login clears it. */
    public static Boolean isLogOut = false;
    /** The chat logins in flight: the id UDPProxy.login returned, 1 until the login answer was taken. */
    public static Map<Integer, Integer> loginMap = new HashMap<>();
    public static int screenWidth;
    /** The push registration id that the chat login sends, as MyReceiver stored it under "appId". */
    public static String regId = "";
    /** Whether the testing screens still remind the user to plug in a headset. */
    public static boolean isNeedRemindHeadset = true;
    /** The one "logged in on another device" dialog, shared by all screens. */
    public static DialogFragmentWithSingleConfirm dialogFragmentWithSingleConfirm;
    /** "[face_1]" to "[微笑]" and back. */
    public static Map<String, String> fileName2ZhMap = new LinkedHashMap<>();
    public static Map<String, String> zh2FileNameMap = new LinkedHashMap<>();

    /** The countdowns (TimeButton) kept while their screen is gone. */
    private Map<String, Long> map = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        _context = getApplicationContext();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        regId = (String) SharedPreferencesUtils.getParam(this, "appId", "");
        // Android 7 and later deliver network changes only to receivers registered at run time.
        registerReceiver(new NetStateBroadcastReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        for (int i = 0; i < FACE_NAMES.length; i++) {
            String file = "[face_" + (i + 1) + "]";
            String zh = "[" + FACE_NAMES[i] + "]";
            fileName2ZhMap.put(file, zh);
            zh2FileNameMap.put(zh, file);
        }
        // Images decode in Java (buffer memory, no native pipeline), which every host can run.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .build());
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public Map<String, Long> getMap() {
        return map;
    }

    public static SharedPreferences getPreferences() {
        return getPreferences(PREF_NAME);
    }

    public static SharedPreferences getPreferences(String name) {
        return _context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The app's version name. */
    public static String getVersion() {
        return BuildConfig.VERSION_NAME;
    }
}
