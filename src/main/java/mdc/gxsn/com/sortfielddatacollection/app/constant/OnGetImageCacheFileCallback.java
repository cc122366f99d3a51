package mdc.gxsn.com.sortfielddatacollection.app.constant;

import java.io.File;

/**
 * 获取图片文件缓存文件
 */
public interface OnGetImageCacheFileCallback {
    /**
     * 获取图片源文件成功
     *
     * @param sourceFile 原始文件
     */
    void onGetImageFileSuccess(File sourceFile);

    /**
     * 获取图片源文件失败
     *
     * @param errorMsg 错误信息
     */
    void onGetFileFailed(String errorMsg);
}
