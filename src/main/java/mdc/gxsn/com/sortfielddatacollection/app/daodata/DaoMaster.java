/*
 * Builds the schema for every registered entity DAO and creates sessions over one database.
 * createAllTables and dropAllTables call each DAO's static DDL helper. The constructor registers
 * each DAO class so that its config goes into daoConfigMap, and newSession passes that map to a
 * DaoSession. OpenHelper ties the Android open lifecycle to SCHEMA_VERSION: a new database file
 * gets all its tables through onCreate. DevOpenHelper handles any version change by dropping and
 * recreating every table, so stored rows are lost.
 */
package mdc.gxsn.com.sortfielddatacollection.app.daodata;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * The open helper stores this number in the database file; raising it makes the helper call
     * onUpgrade with the old and new numbers, for example 23 and 24.
     */
    public static final int SCHEMA_VERSION = 24;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Adding an entity needs its createTable call here, its dropTable call below and its
        // registerDaoClass call in the constructor.
        AllCourtCodeBeanDao.createTable(db, ifNotExists);
        BaseDcdwBeanDao.createTable(db, ifNotExists);
        BasicCourtBeanDao.createTable(db, ifNotExists);
        BasicCourtFscdBeanDao.createTable(db, ifNotExists);
        CDDLBBeanDao.createTable(db, ifNotExists);
        DCDWBeanDao.createTable(db, ifNotExists);
        ImageRestoreLocalPathBeanDao.createTable(db, ifNotExists);
        ImageSaveInfoBeanDao.createTable(db, ifNotExists);
        NoticeBroadcastBeanDao.createTable(db, ifNotExists);
        NoticeMyBeanDao.createTable(db, ifNotExists);
        RWXXBeanDao.createTable(db, ifNotExists);
        TableItemDao.createTable(db, ifNotExists);
        TaskMapAreaBeanDao.createTable(db, ifNotExists);
        UserBeanDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that was never created raises no error.
        AllCourtCodeBeanDao.dropTable(db, ifExists);
        BaseDcdwBeanDao.dropTable(db, ifExists);
        BasicCourtBeanDao.dropTable(db, ifExists);
        BasicCourtFscdBeanDao.dropTable(db, ifExists);
        CDDLBBeanDao.dropTable(db, ifExists);
        DCDWBeanDao.dropTable(db, ifExists);
        ImageRestoreLocalPathBeanDao.dropTable(db, ifExists);
        ImageSaveInfoBeanDao.dropTable(db, ifExists);
        NoticeBroadcastBeanDao.dropTable(db, ifExists);
        NoticeMyBeanDao.dropTable(db, ifExists);
        RWXXBeanDao.dropTable(db, ifExists);
        TableItemDao.dropTable(db, ifExists);
        TaskMapAreaBeanDao.dropTable(db, ifExists);
        UserBeanDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Opening the writable database is what runs onCreate or onUpgrade, so the tables exist
        // before the session is returned.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android database in greenDAO's Database interface so the constructor below
        // can use it.
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        // The base class keeps db and the schema version; each registerDaoClass call adds that
        // DAO's config to daoConfigMap, which sessions later look up by DAO class.
        super(db, SCHEMA_VERSION);
        registerDaoClass(AllCourtCodeBeanDao.class);
        registerDaoClass(BaseDcdwBeanDao.class);
        registerDaoClass(BasicCourtBeanDao.class);
        registerDaoClass(BasicCourtFscdBeanDao.class);
        registerDaoClass(CDDLBBeanDao.class);
        registerDaoClass(DCDWBeanDao.class);
        registerDaoClass(ImageRestoreLocalPathBeanDao.class);
        registerDaoClass(ImageSaveInfoBeanDao.class);
        registerDaoClass(NoticeBroadcastBeanDao.class);
        registerDaoClass(NoticeMyBeanDao.class);
        registerDaoClass(RWXXBeanDao.class);
        registerDaoClass(TableItemDao.class);
        registerDaoClass(TaskMapAreaBeanDao.class);
        registerDaoClass(UserBeanDao.class);
    }
    
    public DaoSession newSession() {
        // The default scope is IdentityScopeType.Session: an entity loaded by key is cached, and
        // the same object comes back while the session lives.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity scope, for example IdentityScopeType.None to turn
        // off caching.
        return new DaoSession(db, type, daoConfigMap);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false works here because onCreate runs only for a database that has no
            // tables yet.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // The drop runs first, so the plain CREATE TABLE statements in onCreate find no
            // existing tables to clash with.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
    
}
