/*
 * Read-only record of the newest app version described by the server's checkVersion.json. It has
 * no setters or constructor, so its fields change only through reflection; an unfilled instance
 * reports versionCode 0, mustUpgrade false and null for everything else.
 */
package mdc.gxsn.com.sortfielddatacollection.app.bean.appbean;

import java.util.List;

/**
 * 服务器checkVersion.json中的app最新版本信息。
 */
public class AppUpdateVersionBean {

    private int versionCode;
    private String versionName;
    private String downloadURL;
    //是否强制升级
    private boolean mustUpgrade;
    //更新内容，每条一行
    private List<String> releaseNoteAppNewList;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public boolean isMustUpgrade() {
        return mustUpgrade;
    }

    /**
     * Null when the source leaves the list out, so check before iterating.
     */
    public List<String> getReleaseNoteAppNewList() {
        return releaseNoteAppNewList;
    }
}
