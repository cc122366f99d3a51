/*
 * Maps ImageRestoreLocalPathBean objects to and from a two-column SQLite table through greenDAO's
 * AbstractDao. The table is keyed by a text id that the caller supplies. The base class calls
 * createTable and dropTable to manage the schema, bindValues to fill insert and update statements,
 * and readKey and readEntity to turn cursor rows back into beans. Column positions 0 and 1 are
 * shared by the CREATE statement, the Properties ordinals, the bind calls and the cursor reads, so
 * all four must stay in step.
 */
package mdc.gxsn.com.sortfielddatacollection.app.daodata;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.ImageRestoreLocalPathBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "IMAGE_RESTORE_LOCAL_PATH_BEAN".
*/
public class ImageRestoreLocalPathBeanDao extends AbstractDao<ImageRestoreLocalPathBean, String> {

    /**
     * Must match the table name that is written out again inside the createTable and dropTable SQL
     * strings, because those strings do not use this constant.
     */
    public static final String TABLENAME = "IMAGE_RESTORE_LOCAL_PATH_BEAN";

    /**
     * Properties of entity ImageRestoreLocalPathBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is also the cursor column read at offset + 0 and the statement parameter bound
         * at index 1, and the true flag marks this column as the primary key.
         */
        public final static Property Image_restore_id = new Property(0, String.class, "image_restore_id", true, "IMAGE_RESTORE_ID");
        public final static Property Image_backup_local_paths = new Property(1, String.class, "image_backup_local_paths", false, "IMAGE_BACKUP_LOCAL_PATHS");
    }


    public ImageRestoreLocalPathBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ImageRestoreLocalPathBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is false, a second call fails, because SQLite rejects creating a table
        // that already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"IMAGE_RESTORE_LOCAL_PATH_BEAN\" (" + //
                "\"IMAGE_RESTORE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: image_restore_id
                "\"IMAGE_BACKUP_LOCAL_PATHS\" TEXT);"); // 1: image_backup_local_paths
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMAGE_RESTORE_LOCAL_PATH_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ImageRestoreLocalPathBean entity) {
        // Clearing first resets every parameter to NULL, so a field skipped for being null is
        // stored as NULL instead of keeping a value bound for an earlier entity.
        stmt.clearBindings();
 
        String image_restore_id = entity.getImage_restore_id();
        if (image_restore_id != null) {
            // Bind indexes are 1-based while Property ordinals are 0-based, so ordinal 0 binds at
            // 1. A null id stays NULL, and the NOT NULL primary key then rejects the row.
            stmt.bindString(1, image_restore_id);
        }
 
        String image_backup_local_paths = entity.getImage_backup_local_paths();
        if (image_backup_local_paths != null) {
            stmt.bindString(2, image_backup_local_paths);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ImageRestoreLocalPathBean entity) {
        // Binds exactly like the DatabaseStatement overload, so any change to the columns must be
        // made in both methods.
        stmt.clearBindings();
 
        String image_restore_id = entity.getImage_restore_id();
        if (image_restore_id != null) {
            stmt.bindString(1, image_restore_id);
        }
 
        String image_backup_local_paths = entity.getImage_backup_local_paths();
        if (image_backup_local_paths != null) {
            stmt.bindString(2, image_backup_local_paths);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the key always sits at
        // offset + 0, and a NULL column yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ImageRestoreLocalPathBean readEntity(Cursor cursor, int offset) {
        ImageRestoreLocalPathBean entity = new ImageRestoreLocalPathBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // image_restore_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // image_backup_local_paths
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ImageRestoreLocalPathBean entity, int offset) {
        entity.setImage_restore_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setImage_backup_local_paths(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ImageRestoreLocalPathBean entity, long rowId) {
        // rowId is ignored, because the key is the text id the entity already carries rather than
        // SQLite's generated row number.
        return entity.getImage_restore_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ImageRestoreLocalPathBean entity) {
        if(entity != null) {
            return entity.getImage_restore_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ImageRestoreLocalPathBean entity) {
        // Reads from entity directly, so unlike getKey it needs a non-null argument.
        return entity.getImage_restore_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class write fresh column values into an existing instance
        // through the three-argument readEntity.
        return true;
    }
    
}
