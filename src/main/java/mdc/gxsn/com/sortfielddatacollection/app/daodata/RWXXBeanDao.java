/*
 * Maps RWXXBean objects to rows of the SQLite table RWXXBEAN, whose ten columns are all TEXT and
 * whose primary key is the string ID. Writes go through bindValues, which copies the bean's fields
 * into a prepared statement at 1-based parameter indices, and reads go through readEntity, which
 * takes them back from a cursor at positions counted from an offset. The Properties positions, the
 * column order in createTable, the bind indices and the cursor positions must stay aligned: field
 * n goes to parameter n+1 and cursor column offset+n. createTable and dropTable are static, so
 * they run on a Database without a DAO instance.
 */
package mdc.gxsn.com.sortfielddatacollection.app.daodata;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.RWXXBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "RWXXBEAN".
*/
public class RWXXBeanDao extends AbstractDao<RWXXBean, String> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "RWXXBEAN";

    /**
     * Properties of entity RWXXBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the field's column position and the last its column name; Id is
         * the only field flagged as primary key and sits at position 0, which readKey relies on.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Rwmc = new Property(1, String.class, "rwmc", false, "RWMC");
        public final static Property Zxr = new Property(2, String.class, "zxr", false, "ZXR");
        public final static Property Zxrmc = new Property(3, String.class, "zxrmc", false, "ZXRMC");
        public final static Property Jzsj = new Property(4, String.class, "jzsj", false, "JZSJ");
        public final static Property Rwqhdm = new Property(5, String.class, "rwqhdm", false, "RWQHDM");
        public final static Property Rwqhmc = new Property(6, String.class, "rwqhmc", false, "RWQHMC");
        public final static Property Updated_user = new Property(7, String.class, "updated_user", false, "UPDATED_USER");
        public final static Property Zxzt = new Property(8, String.class, "zxzt", false, "ZXZT");
        public final static Property Updated_at = new Property(9, String.class, "updated_at", false, "UPDATED_AT");
    }


    public RWXXBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the DaoSession to the base class; the other constructor passes only the config.
     */
    public RWXXBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the prefix is empty, so SQLite rejects the statement when
        // RWXXBEAN already exists; true makes a repeated call do nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is TEXT PRIMARY KEY NOT NULL, so every row needs a distinct non-null id, while the
        // other nine columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"RWXXBEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"RWMC\" TEXT," + // 1: rwmc
                "\"ZXR\" TEXT," + // 2: zxr
                "\"ZXRMC\" TEXT," + // 3: zxrmc
                "\"JZSJ\" TEXT," + // 4: jzsj
                "\"RWQHDM\" TEXT," + // 5: rwqhdm
                "\"RWQHMC\" TEXT," + // 6: rwqhmc
                "\"UPDATED_USER\" TEXT," + // 7: updated_user
                "\"ZXZT\" TEXT," + // 8: zxzt
                "\"UPDATED_AT\" TEXT);"); // 9: updated_at
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Same choice as createTable: without IF EXISTS, dropping a table that is not there is an
        // SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RWXXBEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RWXXBean entity) {
        // A prepared statement keeps its earlier bindings, so clearing first leaves every field
        // skipped below as NULL instead of carrying over the previous entity's value.
        stmt.clearBindings();
 
        // Parameters count from 1, so each field binds at its Properties position plus one: id at
        // 1, updated_at at 10.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String rwmc = entity.getRwmc();
        if (rwmc != null) {
            stmt.bindString(2, rwmc);
        }
 
        String zxr = entity.getZxr();
        if (zxr != null) {
            stmt.bindString(3, zxr);
        }
 
        String zxrmc = entity.getZxrmc();
        if (zxrmc != null) {
            stmt.bindString(4, zxrmc);
        }
 
        String jzsj = entity.getJzsj();
        if (jzsj != null) {
            stmt.bindString(5, jzsj);
        }
 
        String rwqhdm = entity.getRwqhdm();
        if (rwqhdm != null) {
            stmt.bindString(6, rwqhdm);
        }
 
        String rwqhmc = entity.getRwqhmc();
        if (rwqhmc != null) {
            stmt.bindString(7, rwqhmc);
        }
 
        String updated_user = entity.getUpdated_user();
        if (updated_user != null) {
            stmt.bindString(8, updated_user);
        }
 
        String zxzt = entity.getZxzt();
        if (zxzt != null) {
            stmt.bindString(9, zxzt);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(10, updated_at);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RWXXBean entity) {
        // Same binding as the DatabaseStatement version but on an Android SQLiteStatement; both
        // must change together to keep the indices aligned.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String rwmc = entity.getRwmc();
        if (rwmc != null) {
            stmt.bindString(2, rwmc);
        }
 
        String zxr = entity.getZxr();
        if (zxr != null) {
            stmt.bindString(3, zxr);
        }
 
        String zxrmc = entity.getZxrmc();
        if (zxrmc != null) {
            stmt.bindString(4, zxrmc);
        }
 
        String jzsj = entity.getJzsj();
        if (jzsj != null) {
            stmt.bindString(5, jzsj);
        }
 
        String rwqhdm = entity.getRwqhdm();
        if (rwqhdm != null) {
            stmt.bindString(6, rwqhdm);
        }
 
        String rwqhmc = entity.getRwqhmc();
        if (rwqhmc != null) {
            stmt.bindString(7, rwqhmc);
        }
 
        String updated_user = entity.getUpdated_user();
        if (updated_user != null) {
            stmt.bindString(8, updated_user);
        }
 
        String zxzt = entity.getZxzt();
        if (zxzt != null) {
            stmt.bindString(9, zxzt);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(10, updated_at);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of the entity's columns, so with offset 3 it is read from cursor
        // column 3; SQL NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RWXXBean readEntity(Cursor cursor, int offset) {
        // Builds a new bean from ten consecutive columns starting at offset, turning SQL NULL into
        // Java null; the argument order must follow the Properties positions.
        RWXXBean entity = new RWXXBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // rwmc
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // zxr
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // zxrmc
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // jzsj
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // rwqhdm
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // rwqhmc
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // updated_user
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // zxzt
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // updated_at
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RWXXBean entity, int offset) {
        // Overwrites every field of an existing bean, id included, from the same ten columns
        // instead of creating a new instance.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setRwmc(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setZxr(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setZxrmc(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setJzsj(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRwqhdm(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRwqhmc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUpdated_user(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setZxzt(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUpdated_at(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(RWXXBean entity, long rowId) {
        // Returns the id the entity already holds; rowId is not used, since the key is a string
        // supplied by the entity rather than the SQLite row number.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(RWXXBean entity) {
        // A null entity yields a null key instead of a dereference.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(RWXXBean entity) {
        // Here entity must be non-null; a bean whose id is null counts as having no key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that stored entities of this type may be updated.
        return true;
    }
    
}
