/*
 * Single int flag filled reflectively; an absent value leaves it 0, which is not 1 and so does not
 * permit creation.
 */
package mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean;

/**
 * 区划下的用户权限，permission_create为1时允许新增单位。
 */
public class ParseUserAuthorityBean {

    private int permission_create;

    public int getPermission_create() {
        return permission_create;
    }
}
