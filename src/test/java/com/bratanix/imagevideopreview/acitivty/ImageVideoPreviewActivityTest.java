/*
 * Opens the preview from a host activity at index 1 of a photo-and-video list, then checks the
 * position counter, that tapping play hides the play button and loads the video, that paging to
 * the photo updates the counter, and that the back button finishes the activity.
 */
package com.bratanix.imagevideopreview.acitivty;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

import mdc.gxsn.com.sortfielddatacollection.R;

@RunWith(RobolectricTestRunner.class)
public class ImageVideoPreviewActivityTest {

    @Test
    public void previewsPhotosAndPlaysVideoFromTheTappedItem() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // 表单点了第二项（视频）
        ArrayList<String> paths = new ArrayList<>(Arrays.asList("/sdcard/court/a.jpg", "/sdcard/court/b.mp4"));
        ImageVideoPreviewActivity.openOnlyPreviewActivity(host, 1, paths);
        // Robolectric records the started activity instead of launching it; the captured Intent is
        // replayed into a built preview, so its extras travel through a real intent.
        Intent intent = shadowOf(host).getNextStartedActivity();
        ImageVideoPreviewActivity preview = Robolectric.buildActivity(ImageVideoPreviewActivity.class, intent).setup().get();
        // Runs posted main-thread work, such as pager setup, before any views are read.
        ShadowLooper.idleMainLooper();

        TextView index = preview.findViewById(R.id.ivp_tv_index);
        // The counter is the 1-based position over the total, so start index 1 of 2 shows "2/2".
        assertEquals("2/2", index.getText().toString());
        ViewPager pager = preview.findViewById(R.id.ivp_view_pager);
        // ViewPager child order need not match adapter position, so the page holding the video
        // view is found by searching both children.
        View videoPage = pager.getChildAt(0).findViewById(R.id.ivp_video_view) != null ? pager.getChildAt(0) : pager.getChildAt(1);
        VideoView videoView = videoPage.findViewById(R.id.ivp_video_view);
        videoPage.findViewById(R.id.ivp_tv_play).performClick();
        assertEquals(View.GONE, videoPage.findViewById(R.id.ivp_tv_play).getVisibility());
        assertEquals("/sdcard/court/b.mp4", shadowOf(videoView).getVideoPath());

        // 翻到第一张照片
        pager.setCurrentItem(0, false);
        // setCurrentItem with smooth scroll off switches pages at once, so the counter can be read
        // straight away.
        assertEquals("1/2", index.getText().toString());
        preview.findViewById(R.id.ivp_tv_back).performClick();
        assertEquals(true, preview.isFinishing());
    }
}
