/*
 * Gives RegionSelectDialog its level count; the dialog has four tab views, so four is the most it
 * can display.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.level4dialog;

/**
 * 区划选择对话框的级数
 */
public enum RegionLevel {
    //省、市、区县、乡镇四级
    LEVEL_FOUR(4);

    private final int mLevelCount;

    RegionLevel(int levelCount) {
        mLevelCount = levelCount;
    }

    public int getLevelCount() {
        return mLevelCount;
    }
}
