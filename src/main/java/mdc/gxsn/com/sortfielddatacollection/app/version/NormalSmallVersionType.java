/*
 * Display names for the standard build's sub-versions: test, training and official.
 */
package mdc.gxsn.com.sortfielddatacollection.app.version;

public class NormalSmallVersionType {

    public static final String APP_NAME_TEST = "体育场地统计调查_测试版";

    public static final String APP_NAME_TRAIN = "体育场地统计调查_培训版";

    public static final String APP_NAME_OFFICIAL = "体育场地统计调查_正式版";
}
