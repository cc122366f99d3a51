/*
 * Read-only field/value pair filled reflectively or left null. A lookup result is a set of these
 * pairs, each keyed by a form field name.
 */
package mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean;

/**
 * 根据经纬度获取的场地地址，每项为表单字段名（如cd_area_code、cd_cddz_1）与其值。
 */
public class GetCdAddressByLatlngBean {

    private String field;
    private String value;

    public String getField() {
        return field;
    }

    public String getValue() {
        return value;
    }
}
