/*
 * Serializable holder for one capture result: a type code and three paths set once in the
 * constructor and read through getters. Nothing here checks that the filled paths match the type,
 * so each path is whatever the caller passed.
 */
package com.bratanix.videocameratool.bean;

import java.io.Serializable;

/**
 * 拍照、录像的输出结果
 * outputType：1 视频，2 原图，3 原图和压缩图
 */
public class VcOutputResultBean implements Serializable {
    /**
     * Callers read this code to decide which of the three paths applies.
     */
    private int outputType;
    //原图路径
    private String outputSrcPicturePath;
    //压缩图路径
    private String outputCompressPicturePath;
    //视频路径
    private String outputVideoPath;

    public VcOutputResultBean(int outputType, String outputSrcPicturePath, String outputCompressPicturePath, String outputVideoPath) {
        this.outputType = outputType;
        this.outputSrcPicturePath = outputSrcPicturePath;
        this.outputCompressPicturePath = outputCompressPicturePath;
        this.outputVideoPath = outputVideoPath;
    }

    public int getOutputType() {
        return outputType;
    }

    public String getOutputSrcPicturePath() {
        return outputSrcPicturePath;
    }

    public String getOutputCompressPicturePath() {
        return outputCompressPicturePath;
    }

    public String getOutputVideoPath() {
        return outputVideoPath;
    }
}
