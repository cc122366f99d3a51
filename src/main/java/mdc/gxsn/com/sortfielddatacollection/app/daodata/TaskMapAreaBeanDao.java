/*
 * Maps TaskMapAreaBean objects to a two-column SQLite table through greenDAO's AbstractDao,
 * storing one TEXT value per taskAreaCode primary key. bindValues copies the two fields into
 * statement parameters 1 and 2. readKey and readEntity copy them back from cursor columns offset +
 * 0 and offset + 1. The schema, the Properties ordinals and these indexes share one column order.
 */
package mdc.gxsn.com.sortfielddatacollection.app.daodata;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.TaskMapAreaBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TASK_MAP_AREA_BEAN".
*/
public class TaskMapAreaBeanDao extends AbstractDao<TaskMapAreaBean, String> {

    /**
     * Must match the table name written literally in createTable and dropTable.
     */
    public static final String TABLENAME = "TASK_MAP_AREA_BEAN";

    /**
     * Properties of entity TaskMapAreaBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The primary-key flag makes taskAreaCode the key used by getKey, hasKey and readKey.
         */
        public final static Property TaskAreaCode = new Property(0, String.class, "taskAreaCode", true, "TASK_AREA_CODE");
        public final static Property MapAreaJson = new Property(1, String.class, "mapAreaJson", false, "MAP_AREA_JSON");
    }


    public TaskMapAreaBeanDao(DaoConfig config) {
        super(config);
    }
    
    public TaskMapAreaBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TASK_AREA_CODE is NOT NULL, so a bean without a code cannot be inserted.
        db.execSQL("CREATE TABLE " + constraint + "\"TASK_MAP_AREA_BEAN\" (" + //
                "\"TASK_AREA_CODE\" TEXT PRIMARY KEY NOT NULL ," + // 0: taskAreaCode
                "\"MAP_AREA_JSON\" TEXT);"); // 1: mapAreaJson
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASK_MAP_AREA_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TaskMapAreaBean entity) {
        // Resets both parameters to NULL, so a null mapAreaJson is stored as NULL without an
        // explicit bindNull.
        stmt.clearBindings();
 
        String taskAreaCode = entity.getTaskAreaCode();
        if (taskAreaCode != null) {
            stmt.bindString(1, taskAreaCode);
        }
 
        String mapAreaJson = entity.getMapAreaJson();
        if (mapAreaJson != null) {
            stmt.bindString(2, mapAreaJson);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TaskMapAreaBean entity) {
        // Mirrors the DatabaseStatement overload and must be kept identical to it.
        stmt.clearBindings();
 
        String taskAreaCode = entity.getTaskAreaCode();
        if (taskAreaCode != null) {
            stmt.bindString(1, taskAreaCode);
        }
 
        String mapAreaJson = entity.getMapAreaJson();
        if (mapAreaJson != null) {
            stmt.bindString(2, mapAreaJson);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key comes from the first of this entity's columns at offset, which is not always
        // column 0 of the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TaskMapAreaBean readEntity(Cursor cursor, int offset) {
        // The code is read at offset + 0 and the JSON text at offset + 1, and each becomes null
        // when its column is NULL.
        TaskMapAreaBean entity = new TaskMapAreaBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // taskAreaCode
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // mapAreaJson
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TaskMapAreaBean entity, int offset) {
        entity.setTaskAreaCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMapAreaJson(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(TaskMapAreaBean entity, long rowId) {
        // rowId is unused because the primary key is the caller-supplied code.
        return entity.getTaskAreaCode();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(TaskMapAreaBean entity) {
        if(entity != null) {
            return entity.getTaskAreaCode();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TaskMapAreaBean entity) {
        // Calls a getter on entity directly, so a null argument is not accepted, unlike getKey.
        return entity.getTaskAreaCode() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Permits in-place refresh of an existing instance through the three-argument readEntity.
        return true;
    }
    
}
