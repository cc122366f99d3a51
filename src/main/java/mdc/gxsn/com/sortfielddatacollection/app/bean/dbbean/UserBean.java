/*
 * Holds one user's profile, permission flags, token and login time. Static helpers separately
 * store five permission switches as booleans in shared preferences through SpUtil. The instance
 * fields keep "0"/"1" strings, and the static helpers use fixed keys that are not tied to any
 * instance, so callers must copy each flag across themselves. Reading a key that was never written
 * returns false.
 */
package mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean;

import mdc.gxsn.com.sortfielddatacollection.FieldCollectionApplication;
import mdc.gxsn.com.sortfielddatacollection.app.utils.SpUtil;

public class UserBean {

    private String id;
    private String departmentid;
    private String name;
    private String mobile;
    private String password;
    private String realname;
    private String sex;
    private String kwgw;
    private String cjrlx; // 采集人类型
    private String szdw; // 所在单位
    private String dwdm;
    private String sfjy; // 是否是第三方解译
    private String rylx; // 人员类型
    /**
     * Compare these strings with USER_PERMISSION_TRUE or FALSE using equals; a null value matches
     * neither.
     */
    private String permission_create;//新增权限 0 禁用 1 启用
    private String permission_update;//编辑权限 0 禁用 1 启用
    @Deprecated
    private String permission_trash_restore;//回收站权限 0 禁用 1 启用
    private String permission_trash;//移入回收站权限 0 禁用 1 启用
    private String permission_restore;//从回收站恢复权限 0 禁用 1 启用
    private String permission_rgtgbj;//手动强制通过
    /**
     * The token and loginTimeStamp are plain strings that this class neither parses nor checks.
     */
    private String token; // 登录令牌
    private String loginTimeStamp; // 登录时间

    /**
     * USER_ALLOW_UPDATE_RECORD and USER_PERMISSION_TRUE are both "1", and their negatives are both
     * "0", so either pair can be compared against the permission strings.
     */
    public static final String USER_ALLOW_UPDATE_RECORD = "1";//用户是否允许有自己采集记录属性的修改权限

    public static final String USER_NOT_ALLOW_UPDATE_RECORD = "0";//用户是否允许有自己采集记录属性的修改权限

    public static final String USER_TYPE_INVESTIGATOR = "1";//用户类型为调查员

    public static final String USER_TYPE_COURT_MANAGER = "2";//用户类型为场地管理员

    /**
     * Here "0" means the check passed and "1" that it did not, the reverse of the permission
     * constants, so the two sets must not be swapped.
     */
    public static final String USER_IDENTITY_CHECK_PASS = "0";//身份校验通过

    public static final String USER_IDENTITY_CHECK_NOT_PASS = "1";//身份校验不通过用户未操作

    public static final String USER_PERMISSION_TRUE = "1";//用户开启了此权限

    public static final String USER_PERMISSION_FALSE = "0";//用户未开启此权限

    /**
     * Takes all twenty-one String fields in declaration order. Since they share one type, swapped
     * arguments still compile; note that permission_trash_restore sits between permission_update
     * and permission_trash.
     */
    public UserBean(String id, String departmentid, String name, String mobile,
            String password, String realname, String sex, String kwgw,
            String cjrlx, String szdw, String dwdm, String sfjy, String rylx,
            String permission_create, String permission_update,
            String permission_trash_restore, String permission_trash,
            String permission_restore, String permission_rgtgbj, String token,
            String loginTimeStamp) {
        this.id = id;
        this.departmentid = departmentid;
        this.name = name;
        this.mobile = mobile;
        this.password = password;
        this.realname = realname;
        this.sex = sex;
        this.kwgw = kwgw;
        this.cjrlx = cjrlx;
        this.szdw = szdw;
        this.dwdm = dwdm;
        this.sfjy = sfjy;
        this.rylx = rylx;
        this.permission_create = permission_create;
        this.permission_update = permission_update;
        this.permission_trash_restore = permission_trash_restore;
        this.permission_trash = permission_trash;
        this.permission_restore = permission_restore;
        this.permission_rgtgbj = permission_rgtgbj;
        this.token = token;
        this.loginTimeStamp = loginTimeStamp;
    }

    /**
     * Leaves every field null.
     */
    public UserBean() {
    }

    /**
     * Prompt texts for the two password-change cases; static and independent of any field.
     */
    public static final String MSG_TIP1_FOR_定期修改密码 = "初始密码需要修改之后才能登录";

    public static final String MSG_TIP2_FOR_定期修改密码 = "密码使用已超过60天，请修改密码";

    /**
     * Writes under key SP_USER_PERMISSION_CREATE. isUserHasCreatePermission reads the same
     * literal, so both must change together.
     */
    public static void setUserHasCreatePermissionToSp(boolean hasCreatePermission) {
        SpUtil.setBoolean(FieldCollectionApplication.getInstance(),
                "SP_USER_PERMISSION_CREATE", hasCreatePermission);
    }

    /**
     * Returns false until the matching setter has run at least once.
     */
    public static boolean isUserHasCreatePermission() {
        return SpUtil.getBoolean(FieldCollectionApplication.getInstance(),
                "SP_USER_PERMISSION_CREATE", false);
    }

    /**
     * Follows the same write/read pairing under SP_USER_PERMISSION_UPDATE.
     */
    public static void setUserHasUpdatePermissionToSp(boolean hasUpdatePermission) {
        SpUtil.setBoolean(FieldCollectionApplication.getInstance(),
                "SP_USER_PERMISSION_UPDATE", hasUpdatePermission);
    }

    public static boolean isUserHasUpdatePermission() {
        return SpUtil.getBoolean(FieldCollectionApplication.getInstance(),
                "SP_USER_PERMISSION_UPDATE", false);
    }

    /**
     * Follows the same pairing under SP_USER_PERMISSION_TRASH, independent of the permission_trash
     * string.
     */
    public static void setUserHasTrashPermissionToSp(boolean hasTrashPermission) {
        SpUtil.setBoolean(FieldCollectionApplication.getInstance(),
                "SP_USER_PERMISSION_TRASH", hasTrashPermission);
    }

    public static boolean isUserHasTrashPermission() {
        return SpUtil.getBoolean(FieldCollectionApplication.getInstance(),
                "SP_USER_PERMISSION_TRASH", false);
    }

    /**
     * Follows the same pairing under SP_USER_PERMISSION_RESTORE, independent of the
     * permission_restore string.
     */
    public static void setUserHasRestorePermissionToSp(boolean hasRestorePermission) {
        SpUtil.setBoolean(FieldCollectionApplication.getInstance(),
                "SP_USER_PERMISSION_RESTORE", hasRestorePermission);
    }

    public static boolean isUserHasRestorePermission() {
        return SpUtil.getBoolean(FieldCollectionApplication.getInstance(),
                "SP_USER_PERMISSION_RESTORE", false);
    }

    /**
     * Follows the same pattern under its own key, separate from the other four switches.
     */
    public static void setUserHasManualPassCanEditPermissionToSp_OnlyJiangsu(boolean hasManualPassCanEditPermission_OnlyJiangsu) {
        SpUtil.setBoolean(FieldCollectionApplication.getInstance(),
                "SP_USER_PERMISSION_MANUAL_PASS_CAN_EDIT_FOR_JIANGSU", hasManualPassCanEditPermission_OnlyJiangsu);
    }

    public static boolean isUserHasManualPassCanEditPermission_OnlyJiangsu() {
        return SpUtil.getBoolean(FieldCollectionApplication.getInstance(),
                "SP_USER_PERMISSION_MANUAL_PASS_CAN_EDIT_FOR_JIANGSU", false);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDepartmentid() {
        return departmentid;
    }

    public void setDepartmentid(String departmentid) {
        this.departmentid = departmentid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getKwgw() {
        return kwgw;
    }

    public void setKwgw(String kwgw) {
        this.kwgw = kwgw;
    }

    public String getCjrlx() {
        return cjrlx;
    }

    public void setCjrlx(String cjrlx) {
        this.cjrlx = cjrlx;
    }

    public String getSzdw() {
        return szdw;
    }

    public void setSzdw(String szdw) {
        this.szdw = szdw;
    }

    public String getDwdm() {
        return dwdm;
    }

    public void setDwdm(String dwdm) {
        this.dwdm = dwdm;
    }

    public String getSfjy() {
        return sfjy;
    }

    public void setSfjy(String sfjy) {
        this.sfjy = sfjy;
    }

    public String getRylx() {
        return rylx;
    }

    public void setRylx(String rylx) {
        this.rylx = rylx;
    }

    public String getPermission_create() {
        return permission_create;
    }

    public void setPermission_create(String permission_create) {
        this.permission_create = permission_create;
    }

    public String getPermission_update() {
        return permission_update;
    }

    public void setPermission_update(String permission_update) {
        this.permission_update = permission_update;
    }

    /**
     * Deprecated accessors for permission_trash_restore; the separate trash and restore flags have
     * their own getters further down.
     */
    @Deprecated
    public String getPermission_trash_restore() {
        return permission_trash_restore;
    }

    @Deprecated
    public void setPermission_trash_restore(String permission_trash_restore) {
        this.permission_trash_restore = permission_trash_restore;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLoginTimeStamp() {
        return loginTimeStamp;
    }

    public void setLoginTimeStamp(String loginTimeStamp) {
        this.loginTimeStamp = loginTimeStamp;
    }

    /**
     * Returns the raw "0"/"1" text, not a boolean, like the other permission getters.
     */
    public String getPermission_rgtgbj() {
        return permission_rgtgbj;
    }

    public void setPermission_rgtgbj(String permission_rgtgbj) {
        this.permission_rgtgbj = permission_rgtgbj;
    }

    public String getPermission_trash() {
        return permission_trash;
    }

    public void setPermission_trash(String permission_trash) {
        this.permission_trash = permission_trash;
    }

    public String getPermission_restore() {
        return permission_restore;
    }

    public void setPermission_restore(String permission_restore) {
        this.permission_restore = permission_restore;
    }

}
