/*
 * Opens the app's SQLite databases through xUtils DbUtils, one public init method per database
 * name, each ensuring the tables for its bean classes exist and registering an upgrade listener.
 * When the listener runs, it rebuilds each bean table: the old table is renamed to temp_<table>, a
 * new one is created from the current class, the columns both tables share are copied across, and
 * the temp table is dropped. updateDbByCls reads the column list from the old table itself, while
 * updateDb takes a fixed list from its caller; both narrow that list through commonColumns. The IM
 * database is held in one static instance, while the other init methods call DbUtils.create on
 * every call and keep nothing.
 */
package com.renvovel.student.common.db;

import android.content.Context;
import android.database.Cursor;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.table.TableUtils;
import com.lidroid.xutils.exception.DbException;
import com.renvovel.student.modules.archive.beans.GrowUpTimeBean;
import com.renvovel.student.modules.archive.beans.StudentGrowUpBean;
import com.renvovel.student.modules.archive.db.ZoneCommentDBBean;
import com.renvovel.student.modules.archive.db.ZoneDBBean;
import com.renvovel.student.modules.archive.db.ZoneMsgBean;
import com.renvovel.student.modules.archive.db.ZoneSupportDBBean;
import com.renvovel.student.modules.archive.db.ZoneUpdateTimeBean;
import com.renvovel.student.modules.eBook.bean.EBookReadingRecordBean;
import com.renvovel.student.modules.im.beans.A;
import com.renvovel.student.modules.im.beans.ChatBean;
import com.renvovel.student.modules.im.beans.CollectExpressionBean;
import com.renvovel.student.modules.im.beans.DiscussionBean;
import com.renvovel.student.modules.im.beans.DiscussionLastUpdateBean;
import com.renvovel.student.modules.im.beans.DiscussionMemberBean;
import com.renvovel.student.modules.im.beans.FriendsBean;
import com.renvovel.student.modules.im.beans.GifFaceBean;
import com.renvovel.student.modules.im.beans.HaveNewFriend;
import com.renvovel.student.modules.im.beans.MessageListBean;
import com.renvovel.student.modules.im.beans.NewFriendBean;
import com.renvovel.student.modules.im.beans.OffLineBean;
import com.renvovel.student.modules.im.beans.PackageBean;
import com.renvovel.student.modules.im.beans.SystemMessageBean;
import com.renvovel.student.modules.login.beans.LoginInfo;
import com.renvovel.student.modules.main.beans.DesktopRedBean;
import com.renvovel.student.modules.main.beans.SplashAdBean;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;
import com.renvovel.student.modules.myLibrary.bean.GetDelGoldBean;
import com.renvovel.student.modules.pk.bean.CDBean;
import com.renvovel.student.modules.pk.bean.ChuangGuanTypeBean;
import com.renvovel.student.modules.pk.bean.GameBean;
import com.renvovel.student.modules.pk.bean.PKClassBean;
import com.renvovel.student.modules.pk.bean.PanioGameGradeBean;
import com.renvovel.student.modules.practice.beans.TestBean;
import com.fenbevel.utils.MyLogUtil;

public class DBUtil {
    /**
     * Database names passed to DbUtils.create; each init method opens the one it names.
     */
    public static final String IM_DB = "IM_DB";
    public static final String A_DB = "a_db";
    public static final String NEW_FRIEND_DB = "new_friend_db";
    public static final String SELECT_TEST_DB = "select_test_db.db";
    public static final String HAVENEWFRIEND = "have_newfriend_db";
    public static final String CDBEAN_DB = "cdbean_db";
    public static final String CLASS_PK_BEAN_DB = "class_pk_bean_db";
    public static final String AD_DB = "ad_db";
    public static final String DESKTOPRED_DB = "desktop_red_db";
    public static final String PANIOGAMEGRADE_DB = "paniogamegrade_db";
    public static final String COMMON_DB = "common_db";
    public static final String ARCHIVERS_DB = "archivers_db";
    /**
     * 作业db版本
     */
    public static final int SELECT_TEST_VERSION = 1;
    public static final int HAVE_NEWFRIEND_DB_VERSION = 1;
    /**
     * 档案db版本
     */
    public static final int ARCHIVERS_DB_VERSION  = 1;
    /**
     * ad db 版本
     */
    public static final int AD_DB_VERSION = 1;
    /**
     * desktop red 桌面红点db版本
     */
    public static final int DESKTOPRED_DB_VERSION = 5;
    /**
     * 乐动达人成绩版本
     */
    public static final int PANIOGAMEGRADE_DB_VERSION = 1;
    /**
     * common db 的版本
     */
    public static final int COMMON_DB_VERSION = 3;

    /**
     * Shared by the IM, CD, class PK, new friend and A databases, so changing it gives all five
     * the same new version and their listeners rebuild their tables even if their beans did not
     * change.
     */
    public static int DB_VERSION =1205;
    /**
     * Filled on the first initIM_DB call and returned on every later one; initIM_DB is
     * synchronized, so two threads cannot both see it null and create it twice.
     */
    private static DbUtils imDb;

    /**
     * 初始化全局数据DB
     * @return
     */
    public static DbUtils init_COMMON_DB(Context context){
        // The listener rebuilds both tables on a version change; createTableIfNotExist afterwards
        // covers a fresh database, or a table whose rebuild failed before it was recreated.
        DbUtils db = DbUtils.create(context, COMMON_DB, COMMON_DB_VERSION, new DbUtils.DbUpgradeListener() {
            @Override
            public void onUpgrade(DbUtils dbUtils, int i, int i1) {
                updateDbByCls(dbUtils,GetDelGoldBean.class);
                updateDbByCls(dbUtils,EBookReadingRecordBean.class);
            }
        });
        // Both paths return the same handle; after a DbException the second table may be missing,
        // and only the printed stack trace shows it.
        try {
            db.createTableIfNotExist(GetDelGoldBean.class);
            db.createTableIfNotExist(EBookReadingRecordBean.class);
            return db;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return db;
    }
    /**
     * 初始化 archivers DB
     * @return
     */
    public static DbUtils initArchiversDb(Context context) {
        // Same create-then-ensure pattern as init_COMMON_DB, for the two archive beans.
        DbUtils db = DbUtils.create(context, ARCHIVERS_DB, ARCHIVERS_DB_VERSION, new DbUtils.DbUpgradeListener() {
            @Override
            public void onUpgrade(DbUtils dbUtils, int i, int i1) {
                updateDbByCls(dbUtils,StudentGrowUpBean.class);
                updateDbByCls(dbUtils,GrowUpTimeBean.class);
            }
        });
        try {
            db.createTableIfNotExist(StudentGrowUpBean.class);
            db.createTableIfNotExist(GrowUpTimeBean.class);
            return db;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return db;
    }
    /**
     * 选择题DB
     * @return
     */
    public static DbUtils initSelectTestDb(Context context){
        // Same pattern for the single TestBean table, under its own version constant.
        DbUtils db = DbUtils.create(context, SELECT_TEST_DB, SELECT_TEST_VERSION, new DbUtils.DbUpgradeListener() {
            @Override
            public void onUpgrade(DbUtils dbUtils, int i, int i1) {
                updateDbByCls(dbUtils,TestBean.class);
            }
        });
        try {
            db.createTableIfNotExist(TestBean.class);
            return db;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return db;
    }

    public static DbUtils init_AD_DB(Context context) {
        // Same pattern for the splash ad table alone.
        DbUtils db = DbUtils.create(context, AD_DB, AD_DB_VERSION, new DbUtils.DbUpgradeListener() {
            @Override
            public void onUpgrade(DbUtils dbUtils, int i, int i1) {
                updateDbByCls(dbUtils,SplashAdBean.class);
            }
        });
        try {
            db.createTableIfNotExist(SplashAdBean.class);
            return db;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return db;
    }

    public static DbUtils initHave_DESKTOPRED_DB(Context context) {
        // No handle is cached here, unlike initIM_DB, so each call goes through DbUtils.create
        // again.
        DbUtils db = DbUtils.create(context, DESKTOPRED_DB, DESKTOPRED_DB_VERSION, new DbUtils.DbUpgradeListener() {
            @Override
            public void onUpgrade(DbUtils dbUtils, int i, int i1) {
                updateDbByCls(dbUtils,DesktopRedBean.class);
            }
        });
        try {
            db.createTableIfNotExist(DesktopRedBean.class);
            return db;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return db;

    }
    /**
     * 初始化选歌手PANIOGAMEGRADE_DB
     *
     * @param context
     * @return
     */
    public static DbUtils initPANIOGAMEGRADE_DB(Context context) {
        // Unlike the bean-driven rebuilds above, this one copies only a fixed column list, so a
        // new field in PanioGameGradeBean starts empty in every copied row.
        DbUtils db = DbUtils.create(context, PANIOGAMEGRADE_DB, PANIOGAMEGRADE_DB_VERSION, new DbUtils.DbUpgradeListener() {
            @Override
            public void onUpgrade(DbUtils dbUtils, int i, int i1) {
                // The explicit list must name columns that exist both in the old table and in the
                // current PanioGameGradeBean. A column in only one of them is left out of the copy.
                updateDb(dbUtils, PanioGameGradeBean.class, "id,music_NAME,music_TOTLE_MAX_SCORE,music_MY_MAX_SCORE");
            }
        });
        try {
            db.createTableIfNotExist(PanioGameGradeBean.class);

            return db;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return db;
    }


    /**
     * 初始化添加字段方法
     *
     * @param db
     * @param cls
     * @param columns
     */
    private static void updateDb(DbUtils db, Class<?> cls, String columns) {
        // Delegates with createFlag false.
        updateDb(db, cls, columns, false);
    }

    /**
     * 初始化表格 会自动添加新添加空字段
     *
     * @param db
     * @param cls
     */
    private static void updateDbByCls(DbUtils db, Class<?> cls) {
        // Delegates with createFlag false.
        updateDbByCls(db, cls, false);
    }

    /**
     * 更新表,添加新字段
     * @param db
     * @param cls        更新的class
     * @param columns    字段
     * @param createFlag
     */
    private static void updateDb(DbUtils db, Class<?> cls, String columns, boolean createFlag) {

        try {
            // Uses the table name xUtils derives for the bean class, so the raw SQL below names
            // the same table that createTableIfNotExist builds.
            String tableName = TableUtils.getTableName(cls);
            // Renaming first frees the table name, so the next createTableIfNotExist builds a
            // table with the class's current schema instead of finding the old table and doing
            // nothing.
            db.execNonQuery("ALTER TABLE " + tableName
                    + " RENAME TO " + ("temp_" + tableName));
            db.createTableIfNotExist(cls);
            // For the CD list "id,timeLog,canPK", if the old table lacked canPK this yields
            // "id,timeLog" and only those two columns are copied.
            columns = commonColumns(db, tableName, columns);
            // Only the listed columns found in both tables are copied. Any column added to the class gets its default
            // or null in the copied rows.
            db.execNonQuery("INSERT INTO  " + tableName + " (" +columns +")" +" " +
                    "SELECT " + columns+
                    " FROM " + ("temp_" + tableName));
            // The old rows stay in temp_ until the copy has run; a DbException at any step is
            // caught below and skips every later step.
            db.execNonQuery("DROP TABLE IF EXISTS " + ("temp_" + tableName));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    /**
     * 更新表,添加新字段
     * @param db
     * @param cls        更新的class
     */
    private static void updateDbByCls(DbUtils db, Class<?> cls,boolean createFlag) {

        try {
            String tableName = TableUtils.getTableName(cls);
            // Selecting from the old table gives its column names even when it holds no rows; if
            // the table does not exist the query throws DbException and nothing is renamed.
            Cursor cursor = db.execQuery("select * from "+tableName);
            String[] columnNames = cursor.getColumnNames();
            cursor.close();
            StringBuilder sb = new StringBuilder();
            // Columns id, name and oldField become "id,name,oldField," and the trailing comma is
            // removed below.
            for (String columnName : columnNames) {
                sb.append(columnName).append(",");
            }
            sb.deleteCharAt(sb.lastIndexOf(","));
            MyLogUtil.e("DBUtil","updateDbByCls: \n"+sb);
            // Same rename-create-copy-drop order as updateDb, but the list comes from the old
            // table rather than from a caller.
            db.execNonQuery("ALTER TABLE " + tableName
                    + " RENAME TO " + ("temp_" + tableName));
            db.createTableIfNotExist(cls);
            // Only columns present in both the old table and the class are copied. A field
            // removed from the bean is left out of the copy.
            String copyColumns = commonColumns(db, tableName, sb.toString());
            db.execNonQuery("INSERT INTO  " + tableName + " (" +copyColumns +")" +" " +
                    "SELECT " + copyColumns+
                    " FROM " + ("temp_" + tableName));
            // Dropped only after the insert, so a failed copy leaves the old rows in temp_<table>.
            db.execNonQuery("DROP TABLE IF EXISTS " + ("temp_" + tableName));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    /**
     * Keeps only the listed columns that exist in both temp_<table> and the new table.
     */
    private static String commonColumns(DbUtils db, String tableName, String columns) throws DbException {
        // Both tables are queried only for their column headers; the cursors are closed at once
        // since no rows are read.
        Cursor oldCursor = db.execQuery("select * from " + ("temp_" + tableName));
        String[] oldNames = oldCursor.getColumnNames();
        oldCursor.close();
        Cursor newCursor = db.execQuery("select * from " + tableName);
        String[] newNames = newCursor.getColumnNames();
        newCursor.close();
        StringBuilder result = new StringBuilder();
        // For "id, Name,age" with old columns id,name and new columns id,name,score, each entry is
        // trimmed, id and Name are kept and the result is "id,Name"; the output keeps the input
        // order.
        for (String column : columns.split(",")) {
            String name = column.trim();
            if (hasColumn(oldNames, name) && hasColumn(newNames, name)) {
                // Puts a comma only between kept names, so the result never starts or ends with
                // one.
                if (result.length() > 0) {
                    result.append(",");
                }
                result.append(name);
            }
        }
        return result.toString();
    }

    /**
     * Linear scan with a case-insensitive match, in line with SQLite treating column names without
     * regard to case.
     */
    private static boolean hasColumn(String[] names, String name) {
        for (String n : names) {
            if (n.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }
    /**
     * 初始化IM数据库
     *
     * @param context 上下文
     * @return IM数据库连接
     */
    public synchronized static DbUtils initIM_DB(Context context) {
        // Only the first caller's Context is used to open the IM database; later contexts are
        // ignored once imDb is set.
        if (imDb == null) {
            // The listener works on its db argument rather than imDb, since imDb is assigned only
            // when create returns; configAllowTransaction(true) returns the handle that is stored.
            imDb = DbUtils.create(context, IM_DB, DB_VERSION, new DbUtils.DbUpgradeListener() {
                @Override
                public void onUpgrade(DbUtils db, int i, int i1) {
                    //升级添加字段
                    updateDbByCls(db, FriendsBean.class);
                    updateDbByCls(db, ChatBean.class);
                    updateDbByCls(db, MessageListBean.class);
                    updateDbByCls(db, DiscussionBean.class);
                    updateDbByCls(db, DiscussionMemberBean.class);
                    updateDbByCls(db, DiscussionLastUpdateBean.class);
                    updateDbByCls(db, LoginInfo.class);
                    updateDbByCls(db, OffLineBean.class);
                    updateDbByCls(db, PackageBean.class);
                    updateDbByCls(db, GifFaceBean.class);
                    // The nested IdsBean class has its own table and is rebuilt like the top-level
                    // beans.
                    updateDbByCls(db, CollectExpressionBean.IdsBean.class);
                    updateDbByCls(db, SystemMessageBean.class);
                    updateDbByCls(db, GameBean.class);
                    updateDbByCls(db, ChuangGuanTypeBean.class);
                    updateDbByCls(db, ZoneDBBean.class);
                    updateDbByCls(db, ZoneCommentDBBean.class);
                    updateDbByCls(db, ZoneSupportDBBean.class);
                    updateDbByCls(db, ZoneMsgBean.class);
                    updateDbByCls(db, ZoneUpdateTimeBean.class);
                }
            }).configAllowTransaction(true);
            // Table creation runs on the calling thread, so these tables exist before imDb is
            // returned.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The tables are ensured one after another, so an exception on one leaves the
                    // later ones uncreated; any Exception, not only DbException, is caught and
                    // printed.
                    try {
                        imDb.createTableIfNotExist(ChatBean.class);
                        imDb.createTableIfNotExist(FriendsBean.class);
                        imDb.createTableIfNotExist(MessageListBean.class);
                        imDb.createTableIfNotExist(DiscussionBean.class);
                        imDb.createTableIfNotExist(DiscussionMemberBean.class);
                        imDb.createTableIfNotExist(DiscussionLastUpdateBean.class);
                        imDb.createTableIfNotExist(LoginInfo.class);
                        imDb.createTableIfNotExist(OffLineBean.class);
                        imDb.createTableIfNotExist(PackageBean.class);
                        imDb.createTableIfNotExist(GifFaceBean.class);
                        imDb.createTableIfNotExist(CollectExpressionBean.IdsBean.class);
                        imDb.createTableIfNotExist(SystemMessageBean.class);
                        imDb.createTableIfNotExist(GameBean.class);
                        imDb.createTableIfNotExist(ChuangGuanTypeBean.class);
                        imDb.createTableIfNotExist(ZoneDBBean.class);
                        imDb.createTableIfNotExist(ZoneCommentDBBean.class);
                        imDb.createTableIfNotExist(ZoneSupportDBBean.class);
                        imDb.createTableIfNotExist(ZoneMsgBean.class);
                        imDb.createTableIfNotExist(ZoneUpdateTimeBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }).run();
        }

        // Returned even when table creation failed, since the exception above is only printed.
        return imDb;
    }

    public static DbUtils initHave_Newfriend_Db(Context context) {
        // Upgrade copies the fixed list "id,hasNewFriend", narrowed to the columns both tables
        // share.
        DbUtils a_db = DbUtils.create(context, HAVENEWFRIEND, HAVE_NEWFRIEND_DB_VERSION, new DbUtils.DbUpgradeListener() {
            @Override
            public void onUpgrade(DbUtils dbUtils, int i, int i1) {
                updateDb(dbUtils, HaveNewFriend.class, "id,hasNewFriend");
            }
        });
        try {
            a_db.createTableIfNotExist(HaveNewFriend.class);
            return a_db;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return a_db;
    }

    public static DbUtils initCD_DB(Context mainActivity) {
        // Opened at the shared DB_VERSION, so raising it for the IM database rebuilds this CDBean
        // table too.
        DbUtils db = DbUtils.create(mainActivity, CDBEAN_DB, DB_VERSION, new DbUtils.DbUpgradeListener() {
            @Override
            public void onUpgrade(DbUtils dbUtils, int i, int i1) {
                updateDb(dbUtils, CDBean.class, "id,timeLog,canPK");
            }
        });
        try {
            db.createTableIfNotExist(CDBean.class);
            return db;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return db;
    }

    public static DbUtils initClass_PK_DB(Context mainActivity) {
        // A field added to PKClassBean but not named in this list is never copied, so it is empty
        // in every rebuilt row.
        DbUtils db = DbUtils.create(mainActivity, CLASS_PK_BEAN_DB, DB_VERSION, new DbUtils.DbUpgradeListener() {
            @Override
            public void onUpgrade(DbUtils dbUtils, int i, int i1) {
                updateDb(dbUtils, PKClassBean.class, "id,school_id,student_no,name,home_mobile,create_time,state,room_id,ranking,isCheck");
            }
        });
        try {
            db.createTableIfNotExist(PKClassBean.class);
            return db;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return db;
    }

    public static DbUtils initNew_Friend_DB(Context mainActivity) {
        // Starts as null and, unlike the other init methods, wraps create in the try too: if
        // create throws, null is returned.
        DbUtils a_db = null;
        try {
            a_db = DbUtils.create(mainActivity, NEW_FRIEND_DB, DB_VERSION, new DbUtils.DbUpgradeListener() {
                @Override
                public void onUpgrade(DbUtils dbUtils, int i, int i1) {
                    // This list must match both the old table and the current NewFriendBean
                    // fields. A stale name is left out of the copy on upgrade.
                    updateDb(dbUtils, NewFriendBean.class, "id,u_id,from_id,mobile,name,password,sex,school_id,admin_id,student_id,student_no,grade,semester,client,head_img,state,vip_id,room_id,reason,create_time,status");
                }
            });
            // Reached only if create succeeded; a failure here still returns the opened handle
            // below.
            a_db.createTableIfNotExist(NewFriendBean.class);
            return a_db;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return a_db;
    }

    public static DbUtils initA_DB(RevisionMainActivity mainActivity) {
        // Takes RevisionMainActivity rather than any Context, so only that activity type or a
        // subclass can open this database.
        DbUtils a_db = DbUtils.create(mainActivity, A_DB, DB_VERSION, new DbUtils.DbUpgradeListener() {
            @Override
            public void onUpgrade(DbUtils dbUtils, int i, int i1) {
                // Only id and name are carried across an upgrade, as far as both tables have them.
                updateDb(dbUtils, A.class, "id,name");
            }
        });
        try {
            a_db.createTableIfNotExist(A.class);
            return a_db;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return a_db;
    }

}
