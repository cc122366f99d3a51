/*
 * Saves and reads the standard build's sub-version name in shared preferences under one key, and
 * compares it with the names in NormalSmallVersionType. Reads default to the official name, so a
 * device with nothing saved counts as official.
 */
package mdc.gxsn.com.sortfielddatacollection.app.version;

import mdc.gxsn.com.sortfielddatacollection.FieldCollectionApplication;
import mdc.gxsn.com.sortfielddatacollection.app.utils.SpUtil;

public class NormalSmallVersionUtils {

    /**
     * Any string is stored as given. The predicates below are true only for exact matches with the
     * three names.
     */
    public static void setCurrentNormalSmallVersion(String currentNormalSmallVersion) {
        SpUtil.setString(FieldCollectionApplication.getInstance(), "SP_FLAG_NORMALIZATION_VERSION_TYPE", currentNormalSmallVersion);
    }

    static String getCurrentNormalSmallVersionNameFromSp() {
        return SpUtil.getString(FieldCollectionApplication.getInstance(), "SP_FLAG_NORMALIZATION_VERSION_TYPE", NormalSmallVersionType.APP_NAME_OFFICIAL);
    }

    public static boolean isCurrentNormalTestVersion() {
        // The comparison is exact and case-sensitive against the stored text.
        return NormalSmallVersionType.APP_NAME_TEST.equals(getCurrentNormalSmallVersionNameFromSp());
    }

    @Deprecated
    public static boolean isCurrentNormalTrainVersion() {
        return NormalSmallVersionType.APP_NAME_TRAIN.equals(getCurrentNormalSmallVersionNameFromSp());
    }

    public static boolean isCurrentNormalOfficialVersion() {
        return NormalSmallVersionType.APP_NAME_OFFICIAL.equals(getCurrentNormalSmallVersionNameFromSp());
    }
}
