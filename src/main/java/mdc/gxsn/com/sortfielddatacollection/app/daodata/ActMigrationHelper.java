/*
 * Rebuilds one greenDAO table so it matches the DAO's current columns while keeping existing rows.
 * migrate reads the current column list, moves the old table aside, calls the DAO's static
 * createTable through reflection, copies the columns both layouts share, and drops the moved copy.
 * getColumns supplies the old layout and is the only database read besides the copy. A single
 * lazily created instance is shared by all callers.
 */
package mdc.gxsn.com.sortfielddatacollection.app.daodata;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 数据库升级时的表迁移：保留旧表中的数据，按 DAO 当前的字段重建表。
 * 1.旧表改名为临时表；2.用 DAO 的 createTable 建新表；3.新旧表共有的列复制回新表；4.删除临时表。
 * 旧表不存在时直接建表。
 */
public class ActMigrationHelper {
    private static final String TAG = "ActMigrationHelper";
    /**
     * Appended to the table name; for example BASIC_COURT_BEAN becomes BASIC_COURT_BEAN_TEMP.
     */
    private static final String TEMP_SUFFIX = "_TEMP";

    private static ActMigrationHelper mInstance;

    private ActMigrationHelper() {
    }

    /**
     * Created on the first call and reused; the helper keeps no state between migrations.
     */
    public static ActMigrationHelper getInstance() {
        if (mInstance == null) {
            mInstance = new ActMigrationHelper();
        }
        return mInstance;
    }

    public void migrate(Database db, Class<? extends AbstractDao<?, ?>> daoClass) {
        // DaoConfig reads the table name and column list from the DAO class, so the new layout
        // comes from the DAO rather than from the database.
        DaoConfig daoConfig = new DaoConfig(db, daoClass);
        String tableName = daoConfig.tablename;
        String tempTableName = tableName + TEMP_SUFFIX;

        // Read before anything changes, because after the rename the original name no longer
        // exists; an empty list means the table is absent.
        List<String> oldColumns = getColumns(db, tableName);
        // A temp table left behind by an earlier run would make the rename below fail, so it is
        // removed first.
        db.execSQL("DROP TABLE IF EXISTS \"" + tempTableName + "\"");
        if (!oldColumns.isEmpty()) {
            db.execSQL("ALTER TABLE \"" + tableName + "\" RENAME TO \"" + tempTableName + "\"");
        }

        //建新表
        try {
            // createTable is static, so invoke gets null as its target, and true adds IF NOT
            // EXISTS. Any reflection or SQL failure surfaces as a RuntimeException naming the
            // table; by that point the old rows already sit in the temp table.
            daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, true);
        } catch (Exception e) {
            throw new RuntimeException("createTable failed for " + tableName, e);
        }

        // Nothing was renamed, so there is nothing to copy back.
        if (oldColumns.isEmpty()) {
            Log.i(TAG, "新建表 " + tableName);
            return;
        }

        //复制新旧表共有的列
        List<String> commonColumns = new ArrayList<>();
        // Only columns present in both layouts are copied. For example, old DATA_ID, CDTYPE, X and
        // new DATA_ID, CDTYPE, Y give DATA_ID and CDTYPE: X is dropped and Y starts NULL. Matching
        // uses String equality, so it is exact and case-sensitive.
        for (String column : daoConfig.allColumns) {
            if (oldColumns.contains(column)) {
                commonColumns.add("\"" + column + "\"");
            }
        }
        // With no shared column, no rows are copied, and the old rows are lost when the temp table
        // is dropped.
        if (!commonColumns.isEmpty()) {
            String columns = TextUtils.join(",", commonColumns);
            db.execSQL("INSERT INTO \"" + tableName + "\" (" + columns + ") SELECT " + columns
                    + " FROM \"" + tempTableName + "\"");
        }
        // Runs whether or not rows were copied, so the temp table never outlives a successful
        // migrate.
        db.execSQL("DROP TABLE \"" + tempTableName + "\"");
        Log.i(TAG, "迁移表 " + tableName + "，保留列 " + commonColumns);
    }

    /**
     * 表的现有列名，表不存在时为空集合
     */
    private List<String> getColumns(Database db, String tableName) {
        // sqlite_master is checked first, since selecting from a missing table would throw.
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[]{tableName});
        try {
            // No matching row means the table does not exist; the finally block still closes the
            // cursor before the empty list is returned.
            if (!cursor.moveToFirst()) {
                return new ArrayList<>();
            }
        } finally {
            cursor.close();
        }
        // LIMIT 0 returns no rows but still reports every column name.
        Cursor columnCursor = db.rawQuery("SELECT * FROM \"" + tableName + "\" LIMIT 0", null);
        try {
            // Copied into an ArrayList so callers get a modifiable list rather than the fixed-size
            // view that Arrays.asList returns.
            return new ArrayList<>(Arrays.asList(columnCursor.getColumnNames()));
        } finally {
            columnCursor.close();
        }
    }
}
