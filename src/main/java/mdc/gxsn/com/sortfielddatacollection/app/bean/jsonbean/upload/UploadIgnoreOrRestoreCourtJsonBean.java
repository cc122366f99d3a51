/*
 * Pairs a list of data ids with a nested UpdatePushCourtInfoBean holding usage_state and
 * ignore_reason strings, all set through constructors.
 */
package mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.upload;

import java.util.List;

public class UploadIgnoreOrRestoreCourtJsonBean {

    private List<String> dataIdArr;
    private UpdatePushCourtInfoBean keys;

    public UploadIgnoreOrRestoreCourtJsonBean(List<String> dataIdArr, UpdatePushCourtInfoBean keys) {
        this.dataIdArr = dataIdArr;
        this.keys = keys;
    }

    /**
     * The field names match those in PushCourtDetailInfoBean, so a state read from a row can be
     * copied here unchanged.
     */
    public static class UpdatePushCourtInfoBean {
        private String usage_state;
        private String ignore_reason;

        public UpdatePushCourtInfoBean(String usage_state, String ignore_reason) {
            this.usage_state = usage_state;
            this.ignore_reason = ignore_reason;
        }

    }
}
