/*
 * Maps TableItem objects to rows of the SQLite table TABLE_ITEM, which has twenty-two columns: a
 * TEXT primary key ID, eighteen other TEXT columns and three INTEGER NOT NULL columns, SIZE, GJGXQ
 * and GJGXZ, backed by Java ints. bindValues writes an entity's fields into a prepared statement
 * at 1-based parameter indices, and readEntity builds a new entity or refills an existing one from
 * a cursor at positions counted from an offset. The Properties positions, the column order in
 * createTable, the bind indices and the cursor positions must all line up, field n going to
 * parameter n+1 and cursor column offset+n. The static createTable and dropTable act on a Database
 * without needing a DAO instance.
 */
package mdc.gxsn.com.sortfielddatacollection.app.daodata;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.TableItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is String, matching the TEXT ID column; the base AbstractDao calls the overridden
 * hooks below to bind, read and identify entities.
 */
public class TableItemDao extends AbstractDao<TableItem, String> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "TABLE_ITEM";

    /**
     * Properties of entity TableItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Position 0 is the only primary key; Size, Gjgxq and Gjgxz are declared int.class to
         * match the INTEGER columns, and every other field is a String.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Area_code = new Property(1, String.class, "area_code", false, "AREA_CODE");
        public final static Property Field = new Property(2, String.class, "field", false, "FIELD");
        public final static Property Label = new Property(3, String.class, "label", false, "LABEL");
        public final static Property Bdlx_b = new Property(4, String.class, "bdlx_b", false, "BDLX_B");
        public final static Property Cdtype = new Property(5, String.class, "cdtype", false, "CDTYPE");
        /**
         * Size is a primitive int, so it always has a value and is bound and read without a null
         * check.
         */
        public final static Property Size = new Property(6, int.class, "size", false, "SIZE");
        public final static Property Px = new Property(7, String.class, "px", false, "PX");
        public final static Property Kxx = new Property(8, String.class, "kxx", false, "KXX");
        public final static Property Zdmbz = new Property(9, String.class, "zdmbz", false, "ZDMBZ");
        public final static Property Require = new Property(10, String.class, "require", false, "REQUIRE");
        public final static Property Defaultvalue = new Property(11, String.class, "defaultvalue", false, "DEFAULTVALUE");
        public final static Property Zddw = new Property(12, String.class, "zddw", false, "ZDDW");
        public final static Property Zdlx = new Property(13, String.class, "zdlx", false, "ZDLX");
        public final static Property Zbjs = new Property(14, String.class, "zbjs", false, "ZBJS");
        public final static Property Gjgxq = new Property(15, int.class, "gjgxq", false, "GJGXQ");
        public final static Property Gjgxz = new Property(16, int.class, "gjgxz", false, "GJGXZ");
        public final static Property Issj = new Property(17, String.class, "issj", false, "ISSJ");
        public final static Property Cddm = new Property(18, String.class, "cddm", false, "CDDM");
        public final static Property Mrcddm = new Property(19, String.class, "mrcddm", false, "MRCDDM");
        public final static Property Mrz = new Property(20, String.class, "mrz", false, "MRZ");
        public final static Property Pid = new Property(21, String.class, "pid", false, "PID");
    }


    public TableItemDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the DaoSession to the base class; the other constructor passes only the config.
     */
    public TableItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the prefix is empty, so SQLite rejects the statement when
        // TABLE_ITEM already exists; true turns a repeated call into a no-op.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The three INTEGER columns are NOT NULL, in line with their primitive int fields, which
        // cannot be null; every TEXT column other than ID accepts NULL, and ID must be distinct
        // and non-null.
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_ITEM\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"AREA_CODE\" TEXT," + // 1: area_code
                "\"FIELD\" TEXT," + // 2: field
                "\"LABEL\" TEXT," + // 3: label
                "\"BDLX_B\" TEXT," + // 4: bdlx_b
                "\"CDTYPE\" TEXT," + // 5: cdtype
                "\"SIZE\" INTEGER NOT NULL ," + // 6: size
                "\"PX\" TEXT," + // 7: px
                "\"KXX\" TEXT," + // 8: kxx
                "\"ZDMBZ\" TEXT," + // 9: zdmbz
                "\"REQUIRE\" TEXT," + // 10: require
                "\"DEFAULTVALUE\" TEXT," + // 11: defaultvalue
                "\"ZDDW\" TEXT," + // 12: zddw
                "\"ZDLX\" TEXT," + // 13: zdlx
                "\"ZBJS\" TEXT," + // 14: zbjs
                "\"GJGXQ\" INTEGER NOT NULL ," + // 15: gjgxq
                "\"GJGXZ\" INTEGER NOT NULL ," + // 16: gjgxz
                "\"ISSJ\" TEXT," + // 17: issj
                "\"CDDM\" TEXT," + // 18: cddm
                "\"MRCDDM\" TEXT," + // 19: mrcddm
                "\"MRZ\" TEXT," + // 20: mrz
                "\"PID\" TEXT);"); // 21: pid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Same choice as createTable: without IF EXISTS, dropping a table that is not there is an
        // SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TableItem entity) {
        // Prepared statements keep bindings from earlier use, so clearing first makes each string
        // field skipped below bind as NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        // Parameters count from 1, so each field binds at its Properties position plus one: id at
        // 1, area_code at 2, through pid at 22.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String area_code = entity.getArea_code();
        if (area_code != null) {
            stmt.bindString(2, area_code);
        }
 
        String field = entity.getField();
        if (field != null) {
            stmt.bindString(3, field);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(4, label);
        }
 
        String bdlx_b = entity.getBdlx_b();
        if (bdlx_b != null) {
            stmt.bindString(5, bdlx_b);
        }
 
        String cdtype = entity.getCdtype();
        if (cdtype != null) {
            stmt.bindString(6, cdtype);
        }
        // SIZE is bound unconditionally: an int always has a value, so parameter 7 is never left
        // NULL, as its NOT NULL column requires.
        stmt.bindLong(7, entity.getSize());
 
        String px = entity.getPx();
        if (px != null) {
            stmt.bindString(8, px);
        }
 
        String kxx = entity.getKxx();
        if (kxx != null) {
            stmt.bindString(9, kxx);
        }
 
        String zdmbz = entity.getZdmbz();
        if (zdmbz != null) {
            stmt.bindString(10, zdmbz);
        }
 
        String require = entity.getRequire();
        if (require != null) {
            stmt.bindString(11, require);
        }
 
        String defaultvalue = entity.getDefaultvalue();
        if (defaultvalue != null) {
            stmt.bindString(12, defaultvalue);
        }
 
        String zddw = entity.getZddw();
        if (zddw != null) {
            stmt.bindString(13, zddw);
        }
 
        String zdlx = entity.getZdlx();
        if (zdlx != null) {
            stmt.bindString(14, zdlx);
        }
 
        String zbjs = entity.getZbjs();
        if (zbjs != null) {
            stmt.bindString(15, zbjs);
        }
        // GJGXQ and GJGXZ, at positions 15 and 16, are likewise always bound, at parameters 16 and
        // 17.
        stmt.bindLong(16, entity.getGjgxq());
        stmt.bindLong(17, entity.getGjgxz());
 
        String issj = entity.getIssj();
        if (issj != null) {
            stmt.bindString(18, issj);
        }
 
        String cddm = entity.getCddm();
        if (cddm != null) {
            stmt.bindString(19, cddm);
        }
 
        String mrcddm = entity.getMrcddm();
        if (mrcddm != null) {
            stmt.bindString(20, mrcddm);
        }
 
        String mrz = entity.getMrz();
        if (mrz != null) {
            stmt.bindString(21, mrz);
        }
 
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(22, pid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TableItem entity) {
        // Same binding as the DatabaseStatement version on an Android SQLiteStatement; any change
        // to columns or indices must be made in both.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String area_code = entity.getArea_code();
        if (area_code != null) {
            stmt.bindString(2, area_code);
        }
 
        String field = entity.getField();
        if (field != null) {
            stmt.bindString(3, field);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(4, label);
        }
 
        String bdlx_b = entity.getBdlx_b();
        if (bdlx_b != null) {
            stmt.bindString(5, bdlx_b);
        }
 
        String cdtype = entity.getCdtype();
        if (cdtype != null) {
            stmt.bindString(6, cdtype);
        }
        // Parameter 7 for SIZE here, and 16 and 17 for GJGXQ and GJGXZ below, must match the other
        // bindValues.
        stmt.bindLong(7, entity.getSize());
 
        String px = entity.getPx();
        if (px != null) {
            stmt.bindString(8, px);
        }
 
        String kxx = entity.getKxx();
        if (kxx != null) {
            stmt.bindString(9, kxx);
        }
 
        String zdmbz = entity.getZdmbz();
        if (zdmbz != null) {
            stmt.bindString(10, zdmbz);
        }
 
        String require = entity.getRequire();
        if (require != null) {
            stmt.bindString(11, require);
        }
 
        String defaultvalue = entity.getDefaultvalue();
        if (defaultvalue != null) {
            stmt.bindString(12, defaultvalue);
        }
 
        String zddw = entity.getZddw();
        if (zddw != null) {
            stmt.bindString(13, zddw);
        }
 
        String zdlx = entity.getZdlx();
        if (zdlx != null) {
            stmt.bindString(14, zdlx);
        }
 
        String zbjs = entity.getZbjs();
        if (zbjs != null) {
            stmt.bindString(15, zbjs);
        }
        stmt.bindLong(16, entity.getGjgxq());
        stmt.bindLong(17, entity.getGjgxz());
 
        String issj = entity.getIssj();
        if (issj != null) {
            stmt.bindString(18, issj);
        }
 
        String cddm = entity.getCddm();
        if (cddm != null) {
            stmt.bindString(19, cddm);
        }
 
        String mrcddm = entity.getMrcddm();
        if (mrcddm != null) {
            stmt.bindString(20, mrcddm);
        }
 
        String mrz = entity.getMrz();
        if (mrz != null) {
            stmt.bindString(21, mrz);
        }
 
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(22, pid);
        }
    }


    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of the entity's columns, so with offset 5 it is read from cursor
        // column 5; SQL NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TableItem readEntity(Cursor cursor, int offset) {
        // Builds a new TableItem from twenty-two consecutive columns starting at offset; string
        // columns turn SQL NULL into Java null, while positions 6, 15 and 16 are read with getInt
        // and no isNull test, relying on their NOT NULL constraint.
        TableItem entity = new TableItem( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // area_code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // field
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // label
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bdlx_b
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cdtype
            cursor.getInt(offset + 6), // size
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // px
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // kxx
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // zdmbz
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // require
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // defaultvalue
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // zddw
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // zdlx
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // zbjs
            cursor.getInt(offset + 15), // gjgxq
            cursor.getInt(offset + 16), // gjgxz
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // issj
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // cddm
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // mrcddm
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // mrz
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // pid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TableItem entity, int offset) {
        // Refills an existing instance from the same twenty-two columns, overwriting every field
        // including id, instead of allocating a new TableItem.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setArea_code(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setField(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLabel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBdlx_b(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCdtype(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Read without an isNull test, like the constructor path, because SIZE is declared NOT
        // NULL.
        entity.setSize(cursor.getInt(offset + 6));
        entity.setPx(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setKxx(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setZdmbz(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRequire(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDefaultvalue(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setZddw(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setZdlx(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setZbjs(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // GJGXQ and GJGXZ at offset+15 and offset+16 are likewise NOT NULL integer columns read
        // directly into int fields.
        entity.setGjgxq(cursor.getInt(offset + 15));
        entity.setGjgxz(cursor.getInt(offset + 16));
        entity.setIssj(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCddm(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setMrcddm(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setMrz(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setPid(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(TableItem entity, long rowId) {
        // Returns the id the entity already holds; rowId is not used because the key is a string
        // supplied by the entity, not the SQLite row number.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(TableItem entity) {
        // A null entity yields a null key instead of a dereference.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TableItem entity) {
        // Here entity must be non-null; a TableItem whose id is null counts as having no key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that stored entities of this type may be updated.
        return true;
    }
    
}
