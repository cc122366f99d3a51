/*
 * Answers which build flavor is running and supplies the display strings and server URLs for it.
 * The flavor checks return fixed constants for a Guangdong build, so the branches that test them
 * resolve the same way on every call. Every URL passes through onServerRoot, which can swap its
 * scheme, host and port for the value of the net.server.root system property.
 */
package mdc.gxsn.com.sortfielddatacollection.app.version;

import com.blankj.utilcode.util.AppUtils;

import mdc.gxsn.com.sortfielddatacollection.FieldCollectionApplication;
import mdc.gxsn.com.sortfielddatacollection.R;

public class FlavorBigVersionUtils {

    // 当前构建固定为广东版
    public static boolean isNormalizationFlavor() {
        return false;
    }

    public static boolean isJiangSuFlavor() {
        return false;
    }

    public static boolean isGuangDongFlavor() {
        return true;
    }

    /**
     * For the standard flavor the tag is the sub-version name saved in shared preferences;
     * otherwise it is the installed app's name from AppUtils.
     */
    public static String getShowAppTypeTagName() {
        if (isNormalizationFlavor()) {
            return NormalSmallVersionUtils.getCurrentNormalSmallVersionNameFromSp();
        } else {
            return AppUtils.getAppName();
        }
    }

    /**
     * Powered By, 项目名，apk版本类型
     */
    public static String[] getAppPowerByAndTitleAndTypeTagName() {

        // Results come back by position: index 0 is powered-by, 1 is the title and 2 is the type
        // tag.
        FieldCollectionApplication baseApplication = FieldCollectionApplication.getInstance();
        String appPowerBy = baseApplication.getString(R.string.app_powered_by_for_guangdong);
        String appTitleOnly = baseApplication.getString(R.string.app_title_only_for_guangdong);
        String appTypeTagName = getShowAppTypeTagName();
        return new String[]{appPowerBy, appTitleOnly, appTypeTagName};
    }

    public static String getNetServerDownloadPhotoAndVideoRoot() {
        // With isNormalizationFlavor returning false, the else branch runs and the test-server
        // address is not used.
        if (isNormalizationFlavor() && NormalSmallVersionUtils.isCurrentNormalTestVersion()) {
            return onServerRoot("http://172.16.111.3:9100");
        } else {
            return getNetServerRoot() + getNetRoute();
        }
    }

    public static String getNetServerRoot() {
        return onServerRoot("http://203.0.113.10");
    }

    public static String getNetRoute() {
        return "/cthpc_dz";
    }

    public static String getProvinceCode2() {
        return "44";
    }

    /**
     * SD卡保存根目录名
     */
    public static String getSdSaveRootDirName() {
        // The two literals concatenate to "SportData_GuangDong".
        return "SportData_" + "GuangDong";
    }

    public static String getYszcWebUrl() {
        return onServerRoot("http://203.0.113.20/app/SystemEngineering/AllSportFiles/yszc/yszc_10_guangdong.html");
    }

    public static String getQrImageWebUrl() {
        return onServerRoot("http://203.0.113.20/app/SystemEngineering/AllSportFiles/qr_image/img_qr_10_guangdong.png");
    }

    public static String getAppCheckVersionJsonUrl() {
        return onServerRoot("http://203.0.113.20/app/SystemEngineering/GuangDongSport/androidCheckVersion/checkVersion.json");
    }

    public static String getAppOfficialDownloadWebUrl() {
        return onServerRoot("http://203.0.113.20/app/SystemEngineering/GuangDongSport/index.html");
    }

    /**
     * 服务器地址设置：系统属性 net.server.root（如 http://127.0.0.1:8090）设置时，替换地址的协议、主机和端口
     */
    public static String onServerRoot(String url) {
        // An unset or empty property leaves the URL unchanged.
        String serverRoot = System.getProperty("net.server.root");
        return serverRoot == null || serverRoot.isEmpty() ? url : url.replaceFirst("^https?://[^/]+", serverRoot);
    }
}
