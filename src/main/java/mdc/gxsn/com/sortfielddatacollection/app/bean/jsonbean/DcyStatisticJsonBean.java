/*
 * Read-only statistics payload holding two lists, one of chart series and one of title-and-count
 * pairs. Nested static classes give each list element its own type. With no setters, everything is
 * filled reflectively or stays null.
 */
package mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean;

import java.util.List;

/**
 * 调查员个人统计：chartData 图表信息（0 折线图，1 饼图），numStatics 任务总数、完成数量信息。
 */
public class DcyStatisticJsonBean {

    private List<ChartDataBean> chartData;
    private List<NumStaticsBean> numStatics;

    public List<ChartDataBean> getChartData() {
        return chartData;
    }

    public List<NumStaticsBean> getNumStatics() {
        return numStatics;
    }

    /**
     * axisX labels and data values pair up by index, so drawing a chart needs both lists to be the
     * same length; nothing here checks that.
     */
    public static class ChartDataBean {
        private String title;
        private String unit;
        private List<String> axisX;
        private List<Integer> data;

        public String getTitle() {
            return title;
        }

        public String getUnit() {
            return unit;
        }

        public List<String> getAxisX() {
            return axisX;
        }

        public List<Integer> getData() {
            return data;
        }
    }

    /**
     * num is a String, so callers must parse it before doing arithmetic.
     */
    public static class NumStaticsBean {
        private String title;
        private String num;

        public String getTitle() {
            return title;
        }

        public String getNum() {
            return num;
        }
    }
}
