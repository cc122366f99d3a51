/*
 * Mutable description of one uploaded file: eight strings, each with a getter and setter. There is
 * no constructor beyond the default, so every field starts null until callers fill it from the
 * upload response. Nothing here checks that wjlxid holds one of the two listed type ids, or that
 * wjlj is a relative path.
 */
package mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean;

/**
 * 上传文件后服务器返回的文件信息，上报场地/单位时随FJLIST、ZzclLIST一起提交。
 */
public class UploadFileInfoBean {

    //原始文件名称
    private String yswjmc;
    //文件名称
    private String wjmc;
    //文件路径（服务器相对路径）
    private String wjlj;
    //文件类型id：2 照片视频，3 佐证材料
    private String wjlxid;
    //文件提交人
    private String wjtjr;
    //采集人单位id
    private String cjrdwid;
    /**
     * Like the fields above, created_user and updated_user start null and are set only through
     * their setters.
     */
    private String created_user;
    private String updated_user;

    public String getYswjmc() {
        return yswjmc;
    }

    public void setYswjmc(String yswjmc) {
        this.yswjmc = yswjmc;
    }

    public String getWjmc() {
        return wjmc;
    }

    public void setWjmc(String wjmc) {
        this.wjmc = wjmc;
    }

    public String getWjlj() {
        return wjlj;
    }

    public void setWjlj(String wjlj) {
        this.wjlj = wjlj;
    }

    public String getWjlxid() {
        return wjlxid;
    }

    public void setWjlxid(String wjlxid) {
        this.wjlxid = wjlxid;
    }

    public String getWjtjr() {
        return wjtjr;
    }

    public void setWjtjr(String wjtjr) {
        this.wjtjr = wjtjr;
    }

    public String getCjrdwid() {
        return cjrdwid;
    }

    public void setCjrdwid(String cjrdwid) {
        this.cjrdwid = cjrdwid;
    }

    public String getCreated_user() {
        return created_user;
    }

    public void setCreated_user(String created_user) {
        this.created_user = created_user;
    }

    public String getUpdated_user() {
        return updated_user;
    }

    public void setUpdated_user(String updated_user) {
        this.updated_user = updated_user;
    }
}
