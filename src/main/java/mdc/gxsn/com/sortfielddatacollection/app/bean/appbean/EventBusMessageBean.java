/*
 * Immutable message that pairs a string flag with an optional payload: both are fixed in the
 * constructor, so receivers branch on getFlag and cast getObject to whatever type that flag
 * implies.
 */
package mdc.gxsn.com.sortfielddatacollection.app.bean.appbean;

/**
 * EventBus消息：flag区分消息类型，object为附带的数据（可为null）。
 */
public class EventBusMessageBean {

    private String flag;
    private Object object;

    public EventBusMessageBean(String flag, Object object) {
        this.flag = flag;
        this.object = object;
    }

    public String getFlag() {
        return flag;
    }

    public Object getObject() {
        return object;
    }
}
