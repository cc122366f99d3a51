/*
 * Uploads a record's evidence files in two steps through OkGo. Each server reply becomes a list of
 * UploadFileInfoBean, stamped with the current user's id and department. step1UploadPhotoAndVideos
 * sends every file it is given. step2UploadSupportFile sends only paths on emulated storage and
 * builds beans locally for the other paths. Both steps share one lazily created ProgressDialog
 * tied to the Activity. Failures close the dialog, but success leaves it showing, so the caller
 * closes it with dismissProgressbar. Each step reports its result or error through the listener
 * passed to it.
 */
package mdc.gxsn.com.sortfielddatacollection.app.utils;

import android.app.Activity;
import android.app.ProgressDialog;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.FieldCollectionApplication;
import mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.UploadFileInfoBean;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.OkGoHelper;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNode;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNodeUtils;

/**
 * <p>
 *     上传法庭所有相关文件的辅助类
 * </p>
 */
public class UploadCourtAllFileInfoHelper {

    /**
     * Owns the dialog; if it is finishing, no dialog is created or shown.
     */
    private Activity mActivity;
    /**
     * Stays null until the first createOrShowProgressbar call, then is reused for every later
     * message.
     */
    private ProgressDialog mProgressDialog;

    public UploadCourtAllFileInfoHelper(Activity activity) {
        mActivity = activity;
    }

    /**
     * Shows the shared dialog with msg, creating it on first use; a second call only swaps the
     * message, so step2 can follow step1 on the same dialog.
     */
    private void createOrShowProgressbar(String msg) {
        if (mActivity.isFinishing()) return;
        // The null check and creation sit inside the posted block, so the dialog is always built
        // and updated on the UI thread, whatever thread calls this method.
        mActivity.runOnUiThread(()->{
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(mActivity);
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setMessage(msg);
                mProgressDialog.show();
            } else {
                mProgressDialog.setMessage(msg);
                mProgressDialog.show();
            }
        });
    }

    /**
     * Unlike createOrShowProgressbar, this runs on the calling thread. It does nothing if no
     * dialog exists yet or the dialog is already hidden.
     */
    public void dismissProgressbar() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Uploads the whole list in one request. On a reply with code 1, it passes the server's beans
     * to listener.onSuccess; any other outcome goes to onFailed.
     */
    public void step1UploadPhotoAndVideos(String url,
                                          String bizId,
                                          List<File> list,
                                          OnUploadPhotosAndVideosListener listener) {
        // Empty input needs no request and no dialog; the listener gets null here, not an empty
        // list.
        if (list.isEmpty()) {
            listener.onSuccess(null);
            return;
        }
        createOrShowProgressbar("上传文件中...");
        OkGoHelper.getInstance().uploadPhotoAndVideos(url, bizId, list,
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            ResultNode node =
                                    ResultNodeUtils.getListDataFromJson(response.body(), UploadFileInfoBean.class);
                            // Code 1 is the only reply treated as success; a null node means the
                            // body could not be parsed.
                            if (node != null && node.getCode() == 1) {
                                // Unchecked cast of the parsed data. A wrong type, or a null list
                                // reaching the loop, throws into the catch below.
                                List<UploadFileInfoBean> result = (List<UploadFileInfoBean>) node.getData();
                                String userId = FieldCollectionApplication.getCurrentUser().getId();
                                String deptId = FieldCollectionApplication.getCurrentUser().getDepartmentid();
                                for (UploadFileInfoBean bean : result) {
                                    // Photos and videos get wjlxid "2"; support files in step2 get
                                    // "3".
                                    bean.setWjlxid("2");
                                    bean.setWjtjr(userId);
                                    bean.setCreated_user(userId);
                                    bean.setUpdated_user(userId);
                                    bean.setCjrdwid(deptId);
                                }
                                // The dialog is left showing on success.
                                listener.onSuccess(result);
                            } else {
                                // The fixed text is used only when nothing could be parsed;
                                // otherwise the server's own msg is appended.
                                String msg = "上传文件失败，请联系管理员处理";
                                if (node != null) {
                                    msg = "上传文件失败——" + node.getMsg();
                                }
                                listener.onFailed(msg);
                                dismissProgressbar();
                            }
                        } catch (Exception e) {
                            listener.onFailed("上传文件失败:" + e.getMessage());
                            dismissProgressbar();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // onError covers transport and HTTP failures; the user gets a fixed
                        // network message and the dialog closes.
                        listener.onFailed("上传文件失败，网络异常，请稍后再试");
                        dismissProgressbar();
                    }
                });
    }

    /**
     * Splits pathList into local files to upload and paths that are kept as they are. Beans for
     * the kept paths come first in the result, followed by the server's beans for the uploads.
     */
    public void step2UploadSupportFile(String url, String bizId,
                                       List<String> pathList,
                                       OnUploadSupportFilesListener listener) {
        // As in step1, empty input gives onSuccess(null) without a request.
        if (pathList.isEmpty()) {
            listener.onSuccess(null);
            return;
        }
        List<File> localFileList = new ArrayList<>();
        List<String> supportFileList = new ArrayList<>();
        for (String path : pathList) {
            // A path is treated as local only when it contains both "storage" and "emulated",
            // ignoring case. For example, "/storage/emulated/0/a.pdf" is uploaded, while
            // "files/b.pdf" is kept as a path.
            if (path.toLowerCase().contains("storage") && path.toLowerCase().contains("emulated")) {
                File file = new File(path);
                localFileList.add(file);
            } else {
                supportFileList.add(path);
            }
        }
        // With nothing local, supportFileList equals pathList, so beans are built for every path
        // and returned at once, with no dialog or network call.
        if (localFileList.isEmpty()) {
            List<UploadFileInfoBean> list = new ArrayList<>();
            String userId = FieldCollectionApplication.getCurrentUser().getId();
            String deptId = FieldCollectionApplication.getCurrentUser().getDepartmentid();
            for (String path : pathList) {
                UploadFileInfoBean bean = new UploadFileInfoBean();
                bean.setWjlxid("3");
                bean.setWjtjr(userId);
                bean.setCreated_user(userId);
                bean.setUpdated_user(userId);
                bean.setCjrdwid(deptId);
                // The name is the text after the last "/", for example "a/b/c.jpg" gives "c.jpg".
                // A path with no "/" gets "UnknownFileName", even if it is a bare file name.
                String fileName = "UnknownFileName";
                if (path.contains("/")) {
                    fileName = path.substring(path.lastIndexOf("/") + 1);
                }
                bean.setYswjmc(fileName);
                bean.setWjmc(fileName);
                // The kept path itself becomes wjlj; no file behind it is read.
                bean.setWjlj(path);
                list.add(bean);
            }
            listener.onSuccess(list);
            return;
        }
        // The dialog appears only when at least one local file must be sent.
        createOrShowProgressbar("上传佐证材料中...");
        OkGoHelper.getInstance().uploadSupportFiles(url, bizId,
                localFileList, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            ResultNode node =
                                    ResultNodeUtils.getListDataFromJson(response.body(), UploadFileInfoBean.class);
                            if (node != null && node.getCode() == 1) {
                                List<UploadFileInfoBean> result = (List<UploadFileInfoBean>) node.getData();
                                String userId = FieldCollectionApplication.getCurrentUser().getId();
                                String deptId = FieldCollectionApplication.getCurrentUser().getDepartmentid();
                                for (UploadFileInfoBean bean : result) {
                                    bean.setWjlxid("3");
                                    bean.setWjtjr(userId);
                                    bean.setCreated_user(userId);
                                    bean.setUpdated_user(userId);
                                    bean.setCjrdwid(deptId);
                                }
                                // Kept paths are added first, and then addAll appends the uploaded
                                // results, so callers see that order.
                                List<UploadFileInfoBean> resultToUse = new ArrayList<>();
                                for (String path : supportFileList) {
                                    UploadFileInfoBean bean = new UploadFileInfoBean();
                                    bean.setWjlxid("3");
                                    bean.setWjtjr(userId);
                                    bean.setCreated_user(userId);
                                    bean.setUpdated_user(userId);
                                    bean.setCjrdwid(deptId);
                                    String fileName = "UnknownFileName";
                                    if (path.contains("/")) {
                                        fileName = path.substring(path.lastIndexOf("/") + 1);
                                    }
                                    bean.setYswjmc(fileName);
                                    bean.setWjmc(fileName);
                                    bean.setWjlj(path);
                                    resultToUse.add(bean);
                                }
                                resultToUse.addAll(result);
                                listener.onSuccess(resultToUse);
                            } else {
                                String msg = "上传佐证材料失败，请联系管理员处理";
                                if (node != null) {
                                    msg = "上传佐证材料失败——" + node.getMsg();
                                }
                                listener.onFailed(msg);
                                dismissProgressbar();
                            }
                        } catch (Exception e) {
                            listener.onFailed("上传佐证材料失败:" + e.getMessage());
                            dismissProgressbar();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        listener.onFailed("上传佐证材料失败，网络异常，请稍后再试");
                        dismissProgressbar();
                    }
                });
    }

    /**
     * onSuccess may receive null when the input list was empty.
     */
    public interface OnUploadPhotosAndVideosListener {
        void onSuccess(List<UploadFileInfoBean> result);
        void onFailed(String reason);
    }

    /**
     * Same contract as the photo listener, including null on empty input.
     */
    public interface OnUploadSupportFilesListener {
        void onSuccess(List<UploadFileInfoBean> result);
        void onFailed(String reason);
    }
}
