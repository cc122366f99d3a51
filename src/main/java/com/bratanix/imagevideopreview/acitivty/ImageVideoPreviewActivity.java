/*
 * Full-screen pager over a list of image and video paths that openOnlyPreviewActivity passes in
 * the intent, starting at a chosen index. The inner adapter builds each page. A path whose
 * lowercase ending matches a video suffix gets a VideoView with a play button, and every other
 * path is loaded into an ImageView by Glide. At most one video plays at a time. mPlayingVideoView
 * and mPlayingTvPlay record that video so a page change, onPause, a tap on another video or the
 * destruction of its page can stop it and show its play button again.
 */
package com.bratanix.imagevideopreview.acitivty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Locale;

import mdc.gxsn.com.sortfielddatacollection.R;

/**
 * 图片、视频预览：从指定位置开始，左右滑动查看列表中的图片和视频
 */
public class ImageVideoPreviewActivity extends AppCompatActivity {
    /**
     * openOnlyPreviewActivity writes these extra keys and onCreate reads them back.
     */
    private static final String INTENT_POSITION = "INTENT_POSITION";
    private static final String INTENT_PATH_LIST = "INTENT_PATH_LIST";
    //按扩展名识别视频
    private static final String[] VIDEO_SUFFIXES = {".mp4", ".3gp", ".mkv", ".mov", ".avi", ".flv", ".wmv", ".m4v", ".webm"};

    private ViewPager mViewPager;
    private TextView mTvIndex;
    /**
     * Never null after onCreate, because a missing extra becomes an empty list, which gives a
     * pager with no pages.
     */
    private ArrayList<String> mPathList;
    //正在播放的视频
    private VideoView mPlayingVideoView;
    //正在播放视频的播放按钮
    private TextView mPlayingTvPlay;

    /**
     * 仅预览
     *
     * @param position 开始显示的位置
     * @param paths    图片、视频的路径（本地路径或网络地址）
     */
    public static void openOnlyPreviewActivity(Activity activity, int position, ArrayList<String> paths) {
        Intent intent = new Intent(activity, ImageVideoPreviewActivity.class);
        intent.putExtra(INTENT_POSITION, position);
        intent.putStringArrayListExtra(INTENT_PATH_LIST, paths);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ivp_activity_image_video_preview);
        mPathList = getIntent().getStringArrayListExtra(INTENT_PATH_LIST);
        if (mPathList == null) {
            mPathList = new ArrayList<>();
        }
        // An out-of-range start index falls back to 0 instead of failing, and on an empty list
        // every index is out of range.
        int position = getIntent().getIntExtra(INTENT_POSITION, 0);
        if (position < 0 || position >= mPathList.size()) {
            position = 0;
        }
        mViewPager = findViewById(R.id.ivp_view_pager);
        mTvIndex = findViewById(R.id.ivp_tv_index);
        findViewById(R.id.ivp_tv_back).setOnClickListener(v -> finish());
        // The adapter is set before setCurrentItem so the pager has pages to jump to.
        mViewPager.setAdapter(new PreviewPagerAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                //切换页面时停止播放
                stopPlayingVideo();
                showIndex(position);
            }
        });
        // false skips the scroll animation. showIndex is called directly afterwards because
        // jumping to the item that is already current, such as position 0 on a fresh pager,
        // dispatches no onPageSelected.
        mViewPager.setCurrentItem(position, false);
        showIndex(position);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops playback and shows the play button again, so on return a tap
        // restarts the video from the beginning.
        stopPlayingVideo();
    }

    private void showIndex(int position) {
        // Shows a 1-based counter: position 2 of 5 paths gives "3/5", and an empty list shows
        // nothing.
        mTvIndex.setText(mPathList.isEmpty() ? "" : String.format(Locale.getDefault(), "%d/%d", position + 1, mPathList.size()));
    }

    private void stopPlayingVideo() {
        // Does nothing when no video is playing, so page changes and onPause can call it without
        // checking first.
        if (mPlayingVideoView != null) {
            // stopPlayback releases the VideoView's player, which is why the play handler sets the
            // path again before starting.
            mPlayingVideoView.stopPlayback();
            mPlayingTvPlay.setVisibility(View.VISIBLE);
            mPlayingVideoView = null;
        }
    }

    private static boolean isVideo(String path) {
        // Locale.ROOT keeps the lowercase mapping independent of the device language, so
        // "CLIP.MP4" matches ".mp4". Only the ending is tested, so any text after the extension
        // makes the path count as an image.
        String lowerPath = path.toLowerCase(Locale.ROOT);
        for (String suffix : VIDEO_SUFFIXES) {
            if (lowerPath.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    private class PreviewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPathList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            String path = mPathList.get(position);
            View itemView;
            if (isVideo(path)) {
                itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.ivp_item_preview_video, container, false);
                VideoView videoView = itemView.findViewById(R.id.ivp_video_view);
                TextView tvPlay = itemView.findViewById(R.id.ivp_tv_play);
                videoView.setVideoPath(path);
                // The reappearing button lets the user replay a clip that has finished.
                videoView.setOnCompletionListener(mp -> tvPlay.setVisibility(View.VISIBLE));
                tvPlay.setOnClickListener(v -> {
                    // Stops any other playing video first so at most one page plays. The path is
                    // set again because a stopped VideoView has released its player.
                    stopPlayingVideo();
                    videoView.setVideoPath(path);
                    tvPlay.setVisibility(View.GONE);
                    videoView.start();
                    // Recorded after start so page changes, onPause and destroyItem can find this
                    // video and stop it.
                    mPlayingVideoView = videoView;
                    mPlayingTvPlay = tvPlay;
                });
            } else {
                itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.ivp_item_preview_image, container, false);
                ImageView imageView = itemView.findViewById(R.id.ivp_iv_image);
                // Glide is bound to the activity, so the load follows its lifecycle. The
                // placeholder shows while loading and the error drawable shows when the path
                // cannot be loaded.
                Glide.with(ImageVideoPreviewActivity.this)
                        .load(path)
                        .placeholder(R.drawable.ivp_shape_image_loading)
                        .error(R.drawable.ivp_shape_image_error)
                        .into(imageView);
            }
            // The pager expects the adapter to add the page to the container itself.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            View itemView = (View) object;
            // Only video pages contain this id, so image pages yield null and skip the stop.
            VideoView videoView = itemView.findViewById(R.id.ivp_video_view);
            if (videoView != null) {
                // Clearing the reference keeps stopPlayingVideo from later acting on a page that
                // is no longer attached.
                if (videoView == mPlayingVideoView) {
                    mPlayingVideoView = null;
                }
                videoView.stopPlayback();
            }
            container.removeView(itemView);
        }
    }
}
