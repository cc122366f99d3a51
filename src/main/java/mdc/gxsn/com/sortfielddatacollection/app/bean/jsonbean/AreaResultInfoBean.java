/*
 * Read-only area entry. With no setters or constructor, id, code and name are set only by
 * reflection and stay null otherwise.
 */
package mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean;

/**
 * 根据上级区划id获取的下级区划：id、区划代码、名称。
 */
public class AreaResultInfoBean {

    private String id;
    private String code;
    private String name;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
