/*
 * Maps BasicCourtBean objects to rows of one SQLite table keyed by the String data_id, plus 125
 * other nullable TEXT columns. createTable and dropTable manage the schema. Both bindValues
 * overloads write an entity into an insert or update statement as parameters 1 to 126, and the two
 * readEntity methods turn a cursor row back into an object by reading columns offset + 0 to offset
 * + 125. Properties, the CREATE TABLE text, the bind indexes and the cursor positions must all
 * list the columns in the same order, so adding or moving a column means changing all four;
 * ActMigrationHelper can then carry old rows into the new layout.
 */
package mdc.gxsn.com.sortfielddatacollection.app.daodata;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.BasicCourtBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "BASIC_COURT_BEAN".
*/
public class BasicCourtBeanDao extends AbstractDao<BasicCourtBean, String> {

    /**
     * Must match the quoted name in createTable and dropTable; DaoConfig reads this constant to
     * locate the table, which is how ActMigrationHelper gets daoConfig.tablename.
     */
    public static final String TABLENAME = "BASIC_COURT_BEAN";

    /**
     * Properties of entity BasicCourtBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The only property marked as primary key. Ordinal 0 is read by readKey at offset + 0 and
         * bound as parameter 1. The column is NOT NULL, so an entity with a null data_id leaves
         * that parameter NULL and SQLite rejects the insert.
         */
        public final static Property Data_id = new Property(0, String.class, "data_id", true, "DATA_ID");
        /**
         * Ordinal 1: readEntity reads cursor offset + 1 and bindValues sets parameter 2; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Cdtype = new Property(1, String.class, "cdtype", false, "CDTYPE");
        /**
         * Ordinal 2: readEntity reads cursor offset + 2 and bindValues sets parameter 3; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Area_code = new Property(2, String.class, "area_code", false, "AREA_CODE");
        /**
         * Ordinal 3: readEntity reads cursor offset + 3 and bindValues sets parameter 4; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Tyshxydm = new Property(3, String.class, "tyshxydm", false, "TYSHXYDM");
        /**
         * Ordinal 4: readEntity reads cursor offset + 4 and bindValues sets parameter 5; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Dwxxmc = new Property(4, String.class, "dwxxmc", false, "DWXXMC");
        /**
         * Ordinal 5: readEntity reads cursor offset + 5 and bindValues sets parameter 6; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Dcdw_dataid = new Property(5, String.class, "dcdw_dataid", false, "DCDW_DATAID");
        /**
         * Ordinal 6: readEntity reads cursor offset + 6 and bindValues sets parameter 7; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Cdmc = new Property(6, String.class, "cdmc", false, "CDMC");
        /**
         * Ordinal 7: readEntity reads cursor offset + 7 and bindValues sets parameter 8; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Jcnf = new Property(7, String.class, "jcnf", false, "JCNF");
        /**
         * Ordinal 8: readEntity reads cursor offset + 8 and bindValues sets parameter 9; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Cddm = new Property(8, String.class, "cddm", false, "CDDM");
        /**
         * Ordinal 9: readEntity reads cursor offset + 9 and bindValues sets parameter 10; the
         * value is stored as plain TEXT with no geometry parsing here.
         */
        public final static Property Geom = new Property(9, String.class, "geom", false, "GEOM");
        /**
         * Ordinal 10: readEntity reads cursor offset + 10 and bindValues sets parameter 11; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Geoma = new Property(10, String.class, "geoma", false, "GEOMA");
        /**
         * Ordinal 11: readEntity reads cursor offset + 11 and bindValues sets parameter 12; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Gdzctz_shzbtz = new Property(11, String.class, "gdzctz_shzbtz", false, "GDZCTZ_SHZBTZ");
        /**
         * Ordinal 12: readEntity reads cursor offset + 12 and bindValues sets parameter 13; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Gdzctz_czzjxj = new Property(12, String.class, "gdzctz_czzjxj", false, "GDZCTZ_CZZJXJ");
        /**
         * Ordinal 13: readEntity reads cursor offset + 13 and bindValues sets parameter 14; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Gdzctz_tzhj = new Property(13, String.class, "gdzctz_tzhj", false, "GDZCTZ_TZHJ");
        /**
         * Ordinal 14: readEntity reads cursor offset + 14 and bindValues sets parameter 15; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Tycdmj = new Property(14, String.class, "tycdmj", false, "TYCDMJ");
        /**
         * Ordinal 15: readEntity reads cursor offset + 15 and bindValues sets parameter 16; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Tycdsl = new Property(15, String.class, "tycdsl", false, "TYCDSL");
        /**
         * Ordinal 16: readEntity reads cursor offset + 16 and bindValues sets parameter 17; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Gdzx = new Property(16, String.class, "gdzx", false, "GDZX");
        /**
         * Ordinal 17: readEntity reads cursor offset + 17 and bindValues sets parameter 18; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Jzmj = new Property(17, String.class, "jzmj", false, "JZMJ");
        /**
         * Ordinal 18: readEntity reads cursor offset + 18 and bindValues sets parameter 19; the
         * text is stored as given, with no format check.
         */
        public final static Property Gps_geom = new Property(18, String.class, "gps_geom", false, "GPS_GEOM");
        /**
         * Ordinal 19: readEntity reads cursor offset + 19 and bindValues sets parameter 20; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Dcy_id = new Property(19, String.class, "dcy_id", false, "DCY_ID");
        /**
         * Ordinal 20: readEntity reads cursor offset + 20 and bindValues sets parameter 21; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Dcy_name = new Property(20, String.class, "dcy_name", false, "DCY_NAME");
        /**
         * Ordinal 21: readEntity reads cursor offset + 21 and bindValues sets parameter 22; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Shzt = new Property(21, String.class, "shzt", false, "SHZT");
        /**
         * Ordinal 22: readEntity reads cursor offset + 22 and bindValues sets parameter 23; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Sjly = new Property(22, String.class, "sjly", false, "SJLY");
        /**
         * Ordinal 23: readEntity reads cursor offset + 23 and bindValues sets parameter 24; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Created_user = new Property(23, String.class, "created_user", false, "CREATED_USER");
        /**
         * Ordinal 24: readEntity reads cursor offset + 24 and bindValues sets parameter 25; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Updated_user = new Property(24, String.class, "updated_user", false, "UPDATED_USER");
        /**
         * Ordinal 25: readEntity reads cursor offset + 25 and bindValues sets parameter 26; it is
         * a String like every other column, so no date conversion happens here.
         */
        public final static Property Created_at = new Property(25, String.class, "created_at", false, "CREATED_AT");
        /**
         * Ordinal 26: readEntity reads cursor offset + 26 and bindValues sets parameter 27; it is
         * also stored as unconverted text.
         */
        public final static Property Updated_at = new Property(26, String.class, "updated_at", false, "UPDATED_AT");
        /**
         * Ordinal 27: readEntity reads cursor offset + 27 and bindValues sets parameter 28; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Mccl = new Property(27, String.class, "mccl", false, "MCCL");
        /**
         * Ordinal 28: readEntity reads cursor offset + 28 and bindValues sets parameter 29; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Dbfs = new Property(28, String.class, "dbfs", false, "DBFS");
        /**
         * Ordinal 29: readEntity reads cursor offset + 29 and bindValues sets parameter 30; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Xdmj = new Property(29, String.class, "xdmj", false, "XDMJ");
        /**
         * Ordinal 30: readEntity reads cursor offset + 30 and bindValues sets parameter 31; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Zdgc = new Property(30, String.class, "zdgc", false, "ZDGC");
        /**
         * Ordinal 31: readEntity reads cursor offset + 31 and bindValues sets parameter 32; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Bmsl = new Property(31, String.class, "bmsl", false, "BMSL");
        /**
         * Ordinal 32: readEntity reads cursor offset + 32 and bindValues sets parameter 33; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Sdsl = new Property(32, String.class, "sdsl", false, "SDSL");
        /**
         * Ordinal 33: readEntity reads cursor offset + 33 and bindValues sets parameter 34; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Xdcd = new Property(33, String.class, "xdcd", false, "XDCD");
        /**
         * Ordinal 34: readEntity reads cursor offset + 34 and bindValues sets parameter 35; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Jsbdcd = new Property(34, String.class, "jsbdcd", false, "JSBDCD");
        /**
         * Ordinal 35: readEntity reads cursor offset + 35 and bindValues sets parameter 36; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Qcjs = new Property(35, String.class, "qcjs", false, "QCJS");
        /**
         * Ordinal 36: readEntity reads cursor offset + 36 and bindValues sets parameter 37; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Mthzqcd = new Property(36, String.class, "mthzqcd", false, "MTHZQCD");
        /**
         * Ordinal 37: readEntity reads cursor offset + 37 and bindValues sets parameter 38; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Mthzqsl = new Property(37, String.class, "mthzqsl", false, "MTHZQSL");
        /**
         * Ordinal 38: readEntity reads cursor offset + 38 and bindValues sets parameter 39; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Sdcd = new Property(38, String.class, "sdcd", false, "SDCD");
        /**
         * Ordinal 39: readEntity reads cursor offset + 39 and bindValues sets parameter 40; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Pdsl = new Property(39, String.class, "pdsl", false, "PDSL");
        /**
         * Ordinal 40: readEntity reads cursor offset + 40 and bindValues sets parameter 41; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Bwsl6 = new Property(40, String.class, "bwsl6", false, "BWSL6");
        /**
         * Ordinal 41: readEntity reads cursor offset + 41 and bindValues sets parameter 42; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Qdsl = new Property(41, String.class, "qdsl", false, "QDSL");
        /**
         * Ordinal 42: readEntity reads cursor offset + 42 and bindValues sets parameter 43; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Syrzzqc_zqcdsl = new Property(42, String.class, "syrzzqc_zqcdsl", false, "SYRZZQC_ZQCDSL");
        /**
         * Ordinal 43: readEntity reads cursor offset + 43 and bindValues sets parameter 44; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Qrzzqc_zqcdsl = new Property(43, String.class, "qrzzqc_zqcdsl", false, "QRZZQC_ZQCDSL");
        /**
         * Ordinal 44: readEntity reads cursor offset + 44 and bindValues sets parameter 45; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Wrzzqc_zqcdsl = new Property(44, String.class, "wrzzqc_zqcdsl", false, "WRZZQC_ZQCDSL");
        /**
         * Ordinal 45: readEntity reads cursor offset + 45 and bindValues sets parameter 46; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Bwsl7 = new Property(45, String.class, "bwsl7", false, "BWSL7");
        /**
         * Ordinal 46: readEntity reads cursor offset + 46 and bindValues sets parameter 47;
         * whatever list text the entity holds is stored as one string.
         */
        public final static Property Fjlist = new Property(46, String.class, "fjlist", false, "FJLIST");
        /**
         * Ordinal 47: readEntity reads cursor offset + 47 and bindValues sets parameter 48; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Zdyzb = new Property(47, String.class, "zdyzb", false, "ZDYZB");
        /**
         * Ordinal 48: readEntity reads cursor offset + 48 and bindValues sets parameter 49; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Shr_name = new Property(48, String.class, "shr_name", false, "SHR_NAME");
        /**
         * Ordinal 49: readEntity reads cursor offset + 49 and bindValues sets parameter 50; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Tzhj_2018 = new Property(49, String.class, "tzhj_2018", false, "TZHJ_2018");
        /**
         * Ordinal 50: readEntity reads cursor offset + 50 and bindValues sets parameter 51; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Czzj_2018 = new Property(50, String.class, "czzj_2018", false, "CZZJ_2018");
        /**
         * Ordinal 51: readEntity reads cursor offset + 51 and bindValues sets parameter 52; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Mjtz_2018 = new Property(51, String.class, "mjtz_2018", false, "MJTZ_2018");
        /**
         * Ordinal 52: readEntity reads cursor offset + 52 and bindValues sets parameter 53; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Fx_tycdsl = new Property(52, String.class, "fx_tycdsl", false, "FX_TYCDSL");
        /**
         * Ordinal 53: readEntity reads cursor offset + 53 and bindValues sets parameter 54; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Fs_tycdsl = new Property(53, String.class, "fs_tycdsl", false, "FS_TYCDSL");
        /**
         * Ordinal 54: readEntity reads cursor offset + 54 and bindValues sets parameter 55; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Fx_tycdmj = new Property(54, String.class, "fx_tycdmj", false, "FX_TYCDMJ");
        /**
         * Ordinal 55: readEntity reads cursor offset + 55 and bindValues sets parameter 56; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Fs_tycdmj = new Property(55, String.class, "fs_tycdmj", false, "FS_TYCDMJ");
        /**
         * Ordinal 56: readEntity reads cursor offset + 56 and bindValues sets parameter 57; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Bzsm = new Property(56, String.class, "bzsm", false, "BZSM");
        /**
         * Ordinal 57: readEntity reads cursor offset + 57 and bindValues sets parameter 58; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Pdmccl = new Property(57, String.class, "pdmccl", false, "PDMCCL");
        /**
         * Ordinal 58: readEntity reads cursor offset + 58 and bindValues sets parameter 59; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Sjzt = new Property(58, String.class, "sjzt", false, "SJZT");
        /**
         * Ordinal 59: readEntity reads cursor offset + 59 and bindValues sets parameter 60; like
         * geom, the value is kept as opaque text.
         */
        public final static Property Line_geom = new Property(59, String.class, "line_geom", false, "LINE_GEOM");
        /**
         * Ordinal 60: readEntity reads cursor offset + 60 and bindValues sets parameter 61; the
         * value is kept as opaque text, not parsed here.
         */
        public final static Property Polygon_geom = new Property(60, String.class, "polygon_geom", false, "POLYGON_GEOM");
        /**
         * Ordinal 61: readEntity reads cursor offset + 61 and bindValues sets parameter 62; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Xshkfqk = new Property(61, String.class, "xshkfqk", false, "XSHKFQK");
        /**
         * Ordinal 62: readEntity reads cursor offset + 62 and bindValues sets parameter 63; its
         * name cd_cddz_1 is one of the field names GetCdAddressByLatlngBean can return.
         */
        public final static Property Cd_cddz_1 = new Property(62, String.class, "cd_cddz_1", false, "CD_CDDZ_1");
        /**
         * Ordinal 63: readEntity reads cursor offset + 63 and bindValues sets parameter 64; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Cd_cddz_2 = new Property(63, String.class, "cd_cddz_2", false, "CD_CDDZ_2");
        /**
         * Ordinal 64: readEntity reads cursor offset + 64 and bindValues sets parameter 65; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Cd_cddz_3 = new Property(64, String.class, "cd_cddz_3", false, "CD_CDDZ_3");
        /**
         * Ordinal 65: readEntity reads cursor offset + 65 and bindValues sets parameter 66; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Cd_cddz_4 = new Property(65, String.class, "cd_cddz_4", false, "CD_CDDZ_4");
        /**
         * Ordinal 66: readEntity reads cursor offset + 66 and bindValues sets parameter 67; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Cd_cddz_5 = new Property(66, String.class, "cd_cddz_5", false, "CD_CDDZ_5");
        /**
         * Ordinal 67: readEntity reads cursor offset + 67 and bindValues sets parameter 68; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Cd_cddz_6 = new Property(67, String.class, "cd_cddz_6", false, "CD_CDDZ_6");
        /**
         * Ordinal 68: readEntity reads cursor offset + 68 and bindValues sets parameter 69; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Ydsl = new Property(68, String.class, "ydsl", false, "YDSL");
        /**
         * Ordinal 69: readEntity reads cursor offset + 69 and bindValues sets parameter 70; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Ssms = new Property(69, String.class, "ssms", false, "SSMS");
        /**
         * Ordinal 70: readEntity reads cursor offset + 70 and bindValues sets parameter 71; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Zdmj = new Property(70, String.class, "zdmj", false, "ZDMJ");
        /**
         * Ordinal 71: readEntity reads cursor offset + 71 and bindValues sets parameter 72; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Trcpzqcydzb = new Property(71, String.class, "trcpzqcydzb", false, "TRCPZQCYDZB");
        /**
         * Ordinal 72: readEntity reads cursor offset + 72 and bindValues sets parameter 73; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Lhydzb = new Property(72, String.class, "lhydzb", false, "LHYDZB");
        /**
         * Ordinal 73: readEntity reads cursor offset + 73 and bindValues sets parameter 74; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Qttyydzb = new Property(73, String.class, "qttyydzb", false, "QTTYYDZB");
        /**
         * Ordinal 74: readEntity reads cursor offset + 74 and bindValues sets parameter 75; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Qtydzb = new Property(74, String.class, "qtydzb", false, "QTYDZB");
        /**
         * Ordinal 75: readEntity reads cursor offset + 75 and bindValues sets parameter 76; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Tygy_tycdsl = new Property(75, String.class, "tygy_tycdsl", false, "TYGY_TYCDSL");
        /**
         * Ordinal 76: readEntity reads cursor offset + 76 and bindValues sets parameter 77; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Tygy_jsbdcd = new Property(76, String.class, "tygy_jsbdcd", false, "TYGY_JSBDCD");
        /**
         * Ordinal 77: readEntity reads cursor offset + 77 and bindValues sets parameter 78; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Ktskztyydx = new Property(77, String.class, "ktskztyydx", false, "KTSKZTYYDX");
        /**
         * Ordinal 78: readEntity reads cursor offset + 78 and bindValues sets parameter 79; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Trcpzqcyd = new Property(78, String.class, "trcpzqcyd", false, "TRCPZQCYD");
        /**
         * Ordinal 79: readEntity reads cursor offset + 79 and bindValues sets parameter 80; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Lhyd = new Property(79, String.class, "lhyd", false, "LHYD");
        /**
         * Ordinal 80: readEntity reads cursor offset + 80 and bindValues sets parameter 81; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Qttyyd = new Property(80, String.class, "qttyyd", false, "QTTYYD");
        /**
         * Ordinal 81: readEntity reads cursor offset + 81 and bindValues sets parameter 82; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Qtyd = new Property(81, String.class, "qtyd", false, "QTYD");
        /**
         * Ordinal 82: readEntity reads cursor offset + 82 and bindValues sets parameter 83; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Ldmj = new Property(82, String.class, "ldmj", false, "LDMJ");
        /**
         * Ordinal 83: readEntity reads cursor offset + 83 and bindValues sets parameter 84; its
         * name cd_area_code matches a field name that GetCdAddressByLatlngBean can return.
         */
        public final static Property Cd_area_code = new Property(83, String.class, "cd_area_code", false, "CD_AREA_CODE");
        /**
         * Ordinal 84: readEntity reads cursor offset + 84 and bindValues sets parameter 85; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Hczp = new Property(84, String.class, "hczp", false, "HCZP");
        /**
         * Ordinal 85: readEntity reads cursor offset + 85 and bindValues sets parameter 86; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Hy_state = new Property(85, String.class, "hy_state", false, "HY_STATE");
        /**
         * Ordinal 86: readEntity reads cursor offset + 86 and bindValues sets parameter 87; the
         * flag is stored as text, not as an integer or boolean.
         */
        public final static Property Is_zzcl_sheng = new Property(86, String.class, "is_zzcl_sheng", false, "IS_ZZCL_SHENG");
        /**
         * Ordinal 87: readEntity reads cursor offset + 87 and bindValues sets parameter 88; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Bhr_name = new Property(87, String.class, "bhr_name", false, "BHR_NAME");
        /**
         * Ordinal 88: readEntity reads cursor offset + 88 and bindValues sets parameter 89; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Bhr_sheng = new Property(88, String.class, "bhr_sheng", false, "BHR_SHENG");
        /**
         * Ordinal 89: readEntity reads cursor offset + 89 and bindValues sets parameter 90; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Rgbhly = new Property(89, String.class, "rgbhly", false, "RGBHLY");
        /**
         * Ordinal 90: readEntity reads cursor offset + 90 and bindValues sets parameter 91; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Rgbhly_sheng = new Property(90, String.class, "rgbhly_sheng", false, "RGBHLY_SHENG");
        /**
         * Ordinal 91: readEntity reads cursor offset + 91 and bindValues sets parameter 92; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Zzclsm_sheng = new Property(91, String.class, "zzclsm_sheng", false, "ZZCLSM_SHENG");
        /**
         * Ordinal 92: readEntity reads cursor offset + 92 and bindValues sets parameter 93; list
         * content is kept as a single string.
         */
        public final static Property Zzcllist = new Property(92, String.class, "zzcllist", false, "ZZCLLIST");
        /**
         * Ordinal 93: readEntity reads cursor offset + 93 and bindValues sets parameter 94; list
         * content is kept as a single string.
         */
        public final static Property Zzclmclist = new Property(93, String.class, "zzclmclist", false, "ZZCLMCLIST");
        /**
         * Ordinal 94: readEntity reads cursor offset + 94 and bindValues sets parameter 95; the
         * flag is stored as text.
         */
        public final static Property Is_system_zzcl = new Property(94, String.class, "is_system_zzcl", false, "IS_SYSTEM_ZZCL");
        /**
         * Ordinal 95: readEntity reads cursor offset + 95 and bindValues sets parameter 96; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Xmjb = new Property(95, String.class, "xmjb", false, "XMJB");
        /**
         * Ordinal 96: readEntity reads cursor offset + 96 and bindValues sets parameter 97; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Sfsyxlqy = new Property(96, String.class, "sfsyxlqy", false, "SFSYXLQY");
        /**
         * Ordinal 97: readEntity reads cursor offset + 97 and bindValues sets parameter 98; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Syrq = new Property(97, String.class, "syrq", false, "SYRQ");
        /**
         * Ordinal 98: readEntity reads cursor offset + 98 and bindValues sets parameter 99; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Cgwwmj = new Property(98, String.class, "cgwwmj", false, "CGWWMJ");
        /**
         * Ordinal 99: readEntity reads cursor offset + 99 and bindValues sets parameter 100; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Tjpdsl = new Property(99, String.class, "tjpdsl", false, "TJPDSL");
        /**
         * Ordinal 100: readEntity reads cursor offset + 100 and bindValues sets parameter 101; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Zqcdpzqk = new Property(100, String.class, "zqcdpzqk", false, "ZQCDPZQK");
        /**
         * Ordinal 101: readEntity reads cursor offset + 101 and bindValues sets parameter 102; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Ktskzdtyxm = new Property(101, String.class, "ktskzdtyxm", false, "KTSKZDTYXM");
        /**
         * Ordinal 102: readEntity reads cursor offset + 102 and bindValues sets parameter 103; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Hxqmfhdskfcd = new Property(102, String.class, "hxqmfhdskfcd", false, "HXQMFHDSKFCD");
        /**
         * Ordinal 103: readEntity reads cursor offset + 103 and bindValues sets parameter 104; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Sfyhwggqyjhwjsqc = new Property(103, String.class, "sfyhwggqyjhwjsqc", false, "SFYHWGGQYJHWJSQC");
        /**
         * Ordinal 104: readEntity reads cursor offset + 104 and bindValues sets parameter 105; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Cqdw = new Property(104, String.class, "cqdw", false, "CQDW");
        /**
         * Ordinal 105: readEntity reads cursor offset + 105 and bindValues sets parameter 106; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Yxdw = new Property(105, String.class, "yxdw", false, "YXDW");
        /**
         * Ordinal 106: readEntity reads cursor offset + 106 and bindValues sets parameter 107; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Sjzgdw = new Property(106, String.class, "sjzgdw", false, "SJZGDW");
        /**
         * Ordinal 107: readEntity reads cursor offset + 107 and bindValues sets parameter 108; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Pdfwss = new Property(107, String.class, "pdfwss", false, "PDFWSS");
        /**
         * Ordinal 108: readEntity reads cursor offset + 108 and bindValues sets parameter 109; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Jsbdcl = new Property(108, String.class, "jsbdcl", false, "JSBDCL");
        /**
         * Ordinal 109: readEntity reads cursor offset + 109 and bindValues sets parameter 110; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Sfjszhjszx = new Property(109, String.class, "sfjszhjszx", false, "SFJSZHJSZX");
        /**
         * Ordinal 110: readEntity reads cursor offset + 110 and bindValues sets parameter 111; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Cgqlcdjsnr = new Property(110, String.class, "cgqlcdjsnr", false, "CGQLCDJSNR");
        /**
         * Ordinal 111: readEntity reads cursor offset + 111 and bindValues sets parameter 112; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Sqtygyjssszmj = new Property(111, String.class, "sqtygyjssszmj", false, "SQTYGYJSSSZMJ");
        /**
         * Ordinal 112: readEntity reads cursor offset + 112 and bindValues sets parameter 113; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Fwbjfgrk = new Property(112, String.class, "fwbjfgrk", false, "FWBJFGRK");
        /**
         * Ordinal 113: readEntity reads cursor offset + 113 and bindValues sets parameter 114; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Jsssydmj = new Property(113, String.class, "jsssydmj", false, "JSSSYDMJ");
        /**
         * Ordinal 114: readEntity reads cursor offset + 114 and bindValues sets parameter 115; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Jsssydzb = new Property(114, String.class, "jsssydzb", false, "JSSSYDZB");
        /**
         * Ordinal 115: readEntity reads cursor offset + 115 and bindValues sets parameter 116; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Jsbdjs = new Property(115, String.class, "jsbdjs", false, "JSBDJS");
        /**
         * Ordinal 116: readEntity reads cursor offset + 116 and bindValues sets parameter 117; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Gcyqxlssjsnr = new Property(116, String.class, "gcyqxlssjsnr", false, "GCYQXLSSJSNR");
        /**
         * Ordinal 117: readEntity reads cursor offset + 117 and bindValues sets parameter 118; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Gynqtssny = new Property(117, String.class, "gynqtssny", false, "GYNQTSSNY");
        /**
         * Ordinal 118: readEntity reads cursor offset + 118 and bindValues sets parameter 119; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Hdgnq = new Property(118, String.class, "hdgnq", false, "HDGNQ");
        /**
         * Ordinal 119: readEntity reads cursor offset + 119 and bindValues sets parameter 120; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Ethdssjsnr = new Property(119, String.class, "ethdssjsnr", false, "ETHDSSJSNR");
        /**
         * Ordinal 120: readEntity reads cursor offset + 120 and bindValues sets parameter 121; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Sfyjsqc = new Property(120, String.class, "sfyjsqc", false, "SFYJSQC");
        /**
         * Ordinal 121: readEntity reads cursor offset + 121 and bindValues sets parameter 122; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Cgwwmfhdsmfkfdcd = new Property(121, String.class, "cgwwmfhdsmfkfdcd", false, "CGWWMFHDSMFKFDCD");
        /**
         * Ordinal 122: readEntity reads cursor offset + 122 and bindValues sets parameter 123; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Syydmj = new Property(122, String.class, "syydmj", false, "SYYDMJ");
        /**
         * Ordinal 123: readEntity reads cursor offset + 123 and bindValues sets parameter 124; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Syydzb = new Property(123, String.class, "syydzb", false, "SYYDZB");
        /**
         * Ordinal 124: readEntity reads cursor offset + 124 and bindValues sets parameter 125; the
         * parameter is left NULL when the field is null.
         */
        public final static Property Ldmjzb_qm = new Property(124, String.class, "ldmjzb_qm", false, "LDMJZB_QM");
        /**
         * Ordinal 125, the last: readEntity reads cursor offset + 125 and bindValues sets
         * parameter 126. A new property would take ordinal 126 and parameter 127, and would also
         * need a CREATE TABLE column, a constructor argument and a setter call.
         */
        public final static Property Zq_dshkfqk = new Property(125, String.class, "zq_dshkfqk", false, "ZQ_DSHKFQK");
    }


    /**
     * Creates the DAO from its table configuration alone; the two-argument form also gives
     * AbstractDao the owning DaoSession.
     */
    public BasicCourtBeanDao(DaoConfig config) {
        super(config);
    }
    
    public BasicCourtBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing. ActMigrationHelper passes true after renaming the old
        // table away, so a fresh table is built there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are declared in Property ordinal order, DATA_ID first and ZQ_DSHKFQK last, 126
        // in all. Every column is TEXT, and only DATA_ID is NOT NULL and the primary key.
        db.execSQL("CREATE TABLE " + constraint + "\"BASIC_COURT_BEAN\" (" + //
                "\"DATA_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: data_id
                "\"CDTYPE\" TEXT," + // 1: cdtype
                "\"AREA_CODE\" TEXT," + // 2: area_code
                "\"TYSHXYDM\" TEXT," + // 3: tyshxydm
                "\"DWXXMC\" TEXT," + // 4: dwxxmc
                "\"DCDW_DATAID\" TEXT," + // 5: dcdw_dataid
                "\"CDMC\" TEXT," + // 6: cdmc
                "\"JCNF\" TEXT," + // 7: jcnf
                "\"CDDM\" TEXT," + // 8: cddm
                "\"GEOM\" TEXT," + // 9: geom
                "\"GEOMA\" TEXT," + // 10: geoma
                "\"GDZCTZ_SHZBTZ\" TEXT," + // 11: gdzctz_shzbtz
                "\"GDZCTZ_CZZJXJ\" TEXT," + // 12: gdzctz_czzjxj
                "\"GDZCTZ_TZHJ\" TEXT," + // 13: gdzctz_tzhj
                "\"TYCDMJ\" TEXT," + // 14: tycdmj
                "\"TYCDSL\" TEXT," + // 15: tycdsl
                "\"GDZX\" TEXT," + // 16: gdzx
                "\"JZMJ\" TEXT," + // 17: jzmj
                "\"GPS_GEOM\" TEXT," + // 18: gps_geom
                "\"DCY_ID\" TEXT," + // 19: dcy_id
                "\"DCY_NAME\" TEXT," + // 20: dcy_name
                "\"SHZT\" TEXT," + // 21: shzt
                "\"SJLY\" TEXT," + // 22: sjly
                "\"CREATED_USER\" TEXT," + // 23: created_user
                "\"UPDATED_USER\" TEXT," + // 24: updated_user
                "\"CREATED_AT\" TEXT," + // 25: created_at
                "\"UPDATED_AT\" TEXT," + // 26: updated_at
                "\"MCCL\" TEXT," + // 27: mccl
                "\"DBFS\" TEXT," + // 28: dbfs
                "\"XDMJ\" TEXT," + // 29: xdmj
                "\"ZDGC\" TEXT," + // 30: zdgc
                "\"BMSL\" TEXT," + // 31: bmsl
                "\"SDSL\" TEXT," + // 32: sdsl
                "\"XDCD\" TEXT," + // 33: xdcd
                "\"JSBDCD\" TEXT," + // 34: jsbdcd
                "\"QCJS\" TEXT," + // 35: qcjs
                "\"MTHZQCD\" TEXT," + // 36: mthzqcd
                "\"MTHZQSL\" TEXT," + // 37: mthzqsl
                "\"SDCD\" TEXT," + // 38: sdcd
                "\"PDSL\" TEXT," + // 39: pdsl
                "\"BWSL6\" TEXT," + // 40: bwsl6
                "\"QDSL\" TEXT," + // 41: qdsl
                "\"SYRZZQC_ZQCDSL\" TEXT," + // 42: syrzzqc_zqcdsl
                "\"QRZZQC_ZQCDSL\" TEXT," + // 43: qrzzqc_zqcdsl
                "\"WRZZQC_ZQCDSL\" TEXT," + // 44: wrzzqc_zqcdsl
                "\"BWSL7\" TEXT," + // 45: bwsl7
                "\"FJLIST\" TEXT," + // 46: fjlist
                "\"ZDYZB\" TEXT," + // 47: zdyzb
                "\"SHR_NAME\" TEXT," + // 48: shr_name
                "\"TZHJ_2018\" TEXT," + // 49: tzhj_2018
                "\"CZZJ_2018\" TEXT," + // 50: czzj_2018
                "\"MJTZ_2018\" TEXT," + // 51: mjtz_2018
                "\"FX_TYCDSL\" TEXT," + // 52: fx_tycdsl
                "\"FS_TYCDSL\" TEXT," + // 53: fs_tycdsl
                "\"FX_TYCDMJ\" TEXT," + // 54: fx_tycdmj
                "\"FS_TYCDMJ\" TEXT," + // 55: fs_tycdmj
                "\"BZSM\" TEXT," + // 56: bzsm
                "\"PDMCCL\" TEXT," + // 57: pdmccl
                "\"SJZT\" TEXT," + // 58: sjzt
                "\"LINE_GEOM\" TEXT," + // 59: line_geom
                "\"POLYGON_GEOM\" TEXT," + // 60: polygon_geom
                "\"XSHKFQK\" TEXT," + // 61: xshkfqk
                "\"CD_CDDZ_1\" TEXT," + // 62: cd_cddz_1
                "\"CD_CDDZ_2\" TEXT," + // 63: cd_cddz_2
                "\"CD_CDDZ_3\" TEXT," + // 64: cd_cddz_3
                "\"CD_CDDZ_4\" TEXT," + // 65: cd_cddz_4
                "\"CD_CDDZ_5\" TEXT," + // 66: cd_cddz_5
                "\"CD_CDDZ_6\" TEXT," + // 67: cd_cddz_6
                "\"YDSL\" TEXT," + // 68: ydsl
                "\"SSMS\" TEXT," + // 69: ssms
                "\"ZDMJ\" TEXT," + // 70: zdmj
                "\"TRCPZQCYDZB\" TEXT," + // 71: trcpzqcydzb
                "\"LHYDZB\" TEXT," + // 72: lhydzb
                "\"QTTYYDZB\" TEXT," + // 73: qttyydzb
                "\"QTYDZB\" TEXT," + // 74: qtydzb
                "\"TYGY_TYCDSL\" TEXT," + // 75: tygy_tycdsl
                "\"TYGY_JSBDCD\" TEXT," + // 76: tygy_jsbdcd
                "\"KTSKZTYYDX\" TEXT," + // 77: ktskztyydx
                "\"TRCPZQCYD\" TEXT," + // 78: trcpzqcyd
                "\"LHYD\" TEXT," + // 79: lhyd
                "\"QTTYYD\" TEXT," + // 80: qttyyd
                "\"QTYD\" TEXT," + // 81: qtyd
                "\"LDMJ\" TEXT," + // 82: ldmj
                "\"CD_AREA_CODE\" TEXT," + // 83: cd_area_code
                "\"HCZP\" TEXT," + // 84: hczp
                "\"HY_STATE\" TEXT," + // 85: hy_state
                "\"IS_ZZCL_SHENG\" TEXT," + // 86: is_zzcl_sheng
                "\"BHR_NAME\" TEXT," + // 87: bhr_name
                "\"BHR_SHENG\" TEXT," + // 88: bhr_sheng
                "\"RGBHLY\" TEXT," + // 89: rgbhly
                "\"RGBHLY_SHENG\" TEXT," + // 90: rgbhly_sheng
                "\"ZZCLSM_SHENG\" TEXT," + // 91: zzclsm_sheng
                "\"ZZCLLIST\" TEXT," + // 92: zzcllist
                "\"ZZCLMCLIST\" TEXT," + // 93: zzclmclist
                "\"IS_SYSTEM_ZZCL\" TEXT," + // 94: is_system_zzcl
                "\"XMJB\" TEXT," + // 95: xmjb
                "\"SFSYXLQY\" TEXT," + // 96: sfsyxlqy
                "\"SYRQ\" TEXT," + // 97: syrq
                "\"CGWWMJ\" TEXT," + // 98: cgwwmj
                "\"TJPDSL\" TEXT," + // 99: tjpdsl
                "\"ZQCDPZQK\" TEXT," + // 100: zqcdpzqk
                "\"KTSKZDTYXM\" TEXT," + // 101: ktskzdtyxm
                "\"HXQMFHDSKFCD\" TEXT," + // 102: hxqmfhdskfcd
                "\"SFYHWGGQYJHWJSQC\" TEXT," + // 103: sfyhwggqyjhwjsqc
                "\"CQDW\" TEXT," + // 104: cqdw
                "\"YXDW\" TEXT," + // 105: yxdw
                "\"SJZGDW\" TEXT," + // 106: sjzgdw
                "\"PDFWSS\" TEXT," + // 107: pdfwss
                "\"JSBDCL\" TEXT," + // 108: jsbdcl
                "\"SFJSZHJSZX\" TEXT," + // 109: sfjszhjszx
                "\"CGQLCDJSNR\" TEXT," + // 110: cgqlcdjsnr
                "\"SQTYGYJSSSZMJ\" TEXT," + // 111: sqtygyjssszmj
                "\"FWBJFGRK\" TEXT," + // 112: fwbjfgrk
                "\"JSSSYDMJ\" TEXT," + // 113: jsssydmj
                "\"JSSSYDZB\" TEXT," + // 114: jsssydzb
                "\"JSBDJS\" TEXT," + // 115: jsbdjs
                "\"GCYQXLSSJSNR\" TEXT," + // 116: gcyqxlssjsnr
                "\"GYNQTSSNY\" TEXT," + // 117: gynqtssny
                "\"HDGNQ\" TEXT," + // 118: hdgnq
                "\"ETHDSSJSNR\" TEXT," + // 119: ethdssjsnr
                "\"SFYJSQC\" TEXT," + // 120: sfyjsqc
                "\"CGWWMFHDSMFKFDCD\" TEXT," + // 121: cgwwmfhdsmfkfdcd
                "\"SYYDMJ\" TEXT," + // 122: syydmj
                "\"SYYDZB\" TEXT," + // 123: syydzb
                "\"LDMJZB_QM\" TEXT," + // 124: ldmjzb_qm
                "\"ZQ_DSHKFQK\" TEXT);"); // 125: zq_dshkfqk
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false a missing table makes execSQL fail; with true it is skipped without
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BASIC_COURT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BasicCourtBean entity) {
        // The statement is reused across entities, so clearing first makes a field that is null
        // now bind NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // Parameters count from 1 while Property ordinals count from 0, so every bind index in
        // this method is the ordinal plus one.
        String data_id = entity.getData_id();
        if (data_id != null) {
            stmt.bindString(1, data_id);
        }
 
        String cdtype = entity.getCdtype();
        if (cdtype != null) {
            stmt.bindString(2, cdtype);
        }
 
        String area_code = entity.getArea_code();
        if (area_code != null) {
            stmt.bindString(3, area_code);
        }
 
        String tyshxydm = entity.getTyshxydm();
        if (tyshxydm != null) {
            stmt.bindString(4, tyshxydm);
        }
 
        String dwxxmc = entity.getDwxxmc();
        if (dwxxmc != null) {
            stmt.bindString(5, dwxxmc);
        }
 
        String dcdw_dataid = entity.getDcdw_dataid();
        if (dcdw_dataid != null) {
            stmt.bindString(6, dcdw_dataid);
        }
 
        String cdmc = entity.getCdmc();
        if (cdmc != null) {
            stmt.bindString(7, cdmc);
        }
 
        String jcnf = entity.getJcnf();
        if (jcnf != null) {
            stmt.bindString(8, jcnf);
        }
 
        String cddm = entity.getCddm();
        if (cddm != null) {
            stmt.bindString(9, cddm);
        }
 
        String geom = entity.getGeom();
        if (geom != null) {
            stmt.bindString(10, geom);
        }
 
        String geoma = entity.getGeoma();
        if (geoma != null) {
            stmt.bindString(11, geoma);
        }
 
        String gdzctz_shzbtz = entity.getGdzctz_shzbtz();
        if (gdzctz_shzbtz != null) {
            stmt.bindString(12, gdzctz_shzbtz);
        }
 
        String gdzctz_czzjxj = entity.getGdzctz_czzjxj();
        if (gdzctz_czzjxj != null) {
            stmt.bindString(13, gdzctz_czzjxj);
        }
 
        String gdzctz_tzhj = entity.getGdzctz_tzhj();
        if (gdzctz_tzhj != null) {
            stmt.bindString(14, gdzctz_tzhj);
        }
 
        String tycdmj = entity.getTycdmj();
        if (tycdmj != null) {
            stmt.bindString(15, tycdmj);
        }
 
        String tycdsl = entity.getTycdsl();
        if (tycdsl != null) {
            stmt.bindString(16, tycdsl);
        }
 
        String gdzx = entity.getGdzx();
        if (gdzx != null) {
            stmt.bindString(17, gdzx);
        }
 
        String jzmj = entity.getJzmj();
        if (jzmj != null) {
            stmt.bindString(18, jzmj);
        }
 
        String gps_geom = entity.getGps_geom();
        if (gps_geom != null) {
            stmt.bindString(19, gps_geom);
        }
 
        // Parameter 20 for ordinal 19; like every field here, it is bound as a string with no
        // conversion.
        String dcy_id = entity.getDcy_id();
        if (dcy_id != null) {
            stmt.bindString(20, dcy_id);
        }
 
        String dcy_name = entity.getDcy_name();
        if (dcy_name != null) {
            stmt.bindString(21, dcy_name);
        }
 
        String shzt = entity.getShzt();
        if (shzt != null) {
            stmt.bindString(22, shzt);
        }
 
        String sjly = entity.getSjly();
        if (sjly != null) {
            stmt.bindString(23, sjly);
        }
 
        String created_user = entity.getCreated_user();
        if (created_user != null) {
            stmt.bindString(24, created_user);
        }
 
        String updated_user = entity.getUpdated_user();
        if (updated_user != null) {
            stmt.bindString(25, updated_user);
        }
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(26, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(27, updated_at);
        }
 
        String mccl = entity.getMccl();
        if (mccl != null) {
            stmt.bindString(28, mccl);
        }
 
        String dbfs = entity.getDbfs();
        if (dbfs != null) {
            stmt.bindString(29, dbfs);
        }
 
        String xdmj = entity.getXdmj();
        if (xdmj != null) {
            stmt.bindString(30, xdmj);
        }
 
        String zdgc = entity.getZdgc();
        if (zdgc != null) {
            stmt.bindString(31, zdgc);
        }
 
        String bmsl = entity.getBmsl();
        if (bmsl != null) {
            stmt.bindString(32, bmsl);
        }
 
        String sdsl = entity.getSdsl();
        if (sdsl != null) {
            stmt.bindString(33, sdsl);
        }
 
        String xdcd = entity.getXdcd();
        if (xdcd != null) {
            stmt.bindString(34, xdcd);
        }
 
        String jsbdcd = entity.getJsbdcd();
        if (jsbdcd != null) {
            stmt.bindString(35, jsbdcd);
        }
 
        String qcjs = entity.getQcjs();
        if (qcjs != null) {
            stmt.bindString(36, qcjs);
        }
 
        // Parameter 37 for ordinal 36; a null getter result skips the bind, relying on
        // clearBindings for NULL.
        String mthzqcd = entity.getMthzqcd();
        if (mthzqcd != null) {
            stmt.bindString(37, mthzqcd);
        }
 
        String mthzqsl = entity.getMthzqsl();
        if (mthzqsl != null) {
            stmt.bindString(38, mthzqsl);
        }
 
        String sdcd = entity.getSdcd();
        if (sdcd != null) {
            stmt.bindString(39, sdcd);
        }
 
        String pdsl = entity.getPdsl();
        if (pdsl != null) {
            stmt.bindString(40, pdsl);
        }
 
        String bwsl6 = entity.getBwsl6();
        if (bwsl6 != null) {
            stmt.bindString(41, bwsl6);
        }
 
        String qdsl = entity.getQdsl();
        if (qdsl != null) {
            stmt.bindString(42, qdsl);
        }
 
        String syrzzqc_zqcdsl = entity.getSyrzzqc_zqcdsl();
        if (syrzzqc_zqcdsl != null) {
            stmt.bindString(43, syrzzqc_zqcdsl);
        }
 
        String qrzzqc_zqcdsl = entity.getQrzzqc_zqcdsl();
        if (qrzzqc_zqcdsl != null) {
            stmt.bindString(44, qrzzqc_zqcdsl);
        }
 
        String wrzzqc_zqcdsl = entity.getWrzzqc_zqcdsl();
        if (wrzzqc_zqcdsl != null) {
            stmt.bindString(45, wrzzqc_zqcdsl);
        }
 
        String bwsl7 = entity.getBwsl7();
        if (bwsl7 != null) {
            stmt.bindString(46, bwsl7);
        }
 
        String fjlist = entity.getFjlist();
        if (fjlist != null) {
            stmt.bindString(47, fjlist);
        }
 
        String zdyzb = entity.getZdyzb();
        if (zdyzb != null) {
            stmt.bindString(48, zdyzb);
        }
 
        String shr_name = entity.getShr_name();
        if (shr_name != null) {
            stmt.bindString(49, shr_name);
        }
 
        String tzhj_2018 = entity.getTzhj_2018();
        if (tzhj_2018 != null) {
            stmt.bindString(50, tzhj_2018);
        }
 
        String czzj_2018 = entity.getCzzj_2018();
        if (czzj_2018 != null) {
            stmt.bindString(51, czzj_2018);
        }
 
        String mjtz_2018 = entity.getMjtz_2018();
        if (mjtz_2018 != null) {
            stmt.bindString(52, mjtz_2018);
        }
 
        String fx_tycdsl = entity.getFx_tycdsl();
        if (fx_tycdsl != null) {
            stmt.bindString(53, fx_tycdsl);
        }
 
        String fs_tycdsl = entity.getFs_tycdsl();
        if (fs_tycdsl != null) {
            stmt.bindString(54, fs_tycdsl);
        }
 
        String fx_tycdmj = entity.getFx_tycdmj();
        if (fx_tycdmj != null) {
            stmt.bindString(55, fx_tycdmj);
        }
 
        String fs_tycdmj = entity.getFs_tycdmj();
        if (fs_tycdmj != null) {
            stmt.bindString(56, fs_tycdmj);
        }
 
        String bzsm = entity.getBzsm();
        if (bzsm != null) {
            stmt.bindString(57, bzsm);
        }
 
        String pdmccl = entity.getPdmccl();
        if (pdmccl != null) {
            stmt.bindString(58, pdmccl);
        }
 
        String sjzt = entity.getSjzt();
        if (sjzt != null) {
            stmt.bindString(59, sjzt);
        }
 
        String line_geom = entity.getLine_geom();
        if (line_geom != null) {
            stmt.bindString(60, line_geom);
        }
 
        String polygon_geom = entity.getPolygon_geom();
        if (polygon_geom != null) {
            stmt.bindString(61, polygon_geom);
        }
 
        String xshkfqk = entity.getXshkfqk();
        if (xshkfqk != null) {
            stmt.bindString(62, xshkfqk);
        }
 
        // Parameters 63 to 68 hold the six numbered cd_cddz fields in order, matching ordinals 62
        // to 67.
        String cd_cddz_1 = entity.getCd_cddz_1();
        if (cd_cddz_1 != null) {
            stmt.bindString(63, cd_cddz_1);
        }
 
        String cd_cddz_2 = entity.getCd_cddz_2();
        if (cd_cddz_2 != null) {
            stmt.bindString(64, cd_cddz_2);
        }
 
        String cd_cddz_3 = entity.getCd_cddz_3();
        if (cd_cddz_3 != null) {
            stmt.bindString(65, cd_cddz_3);
        }
 
        String cd_cddz_4 = entity.getCd_cddz_4();
        if (cd_cddz_4 != null) {
            stmt.bindString(66, cd_cddz_4);
        }
 
        String cd_cddz_5 = entity.getCd_cddz_5();
        if (cd_cddz_5 != null) {
            stmt.bindString(67, cd_cddz_5);
        }
 
        String cd_cddz_6 = entity.getCd_cddz_6();
        if (cd_cddz_6 != null) {
            stmt.bindString(68, cd_cddz_6);
        }
 
        String ydsl = entity.getYdsl();
        if (ydsl != null) {
            stmt.bindString(69, ydsl);
        }
 
        String ssms = entity.getSsms();
        if (ssms != null) {
            stmt.bindString(70, ssms);
        }
 
        String zdmj = entity.getZdmj();
        if (zdmj != null) {
            stmt.bindString(71, zdmj);
        }
 
        String trcpzqcydzb = entity.getTrcpzqcydzb();
        if (trcpzqcydzb != null) {
            stmt.bindString(72, trcpzqcydzb);
        }
 
        String lhydzb = entity.getLhydzb();
        if (lhydzb != null) {
            stmt.bindString(73, lhydzb);
        }
 
        String qttyydzb = entity.getQttyydzb();
        if (qttyydzb != null) {
            stmt.bindString(74, qttyydzb);
        }
 
        String qtydzb = entity.getQtydzb();
        if (qtydzb != null) {
            stmt.bindString(75, qtydzb);
        }
 
        String tygy_tycdsl = entity.getTygy_tycdsl();
        if (tygy_tycdsl != null) {
            stmt.bindString(76, tygy_tycdsl);
        }
 
        String tygy_jsbdcd = entity.getTygy_jsbdcd();
        if (tygy_jsbdcd != null) {
            stmt.bindString(77, tygy_jsbdcd);
        }
 
        String ktskztyydx = entity.getKtskztyydx();
        if (ktskztyydx != null) {
            stmt.bindString(78, ktskztyydx);
        }
 
        String trcpzqcyd = entity.getTrcpzqcyd();
        if (trcpzqcyd != null) {
            stmt.bindString(79, trcpzqcyd);
        }
 
        String lhyd = entity.getLhyd();
        if (lhyd != null) {
            stmt.bindString(80, lhyd);
        }
 
        String qttyyd = entity.getQttyyd();
        if (qttyyd != null) {
            stmt.bindString(81, qttyyd);
        }
 
        String qtyd = entity.getQtyd();
        if (qtyd != null) {
            stmt.bindString(82, qtyd);
        }
 
        String ldmj = entity.getLdmj();
        if (ldmj != null) {
            stmt.bindString(83, ldmj);
        }
 
        // Parameter 84 for ordinal 83; the value is written exactly as the entity holds it.
        String cd_area_code = entity.getCd_area_code();
        if (cd_area_code != null) {
            stmt.bindString(84, cd_area_code);
        }
 
        String hczp = entity.getHczp();
        if (hczp != null) {
            stmt.bindString(85, hczp);
        }
 
        String hy_state = entity.getHy_state();
        if (hy_state != null) {
            stmt.bindString(86, hy_state);
        }
 
        String is_zzcl_sheng = entity.getIs_zzcl_sheng();
        if (is_zzcl_sheng != null) {
            stmt.bindString(87, is_zzcl_sheng);
        }
 
        String bhr_name = entity.getBhr_name();
        if (bhr_name != null) {
            stmt.bindString(88, bhr_name);
        }
 
        String bhr_sheng = entity.getBhr_sheng();
        if (bhr_sheng != null) {
            stmt.bindString(89, bhr_sheng);
        }
 
        String rgbhly = entity.getRgbhly();
        if (rgbhly != null) {
            stmt.bindString(90, rgbhly);
        }
 
        String rgbhly_sheng = entity.getRgbhly_sheng();
        if (rgbhly_sheng != null) {
            stmt.bindString(91, rgbhly_sheng);
        }
 
        String zzclsm_sheng = entity.getZzclsm_sheng();
        if (zzclsm_sheng != null) {
            stmt.bindString(92, zzclsm_sheng);
        }
 
        String zzcllist = entity.getZzcllist();
        if (zzcllist != null) {
            stmt.bindString(93, zzcllist);
        }
 
        String zzclmclist = entity.getZzclmclist();
        if (zzclmclist != null) {
            stmt.bindString(94, zzclmclist);
        }
 
        String is_system_zzcl = entity.getIs_system_zzcl();
        if (is_system_zzcl != null) {
            stmt.bindString(95, is_system_zzcl);
        }
 
        String xmjb = entity.getXmjb();
        if (xmjb != null) {
            stmt.bindString(96, xmjb);
        }
 
        String sfsyxlqy = entity.getSfsyxlqy();
        if (sfsyxlqy != null) {
            stmt.bindString(97, sfsyxlqy);
        }
 
        String syrq = entity.getSyrq();
        if (syrq != null) {
            stmt.bindString(98, syrq);
        }
 
        String cgwwmj = entity.getCgwwmj();
        if (cgwwmj != null) {
            stmt.bindString(99, cgwwmj);
        }
 
        String tjpdsl = entity.getTjpdsl();
        if (tjpdsl != null) {
            stmt.bindString(100, tjpdsl);
        }
 
        String zqcdpzqk = entity.getZqcdpzqk();
        if (zqcdpzqk != null) {
            stmt.bindString(101, zqcdpzqk);
        }
 
        String ktskzdtyxm = entity.getKtskzdtyxm();
        if (ktskzdtyxm != null) {
            stmt.bindString(102, ktskzdtyxm);
        }
 
        String hxqmfhdskfcd = entity.getHxqmfhdskfcd();
        if (hxqmfhdskfcd != null) {
            stmt.bindString(103, hxqmfhdskfcd);
        }
 
        String sfyhwggqyjhwjsqc = entity.getSfyhwggqyjhwjsqc();
        if (sfyhwggqyjhwjsqc != null) {
            stmt.bindString(104, sfyhwggqyjhwjsqc);
        }
 
        // Parameter 105 for ordinal 104; the index must stay one above the ordinal, or values
        // shift into the wrong column.
        String cqdw = entity.getCqdw();
        if (cqdw != null) {
            stmt.bindString(105, cqdw);
        }
 
        String yxdw = entity.getYxdw();
        if (yxdw != null) {
            stmt.bindString(106, yxdw);
        }
 
        String sjzgdw = entity.getSjzgdw();
        if (sjzgdw != null) {
            stmt.bindString(107, sjzgdw);
        }
 
        String pdfwss = entity.getPdfwss();
        if (pdfwss != null) {
            stmt.bindString(108, pdfwss);
        }
 
        String jsbdcl = entity.getJsbdcl();
        if (jsbdcl != null) {
            stmt.bindString(109, jsbdcl);
        }
 
        String sfjszhjszx = entity.getSfjszhjszx();
        if (sfjszhjszx != null) {
            stmt.bindString(110, sfjszhjszx);
        }
 
        String cgqlcdjsnr = entity.getCgqlcdjsnr();
        if (cgqlcdjsnr != null) {
            stmt.bindString(111, cgqlcdjsnr);
        }
 
        String sqtygyjssszmj = entity.getSqtygyjssszmj();
        if (sqtygyjssszmj != null) {
            stmt.bindString(112, sqtygyjssszmj);
        }
 
        String fwbjfgrk = entity.getFwbjfgrk();
        if (fwbjfgrk != null) {
            stmt.bindString(113, fwbjfgrk);
        }
 
        String jsssydmj = entity.getJsssydmj();
        if (jsssydmj != null) {
            stmt.bindString(114, jsssydmj);
        }
 
        String jsssydzb = entity.getJsssydzb();
        if (jsssydzb != null) {
            stmt.bindString(115, jsssydzb);
        }
 
        String jsbdjs = entity.getJsbdjs();
        if (jsbdjs != null) {
            stmt.bindString(116, jsbdjs);
        }
 
        String gcyqxlssjsnr = entity.getGcyqxlssjsnr();
        if (gcyqxlssjsnr != null) {
            stmt.bindString(117, gcyqxlssjsnr);
        }
 
        String gynqtssny = entity.getGynqtssny();
        if (gynqtssny != null) {
            stmt.bindString(118, gynqtssny);
        }
 
        String hdgnq = entity.getHdgnq();
        if (hdgnq != null) {
            stmt.bindString(119, hdgnq);
        }
 
        String ethdssjsnr = entity.getEthdssjsnr();
        if (ethdssjsnr != null) {
            stmt.bindString(120, ethdssjsnr);
        }
 
        String sfyjsqc = entity.getSfyjsqc();
        if (sfyjsqc != null) {
            stmt.bindString(121, sfyjsqc);
        }
 
        String cgwwmfhdsmfkfdcd = entity.getCgwwmfhdsmfkfdcd();
        if (cgwwmfhdsmfkfdcd != null) {
            stmt.bindString(122, cgwwmfhdsmfkfdcd);
        }
 
        String syydmj = entity.getSyydmj();
        if (syydmj != null) {
            stmt.bindString(123, syydmj);
        }
 
        String syydzb = entity.getSyydzb();
        if (syydzb != null) {
            stmt.bindString(124, syydzb);
        }
 
        String ldmjzb_qm = entity.getLdmjzb_qm();
        if (ldmjzb_qm != null) {
            stmt.bindString(125, ldmjzb_qm);
        }
 
        // Parameter 126 is the highest index used and equals the column count declared in
        // createTable.
        String zq_dshkfqk = entity.getZq_dshkfqk();
        if (zq_dshkfqk != null) {
            stmt.bindString(126, zq_dshkfqk);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BasicCourtBean entity) {
        // Same bindings as the DatabaseStatement overload, but on the platform SQLiteStatement; a
        // change to either overload must be copied to the other, or the two write paths store
        // different rows.
        stmt.clearBindings();
 
        String data_id = entity.getData_id();
        if (data_id != null) {
            stmt.bindString(1, data_id);
        }
 
        String cdtype = entity.getCdtype();
        if (cdtype != null) {
            stmt.bindString(2, cdtype);
        }
 
        String area_code = entity.getArea_code();
        if (area_code != null) {
            stmt.bindString(3, area_code);
        }
 
        String tyshxydm = entity.getTyshxydm();
        if (tyshxydm != null) {
            stmt.bindString(4, tyshxydm);
        }
 
        String dwxxmc = entity.getDwxxmc();
        if (dwxxmc != null) {
            stmt.bindString(5, dwxxmc);
        }
 
        String dcdw_dataid = entity.getDcdw_dataid();
        if (dcdw_dataid != null) {
            stmt.bindString(6, dcdw_dataid);
        }
 
        String cdmc = entity.getCdmc();
        if (cdmc != null) {
            stmt.bindString(7, cdmc);
        }
 
        String jcnf = entity.getJcnf();
        if (jcnf != null) {
            stmt.bindString(8, jcnf);
        }
 
        String cddm = entity.getCddm();
        if (cddm != null) {
            stmt.bindString(9, cddm);
        }
 
        String geom = entity.getGeom();
        if (geom != null) {
            stmt.bindString(10, geom);
        }
 
        String geoma = entity.getGeoma();
        if (geoma != null) {
            stmt.bindString(11, geoma);
        }
 
        String gdzctz_shzbtz = entity.getGdzctz_shzbtz();
        if (gdzctz_shzbtz != null) {
            stmt.bindString(12, gdzctz_shzbtz);
        }
 
        String gdzctz_czzjxj = entity.getGdzctz_czzjxj();
        if (gdzctz_czzjxj != null) {
            stmt.bindString(13, gdzctz_czzjxj);
        }
 
        String gdzctz_tzhj = entity.getGdzctz_tzhj();
        if (gdzctz_tzhj != null) {
            stmt.bindString(14, gdzctz_tzhj);
        }
 
        String tycdmj = entity.getTycdmj();
        if (tycdmj != null) {
            stmt.bindString(15, tycdmj);
        }
 
        String tycdsl = entity.getTycdsl();
        if (tycdsl != null) {
            stmt.bindString(16, tycdsl);
        }
 
        String gdzx = entity.getGdzx();
        if (gdzx != null) {
            stmt.bindString(17, gdzx);
        }
 
        String jzmj = entity.getJzmj();
        if (jzmj != null) {
            stmt.bindString(18, jzmj);
        }
 
        String gps_geom = entity.getGps_geom();
        if (gps_geom != null) {
            stmt.bindString(19, gps_geom);
        }
 
        // Parameter 20 for ordinal 19, identical to the other overload.
        String dcy_id = entity.getDcy_id();
        if (dcy_id != null) {
            stmt.bindString(20, dcy_id);
        }
 
        String dcy_name = entity.getDcy_name();
        if (dcy_name != null) {
            stmt.bindString(21, dcy_name);
        }
 
        String shzt = entity.getShzt();
        if (shzt != null) {
            stmt.bindString(22, shzt);
        }
 
        String sjly = entity.getSjly();
        if (sjly != null) {
            stmt.bindString(23, sjly);
        }
 
        String created_user = entity.getCreated_user();
        if (created_user != null) {
            stmt.bindString(24, created_user);
        }
 
        String updated_user = entity.getUpdated_user();
        if (updated_user != null) {
            stmt.bindString(25, updated_user);
        }
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(26, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(27, updated_at);
        }
 
        String mccl = entity.getMccl();
        if (mccl != null) {
            stmt.bindString(28, mccl);
        }
 
        String dbfs = entity.getDbfs();
        if (dbfs != null) {
            stmt.bindString(29, dbfs);
        }
 
        String xdmj = entity.getXdmj();
        if (xdmj != null) {
            stmt.bindString(30, xdmj);
        }
 
        String zdgc = entity.getZdgc();
        if (zdgc != null) {
            stmt.bindString(31, zdgc);
        }
 
        String bmsl = entity.getBmsl();
        if (bmsl != null) {
            stmt.bindString(32, bmsl);
        }
 
        String sdsl = entity.getSdsl();
        if (sdsl != null) {
            stmt.bindString(33, sdsl);
        }
 
        String xdcd = entity.getXdcd();
        if (xdcd != null) {
            stmt.bindString(34, xdcd);
        }
 
        String jsbdcd = entity.getJsbdcd();
        if (jsbdcd != null) {
            stmt.bindString(35, jsbdcd);
        }
 
        String qcjs = entity.getQcjs();
        if (qcjs != null) {
            stmt.bindString(36, qcjs);
        }
 
        String mthzqcd = entity.getMthzqcd();
        if (mthzqcd != null) {
            stmt.bindString(37, mthzqcd);
        }
 
        String mthzqsl = entity.getMthzqsl();
        if (mthzqsl != null) {
            stmt.bindString(38, mthzqsl);
        }
 
        String sdcd = entity.getSdcd();
        if (sdcd != null) {
            stmt.bindString(39, sdcd);
        }
 
        String pdsl = entity.getPdsl();
        if (pdsl != null) {
            stmt.bindString(40, pdsl);
        }
 
        String bwsl6 = entity.getBwsl6();
        if (bwsl6 != null) {
            stmt.bindString(41, bwsl6);
        }
 
        String qdsl = entity.getQdsl();
        if (qdsl != null) {
            stmt.bindString(42, qdsl);
        }
 
        String syrzzqc_zqcdsl = entity.getSyrzzqc_zqcdsl();
        if (syrzzqc_zqcdsl != null) {
            stmt.bindString(43, syrzzqc_zqcdsl);
        }
 
        String qrzzqc_zqcdsl = entity.getQrzzqc_zqcdsl();
        if (qrzzqc_zqcdsl != null) {
            stmt.bindString(44, qrzzqc_zqcdsl);
        }
 
        String wrzzqc_zqcdsl = entity.getWrzzqc_zqcdsl();
        if (wrzzqc_zqcdsl != null) {
            stmt.bindString(45, wrzzqc_zqcdsl);
        }
 
        String bwsl7 = entity.getBwsl7();
        if (bwsl7 != null) {
            stmt.bindString(46, bwsl7);
        }
 
        String fjlist = entity.getFjlist();
        if (fjlist != null) {
            stmt.bindString(47, fjlist);
        }
 
        String zdyzb = entity.getZdyzb();
        if (zdyzb != null) {
            stmt.bindString(48, zdyzb);
        }
 
        String shr_name = entity.getShr_name();
        if (shr_name != null) {
            stmt.bindString(49, shr_name);
        }
 
        String tzhj_2018 = entity.getTzhj_2018();
        if (tzhj_2018 != null) {
            stmt.bindString(50, tzhj_2018);
        }
 
        String czzj_2018 = entity.getCzzj_2018();
        if (czzj_2018 != null) {
            stmt.bindString(51, czzj_2018);
        }
 
        String mjtz_2018 = entity.getMjtz_2018();
        if (mjtz_2018 != null) {
            stmt.bindString(52, mjtz_2018);
        }
 
        String fx_tycdsl = entity.getFx_tycdsl();
        if (fx_tycdsl != null) {
            stmt.bindString(53, fx_tycdsl);
        }
 
        String fs_tycdsl = entity.getFs_tycdsl();
        if (fs_tycdsl != null) {
            stmt.bindString(54, fs_tycdsl);
        }
 
        String fx_tycdmj = entity.getFx_tycdmj();
        if (fx_tycdmj != null) {
            stmt.bindString(55, fx_tycdmj);
        }
 
        String fs_tycdmj = entity.getFs_tycdmj();
        if (fs_tycdmj != null) {
            stmt.bindString(56, fs_tycdmj);
        }
 
        String bzsm = entity.getBzsm();
        if (bzsm != null) {
            stmt.bindString(57, bzsm);
        }
 
        String pdmccl = entity.getPdmccl();
        if (pdmccl != null) {
            stmt.bindString(58, pdmccl);
        }
 
        String sjzt = entity.getSjzt();
        if (sjzt != null) {
            stmt.bindString(59, sjzt);
        }
 
        String line_geom = entity.getLine_geom();
        if (line_geom != null) {
            stmt.bindString(60, line_geom);
        }
 
        String polygon_geom = entity.getPolygon_geom();
        if (polygon_geom != null) {
            stmt.bindString(61, polygon_geom);
        }
 
        String xshkfqk = entity.getXshkfqk();
        if (xshkfqk != null) {
            stmt.bindString(62, xshkfqk);
        }
 
        String cd_cddz_1 = entity.getCd_cddz_1();
        if (cd_cddz_1 != null) {
            stmt.bindString(63, cd_cddz_1);
        }
 
        // Parameter 64 for ordinal 63, the second of the six cd_cddz fields.
        String cd_cddz_2 = entity.getCd_cddz_2();
        if (cd_cddz_2 != null) {
            stmt.bindString(64, cd_cddz_2);
        }
 
        String cd_cddz_3 = entity.getCd_cddz_3();
        if (cd_cddz_3 != null) {
            stmt.bindString(65, cd_cddz_3);
        }
 
        String cd_cddz_4 = entity.getCd_cddz_4();
        if (cd_cddz_4 != null) {
            stmt.bindString(66, cd_cddz_4);
        }
 
        String cd_cddz_5 = entity.getCd_cddz_5();
        if (cd_cddz_5 != null) {
            stmt.bindString(67, cd_cddz_5);
        }
 
        String cd_cddz_6 = entity.getCd_cddz_6();
        if (cd_cddz_6 != null) {
            stmt.bindString(68, cd_cddz_6);
        }
 
        String ydsl = entity.getYdsl();
        if (ydsl != null) {
            stmt.bindString(69, ydsl);
        }
 
        String ssms = entity.getSsms();
        if (ssms != null) {
            stmt.bindString(70, ssms);
        }
 
        String zdmj = entity.getZdmj();
        if (zdmj != null) {
            stmt.bindString(71, zdmj);
        }
 
        String trcpzqcydzb = entity.getTrcpzqcydzb();
        if (trcpzqcydzb != null) {
            stmt.bindString(72, trcpzqcydzb);
        }
 
        String lhydzb = entity.getLhydzb();
        if (lhydzb != null) {
            stmt.bindString(73, lhydzb);
        }
 
        String qttyydzb = entity.getQttyydzb();
        if (qttyydzb != null) {
            stmt.bindString(74, qttyydzb);
        }
 
        String qtydzb = entity.getQtydzb();
        if (qtydzb != null) {
            stmt.bindString(75, qtydzb);
        }
 
        String tygy_tycdsl = entity.getTygy_tycdsl();
        if (tygy_tycdsl != null) {
            stmt.bindString(76, tygy_tycdsl);
        }
 
        String tygy_jsbdcd = entity.getTygy_jsbdcd();
        if (tygy_jsbdcd != null) {
            stmt.bindString(77, tygy_jsbdcd);
        }
 
        String ktskztyydx = entity.getKtskztyydx();
        if (ktskztyydx != null) {
            stmt.bindString(78, ktskztyydx);
        }
 
        String trcpzqcyd = entity.getTrcpzqcyd();
        if (trcpzqcyd != null) {
            stmt.bindString(79, trcpzqcyd);
        }
 
        String lhyd = entity.getLhyd();
        if (lhyd != null) {
            stmt.bindString(80, lhyd);
        }
 
        String qttyyd = entity.getQttyyd();
        if (qttyyd != null) {
            stmt.bindString(81, qttyyd);
        }
 
        String qtyd = entity.getQtyd();
        if (qtyd != null) {
            stmt.bindString(82, qtyd);
        }
 
        String ldmj = entity.getLdmj();
        if (ldmj != null) {
            stmt.bindString(83, ldmj);
        }
 
        // Parameter 84 for ordinal 83, as in the DatabaseStatement overload.
        String cd_area_code = entity.getCd_area_code();
        if (cd_area_code != null) {
            stmt.bindString(84, cd_area_code);
        }
 
        String hczp = entity.getHczp();
        if (hczp != null) {
            stmt.bindString(85, hczp);
        }
 
        String hy_state = entity.getHy_state();
        if (hy_state != null) {
            stmt.bindString(86, hy_state);
        }
 
        String is_zzcl_sheng = entity.getIs_zzcl_sheng();
        if (is_zzcl_sheng != null) {
            stmt.bindString(87, is_zzcl_sheng);
        }
 
        String bhr_name = entity.getBhr_name();
        if (bhr_name != null) {
            stmt.bindString(88, bhr_name);
        }
 
        String bhr_sheng = entity.getBhr_sheng();
        if (bhr_sheng != null) {
            stmt.bindString(89, bhr_sheng);
        }
 
        String rgbhly = entity.getRgbhly();
        if (rgbhly != null) {
            stmt.bindString(90, rgbhly);
        }
 
        String rgbhly_sheng = entity.getRgbhly_sheng();
        if (rgbhly_sheng != null) {
            stmt.bindString(91, rgbhly_sheng);
        }
 
        String zzclsm_sheng = entity.getZzclsm_sheng();
        if (zzclsm_sheng != null) {
            stmt.bindString(92, zzclsm_sheng);
        }
 
        String zzcllist = entity.getZzcllist();
        if (zzcllist != null) {
            stmt.bindString(93, zzcllist);
        }
 
        String zzclmclist = entity.getZzclmclist();
        if (zzclmclist != null) {
            stmt.bindString(94, zzclmclist);
        }
 
        String is_system_zzcl = entity.getIs_system_zzcl();
        if (is_system_zzcl != null) {
            stmt.bindString(95, is_system_zzcl);
        }
 
        String xmjb = entity.getXmjb();
        if (xmjb != null) {
            stmt.bindString(96, xmjb);
        }
 
        String sfsyxlqy = entity.getSfsyxlqy();
        if (sfsyxlqy != null) {
            stmt.bindString(97, sfsyxlqy);
        }
 
        String syrq = entity.getSyrq();
        if (syrq != null) {
            stmt.bindString(98, syrq);
        }
 
        String cgwwmj = entity.getCgwwmj();
        if (cgwwmj != null) {
            stmt.bindString(99, cgwwmj);
        }
 
        String tjpdsl = entity.getTjpdsl();
        if (tjpdsl != null) {
            stmt.bindString(100, tjpdsl);
        }
 
        String zqcdpzqk = entity.getZqcdpzqk();
        if (zqcdpzqk != null) {
            stmt.bindString(101, zqcdpzqk);
        }
 
        String ktskzdtyxm = entity.getKtskzdtyxm();
        if (ktskzdtyxm != null) {
            stmt.bindString(102, ktskzdtyxm);
        }
 
        String hxqmfhdskfcd = entity.getHxqmfhdskfcd();
        if (hxqmfhdskfcd != null) {
            stmt.bindString(103, hxqmfhdskfcd);
        }
 
        String sfyhwggqyjhwjsqc = entity.getSfyhwggqyjhwjsqc();
        if (sfyhwggqyjhwjsqc != null) {
            stmt.bindString(104, sfyhwggqyjhwjsqc);
        }
 
        String cqdw = entity.getCqdw();
        if (cqdw != null) {
            stmt.bindString(105, cqdw);
        }
 
        String yxdw = entity.getYxdw();
        if (yxdw != null) {
            stmt.bindString(106, yxdw);
        }
 
        String sjzgdw = entity.getSjzgdw();
        if (sjzgdw != null) {
            stmt.bindString(107, sjzgdw);
        }
 
        String pdfwss = entity.getPdfwss();
        if (pdfwss != null) {
            stmt.bindString(108, pdfwss);
        }
 
        String jsbdcl = entity.getJsbdcl();
        if (jsbdcl != null) {
            stmt.bindString(109, jsbdcl);
        }
 
        String sfjszhjszx = entity.getSfjszhjszx();
        if (sfjszhjszx != null) {
            stmt.bindString(110, sfjszhjszx);
        }
 
        String cgqlcdjsnr = entity.getCgqlcdjsnr();
        if (cgqlcdjsnr != null) {
            stmt.bindString(111, cgqlcdjsnr);
        }
 
        String sqtygyjssszmj = entity.getSqtygyjssszmj();
        if (sqtygyjssszmj != null) {
            stmt.bindString(112, sqtygyjssszmj);
        }
 
        String fwbjfgrk = entity.getFwbjfgrk();
        if (fwbjfgrk != null) {
            stmt.bindString(113, fwbjfgrk);
        }
 
        String jsssydmj = entity.getJsssydmj();
        if (jsssydmj != null) {
            stmt.bindString(114, jsssydmj);
        }
 
        String jsssydzb = entity.getJsssydzb();
        if (jsssydzb != null) {
            stmt.bindString(115, jsssydzb);
        }
 
        String jsbdjs = entity.getJsbdjs();
        if (jsbdjs != null) {
            stmt.bindString(116, jsbdjs);
        }
 
        String gcyqxlssjsnr = entity.getGcyqxlssjsnr();
        if (gcyqxlssjsnr != null) {
            stmt.bindString(117, gcyqxlssjsnr);
        }
 
        String gynqtssny = entity.getGynqtssny();
        if (gynqtssny != null) {
            stmt.bindString(118, gynqtssny);
        }
 
        String hdgnq = entity.getHdgnq();
        if (hdgnq != null) {
            stmt.bindString(119, hdgnq);
        }
 
        String ethdssjsnr = entity.getEthdssjsnr();
        if (ethdssjsnr != null) {
            stmt.bindString(120, ethdssjsnr);
        }
 
        String sfyjsqc = entity.getSfyjsqc();
        if (sfyjsqc != null) {
            stmt.bindString(121, sfyjsqc);
        }
 
        String cgwwmfhdsmfkfdcd = entity.getCgwwmfhdsmfkfdcd();
        if (cgwwmfhdsmfkfdcd != null) {
            stmt.bindString(122, cgwwmfhdsmfkfdcd);
        }
 
        String syydmj = entity.getSyydmj();
        if (syydmj != null) {
            stmt.bindString(123, syydmj);
        }
 
        String syydzb = entity.getSyydzb();
        if (syydzb != null) {
            stmt.bindString(124, syydzb);
        }
 
        String ldmjzb_qm = entity.getLdmjzb_qm();
        if (ldmjzb_qm != null) {
            stmt.bindString(125, ldmjzb_qm);
        }
 
        // Parameter 126 for ordinal 125 closes the list, in step with the other overload.
        String zq_dshkfqk = entity.getZq_dshkfqk();
        if (zq_dshkfqk != null) {
            stmt.bindString(126, zq_dshkfqk);
        }
    }

    /**
     * The key is the first column of the entity's slice of the row, so it is read at offset + 0; a
     * NULL column gives a null key.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BasicCourtBean readEntity(Cursor cursor, int offset) {
        // Arguments are passed in ordinal order 0 to 125, one per column. offset lets the same
        // code read a row whose entity columns start after other columns, as in a joined query. A
        // NULL column becomes a null field.
        BasicCourtBean entity = new BasicCourtBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // data_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cdtype
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // area_code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tyshxydm
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // dwxxmc
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // dcdw_dataid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cdmc
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // jcnf
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // cddm
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // geom
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // geoma
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // gdzctz_shzbtz
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // gdzctz_czzjxj
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // gdzctz_tzhj
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // tycdmj
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // tycdsl
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // gdzx
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // jzmj
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // gps_geom
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // dcy_id
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // dcy_name
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // shzt
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // sjly
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // created_user
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // updated_user
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // created_at
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // updated_at
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // mccl
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // dbfs
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // xdmj
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // zdgc
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // bmsl
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // sdsl
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // xdcd
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // jsbdcd
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // qcjs
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // mthzqcd
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // mthzqsl
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // sdcd
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // pdsl
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // bwsl6
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // qdsl
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // syrzzqc_zqcdsl
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // qrzzqc_zqcdsl
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // wrzzqc_zqcdsl
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // bwsl7
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // fjlist
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // zdyzb
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // shr_name
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // tzhj_2018
            cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // czzj_2018
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // mjtz_2018
            cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // fx_tycdsl
            cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53), // fs_tycdsl
            cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54), // fx_tycdmj
            cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55), // fs_tycdmj
            cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56), // bzsm
            cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57), // pdmccl
            cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58), // sjzt
            cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59), // line_geom
            cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60), // polygon_geom
            cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61), // xshkfqk
            cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62), // cd_cddz_1
            cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63), // cd_cddz_2
            cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64), // cd_cddz_3
            cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65), // cd_cddz_4
            cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66), // cd_cddz_5
            cursor.isNull(offset + 67) ? null : cursor.getString(offset + 67), // cd_cddz_6
            cursor.isNull(offset + 68) ? null : cursor.getString(offset + 68), // ydsl
            cursor.isNull(offset + 69) ? null : cursor.getString(offset + 69), // ssms
            cursor.isNull(offset + 70) ? null : cursor.getString(offset + 70), // zdmj
            cursor.isNull(offset + 71) ? null : cursor.getString(offset + 71), // trcpzqcydzb
            cursor.isNull(offset + 72) ? null : cursor.getString(offset + 72), // lhydzb
            cursor.isNull(offset + 73) ? null : cursor.getString(offset + 73), // qttyydzb
            cursor.isNull(offset + 74) ? null : cursor.getString(offset + 74), // qtydzb
            cursor.isNull(offset + 75) ? null : cursor.getString(offset + 75), // tygy_tycdsl
            cursor.isNull(offset + 76) ? null : cursor.getString(offset + 76), // tygy_jsbdcd
            cursor.isNull(offset + 77) ? null : cursor.getString(offset + 77), // ktskztyydx
            cursor.isNull(offset + 78) ? null : cursor.getString(offset + 78), // trcpzqcyd
            cursor.isNull(offset + 79) ? null : cursor.getString(offset + 79), // lhyd
            cursor.isNull(offset + 80) ? null : cursor.getString(offset + 80), // qttyyd
            cursor.isNull(offset + 81) ? null : cursor.getString(offset + 81), // qtyd
            cursor.isNull(offset + 82) ? null : cursor.getString(offset + 82), // ldmj
            cursor.isNull(offset + 83) ? null : cursor.getString(offset + 83), // cd_area_code
            cursor.isNull(offset + 84) ? null : cursor.getString(offset + 84), // hczp
            cursor.isNull(offset + 85) ? null : cursor.getString(offset + 85), // hy_state
            cursor.isNull(offset + 86) ? null : cursor.getString(offset + 86), // is_zzcl_sheng
            cursor.isNull(offset + 87) ? null : cursor.getString(offset + 87), // bhr_name
            cursor.isNull(offset + 88) ? null : cursor.getString(offset + 88), // bhr_sheng
            cursor.isNull(offset + 89) ? null : cursor.getString(offset + 89), // rgbhly
            cursor.isNull(offset + 90) ? null : cursor.getString(offset + 90), // rgbhly_sheng
            cursor.isNull(offset + 91) ? null : cursor.getString(offset + 91), // zzclsm_sheng
            cursor.isNull(offset + 92) ? null : cursor.getString(offset + 92), // zzcllist
            cursor.isNull(offset + 93) ? null : cursor.getString(offset + 93), // zzclmclist
            cursor.isNull(offset + 94) ? null : cursor.getString(offset + 94), // is_system_zzcl
            cursor.isNull(offset + 95) ? null : cursor.getString(offset + 95), // xmjb
            cursor.isNull(offset + 96) ? null : cursor.getString(offset + 96), // sfsyxlqy
            cursor.isNull(offset + 97) ? null : cursor.getString(offset + 97), // syrq
            cursor.isNull(offset + 98) ? null : cursor.getString(offset + 98), // cgwwmj
            cursor.isNull(offset + 99) ? null : cursor.getString(offset + 99), // tjpdsl
            cursor.isNull(offset + 100) ? null : cursor.getString(offset + 100), // zqcdpzqk
            cursor.isNull(offset + 101) ? null : cursor.getString(offset + 101), // ktskzdtyxm
            cursor.isNull(offset + 102) ? null : cursor.getString(offset + 102), // hxqmfhdskfcd
            cursor.isNull(offset + 103) ? null : cursor.getString(offset + 103), // sfyhwggqyjhwjsqc
            cursor.isNull(offset + 104) ? null : cursor.getString(offset + 104), // cqdw
            cursor.isNull(offset + 105) ? null : cursor.getString(offset + 105), // yxdw
            cursor.isNull(offset + 106) ? null : cursor.getString(offset + 106), // sjzgdw
            cursor.isNull(offset + 107) ? null : cursor.getString(offset + 107), // pdfwss
            cursor.isNull(offset + 108) ? null : cursor.getString(offset + 108), // jsbdcl
            cursor.isNull(offset + 109) ? null : cursor.getString(offset + 109), // sfjszhjszx
            cursor.isNull(offset + 110) ? null : cursor.getString(offset + 110), // cgqlcdjsnr
            cursor.isNull(offset + 111) ? null : cursor.getString(offset + 111), // sqtygyjssszmj
            cursor.isNull(offset + 112) ? null : cursor.getString(offset + 112), // fwbjfgrk
            cursor.isNull(offset + 113) ? null : cursor.getString(offset + 113), // jsssydmj
            cursor.isNull(offset + 114) ? null : cursor.getString(offset + 114), // jsssydzb
            cursor.isNull(offset + 115) ? null : cursor.getString(offset + 115), // jsbdjs
            cursor.isNull(offset + 116) ? null : cursor.getString(offset + 116), // gcyqxlssjsnr
            cursor.isNull(offset + 117) ? null : cursor.getString(offset + 117), // gynqtssny
            cursor.isNull(offset + 118) ? null : cursor.getString(offset + 118), // hdgnq
            cursor.isNull(offset + 119) ? null : cursor.getString(offset + 119), // ethdssjsnr
            cursor.isNull(offset + 120) ? null : cursor.getString(offset + 120), // sfyjsqc
            cursor.isNull(offset + 121) ? null : cursor.getString(offset + 121), // cgwwmfhdsmfkfdcd
            cursor.isNull(offset + 122) ? null : cursor.getString(offset + 122), // syydmj
            cursor.isNull(offset + 123) ? null : cursor.getString(offset + 123), // syydzb
            cursor.isNull(offset + 124) ? null : cursor.getString(offset + 124), // ldmjzb_qm
            cursor.isNull(offset + 125) ? null : cursor.getString(offset + 125) // zq_dshkfqk
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BasicCourtBean entity, int offset) {
        // Overwrites every field of an existing instance from the row, data_id included, so the
        // object matches what the other readEntity would build. A NULL column sets the field to
        // null rather than keeping its old value.
        entity.setData_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCdtype(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setArea_code(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTyshxydm(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDwxxmc(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDcdw_dataid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCdmc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setJcnf(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCddm(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGeom(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGeoma(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setGdzctz_shzbtz(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setGdzctz_czzjxj(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setGdzctz_tzhj(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTycdmj(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTycdsl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setGdzx(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setJzmj(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setGps_geom(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // Offset + 19 feeds dcy_id, the same position the constructor variant uses.
        entity.setDcy_id(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setDcy_name(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setShzt(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setSjly(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setCreated_user(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setUpdated_user(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setCreated_at(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setUpdated_at(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setMccl(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setDbfs(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setXdmj(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setZdgc(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setBmsl(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setSdsl(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setXdcd(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setJsbdcd(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setQcjs(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setMthzqcd(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setMthzqsl(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setSdcd(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setPdsl(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setBwsl6(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setQdsl(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setSyrzzqc_zqcdsl(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setQrzzqc_zqcdsl(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setWrzzqc_zqcdsl(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setBwsl7(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setFjlist(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setZdyzb(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setShr_name(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setTzhj_2018(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setCzzj_2018(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setMjtz_2018(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setFx_tycdsl(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setFs_tycdsl(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
        entity.setFx_tycdmj(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
        entity.setFs_tycdmj(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
        entity.setBzsm(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        entity.setPdmccl(cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57));
        entity.setSjzt(cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58));
        entity.setLine_geom(cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59));
        entity.setPolygon_geom(cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60));
        entity.setXshkfqk(cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61));
        // Offsets 62 to 67 fill the six cd_cddz fields in order.
        entity.setCd_cddz_1(cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62));
        entity.setCd_cddz_2(cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63));
        entity.setCd_cddz_3(cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64));
        entity.setCd_cddz_4(cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65));
        entity.setCd_cddz_5(cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66));
        entity.setCd_cddz_6(cursor.isNull(offset + 67) ? null : cursor.getString(offset + 67));
        entity.setYdsl(cursor.isNull(offset + 68) ? null : cursor.getString(offset + 68));
        entity.setSsms(cursor.isNull(offset + 69) ? null : cursor.getString(offset + 69));
        entity.setZdmj(cursor.isNull(offset + 70) ? null : cursor.getString(offset + 70));
        entity.setTrcpzqcydzb(cursor.isNull(offset + 71) ? null : cursor.getString(offset + 71));
        entity.setLhydzb(cursor.isNull(offset + 72) ? null : cursor.getString(offset + 72));
        entity.setQttyydzb(cursor.isNull(offset + 73) ? null : cursor.getString(offset + 73));
        entity.setQtydzb(cursor.isNull(offset + 74) ? null : cursor.getString(offset + 74));
        entity.setTygy_tycdsl(cursor.isNull(offset + 75) ? null : cursor.getString(offset + 75));
        entity.setTygy_jsbdcd(cursor.isNull(offset + 76) ? null : cursor.getString(offset + 76));
        entity.setKtskztyydx(cursor.isNull(offset + 77) ? null : cursor.getString(offset + 77));
        entity.setTrcpzqcyd(cursor.isNull(offset + 78) ? null : cursor.getString(offset + 78));
        entity.setLhyd(cursor.isNull(offset + 79) ? null : cursor.getString(offset + 79));
        entity.setQttyyd(cursor.isNull(offset + 80) ? null : cursor.getString(offset + 80));
        entity.setQtyd(cursor.isNull(offset + 81) ? null : cursor.getString(offset + 81));
        entity.setLdmj(cursor.isNull(offset + 82) ? null : cursor.getString(offset + 82));
        // Offset + 83 feeds cd_area_code, mirroring parameter 84 in bindValues.
        entity.setCd_area_code(cursor.isNull(offset + 83) ? null : cursor.getString(offset + 83));
        entity.setHczp(cursor.isNull(offset + 84) ? null : cursor.getString(offset + 84));
        entity.setHy_state(cursor.isNull(offset + 85) ? null : cursor.getString(offset + 85));
        entity.setIs_zzcl_sheng(cursor.isNull(offset + 86) ? null : cursor.getString(offset + 86));
        entity.setBhr_name(cursor.isNull(offset + 87) ? null : cursor.getString(offset + 87));
        entity.setBhr_sheng(cursor.isNull(offset + 88) ? null : cursor.getString(offset + 88));
        entity.setRgbhly(cursor.isNull(offset + 89) ? null : cursor.getString(offset + 89));
        entity.setRgbhly_sheng(cursor.isNull(offset + 90) ? null : cursor.getString(offset + 90));
        entity.setZzclsm_sheng(cursor.isNull(offset + 91) ? null : cursor.getString(offset + 91));
        entity.setZzcllist(cursor.isNull(offset + 92) ? null : cursor.getString(offset + 92));
        entity.setZzclmclist(cursor.isNull(offset + 93) ? null : cursor.getString(offset + 93));
        entity.setIs_system_zzcl(cursor.isNull(offset + 94) ? null : cursor.getString(offset + 94));
        entity.setXmjb(cursor.isNull(offset + 95) ? null : cursor.getString(offset + 95));
        entity.setSfsyxlqy(cursor.isNull(offset + 96) ? null : cursor.getString(offset + 96));
        entity.setSyrq(cursor.isNull(offset + 97) ? null : cursor.getString(offset + 97));
        entity.setCgwwmj(cursor.isNull(offset + 98) ? null : cursor.getString(offset + 98));
        entity.setTjpdsl(cursor.isNull(offset + 99) ? null : cursor.getString(offset + 99));
        entity.setZqcdpzqk(cursor.isNull(offset + 100) ? null : cursor.getString(offset + 100));
        entity.setKtskzdtyxm(cursor.isNull(offset + 101) ? null : cursor.getString(offset + 101));
        entity.setHxqmfhdskfcd(cursor.isNull(offset + 102) ? null : cursor.getString(offset + 102));
        entity.setSfyhwggqyjhwjsqc(cursor.isNull(offset + 103) ? null : cursor.getString(offset + 103));
        entity.setCqdw(cursor.isNull(offset + 104) ? null : cursor.getString(offset + 104));
        entity.setYxdw(cursor.isNull(offset + 105) ? null : cursor.getString(offset + 105));
        entity.setSjzgdw(cursor.isNull(offset + 106) ? null : cursor.getString(offset + 106));
        entity.setPdfwss(cursor.isNull(offset + 107) ? null : cursor.getString(offset + 107));
        entity.setJsbdcl(cursor.isNull(offset + 108) ? null : cursor.getString(offset + 108));
        entity.setSfjszhjszx(cursor.isNull(offset + 109) ? null : cursor.getString(offset + 109));
        entity.setCgqlcdjsnr(cursor.isNull(offset + 110) ? null : cursor.getString(offset + 110));
        entity.setSqtygyjssszmj(cursor.isNull(offset + 111) ? null : cursor.getString(offset + 111));
        entity.setFwbjfgrk(cursor.isNull(offset + 112) ? null : cursor.getString(offset + 112));
        entity.setJsssydmj(cursor.isNull(offset + 113) ? null : cursor.getString(offset + 113));
        entity.setJsssydzb(cursor.isNull(offset + 114) ? null : cursor.getString(offset + 114));
        entity.setJsbdjs(cursor.isNull(offset + 115) ? null : cursor.getString(offset + 115));
        entity.setGcyqxlssjsnr(cursor.isNull(offset + 116) ? null : cursor.getString(offset + 116));
        entity.setGynqtssny(cursor.isNull(offset + 117) ? null : cursor.getString(offset + 117));
        entity.setHdgnq(cursor.isNull(offset + 118) ? null : cursor.getString(offset + 118));
        entity.setEthdssjsnr(cursor.isNull(offset + 119) ? null : cursor.getString(offset + 119));
        entity.setSfyjsqc(cursor.isNull(offset + 120) ? null : cursor.getString(offset + 120));
        entity.setCgwwmfhdsmfkfdcd(cursor.isNull(offset + 121) ? null : cursor.getString(offset + 121));
        entity.setSyydmj(cursor.isNull(offset + 122) ? null : cursor.getString(offset + 122));
        entity.setSyydzb(cursor.isNull(offset + 123) ? null : cursor.getString(offset + 123));
        entity.setLdmjzb_qm(cursor.isNull(offset + 124) ? null : cursor.getString(offset + 124));
        // The last position read, offset + 125, so a row slice must hold at least 126 columns.
        entity.setZq_dshkfqk(cursor.isNull(offset + 125) ? null : cursor.getString(offset + 125));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(BasicCourtBean entity, long rowId) {
        // The key is the caller-supplied data_id, not the SQLite rowid, so rowId is ignored and
        // the entity keeps the key it was inserted with.
        return entity.getData_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(BasicCourtBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getData_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(BasicCourtBean entity) {
        // Unlike getKey, this reads entity without a null check, so callers must pass a non-null
        // entity; true means data_id is set.
        return entity.getData_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Always true here; AbstractDao reads this flag to decide whether BasicCourtBean instances
        // may be modified, such as being refilled through the setters used by readEntity.
        return true;
    }
    
}
