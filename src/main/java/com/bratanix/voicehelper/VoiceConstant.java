/*
 * Default app ID that both helpers' shorter constructors pass to createUtility.
 */
package com.bratanix.voicehelper;

public class VoiceConstant {

    // 默认使用的讯飞应用 appid
    public static final String COMMON_APP_ID = "YOUR_IFLYTEK_APP_ID";
}
