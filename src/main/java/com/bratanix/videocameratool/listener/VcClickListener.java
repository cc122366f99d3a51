/*
 * Single callback with no arguments, which VideoCameraView calls when its close button is tapped.
 */
package com.bratanix.videocameratool.listener;

/**
 * VideoCameraView按钮的点击回调
 */
public interface VcClickListener {
    void onClick();
}
