/*
 * Holds the app's shared string constants: storage paths, EventBus event flags, Intent extra keys,
 * SharedPreferences keys and a WebView tag. The SavePath paths are built by string concatenation
 * when that nested interface is first initialized. The SD_* paths start from shared external
 * storage plus a folder name taken from FlavorBigVersionUtils. The INNER_* paths start from
 * SPORT_INNER_ROOT_DIR, which the outer class's static block computes from the application
 * instance. Reading any SavePath field therefore needs FieldCollectionApplication.getInstance() to
 * already return the running application.
 */
package mdc.gxsn.com.sortfielddatacollection.app.constant;

import android.os.Environment;

import java.io.File;

import mdc.gxsn.com.sortfielddatacollection.FieldCollectionApplication;
import mdc.gxsn.com.sortfielddatacollection.app.version.FlavorBigVersionUtils;

/**
 * Every member is a static field or a nested interface, so the constants are read without ever
 * creating an instance.
 */
public class FieldCollectionConstant {


    /**
     * SD卡上的根目录
     */
    public interface SavePath {

        /**
         * Set once when SavePath initializes, from FlavorBigVersionUtils; every SD_* path below
         * inherits this folder name.
         */
        String SD_ROOT_DIR_NAME = FlavorBigVersionUtils.getSdSaveRootDirName();

        /**
         * Absolute shared-storage root plus the folder name, with no trailing separator; with root
         * <ext> and name X the value is <ext>/X.
         */
        String SD_ROOT_DIR_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + SD_ROOT_DIR_NAME;

        /**
         * Unlike SD_ROOT_DIR_PATH, this and the other directory constants end with a separator, so
         * a file name can be appended directly; e.g. <ext>/X/image/ plus a.jpg gives
         * <ext>/X/image/a.jpg.
         */
        String SD_IMAGE_DIR = SD_ROOT_DIR_PATH + File.separator + "image" + File.separator;

        String SD_APK_DIR = SD_ROOT_DIR_PATH + File.separator + "apk" + File.separator;

        String SD_FILE_DIR = SD_ROOT_DIR_PATH + File.separator + "file" + File.separator;

        /**
         * Appends to SD_FILE_DIR, which already ends with a separator, so <ext>/X/file/ becomes
         * <ext>/X/file/avatar/.
         */
        String SD_USER_AVATAR_DIR = SD_FILE_DIR + "avatar" + File.separator;

        String SD_SUPPORT_FILE_DIR = SD_FILE_DIR + "SupportFile" + File.separator;

        /**
         * ImageTest, ImageShow and ImageOfficial are sibling folders under the image directory.
         */
        String SD_IMAGE_DIR_NORMAL_TEST = SD_IMAGE_DIR + File.separator + "ImageTest" + File.separator;

        String SD_IMAGE_DIR_NORMAL_TRAIN = SD_IMAGE_DIR + File.separator + "ImageShow" + File.separator;

        String SD_IMAGE_DIR_NORMAL_OFFICIAL = SD_IMAGE_DIR + File.separator + "ImageOfficial" + File.separator;

        // 统计截图保存的目录
        String SD_IMAGE_DIR_FOR_STATISTIC_SCREENSHOT = SD_IMAGE_DIR + File.separator + "StatisticScreenshot" + File.separator;


        // 以下目录保存在应用内部存储中
        String INNER_TASK_AREA_JSON_FILE_DIR = SPORT_INNER_ROOT_DIR + "TaskAreaJsonDir" + File.separator;

        /**
         * The three deprecated entries use the same folder names (SportDBShow, SportDBTest,
         * SportDBUse) as the INNER_NEW_DB_DIR_* entries below, but on shared external storage
         * instead of under SPORT_INNER_ROOT_DIR.
         */
        @Deprecated
        String SD_OLD_DB_DIR_DEFAULT_ALL_PROVINCE_AND_NORMAL_TRAIN = SD_ROOT_DIR_PATH + File.separator + "SportDBShow" + File.separator;

        @Deprecated
        String SD_OLD_DB_DIR_NORMAL_TEST = SD_ROOT_DIR_PATH + File.separator + "SportDBTest" + File.separator;

        @Deprecated
        String SD_OLD_DB_DIR_NORMAL_OFFICIAL = SD_ROOT_DIR_PATH + File.separator + "SportDBUse" + File.separator;

        /**
         * Reads the outer class's private SPORT_INNER_ROOT_DIR. That field is not a compile-time
         * constant, so initializing SavePath first initializes the outer class and runs its static
         * block, and the base path is already set here.
         */
        String INNER_NEW_DB_DIR_DEFAULT_ALL_PROVINCE_AND_NORMAL_TRAIN = SPORT_INNER_ROOT_DIR + File.separator + "SportDBShow" + File.separator;

        String INNER_NEW_DB_DIR_NORMAL_TEST = SPORT_INNER_ROOT_DIR + File.separator + "SportDBTest" + File.separator;

        String INNER_NEW_DB_DIR_NORMAL_OFFICIAL = SPORT_INNER_ROOT_DIR + File.separator + "SportDBUse" + File.separator;

    }

    /**
     * Base for every INNER_* path; assigned once in the static block below, and always ends with a
     * separator.
     */
    private static String SPORT_INNER_ROOT_DIR;
    static {
        // Needs the application instance to exist already; if getInstance() returned null, the
        // first call below would throw and leave this class and SavePath unusable.
        FieldCollectionApplication applicationDefault = FieldCollectionApplication.getInstance();
        String tempBaseDir;
        // App-specific external storage is used only while the medium is mounted.
        // getExternalFilesDir can still return null even then, so that case falls back to internal
        // files storage too.
        if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File externalFileDir = applicationDefault.getExternalFilesDir(null);
            if(externalFileDir == null) {
                tempBaseDir = applicationDefault.getFilesDir().getAbsolutePath();
            }else {
                tempBaseDir = externalFileDir.getAbsolutePath();
            }
        }else {
            tempBaseDir = applicationDefault.getFilesDir().getAbsolutePath();
        }
        // E.g. mounted with external files dir <ext>/files gives <ext>/files/SportData/; unmounted
        // gives <int>/files/SportData/.
        SPORT_INNER_ROOT_DIR = tempBaseDir + File.separator + "SportData" + File.separator;
    }



    /**
     * EventBus 发送事件消息约定的 flag
     */
    public interface EventBusFlag {
        // 刷新用户头像
        String BUS_REFRESH_AVATAR_IMAGE = "BUS_REFRESH_AVATAR_IMAGE";

        /**
         * Events are matched by these string values, so a new flag needs a value not already used
         * here; all current values are distinct.
         */
        String BUS_REFRESH_USER_ALL_INFO_UI = "BUS_REFRESH_USER_ALL_INFO_UI";

        // 刷新统计界面的数据
        String BUS_REFRESH_STATISTICS_FRAGMENT_DATA = "BUS_REFRESH_STATISTICS_FRAGMENT_DATA";

        // 刷新通知界面的数据
        String BUS_REFRESH_NOTIFICATION_FRAGMENT_DATA = "BUS_REFRESH_NOTIFICATION_FRAGMENT_DATA";

        // 刷新 WebView 界面的数据
        String BUS_REFRESH_WEB_VIEW_FRAGMENT_DATA = "BUS_REFRESH_WEB_VIEW_FRAGMENT_DATA";

        String BUS_REFRESH_PUSH_TASK_AREA_INFO_FRAGMENT_DATA = "BUS_REFRESH_PUSH_TASK_AREA_INFO_FRAGMENT_DATA";

        String BUS_CHECK_UPDATE_VERSION = "BUS_CHECK_UPDATE_VERSION";

        String BUS_CHANGE_REGULAR_NEW_PASSWORD_SUCCESS = "BUS_CHANGE_REGULAR_NEW_PASSWORD_SUCCESS";

        String BUS_REFRESH_LOCAL_COURT_LIST = "BUS_REFRESH_LOCAL_COURT_LIST";

        String BUS_REFRESH_SERVER_COURT_LIST = "BUS_REFRESH_SERVER_COURT_LIST";

        String BUS_SELECT_THIS_COURT_CODE_BEAN_TO_MATCH = "BUS_SELECT_THIS_COURT_CODE_BEAN_TO_MATCH";

        String BUS_CHANGE_COURT_TYPE_NEW_TYPE_BEAN = "BUS_CHANGE_COURT_TYPE_NEW_TYPE_BEAN";

        String BUS_SELECT_COURT_INFO_TO_SUBSIDIARY = "BUS_SELECT_COURT_INFO_TO_SUBSIDIARY";

        String BUS_REFRESH_LOCAL_FSCD_COUNT = "BUS_REFRESH_LOCAL_FSCD_COUNT";

        String BUS_MAP_NEW_DRAW_LINE_OR_POLYGON_SUCCESS = "BUS_MAP_NEW_DRAW_LINE_OR_POLYGON_SUCCESS";

        String BUS_USE_SJP_BASE_DATA = "BUS_USE_SJP_BASE_DATA";

        String BUS_APPEAL_FOR_COURT_SUCCESS_AND_FINISH_AND_REFRESH_COURT_LIST = "BUS_APPEAL_FOR_COURT_SUCCESS_AND_FINISH_AND_REFRESH_COURT_LIST";

        String BUS_MATCH_OR_IGNORE_OR_RESTORE_COURT_SUCCESS_AND_REFRESH_LIST = "BUS_MATCH_OR_IGNORE_OR_RESTORE_COURT_SUCCESS_AND_REFRESH_LIST";

        String BUS_ADD_TO_MATCH_COMPANY_SUCCESS_AND_GIVE_IT_TO_COURT = "BUS_ADD_TO_MATCH_COMPANY_SUCCESS_AND_GIVE_IT_TO_COURT";

        String BUS_REFRESH_SERVER_COMPANY_LIST = "BUS_REFRESH_SERVER_COMPANY_LIST";

        String BUS_SELECT_THIS_COMPANY_AND_GIVE_IT_TO_COURT = "BUS_SELECT_THIS_COMPANY_AND_GIVE_IT_TO_COURT";

        String BUS_APPEAL_FOR_COMPANY_SUCCESS_AND_FINISH_AND_REFRESH_COMPANY_LIST = "BUS_APPEAL_FOR_COMPANY_SUCCESS_AND_FINISH_AND_REFRESH_COMPANY_LIST";

        String BUS_JUDGE_COURT_MANAGER_REFRESH_COMPANY_LIST = "BUS_JUDGE_COURT_MANAGER_REFRESH_COMPANY_LIST";

        String BUS_REFRESH_LOCAL_COMPANY_LIST = "BUS_REFRESH_LOCAL_COMPANY_LIST";

        String BUS_REFRESH_SERVER_TASK_LIST = "BUS_REFRESH_SERVER_TASK_LIST";

        String BUS_REGISTER_SUCCESS_MOBILE = "BUS_REGISTER_SUCCESS_MOBILE";

        String BUS_REFRESH_SERVER_MY_NOTICE_LIST = "BUS_REFRESH_SERVER_MY_NOTICE_LIST";

        String BUS_SAVE_CURRENT_INPUT_SPORT_PARK_AREA_INFO = "BUS_SAVE_CURRENT_INPUT_SPORT_PARK_AREA_INFO";

        /**
         * The value leaves out the TRASH word in the constant's name, so anything matching by
         * literal text must use the value, not the name.
         */
        String BUS_REFRESH_PARENT_DCDW_DATA_AFTER_CREATE_UPDATE_TRASH_CD = "BUS_REFRESH_PARENT_DCDW_DATA_AFTER_CREATE_UPDATE_CD";



    }

    /**
     * Intent 传递
     */
    public interface IntentFlag {
        /**
         * Sender and receiver must use the same constant as the extra key, or the receiver reads
         * nothing.
         */
        String INTENT_FLAG_BUNDLE_DCDWBEAN = "INTENT_FLAG_BUNDLE_DCDWBEAN";

        String INTENT_FLAG_FROM_COMPANY_BUNDLE = "INTENT_FLAG_FROM_COMPANY_BUNDLE";

        String INTENT_FLAG_FROM_BASE_SJP_DATA = "INTENT_FLAG_FROM_BASE_SJP_DATA";


    }

    /**
     * SP 的 key
     */
    public interface SpFlag {
        /**
         * Values are the keys stored on the device, so changing one leaves data saved under the
         * old key unread.
         */
        String SP_USER_TOKEN = "SP_USER_TOKEN";

        /**
         * The stored key lacks the IS word in the constant's name.
         */
        String SP_FLAG_IS_USER_LOGGED_IN = "SP_FLAG_USER_LOGGED_IN";

        // 是否第一次启动
        String SP_IS_FIRST_TIME_START = "SP_IS_FIRST_TIME_START";

        // 用户是否成功同意本应用的隐私政策
        String SP_USER_AGREE_APP_PRIVACY_POLICY = "SP_USER_AGREE_APP_PRIVACY_POLICY";

        String SP_FLAG_IS_SHOW_USE_OFFICIAL_TIP = "SP_FLAG_IS_SHOW_USE_OFFICIAL_TIP";

        String SP_FLAG_IS_SELECT_APP_TEST_OPEN = "SP_FLAG_IS_SELECT_APP_TEST_OPEN";

        // 用户 ID
        String SP_FLAG_USER_ID = "SP_FLAG_USER_ID";

        String SP_FLAG_IS_VERSION_SUPPORT_PRE_FILL_MODE = "SP_FLAG_IS_VERSION_SUPPORT_PRE_FILL_MODE";

        String SP_FLAG_NORMALIZATION_VERSION_TYPE = "SP_FLAG_NORMALIZATION_VERSION_TYPE";

        String SP_FLAG_TASK_AREA_CODE_9_12 = "SP_FLAG_TASK_AREA_CODE_9_12";

        String SP_FLAG_COMPANY_CODE = "SP_FLAG_COMPANY_CODE";

        String SP_FLAG_COMPANY_NAME = "SP_FLAG_COMPANY_NAME";

        String SP_FLAG_COMPANY_COURT_AREA_CODE_12 = "SP_FLAG_COMPANY_COURT_AREA_CODE_12";

        String SP_FLAG_COMPANY_DATA_ID = "SP_FLAG_COMPANY_DATA_ID";

        String SP_FLAG_COMPANY_LATLNG = "SP_FLAG_COMPANY_LATLNG";

        // 在创建公司成功保存的名称
        String SP_FLAG_ADD_NEW_COMPANY_NAME = "SP_FLAG_ADD_NEW_COMPANY_NAME";

        // 在创建公司成功保存的 areaCode_6
        String SP_FLAG_ADD_NEW_COMPANY_AREA_CODE_6 = "SP_FLAG_ADD_NEW_COMPANY_AREA_CODE_6";

        // 在创建公司成功保存的 dataid
        String SP_FLAG_ADD_NEW_COMPANY_DATA_ID = "SP_FLAG_ADD_NEW_COMPANY_DATA_ID";

        // 用户对数据的操作权限
        String SP_USER_PERMISSION_CREATE = "SP_USER_PERMISSION_CREATE";
        /**
         * Each operation has its own key, so the create, trash, restore and update flags are
         * stored and read one by one.
         */
        String SP_USER_PERMISSION_TRASH = "SP_USER_PERMISSION_TRASH";
        String SP_USER_PERMISSION_RESTORE = "SP_USER_PERMISSION_RESTORE";
        String SP_USER_PERMISSION_UPDATE = "SP_USER_PERMISSION_UPDATE";

        String SP_USER_PERMISSION_MANUAL_PASS_CAN_EDIT_FOR_JIANGSU = "SP_USER_PERMISSION_MANUAL_PASS_CAN_EDIT_FOR_JIANGSU";

    }


    /**
     * A static final String with a literal value is inlined into every class that reads it, so
     * after changing it those classes must be rebuilt.
     */
    public static final String TDT_TOKEN = "YOUR_TIANDITU_TOKEN";

    /**
     * Java allows these non-ASCII characters in identifiers; the value equals the name's suffix
     * after TEXT_REPLACE_.
     */
    public static final String TEXT_REPLACE_待替换TOKEN = "待替换TOKEN";


    /**
     * WebView 的 Tag
     */
    public interface WebViewTag {
        /**
         * Same rule as the other tags: code that compares a tag must use this value.
         */
        String WEB_VIEW_TAG_STATISTIC = "WEB_VIEW_TAG_STATISTIC";
    }
}
