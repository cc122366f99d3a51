/*
 * Shows a list of photo or video paths in a RecyclerView and, in edit mode while the count is
 * below the limit, appends an add tile after them. getItemCount and getItemViewType agree that
 * this tile is the last position. onBindViewHolder loads each image, tags the clickable views with
 * their path and sets the video badge. The adapter is the click listener for every tile, and
 * onClick maps a tag back to a list index before forwarding to the registered callback.
 */
package mdc.gxsn.com.sortfielddatacollection.app.adapter.selectphotoadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.constant.GlideApp;

public class SelectPhotoOrVideoAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private static final int TYPE_FOOTER = 0;
    private static final int TYPE_ITEM = 1;

    private Context mContext;
    /**
     * The list is held by reference, not copied, and may be null, which reads as an empty list.
     */
    private ArrayList<String> mSelectPhotoList;
    /**
     * Integer.MAX_VALUE means there is no limit, so the add tile never disappears.
     */
    private int mMaxSelectCount = Integer.MAX_VALUE;//最大可选择的图片数量
    private boolean mIsEditMode;//是否是编辑模式

    public SelectPhotoOrVideoAdapter(Context context, ArrayList<String> selectPhotoList, boolean isEditMode) {
        this.mContext = context;
        this.mSelectPhotoList = selectPhotoList;
        this.mIsEditMode = isEditMode;
    }

    /**
     * Returns the live list, so changes made through it show only after a notify call.
     */
    public ArrayList<String> getSelectPhotoList() {
        return mSelectPhotoList;
    }

    //动态设置最大可选图片数量并刷新ui
    public void setMaxSelectCountAndRefreshUi(int maxSelectCount) {
        // There is no range check here: with 0 or a negative count the list size is always at
        // least the limit, so edit mode shows no add tile.
        this.mMaxSelectCount = maxSelectCount;
        notifyDataSetChanged();
    }

    public SelectPhotoOrVideoAdapter(Context context, ArrayList<String> selectPhotoList, boolean isEditMode, int maxSelectCount) {
        this.mContext = context;
        this.mSelectPhotoList = selectPhotoList;
        this.mIsEditMode = isEditMode;
        this.mMaxSelectCount = maxSelectCount;

        // A count of zero or below is read as no limit.
        if (mMaxSelectCount <= 0) mMaxSelectCount = Integer.MAX_VALUE;
    }

    /**
     * This stays null until set, and every click branch does nothing while it is unset.
     */
    private OnSelectPhotoItemClickListener mOnSelectPhotoItemClickListener;

    public void setOnSelectPhotoItemClickListener(OnSelectPhotoItemClickListener onSelectPhotoItemClickListener) {
        this.mOnSelectPhotoItemClickListener = onSelectPhotoItemClickListener;
    }

    /**
     * 替换数据并刷新UI
     */
    public void replaceSelectPhotoList(ArrayList<String> selectPhotoList) {
        // The new list may be null, which leaves only the add tile in edit mode and no tiles
        // otherwise.
        mSelectPhotoList = selectPhotoList;//新数据
        notifyDataSetChanged();  //刷新UI
    }

    @Override
    public int getItemViewType(int position) {
        //添加item类型和占位符中间的逻辑判断
        if (mIsEditMode && (mSelectPhotoList == null || mSelectPhotoList.size() < mMaxSelectCount)) {// + 号的图片
            // The add tile is always the last position, matching the extra count added by
            // getItemCount.
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        } else {//非编辑模式或已选满,全部是 Item
            return TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        //添加Footer的item数量逻辑判断
        if (mIsEditMode) {
            if (mSelectPhotoList == null) return 1;
            // For example, a limit of 9 with 3 paths gives 4 positions, the fourth being the add
            // tile; with 9 paths it gives 9 and the add tile is gone.
            return mSelectPhotoList.size() >= mMaxSelectCount ? mSelectPhotoList.size() : mSelectPhotoList.size() + 1;//加了一个加号的图片占位符
        } else {
            return mSelectPhotoList != null ? mSelectPhotoList.size() : 0;//非编辑模式,不显示加号,图片数量就是item数量
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_ITEM://数据进入这里创建Item的view和holder
                View itemView = View.inflate(mContext, R.layout.item_select_photo_detail, null);
                holder = new SelectPhotoItemHolder(itemView);
                break;
            case TYPE_FOOTER://占位符进入这里创建占位符的view和holder
                View footerView = View.inflate(mContext, R.layout.item_select_photo_footer, null);
                holder = new SelectPhotoFooterHolder(footerView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 根据不同的类型 绑定不同的视图
        int itemViewType = getItemViewType(position);
        if (itemViewType == TYPE_FOOTER) {
            SelectPhotoFooterHolder footerHolder = (SelectPhotoFooterHolder) holder;
            // The fixed placeholder drawable is loaded with both Glide caches turned off.
            GlideApp.with(mContext)
                    .load(R.drawable.ps_image_placeholder)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(footerHolder.mImageView);
            // The footer carries no tag, because onClick only needs its view id.
            footerHolder.mRlPhotoFooter.setOnClickListener(this);
        } else {
            // With an empty or null list nothing is bound; in edit mode the only position is then
            // the footer anyway.
            if (mSelectPhotoList != null && mSelectPhotoList.size() > 0) {
                SelectPhotoItemHolder selectPhotoItemHolder = (SelectPhotoItemHolder) holder;//holder
                // Item positions equal list indexes because the footer, when present, comes after
                // all items.
                String photoPath = mSelectPhotoList.get(position);//此位置的图片路径
                String lowerPath = photoPath.toLowerCase();

                //图片
                GlideApp.with(mContext)
                        .load(photoPath)
                        .placeholder(R.drawable.ic_picture_loading)
                        .error(R.drawable.img_picture_default_no_image)
                        .into(selectPhotoItemHolder.mIvSelectPhoto);

                //item布局的点击事件
                selectPhotoItemHolder.mRlPhotoItemLayout.setTag(photoPath);//传入路径tag,便于获取其path
                // The tag is rewritten on every bind, since recycled holders move between
                // positions.
                selectPhotoItemHolder.mRlPhotoItemLayout.setOnClickListener(this);

                //删除按钮的点击事件
                selectPhotoItemHolder.mIvRemovePhoto.setTag(photoPath);//传入路径tag,便于获取其path
                selectPhotoItemHolder.mIvRemovePhoto.setOnClickListener(this);

                //视频/音频表示,只有视频/音频显示
                boolean isImage = false;//视频还是图片,图片不显示
                if (lowerPath.startsWith("http")) {//网络地址没有明显的特征,以常见后缀来判断
                    // Remote paths cannot be inspected, so only the listed suffixes count as
                    // images; for example, a link ending in .mp4 gets the badge.
                    isImage = photoPath.endsWith(".jpg") || photoPath.endsWith(".jpeg") || photoPath.endsWith(".png") || photoPath.endsWith(".bmp") || photoPath.endsWith(".gif") || photoPath.endsWith(".svg") || photoPath.endsWith(".tif") || photoPath.endsWith(".tiff");//是图片
                } else {
                    isImage = ImageUtils.isImage(photoPath);//幸好有个可以判断图片的类
                }
                if (isImage) {//图片不显示
                    selectPhotoItemHolder.mIvPlayVideo.setVisibility(View.GONE);
                } else {//视频显示
                    selectPhotoItemHolder.mIvPlayVideo.setVisibility(View.VISIBLE);
                }

                //判断是否显示删除按钮
                selectPhotoItemHolder.mIvRemovePhoto.setVisibility(mIsEditMode ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every clickable view shares this listener, so the view id decides which callback runs.
        switch (v.getId()) {
            case R.id.rl_item_photo_detail_layout://点击图片
                if (mOnSelectPhotoItemClickListener != null) {

                    String photoPath = (String) v.getTag();//根据传入的tag获取路径
                    // indexOf returns the first match, so with duplicate paths the first index is
                    // passed, and a path no longer in the list yields -1.
                    int postion = mSelectPhotoList.indexOf(photoPath);//获取路径在集合中的索引
                    mOnSelectPhotoItemClickListener.onItemClick(this, postion, photoPath);//3个参数
                }
                break;
            case R.id.rl_item_photo_footer_layout://点击了最后一个占位加号图片
                if (mOnSelectPhotoItemClickListener != null) {
                    mOnSelectPhotoItemClickListener.onFooterClick(this);
                }
                break;
            case R.id.iv_remove_photo://点击删除图片
                if (mOnSelectPhotoItemClickListener != null) {

                    String photoPath = (String) v.getTag();//根据传入的tag获取路径
                    int postion = mSelectPhotoList.indexOf(photoPath);//获取路径在集合中的索引
                    // The adapter does not remove the path itself; the callback must change the
                    // list and refresh.
                    mOnSelectPhotoItemClickListener.onRemovePhoto(this, postion, photoPath);//3个参数
                }
                break;
            default:
                break;
        }
    }

    /**
     * 点击回调的接口
     */
    public interface OnSelectPhotoItemClickListener {
        /**
         * Each callback receives the adapter that raised it, and the position is the path's index
         * in its list.
         */
        void onItemClick(SelectPhotoOrVideoAdapter adapter, int position, String photoPath);

        void onFooterClick(SelectPhotoOrVideoAdapter adapter);

        void onRemovePhoto(SelectPhotoOrVideoAdapter adapter, int position, String photoPath);
    }
}
