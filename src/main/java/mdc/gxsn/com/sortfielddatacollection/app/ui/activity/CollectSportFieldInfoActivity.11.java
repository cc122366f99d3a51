package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.Manifest;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import butterknife.BindView;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.bratanix.imagevideopreview.acitivty.ImageVideoPreviewActivity;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.permissionx.guolindev.PermissionX;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.adapter.selectphotoadapter.SelectPhotoOrVideoAdapter;
import mdc.gxsn.com.sortfielddatacollection.app.constant.PictureSelectorGlideEngine;
import mdc.gxsn.com.sortfielddatacollection.app.table.render.TableItemRender;
import mdc.gxsn.com.sortfielddatacollection.app.ui.pop.SelectOptionPop;
import mdc.gxsn.com.sortfielddatacollection.app.utils.MD5;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 采集体育场信息activity
 */
public class CollectSportFieldInfoActivity extends BaseActivity implements
        SelectPhotoOrVideoAdapter.OnSelectPhotoItemClickListener,
        TableItemRender.iTableItemRenderDataSource {
    @BindView(R.id.rl_parent_layout)
    RelativeLayout mRlParentLayout;


    private static final String[] PERMISSION_CAMERA_CAPTURE_OR_RECORD = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO};

    private SelectPhotoOrVideoAdapter mSelectPhotoAdapter;//相册图片adapter
    private ArrayList<String> mSelectPhotoPathList = new ArrayList<>();
    private int mPhotoCountMax = 0;//照片最大数量

    private SelectOptionPop mSelectVideoOptionPop;//选择视频方式的弹窗
    private SelectPhotoOrVideoAdapter mSelectVideo视频Adapter;//选择视频adapter
    private ArrayList<String> mSelectVideo视频PathList = new ArrayList<>();//选择视频的路径集合
    private int mVideo视频CountMax = 0;//视频最大数量

    private String mPhotoAndVideoSaveLocalDir;//照片视频保存的本地路径

    private boolean mIsCourtCanEdit = true;//当前场馆是否可以编辑

    private boolean mIsPhotoOrVideoChanged = false;//照片视频是否发生变化


    private void openVideoSelector() {
        //还可以选择的视频数量
        int selectVideoSize = mSelectVideo视频PathList.size();
        // Limit left for this pick, e.g. max 3 with 1 chosen allows 2; onFooterClick returns
        // before this when the value is 0 or less.
        int currentCanSelectVideoCount = mVideo视频CountMax - selectVideoSize;
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofVideo())
                .setImageEngine(PictureSelectorGlideEngine.createGlideEngine())
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .setFilterVideoMaxSecond(30)//选择视频的最大秒数
                .setFilterMaxFileSize(20 * 1024 * 1024)
                .setSelectMaxFileSize(20 * 1024 * 1024)
                .isDisplayCamera(false)
                .setMaxSelectNum(currentCanSelectVideoCount)
                .isPageStrategy(true, true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result.isEmpty()) return;
                        addVideoToListAfterSelect(result);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * 添加视频到视频集合
     *
     * @param localMedias 视频localMedia集合
     */
    private void addVideoToListAfterSelect(List<LocalMedia> localMedias) {
        List<File> compressFiles = new ArrayList<>();
        for (LocalMedia media : localMedias) {
            String path = media.getAvailablePath();
            // Content URIs are turned into a file path so that paths in the list can be compared
            // by contains and handed to the preview screen.
            if (PictureMimeType.isContent(path)) {
                Uri uri = Uri.parse(path);
                path = UriUtils.uri2File(uri).getAbsolutePath();
            }
            compressFiles.add(new File(path));
        }
        if (!compressFiles.isEmpty()) {
            //有选择的文件才进行处理
            for (File file : compressFiles) {
                String path = file.getAbsolutePath();
                // The same video path is never added twice; unlike photos, videos are kept at
                // their source path without being copied.
                if (!mSelectVideo视频PathList.contains(path))
                    mSelectVideo视频PathList.add(path);
            }
            mSelectVideo视频Adapter.replaceSelectPhotoList(mSelectVideo视频PathList);

            // The flag is set only when at least one file came back, even if every path was
            // already in the list.
            mIsPhotoOrVideoChanged = true;
        }
    }


    private void openPictureSelector() {
        //还可以选择的照片数量
        int selectPhotoSize = mSelectPhotoPathList.size();
        // Same limit rule as for videos: max minus the number already chosen.
        int currentCanSelectPhotoCount = mPhotoCountMax - selectPhotoSize;
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(PictureSelectorGlideEngine.createGlideEngine())
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .isDisplayCamera(true)
                .setMaxSelectNum(currentCanSelectPhotoCount)
                .isPageStrategy(true, true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result.isEmpty()) return;
                        compressAndAddPhotoToListAfterSelect(result);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * 将照片压缩的路径添加到集合中
     *
     * @param localMediaList 本地media集合
     */
    private void compressAndAddPhotoToListAfterSelect(List<LocalMedia> localMediaList) {
        List<File> photoFileList = new ArrayList<>();
        for (int i = 0; i < localMediaList.size(); i++) {
            LocalMedia media = localMediaList.get(i);
            String path = media.getAvailablePath();
            if (PictureMimeType.isContent(path)) {
                Uri uri = Uri.parse(path);
                path = UriUtils.uri2File(uri).getAbsolutePath();
            }
            photoFileList.add(new File(path));
        }

        if (!photoFileList.isEmpty()) {//仅在有选择图片的情况下，才进行压缩动作
            //创建进度条,压缩图片
            createOrShowCommonProgressbar("图片压缩中，请稍候");
            for (int i = 0; i < photoFileList.size(); i++) {
                File file = photoFileList.get(i);
                int finalI = i;
                Luban.with(this)
                        .load(file)
                        .ignoreBy(/*ignore_by*/0)
                        .setTargetDir(mPhotoAndVideoSaveLocalDir)
                        .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")))
                        .setRenameListener(filePath -> {
                            String originalFileName = file.getName();//原始文件名称
                            // Takes the extension with its dot, e.g. "a.jpg" gives ".jpg"; a name
                            // with no dot makes lastIndexOf return -1 and substring throws.
                            String fileType = originalFileName.substring(originalFileName.lastIndexOf("."));
                            return "Sport_" + MD5.str2MD5ForServer(originalFileName) + fileType;
                        })
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(int index, File file) {
                                String path = file.getAbsolutePath();
                                if (!mSelectPhotoPathList.contains(path)) {
                                    mSelectPhotoPathList.add(path);
                                }
                                // finalI is the loop index, not the callback's index; only the
                                // Luban task started last closes the progress bar and refreshes
                                // the adapter, so a result that finishes after it still enters the
                                // list but is not shown until the next refresh.
                                if (finalI == photoFileList.size() - 1) {
                                    //当前是最后一个压缩回调，关闭进度条
                                    dismissProgressbar();

                                    // Only the adapter refresh and the change flag are posted to
                                    // the UI thread; the path list itself is changed directly in
                                    // the compress callback.
                                    runOnUiThread(() -> {
                                        mSelectPhotoAdapter.replaceSelectPhotoList(mSelectPhotoPathList);

                                        mIsPhotoOrVideoChanged = true;
                                    });
                                }
                            }

                            // On failure the photo is never added, and if the failing file is the
                            // last one, the progress bar is not dismissed here.
                            @Override
                            public void onError(int index, Throwable e) {
                                //压缩失败
                            }
                        }).launch();
            }
        }
    }

    @Override
    public void onFooterClick(SelectPhotoOrVideoAdapter selectPhotoOrVideoAdapter) {
        if (!mIsCourtCanEdit) {
            ToastUtils.showShort("禁止编辑");
            return;
        }

        // Any adapter that is not the photo adapter is treated as the video adapter, both here and
        // in the other callbacks.
        if (selectPhotoOrVideoAdapter == mSelectPhotoAdapter) {
            int selectPhotoSize = mSelectPhotoPathList.size();
            int currentCanSelectPhotoCount = mPhotoCountMax - selectPhotoSize;
            // Stops before the picker opens when nothing is left to pick, so setMaxSelectNum never
            // gets 0 or less from this path.
            if (currentCanSelectPhotoCount <= 0) {
                ToastUtils.showShort("已选择最大照片数量，请删除后再试");
                return;
            }
        } else {
            int selectVideoSize = mSelectVideo视频PathList.size();
            int currentCanSelectVideoCount = mVideo视频CountMax - selectVideoSize;
            if (currentCanSelectVideoCount <= 0) {
                ToastUtils.showShort("已选择最大视频数量，请删除后再试");
                return;
            }
        }

        // Camera and microphone are both asked for, even for photos; if either is refused, neither
        // picker opens.
        PermissionX.init(this).permissions(PERMISSION_CAMERA_CAPTURE_OR_RECORD)
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        if (selectPhotoOrVideoAdapter == mSelectPhotoAdapter) {
                            openPictureSelector();
                        } else {
                            mSelectVideoOptionPop.showPopInViewCenter(mRlParentLayout);
                        }
                    } else {
                        ToastUtils.showShort("部分权限被拒绝，请重试");
                    }
                });
    }

    @Override
    public void onItemClick(SelectPhotoOrVideoAdapter selectPhotoOrVideoAdapter, int position, String path) {
        if (selectPhotoOrVideoAdapter == mSelectPhotoAdapter) {
            ImageVideoPreviewActivity.openOnlyPreviewActivity(this, position, mSelectPhotoPathList);
        } else {
            ImageVideoPreviewActivity.openOnlyPreviewActivity(this, position, mSelectVideo视频PathList);
        }
    }

    @Override
    public void onRemovePhoto(SelectPhotoOrVideoAdapter selectPhotoOrVideoAdapter, int position, String path) {
        // Removing is blocked while editing is off, but onItemClick still allows preview.
        if (!mIsCourtCanEdit) {
            ToastUtils.showShort("禁止编辑");
            return;
        }

        if (selectPhotoOrVideoAdapter == mSelectPhotoAdapter) {
            //删除本地的图片
            mSelectPhotoPathList.remove(position);
            //重新刷新照片列表
            mSelectPhotoAdapter.replaceSelectPhotoList(mSelectPhotoPathList);
        } else {
            //删除的是视频
            //删除本地的视频
            mSelectVideo视频PathList.remove(position);
            //重新刷新视频列表
            mSelectVideo视频Adapter.replaceSelectPhotoList(mSelectVideo视频PathList);
        }

        // Set for a removal from either list, so a later save can tell that the media changed.
        mIsPhotoOrVideoChanged = true;
    }


    private void getServerCourtCheckDetailInfoAndShowUIForJiangSu() {

    }
}
