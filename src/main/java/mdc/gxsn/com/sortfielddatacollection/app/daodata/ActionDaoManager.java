/*
 * Holds one greenDAO session over a single SQLite file whose location is chosen the first time
 * getInstance runs. getInstance picks the directory, moving an older external-storage database
 * into the internal directory when it can, then builds the manager. The constructor opens the file
 * through ActionSQLiteOpenHelper, which applies schema upgrades, and builds the DaoMaster and
 * DaoSession on that connection. GreenDaoContext makes the full path be used instead of the
 * default databases folder.
 */
package mdc.gxsn.com.sortfielddatacollection.app.daodata;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;
import java.io.IOException;

import mdc.gxsn.com.sortfielddatacollection.app.constant.FieldCollectionConstant;
import mdc.gxsn.com.sortfielddatacollection.app.version.FlavorBigVersionUtils;
import mdc.gxsn.com.sortfielddatacollection.app.version.NormalSmallVersionUtils;

/**
 * 体测数据的数据库操作类，设计成单例模式。
 */
public class ActionDaoManager {
    private static final String TAG = "ActionDaoManager";
    private static final String DB_NAME = "SportDataCollect.db";
    private static ActionDaoManager mActionDaoManager;
    /**
     * Full path of the database file, set by getInstance and kept after release.
     */
    private static String mDbFilePath;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private SQLiteDatabase mDatabase;
    private ActionSQLiteOpenHelper mOpenHelper;

    private ActionDaoManager(Context context, String dbFilePath) {
        this.initDataBase(context, dbFilePath);
    }

    /**
     * 当数据库没用了释放保持的对象防止内存泄露。
     */
    public static void release() {
        // Only the static reference is cleared, so the next getInstance repeats the path choice.
        // The old instance's database and helper are not closed here.
        mActionDaoManager = null;
    }

    /**
     * 初始化数据库
     *
     * @param context application 的 context.
     */
    private void initDataBase(Context context, String dbFilePath) {
        // Order matters: the writable database, with any upgrade done, must exist before DaoMaster
        // and the session are built on it.
        this.mOpenHelper = new ActionSQLiteOpenHelper(context, dbFilePath);
        this.mDatabase = this.mOpenHelper.getWritableDatabase();
        this.mDaoMaster = new DaoMaster(this.mDatabase);
        this.mDaoSession = this.mDaoMaster.newSession();
    }

    public DaoSession getDaoSession() {
        return this.mDaoSession;
    }

    public SQLiteDatabase getDb() {
        return this.mDatabase;
    }

    /**
     * 用单例模式来获得ActionDaoManager
     *
     * @param context application 的 context.
     * @return ActionDaoManager 的单例.
     */
    public static ActionDaoManager getInstance(Context context) {
        // Path choice: an internal directory that already holds files wins. Otherwise a non-empty
        // old directory is copied in and used. If neither applies, the internal path is used for a
        // fresh install.
        if (mActionDaoManager == null) {
            //使用沙河SD卡存放数据库
            String oldSdDbFullDir = getOldSdDbDir();
            File oldDbFile = new File(oldSdDbFullDir);

            String innerNewDbFullDir = getNewInnerDbDir();
            File newDbFile = new File(innerNewDbFullDir);

            // listFiles returns null when the path is not a readable directory, so it is checked
            // before reading length.
            if (newDbFile.exists() && newDbFile.listFiles() != null && newDbFile.listFiles().length > 0) {
                //已存在数据库文件，使用新文件
                mDbFilePath = innerNewDbFullDir + DB_NAME;
                Log.e(TAG, "情况1，后期直接使用新目录");
            } else {
                if (oldDbFile.exists() && oldDbFile.listFiles() != null && oldDbFile.listFiles().length > 0) {
                    //新内部目录不存在时尝试复制
                    boolean isCopySuccess = FileUtils.copy(oldDbFile, newDbFile);
                    // The old directory is deleted only after the copy succeeds. If the copy
                    // fails, the old directory stays in place and stays in use.
                    if (isCopySuccess) {
                        // The directory and file name are joined directly, so the directory
                        // constants must end with a path separator.
                        mDbFilePath = innerNewDbFullDir + DB_NAME;
                        Log.e(TAG, "情况2.1，复制成功");

                        //成功复制新内部目录后，删掉旧的内存卡存放的文件夹
                        boolean deleteFlag = FileUtils.delete(oldDbFile);
                        if (deleteFlag) {
                            Log.e(TAG, "情况2.1后续，删除旧的SD卡数据库目录成功");
                        }
                    } else {
                        mDbFilePath = oldSdDbFullDir + DB_NAME;
                        Log.e(TAG, "情况2.1，复制失败");
                    }
                } else {
                    mDbFilePath = innerNewDbFullDir + DB_NAME;
                    Log.e(TAG, "情况3，第一次进来app");
                }
            }

            // The wrapper makes the helper treat mDbFilePath as an absolute file.
            mActionDaoManager = new ActionDaoManager(new GreenDaoContext(context), mDbFilePath);
        }
        return mActionDaoManager;
    }

    /**
     * 获取SD卡旧数据库存放文件夹
     *
     * @return 返回存放数据库文件夹路径
     */
    private static String getOldSdDbDir() {
        // The normalization flavor picks a test or official directory. Any other flavor or small
        // version keeps the default. getNewInnerDbDir follows the same rule.
        String sdDbFullDir = FieldCollectionConstant.SavePath.SD_OLD_DB_DIR_DEFAULT_ALL_PROVINCE_AND_NORMAL_TRAIN;
        if (FlavorBigVersionUtils.isNormalizationFlavor()) {
            if (NormalSmallVersionUtils.isCurrentNormalTestVersion()) {
                sdDbFullDir = FieldCollectionConstant.SavePath.SD_OLD_DB_DIR_NORMAL_TEST;
            } else if (NormalSmallVersionUtils.isCurrentNormalOfficialVersion()) {
                sdDbFullDir = FieldCollectionConstant.SavePath.SD_OLD_DB_DIR_NORMAL_OFFICIAL;
            }
        }
        return sdDbFullDir;
    }

    /**
     * 获取内部存储::新数据库文件存放存放目录
     *
     * @return 返回存放数据库文件夹路径
     */
    private static String getNewInnerDbDir() {
        String defaultDbFullDir = FieldCollectionConstant.SavePath.INNER_NEW_DB_DIR_DEFAULT_ALL_PROVINCE_AND_NORMAL_TRAIN;
        if (FlavorBigVersionUtils.isNormalizationFlavor()) {
            if (NormalSmallVersionUtils.isCurrentNormalTestVersion()) {
                defaultDbFullDir = FieldCollectionConstant.SavePath.INNER_NEW_DB_DIR_NORMAL_TEST;
            } else if (NormalSmallVersionUtils.isCurrentNormalOfficialVersion()) {
                defaultDbFullDir = FieldCollectionConstant.SavePath.INNER_NEW_DB_DIR_NORMAL_OFFICIAL;
            }
        }
        return defaultDbFullDir;
    }

    /**
     * 重写路径设置，让数据库存在自定义路径
     */
    public static class GreenDaoContext extends ContextWrapper {

        public GreenDaoContext(Context base) {
            // Keeps the application context, so a passed-in activity is not held.
            super(base.getApplicationContext());
        }

        @Override
        public File getDatabasePath(String name) {
            // The helper passes the full path as the name, so it is used as the file directly.
            // Missing parent directories are created first.
            File result = new File(name);
            if (result.exists()) {
                return result;
            }
            File parentFile = result.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            try {
                boolean newFile = result.createNewFile();
                if (newFile) {
                    return result;
                }
                // If the file could not be created, the platform's default database location for
                // that name is used instead.
                return super.getDatabasePath(name);
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("main", "创建文件出现异常了");
                return null;
            }
        }

        /**
         * 在自定义路径下创建或打开数据库
         */
        @Override
        public SQLiteDatabase openOrCreateDatabase(String name,
                                                   int mode, SQLiteDatabase.CursorFactory factory) {
            // Opens the file at the path resolved above rather than in the default databases
            // folder.
            return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name),
                    factory);
        }

        /**
         * 在自定义路径下创建或打开数据库
         */
        @Override
        public SQLiteDatabase openOrCreateDatabase(String name, int mode,
                                                   SQLiteDatabase.CursorFactory factory,
                                                   DatabaseErrorHandler errorHandler) {
            return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name),
                    factory);
        }
    }
}
