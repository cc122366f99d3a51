/*
 * Holds the views of the add tile that ends the photo grid in edit mode, looked up once when the
 * holder is created.
 */
package mdc.gxsn.com.sortfielddatacollection.app.adapter.selectphotoadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import mdc.gxsn.com.sortfielddatacollection.R;

public class SelectPhotoFooterHolder extends RecyclerView.ViewHolder {

    /**
     * Clicks on this layout are routed by its view id to the add callback.
     */
    public RelativeLayout mRlPhotoFooter;//整体布局
    public ImageView mImageView;

    public SelectPhotoFooterHolder(View details) {
        super(details);
        mRlPhotoFooter = details.findViewById(R.id.rl_item_photo_footer_layout);
        mImageView = details.findViewById(R.id.iv_image);
    }
}
