/*
 * Checks a JSON description of the latest app build, fetched from a server, against the installed
 * version code. When the server build is newer, it offers to download and install the APK.
 * checkNewVersion requests the JSON through OkGoHelper, parses it into AppUpdateVersionBean and
 * reports the outcome to an optional callback. showUpdateDialog then lets the user upgrade,
 * postpone or visit the official site. Upgrading records the target file in mDownloadFile, and
 * downloadApp streams it while a horizontal progress dialog tracks the percentage, then hands the
 * file to the package installer. All dialogs and intents use the Activity given to the
 * constructor.
 */
package mdc.gxsn.com.sortfielddatacollection.app.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.app.bean.appbean.AppUpdateVersionBean;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.OkGoHelper;

public class MyCheckNewVersionHelper {
    private static final String TAG = "MyCheckNewVersionHelper";
    private Activity mActivity;
    private String mUpdateVersionJsonUrl;
    private String mAppName;
    private String mDonwloadFileDir;
    /**
     * Target APK of the current download; the upgrade button sets it before downloadApp runs, so
     * that onError can delete a partial file.
     */
    private File mDownloadFile;
    private Gson mGson = new Gson();
    //应用官方下载地址
    private String mAppDownloadOfficialWebUrl;

    //下载更新APK进度框
    private ProgressDialog mDownloadProgressDialog;

    /**
     * @param activity         上下文对象
     * @param downloadFileDir  下载apk的目录
     * @param updateJsonUrl    更新app的服务器json地址
     * @param appDownloadWebUrl 应用官方下载地址
     */
    public MyCheckNewVersionHelper(Activity activity, String downloadFileDir, String updateJsonUrl, String appDownloadWebUrl)
    {
        mActivity = activity;
        mDonwloadFileDir = downloadFileDir;
        mAppDownloadOfficialWebUrl = appDownloadWebUrl;
        mUpdateVersionJsonUrl = updateJsonUrl;
        // The resolved app name becomes the prefix of the downloaded APK file name.
        mAppName = getAppName(activity);
    }


    /**
     * Leaves the official web URL null, so the update dialog never offers the official-site
     * button.
     */
    public MyCheckNewVersionHelper(Activity activity, String downloadFileDir, String updateJsonUrl)
    {
        mActivity = activity;
        mDonwloadFileDir = downloadFileDir;
        mUpdateVersionJsonUrl = updateJsonUrl;
        mAppName = getAppName(activity);
    }


    /**
     * At most one method fires per check; a JSON parse error fires neither.
     */
    public interface OnCheckVersionResultCallback {
        /**
         * 获取最新版json数据成功
         */
        void onCheckVersionSuccess();

        /**
         * 获取最新版json失败，提示工具类已提示，外部接着实现该方法在这里可以相关操作：显示默认界面，弹出登录界面
         */
        void onCheckVersionFailed();
    }


    public void checkNewVersion(OnCheckVersionResultCallback onCheckVersionResultCallback)
    {
        // When offline, the check fails at once, with no request and no toast.
        if (!NetworkUtils.isConnected()) {
            if (onCheckVersionResultCallback != null) {
                onCheckVersionResultCallback.onCheckVersionFailed();
            }
            return;
        }
        OkGoHelper.getInstance().getJsonTextInfo(mActivity, mUpdateVersionJsonUrl, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                if (!TextUtils.isEmpty(result))
                {
                    // Only a body that looks like a JSON object is parsed; any other text, such as
                    // an HTML error page, is reported as a failure.
                    if (result.trim().startsWith("{"))
                    {
                        AppUpdateVersionBean updateVersionBean;
                        try {
                            updateVersionBean = mGson.fromJson(result, AppUpdateVersionBean.class);
                        } catch (Exception e) {
                            Log.e(TAG, "检查版本更新失败：" + e.getMessage() + "___json内容：\n" + result);
                            // A parse error is only logged; no toast is shown and the callback is
                            // not invoked.
                            return;
                        }
                        int serverVersion = updateVersionBean.getVersionCode();
                        int appVersion = AppUtils.getAppVersionCode();
                        // The comparison uses integer version codes, not version names: server 12
                        // against installed 11 shows the dialog, while 11 against 11 only toasts
                        // that the app is current.
                        if (serverVersion > appVersion)
                        {
                            showUpdateDialog(updateVersionBean);
                        }else
                        {
                            ToastUtils.showShort("当前为最新版本");
                        }

                        // Success means the check completed, whether or not an update dialog was
                        // shown.
                        if (onCheckVersionResultCallback != null) {
                            onCheckVersionResultCallback.onCheckVersionSuccess();
                        }
                    }else
                    {
                        ToastUtils.showShort("检查版本更新失败，获取更新信息异常");
                        if (onCheckVersionResultCallback != null) {
                            onCheckVersionResultCallback.onCheckVersionFailed();
                        }
                    }

                }else
                {
                    ToastUtils.showShort("检查版本更新失败，获取更新信息为null");
                    if (onCheckVersionResultCallback != null) {
                        onCheckVersionResultCallback.onCheckVersionFailed();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort("检查版本更新失败");
                if (onCheckVersionResultCallback != null) {
                    onCheckVersionResultCallback.onCheckVersionFailed();
                }
            }
        });
    }

    public void checkNewVersion()
    {
        checkNewVersion(null);
    }

    /**
     * Builds a non-cancelable dialog whose message is the version name followed by the release
     * notes joined with line breaks. A mandatory upgrade drops the postpone button, so the only
     * ways out are upgrading or, when it is configured, the official site.
     */
    private void showUpdateDialog(AppUpdateVersionBean updateVersionBean)
    {
        boolean isMustUpgrade = updateVersionBean.isMustUpgrade();
        String verName = updateVersionBean.getVersionName();
        final String downloadUrl = updateVersionBean.getDownloadURL();
        //构造提示更新信息
        List<String> versionChangeInfoList = updateVersionBean.getReleaseNoteAppNewList();
        String changeInfo = StringAndListUtils.stringList2StringsBy换行符(versionChangeInfoList);
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setCancelable(false);
        builder.setTitle("检测app更新");
        builder.setMessage("检测到有最新版本v" + verName + "\n\n" + changeInfo);
        builder.setPositiveButton("立刻升级", (dialog, which) ->
        {
            String donwloadFileDir = mDonwloadFileDir;
            // For an app named Foo and version name 1.2.0, the file becomes Foov1.2.0.apk inside
            // the configured directory.
            String downloadFileName = mAppName + "v" + verName + ".apk";
            mDownloadFile = new File(donwloadFileDir, downloadFileName);
            // Creates missing directories so that the download can write the file.
            if (!mDownloadFile.getParentFile().exists()) {
                mDownloadFile.getParentFile().mkdirs();
            }
            downloadApp(downloadUrl, donwloadFileDir, downloadFileName);
            dialog.dismiss();
        });

        //如果是非强制更新，则添加下次再说
        if (!isMustUpgrade) {
            builder.setNegativeButton("下次再说", (dialog, which) ->
            {
                dialog.dismiss();
            });
        }

        //如果存在官网地址，则显示"官网下载"，点击后跳转至官网并在2秒后退出应用
        if (!TextUtils.isEmpty(mAppDownloadOfficialWebUrl) && mAppDownloadOfficialWebUrl.startsWith("http"))
        {
            // Shown only when the official URL is set and begins with http; the app exits 2000 ms
            // after the browser is launched.
            builder.setNeutralButton("官网下载", (dialog, which) ->
            {
                openBrowser(mAppDownloadOfficialWebUrl);
                ThreadUtils.runOnUiThreadDelayed(() -> AppUtils.exitApp(), 2000);
            });
        }

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    //打开浏览器
    private void openBrowser(String url)
    {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        mActivity.startActivity(intent);
    }

    /**
     * 安装APK
     *
     * @param file
     */
    private void installAPK(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // 由于没有在Activity环境下启动Activity,设置下面的标签
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FileProviderUtil fills in the data URI and APK MIME type for the file before the
        // installer activity starts.
        FileProviderUtil.setIntentDataAndType(mActivity, intent,
                "application/vnd.android.package-archive", file, true);
        mActivity.startActivity(intent);
    }

    /**
     * FileCallback saves the response as downloadDir/downloadFileName. OkGo calls onStart, then
     * downloadProgress repeatedly, then onSuccess or onError, and finally onFinish.
     */
    private void downloadApp(String downloadUrl, String downloadDir, String downloadFileName) {
        OkGoHelper.getInstance().downloadFile(mActivity, downloadUrl, new FileCallback(downloadDir, downloadFileName) {
            @Override
            public void onSuccess(Response<File> response) {
                File result = response.body();
                installAPK(result);
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                // Removes a partially written file so that a retry starts clean.
                if (mDownloadFile.exists()) {
                    mDownloadFile.delete();
                }
                ToastUtils.showShort("apk下载失败，请稍后再试");
            }

            @Override
            public void onStart(Request<File, ? extends Request> request) {
                super.onStart(request);
                // The same dialog is reused across downloads and reset to zero each time.
                createOrShowProgressbar();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDownloadProgressbar();
            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                // Progress is applied on the UI thread because the dialog is a view.
                mActivity.runOnUiThread(() ->
                {
                    float fraction = progress.fraction;
                    // The cast truncates: a fraction of 0.456 gives 45, and 1.0 gives 100, which
                    // matches the dialog maximum set in createOrShowProgressbar.
                    int percent = (int) (fraction * 100);
                    mDownloadProgressDialog.setProgress(percent);
                });
            }
        });
    }


    /**
     * 创建带进度条的对话框
     */
    private void createOrShowProgressbar() {
        // The first call builds a non-cancelable horizontal dialog with a range of 0–100; later
        // calls only reset its progress and message and show it again.
        if (mDownloadProgressDialog == null) {
            mDownloadProgressDialog = new ProgressDialog(mActivity);
            mDownloadProgressDialog.setCanceledOnTouchOutside(false);
            mDownloadProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mDownloadProgressDialog.setMessage("文件下载中，请稍候");
            mDownloadProgressDialog.setCancelable(false);
            mDownloadProgressDialog.setMax(100);
            mDownloadProgressDialog.setProgress(0);
            mDownloadProgressDialog.show();
        } else {
            mDownloadProgressDialog.setProgress(0);
            mDownloadProgressDialog.setMessage("文件下载中，请稍候");
            mDownloadProgressDialog.show();
        }
    }

    //关闭下载更新apk的进度框
    private void dismissDownloadProgressbar() {
        // The guard lets onFinish run even when the dialog was never created or is already
        // dismissed.
        if (mDownloadProgressDialog != null && mDownloadProgressDialog.isShowing()) {
            mDownloadProgressDialog.dismiss();
        }
    }


    /**
     * 获取app名称
     *
     * @return
     */
    private String getAppName(Activity activity) {
        // Reads the label resource id from the package's ApplicationInfo. If the label is not a
        // string resource, or the lookup throws, the fixed default name is returned instead.
        PackageInfo packageInfo = null;
        try {
            packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            int appLabelRes = packageInfo.applicationInfo.labelRes;
            return activity.getResources().getString(appLabelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "我的应用";
    }
}
