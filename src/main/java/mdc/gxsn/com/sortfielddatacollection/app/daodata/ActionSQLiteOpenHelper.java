/*
 * Applies the app's schema changes when greenDAO opens an older database file. The switch has no
 * breaks, so entry at the stored version's case runs every later step in order. Each step either
 * creates new tables or hands an existing DAO class to ActMigrationHelper.
 */
package mdc.gxsn.com.sortfielddatacollection.app.daodata;

import android.content.Context;

import mdc.gxsn.com.sortfielddatacollection.FieldCollectionApplication;
import mdc.gxsn.com.sortfielddatacollection.app.utils.SpUtil;

import org.greenrobot.greendao.database.Database;

/**
 * 新增数据库的更新操作.
 */
public class ActionSQLiteOpenHelper extends DaoMaster.OpenHelper {
    public ActionSQLiteOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);

        // Example: a database at version 20 runs cases 20 to 23. That migrates BasicCourtBeanDao,
        // then UserBeanDao, then BasicCourtBeanDao twice. A version with no case, such as 0 or 24,
        // reaches only default and changes nothing.
        switch (oldVersion) {
            case 1:
                // The true flag makes createTable skip tables that already exist instead of
                // failing.
                CDDLBBeanDao.createTable(db, true);
                TableItemDao.createTable(db, true);
            case 2:
                // A version 2 database migrates these four tables and then falls through to the
                // version 3 steps.
                ActMigrationHelper.getInstance().migrate(db, BasicCourtBeanDao.class);
                ActMigrationHelper.getInstance().migrate(db, BasicCourtFscdBeanDao.class);
                ActMigrationHelper.getInstance().migrate(db, TableItemDao.class);

                ActMigrationHelper.getInstance().migrate(db, AllCourtCodeBeanDao.class);
            case 3:
                // Databases at versions 1 to 3 gain this table here.
                ImageRestoreLocalPathBeanDao.createTable(db, true);

                ActMigrationHelper.getInstance().migrate(db, AllCourtCodeBeanDao.class);
            case 4:
                ActMigrationHelper.getInstance().migrate(db, BasicCourtFscdBeanDao.class);

                ActMigrationHelper.getInstance().migrate(db, AllCourtCodeBeanDao.class);
            case 5:
                ActMigrationHelper.getInstance().migrate(db, DCDWBeanDao.class);
                ActMigrationHelper.getInstance().migrate(db, BaseDcdwBeanDao.class);
                ActMigrationHelper.getInstance().migrate(db, BasicCourtBeanDao.class);
            case 6:
                ActMigrationHelper.getInstance().migrate(db, UserBeanDao.class);

                ActMigrationHelper.getInstance().migrate(db, AllCourtCodeBeanDao.class);

                // Clears the saved logged-in flag in shared preferences. Case 10 does the same, so
                // an upgrade from version 6 or earlier clears it twice.
                SpUtil.setBoolean(FieldCollectionApplication.getInstance(), "SP_FLAG_USER_LOGGED_IN", false);
            case 7:
                ActMigrationHelper.getInstance().migrate(db, BasicCourtBeanDao.class);
            case 8:
                ActMigrationHelper.getInstance().migrate(db, BasicCourtFscdBeanDao.class);
            case 9:
                ActMigrationHelper.getInstance().migrate(db, RWXXBeanDao.class);
            case 10:
                ActMigrationHelper.getInstance().migrate(db, DCDWBeanDao.class);
                ActMigrationHelper.getInstance().migrate(db, BaseDcdwBeanDao.class);
                ActMigrationHelper.getInstance().migrate(db, BasicCourtBeanDao.class);

                SpUtil.setBoolean(FieldCollectionApplication.getInstance(), "SP_FLAG_USER_LOGGED_IN", false);
            case 11:
                // From version 11 on, BasicCourtBeanDao is migrated in every case except 15 and
                // 21. An upgrade from 11 therefore repeats that migration eleven times.
                ActMigrationHelper.getInstance().migrate(db, BasicCourtBeanDao.class);
            case 12:
                ActMigrationHelper.getInstance().migrate(db, BasicCourtBeanDao.class);
            case 13:
                ActMigrationHelper.getInstance().migrate(db, BasicCourtBeanDao.class);
            case 14:
                ActMigrationHelper.getInstance().migrate(db, BasicCourtBeanDao.class);
            case 15:
                ActMigrationHelper.getInstance().migrate(db, UserBeanDao.class);
            case 16:
                ActMigrationHelper.getInstance().migrate(db, BasicCourtBeanDao.class);
            case 17:
                ActMigrationHelper.getInstance().migrate(db, BasicCourtBeanDao.class);
            case 18:
                ActMigrationHelper.getInstance().migrate(db, DCDWBeanDao.class);
                ActMigrationHelper.getInstance().migrate(db, BasicCourtBeanDao.class);
            case 19:
                ActMigrationHelper.getInstance().migrate(db, BasicCourtBeanDao.class);
            case 20:
                ActMigrationHelper.getInstance().migrate(db, BasicCourtBeanDao.class);
            case 21:
                ActMigrationHelper.getInstance().migrate(db, UserBeanDao.class);
            case 22:
                ActMigrationHelper.getInstance().migrate(db, BasicCourtBeanDao.class);
            case 23:
                ActMigrationHelper.getInstance().migrate(db, BasicCourtBeanDao.class);
            // Versions above 23 need no work here.
            default:
                break;
        }
    }
}
