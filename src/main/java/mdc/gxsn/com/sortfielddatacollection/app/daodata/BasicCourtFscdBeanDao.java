/*
 * Maps BasicCourtFscdBean objects to and from the BASIC_COURT_FSCD_BEAN table through greenDAO's
 * AbstractDao, keyed by the String data_id column. All 14 columns are TEXT and every field is a
 * String, so writing binds each non-null field with bindString and reading turns each NULL cell
 * into null, with no primitive column to treat differently. The Properties ordinals, the
 * createTable column order, the bind indices in both bindValues overloads and the cursor offsets
 * in readKey and both readEntity methods share one order, data_id at 0 through pdmccl at 13. A
 * change to any column therefore means editing all of these together.
 */
package mdc.gxsn.com.sortfielddatacollection.app.daodata;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.BasicCourtFscdBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "BASIC_COURT_FSCD_BEAN".
*/
public class BasicCourtFscdBeanDao extends AbstractDao<BasicCourtFscdBean, String> {

    /**
     * The table name is held here unquoted, while createTable and dropTable each spell it out in
     * quotes; the three must stay equal.
     */
    public static final String TABLENAME = "BASIC_COURT_FSCD_BEAN";

    /**
     * Properties of entity BasicCourtFscdBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal n is the column read at offset+n and bound at index n+1: Area_code, ordinal 3,
         * is read at offset+3 and bound at index 4. Data_id is the only entry flagged as the
         * primary key.
         */
        public final static Property Data_id = new Property(0, String.class, "data_id", true, "DATA_ID");
        public final static Property Sscd_cdtype = new Property(1, String.class, "sscd_cdtype", false, "SSCD_CDTYPE");
        public final static Property Sscd_data_id = new Property(2, String.class, "sscd_data_id", false, "SSCD_DATA_ID");
        public final static Property Area_code = new Property(3, String.class, "area_code", false, "AREA_CODE");
        public final static Property Cdmc = new Property(4, String.class, "cdmc", false, "CDMC");
        public final static Property Cddm = new Property(5, String.class, "cddm", false, "CDDM");
        public final static Property Tycdmj = new Property(6, String.class, "tycdmj", false, "TYCDMJ");
        /**
         * cdtype here is a String stored as TEXT, so queries built on this Property compare its
         * values as text; ordering by it puts "10" before "9".
         */
        public final static Property Cdtype = new Property(7, String.class, "cdtype", false, "CDTYPE");
        public final static Property Created_user = new Property(8, String.class, "created_user", false, "CREATED_USER");
        public final static Property Updated_user = new Property(9, String.class, "updated_user", false, "UPDATED_USER");
        public final static Property Type = new Property(10, String.class, "type", false, "TYPE");
        public final static Property Tycdsl = new Property(11, String.class, "tycdsl", false, "TYCDSL");
        public final static Property Mccl = new Property(12, String.class, "mccl", false, "MCCL");
        public final static Property Pdmccl = new Property(13, String.class, "pdmccl", false, "PDMCCL");
    }


    public BasicCourtFscdBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also passes the session to AbstractDao.
     */
    public BasicCourtFscdBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true, so the call can be repeated on an
        // existing table without error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // DATA_ID is the only NOT NULL column and the primary key, so a duplicate data_id or a
        // null one violates the key. Every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BASIC_COURT_FSCD_BEAN\" (" + //
                "\"DATA_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: data_id
                "\"SSCD_CDTYPE\" TEXT," + // 1: sscd_cdtype
                "\"SSCD_DATA_ID\" TEXT," + // 2: sscd_data_id
                "\"AREA_CODE\" TEXT," + // 3: area_code
                "\"CDMC\" TEXT," + // 4: cdmc
                "\"CDDM\" TEXT," + // 5: cddm
                "\"TYCDMJ\" TEXT," + // 6: tycdmj
                "\"CDTYPE\" TEXT," + // 7: cdtype
                "\"CREATED_USER\" TEXT," + // 8: created_user
                "\"UPDATED_USER\" TEXT," + // 9: updated_user
                "\"TYPE\" TEXT," + // 10: type
                "\"TYCDSL\" TEXT," + // 11: tycdsl
                "\"MCCL\" TEXT," + // 12: mccl
                "\"PDMCCL\" TEXT);"); // 13: pdmccl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS is added only when ifExists is true; otherwise dropping a table that is not
        // there raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BASIC_COURT_FSCD_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Writes the entity's fields into a prepared statement, putting the field with ordinal n at
     * bind index n+1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BasicCourtFscdBean entity) {
        // Clearing first resets all 14 parameters to NULL, so a null field that is skipped below
        // is stored as NULL instead of carrying over a value bound for an earlier entity on the
        // same statement.
        stmt.clearBindings();
 
        String data_id = entity.getData_id();
        // A null data_id leaves index 1 NULL, which the NOT NULL key column then refuses.
        if (data_id != null) {
            stmt.bindString(1, data_id);
        }
 
        String sscd_cdtype = entity.getSscd_cdtype();
        if (sscd_cdtype != null) {
            stmt.bindString(2, sscd_cdtype);
        }
 
        String sscd_data_id = entity.getSscd_data_id();
        if (sscd_data_id != null) {
            stmt.bindString(3, sscd_data_id);
        }
 
        String area_code = entity.getArea_code();
        if (area_code != null) {
            stmt.bindString(4, area_code);
        }
 
        String cdmc = entity.getCdmc();
        if (cdmc != null) {
            stmt.bindString(5, cdmc);
        }
 
        String cddm = entity.getCddm();
        if (cddm != null) {
            stmt.bindString(6, cddm);
        }
 
        String tycdmj = entity.getTycdmj();
        if (tycdmj != null) {
            stmt.bindString(7, tycdmj);
        }
 
        String cdtype = entity.getCdtype();
        if (cdtype != null) {
            stmt.bindString(8, cdtype);
        }
 
        String created_user = entity.getCreated_user();
        if (created_user != null) {
            stmt.bindString(9, created_user);
        }
 
        String updated_user = entity.getUpdated_user();
        if (updated_user != null) {
            stmt.bindString(10, updated_user);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(11, type);
        }
 
        String tycdsl = entity.getTycdsl();
        if (tycdsl != null) {
            stmt.bindString(12, tycdsl);
        }
 
        String mccl = entity.getMccl();
        if (mccl != null) {
            stmt.bindString(13, mccl);
        }
 
        String pdmccl = entity.getPdmccl();
        if (pdmccl != null) {
            stmt.bindString(14, pdmccl);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement; the two must bind the
     * same fields to the same indices.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BasicCourtFscdBean entity) {
        stmt.clearBindings();
 
        String data_id = entity.getData_id();
        if (data_id != null) {
            stmt.bindString(1, data_id);
        }
 
        String sscd_cdtype = entity.getSscd_cdtype();
        if (sscd_cdtype != null) {
            stmt.bindString(2, sscd_cdtype);
        }
 
        String sscd_data_id = entity.getSscd_data_id();
        if (sscd_data_id != null) {
            stmt.bindString(3, sscd_data_id);
        }
 
        String area_code = entity.getArea_code();
        if (area_code != null) {
            stmt.bindString(4, area_code);
        }
 
        String cdmc = entity.getCdmc();
        if (cdmc != null) {
            stmt.bindString(5, cdmc);
        }
 
        String cddm = entity.getCddm();
        if (cddm != null) {
            stmt.bindString(6, cddm);
        }
 
        String tycdmj = entity.getTycdmj();
        if (tycdmj != null) {
            stmt.bindString(7, tycdmj);
        }
 
        String cdtype = entity.getCdtype();
        if (cdtype != null) {
            stmt.bindString(8, cdtype);
        }
 
        String created_user = entity.getCreated_user();
        if (created_user != null) {
            stmt.bindString(9, created_user);
        }
 
        String updated_user = entity.getUpdated_user();
        if (updated_user != null) {
            stmt.bindString(10, updated_user);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(11, type);
        }
 
        String tycdsl = entity.getTycdsl();
        if (tycdsl != null) {
            stmt.bindString(12, tycdsl);
        }
 
        String mccl = entity.getMccl();
        if (mccl != null) {
            stmt.bindString(13, mccl);
        }
 
        String pdmccl = entity.getPdmccl();
        if (pdmccl != null) {
            stmt.bindString(14, pdmccl);
        }
    }

    /**
     * Reads only the key column, which is the first of this entity's columns starting at offset.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BasicCourtFscdBean readEntity(Cursor cursor, int offset) {
        // Creates a bean from fourteen consecutive columns beginning at offset. With an offset of
        // 2, for example, data_id comes from column 2 and pdmccl from column 15.
        BasicCourtFscdBean entity = new BasicCourtFscdBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // data_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sscd_cdtype
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sscd_data_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // area_code
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cdmc
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cddm
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // tycdmj
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // cdtype
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // created_user
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // updated_user
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // type
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // tycdsl
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // mccl
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // pdmccl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BasicCourtFscdBean entity, int offset) {
        // Writes every field of the given bean from the row, key included, so all of its earlier
        // values are replaced.
        entity.setData_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSscd_cdtype(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSscd_data_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setArea_code(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCdmc(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCddm(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTycdmj(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCdtype(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreated_user(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUpdated_user(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTycdsl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMccl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPdmccl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(BasicCourtFscdBean entity, long rowId) {
        // data_id is chosen by the caller rather than generated by SQLite, so the row id from the
        // insert is not used and the key stays the bean's own data_id.
        return entity.getData_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(BasicCourtFscdBean entity) {
        // A null entity maps to a null key rather than causing an exception.
        if(entity != null) {
            return entity.getData_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BasicCourtFscdBean entity) {
        // A bean counts as having a key only when data_id is non-null.
        return entity.getData_id() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returns true, marking the bean as changeable through its setters, which the in-place
        // readEntity above needs.
        return true;
    }
    
}
