/*
 * Read-side model for a paged result: a count string and a list of PushCourtDetailInfoBean rows,
 * each carrying id and name strings, a usage state and a PointGeomBean with a type and a
 * coordinate list. There are only getters and no constructors with arguments, so the private
 * fields can be filled only by reflection or by Java deserialization.
 */
package mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.get;

import java.io.Serializable;
import java.util.List;

public class ParsePushCourtInfoBean implements Serializable {
    /**
     * 未使用
     */
    public static final String USE_STATE_未使用 = "2";
    /**
     * 已使用
     */
    public static final String USE_STATE_已使用 = "3";
    /**
     * 忽略
     */
    public static final String USE_STATE_忽略 = "1";

    private static final long serialVersionUID = -1183679747303877718L;

    /**
     * count is kept as a String, so any arithmetic on it needs parsing first.
     */
    private String count;
    private List<PushCourtDetailInfoBean> rows;

    public String getCount() {
        return count;
    }

    public List<PushCourtDetailInfoBean> getRows() {
        return rows;
    }

    /**
     * The nested classes are static and Serializable, which Java serialization needs so that rows
     * and geom are written along with the outer object.
     */
    public static class PushCourtDetailInfoBean implements Serializable {

        private static final long serialVersionUID = 3412505429549997494L;

        private String data_id;
        private String area_code;
        private String cdmc;
        private String usage_state;
        private String dcdw_dataid;
        private String dwxxmc;
        private PointGeomBean geom;
        private String cdtype;
        private String cddm;
        private String ignore_reason;

        public PointGeomBean getGeom() {
            return geom;
        }

        public String getData_id() {
            return data_id;
        }

        public String getArea_code() {
            return area_code;
        }

        public String getCdmc() {
            return cdmc;
        }

        public String getUsage_state() {
            return usage_state;
        }

        public String getDcdw_dataid() {
            return dcdw_dataid;
        }

        public String getDwxxmc() {
            return dwxxmc;
        }

        public String getCdtype() {
            return cdtype;
        }

        public String getCddm() {
            return cddm;
        }

        public String getIgnore_reason() {
            return ignore_reason;
        }

        public static class PointGeomBean implements Serializable {

            private static final long serialVersionUID = 928444141480503450L;

            private String type;
            /**
             * Neither the length nor the order of this list is checked here; a null or empty list
             * is returned as it is.
             */
            private List<Double> coordinates;

            public String getType() {
                return type;
            }

            public List<Double> getCoordinates() {
                return coordinates;
            }
        }
    }
}
