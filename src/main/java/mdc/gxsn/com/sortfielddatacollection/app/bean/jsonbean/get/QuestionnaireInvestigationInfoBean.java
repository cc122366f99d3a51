/*
 * Read-only record of four strings (title, receive time, end time and status), set in the
 * constructor and exposed by getters; the times and status stay raw strings with no parsing or
 * validation.
 */
package mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.get;

public class QuestionnaireInvestigationInfoBean {

    private String title;
    private String receiveTime;
    private String endTime;
    private String status;

    public QuestionnaireInvestigationInfoBean(String title, String receiveTime, String endTime, String status) {
        this.title = title;
        this.receiveTime = receiveTime;
        this.endTime = endTime;
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStatus() {
        return status;
    }
}
