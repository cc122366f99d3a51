/*
 * Declares the app's network addresses as string constants in nested interfaces, with no logic of
 * its own. One group holds server roots for the test, train and official environments and for each
 * province. Another holds the route prefixes for those same targets. Further groups hold
 * per-province web addresses for the download page, the version-check JSON, the QR image and the
 * privacy policy. The last group holds endpoint paths grouped by backend service. Every field is
 * implicitly public, static and final, and is a compile-time constant, so javac copies its value
 * into each class that reads it; after editing a value, rebuild those classes too.
 */
package mdc.gxsn.com.sortfielddatacollection.app.net.constant;

/**
 * The nested interfaces are implicitly public and static, so values are read as
 * NetConstant.Route.ROUTE_FOR_HUBEI and so on, with no instance needed.
 */
public interface NetConstant {

    //############################################################################################

    interface ServerRoot {

        //通用体育场地域名前缀
        String SERVER_ROOT_COMMON_SPORT_FIELD_URL_PREFIX = "http://203.0.113.10/cddmsl/";

        //#################################################################

        //测试
        String SERVER_ROOT_FOR_NORMAL_TEST = "http://172.16.111.3:9001";
        /**
         * Same host as the normal test root above, but on port 9100 instead of 9001. Image
         * downloads for the test environment therefore go to a separate port.
         */
        String SERVER_ROOT_NORMAL_TEST_IMAGE_DOWNLOAD = "http://172.16.111.3:9100";

        //训练
        String SERVER_ROOT_FOR_NORMAL_TRAIN = "http://train.example";

        //正式
        String SERVER_ROOT_FOR_NORMAL_OFFICIAL = "http://203.0.113.10";

        //#################################################################

        //天津
        String SERVER_ROOT_FOR_TIANJIN = "http://203.0.113.20:9001";
        //江苏、湖北
        String SERVER_ROOT_FOR_JIANGSU = "https://collect-a.example";
        /**
         * Unlike the other province roots, Jiangsu and Hubei use https and named hosts. They have
         * separate constants even though one comment covers both, so either can be changed alone.
         */
        String SERVER_ROOT_FOR_HUBEI = "https://collect-b.example";
        /**
         * Equals the Hubei root plus "/cthpc", which differs from ROUTE_FOR_HUBEI ("/cthpc/2024").
         * Image URLs for Hubei therefore sit under a shorter path than its API route.
         */
        String SERVER_ROOT_FOR_HUBEI_IMAGE_DOWNLOAD = "https://collect-b.example/cthpc";

        //青海
        String SERVER_ROOT_FOR_QINGHAI = "http://203.0.113.20:9001";
        //四川
        String SERVER_ROOT_FOR_SICHUAN = "http://203.0.113.20:9001";
        //重庆
        String SERVER_ROOT_FOR_CHONGQING = "http://203.0.113.20";
        /**
         * Equals the Chongqing root with ROUTE_FOR_CHONGQING ("/cthpc_dz") appended. If either of
         * those changes, this string does not follow on its own.
         */
        String SERVER_ROOT_FOR_CHONGQING_IMAGE_DOWNLOAD = "http://203.0.113.20/cthpc_dz";
        //内蒙
        String SERVER_ROOT_FOR_NEIMENGGU = "http://203.0.113.20:9001";
        //山西
        String SERVER_ROOT_FOR_SHANXI = "http://203.0.113.20:9001";
        //广东
        String SERVER_ROOT_FOR_GUANGDONG = "http://203.0.113.20";
        /**
         * Holds the same value as the Chongqing image root, and the Guangdong root matches the
         * Chongqing root as well. The two provinces still point at one server only while these
         * pairs of strings stay equal.
         */
        String SERVER_ROOT_FOR_GUANGDONG_IMAGE_DOWNLOAD = "http://203.0.113.20/cthpc_dz";

    }

    //############################################################################################

    interface Route {

        //Normal environ 共用路由
        String ROUTE_FOR_NORMAL_TEST = "/cthpc";
        /**
         * Train and official share "/cthpc_2024", while normal test uses "/cthpc". Switching
         * between test and the other two environments changes the route as well as the host.
         */
        String ROUTE_FOR_NORMAL_TRAIN = "/cthpc_2024";
        String ROUTE_FOR_NORMAL_OFFICIAL = "/cthpc_2024";

        //天津
        String ROUTE_FOR_TIANJIN = "/cthpc_2024";
        //江苏、湖北
        String ROUTE_FOR_JIANGSU = "/cthpc_2024";
        /**
         * This value has two path segments, "cthpc" and "2024", where most other routes use the
         * single segment "cthpc_2024". Code that matches routes by segment sees a different shape
         * for Hubei.
         */
        String ROUTE_FOR_HUBEI = "/cthpc/2024";

        //青海
        String ROUTE_FOR_QINGHAI = "/cthpc_2024";
        //四川
        String ROUTE_FOR_SICHUAN = "/cthpc_2024";
        //重庆
        String ROUTE_FOR_CHONGQING = "/cthpc_dz";
        //内蒙
        String ROUTE_FOR_NEIMENGGU = "/cthpc_2024";
        //山西
        String ROUTE_FOR_SHANXI = "/cthpc_2024";
        //广东
        String ROUTE_FOR_GUANGDONG = "/cthpc_dz";

    }

    //############################################################################################

    interface AppOfficialDownloadWebUrl {
        //注：以下为各省App下载页面

        String URL_FOR_ALL_PROVINCE_BUT_NORMALIZATION = "http://203.0.113.10/app/SystemEngineering/NormalizationSport/index.html"; //通用
        /**
         * Each province page sits in its own folder under SystemEngineering on the same host as
         * the official root. The folder name is the only part that varies.
         */
        String URL_FOR_TIANJIN = "http://203.0.113.10/app/SystemEngineering/TianJinSport/index.html";
        String URL_FOR_JIANGSU = "http://203.0.113.10/app/SystemEngineering/JiangSuSport/index.html";
        String URL_FOR_QINGHAI = "http://203.0.113.10/app/SystemEngineering/QingHaiSport/index.html";
        String URL_FOR_SICHUAN = "http://203.0.113.10/app/SystemEngineering/SiChuanSport/index.html";
        String URL_FOR_HUBEI = "http://203.0.113.10/app/SystemEngineering/HuBeiSport/index.html";
        String URL_FOR_CHONGQING = "http://203.0.113.10/app/SystemEngineering/ChongQingSport/index.html";
        String URL_FOR_NEIMENGGU = "http://203.0.113.10/app/SystemEngineering/NeiMengGuSport/index.html";
        String URL_FOR_SHANXI = "http://203.0.113.10/app/SystemEngineering/ShanXiSport/index.html";
        String URL_FOR_GUANGDONG = "http://203.0.113.10/app/SystemEngineering/GuangDongSport/index.html";
    }

    /**
     * Each entry here is the matching download-page folder with
     * "/androidCheckVersion/checkVersion.json" appended. A province's download page and version
     * file therefore move together only if both constants are edited.
     */
    interface AppCheckVersionJsonUrl {
        //注：以下为各省APP版本检查JSON

        String URL_FOR_ALL_PROVINCE_BUT_NORMALIZATION = "http://203.0.113.10/app/SystemEngineering/NormalizationSport/androidCheckVersion/checkVersion.json"; //通用
        /**
         * Uses the TianJinSport folder, the same one as the Tianjin download page above.
         */
        String URL_FOR_TIANJIN = "http://203.0.113.10/app/SystemEngineering/TianJinSport/androidCheckVersion/checkVersion.json";
        String URL_FOR_JIANGSU = "http://203.0.113.10/app/SystemEngineering/JiangSuSport/androidCheckVersion/checkVersion.json";
        String URL_FOR_QINGHAI = "http://203.0.113.10/app/SystemEngineering/QingHaiSport/androidCheckVersion/checkVersion.json";
        String URL_FOR_SICHUAN = "http://203.0.113.10/app/SystemEngineering/SiChuanSport/androidCheckVersion/checkVersion.json";
        String URL_FOR_HUBEI = "http://203.0.113.10/app/SystemEngineering/HuBeiSport/androidCheckVersion/checkVersion.json";
        String URL_FOR_CHONGQING = "http://203.0.113.10/app/SystemEngineering/ChongQingSport/androidCheckVersion/checkVersion.json";
        String URL_FOR_NEIMENGGU = "http://203.0.113.10/app/SystemEngineering/NeiMengGuSport/androidCheckVersion/checkVersion.json";
        String URL_FOR_SHANXI = "http://203.0.113.10/app/SystemEngineering/ShanXiSport/androidCheckVersion/checkVersion.json";
        String URL_FOR_GUANGDONG = "http://203.0.113.10/app/SystemEngineering/GuangDongSport/androidCheckVersion/checkVersion.json";
    }

    /**
     * All QR images share the single AllSportFiles/qr_image folder rather than per-province
     * folders. Only the file name tells them apart.
     */
    interface QrImageUrl {
        //注：以下为各省二维码图片

        String URL_FOR_ALL_PROVINCE_BUT_NORMALIZATION = "http://203.0.113.10/app/SystemEngineering/AllSportFiles/qr_image/img_qr_1_normal.png";
        /**
         * The number in each QR file name does not follow the order of the constants. Tianjin is 4
         * and Jiangsu is 2, so match by the province suffix rather than by position.
         */
        String URL_FOR_TIANJIN = "http://203.0.113.10/app/SystemEngineering/AllSportFiles/qr_image/img_qr_4_tianjin.png";
        String URL_FOR_JIANGSU = "http://203.0.113.10/app/SystemEngineering/AllSportFiles/qr_image/img_qr_2_jiangsu.png";
        String URL_FOR_QINGHAI = "http://203.0.113.10/app/SystemEngineering/AllSportFiles/qr_image/img_qr_3_qinghai.png";
        String URL_FOR_SICHUAN = "http://203.0.113.10/app/SystemEngineering/AllSportFiles/qr_image/img_qr_5_sichuan.png";
        String URL_FOR_HUBEI = "http://203.0.113.10/app/SystemEngineering/AllSportFiles/qr_image/img_qr_6_hubei.png";
        String URL_FOR_CHONGQING = "http://203.0.113.10/app/SystemEngineering/AllSportFiles/qr_image/img_qr_7_chongqing.png";
        String URL_FOR_NEIMENGGU = "http://203.0.113.10/app/SystemEngineering/AllSportFiles/qr_image/img_qr_8_neimenggu.png";
        String URL_FOR_SHANXI = "http://203.0.113.10/app/SystemEngineering/AllSportFiles/qr_image/img_qr_9_shanxi.png";
        String URL_FOR_GUANGDONG = "http://203.0.113.10/app/SystemEngineering/AllSportFiles/qr_image/img_qr_10_guangdong.png";
    }

    /**
     * The privacy pages reuse the number and suffix of the QR image for each province. For
     * example, Sichuan is "_5_sichuan" in both folders.
     */
    interface PrivacyPolicyUrl {
        //注：以下为各省的隐私政策网页

        String URL_FOR_ALL_PROVINCE_BUT_NORMALIZATION = "http://203.0.113.10/app/SystemEngineering/AllSportFiles/yszc/yszc_1_normal.html";
        /**
         * Tianjin again carries number 4, matching img_qr_4_tianjin.png.
         */
        String URL_FOR_TIANJIN = "http://203.0.113.10/app/SystemEngineering/AllSportFiles/yszc/yszc_4_tianjin.html";
        String URL_FOR_JIANGSU = "http://203.0.113.10/app/SystemEngineering/AllSportFiles/yszc/yszc_2_jiangsu.html";
        String URL_FOR_QINGHAI = "http://203.0.113.10/app/SystemEngineering/AllSportFiles/yszc/yszc_3_qinghai.html";
        String URL_FOR_SICHUAN = "http://203.0.113.10/app/SystemEngineering/AllSportFiles/yszc/yszc_5_sichuan.html";
        String URL_FOR_HUBEI = "http://203.0.113.10/app/SystemEngineering/AllSportFiles/yszc/yszc_6_hubei.html";
        String URL_FOR_CHONGQING = "http://203.0.113.10/app/SystemEngineering/AllSportFiles/yszc/yszc_7_chongqing.html";
        String URL_FOR_NEIMENGGU = "http://203.0.113.10/app/SystemEngineering/AllSportFiles/yszc/yszc_8_neimenggu.html";
        String URL_FOR_SHANXI = "http://203.0.113.10/app/SystemEngineering/AllSportFiles/yszc/yszc_9_shanxi.html";
        String URL_FOR_GUANGDONG = "http://203.0.113.10/app/SystemEngineering/AllSportFiles/yszc/yszc_10_guangdong.html";
    }

    //############################################################################################

    interface RequestMethod {

        //===============xzqh服务

        //获取首页省级标题等相关信息
        String REQUEST_GET_ADDRESS_INFO = "/xzqh/api/v1/getCode";

        //根据当前经纬度信息获取锁定相应的pcq
        String REQUEST_GET_CD_ADDRESS_BY_LATLNG = "/xzqh/api/v1/getXzqhByCoordinate";

        //根据上级行政区划id来获取下级内容
        String REQUEST_GET_NEXT_AREA_CODE_AND_NAME = "/xzqh/api/v1/getPcqListById";

        //获取pcq的geojson
        String REQUEST_GET_GEOJSON = "/xzqh/api/v1/geojson";

        //===============user服务

        //修改APP身份登录账户的密码
        String REQUEST_REGULAR_CHANGE_ACCOUNT_PASSWORD = "/user/api/v1/appUser/regular_reset";

        /**
         * The annotation sits above the comment but applies to this field. Reading it still
         * compiles, with a deprecation warning.
         */
        @Deprecated
        //根据区划获取用户权限信息
        String REQUEST_GET_USER_AUTHORITY_BY_AREA_CODE = "/user/api/v1/userAuthorityBj";

        //用户手机号登入
        String REQUEST_LOGIN_BY_MOBILE_FOR_APP_USER = "/user/api/v1/appUser/login";

        //创建入库联络员或者更新现有入库联络员的信息
        String REQUEST_CREATE_OR_UPDATE_APP_USER = "/user/api/v1/appUser/createOrUpdate";

        //管理员注册账户
        String REQUEST_REGISTER_COURT_MANAGER = "/user/api/v1/signUp";

        /**
         * Deprecated like the user-authority path. The misspelled-looking segment must stay
         * exactly as written to match the server route.
         */
        @Deprecated
        //获取目前pcq区划下面管理员或者采集员录入的数据
        String REQUEST_DCY_STATISTIC = "/user/api/v1/dcyStatisitc";

        /**
         * Deprecated. Province area lists otherwise come from the xzqh service paths at the top of
         * this group.
         */
        @Deprecated
        //获取所有省份对应的pcq信息
        String REQUEST_GET_ALL_CHINA_CODE_AND_NAME = "/user/api/v1/getCodeAndName";

        /**
         * Deprecated location-recording path in the user service.
         */
        @Deprecated
        //记录用户的位置信息
        String REQUEST_RECORD_LOCATION = "/user/api/v1/recordLocation";

        //===============dataManage服务

        //获取当前pcq区域下的场地列表
        String REQUEST_GET_CD_LIST_DYNAMIC = "/dataManage/api/v1/getCdListDynamic";

        //创建新增通用体育场地点位或者更新通用体育点位信息
        String REQUEST_CREATE_OR_UPDATE_CD = "/dataManage/api/v1/createOrUpdateCdDynamic";

        //删除完整的预填充数据
        String REQUEST_COMPLETE_DELETE_CD_ONLY_FOR_PRE_FILL_DATA = "/dataManage/api/v1/deleteCdDynamic";

        //获取调查单位或者场地的详情信息
        String REQUEST_GET_DCDW_OR_CD_DETAIL = "/dataManage/api/v1/getDcdwOrCdDetail";

        //确认匹配并使用推送场地
        String REQUEST_SURE_TO_MATCH_AND_USE_PUSH_COURT = "/dataManage/api/v1/network_cd/use_network_cd";

        //修改通用体育场地为作废
        String REQUEST_CHANGE_CD_TRASH = "/dataManage/api/v1/cdTrash";

        //使用通用体育场地预填充数据
        String REQUEST_USE_PRE_FILL_CD = "/dataManage/api/v1/useCdDynamic";

        //根据关键字搜索在调查单位数据
        String REQUEST_GET_SJP_DATA_BY_KEY_WORD = "/dataManage/api/v1/searchDc";

        //创建通用体育场地的调查单位或者更新现有通用体育场地的调查单位
        String REQUEST_CREATE_OR_UPDATE_DCDW = "/dataManage/api/v1/dcdw/dcdwEdit/createOrUpdateDcdwInfo";

        //修改调查单位或者通用体育场地入库状态
        String REQUEST_UPDATE_HY_STATE_FOR_DCDW_CD = "/dataManage/api/v1/updateHyState";

        /**
         * Deprecated no-token variant of the create path for survey units (dcdw).
         */
        @Deprecated
        //无token创建通用体育场地的调查单位
        String REQUEST_CREATE_NEW_DCDW_NO_TOKEN = "/dataManage/api/v1/dcdw/dcdwEdit/createDcdwInfoNoToken";

        //忽略或者恢复推送场地(附带原因)
        String REQUEST_IGNORE_OR_RESTORE_THIS_PUSH_COURT_WITH_REASON = "/dataManage/api/v1/network_cd/update_network_cd";

        //上传照片和视频文件
        String REQUEST_UPLOAD_PHOTO_AND_VIDEO = "/dataManage/api/v1/upload";

        //获取本地已入库在调查单位/通用体育场地/推送场地的场地信息
        String REQUEST_GET_DCDW_CHECK_DETAIL = "/dataManage/api/v1/dcdw/checkDetail";
        /**
         * The check-detail lookup is split by kind: survey units use the dcdw path above, and
         * courts use this tycd path.
         */
        String REQUEST_GET_CD_CHECK_DETAIL = "/dataManage/api/v1/tycd/checkDetail";
        /**
         * A single check-detail path for Jiangsu, with no dcdw or tycd split.
         */
        String REQUEST_GET_COURT_CHECK_DETAIL_INFO_FOR_JIANG_SU = "/dataManage/api/v1/getCheckDataDetail";

        //申诉本地场地机制
        String REQUEST_APPEAL_FOR_COURT = "/dataManage/api/v1/appeal/tycd_appeal";
        /**
         * The counterpart of the court appeal path above. Courts (tycd) and survey units (dcdw)
         * each have their own appeal endpoint.
         */
        String REQUEST_APPEAL_FOR_COMPANY = "/dataManage/api/v1/appeal/dcdw_appeal";

        //获取该区域下的推送场地列表信息
        String REQUEST_GET_PUSH_COURT_LIST_BY_AREA_CODE = "/dataManage/api/v1/network_cd/network_cd_list";

        //修改调查单位为作废
        String REQUEST_CHANGE_DCDW_TRASH = "/dataManage/api/v1/dcdw/dcdwEdit/dcdwTrash";

        //选择调查单位预填充数据
        String REQUEST_USE_PRE_FILL_DCDW = "/dataManage/api/v1/dcdw/dcdwEdit/dcdwUse";

        //删除完整的预填充数据
        String REQUEST_COMPLETE_DELETE_DCDW_ONLY_FOR_PRE_FILL_DATA = "/dataManage/api/v1/dcdw/dcdwEdit/dcdwDelete";

        //获取本地调查单位列表
        String REQUEST_GET_DCDW_LIST = "/dataManage/api/v1/dcdw/dcdwEdit/dcdwList";

        //上传支撑材料
        String REQUEST_UPLOAD_SUPPORT_FILES = "/dataManage/api/v1/upload_zzcl";

        //表配置字段
        String REQUEST_GET_TABLE_CONFIG_FIELDS = "/disposition/api/v1/tbDispositionAndFields";
        /**
         * Uses the same disposition service as the table-config path above.
         */
        String REQUEST_GET_CDDM_LIST = "/disposition/api/v1/cddm/getCddmList";

        /**
         * Has no service segment, unlike most entries in this group. The full path is just this
         * one segment.
         */
        String REQUEST_GET_QUESTIONNAIRE_INVESTIGATION_LIST = "/get_QuestionnaireInvestigation_list";

        /**
         * Starts directly with "/api" and has no service name in front.
         */
        String REQUEST_CREDIT_QR_PARSE = "/api/vi/credit_qr_parse";

        /**
         * The only path here under the notice service.
         */
        String REQUEST_GET_YJS_GB_MESSAGE_LIST = "/notice/api/v1/getYjsGbMessageList";

        //获取该登录账户下的任务列表
        String REQUEST_GET_TASK_LIST = "/task/api/v1/getTaskList";
    }

    //############################################################################################

}
