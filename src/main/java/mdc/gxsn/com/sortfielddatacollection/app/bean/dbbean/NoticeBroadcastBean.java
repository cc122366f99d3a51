/*
 * Mutable record of one broadcast notice, made of six strings that each have a getter and a
 * setter. It is built either whole through the six-argument constructor, or empty through the
 * no-argument one and then filled by setters. Nothing validates the values.
 */
package mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean;

/**
 * 广播通告（服务器 getYjsGbMessageList 返回的通告，本地按发送单位缓存）
 */
public class NoticeBroadcastBean {

    private String id;
    private String title;//标题
    private String content;//内容
    private String sender;//发送单位编号，"0" 为全部
    private String sendername;//发件人
    private String cjsj;//创建时间

    /**
     * All six parameters are Strings in the order id, title, content, sender, sendername, cjsj, so
     * swapping two still compiles and quietly stores fields in the wrong place.
     */
    public NoticeBroadcastBean(String id, String title, String content, String sender,
            String sendername, String cjsj) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.sender = sender;
        this.sendername = sendername;
        this.cjsj = cjsj;
    }

    /**
     * Leaves every field null until setters run.
     */
    public NoticeBroadcastBean() {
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

    public String getSender() {
        return this.sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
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
