/*
 * Search request built from a SearchKeysBean filter plus optional ordering and paging strings;
 * there are only constructors, so every value is fixed when the object is created.
 */
package mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.upload;

public class SearchPushParamBean {

    private SearchKeysBean keys;

    private String order;

    private String orderBy;

    private String offset;

    private String limit;

    /**
     * Leaves order, orderBy, offset and limit null, so only the keys are set.
     */
    public SearchPushParamBean(SearchKeysBean keys) {
        this.keys = keys;
    }

    /**
     * offset and limit are strings, so numbers such as 0 and 20 must be passed as "0" and "20".
     */
    public SearchPushParamBean(SearchKeysBean keys, String order, String orderBy, String offset, String limit) {
        this.keys = keys;
        this.order = order;
        this.orderBy = orderBy;
        this.offset = offset;
        this.limit = limit;
    }

    public static class SearchKeysBean {
        private String area_code;
        private String keyword;
        private String usage_state;

        public SearchKeysBean(String area_code, String keyword, String usage_state) {
            this.area_code = area_code;
            this.keyword = keyword;
            this.usage_state = usage_state;
        }

    }
}
