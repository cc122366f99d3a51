/*
 * Maps ImageSaveInfoBean objects to a four-column SQLite table whose primary key is the text value
 * info_user_and_data_id, through greenDAO's AbstractDao. Writes go through bindValues, which
 * places each non-null field at a fixed 1-based parameter. Reads go through readKey and the two
 * readEntity forms, which take the same fields from 0-based cursor columns counted from an offset.
 * The CREATE statement, the Properties ordinals, the bind indexes and the cursor indexes describe
 * one column order and must be edited together.
 */
package mdc.gxsn.com.sortfielddatacollection.app.daodata;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.ImageSaveInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "IMAGE_SAVE_INFO_BEAN".
*/
public class ImageSaveInfoBeanDao extends AbstractDao<ImageSaveInfoBean, String> {

    /**
     * Must match the table name written out again inside the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "IMAGE_SAVE_INFO_BEAN";

    /**
     * Properties of entity ImageSaveInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only this property carries the primary-key flag, so lookups by key and the values
         * returned by getKey and readKey all use this column.
         */
        public final static Property Info_user_and_data_id = new Property(0, String.class, "info_user_and_data_id", true, "INFO_USER_AND_DATA_ID");
        public final static Property Info_type = new Property(1, String.class, "info_type", false, "INFO_TYPE");
        public final static Property Local_save_paths = new Property(2, String.class, "local_save_paths", false, "LOCAL_SAVE_PATHS");
        /**
         * Ordinal 3 is both the last cursor column, at offset + 3, and bind parameter 4.
         */
        public final static Property Server_save_paths = new Property(3, String.class, "server_save_paths", false, "SERVER_SAVE_PATHS");
    }


    public ImageSaveInfoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ImageSaveInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table is present; without it, a repeated call raises an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"IMAGE_SAVE_INFO_BEAN\" (" + //
                "\"INFO_USER_AND_DATA_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: info_user_and_data_id
                "\"INFO_TYPE\" TEXT," + // 1: info_type
                "\"LOCAL_SAVE_PATHS\" TEXT," + // 2: local_save_paths
                "\"SERVER_SAVE_PATHS\" TEXT);"); // 3: server_save_paths
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMAGE_SAVE_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ImageSaveInfoBean entity) {
        // Resets all four parameters to NULL, so every field skipped below for being null is
        // written as NULL rather than as a stale value.
        stmt.clearBindings();
 
        String info_user_and_data_id = entity.getInfo_user_and_data_id();
        if (info_user_and_data_id != null) {
            stmt.bindString(1, info_user_and_data_id);
        }
 
        String info_type = entity.getInfo_type();
        if (info_type != null) {
            stmt.bindString(2, info_type);
        }
 
        String local_save_paths = entity.getLocal_save_paths();
        if (local_save_paths != null) {
            // For example, a bean with only its id and local_save_paths set binds parameters 1 and
            // 3, leaving INFO_TYPE and SERVER_SAVE_PATHS NULL.
            stmt.bindString(3, local_save_paths);
        }
 
        String server_save_paths = entity.getServer_save_paths();
        if (server_save_paths != null) {
            stmt.bindString(4, server_save_paths);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ImageSaveInfoBean entity) {
        // Mirrors the DatabaseStatement overload field for field, and the two must be kept
        // identical.
        stmt.clearBindings();
 
        String info_user_and_data_id = entity.getInfo_user_and_data_id();
        if (info_user_and_data_id != null) {
            stmt.bindString(1, info_user_and_data_id);
        }
 
        String info_type = entity.getInfo_type();
        if (info_type != null) {
            stmt.bindString(2, info_type);
        }
 
        String local_save_paths = entity.getLocal_save_paths();
        if (local_save_paths != null) {
            stmt.bindString(3, local_save_paths);
        }
 
        String server_save_paths = entity.getServer_save_paths();
        if (server_save_paths != null) {
            stmt.bindString(4, server_save_paths);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // A NULL key column gives null here rather than an empty string.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ImageSaveInfoBean readEntity(Cursor cursor, int offset) {
        // Each argument is null when its column is NULL. The constructor's parameter order must
        // follow the column order 0 to 3, because every argument is a String and a swap would not
        // be caught at compile time.
        ImageSaveInfoBean entity = new ImageSaveInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // info_user_and_data_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // info_type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // local_save_paths
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // server_save_paths
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ImageSaveInfoBean entity, int offset) {
        // Fills an existing bean in place, overwriting every field, including with null, so no
        // value from earlier survives.
        entity.setInfo_user_and_data_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setInfo_type(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLocal_save_paths(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setServer_save_paths(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ImageSaveInfoBean entity, long rowId) {
        // rowId is ignored because the primary key is the caller's string, not SQLite's row
        // number.
        return entity.getInfo_user_and_data_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ImageSaveInfoBean entity) {
        if(entity != null) {
            return entity.getInfo_user_and_data_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ImageSaveInfoBean entity) {
        // Needs a non-null entity, because it reads from it without a check.
        return entity.getInfo_user_and_data_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Allows the base class to refresh an existing instance through the in-place readEntity.
        return true;
    }
    
}
