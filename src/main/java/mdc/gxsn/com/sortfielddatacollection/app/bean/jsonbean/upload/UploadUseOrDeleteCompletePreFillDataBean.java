/*
 * Wraps only a list of data ids, set once in the constructor, with no accessors.
 */
package mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.upload;

import java.util.List;

public class UploadUseOrDeleteCompletePreFillDataBean {
    private List<String> dataIdArr;

    public UploadUseOrDeleteCompletePreFillDataBean(List<String> dataIdArr) {
        this.dataIdArr = dataIdArr;
    }
}
