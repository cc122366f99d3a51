/*
 * Mutable record of one personal message: five strings with getters and setters. It is created
 * whole through the five-argument constructor, or empty and then filled by setters, with no
 * validation.
 */
package mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean;

/**
 * 我的消息
 */
public class NoticeMyBean {

    private String id;
    private String title;//标题
    private String content;//内容
    private String sendername;//发件人
    private String cjsj;//创建时间

    /**
     * Because every parameter is a String, a call must pass id, title, content, sendername, cjsj
     * in exactly this order; the compiler cannot catch a swap.
     */
    public NoticeMyBean(String id, String title, String content, String sendername,
            String cjsj) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.sendername = sendername;
        this.cjsj = cjsj;
    }

    /**
     * Every field starts null.
     */
    public NoticeMyBean() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSendername() {
        return this.sendername;
    }

    public void setSendername(String sendername) {
        this.sendername = sendername;
    }

    public String getCjsj() {
        return this.cjsj;
    }

    public void setCjsj(String cjsj) {
        this.cjsj = cjsj;
    }

}
