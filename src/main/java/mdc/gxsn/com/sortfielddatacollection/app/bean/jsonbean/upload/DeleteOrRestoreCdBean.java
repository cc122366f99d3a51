/*
 * Request body naming a list of data ids and an operation string, with two optional strings that
 * only the longer constructor sets.
 */
package mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.upload;

import java.util.List;

public class DeleteOrRestoreCdBean {

    /**
     * 删除时才需要该属性
     */
    private String zxReason;
    /**
     * 删除时才需要该属性
     */
    private String zxTime;
    /**
     * 场地数据id
     */
    private List<String> cdIds;

    /**
     * 操作类型
     */
    private String op;

    /**
     * zxReason and zxTime stay null with this constructor.
     */
    public DeleteOrRestoreCdBean(List<String> cdIds, String op) {
        this.cdIds = cdIds;
        this.op = op;
    }

    /**
     * The parameters come as zxTime then zxReason, the reverse of the field order, so swapping the
     * arguments by position silently swaps the two values.
     */
    public DeleteOrRestoreCdBean(List<String> cdIds, String op, String zxTime, String zxReason) {
        this.cdIds = cdIds;
        this.op = op;
        this.zxTime = zxTime;
        this.zxReason = zxReason;
    }
}
