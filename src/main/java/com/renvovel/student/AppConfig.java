/*
 * Stores app-level string settings in a private Java properties file and keeps one shared instance
 * per process. Every read loads the whole file through get(). Every change, whether set or remove,
 * loads the file, edits the Properties in memory and rewrites the entire file through setProps.
 * The file is therefore the only state carried between calls.
 */
package com.renvovel.student;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

public class AppConfig {
    /**
     * Used both as the name passed to getDir, which yields an app-private directory, and as the
     * file name inside that directory.
     */
    public final static String APP_CONFIG = "config";

    private Context mContext;
    private static volatile AppConfig appConfig;

    public final static String APP_INITIAL_VERSION = "1.0";

    public final static String AUTHORIZATION = "Authorization";

    /**
     * The first caller's context is the one kept; later calls return the same instance and ignore
     * their argument.
     */
    public static AppConfig getAppConfig(Context context) {
        if (appConfig == null) {
            appConfig = new AppConfig();
            appConfig.mContext = context;
        }
        return appConfig;
    }


    /**
     * Reads the default shared preferences, which are separate from the properties file used by
     * the instance methods.
     */
    public static SharedPreferences getSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }


    /**
     * Returns null when the key is absent; get() itself never returns null.
     */
    public String get(String key) {
        Properties props = get();
        return (props != null) ? props.getProperty(key) : null;
    }

    public Properties get() {
        FileInputStream fis = null;
        Properties props = new Properties();
        try {
            File dirConf = mContext.getDir(APP_CONFIG, Context.MODE_PRIVATE);
            File file = new File(dirConf.getPath() + File.separator + APP_CONFIG);
            // On first use the empty file is created so that opening it for reading does not fail.
            if (!file.exists()) {
                if (!dirConf.exists())
                    dirConf.mkdirs();
                file.createNewFile();
            }
            fis = new FileInputStream(file);
            props.load(fis);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fis.close();
            } catch (Exception e) {
            }
        }
        return props;
    }

    private void setProps(Properties p) {
        FileOutputStream fos = null;
        try {
            File dirConf = mContext.getDir(APP_CONFIG, Context.MODE_PRIVATE);
            File conf = new File(dirConf, APP_CONFIG);
            fos = new FileOutputStream(conf);

            // Rewrites the whole file with every entry in p, so callers must pass the full merged
            // set.
            p.store(fos, null);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 设置属性
     */
    public void set(Properties ps) {
        // Read-modify-write: existing entries are kept, and keys in ps overwrite them.
        Properties props = get();
        props.putAll(ps);
        setProps(props);
    }

    public void set(String key, String value) {
        Properties props = get();
        props.setProperty(key, value);
        setProps(props);
    }

    /**
     * 移除属性
     */
    public void remove(String... key) {
        Properties props = get();
        // Keys not in the file are ignored by Properties.remove.
        for (String k : key)
            props.remove(k);
        setProps(props);
    }
}
