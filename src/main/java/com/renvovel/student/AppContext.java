/*
 * Acts as the Android Application: onCreate publishes the single instance, opens the xUtils
 * database, creates the record, music and video folders, and starts JPush and greendao, so
 * getInstance and the static helpers work only after it has run. The logged-in user is cached in a
 * static LoginInfo and mirrored in the LoginInfo table, where login_state 1 marks the current
 * user, 2 the user who logged out and 0 other rows. Game gold and power live in the cached
 * GameBean; each change is written back through saveGameDb, and most changes also post an event on
 * the shared bus. The gold and power settings are read from a snappydb store.
 */
package com.renvovel.student;

import android.database.sqlite.SQLiteException;
import android.os.Build;

import cn.jpush.android.api.JPushInterface;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.table.TableUtils;
import com.lidroid.xutils.exception.DbException;
import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappydbException;
import com.renvovel.student.base.BaseApplication;
import com.renvovel.student.base.BaseRequestHeader;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.common.greendao.DBManager;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.ChangeGoldEvent;
import com.renvovel.student.event.ChangePawerEvent;
import com.renvovel.student.modules.login.beans.LoginInfo;
import com.renvovel.student.modules.main.beans.GoldPowerConfBean;
import com.renvovel.student.modules.pk.bean.GameBean;
import com.renvovel.student.utils.AppStateTracker;
import com.renvovel.student.utils.MD5;
import com.renvovel.student.utils.SharedPreferencesUtils;
import com.renvovel.student.utils.StringUtils;
import com.fenbevel.utils.MyLogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用程序Application
 */
public class AppContext extends BaseApplication {

    /**
     * Cache shared by getLoginInfoFromDb, loginSuccess, saveLoginInfo2Db and logout; null until
     * one of them fills it.
     */
    private volatile static LoginInfo loginInfo; //用户登陆以后的信息
    /**
     * Loaded lazily by getGameBean; the gold and power methods change it only when it is already
     * loaded.
     */
    public volatile static GameBean gameBean;  //游戏用的
    public volatile static GoldPowerConfBean goldPowerConfBean;  //游戏用的，一些关于金币的配置
    public static List<Integer> list = new ArrayList<Integer>();
    private static AppContext instance;

    /**
     * Database from DBUtil.initIM_DB in onCreate, holding the LoginInfo and GameBean rows.
     */
    private DbUtils imDb;

    public boolean isFirst = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so that static helpers and later initializers can reach the
        // application.
        instance = this;
        imDb = DBUtil.initIM_DB(this);
        initDirs();
        //极光推送中创建的 设置debug模式
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);  // 初始化 JPush
        //初始化一下greendao
        DBManager.getInstance().init(this);
        AppStateTracker.track(this, new AppStateTracker.AppStateChangeListener() {
            @Override
            public void appTurnIntoBackGround() {
            }

            @Override
            public void appTurnIntoForeground() {
            }
        });
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        DBManager.getInstance().close();
        MyLogUtil.e("AppContext", "onTerminate: \nAppContext销毁");
    }

    /**
     * 创建需要的文件夹
     */
    private void initDirs() {
        //创建录音文件夹
        File recordDir = new File(G.APP_RECORD);
        if (!recordDir.exists()) {
            recordDir.mkdirs();
        }
        //创建音乐文件夹
        File musicDir = new File(G.APP_MUSIC);
        if (!musicDir.exists()) {
            musicDir.mkdirs();
        }
        //创建视频文件夹
        File videoDir = new File(G.APP_VIDEO);
        if (!videoDir.exists()) {
            videoDir.mkdirs();
        }
    }

    public static AppContext getInstance() {
        return instance;
    }

    /**
     * Loads by the current user id turned into a string key; stays null if no row exists or the
     * lookup fails, so the next call tries again.
     */
    public GameBean getGameBean() {
        if (gameBean == null) {
            try {
                int userId = getLoginUserId();
                gameBean = imDb.findById(GameBean.class, "" + userId);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return gameBean;
    }

    /**
     * 获取游戏相关的一些金币和能量的配置
     */
    public GoldPowerConfBean getGoldPowerConfBean() {
        if (goldPowerConfBean == null) {
            DB db = null;
            try {
                // Opened for this one read and closed right after, so the store is not held open
                // between calls.
                db = DBFactory.open(AppContext.this, "gameConf"); //创建数据库
                goldPowerConfBean = db.getObject("game", GoldPowerConfBean.class);

            } catch (SnappydbException e) {
                e.printStackTrace();
            }
            // The result is cached only when the read succeeds; after an exception the field stays
            // null and the next call retries.
            if (db != null) {
                try {
                    db.close();
                } catch (SnappydbException e) {
                    e.printStackTrace();
                }
            }

        }

        return goldPowerConfBean;
    }


    public void loginSuccess(LoginInfo loginInfo) {
        loginInfo.login_state = 1;  //登录状态
        this.loginInfo = loginInfo;
        // Saving the new user and demoting the previous one commit together; on a DbException
        // setTransactionSuccessful is skipped and endTransaction rolls both back.
        imDb.getDatabase().beginTransaction();
        try {
            List<LoginInfo> loginInfoLocalDbs = imDb.findAll(Selector.from(LoginInfo.class).where("login_state", "=", "1"));
            int dbs_login_count = loginInfoLocalDbs.size();
            LoginInfo loginDB = null;
            // Only the first row still marked 1 is looked up, before the new user is saved, and it
            // is set to 0 afterwards.
            if (dbs_login_count > 0) {
                loginDB = loginInfoLocalDbs.get(0);
            }

            imDb.saveOrUpdate(loginInfo);
            if (loginDB != null) {
                loginDB.login_state = 0;
                imDb.saveOrUpdate(loginDB);
            }
            imDb.getDatabase().setTransactionSuccessful();
        } catch (DbException e) {
            e.printStackTrace();
            MyLogUtil.d("SQLiteException", e.getMessage());
        } finally {
            try {
                imDb.getDatabase().endTransaction();
            } catch (SQLiteException e) {
                MyLogUtil.d("SQLiteException", e.getMessage());
            }
        }
    }

    /**
     * 将登录信息保存进入数据库
     */
    public void saveLoginInfo2Db(LoginInfo loginInfo) {
        // Both values default to an empty string when not stored; the password is MD5-hashed
        // before it goes into the auth header.
        String account = (String) SharedPreferencesUtils.getParam(this, "account", "");
        String password_raw = (String) SharedPreferencesUtils.getParam(this, "password", "");
        String password = MD5.getMD5Code(password_raw);
        BaseRequestHeader.createAuth(account, password);
        try {
            // Unlike loginSuccess, other rows already marked 1 are left unchanged.
            loginInfo.login_state = 1;
            imDb.saveOrUpdate(loginInfo);
            this.loginInfo = loginInfo;
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public LoginInfo getLoginInfoFromDb() {
        if (loginInfo == null) {
            try {
                // A current user (1) is preferred; otherwise the user who logged out (2) is used.
                // If neither exists or the query fails, the cache stays null.
                List<LoginInfo> loginInfoLocalDbs = imDb.findAll(Selector.from(LoginInfo.class).where("login_state", "=", "1"));
                if (loginInfoLocalDbs != null && loginInfoLocalDbs.size() > 0) {
                    loginInfo = loginInfoLocalDbs.get(0);
                } else {
                    loginInfoLocalDbs = imDb.findAll(Selector.from(LoginInfo.class).where("login_state", "=", "2"));
                    if (loginInfoLocalDbs != null && loginInfoLocalDbs.size() > 0) {
                        loginInfo = loginInfoLocalDbs.get(0);
                    }
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return loginInfo;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Only a hint to the runtime to collect garbage.
        System.gc();
    }

    /**
     * 直接获取用户的ID信息
     */
    public static int getLoginUserId() {
        if (instance.loginInfo == null) {
            instance.getLoginInfoFromDb();
        }
        // Relies on getLoginInfoFromDb having filled the cache; the uid string is turned into an
        // int by StringUtils.parseInt.
        return StringUtils.parseInt(instance.loginInfo.uid);
    }



    public void updateLoginInfo(LoginInfo loginInfo) {
        try {
            imDb.saveOrUpdate(loginInfo);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出登录
     */
    public void logout() {
        isLogOut = true;
        if (loginInfo != null) {
            // The cached object is kept with state 2 rather than cleared, matching what the query
            // below writes.
            loginInfo.login_state = 2; //先设置成退出吧
            try {
                String tableName = TableUtils.getTableName(LoginInfo.class);
                // One statement updates every row. For example, with rows uid 5 (state 1) and uid
                // 7 (state 2), logging out 5 leaves 5 at 2 and 7 at 0, so afterwards only the
                // logged-out row holds 2.
                String sql = "update " + tableName + " set login_state = (case  when uid = ? then 2  when uid <> ? then 0  end)";

                imDb.execNonQuery(new SqlInfo(sql, loginInfo.uid, loginInfo.uid));
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }


    ///////////**********************PK游戏**********************/////////
    public void updateGameGold(int gold) {
        // Does nothing until getGameBean has loaded the bean; the new total is saved and a
        // ChangeGoldEvent is posted.
        if (gameBean != null) {
            gameBean.setUser_gold(gold);
            saveGameDb();
            BusProvider.getBusInstance().post(new ChangeGoldEvent());
        }
    }


    /**
     * Same as updateGameGold but posts no ChangeGoldEvent, so listeners are not told.
     */
    public void actionUpdateGameGold(int gold) {
        if (gameBean != null) {
            gameBean.setUser_gold(gold);
            saveGameDb();
        }
    }

    public void addGameGold(int gold) {
        if (gameBean != null) {
            // Gold is adjusted by the signed amount as given; for example, 100 plus 20 stores 120.
            gameBean.user_gold += gold;
            saveGameDb();
            BusProvider.getBusInstance().post(new ChangeGoldEvent());
        }
    }

    public void removeGameGold(int gold) {
        if (gameBean != null) {
            gameBean.user_gold -= gold;
            saveGameDb();
            BusProvider.getBusInstance().post(new ChangeGoldEvent());
        }
    }

    public void updateUserPawer(int pawer) {
        if (gameBean != null) {
            gameBean.setUser_power(pawer);
            saveGameDb();
            BusProvider.getBusInstance().post(new ChangePawerEvent());
        }
    }

    public void addUserPawer(int pawer) {
        if (gameBean != null) {
            gameBean.user_power += pawer;
            saveGameDb();
            BusProvider.getBusInstance().post(new ChangePawerEvent());
        }
    }

    public void removeUserPawer(int pawer) {
        if (gameBean != null) {
            gameBean.user_power -= pawer;
            // Power is clamped at zero: 3 minus 5 gives -2, which is stored as 0.
            if (gameBean.user_power < 0) {
                gameBean.user_power = 0;
            }
            saveGameDb();
            BusProvider.getBusInstance().post(new ChangePawerEvent());
        }
    }

    /**
     * 保存到db
     */
    private void saveGameDb() {
        // Save failures are only printed; the in-memory bean keeps the new value either way.
        try {
            imDb.saveOrUpdate(gameBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when the device API level is at least the given one, for example 21 against 19.
     */
    public static boolean isMethodsCompat(int VersionCode) {
        int currentVersion = Build.VERSION.SDK_INT;
        return currentVersion >= VersionCode;
    }

    public static boolean isBounded() {
        if (instance.loginInfo == null) {
            instance.getLoginInfoFromDb();
        }
        // Bound only when school_id, room_id and student_no are all something other than "0"; a
        // null field counts as not "0".
        if (!"0".equals(instance.loginInfo.school_id) && !"0".equals(instance.loginInfo.room_id) && !"0".equals(instance.loginInfo.student_no)) {
            return true;//已绑定学生
        }
        return false;
    }
}
