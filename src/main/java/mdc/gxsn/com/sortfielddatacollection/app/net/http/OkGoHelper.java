/*
 * A singleton wrapper around OkGo that builds every server request from a root and a route taken
 * from FlavorBigVersionUtils, followed by a fixed API path. Most request methods first check
 * NetworkUtils.isUsingVPN(). If a VPN is active they show a toast and return without sending
 * anything and without calling the callback. Otherwise they send form params or a Gson-serialized
 * upload bean and hand the asynchronous result to the caller's callback. getInstance creates the
 * instance lazily, caches root and route in static fields, and on every call re-adds the token
 * saved in SharedPreferences as an OkGo common header. release removes that header and drops the
 * instance. File uploads pass through generateMultipartRequestBody, which URL-encodes file names
 * before building the multipart body.
 */
package mdc.gxsn.com.sortfielddatacollection.app.net.http;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.convert.FileConvert;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.mapbox.mapboxsdk.utils.MapboxSpatialUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mdc.gxsn.com.sortfielddatacollection.FieldCollectionApplication;
import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.DCDWBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.UserBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.UploadDcdwJsonBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.upload.DeleteOrRestoreCdBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.upload.DeleteOrRestoreDcdwBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.upload.SearchPushParamBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.upload.UploadAppealReasonForCompanyOrCourtBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.upload.UploadIgnoreOrRestoreCourtJsonBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.upload.UploadMatchCourtJsonBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.upload.UploadUpdateHyStateHasCheckedBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.upload.UploadUseOrDeleteCompletePreFillDataBean;
import mdc.gxsn.com.sortfielddatacollection.app.utils.SpUtil;
import mdc.gxsn.com.sortfielddatacollection.app.version.FlavorBigVersionUtils;
import mdc.gxsn.com.sortfielddatacollection.app.version.NormalSmallVersionUtils;

import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 网络请求帮助类，请求前检测是否正在使用VPN。
 */
public class OkGoHelper {
    /**
     * Values for the op argument of cdTrash and dcdwTrash. The switch case labels match on these
     * exact strings, and the same string is copied into the bean as the op sent to the server, so
     * a change here changes both dispatch and payload.
     */
    public static final String CHANGE_DCDW_CD_TRASH_OP_DELETE = "delete";
    public static final String CHANGE_DCDW_CD_TRASH_OP_CLOSE = "close";
    public static final String CHANGE_DCDW_CD_TRASH_OP_RESTORE = "restore";

    /**
     * Header name under which the token is stored in OkGo's common headers. setCommonTokenHeader
     * writes it, hasTokenVerified reads it and release removes it, so all three must use this same
     * key.
     */
    private static final String HEADER_KEY_TOKEN = "token";
    /**
     * Type codes "1" and "2". They line up with the type parameter documented on
     * getDcdwOrCdDetail: 1 for a unit, 2 for a site.
     */
    public static final String GET_COMPANY_TYPE_DETAIL = "1";
    public static final String GET_COURT_TYPE_DETAIL = "2";
    /**
     * Shared instance. It is null before the first getInstance call and again after release.
     */
    private static OkGoHelper mOkGoHelper;
    /**
     * Serializes the upload beans. The result is sent either as a JSON body through upJson or as a
     * string value in the "json" or "keys" form params.
     */
    private Gson mGson = new Gson();
    /**
     * 服务器地址和路由，由{@link FlavorBigVersionUtils}提供。
     */
    private static String mServerRoot;
    /**
     * Static and filled only when getInstance creates a new instance. Every server URL here is
     * mServerRoot + mServerRoute + path, so both must be set before any request method runs.
     */
    private static String mServerRoute;


    /**
     * op values passed to getGeoJson, which forwards them unchanged as the "op" query param.
     */
    public static final String GET_GEOJSON_TYPE_DOUBLE_NEXT = "3";
    public static final String GET_GEOJSON_TYPE_NEXT = "2";
    public static final String GET_GEOJSON_TYPE_GET = "1";

    /**
     * The header is added to OkGo's global common headers, so it goes out with every later OkGo
     * request in the app, not only those sent from this class.
     */
    public void setCommonHeader(String headerKey, String headerValue) {
        HttpHeaders header = new HttpHeaders(headerKey, headerValue);//header不支持中文
        OkGo.getInstance().addCommonHeaders(header);
    }

    /**
     * Called from getInstance on every call that finds a stored token, so the header is refreshed
     * from SharedPreferences each time the helper is fetched.
     */
    public void setCommonTokenHeader(String token) {

        HttpHeaders header = new HttpHeaders(HEADER_KEY_TOKEN, token);//header不支持中文
        OkGo.getInstance().addCommonHeaders(header);
    }

    /**
     * 是否验证了token
     */
    public boolean hasTokenVerified() {
        // Both conditions must hold: a non-empty token saved under "SP_USER_TOKEN", and a
        // non-empty token header currently set in OkGo. Example: after release the preference may
        // still hold a token while the header is gone, so an instance kept from before release
        // returns false until getInstance re-adds the header.
        String userTokenStr = SpUtil.getString(FieldCollectionApplication.getInstance(), "SP_USER_TOKEN", "");
        if (TextUtils.isEmpty(userTokenStr)) {
            return false;
        }
        // getCommonHeaders is null-checked before the header value is read.
        HttpHeaders httpHeaders = OkGo.getInstance().getCommonHeaders();
        return httpHeaders != null && !TextUtils.isEmpty(httpHeaders.get(HEADER_KEY_TOKEN));
    }

    /**
     * GET with the area code as "code". When a VPN is detected the callback is never invoked, so
     * callers waiting on it for UI state receive nothing beyond the toast. The same holds for
     * every method with this check.
     */
    public void getUserAuthorityByAreaCode(String areaCode, StringCallback callback) {
        if (NetworkUtils.isUsingVPN()) {
            ToastUtils.showLong(R.string.tip_vpn_can_not_access_please_close);
            return;
        }
        // Tagged with the helper instance, which groups this request under one tag with the other
        // requests in this class that use tag(this).
        OkGo.<String>get(mServerRoot + mServerRoute + "/user/api/v1/userAuthorityBj")
                .tag(this)
                .params("code", areaCode)
                .execute(callback);
    }


    /**
     * POST form request. The user info travels as a JSON string inside the "json" form field
     * rather than as a JSON body, and companyId goes as "dwId".
     */
    public void registerCourtManager(String companyId, String UserInfoJson, StringCallback callback) {
        if (NetworkUtils.isUsingVPN()) {
            ToastUtils.showLong(R.string.tip_vpn_can_not_access_please_close);
            return;
        }
        OkGo.<String>post(mServerRoot + mServerRoute + "/user/api/v1/signUp")
                .tag(this)
                .params("dwId", companyId)
                .params("json", UserInfoJson)
                .execute(callback);
    }


    /**
     * Static teardown. It removes the token header from OkGo's global headers and clears the
     * instance. The next getInstance re-reads root and route and re-adds the token if
     * "SP_USER_TOKEN" still holds one. The preference must therefore be cleared before that call
     * if the header should stay absent.
     */
    public static void release(){
        HttpHeaders httpHeaders = OkGo.getInstance().getCommonHeaders();
        if (httpHeaders != null) {
            httpHeaders.remove(HEADER_KEY_TOKEN);
        }
        mOkGoHelper = null;
    }

    /**
     * Delegates to HttpInnerClass, which holds the creation and token refresh logic.
     */
    public static OkGoHelper getInstance() {
        return HttpInnerClass.getInstance();
    }

    private static class HttpInnerClass {

        /**
         * Root and route are read before the instance is constructed. They are read only when no
         * instance exists, so later changes in FlavorBigVersionUtils take effect only after
         * release.
         */
        private static OkGoHelper getInstance() {
            if (mOkGoHelper == null) {
                mServerRoot = FlavorBigVersionUtils.getNetServerRoot();
                mServerRoute = FlavorBigVersionUtils.getNetRoute();
                mOkGoHelper = new OkGoHelper();
            }

            // Runs on every call, not just the first. A token saved after the instance was created
            // is therefore picked up the next time any caller fetches the helper. An empty token
            // leaves any existing header untouched.
            String token = SpUtil.getString(FieldCollectionApplication.getInstance(), "SP_USER_TOKEN", "");
            if (!TextUtils.isEmpty(token)) {
                mOkGoHelper.setCommonTokenHeader(token);
            }
            return mOkGoHelper;
        }
    }

    /**
     * Asynchronous download of a full URL supplied by the caller, not built from the server root.
     * It has no VPN check, and the request is tagged with the Activity.
     */
    public void downloadFile(Activity activity, String url, FileCallback fileCallback) {
        OkGo.<File>get(url)
                .tag(activity)
                .execute(fileCallback);
    }

    /**
     * Synchronous download. adapt().execute() blocks the calling thread until the file is written
     * by FileConvert into destFileDir/destFileName, so on Android it must run off the main thread.
     * It returns null when a VPN is detected, and callers must handle that null as well as any
     * exception thrown by execute.
     */
    public Response<File> downloadFile(Activity activity, String url, String destFileDir, String destFileName) throws Exception {
        if (NetworkUtils.isUsingVPN()) {
            ToastUtils.showLong(R.string.tip_vpn_can_not_access_please_close);
            return null;
        }
        return OkGo.<File>get(url).tag(activity).converter(new FileConvert(destFileDir, destFileName)).adapt().execute();
    }

    /**
     * 获取普通文本value只要字符串的url。
     *
     * @param callback
     */
    public void getJsonTextInfo(Activity activity, String url, StringCallback callback) {
        // Fetches an arbitrary full URL as plain text. There is no VPN check here, and the request
        // is tagged with the Activity.
        OkGo.<String>get(url)
                .tag(activity)
                .execute(callback);
    }

    /**
     * GET geojson for an area code. The op value is normally one of the GET_GEOJSON_TYPE_*
     * constants.
     */
    public void getGeoJson(String code, String op, StringCallback callback) {
        if (NetworkUtils.isUsingVPN()) {
            ToastUtils.showLong(R.string.tip_vpn_can_not_access_please_close);
            return;
        }
        OkGo.<String>get(mServerRoot + mServerRoute + "/xzqh/api/v1/geojson")
                .tag(this)
                .params("code", code)
                .params("op", op)
                .execute(callback);
    }

    /**
     * POST form login with username and password as plain form params.
     */
    public void loginByMobileForAppUser(String username, String password, StringCallback callback) {
        if (NetworkUtils.isUsingVPN()) {
            ToastUtils.showLong(R.string.tip_vpn_can_not_access_please_close);
            return;
        }
        OkGo.<String>post(mServerRoot + mServerRoute + "/user/api/v1/appUser/login")
                .tag(this)
                .params("username", username)
                .params("password", password)
                .execute(callback);
    }

    /**
     * The constant "tag" param "2" is also sent by several other requests in this class.
     */
    public void getTbConfigAndFields(String areaCode, StringCallback callback) {
        if (NetworkUtils.isUsingVPN()) {
            ToastUtils.showLong(R.string.tip_vpn_can_not_access_please_close);
            return;
        }
        OkGo.<String>get(mServerRoot + mServerRoute + "/disposition/api/v1/tbDispositionAndFields")
                .tag(this)
                .params("area_code", areaCode)
                .params("tag", "2")
                .execute(callback);
    }

    /**
     * POST form request carrying the user info JSON in the "userInfo" field.
     */
    public void createOrUpdateAppuserForApp(String userInfoJson, StringCallback callback) {
        if (NetworkUtils.isUsingVPN()) {
            ToastUtils.showLong(R.string.tip_vpn_can_not_access_please_close);
            return;
        }
        OkGo.<String>post(mServerRoot + mServerRoute + "/user/api/v1/appUser/createOrUpdate")
                .tag(this)
                .params("userInfo", userInfoJson)
                .execute(callback);
    }

    /**
     * POST form request that resets the password for the given mobile.
     */
    public void changeRegularAccountPassword(String mobile, String password, StringCallback callback) {
        if (NetworkUtils.isUsingVPN()) {
            ToastUtils.showLong(R.string.tip_vpn_can_not_access_please_close);
            return;
        }
        OkGo.<String>post(mServerRoot + mServerRoute + "/user/api/v1/appUser/regular_reset")
                .tag(this)
                .params("mobile", mobile)
                .params("password", password)
                .execute(callback);
    }

    /**
     * 获取任务列表。
     */
    public void getTaskList(String userId, StringCallback callback) {
        // The user id is sent under the param name "zxr".
        if (NetworkUtils.isUsingVPN()) {
            ToastUtils.showLong(R.string.tip_vpn_can_not_access_please_close);
            return;
        }
        OkGo.<String>get(mServerRoot + mServerRoute + "/task/api/v1/getTaskList")
                .tag(this)
                .params("zxr", userId)
                .execute(callback);
    }


    /**
     * Keyword and area code are wrapped in a SearchKeysBean whose middle field is null. The bean
     * is serialized and sent as the "keys" form param, not as a JSON body.
     */
    public void getPushCourtListByAreaCode(String areaCode, String keyWord, StringCallback callback) {
        if (NetworkUtils.isUsingVPN()) {
            ToastUtils.showLong(R.string.tip_vpn_can_not_access_please_close);
            return;
        }
        SearchPushParamBean.SearchKeysBean searchKeysBean = new SearchPushParamBean.SearchKeysBean(areaCode, null, keyWord);
        String jsonString = mGson.toJson(searchKeysBean);
        OkGo.<String>post(mServerRoot + mServerRoute + "/dataManage/api/v1/network_cd/network_cd_list")
                .tag(this)
                .params("keys", jsonString)
                .execute(callback);
    }

    /**
     * The bean takes a list of ids, but each call wraps exactly one id, so one call updates one
     * pushed record. The JSON goes as the request body through upJson.
     */
    public void sureToMatchAndUsePushCourt(String courtSendDataDetailId, String matchDcdwNames, String matchCdAddress, StringCallback callback) {
        if (NetworkUtils.isUsingVPN()) {
            ToastUtils.showLong(R.string.tip_vpn_can_not_access_please_close);
            return;
        }
        ArrayList<String> dataIdStringArrayList = new ArrayList<>();
        dataIdStringArrayList.add(courtSendDataDetailId);
        UploadMatchCourtJsonBean uploadMatchCourtJsonBean = new UploadMatchCourtJsonBean(dataIdStringArrayList, matchDcdwNames, matchCdAddress);
        String jsonString = mGson.toJson(uploadMatchCourtJsonBean);
        OkGo.<String>post(mServerRoot + mServerRoute + "/dataManage/api/v1/network_cd/use_network_cd")
                .tag(this)
                .upJson(jsonString)
                .execute(callback);
    }

    /**
     * Shares its endpoint with restoreThisPushCourtNotUse. This method sends state "1" with the
     * given reason, and the restore method sends "2" with a null reason.
     */
    public void ignoreThisPushCourtWithReason(String courtSendDataDetailId, String reason, StringCallback callback) {
        if (NetworkUtils.isUsingVPN()) {
            ToastUtils.showLong(R.string.tip_vpn_can_not_access_please_close);
            return;
        }
        ArrayList<String> dataIdStringArrayList = new ArrayList<>();
        dataIdStringArrayList.add(courtSendDataDetailId);
        UploadIgnoreOrRestoreCourtJsonBean.UpdatePushCourtInfoBean updatePushCourtInfoBean = new UploadIgnoreOrRestoreCourtJsonBean.UpdatePushCourtInfoBean("1", reason);
        UploadIgnoreOrRestoreCourtJsonBean uploadIgnoreOrRestoreCourtJsonBean = new UploadIgnoreOrRestoreCourtJsonBean(dataIdStringArrayList, updatePushCourtInfoBean);
        String jsonString = mGson.toJson(uploadIgnoreOrRestoreCourtJsonBean);
        OkGo.<String>post(mServerRoot + mServerRoute + "/dataManage/api/v1/network_cd/update_network_cd")
                .tag(this)
                .upJson(jsonString)
                .execute(callback);
    }

    public void restoreThisPushCourtNotUse(String courtSendDataDetailId, StringCallback callback) {
        if (NetworkUtils.isUsingVPN()) {
            ToastUtils.showLong(R.string.tip_vpn_can_not_access_please_close);
            return;
        }
        ArrayList<String> dataIdStringArrayList = new ArrayList<>();
        dataIdStringArrayList.add(courtSendDataDetailId);
        UploadIgnoreOrRestoreCourtJsonBean.UpdatePushCourtInfoBean updatePushCourtInfoBean = new UploadIgnoreOrRestoreCourtJsonBean.UpdatePushCourtInfoBean("2", null);
        UploadIgnoreOrRestoreCourtJsonBean uploadIgnoreOrRestoreCourtJsonBean = new UploadIgnoreOrRestoreCourtJsonBean(dataIdStringArrayList, updatePushCourtInfoBean);
        String jsonString = mGson.toJson(uploadIgnoreOrRestoreCourtJsonBean);
        OkGo.<String>post(mServerRoot + mServerRoute + "/dataManage/api/v1/network_cd/update_network_cd")
                .tag(this)
                .upJson(jsonString)
                .execute(callback);
    }

    /**
     * isDcdw picks the dcdw_appeal path when true and the tycd_appeal path otherwise. The bean
     * also carries the current user's real name and id plus the constant "false". getCurrentUser
     * must therefore return a user before this is called.
     */
    public void appealForCompanyOrCourt(boolean isDcdw, String dataId, String reason, StringCallback callback) {
        if (NetworkUtils.isUsingVPN()) {
            ToastUtils.showLong(R.string.tip_vpn_can_not_access_please_close);
            return;
        }
        ArrayList<String> dataIdStringArrayList = new ArrayList<>();
        dataIdStringArrayList.add(dataId);
        UserBean currentUserBean = FieldCollectionApplication.getCurrentUser();
        UploadAppealReasonForCompanyOrCourtBean uploadAppealReasonForCompanyOrCourtBean = new UploadAppealReasonForCompanyOrCourtBean(dataIdStringArrayList, currentUserBean.getRealname(), currentUserBean.getId(), reason, "false");

        String jsonString = mGson.toJson(uploadAppealReasonForCompanyOrCourtBean);
        OkGo.<String>post(isDcdw ? mServerRoot + mServerRoute + "/dataManage/api/v1/appeal/dcdw_appeal" : mServerRoot + mServerRoute + "/dataManage/api/v1/appeal/tycd_appeal")
                .tag(this)
                .upJson(jsonString)
                .execute(callback);
    }

    /**
     * 获取核验处理的和不通过的检查数据的详细信息。
     *
     * @param recordId 每个核验记录的id。
     * @param callback
     */
    public void getCourtCheckDetailInfo(String recordId, StringCallback callback) {
        // The record id is sent under the param name "dataId".
        if (NetworkUtils.isUsingVPN()) {
            ToastUtils.showLong(R.string.tip_vpn_can_not_access_please_close);
            return;
        }
        OkGo.<String>get(mServerRoot + mServerRoute + "/dataManage/api/v1/getCheckDataDetail")
                .tag(this)
                .params("dataId", recordId)
                .execute(callback);
    }

    /**
     * 场地回收站，关闭、恢复、直接删除。
     */
    public void cdTrash(List<String> idsList, String op, String zxTime, String zxReason, StringCallback callback) {
        if (NetworkUtils.isUsingVPN()) {
            ToastUtils.showLong(R.string.tip_vpn_can_not_access_please_close);
            return;
        }
        // Any op other than the three constants matches no case, so nothing is sent and the
        // callback never fires. Only "close" carries the close time and reason (zxTime, zxReason).
        switch (op) {
            case CHANGE_DCDW_CD_TRASH_OP_CLOSE:
                // The close case uses the four-argument constructor so the close time and reason
                // reach the server. Both branches then PATCH the same cdTrash endpoint. A null op
                // throws NullPointerException at the switch, because a Java switch on a String
                // does not accept null.
                DeleteOrRestoreCdBean closeBean =
                        new DeleteOrRestoreCdBean(idsList, op, zxTime, zxReason);
                String closeJson = mGson.toJson(closeBean);
                OkGo.<String>patch(mServerRoot + mServerRoute + "/dataManage/api/v1/cdTrash")
                        .tag(this)
                        .upJson(closeJson)
                        .execute(callback);
                break;
            case CHANGE_DCDW_CD_TRASH_OP_DELETE:
            case CHANGE_DCDW_CD_TRASH_OP_RESTORE:
                DeleteOrRestoreCdBean deleteOrRestoreCdBean =
                        new DeleteOrRestoreCdBean(idsList, op);
                String json = mGson.toJson(deleteOrRestoreCdBean);
                OkGo.<String>patch(mServerRoot + mServerRoute + "/dataManage/api/v1/cdTrash")
                        .tag(this)
                        .upJson(json)
                        .execute(callback);
                break;
        }

    }

    /**
     * 单位回收站，关闭、恢复、直接删除。
     */
    public void dcdwTrash(List<String> idsList, String op, String zxTime, String zxReason, StringCallback callback) {
        if (NetworkUtils.isUsingVPN()) {
            ToastUtils.showLong(R.string.tip_vpn_can_not_access_please_close);
            return;
        }

        // Same dispatch as cdTrash, but it targets the unit trash endpoint and passes a constant
        // true into both bean constructors. An unrecognized op sends nothing, and a null op throws
        // at the switch.
        switch (op) {
            case CHANGE_DCDW_CD_TRASH_OP_CLOSE:
                DeleteOrRestoreDcdwBean closeBean =
                        new DeleteOrRestoreDcdwBean(idsList, op, true, zxTime, zxReason);
                String closeJson = mGson.toJson(closeBean);
                OkGo.<String>patch(mServerRoot + mServerRoute + "/dataManage/api/v1/dcdw/dcdwEdit/dcdwTrash")
                        .tag(this)
                        .upJson(closeJson)
                        .execute(callback);
                break;
            case CHANGE_DCDW_CD_TRASH_OP_DELETE:
            case CHANGE_DCDW_CD_TRASH_OP_RESTORE:
                DeleteOrRestoreDcdwBean deleteOrRestoreDcdwBean =
                        new DeleteOrRestoreDcdwBean(idsList, op, true);
                String json = mGson.toJson(deleteOrRestoreDcdwBean);
                OkGo.<String>patch(mServerRoot + mServerRoute + "/dataManage/api/v1/dcdw/dcdwEdit/dcdwTrash")
                        .tag(this)
                        .upJson(json)
                        .execute(callback);
                break;
        }

    }

    /**
     * 根据关键字和区域代码搜索数据。
     *
     * @param keyWord   关键字
     * @param areaCode  代码
     * @param callback
     */
    public void searchSjpDataByKeyWord(String keyWord, String areaCode, StringCallback callback) {
        if (NetworkUtils.isUsingVPN()) {
            ToastUtils.showLong(R.string.tip_vpn_can_not_access_please_close);
            return;
        }
        // GET search with the keyword as "key" and the area code as "code".
        OkGo.<String>get(mServerRoot + mServerRoute + "/dataManage/api/v1/searchDc")
                .tag(this)
                .params("key", keyWord)
                .params("code", areaCode)
                .execute(callback);
    }

    /**
     * 从网络获取单位项目使用的列表。
     *
     * @param areaCode
     * @param lastUpdateTime 上次更新时间。
     * @param callback
     */
    public void getDcdwList(String areaCode, String lastUpdateTime, StringCallback callback) {
        if (NetworkUtils.isUsingVPN()) {
            ToastUtils.showLong(R.string.tip_vpn_can_not_access_please_close);
            return;
        }
        // POST form request. The last update time is sent under the param name "keys", not under a
        // time-related name.
        OkGo.<String>post(mServerRoot + mServerRoute + "/dataManage/api/v1/dcdw/dcdwEdit/dcdwList")
                .tag(this)
                .params("areaCode", areaCode)
                .params("keys", lastUpdateTime)
                .params("tag", "2")
                .execute(callback);
    }


    public void dcyStatisitc(String userId, StringCallback callback) {
        if (NetworkUtils.isUsingVPN()) {
            ToastUtils.showLong(R.string.tip_vpn_can_not_access_please_close);
            return;
        }
        // The user id is sent under the param name "dcy_id".
        OkGo.<String>get(mServerRoot + mServerRoute + "/user/api/v1/dcyStatisitc")
                .tag(this)
                .params("dcy_id", userId)
                .execute(callback);
    }

    public void recordLocation(String longitude, String latitude, StringCallback callback) {
        if (NetworkUtils.isUsingVPN()) {
            ToastUtils.showLong(R.string.tip_vpn_can_not_access_please_close);
            return;
        }
        // With no current user the method returns quietly, without sending a request or calling
        // the callback.
        UserBean currentUserBean = FieldCollectionApplication.getCurrentUser();
        if (currentUserBean == null) {
            return;
        }
        String cjrlx = currentUserBean.getCjrlx();

        // type becomes "2" only when cjrlx equals "2" exactly. A cjrlx of null, "1", "3" or any
        // other value yields "1".
        String type = "1";
        if (cjrlx != null && cjrlx.equals("2")) {
            type = "2";
        }
        // User fields come from the current UserBean. Longitude and latitude are forwarded as the
        // strings the caller passed in.
        OkGo.<String>post(mServerRoot + mServerRoute + "/user/api/v1/recordLocation")
                .tag(this)
                .params("dcy_id", currentUserBean.getId())
                .params("departmentID", currentUserBean.getDepartmentid())
                .params("user_name", currentUserBean.getRealname())
                .params("mobile", currentUserBean.getMobile())
                .params("longitude", longitude)
                .params("latitude", latitude)
                .params("type", type)
                .execute(callback);
    }

    /**
     * 获取登记的场地列表。
     *
     * @param keys     上次更新时间。
     * @param callback
     */
    public void getCdListDynamic(String keys, StringCallback callback) {
        if (NetworkUtils.isUsingVPN()) {
            ToastUtils.showLong(R.string.tip_vpn_can_not_access_please_close);
            return;
        }
        // POST form request. The last update time goes as "keys", together with the constant tag
        // "2".
        OkGo.<String>post(mServerRoot + mServerRoute + "/dataManage/api/v1/getCdListDynamic")
                .tag(this)
                .params("keys", keys)
                .params("tag", "2")
                .execute(callback);
    }

    /**
     * 获取地址信息，网络解析。
     */
    public void getAddressInfo(String code, double latitude, double longitude, StringCallback callback) {
        if (NetworkUtils.isUsingVPN()) {
            ToastUtils.showLong(R.string.tip_vpn_can_not_access_please_close);
            return;
        }

        //经纬度无效或归一化测试版本下，不传递经纬度
        //其他情况，都传递过去
        if (!MapboxSpatialUtils.isLatlngValid(latitude, longitude)
                || (FlavorBigVersionUtils.isNormalizationFlavor() && NormalSmallVersionUtils.isCurrentNormalTestVersion())) {
            // Both branches call the same getCode endpoint. They differ only in whether the
            // longitude and latitude params are attached.
            OkGo.<String>get(mServerRoot + mServerRoute + "/xzqh/api/v1/getCode")
                    .tag(this)
                    .params("code", code)
                    .execute(callback);
        } else {
            OkGo.<String>get(mServerRoot + mServerRoute + "/xzqh/api/v1/getCode")
                    .tag(this)
                    .params("code", code)
                    .params("longitude", longitude)
                    .params("latitude", latitude)
                    .execute(callback);
        }

    }

    public void getDcdwCheckDetail(String dataId, StringCallback callback) {
        if (NetworkUtils.isUsingVPN()) {
            ToastUtils.showLong(R.string.tip_vpn_can_not_access_please_close);
            return;
        }
        // Unit check detail; getCdCheckDetail is the site counterpart on the tycd path. Both send
        // the id as "data_id".
        OkGo.<String>get(mServerRoot + mServerRoute + "/dataManage/api/v1/dcdw/checkDetail")
                .tag(this)
                .params("data_id", dataId)
                .execute(callback);
    }

    public void getCdCheckDetail(String dataId, StringCallback callback) {
        if (NetworkUtils.isUsingVPN()) {
            ToastUtils.showLong(R.string.tip_vpn_can_not_access_please_close);
            return;
        }
        OkGo.<String>get(mServerRoot + mServerRoute + "/dataManage/api/v1/tycd/checkDetail")
                .tag(this)
                .params("data_id", dataId)
                .execute(callback);
    }

    /**
     * 获取问卷调查的列表。
     *
     * @param callback
     */
    public void getQuestionnaireInvestigationList(Context context, StringCallback callback) {
        if (NetworkUtils.isUsingVPN()) {
            ToastUtils.showLong(R.string.tip_vpn_can_not_access_please_close);
            return;
        }
        // The path is appended directly to root + route without an api/v1 prefix. The request is
        // tagged with the caller's Context instead of the helper, so it is grouped under that
        // Context's tag.
        OkGo.<String>get(mServerRoot + mServerRoute + "/get_QuestionnaireInvestigation_list")
                .tag(context)
                .execute(callback);
    }

    /**
     * 获取通告列表
     *
     * @param code
     * @param callback
     */
    public void getNoticeMessageList(String code, StringCallback callback) {
        if (NetworkUtils.isUsingVPN()) {
            ToastUtils.showLong(R.string.tip_vpn_can_not_access_please_close);
            return;
        }
        // GET notice list for an area code sent as "code".
        OkGo.<String>get(mServerRoot + mServerRoute + "/notice/api/v1/getYjsGbMessageList")
                .tag(this)
                .params("code", code)
                .execute(callback);
    }

    public void credit_qr_parse(String areaCode, String creditCodeFromQr, StringCallback callback) {
        if (NetworkUtils.isUsingVPN()) {
            ToastUtils.showLong(R.string.tip_vpn_can_not_access_please_close);
            return;
        }
        // Sets the form Content-Type header explicitly and sends the area code and the raw QR
        // content as form params.
        OkGo.<String>post(mServerRoot + mServerRoute + "/api/vi/credit_qr_parse")
                .tag(this)
                .headers("Content-Type", "application/x-www-form-urlencoded")
                .params("area_code", areaCode)
                .params("qr", creditCodeFromQr)
                .execute(callback);

    }

    /**
     * 下载新版本。
     *
     * @param upgradeUrl 升级的apk地址
     * @param fileCallback
     */
    public void downloadNewApp(String upgradeUrl, FileCallback fileCallback) {
        if (NetworkUtils.isUsingVPN()) {
            ToastUtils.showLong(R.string.tip_vpn_can_not_access_please_close);
            return;
        }
        // The FileCallback decides where the downloaded file is stored. The request is tagged with
        // the helper.
        OkGo.<File>get(upgradeUrl)
                .tag(this)
                .execute(fileCallback);
    }

    /**
     * 核验上报照片与视频。
     *
     * @param flag     id类型。
     * @param dataId   数据id。
     * @param fileList 照片集合。
     * @param callback
     */
    public void uploadPhotoAndVideos(String flag, String dataId, List<File> fileList, StringCallback callback) {
        if (NetworkUtils.isUsingVPN()) {
            ToastUtils.showLong(R.string.tip_vpn_can_not_access_please_close);
            return;
        }
        // flag and dataId are placed in the URL path rather than in params. The files are attached
        // under the single form field "files".
        String address = mServerRoot + mServerRoute + "/dataManage/api/v1/upload/" + flag + "/" + dataId;
        HttpParams httpParams = new HttpParams();
        httpParams.putFileParams("files", fileList);
        //创建表单请求体
        // 将HttpParams转换为RequestBody
        RequestBody requestBody = generateMultipartRequestBody(httpParams, false);

        // Unlike most requests in this class this one is not tagged, so cancelling by the helper's
        // tag does not reach it.
        OkGo.<String>post(address)
                .upRequestBody(requestBody)
                .execute(callback);
    }

    /**
     * 上传辅助上报文件或附件
     *
     * @param flag     类型标记。
     * @param dataId   数据id。
     * @param fileList 文件集合。
     * @param callback
     */
    public void uploadSupportFiles(String flag, String dataId, List<File> fileList, StringCallback callback) {
        if (NetworkUtils.isUsingVPN()) {
            ToastUtils.showLong(R.string.tip_vpn_can_not_access_please_close);
            return;
        }
        // Same request shape as uploadPhotoAndVideos, but it posts to the upload_zzcl path.
        String address = mServerRoot + mServerRoute + "/dataManage/api/v1/upload_zzcl/" + flag + "/" + dataId;
        HttpParams httpParams = new HttpParams();
        httpParams.putFileParams("files", fileList);
        //创建表单请求体
        // 将HttpParams转换为RequestBody
        RequestBody requestBody = generateMultipartRequestBody(httpParams, false);

        OkGo.<String>post(address)
                .upRequestBody(requestBody)
                .execute(callback);
    }

    /**
     * Turns OkGo HttpParams into an OkHttp body. With no files and isMultipart false it builds a
     * url-encoded FormBody, adding one field per value so multi-valued keys repeat. Otherwise it
     * builds a multipart/form-data body, text parts first and then file parts.
     */
    private RequestBody generateMultipartRequestBody(HttpParams params, boolean isMultipart) {
        if (params.fileParamsMap.isEmpty() && !isMultipart) {//表单提交
            FormBody.Builder bodyBuilder = new FormBody.Builder();
            for (String key : params.urlParamsMap.keySet()) {
                List<String> values = params.urlParamsMap.get(key);
                for (String value : values) {
                    bodyBuilder.add(key, value);
                }
            }
            return bodyBuilder.build();
        } else {//表单分块提交
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (!params.urlParamsMap.isEmpty()) {
                for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                    List<String> values = entry.getValue();
                    for (String value : values) {
                        multipartBuilder.addFormDataPart(entry.getKey(), value);
                    }
                }
            }
            //有文件的时候遍历进去
            for (Map.Entry<String, List<HttpParams.FileWrapper>> entry : params.fileParamsMap.entrySet()) {
                List<HttpParams.FileWrapper> fileValues = entry.getValue();
                for (HttpParams.FileWrapper fileWrapper : fileValues) {
                    // Each file part reuses the wrapper's content type. The file content is read
                    // when the body is written, not at this point.
                    RequestBody fileBody = RequestBody.create(fileWrapper.contentType, fileWrapper.file);
                    //文件名去掉扩展名后进行utf-8的urlencode编码，扩展名保持不变
                    try {
                        // Only the part before the last dot is URL-encoded, so the extension
                        // survives. Example: "a b.png" becomes "a+b.png". "x.y.txt" encodes "x.y"
                        // and keeps ".txt", since URLEncoder leaves dots alone. A name with no
                        // dot, such as "report", is encoded whole.
                        int dotIndex = fileWrapper.fileName.lastIndexOf(".");
                        String formatFileNameEncode = dotIndex < 0
                                ? URLEncoder.encode(fileWrapper.fileName, "utf-8")
                                : URLEncoder.encode(fileWrapper.fileName.substring(0, dotIndex), "utf-8") + fileWrapper.fileName.substring(dotIndex);
                        multipartBuilder.addFormDataPart(entry.getKey(), formatFileNameEncode, fileBody);
                    } catch (UnsupportedEncodingException e) {
                        // Java guarantees UTF-8 support, so this branch is not reached in
                        // practice. If it were, only the affected file part would be dropped.
                        e.printStackTrace();
                    }

                }
            }
            return multipartBuilder.build();
        }
    }


    /**
     * 创建更新单位信息
     *
     * @param callback
     */
    public void createOrUpdateDcdwInfo(DCDWBean dcdwBean, StringCallback callback) {
        if (NetworkUtils.isUsingVPN()) {
            ToastUtils.showLong(R.string.tip_vpn_can_not_access_please_close);
            return;
        }
        // The DCDWBean is wrapped with a null second argument. The JSON goes as the "json" form
        // field with tag "2", and is also written to logcat at error level first.
        UploadDcdwJsonBean uploadDcdwJsonBean = new UploadDcdwJsonBean(dcdwBean, null);
        String jsonBean = mGson.toJson(uploadDcdwJsonBean);
        Log.e("mainmain创建更新单位", jsonBean);
        OkGo.<String>post(mServerRoot + mServerRoute + "/dataManage/api/v1/dcdw/dcdwEdit/createOrUpdateDcdwInfo")
                .tag(this)
                .params("json", jsonBean)
                .params("tag", "2")
                .execute(callback);
    }

    /**
     * 删除预填写完成的单位记录。
     */
    public void deleteCompletePreFillDcdw单位(String recordId, StringCallback callback) {
        if (NetworkUtils.isUsingVPN()) {
            ToastUtils.showLong(R.string.tip_vpn_can_not_access_please_close);
            return;
        }
        // The delete and use methods for units and sites all send the same single-id bean. Delete
        // requests are POSTs and use requests are PATCHes, each to its own endpoint.
        ArrayList<String> idList = new ArrayList<>();
        idList.add(recordId);
        UploadUseOrDeleteCompletePreFillDataBean deleteBean = new UploadUseOrDeleteCompletePreFillDataBean(idList);
        String deleteJson = mGson.toJson(deleteBean);
        OkGo.<String>post(mServerRoot + mServerRoute + "/dataManage/api/v1/dcdw/dcdwEdit/dcdwDelete")
                .tag(this)
                .upJson(deleteJson)
                .execute(callback);
    }

    /**
     * 删除预填写完成的场地记录。
     */
    public void deleteCompletePreFillCd场地(String recordId, StringCallback callback) {
        if (NetworkUtils.isUsingVPN()) {
            ToastUtils.showLong(R.string.tip_vpn_can_not_access_please_close);
            return;
        }
        ArrayList<String> idList = new ArrayList<>();
        idList.add(recordId);
        UploadUseOrDeleteCompletePreFillDataBean deleteBean = new UploadUseOrDeleteCompletePreFillDataBean(idList);
        String deleteJson = mGson.toJson(deleteBean);
        // Site counterpart of the unit delete, posting to deleteCdDynamic.
        OkGo.<String>post(mServerRoot + mServerRoute + "/dataManage/api/v1/deleteCdDynamic")
                .tag(this)
                .upJson(deleteJson)
                .execute(callback);
    }

    /**
     * 将预填写的单位信息转入到正式单位库。
     * @param recordId
     * @param callback
     */
    public void usePreFillDcdwToFormal(String recordId, StringCallback callback) {
        if (NetworkUtils.isUsingVPN()) {
            ToastUtils.showLong(R.string.tip_vpn_can_not_access_please_close);
            return;
        }
        ArrayList<String> idList = new ArrayList<>();
        idList.add(recordId);
        UploadUseOrDeleteCompletePreFillDataBean useBean = new UploadUseOrDeleteCompletePreFillDataBean(idList);
        String useJson = mGson.toJson(useBean);
        // PATCH to dcdwUse, which moves the pre-filled unit into the formal unit set.
        OkGo.<String>patch(mServerRoot + mServerRoute + "/dataManage/api/v1/dcdw/dcdwEdit/dcdwUse")
                .tag(this)
                .upJson(useJson)
                .execute(callback);
    }

    /**
     * 将预填写的场地信息转入到正式库。
     * @param recordId
     * @param callback
     */
    public void usePreFillCourtToFormal(String recordId, StringCallback callback) {
        if (NetworkUtils.isUsingVPN()) {
            ToastUtils.showLong(R.string.tip_vpn_can_not_access_please_close);
            return;
        }
        ArrayList<String> idList = new ArrayList<>();
        idList.add(recordId);
        UploadUseOrDeleteCompletePreFillDataBean useBean = new UploadUseOrDeleteCompletePreFillDataBean(idList);
        String useJson = mGson.toJson(useBean);
        // PATCH to useCdDynamic, which moves the pre-filled site into the formal set.
        OkGo.<String>patch(mServerRoot + mServerRoute + "/dataManage/api/v1/useCdDynamic")
                .tag(this)
                .upJson(useJson)
                .execute(callback);
    }

    /**
     * 更新记录的核验状态
     * @param recordId
     * @param result
     * @param reason
     * @param callback
     */
    public void updateRecordHyStateToHasChecked(String recordId, String result, String reason,StringCallback callback) {
        if (NetworkUtils.isUsingVPN()) {
            ToastUtils.showLong(R.string.tip_vpn_can_not_access_please_close);
            return;
        }
        ArrayList<String> idList = new ArrayList<>();
        idList.add(recordId);
        // The bean carries the single-id list, the caller's result, a constant "2" and the reason.
        // The serialized JSON is logged before it is sent as the request body.
        UploadUpdateHyStateHasCheckedBean uploadUpdateHyStateHasCheckedBean =
                new UploadUpdateHyStateHasCheckedBean(idList, result,"2", reason);
        String json = mGson.toJson(uploadUpdateHyStateHasCheckedBean);

        Log.e("mainmain更新核验状态", json);
        OkGo.<String>post(mServerRoot + mServerRoute + "/dataManage/api/v1/updateHyState")
                .tag(this)
                .upJson(json)
                .execute(callback);
    }

    /**
     * 场地管理员不带token创建单位。
     * @param dcdwBean
     * @param callback
     */
    public void createNewDcdwNoTokenForCourtManager(DCDWBean dcdwBean, StringCallback callback) {
        if (NetworkUtils.isUsingVPN()) {
            ToastUtils.showLong(R.string.tip_vpn_can_not_access_please_close);
            return;
        }
        // Builds the same bean and form fields as createOrUpdateDcdwInfo but posts to the
        // createDcdwInfoNoToken endpoint, without the log line.
        UploadDcdwJsonBean uploadDcdwJsonBean = new UploadDcdwJsonBean(dcdwBean, null);
        String jsonBean = mGson.toJson(uploadDcdwJsonBean);
        OkGo.<String>post(mServerRoot + mServerRoute + "/dataManage/api/v1/dcdw/dcdwEdit/createDcdwInfoNoToken")
                .tag(this)
                .params("json", jsonBean)
                .params("tag", "2")
                .execute(callback);
    }

    /**
     * 创建或更新场地信息。
     *
     * @param jsonBean 场地信息的json字符串。
     * @param callback
     */
    public void createOrUpdateCdDynamic(String jsonBean, StringCallback callback) {
        if (NetworkUtils.isUsingVPN()) {
            ToastUtils.showLong(R.string.tip_vpn_can_not_access_please_close);
            return;
        }
        // The caller supplies the already serialized site JSON. It is logged and then sent as the
        // "json" form field with tag "2".
        Log.e("mainmain创更场地", jsonBean);
        OkGo.<String>post(mServerRoot + mServerRoute + "/dataManage/api/v1/createOrUpdateCdDynamic")
                .tag(this)
                .params("json", jsonBean)
                .params("tag", "2")
                .execute(callback);
    }

    /**
     * 获取单位或场地的详情。
     *
     * @param dataRecordId 数据记录id。
     * @param type         1 单位2 场地。
     * @param callback
     */
    public void getDcdwOrCdDetail(String dataRecordId, String type, StringCallback callback) {
        if (NetworkUtils.isUsingVPN()) {
            ToastUtils.showLong(R.string.tip_vpn_can_not_access_please_close);
            return;
        }
        // type is expected to be "1" for a unit or "2" for a site, which GET_COMPANY_TYPE_DETAIL
        // and GET_COURT_TYPE_DETAIL hold.
        OkGo.<String>get(mServerRoot + mServerRoute + "/dataManage/api/v1/getDcdwOrCdDetail")
                .tag(this)
                .params("data_id", dataRecordId)
                .params("tag", "2")
                .params("type", type)
                .execute(callback);
    }

    public void getCddmList(StringCallback callback) {

        if (NetworkUtils.isUsingVPN()) {
            ToastUtils.showLong(R.string.tip_vpn_can_not_access_please_close);
            return;
        }
        // POST with no params; the server response alone defines the list.
        OkGo.<String>post(mServerRoot + mServerRoute + "/disposition/api/v1/cddm/getCddmList")
                .tag(this)
                .execute(callback);

    }

    /**
     * 根据经纬度获取区域信息。
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @param callback
     */
    public void getXzqhByCoordinate(double latitude, double longitude, StringCallback callback) {
        if (NetworkUtils.isUsingVPN()) {
            ToastUtils.showLong(R.string.tip_vpn_can_not_access_please_close);
            return;
        }
        // Coordinates are passed as doubles and tag as an int. OkGo turns them into query strings,
        // so tag is sent as "2" like the string-valued tags elsewhere.
        OkGo.<String>get(mServerRoot + mServerRoute + "/xzqh/api/v1/getXzqhByCoordinate")
                .tag(this)
                .params("latitude", latitude)
                .params("longitude", longitude)
                .params("tag", 2)
                .execute(callback);
    }


    public void getNextAreaCodeAndNameByCode69(String areaId, StringCallback callback) {

        if (NetworkUtils.isUsingVPN()) {
            ToastUtils.showLong(R.string.tip_vpn_can_not_access_please_close);
            return;
        }
        // Sends the given area id as "id" to getPcqListById.
        OkGo.<String>get(mServerRoot + mServerRoute + "/xzqh/api/v1/getPcqListById")
                .tag(this)
                .params("id", areaId)
                .execute(callback);
    }

    public void getAllChinaCodeAndName(StringCallback callback) {
        if (NetworkUtils.isUsingVPN()) {
            ToastUtils.showLong(R.string.tip_vpn_can_not_access_please_close);
            return;
        }
        // GET with no params.
        OkGo.<String>get(mServerRoot + mServerRoute + "/user/api/v1/getCodeAndName")
                .tag(this)
                .execute(callback);
    }

    /**
     * 返回用户统计信息的url。
     *
     * @return
     */
    public String getDcyStatisticsUrl() {
        // Builds a page URL instead of sending a request, so there is no VPN check. It reads the
        // root straight from FlavorBigVersionUtils and appends no route, unlike the request
        // methods. The current user must exist, and the mobile and token are concatenated into the
        // query string as-is.
        UserBean currentUserBean = FieldCollectionApplication.getCurrentUser();
        return FlavorBigVersionUtils.getNetServerRoot() + "/dcyStatistics/index.html?" +
                "mobile=" + currentUserBean.getMobile() +
                "&token=" + currentUserBean.getToken();
    }
}
