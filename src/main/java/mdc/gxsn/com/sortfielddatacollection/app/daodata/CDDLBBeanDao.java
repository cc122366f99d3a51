/*
 * Maps CDDLBBean objects to the CDDLBBEAN table for greenDAO; the table has four text columns, and
 * the string ID column is the primary key. createTable and dropTable manage the table itself.
 * bindValues writes an entity's fields into a prepared statement, and readKey and readEntity read
 * the same columns back from a cursor, starting at a given offset. Column positions must agree
 * across Properties, the CREATE TABLE text, the 1-based binding indices and the 0-based cursor
 * offsets.
 */
package mdc.gxsn.com.sortfielddatacollection.app.daodata;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.CDDLBBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CDDLBBEAN".
 */
public class CDDLBBeanDao extends AbstractDao<CDDLBBean, String> {

    /**
     * Table name used by the DDL below and by any query code that refers to this table.
     */
    public static final String TABLENAME = "CDDLBBEAN";

    /**
     * Properties of entity CDDLBBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark ID as the primary key; each ordinal equals the cursor
         * position that readEntity reads for that field.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Cdlxmc = new Property(1, String.class, "cdlxmc", false, "CDLXMC");
        public final static Property Cdtype = new Property(2, String.class, "cdtype", false, "CDTYPE");
        public final static Property Area_code = new Property(3, String.class, "area_code", false, "AREA_CODE");
    };


    public CDDLBBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Constructor used by DaoSession, which passes its own cloned config and itself.
     */
    public CDDLBBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CDDLBBEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"CDLXMC\" TEXT," + // 1: cdlxmc
                "\"CDTYPE\" TEXT," + // 2: cdtype
                "\"AREA_CODE\" TEXT);"); // 3: area_code
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CDDLBBEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CDDLBBean entity) {
        // Statements are reused, so clearing first stops a field that is null now from keeping the
        // previous entity's value; a parameter left unbound is written as NULL.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // Statement parameters are 1-based, so the column with ordinal i binds at index i+1;
            // for example, area_code (ordinal 3) binds at 4.
            stmt.bindString(1, id);
        }
 
        String cdlxmc = entity.getCdlxmc();
        if (cdlxmc != null) {
            stmt.bindString(2, cdlxmc);
        }
 
        String cdtype = entity.getCdtype();
        if (cdtype != null) {
            stmt.bindString(3, cdtype);
        }
 
        String area_code = entity.getArea_code();
        if (area_code != null) {
            stmt.bindString(4, area_code);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CDDLBBean entity) {
        // Same binding for Android's SQLiteStatement type; both overloads must change together
        // when columns change.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String cdlxmc = entity.getCdlxmc();
        if (cdlxmc != null) {
            stmt.bindString(2, cdlxmc);
        }
 
        String cdtype = entity.getCdtype();
        if (cdtype != null) {
            stmt.bindString(3, cdtype);
        }
 
        String area_code = entity.getArea_code();
        if (area_code != null) {
            stmt.bindString(4, area_code);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's segment of the row; offset lets the entity
        // be read from a wider row where its columns start later.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CDDLBBean readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so SQL NULL becomes a Java null.
        CDDLBBean entity = new CDDLBBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cdlxmc
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cdtype
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // area_code
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CDDLBBean entity, int offset) {
        // Fills an existing object in place instead of creating a new one, with the same null
        // handling and column order as the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCdlxmc(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCdtype(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setArea_code(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(CDDLBBean entity, long rowId) {
        // The rowId from SQLite is ignored, because the key is the string ID the caller set before
        // insert, not an autoincrement number.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(CDDLBBean entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CDDLBBean entity) {
        // An entity whose ID is null counts as having no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run update operations for this entity type.
        return true;
    }
    
}
