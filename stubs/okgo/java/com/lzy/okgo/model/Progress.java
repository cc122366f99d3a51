// Stand-in for OkGo's Progress (com.lzy.okgo.model.Progress): download progress handed to downloadProgress().
package com.lzy.okgo.model;

public class Progress {

    /** 当前进度，0-1 */
    public float fraction;

    /**
     * Only the fraction is carried here, unlike OkGo's Progress, which also tracks sizes and
     * speed.
     */
    public Progress(float fraction) {
        this.fraction = fraction;
    }
}
