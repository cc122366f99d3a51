/*
 * Same shape as DeleteOrRestoreCdBean plus a withCd flag: the ids, the operation and the flag are
 * always set, while the reason and time strings are set only by the five-argument constructor.
 */
package mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.upload;

import java.util.List;

public class DeleteOrRestoreDcdwBean {

    /**
     * 删除时才需要该属性
     */
    private String zxReason;
    /**
     * 删除时才需要该属性
     */
    private String zxTime;
    /**
     * 调查单位数据id
     */
    private List<String> dwIds;

    /**
     * 是否同时处理场地
     */
    private boolean withCd;

    /**
     * 操作类型
     */
    private String op;

    /**
     * zxReason and zxTime stay null with this constructor.
     */
    public DeleteOrRestoreDcdwBean(List<String> dwIds, String op, boolean withCd) {
        this.dwIds = dwIds;
        this.op = op;
        this.withCd = withCd;
    }

    /**
     * Takes zxTime before zxReason, the opposite of their declaration order.
     */
    public DeleteOrRestoreDcdwBean(List<String> dwIds, String op, boolean withCd, String zxTime, String zxReason) {
        this.dwIds = dwIds;
        this.op = op;
        this.withCd = withCd;
        this.zxTime = zxTime;
        this.zxReason = zxReason;
    }
}
