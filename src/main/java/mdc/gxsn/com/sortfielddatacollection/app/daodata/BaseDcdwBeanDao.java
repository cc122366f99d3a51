/*
 * Maps BaseDcdwBean objects to rows of the SQLite table BASE_DCDW_BEAN through greenDAO. The table
 * has 35 text columns, and the caller-supplied text value DATA_ID is the primary key. The static
 * createTable and dropTable build and remove the table. The base class calls bindValues to copy an
 * entity's getters into a prepared statement on writes, and readKey or readEntity to turn a cursor
 * row back into a key or an entity on reads. Every path relies on one shared column order:
 * Property ordinal n is column n in the CREATE statement, bind index n + 1 and cursor column
 * offset + n, so adding, removing or reordering a field means changing Properties, createTable,
 * both bindValues methods and both readEntity methods together.
 */
package mdc.gxsn.com.sortfielddatacollection.app.daodata;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.BaseDcdwBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BASE_DCDW_BEAN".
*/
public class BaseDcdwBeanDao extends AbstractDao<BaseDcdwBean, String> {

    /**
     * Exposed for raw queries against this table; createTable and dropTable spell the name inside
     * their own SQL rather than reading this constant, so a rename has to be made in all three
     * places.
     */
    public static final String TABLENAME = "BASE_DCDW_BEAN";

    /**
     * Properties of entity BaseDcdwBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes ordinal, Java type, entity field name, primary-key flag and column
         * name. Only Data_id passes true, matching the PRIMARY KEY NOT NULL column in createTable.
         * Its ordinal 0 means it binds at index 1 and is read from offset + 0.
         */
        public final static Property Data_id = new Property(0, String.class, "data_id", true, "DATA_ID");
        public final static Property Area_code = new Property(1, String.class, "area_code", false, "AREA_CODE");
        /**
         * Non-key properties pass false; in QueryBuilder conditions each one resolves to the
         * column name given last, so Tyshxydm_01 becomes TYSHXYDM_01.
         */
        public final static Property Tyshxydm_01 = new Property(2, String.class, "tyshxydm_01", false, "TYSHXYDM_01");
        public final static Property Dwxxmc_02 = new Property(3, String.class, "dwxxmc_02", false, "DWXXMC_02");
        public final static Property Fddbr_03 = new Property(4, String.class, "fddbr_03", false, "FDDBR_03");
        public final static Property Dwlxdh_04 = new Property(5, String.class, "dwlxdh_04", false, "DWLXDH_04");
        public final static Property Dwszdz_05_1 = new Property(6, String.class, "dwszdz_05_1", false, "DWSZDZ_05_1");
        public final static Property Dwszdz_05_2 = new Property(7, String.class, "dwszdz_05_2", false, "DWSZDZ_05_2");
        public final static Property Dwszdz_05_3 = new Property(8, String.class, "dwszdz_05_3", false, "DWSZDZ_05_3");
        public final static Property Dwszdz_05_4 = new Property(9, String.class, "dwszdz_05_4", false, "DWSZDZ_05_4");
        public final static Property Dwszdz_05_5 = new Property(10, String.class, "dwszdz_05_5", false, "DWSZDZ_05_5");
        public final static Property Dwszdz_05_6 = new Property(11, String.class, "dwszdz_05_6", false, "DWSZDZ_05_6");
        public final static Property Dwszdxzq_06_1 = new Property(12, String.class, "dwszdxzq_06_1", false, "DWSZDXZQ_06_1");
        public final static Property Dwszdxzq_06_2 = new Property(13, String.class, "dwszdxzq_06_2", false, "DWSZDXZQ_06_2");
        public final static Property Dwszdxzq_06_3 = new Property(14, String.class, "dwszdxzq_06_3", false, "DWSZDXZQ_06_3");
        public final static Property Dwszdxzq_06_4 = new Property(15, String.class, "dwszdxzq_06_4", false, "DWSZDXZQ_06_4");
        public final static Property Jglx_07 = new Property(16, String.class, "jglx_07", false, "JGLX_07");
        public final static Property Hylb_08 = new Property(17, String.class, "hylb_08", false, "HYLB_08");
        public final static Property Geom = new Property(18, String.class, "geom", false, "GEOM");
        public final static Property Gps_geom = new Property(19, String.class, "gps_geom", false, "GPS_GEOM");
        public final static Property Dcy_id = new Property(20, String.class, "dcy_id", false, "DCY_ID");
        public final static Property Dcy_name = new Property(21, String.class, "dcy_name", false, "DCY_NAME");
        public final static Property Created_user = new Property(22, String.class, "created_user", false, "CREATED_USER");
        public final static Property Updated_user = new Property(23, String.class, "updated_user", false, "UPDATED_USER");
        public final static Property Sjly = new Property(24, String.class, "sjly", false, "SJLY");
        public final static Property Shzt = new Property(25, String.class, "shzt", false, "SHZT");
        public final static Property Sfzrwh = new Property(26, String.class, "sfzrwh", false, "SFZRWH");
        public final static Property Fjlist = new Property(27, String.class, "fjlist", false, "FJLIST");
        public final static Property Rgbhly = new Property(28, String.class, "rgbhly", false, "RGBHLY");
        public final static Property Cdcw = new Property(29, String.class, "cdcw", false, "CDCW");
        public final static Property Shr_name = new Property(30, String.class, "shr_name", false, "SHR_NAME");
        /**
         * Held as a String and stored as TEXT like every other column, with no date conversion in
         * this DAO, so ordering or comparing on it in a query is a string comparison.
         */
        public final static Property Updated_at = new Property(31, String.class, "updated_at", false, "UPDATED_AT");
        public final static Property Dwxxmc_02_pinyin = new Property(32, String.class, "dwxxmc_02_pinyin", false, "DWXXMC_02_PINYIN");
        public final static Property Bzsm = new Property(33, String.class, "bzsm", false, "BZSM");
        /**
         * Highest ordinal, 34, so the table has 35 columns and the highest bind index used is 35;
         * a new property would take ordinal 35 and bind index 36.
         */
        public final static Property Sjzt = new Property(34, String.class, "sjzt", false, "SJZT");
    }


    /**
     * Builds the DAO from a configuration alone, with no session handed to the base class.
     */
    public BaseDcdwBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Hands both the configuration and the owning DaoSession to the base class.
     */
    public BaseDcdwBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing; with false, an existing table makes
        // execSQL fail with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns appear in Property ordinal order, and the trailing comments give each ordinal.
        // The identifiers are double-quoted so SQLite takes them as names exactly as written. Only
        // DATA_ID is NOT NULL, so every other column accepts the NULLs that bindValues leaves for
        // null fields.
        db.execSQL("CREATE TABLE " + constraint + "\"BASE_DCDW_BEAN\" (" + //
                "\"DATA_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: data_id
                "\"AREA_CODE\" TEXT," + // 1: area_code
                "\"TYSHXYDM_01\" TEXT," + // 2: tyshxydm_01
                "\"DWXXMC_02\" TEXT," + // 3: dwxxmc_02
                "\"FDDBR_03\" TEXT," + // 4: fddbr_03
                "\"DWLXDH_04\" TEXT," + // 5: dwlxdh_04
                "\"DWSZDZ_05_1\" TEXT," + // 6: dwszdz_05_1
                "\"DWSZDZ_05_2\" TEXT," + // 7: dwszdz_05_2
                "\"DWSZDZ_05_3\" TEXT," + // 8: dwszdz_05_3
                "\"DWSZDZ_05_4\" TEXT," + // 9: dwszdz_05_4
                "\"DWSZDZ_05_5\" TEXT," + // 10: dwszdz_05_5
                "\"DWSZDZ_05_6\" TEXT," + // 11: dwszdz_05_6
                "\"DWSZDXZQ_06_1\" TEXT," + // 12: dwszdxzq_06_1
                "\"DWSZDXZQ_06_2\" TEXT," + // 13: dwszdxzq_06_2
                "\"DWSZDXZQ_06_3\" TEXT," + // 14: dwszdxzq_06_3
                "\"DWSZDXZQ_06_4\" TEXT," + // 15: dwszdxzq_06_4
                "\"JGLX_07\" TEXT," + // 16: jglx_07
                "\"HYLB_08\" TEXT," + // 17: hylb_08
                "\"GEOM\" TEXT," + // 18: geom
                "\"GPS_GEOM\" TEXT," + // 19: gps_geom
                "\"DCY_ID\" TEXT," + // 20: dcy_id
                "\"DCY_NAME\" TEXT," + // 21: dcy_name
                "\"CREATED_USER\" TEXT," + // 22: created_user
                "\"UPDATED_USER\" TEXT," + // 23: updated_user
                "\"SJLY\" TEXT," + // 24: sjly
                "\"SHZT\" TEXT," + // 25: shzt
                "\"SFZRWH\" TEXT," + // 26: sfzrwh
                "\"FJLIST\" TEXT," + // 27: fjlist
                "\"RGBHLY\" TEXT," + // 28: rgbhly
                "\"CDCW\" TEXT," + // 29: cdcw
                "\"SHR_NAME\" TEXT," + // 30: shr_name
                "\"UPDATED_AT\" TEXT," + // 31: updated_at
                "\"DWXXMC_02_PINYIN\" TEXT," + // 32: dwxxmc_02_pinyin
                "\"BZSM\" TEXT," + // 33: bzsm
                "\"SJZT\" TEXT);"); // 34: sjzt
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail. Either way
        // the table and all its rows are removed, and createTable must run again before this DAO
        // can read or write.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BASE_DCDW_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement from the entity through greenDAO's Database
     * wrapper, placing each getter's value at bind index ordinal + 1. It must stay identical to
     * the SQLiteStatement overload below, since the base class may call either one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BaseDcdwBean entity) {
        // Statements are reused across entities, and a skipped bind keeps whatever the previous
        // entity bound. Clearing first resets every index to NULL, which is what makes skipping
        // null fields below store NULL. For example, after a row written with fddbr_03 set, the
        // next entity with fddbr_03 null would otherwise inherit that value at index 5.
        stmt.clearBindings();
 
        // A null data_id is left unbound and so goes in as NULL, which the PRIMARY KEY NOT NULL
        // column rejects; the caller must set the key before inserting, because nothing here
        // generates one.
        String data_id = entity.getData_id();
        if (data_id != null) {
            stmt.bindString(1, data_id);
        }
 
        String area_code = entity.getArea_code();
        if (area_code != null) {
            stmt.bindString(2, area_code);
        }
 
        String tyshxydm_01 = entity.getTyshxydm_01();
        if (tyshxydm_01 != null) {
            stmt.bindString(3, tyshxydm_01);
        }
 
        String dwxxmc_02 = entity.getDwxxmc_02();
        if (dwxxmc_02 != null) {
            stmt.bindString(4, dwxxmc_02);
        }
 
        String fddbr_03 = entity.getFddbr_03();
        if (fddbr_03 != null) {
            stmt.bindString(5, fddbr_03);
        }
 
        String dwlxdh_04 = entity.getDwlxdh_04();
        if (dwlxdh_04 != null) {
            stmt.bindString(6, dwlxdh_04);
        }
 
        // The six dwszdz_05 values are bound as separate text columns at indexes 7 through 12,
        // suffix n landing at index 6 + n; nothing here joins or splits them.
        String dwszdz_05_1 = entity.getDwszdz_05_1();
        if (dwszdz_05_1 != null) {
            stmt.bindString(7, dwszdz_05_1);
        }
 
        String dwszdz_05_2 = entity.getDwszdz_05_2();
        if (dwszdz_05_2 != null) {
            stmt.bindString(8, dwszdz_05_2);
        }
 
        String dwszdz_05_3 = entity.getDwszdz_05_3();
        if (dwszdz_05_3 != null) {
            stmt.bindString(9, dwszdz_05_3);
        }
 
        String dwszdz_05_4 = entity.getDwszdz_05_4();
        if (dwszdz_05_4 != null) {
            stmt.bindString(10, dwszdz_05_4);
        }
 
        String dwszdz_05_5 = entity.getDwszdz_05_5();
        if (dwszdz_05_5 != null) {
            stmt.bindString(11, dwszdz_05_5);
        }
 
        String dwszdz_05_6 = entity.getDwszdz_05_6();
        if (dwszdz_05_6 != null) {
            stmt.bindString(12, dwszdz_05_6);
        }
 
        // The four dwszdxzq_06 values follow at indexes 13 through 16, suffix n landing at index
        // 12 + n.
        String dwszdxzq_06_1 = entity.getDwszdxzq_06_1();
        if (dwszdxzq_06_1 != null) {
            stmt.bindString(13, dwszdxzq_06_1);
        }
 
        String dwszdxzq_06_2 = entity.getDwszdxzq_06_2();
        if (dwszdxzq_06_2 != null) {
            stmt.bindString(14, dwszdxzq_06_2);
        }
 
        String dwszdxzq_06_3 = entity.getDwszdxzq_06_3();
        if (dwszdxzq_06_3 != null) {
            stmt.bindString(15, dwszdxzq_06_3);
        }
 
        String dwszdxzq_06_4 = entity.getDwszdxzq_06_4();
        if (dwszdxzq_06_4 != null) {
            stmt.bindString(16, dwszdxzq_06_4);
        }
 
        String jglx_07 = entity.getJglx_07();
        if (jglx_07 != null) {
            stmt.bindString(17, jglx_07);
        }
 
        String hylb_08 = entity.getHylb_08();
        if (hylb_08 != null) {
            stmt.bindString(18, hylb_08);
        }
 
        // geom and gps_geom are bound unchanged as strings at indexes 19 and 20; no parsing or
        // conversion of their content happens in this DAO.
        String geom = entity.getGeom();
        if (geom != null) {
            stmt.bindString(19, geom);
        }
 
        String gps_geom = entity.getGps_geom();
        if (gps_geom != null) {
            stmt.bindString(20, gps_geom);
        }
 
        String dcy_id = entity.getDcy_id();
        if (dcy_id != null) {
            stmt.bindString(21, dcy_id);
        }
 
        String dcy_name = entity.getDcy_name();
        if (dcy_name != null) {
            stmt.bindString(22, dcy_name);
        }
 
        String created_user = entity.getCreated_user();
        if (created_user != null) {
            stmt.bindString(23, created_user);
        }
 
        String updated_user = entity.getUpdated_user();
        if (updated_user != null) {
            stmt.bindString(24, updated_user);
        }
 
        String sjly = entity.getSjly();
        if (sjly != null) {
            stmt.bindString(25, sjly);
        }
 
        String shzt = entity.getShzt();
        if (shzt != null) {
            stmt.bindString(26, shzt);
        }
 
        String sfzrwh = entity.getSfzrwh();
        if (sfzrwh != null) {
            stmt.bindString(27, sfzrwh);
        }
 
        String fjlist = entity.getFjlist();
        if (fjlist != null) {
            stmt.bindString(28, fjlist);
        }
 
        String rgbhly = entity.getRgbhly();
        if (rgbhly != null) {
            stmt.bindString(29, rgbhly);
        }
 
        String cdcw = entity.getCdcw();
        if (cdcw != null) {
            stmt.bindString(30, cdcw);
        }
 
        String shr_name = entity.getShr_name();
        if (shr_name != null) {
            stmt.bindString(31, shr_name);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(32, updated_at);
        }
 
        String dwxxmc_02_pinyin = entity.getDwxxmc_02_pinyin();
        if (dwxxmc_02_pinyin != null) {
            stmt.bindString(33, dwxxmc_02_pinyin);
        }
 
        String bzsm = entity.getBzsm();
        if (bzsm != null) {
            stmt.bindString(34, bzsm);
        }
 
        // Last field, ordinal 34, so bind index 35; this must match the column count of the
        // statements greenDAO builds from Properties.
        String sjzt = entity.getSjzt();
        if (sjzt != null) {
            stmt.bindString(35, sjzt);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, written against Android's SQLiteStatement
     * directly; any change to one must be repeated in the other, or rows would be written
     * differently depending on which path the base class takes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BaseDcdwBean entity) {
        // Needed here for the same reason as in the other overload: leftover bindings from a
        // reused statement would otherwise fill the slots of null fields.
        stmt.clearBindings();
 
        // Same key rule as the other overload: an unset data_id stays NULL and an insert fails on
        // the NOT NULL key column.
        String data_id = entity.getData_id();
        if (data_id != null) {
            stmt.bindString(1, data_id);
        }
 
        String area_code = entity.getArea_code();
        if (area_code != null) {
            stmt.bindString(2, area_code);
        }
 
        String tyshxydm_01 = entity.getTyshxydm_01();
        if (tyshxydm_01 != null) {
            stmt.bindString(3, tyshxydm_01);
        }
 
        String dwxxmc_02 = entity.getDwxxmc_02();
        if (dwxxmc_02 != null) {
            stmt.bindString(4, dwxxmc_02);
        }
 
        String fddbr_03 = entity.getFddbr_03();
        if (fddbr_03 != null) {
            stmt.bindString(5, fddbr_03);
        }
 
        String dwlxdh_04 = entity.getDwlxdh_04();
        if (dwlxdh_04 != null) {
            stmt.bindString(6, dwlxdh_04);
        }
 
        String dwszdz_05_1 = entity.getDwszdz_05_1();
        if (dwszdz_05_1 != null) {
            stmt.bindString(7, dwszdz_05_1);
        }
 
        String dwszdz_05_2 = entity.getDwszdz_05_2();
        if (dwszdz_05_2 != null) {
            stmt.bindString(8, dwszdz_05_2);
        }
 
        String dwszdz_05_3 = entity.getDwszdz_05_3();
        if (dwszdz_05_3 != null) {
            stmt.bindString(9, dwszdz_05_3);
        }
 
        String dwszdz_05_4 = entity.getDwszdz_05_4();
        if (dwszdz_05_4 != null) {
            stmt.bindString(10, dwszdz_05_4);
        }
 
        String dwszdz_05_5 = entity.getDwszdz_05_5();
        if (dwszdz_05_5 != null) {
            stmt.bindString(11, dwszdz_05_5);
        }
 
        String dwszdz_05_6 = entity.getDwszdz_05_6();
        if (dwszdz_05_6 != null) {
            stmt.bindString(12, dwszdz_05_6);
        }
 
        String dwszdxzq_06_1 = entity.getDwszdxzq_06_1();
        if (dwszdxzq_06_1 != null) {
            stmt.bindString(13, dwszdxzq_06_1);
        }
 
        String dwszdxzq_06_2 = entity.getDwszdxzq_06_2();
        if (dwszdxzq_06_2 != null) {
            stmt.bindString(14, dwszdxzq_06_2);
        }
 
        String dwszdxzq_06_3 = entity.getDwszdxzq_06_3();
        if (dwszdxzq_06_3 != null) {
            stmt.bindString(15, dwszdxzq_06_3);
        }
 
        String dwszdxzq_06_4 = entity.getDwszdxzq_06_4();
        if (dwszdxzq_06_4 != null) {
            stmt.bindString(16, dwszdxzq_06_4);
        }
 
        String jglx_07 = entity.getJglx_07();
        if (jglx_07 != null) {
            stmt.bindString(17, jglx_07);
        }
 
        String hylb_08 = entity.getHylb_08();
        if (hylb_08 != null) {
            stmt.bindString(18, hylb_08);
        }
 
        String geom = entity.getGeom();
        if (geom != null) {
            stmt.bindString(19, geom);
        }
 
        String gps_geom = entity.getGps_geom();
        if (gps_geom != null) {
            stmt.bindString(20, gps_geom);
        }
 
        String dcy_id = entity.getDcy_id();
        if (dcy_id != null) {
            stmt.bindString(21, dcy_id);
        }
 
        String dcy_name = entity.getDcy_name();
        if (dcy_name != null) {
            stmt.bindString(22, dcy_name);
        }
 
        String created_user = entity.getCreated_user();
        if (created_user != null) {
            stmt.bindString(23, created_user);
        }
 
        String updated_user = entity.getUpdated_user();
        if (updated_user != null) {
            stmt.bindString(24, updated_user);
        }
 
        String sjly = entity.getSjly();
        if (sjly != null) {
            stmt.bindString(25, sjly);
        }
 
        String shzt = entity.getShzt();
        if (shzt != null) {
            stmt.bindString(26, shzt);
        }
 
        String sfzrwh = entity.getSfzrwh();
        if (sfzrwh != null) {
            stmt.bindString(27, sfzrwh);
        }
 
        String fjlist = entity.getFjlist();
        if (fjlist != null) {
            stmt.bindString(28, fjlist);
        }
 
        String rgbhly = entity.getRgbhly();
        if (rgbhly != null) {
            stmt.bindString(29, rgbhly);
        }
 
        String cdcw = entity.getCdcw();
        if (cdcw != null) {
            stmt.bindString(30, cdcw);
        }
 
        String shr_name = entity.getShr_name();
        if (shr_name != null) {
            stmt.bindString(31, shr_name);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(32, updated_at);
        }
 
        String dwxxmc_02_pinyin = entity.getDwxxmc_02_pinyin();
        if (dwxxmc_02_pinyin != null) {
            stmt.bindString(33, dwxxmc_02_pinyin);
        }
 
        String bzsm = entity.getBzsm();
        if (bzsm != null) {
            stmt.bindString(34, bzsm);
        }
 
        // Index 35 ends the list again; both overloads bind the same 35 positions in the same
        // order.
        String sjzt = entity.getSjzt();
        if (sjzt != null) {
            stmt.bindString(35, sjzt);
        }
    }

    /**
     * Reads only the key column, at offset + 0 because Data_id has ordinal 0; isNull is checked
     * first so an SQL NULL comes back as a Java null.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor row. It is 0 for a plain query
        // on this table and larger when other columns come first, so with offset 5 the key is read
        // from column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BaseDcdwBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its all-arguments constructor, reading column offset + n for
        // the field with ordinal n; sjzt, ordinal 34, comes from column 34 when offset is 0 and
        // from column 44 when offset is 10. All 35 arguments are String, so the compiler cannot
        // catch two swapped positions, and the order must match the constructor's parameter order
        // exactly.
        BaseDcdwBean entity = new BaseDcdwBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // data_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // area_code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tyshxydm_01
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // dwxxmc_02
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fddbr_03
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // dwlxdh_04
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // dwszdz_05_1
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // dwszdz_05_2
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // dwszdz_05_3
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // dwszdz_05_4
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // dwszdz_05_5
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // dwszdz_05_6
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // dwszdxzq_06_1
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // dwszdxzq_06_2
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // dwszdxzq_06_3
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // dwszdxzq_06_4
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // jglx_07
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // hylb_08
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // geom
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // gps_geom
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // dcy_id
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // dcy_name
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // created_user
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // updated_user
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // sjly
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // shzt
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // sfzrwh
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // fjlist
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // rgbhly
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // cdcw
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // shr_name
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // updated_at
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // dwxxmc_02_pinyin
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // bzsm
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34) // sjzt
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BaseDcdwBean entity, int offset) {
        // Overwrites every field of an existing instance from the row instead of allocating one,
        // using the same offset + ordinal columns as the constructor-based readEntity. A NULL
        // column sets its field to null rather than leaving it unchanged, so no value from the old
        // state survives.
        entity.setData_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setArea_code(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTyshxydm_01(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDwxxmc_02(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFddbr_03(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDwlxdh_04(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDwszdz_05_1(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDwszdz_05_2(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDwszdz_05_3(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDwszdz_05_4(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDwszdz_05_5(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDwszdz_05_6(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDwszdxzq_06_1(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDwszdxzq_06_2(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDwszdxzq_06_3(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDwszdxzq_06_4(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setJglx_07(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setHylb_08(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // geom and gps_geom come back as the same text that bindValues wrote at indexes 19 and 20,
        // read here from offset + 18 and offset + 19, one less because cursor columns count from 0
        // while bind indexes count from 1.
        entity.setGeom(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setGps_geom(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setDcy_id(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setDcy_name(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setCreated_user(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setUpdated_user(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setSjly(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setShzt(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setSfzrwh(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setFjlist(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setRgbhly(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setCdcw(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setShr_name(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setUpdated_at(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setDwxxmc_02_pinyin(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setBzsm(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        // sjzt at offset + 34 is the last read; both readEntity methods must cover the same
        // columns, or an object loaded one way would differ from one reloaded the other way.
        entity.setSjzt(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(BaseDcdwBean entity, long rowId) {
        // The key is the entity's own data_id, so the SQLite rowId from the insert is not used and
        // the entity is left unchanged; the key here is text the caller supplies, not a generated
        // number.
        return entity.getData_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(BaseDcdwBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getData_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(BaseDcdwBean entity) {
        // True when data_id is set; greenDAO's save uses this to choose update for entities with a
        // key and insert for those without. The entity must be non-null here, because unlike
        // getKey this method has no null guard.
        return entity.getData_id() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that entities of this type can be changed in place,
        // which the setter-based readEntity above supports.
        return true;
    }
    
}
