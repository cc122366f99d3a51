/*
 * Lists file paths by their file name. Each row has an icon showing whether the file already
 * exists in the local support-file directory and, if it does, whether it is an image, a PDF or
 * another kind of file. setCanEditAndRefreshUi shows or hides a remove button on every row and
 * rebinds the list.
 */
package mdc.gxsn.com.sortfielddatacollection.app.adapter;

import com.blankj.utilcode.util.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.constant.FieldCollectionConstant;

/**
 * {用于展示文件Name的Adapter}
 */
public class SelectFileInfoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * False by default, so rows start without the remove button.
     */
    private boolean mIsCanEdit;

    /**
     * @param isCanEdit 该Recycler是否可以编辑[移除文件]
     */
    public void setCanEditAndRefreshUi(boolean isCanEdit) {
        this.mIsCanEdit = isCanEdit;
        notifyDataSetChanged();
    }

    public SelectFileInfoAdapter() {
        super(R.layout.item_select_local_file);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        String filePath = item;
        String fileName;
        // The name is the text after the last slash, so "docs/a/report.PDF" gives "report.PDF". A
        // path with no slash shows "未知名称".
        if(filePath.contains("/")){
            fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        }else{
            fileName = "未知名称";
        }

        helper.setText(R.id.tv_item_select_file_name, fileName);
        //检测此文件是否已经下载至本地
        File file = new File(FieldCollectionConstant.SavePath.SD_SUPPORT_FILE_DIR + fileName);
        boolean exists = file.exists();
        if(exists){
            //如果是图片，则显示图片图标
            boolean isImage = ImageUtils.isImage(file);
            if(isImage){
                helper.setImageResource(R.id.iv_item_file_is_downloaded_tag, R.drawable.icon_file_app_image);
            }else{
                //否则检测文件类型并改变其Icon
                String noShiftFileName = fileName.toLowerCase();
                // Lowercasing first lets "report.PDF" match as well.
                if(noShiftFileName.endsWith("pdf")){
                    helper.setImageResource(R.id.iv_item_file_is_downloaded_tag, R.drawable.icon_file_app_pdf);
                }else{
                    helper.setImageResource(R.id.iv_item_file_is_downloaded_tag, R.drawable.ic_file_has_downloaded_to_local);
                }
            }
        }else{
            helper.setImageResource(R.id.iv_item_file_is_downloaded_tag, R.drawable.ic_file_not_download_blue);
        }
        // The button is hidden first so that a reused row does not keep it when editing is off.
        helper.setGone(R.id.iv_item_remove_file, false);
        //依据可否可编辑，判断是否设置了[移除文件]按钮点击事件
        if(mIsCanEdit){
            helper.setGone(R.id.iv_item_remove_file, true);
            helper.addOnClickListener(R.id.iv_item_remove_file);
        }
    }
}
