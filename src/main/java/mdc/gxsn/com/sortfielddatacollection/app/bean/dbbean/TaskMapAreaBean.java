/*
 * Pairs a task area code with map-area data held as JSON text; the bean only carries the two
 * strings, and the no-arg constructor leaves both null.
 */
package mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean;

public class TaskMapAreaBean {

    private String taskAreaCode;
    private String mapAreaJson;

    public TaskMapAreaBean(String taskAreaCode, String mapAreaJson) {
        this.taskAreaCode = taskAreaCode;
        this.mapAreaJson = mapAreaJson;
    }

    public TaskMapAreaBean() {
    }

    public String getTaskAreaCode() {
        return taskAreaCode;
    }

    public void setTaskAreaCode(String taskAreaCode) {
        this.taskAreaCode = taskAreaCode;
    }

    public String getMapAreaJson() {
        return mapAreaJson;
    }

    public void setMapAreaJson(String mapAreaJson) {
        this.mapAreaJson = mapAreaJson;
    }

}
