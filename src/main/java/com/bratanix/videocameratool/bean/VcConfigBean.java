package com.bratanix.videocameratool.bean;

import java.io.Serializable;

/**
 * 拍照、录像的配置项，由VideoCameraTool填写，经intent传给VideoCameraActivity
 */
public class VcConfigBean implements Serializable {
    //是否支持录像
    public boolean isUseVideo;
    //是否支持拍照
    public boolean isUseCapturePicture;
    //录像时长，单位毫秒
    public int videoRecordDuration;
    //拍照后是否压缩
    public boolean isCompress;
    //基准影像的本地路径
    public String compareLocalImagePath;
    //原图保存目录
    public String saveSrcPictureDir;
    //压缩图保存目录
    public String saveCompressPictureDir;
    //视频保存目录
    public String saveVideoDir;
}
