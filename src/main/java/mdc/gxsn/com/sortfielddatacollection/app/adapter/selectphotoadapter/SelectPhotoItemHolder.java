/*
 * Caches the four views of one photo or video tile, so the adapter can bind a path to them without
 * repeated lookups.
 */
package mdc.gxsn.com.sortfielddatacollection.app.adapter.selectphotoadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import mdc.gxsn.com.sortfielddatacollection.R;

public class SelectPhotoItemHolder extends RecyclerView.ViewHolder {

    public RelativeLayout mRlPhotoItemLayout;//整体布局
    public ImageView mIvSelectPhoto;//图片
    /**
     * Like the outer layout, this button carries the path as its tag, so a click can be traced
     * back to the list.
     */
    public ImageView mIvRemovePhoto;//删除按钮
    public ImageView mIvPlayVideo;//播放类型标签,是视频还是图片

    public SelectPhotoItemHolder(View details) {
        super(details);
        mRlPhotoItemLayout = details.findViewById(R.id.rl_item_photo_detail_layout);
        mIvSelectPhoto = details.findViewById(R.id.iv_item_photo_detail);
        mIvRemovePhoto = details.findViewById(R.id.iv_remove_photo);
        mIvPlayVideo = details.findViewById(R.id.iv_play_video);

    }
}
