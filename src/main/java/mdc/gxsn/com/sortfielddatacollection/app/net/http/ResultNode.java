/*
 * Generic envelope for a server reply: an int code, a message and a typed payload, filled through
 * setters (for example from JSON) and read by callers that treat code 1 as success.
 */
package mdc.gxsn.com.sortfielddatacollection.app.net.http;

/**
 * 服务器返回基类：{"code": int, "msg": string, "data": ...}，code为1表示成功。
 */
public class ResultNode<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
