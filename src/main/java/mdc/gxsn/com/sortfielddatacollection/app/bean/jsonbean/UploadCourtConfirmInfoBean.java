/*
 * Read-only set of three strings (title, tips and value), fixed in the constructor and exposed
 * through getters; there are no setters, so a new instance is needed to change any field.
 */
package mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean;

public class UploadCourtConfirmInfoBean {

    /**
     * 标题
     */
    private String title;
    /**
     * 原因说明
     */
    private String tips;
    /**
     * 输入的内容
     */
    private String value;

    public UploadCourtConfirmInfoBean(String title, String tips, String value) {
        this.title = title;
        this.tips = tips;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getTips() {
        return tips;
    }

    public String getValue() {
        return value;
    }
}
