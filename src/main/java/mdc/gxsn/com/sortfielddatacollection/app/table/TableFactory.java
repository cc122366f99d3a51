/*
 * Creates Table instances and defines the category codes that Table compares against. Only
 * TYPE_FSCDB, TYPE_SPORT_PARK and TYPE_DCDW get their own branch in the Table constructor; every
 * other code takes its default court query.
 */
package mdc.gxsn.com.sortfielddatacollection.app.table;

// 创建表格工厂类

public class TableFactory {
    public static final String TYPE_ZQCDDCB = "2";
    public static final String TYPE_BXCDDCB = "3";
    public static final String TYPE_JSCDDCB = "4";
    public static final String TYPE_HWYDCDDCB = "5";
    public static final String TYPE_SWTYCDDCB = "6";
    public static final String TYPE_SNTYCDDCB = "7";
    public static final String TYPE_FSCDB = "8";
    public static final String TYPE_UNKNOWN_ERROR = "9";
    public static final String TYPE_OTHER_DEFAULT = "10";
    /**
     * Unlike the numeric codes, this is a text value, but it is matched the same way, as an exact
     * string.
     */
    public static final String TYPE_SPORT_PARK = "体育公园面积";
    public static final String TYPE_DCDW = "DCDW";

    public static Table createTable(String tableCategoryCode, String TABLE_TYPE_KEY){
        return new Table(tableCategoryCode, TABLE_TYPE_KEY);
    }
    /**
     * Passes TYPE_SPORT_PARK as the category, so Table takes the sports park branch and queries by
     * sportsPark.
     */
    public static Table createSportsParkAreaDetailTable(String sportsPark){
        return new Table(TYPE_SPORT_PARK, sportsPark);
    }
}
