/*
 * Maps AllCourtCodeBean objects to and from the ALL_COURT_CODE_BEAN SQLite table through
 * greenDAO's AbstractDao, keyed by the String dm column. The Properties ordinals, the column order
 * in createTable, the 1-based bind indices in both bindValues overloads and the cursor offsets in
 * readKey and both readEntity methods all follow one column order, dm at 0 through cdjs at 15.
 * greenDAO calls bindValues when it writes an entity, and readKey and readEntity when it turns
 * query rows back into objects. A column that is added or moved must therefore change in every one
 * of these places together. Only cdtype is an integer column; every other column, including the
 * key, is text.
 */
package mdc.gxsn.com.sortfielddatacollection.app.daodata;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.AllCourtCodeBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ALL_COURT_CODE_BEAN".
*/
public class AllCourtCodeBeanDao extends AbstractDao<AllCourtCodeBean, String> {

    /**
     * The table name is held here unquoted, while createTable and dropTable each spell it out in
     * quotes; renaming the table needs all three to match.
     */
    public static final String TABLENAME = "ALL_COURT_CODE_BEAN";

    /**
     * Properties of entity AllCourtCodeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives the ordinal, the Java type, the property name, the primary-key flag
         * and the column name. The ordinal is the cursor offset used by readEntity and one less
         * than the bind index: Mc is ordinal 1, so it is read at offset+1 and bound at index 2. Dm
         * is the only entry flagged as the primary key.
         */
        public final static Property Dm = new Property(0, String.class, "dm", true, "DM");
        public final static Property Mc = new Property(1, String.class, "mc", false, "MC");
        public final static Property Cdlxmc = new Property(2, String.class, "cdlxmc", false, "CDLXMC");
        /**
         * Declared int.class to match the INTEGER NOT NULL column, so it is bound with bindLong
         * and read with getInt rather than handled as a string like the other columns.
         */
        public final static Property Cdtype = new Property(3, int.class, "cdtype", false, "CDTYPE");
        public final static Property Sffscd = new Property(4, String.class, "sffscd", false, "SFFSCD");
        public final static Property Fscd_kxx = new Property(5, String.class, "fscd_kxx", false, "FSCD_KXX");
        public final static Property Fxcd_kxx = new Property(6, String.class, "fxcd_kxx", false, "FXCD_KXX");
        public final static Property Fxcd_bt = new Property(7, String.class, "fxcd_bt", false, "FXCD_BT");
        public final static Property Fscd_bt = new Property(8, String.class, "fscd_bt", false, "FSCD_BT");
        public final static Property Fxcd_lx = new Property(9, String.class, "fxcd_lx", false, "FXCD_LX");
        public final static Property Fscd_lx = new Property(10, String.class, "fscd_lx", false, "FSCD_LX");
        public final static Property Is_fxbt = new Property(11, String.class, "is_fxbt", false, "IS_FXBT");
        public final static Property Is_fsbt = new Property(12, String.class, "is_fsbt", false, "IS_FSBT");
        public final static Property Fxzl = new Property(13, String.class, "fxzl", false, "FXZL");
        public final static Property Fszl = new Property(14, String.class, "fszl", false, "FSZL");
        public final static Property Cdjs = new Property(15, String.class, "cdjs", false, "CDJS");
    }


    public AllCourtCodeBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Hands the session to AbstractDao together with the config.
     */
    public AllCourtCodeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // when the table already exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // DM is TEXT PRIMARY KEY NOT NULL, so a second row with the same dm, or a row with a null
        // dm, violates the key. CDTYPE is INTEGER NOT NULL, which is why readEntity reads it
        // without a null check.
        db.execSQL("CREATE TABLE " + constraint + "\"ALL_COURT_CODE_BEAN\" (" + //
                "\"DM\" TEXT PRIMARY KEY NOT NULL ," + // 0: dm
                "\"MC\" TEXT," + // 1: mc
                "\"CDLXMC\" TEXT," + // 2: cdlxmc
                "\"CDTYPE\" INTEGER NOT NULL ," + // 3: cdtype
                "\"SFFSCD\" TEXT," + // 4: sffscd
                "\"FSCD_KXX\" TEXT," + // 5: fscd_kxx
                "\"FXCD_KXX\" TEXT," + // 6: fxcd_kxx
                "\"FXCD_BT\" TEXT," + // 7: fxcd_bt
                "\"FSCD_BT\" TEXT," + // 8: fscd_bt
                "\"FXCD_LX\" TEXT," + // 9: fxcd_lx
                "\"FSCD_LX\" TEXT," + // 10: fscd_lx
                "\"IS_FXBT\" TEXT," + // 11: is_fxbt
                "\"IS_FSBT\" TEXT," + // 12: is_fsbt
                "\"FXZL\" TEXT," + // 13: fxzl
                "\"FSZL\" TEXT," + // 14: fszl
                "\"CDJS\" TEXT);"); // 15: cdjs
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS so that dropping a missing table is not an error; without it
        // SQLite fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALL_COURT_CODE_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity; the value at bind index n comes from
     * the field with ordinal n-1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AllCourtCodeBean entity) {
        // Clearing first resets every parameter to NULL, so a null field that is skipped below is
        // stored as NULL instead of keeping a value bound for an earlier entity on the same
        // statement.
        stmt.clearBindings();
 
        String dm = entity.getDm();
        if (dm != null) {
            // A null dm leaves index 1 NULL, which the NOT NULL key column then refuses.
            stmt.bindString(1, dm);
        }
 
        String mc = entity.getMc();
        if (mc != null) {
            stmt.bindString(2, mc);
        }
 
        String cdlxmc = entity.getCdlxmc();
        if (cdlxmc != null) {
            stmt.bindString(3, cdlxmc);
        }
        // cdtype is a primitive int and cannot be null, so it is bound unconditionally, widened to
        // long for bindLong; a bean whose cdtype was never set stores 0.
        stmt.bindLong(4, entity.getCdtype());
 
        String sffscd = entity.getSffscd();
        if (sffscd != null) {
            stmt.bindString(5, sffscd);
        }
 
        String fscd_kxx = entity.getFscd_kxx();
        if (fscd_kxx != null) {
            stmt.bindString(6, fscd_kxx);
        }
 
        String fxcd_kxx = entity.getFxcd_kxx();
        if (fxcd_kxx != null) {
            stmt.bindString(7, fxcd_kxx);
        }
 
        String fxcd_bt = entity.getFxcd_bt();
        if (fxcd_bt != null) {
            stmt.bindString(8, fxcd_bt);
        }
 
        String fscd_bt = entity.getFscd_bt();
        if (fscd_bt != null) {
            stmt.bindString(9, fscd_bt);
        }
 
        String fxcd_lx = entity.getFxcd_lx();
        if (fxcd_lx != null) {
            stmt.bindString(10, fxcd_lx);
        }
 
        String fscd_lx = entity.getFscd_lx();
        if (fscd_lx != null) {
            stmt.bindString(11, fscd_lx);
        }
 
        String is_fxbt = entity.getIs_fxbt();
        if (is_fxbt != null) {
            stmt.bindString(12, is_fxbt);
        }
 
        String is_fsbt = entity.getIs_fsbt();
        if (is_fsbt != null) {
            stmt.bindString(13, is_fsbt);
        }
 
        String fxzl = entity.getFxzl();
        if (fxzl != null) {
            stmt.bindString(14, fxzl);
        }
 
        String fszl = entity.getFszl();
        if (fszl != null) {
            stmt.bindString(15, fszl);
        }
 
        String cdjs = entity.getCdjs();
        if (cdjs != null) {
            stmt.bindString(16, cdjs);
        }
    }

    /**
     * Makes the same bindings as the DatabaseStatement overload, but on Android's SQLiteStatement.
     * Both overloads must keep the same index order, or the two write paths would store fields in
     * different columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AllCourtCodeBean entity) {
        stmt.clearBindings();
 
        String dm = entity.getDm();
        if (dm != null) {
            stmt.bindString(1, dm);
        }
 
        String mc = entity.getMc();
        if (mc != null) {
            stmt.bindString(2, mc);
        }
 
        String cdlxmc = entity.getCdlxmc();
        if (cdlxmc != null) {
            stmt.bindString(3, cdlxmc);
        }
        stmt.bindLong(4, entity.getCdtype());
 
        String sffscd = entity.getSffscd();
        if (sffscd != null) {
            stmt.bindString(5, sffscd);
        }
 
        String fscd_kxx = entity.getFscd_kxx();
        if (fscd_kxx != null) {
            stmt.bindString(6, fscd_kxx);
        }
 
        String fxcd_kxx = entity.getFxcd_kxx();
        if (fxcd_kxx != null) {
            stmt.bindString(7, fxcd_kxx);
        }
 
        String fxcd_bt = entity.getFxcd_bt();
        if (fxcd_bt != null) {
            stmt.bindString(8, fxcd_bt);
        }
 
        String fscd_bt = entity.getFscd_bt();
        if (fscd_bt != null) {
            stmt.bindString(9, fscd_bt);
        }
 
        String fxcd_lx = entity.getFxcd_lx();
        if (fxcd_lx != null) {
            stmt.bindString(10, fxcd_lx);
        }
 
        String fscd_lx = entity.getFscd_lx();
        if (fscd_lx != null) {
            stmt.bindString(11, fscd_lx);
        }
 
        String is_fxbt = entity.getIs_fxbt();
        if (is_fxbt != null) {
            stmt.bindString(12, is_fxbt);
        }
 
        String is_fsbt = entity.getIs_fsbt();
        if (is_fsbt != null) {
            stmt.bindString(13, is_fsbt);
        }
 
        String fxzl = entity.getFxzl();
        if (fxzl != null) {
            stmt.bindString(14, fxzl);
        }
 
        String fszl = entity.getFszl();
        if (fszl != null) {
            stmt.bindString(15, fszl);
        }
 
        String cdjs = entity.getCdjs();
        if (cdjs != null) {
            stmt.bindString(16, cdjs);
        }
    }

    /**
     * Returns the key from the first of this entity's columns; offset is where those columns begin
     * in the row, and it is 0 when the cursor holds only this table's columns.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AllCourtCodeBean readEntity(Cursor cursor, int offset) {
        // Builds a new bean by passing the columns to the constructor in order. Each text column
        // yields null when its cell is NULL, so a row whose MC is NULL gives an mc of null rather
        // than an empty string.
        AllCourtCodeBean entity = new AllCourtCodeBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // dm
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mc
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cdlxmc
            cursor.getInt(offset + 3), // cdtype
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sffscd
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fscd_kxx
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // fxcd_kxx
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // fxcd_bt
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // fscd_bt
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // fxcd_lx
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // fscd_lx
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // is_fxbt
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // is_fsbt
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // fxzl
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // fszl
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // cdjs
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AllCourtCodeBean entity, int offset) {
        // Overwrites every field of an existing bean from the row at the same offsets, so no value
        // from the bean's earlier state survives, not even the key.
        entity.setDm(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMc(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCdlxmc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // There is no isNull check here because the column is declared NOT NULL.
        entity.setCdtype(cursor.getInt(offset + 3));
        entity.setSffscd(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFscd_kxx(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFxcd_kxx(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFxcd_bt(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFscd_bt(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFxcd_lx(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFscd_lx(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIs_fxbt(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIs_fsbt(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setFxzl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setFszl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCdjs(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(AllCourtCodeBean entity, long rowId) {
        // The key is the String dm set by the caller, not a SQLite row id, so rowId is not used
        // and the bean's existing dm is returned as its key.
        return entity.getDm();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(AllCourtCodeBean entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getDm();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AllCourtCodeBean entity) {
        // Returns true only when dm is set; a bean without dm has no key to be found or updated
        // by.
        return entity.getDm() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Always true, marking these beans as changeable through their setters, which the in-place
        // readEntity relies on.
        return true;
    }
    
}
