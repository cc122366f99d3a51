/*
 * Lets the user attach supporting material, either up to three gallery images or one PDF, and
 * lists it as path strings in a RecyclerView. Picked files are copied by name into
 * FieldCollectionConstant.SavePath.SD_SUPPORT_FILE_DIR. Tapping an entry looks for that name there
 * and opens images in the previewer and anything else through FileOpenHelper; if the file is
 * missing, it offers to download the stored path from the server. Every add or remove reads the
 * adapter's list, changes it, passes it back to replaceData, sets mIsFileChanged and recomputes
 * the placeholder. onViewCreated must run before the public methods, since they use the adapter it
 * creates.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.bratanix.imagevideopreview.acitivty.ImageVideoPreviewActivity;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.permissionx.guolindev.PermissionX;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.FilePickerConst;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.adapter.SelectFileInfoAdapter;
import mdc.gxsn.com.sortfielddatacollection.app.constant.FieldCollectionConstant;
import mdc.gxsn.com.sortfielddatacollection.app.constant.PictureSelectorGlideEngine;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.OkGoHelper;
import mdc.gxsn.com.sortfielddatacollection.app.ui.pop.SelectOptionPop;
import mdc.gxsn.com.sortfielddatacollection.app.utils.DialogUtils;
import mdc.gxsn.com.sortfielddatacollection.app.utils.FileOpenHelper;
import mdc.gxsn.com.sortfielddatacollection.app.version.FlavorBigVersionUtils;

public class SelectSupportFileFragment extends BaseFragment {
    @BindView(R.id.tv_show_zzcl_description)
    TextView mTvShowZzclDescription;
    @BindView(R.id.tv_default_no_data_placeholder)
    TextView mTvDefaultNoDataPlaceholder;
    @BindView(R.id.rv_select_support_file_list_view)
    RecyclerView mRvSelectSupportFileListView;
    @BindView(R.id.iv_click_to_select_file)
    ImageView mIvClickToSelectFile;
    /**
     * Built on the first tap of the add icon and reused on every later tap.
     */
    private SelectOptionPop mSelectPictureOrCadFilePickerOptionPop;
    private SelectFileInfoAdapter mSelectFileInfoAdapter;
    private ProgressDialog mProgressDialog;
    Unbinder unbinder;
    /**
     * Set to true by every add or remove and never reset here, so it reports any edit since this
     * fragment was created; setDescriptionAndFileList leaves it unchanged.
     */
    private boolean mIsFileChanged = false;
    private boolean mIsCanEdit;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_support_file, container, false);
        // Fills the four @BindView fields from the inflated layout; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initRv creates mSelectFileInfoAdapter, so the public methods below throw
        // NullPointerException if the host calls them before this point.
        initRv();
        setListener();
    }

    /**
     * @return 当前的地址
     */
    public List<String> getCurrentLocalAndWebPathList() {
        // Holds absolute local paths for files picked here plus whatever strings
        // setDescriptionAndFileList supplied; the item click treats an entry as a server path when
        // no local copy exists.
        return mSelectFileInfoAdapter.getData();
    }

    public boolean isFileChanged() {
        return mIsFileChanged;
    }

    /**
     * Hiding the add icon is what stops new picks, because the permission request and picker are
     * wired only to that icon.
     */
    public void setCanEdit(boolean isCanEdit) {
        mIsCanEdit = isCanEdit;
        mSelectFileInfoAdapter.setCanEditAndRefreshUi(mIsCanEdit);
        mIvClickToSelectFile.setVisibility(mIsCanEdit ? View.VISIBLE : View.GONE);
    }

    public void setDescriptionAndFileList(String description, List<String> fileList) {
        mTvShowZzclDescription.setText(description);
        mSelectFileInfoAdapter.replaceData(fileList);
        // The placeholder shows only when the adapter ends up empty; for example, an empty
        // fileList makes it VISIBLE.
        mTvDefaultNoDataPlaceholder.setVisibility(mSelectFileInfoAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void setListener() {
        // The option pop opens only when READ_EXTERNAL_STORAGE is granted; a denial shows a short
        // toast instead.
        mIvClickToSelectFile.setOnClickListener(v ->
                PermissionX.init(this)
                    .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .request((allGranted, grantedList, deniedList) -> {
                        if (allGranted) {
                            initOrShowSelectPictureOrPdfFilePop();
                        } else {
                            ToastUtils.showShort("暂无权限");
                        }
                    })
        );
    }

    /**
     * 选择照片或者pdf文件作为支撑材料
     */
    private void initOrShowSelectPictureOrPdfFilePop() {
        // Lazily created so the listener and labels are built once.
        if (mSelectPictureOrCadFilePickerOptionPop == null) {
            mSelectPictureOrCadFilePickerOptionPop = new SelectOptionPop(getActivity(),
                    new String[]{"选择图片", "选择pdf文件"},
                    new SelectOptionPop.OnSelectOptionListener() {
                        @Override
                        public void onItemClick(int position, String itemString) {
                            // Positions match the two labels above. Position 0 opens a
                            // multi-select image gallery capped at 3 with the camera shown.
                            // Position 1 opens a document picker limited to one .pdf, whose result
                            // arrives in onActivityResult. Any other position does nothing.
                            if (position == 0) {
                                // 选择照片
                                PictureSelector.create(SelectSupportFileFragment.this)
                                    .openGallery(SelectMimeType.ofImage())
                                    .setImageEngine(PictureSelectorGlideEngine.createGlideEngine())
                                    .setSelectionMode(SelectModeConfig.MULTIPLE)
                                    .isDisplayCamera(true)
                                    .setMaxSelectNum(3)
                                    .isPageStrategy(true, true)
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(ArrayList<LocalMedia> result) {
                                            // An empty result leaves both the list and
                                            // mIsFileChanged untouched.
                                            if (result.isEmpty()) return;

                                            List<String> currentList = mSelectFileInfoAdapter.getData();
                                            List<String> finalTempAddList = new ArrayList<>();
                                            for (int i = 0; i < result.size(); i++) {
                                                // content:// 地址转换为文件路径
                                                String androidAvailablePath = result.get(i).getAvailablePath();
                                                if (PictureMimeType.isContent(androidAvailablePath)) {
                                                    File file = UriUtils.uri2File(Uri.parse(androidAvailablePath));
                                                    // 无法转换为文件的地址跳过，不加入列表
                                                    if (file == null) {
                                                        ToastUtils.showShort("选择文件异常，获取路径失败");
                                                        continue;
                                                    }
                                                    androidAvailablePath = file.getAbsolutePath();
                                                }

                                                // Paths already in the list are skipped, so picking
                                                // the same image again neither adds a second row nor
                                                // copies it again.
                                                if (!currentList.contains(androidAvailablePath)) {
                                                    finalTempAddList.add(androidAvailablePath);

                                                    // 复制到存放此类文件的地址
                                                    File oldFile = new File(androidAvailablePath);
                                                    // The copy keeps the original name, which is how the
                                                    // item click finds it; a pick named IMG_1.jpg is
                                                    // later opened from SD_SUPPORT_FILE_DIR +
                                                    // "IMG_1.jpg".
                                                    File newFile = new File(FieldCollectionConstant.SavePath.SD_SUPPORT_FILE_DIR + oldFile.getName());
                                                    FileUtils.copy(oldFile, newFile);
                                                }
                                            }
                                            // New paths go after the existing ones, in the order
                                            // the picker returned them.
                                            currentList.addAll(finalTempAddList);

                                            // 刷新数据
                                            mSelectFileInfoAdapter.replaceData(currentList);
                                            mIsFileChanged = true;

                                            mTvDefaultNoDataPlaceholder.setVisibility(mSelectFileInfoAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                                        }

                                        @Override
                                        public void onCancel() {
                                            // No operation
                                        }
                                    });
                            } else if (position == 1) {
                                // 选择pdf文件
                                FilePickerBuilder.getInstance()
                                    .setMaxCount(1)
                                    .showFolderView(false)
                                    .addFileSupport("PDF", new String[]{"pdf"})
                                    .addFileSupport("pdf", new String[]{"pdf"})
                                    .enableDocSupport(false)
                                    .setActivityTheme(R.style.MyFilePickerTheme)
                                    .pickFile(SelectSupportFileFragment.this);
                            }
                        }

                        @Override
                        public void onPopDismiss() {
                            // do nothing
                        }
                    });
        }
        // Centered on the fragment's root view each time the icon is tapped.
        mSelectPictureOrCadFilePickerOptionPop.showPopInViewCenter(getView());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 选择pdf文件
        if (requestCode == FilePickerConst.REQUEST_CODE_DOC && resultCode == Activity.RESULT_OK && data != null) {
            // Only an OK result from the document picker with data reaches this point; the
            // selection comes back as a list of Uris.
            ArrayList<Uri> docPaths = data.getParcelableArrayListExtra(FilePickerConst.KEY_SELECTED_DOCS);
            if (docPaths == null) {
                ToastUtils.showShort("获取文件为空异常");
                return;
            }

            List<File> files = new ArrayList<>();
            for (Uri uri : docPaths) {
                // uri2File may return null; the null is kept in the list and checked below.
                files.add(UriUtils.uri2File(uri));
            }

            // Only emptiness is checked here; a list that holds just a null passes and is caught
            // by the existence check.
            if (files.isEmpty()) {
                ToastUtils.showShort("选择文件异常，获取路径失败");
                return;
            }

            // uri2File returns null for a URI it cannot resolve; that counts as a missing file.
            File oldFile = files.get(0);
            if (oldFile == null || !oldFile.exists()) {
                ToastUtils.showShort("选择文件异常，文件不存在");
                return;
            }

            // Only the first file is used, matching setMaxCount(1). It is copied under its own
            // name so that the item click can find it locally.
            File newFile = new File(FieldCollectionConstant.SavePath.SD_SUPPORT_FILE_DIR + oldFile.getName());
            FileUtils.copy(oldFile, newFile);

            List<String> currentList = mSelectFileInfoAdapter.getData();
            // The list records the original absolute path, not the copy's; the item click uses
            // only the last path segment, so the lookup still lands on the copy. No duplicate
            // check is made here, so picking the same PDF twice adds two rows.
            currentList.add(oldFile.getAbsolutePath());

            // 刷新数据
            mSelectFileInfoAdapter.replaceData(currentList);
            mIsFileChanged = true;

            mTvDefaultNoDataPlaceholder.setVisibility(mSelectFileInfoAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    private void initRv() {
        mSelectFileInfoAdapter = new SelectFileInfoAdapter();
        mRvSelectSupportFileListView.setLayoutManager(new LinearLayoutManager(requireContext()));
        mRvSelectSupportFileListView.setAdapter(mSelectFileInfoAdapter);
        // Only the remove icon inside a row is handled; other child clicks are ignored.
        mSelectFileInfoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_item_remove_file) {
                List<String> currentList = mSelectFileInfoAdapter.getData();
                // Only the list entry goes; the copy in SD_SUPPORT_FILE_DIR stays on disk.
                currentList.remove(position);

                // 刷新数据
                mSelectFileInfoAdapter.replaceData(currentList);
                mIsFileChanged = true;

                mTvDefaultNoDataPlaceholder.setVisibility(mSelectFileInfoAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
        mSelectFileInfoAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<String> currentList = mSelectFileInfoAdapter.getData();
            String path = currentList.get(position);
            // Takes the segment after the last slash, so "a/b/x.pdf" gives "x.pdf"; a path with no
            // slash falls back to the literal placeholder name.
            String fileName = path.contains("/") ? path.substring(path.lastIndexOf("/") + 1) : "未知名称";
            File file = new File(FieldCollectionConstant.SavePath.SD_SUPPORT_FILE_DIR + fileName);
            // A local copy is opened directly without asking; the download dialog below appears
            // only when no file of that name exists.
            if (file.exists()) {
                if (ImageUtils.isImage(file)) {
                    ArrayList<String> tempList = new ArrayList<>();
                    tempList.add(file.getAbsolutePath());
                    ImageVideoPreviewActivity.openOnlyPreviewActivity(
                            requireActivity(),
                            0,
                            tempList
                    );
                } else {
                    FileOpenHelper.openFile(requireContext(), file);
                }
            } else {
                // The stored path is appended to the download root with no separator added, so it
                // must already be in the form the server expects.
                String url = FlavorBigVersionUtils.getNetServerDownloadPhotoAndVideoRoot() + path;
                DialogUtils.createDialogForPortrait(getContext(), "是否确认下载文件?", new DialogUtils.OnOkOrCancelClickListener() {
                    @Override
                    public void clickRightOKButton() {
                        // The download writes to the same local file checked above, so the next
                        // tap finds it and opens it without prompting.
                        OkGoHelper.getInstance().downloadFile(getActivity(), url,
                                new FileCallback(file.getParent(), file.getName()) {
                                    @Override
                                    public void onStart(Request<File, ? extends Request> request) {
                                        super.onStart(request);
                                        createOrShowProgressbar("文件下载中...");
                                    }

                                    @Override
                                    public void onSuccess(Response<File> response) {
                                        ToastUtils.showShort("文件下载成功");

                                        // Rebinds all rows once the file exists locally.
                                        mSelectFileInfoAdapter.notifyDataSetChanged();

                                        // 页面已关闭时只保存文件，不再打开
                                        if (getActivity() == null) return;
                                        // Uses the same image or other-file branching as the
                                        // local-hit case above.
                                        if (ImageUtils.isImage(file)) {
                                            ArrayList<String> tempList = new ArrayList<>();
                                            tempList.add(file.getAbsolutePath());
                                            ImageVideoPreviewActivity.openOnlyPreviewActivity(
                                                    requireActivity(),
                                                    0,
                                                    tempList
                                            );
                                        } else {
                                            FileOpenHelper.openFile(requireContext(), file);
                                        }
                                    }

                                    @Override
                                    public void onError(Response<File> response) {
                                        super.onError(response);

                                        // A failed download can leave a partial file; deleting it
                                        // stops the exists() check from later opening it as a
                                        // valid copy.
                                        if (file.exists()) {
                                            file.delete();
                                        }

                                        ToastUtils.showShort("下载失败，请稍后再试");
                                    }

                                    @Override
                                    public void onFinish() {
                                        super.onFinish();

                                        // Closing the dialog here covers both success and error,
                                        // because onFinish follows either.
                                        dismissProgressbar();
                                    }
                                }
                        );
                    }

                    @Override
                    public void clickLeftCancelButton() {
                        // do nothing
                    }
                });
            }
        });
    }

    /**
     * 显示进度条
     *
     * @param message Message
     */
    private void createOrShowProgressbar(String message) {
        // No dialog is shown once the fragment is detached or its activity is finishing, since the
        // dialog needs a live window.
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        if (activity.isFinishing()) return;

        // Posting through runOnUiThread keeps dialog creation and updates on the main thread
        // whichever thread calls this.
        activity.runOnUiThread(() -> {
            // One dialog is created and reused; later calls only replace its message and show it
            // again.
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(activity);
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setMessage(message);
                mProgressDialog.show();
            } else {
                mProgressDialog.setMessage(message);
                mProgressDialog.show();
            }
        });
    }

    /**
     * 取消对话框显示
     */
    private void dismissProgressbar() {
        // Safe to call when no dialog was ever shown, since both the null and not-showing cases
        // are skipped.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears only the bound view fields; the adapter, pop and dialog fields keep their
        // references.
        unbinder.unbind();
    }
}
