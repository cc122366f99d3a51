/*
 * Shows the photos of a field read-only. The stored value is a list of relative paths, each
 * prefixed with the download root from FlavorBigVersionUtils (plus "/tycdhc_pic" for the field
 * "hczp") and shown in a three-column grid; tapping a photo opens ImageVideoPreviewActivity on the
 * whole list. A "no photo" hint sits under the grid in a RelativeLayout and is hidden once photos
 * are loaded. getValue returns the raw string last given to setValue, so the value passes through
 * unchanged and is never rebuilt from the grid.
 */
package mdc.gxsn.com.sortfielddatacollection.app.table.render;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.bratanix.imagevideopreview.acitivty.ImageVideoPreviewActivity;

import java.util.ArrayList;
import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.app.adapter.selectphotoadapter.SelectPhotoOrVideoAdapter;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.TableItem;
import mdc.gxsn.com.sortfielddatacollection.app.utils.StringAndListUtils;
import mdc.gxsn.com.sortfielddatacollection.app.version.FlavorBigVersionUtils;

public class PhotoShowItemRender extends TableItemRender {

    private static final String FILED_HCZP = "hczp";
    private static final String ROUTE_HCZP = "/tycdhc_pic";

    private RecyclerView mRvShowPhoto;
    private SelectPhotoOrVideoAdapter mSelectPhotoOrVideoAdapter;
    private RelativeLayout mPhotoViewParentLayout;
    private TextView mNoPhotoPlaceHolderTextView;

    /**
     * Holds the exact string passed to setValue, including null or "", so getValue can return it
     * as is.
     */
    private String mTempSaveValue;

    public PhotoShowItemRender(Context context, TableItem tableItem) {
        super(context, tableItem);
    }

    @Override
    protected void initView() {
        super.initView();

        mRvShowPhoto = new RecyclerView(mContext);
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRvShowPhoto.setLayoutParams(layoutParams);

        mPhotoViewParentLayout = new RelativeLayout(mContext);
        ViewGroup.MarginLayoutParams marginLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        marginLayoutParams.setMarginStart(SizeUtils.dp2px(4));
        marginLayoutParams.setMarginEnd(SizeUtils.dp2px(4));
        // Keeps the area at least one item tall, so the empty-state hint has room.
        mPhotoViewParentLayout.setMinimumHeight(ITEM_HEIGHT);
        mPhotoViewParentLayout.setLayoutParams(marginLayoutParams);

        mNoPhotoPlaceHolderTextView = new TextView(mContext);
        mNoPhotoPlaceHolderTextView.setHint("暂无照片");
        mNoPhotoPlaceHolderTextView.setHintTextColor(EDIT_HINT_TEXT_COLOR);
        mNoPhotoPlaceHolderTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, LABEL_TEXT_SIZE);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centres the hint vertically within the minimum-height area.
        layoutParams1.addRule(RelativeLayout.CENTER_VERTICAL);
        mNoPhotoPlaceHolderTextView.setLayoutParams(layoutParams1);
        mPhotoViewParentLayout.addView(mNoPhotoPlaceHolderTextView);

        // Added after the hint, so the grid is drawn above it.
        mPhotoViewParentLayout.addView(mRvShowPhoto);

        mLlParentLayout.addView(mPhotoViewParentLayout);

        // Relies on super.initView having given mLlParentLayout layout params; wrap-content height
        // lets the row grow with the grid's rows.
        ViewGroup.LayoutParams layoutParams2 = mLlParentLayout.getLayoutParams();
        layoutParams2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mLlParentLayout.setLayoutParams(layoutParams2);

        initRvAdapter();
    }

    /**
     * 初始化RecyclerView和Adapter
     */
    private void initRvAdapter() {
        // The adapter starts with an empty list; setValue fills it later.
        mSelectPhotoOrVideoAdapter = new SelectPhotoOrVideoAdapter(mContext, new ArrayList<>(), false);
        mSelectPhotoOrVideoAdapter.setOnSelectPhotoItemClickListener(new SelectPhotoOrVideoAdapter.OnSelectPhotoItemClickListener() {
            @Override
            public void onItemClick(SelectPhotoOrVideoAdapter adapter, int position, String photoPath) {
                ArrayList<String> photoList = mSelectPhotoOrVideoAdapter.getSelectPhotoList();
                // mContext must be an Activity for this cast; position indexes into the same
                // full-URL list that is handed to the preview.
                ImageVideoPreviewActivity.openOnlyPreviewActivity((Activity) mContext, position, photoList);
            }

            // Left empty: this render only displays photos, so a remove action does nothing.
            @Override
            public void onRemovePhoto(SelectPhotoOrVideoAdapter adapter, int position, String photoPath) {

            }

            @Override
            public void onFooterClick(SelectPhotoOrVideoAdapter adapter) {

            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        mRvShowPhoto.setAdapter(mSelectPhotoOrVideoAdapter);
        mRvShowPhoto.setLayoutManager(layoutManager);
        // Turns off nested scrolling so the grid does not dispatch nested scroll events to a
        // scrolling parent.
        mRvShowPhoto.setNestedScrollingEnabled(false);
    }


    /**
     * @param value 传入的值为字符串，多张图片用“,”分割，支持单张和多张，
     *              每张图片在{@link FlavorBigVersionUtils#getNetServerDownloadPhotoAndVideoRoot()}的基础上进行拼接，
     *              字段为{@link PhotoShowItemRender#FILED_HCZP}时还需加上{@link PhotoShowItemRender#ROUTE_HCZP}
     */
    @Override
    public void setValue(String value) {
        // Saved before any check, so even an empty value is returned unchanged by getValue.
        mTempSaveValue = value;
        // Shows the hint but leaves whatever list the adapter already holds.
        if (TextUtils.isEmpty(value)) {
            mNoPhotoPlaceHolderTextView.setVisibility(View.VISIBLE);
            return;
        }

        List<String> photoUrlList = StringAndListUtils.strings2StringListBy逗号(value);
        if (photoUrlList.isEmpty()) {
            mNoPhotoPlaceHolderTextView.setVisibility(View.VISIBLE);
        } else {
            // Example: with root R, field "hczp" and value "a.jpg,b.jpg", the URLs are R +
            // "/tycdhc_pic" + "a.jpg" and so on; no separator is inserted between the parts.
            String netServerDownUrlPath = FlavorBigVersionUtils.getNetServerDownloadPhotoAndVideoRoot();
            if (FILED_HCZP.equals(mTableItem.field)) {
                netServerDownUrlPath += ROUTE_HCZP;
            }

            ArrayList<String> fullPhoteUrlList = new ArrayList<>();
            for (String photoUrl : photoUrlList) {
                String fullPhotoUrl = netServerDownUrlPath + photoUrl;
                fullPhoteUrlList.add(fullPhotoUrl);
            }

            // Replaces the adapter's whole list with the new URLs rather than appending to it.
            mSelectPhotoOrVideoAdapter.replaceSelectPhotoList(fullPhoteUrlList);

            mNoPhotoPlaceHolderTextView.setVisibility(View.GONE);
        }

    }

    @Override
    public String getValue() {
        return mTempSaveValue;
    }
}
