/*
 * Holds one survey form: the TableItem rows loaded for a category code, and a map from each item's
 * field to its entered text. The constructor chooses the item query by category, then fills the
 * map with empty strings. setValue and getValue work on that map, while checkRequiredNotEmpty
 * reads live values from the rendered views by tag. getContent and getUploadContent return the
 * same map, so changes made through either are seen by the table. A null category code makes the
 * constructor's String switch throw NullPointerException.
 */
package mdc.gxsn.com.sortfielddatacollection.app.table;

import android.text.TextUtils;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mdc.gxsn.com.sortfielddatacollection.FieldCollectionApplication;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.TableItem;
import mdc.gxsn.com.sortfielddatacollection.app.table.render.TableItemRender;

import org.json.JSONObject;

/**
 * 该类为表格管理类，职责：
 * 1. 管理表格内容
 */

public class Table implements iTableModel {
    private static final String TAG = "TABLE";

    public List<TableItem> mTableItems;    //当前表格的内容条目
    public HashMap<String, String> mContent;    //当前表格填写的内容记录，key=TableItem的field字段
    public HashMap<String, String> mUpContent;  //TODO 尚未找到该字段的含义
    /**
     * Starts as true, and nothing in this class sets it to false.
     */
    public boolean isEdited = true; //该表格内容是否发生了修改

    /**
     * @param TABLE_TYPE_KEY 内部参数，体育场地普查独有 其他调查不要使用其来查询
     */
    public Table(String tableCategoryCode, String TABLE_TYPE_KEY) {
        //TABLE_TYPE_KEY 体育场地普查独有
        switch (tableCategoryCode) {
            //附属场地
            case TableFactory.TYPE_FSCDB:
                // Subsidiary courts and sports park area details are looked up by TABLE_TYPE_KEY,
                // while the DCDW branch queries by the category code itself.
                mTableItems = TableItem.findSubsidiaryCourtByTableCategoryCode(TABLE_TYPE_KEY);
                break;

            //体育场地详细面积
            case TableFactory.TYPE_SPORT_PARK:
                mTableItems = TableItem.findSportsParkAreaDetailItemList(TABLE_TYPE_KEY);
                break;

            //企业调查
            case TableFactory.TYPE_DCDW:
                mTableItems = TableItem.findCompanyByTableCategoryCode(tableCategoryCode);
                break;

            //体育场地调查
            default:
                //默认行政管辖范围
                String administrativeScope = "";
                //判断当前用户级别，如果是区局分局，那么就只显示其辖区内的数据
                String currentUserDepartment = FieldCollectionApplication.getCurrentUser().getDepartmentid();
                // Example: a department id of "450102" gives the scope "45". A null id or a
                // one-character id keeps the empty scope.
                if(currentUserDepartment != null && currentUserDepartment.length() >= 2){
                    administrativeScope = currentUserDepartment.substring(0, 2);
                }
                mTableItems = TableItem.findCourtByTableCategoryCode(tableCategoryCode, administrativeScope);
                break;
        }

        // Must run after mTableItems is assigned, because it iterates that list.
        initContent();
    }


    /**
     * 初始化内容
     */
    public void initContent() {
        // Replaces any earlier map, so all entered values are cleared. Items that share a field
        // name end up sharing one key.
        mContent = new HashMap<>();
        for (TableItem tableItem : mTableItems) {
            mContent.put(tableItem.field, "");
        }
    }

    @Override
    public void setValue(String key, String value) {
        mContent.put(key, value);
    }

    @Override
    public String getValue(String key) {
        // Returns "" for a known field that has not been set yet, and null for a key that was
        // never put.
        return mContent.get(key);
    }


    @Override
    public String getContentString() {
        return mContent.toString();
    }

    @Override
    public HashMap getUploadContent() {
        // Returns the live content map, the same instance that getContent returns, with no
        // filtering.
        return mContent;
    }

    @Override
    public HashMap getContent() {
        return mContent;
    }

    @Override
    public int getTableStatus() {
        return -1;
    }

    @Override
    public String getTableCategoryCode() {
        return "";
    }

    // TODO: 待看具体表的处理
    @Override
    public boolean save() {
        return true;
    }

    /**
     * 检测是否已经填写完毕
     *
     * @return 如果填写完毕，则返回空字符串，否则返回未填写的字段
     */
    public String checkRequiredNotEmpty(LinearLayout parentsLayout) {
        // Only items with require equal to "1" are checked. An item whose view is not found by tag
        // yields null and is skipped. Example: if required items labelled A and C are empty, sb
        // becomes "A,C,", which is trimmed to "A,C".
        StringBuilder sb = new StringBuilder();
        for (TableItem tableItem : mTableItems) {
            if (tableItem.require != null && tableItem.require.equals("1")) {
                String value = getActivityInputValue(parentsLayout, tableItem.field);
                if (value == null) {
                    //TODO 这里是对于那些数字和地图为空的情况
                } else {
                    //检测字符串是否为空
                    if (TextUtils.isEmpty(value)) {
                        sb.append(tableItem.label).append(",");
                    }
                }
            }
        }
        String result = sb.toString();
        // Strips only the final trailing comma.
        if (result.endsWith(",")) {
            result = result.substring(0, result.lastIndexOf(","));
        }

        return result;
    }

    private String getActivityInputValue(LinearLayout parentsLayout, String field){
        String result = null;
        // findViewWithTag searches the layout and its descendants for the view tagged with the
        // field name. The cast assumes that view is a TableItemRender.
        TableItemRender tableItemRender = (TableItemRender) parentsLayout.findViewWithTag(field);
        if(tableItemRender != null){
            result = tableItemRender.getValue();
        }
        return result;
    }

    @Override
    public boolean isEdited() {
        return isEdited;
    }

    @Override
    public List<TableItem> getTableItems() {
        return mTableItems;
    }

    @Override
    public void setTableCategoryCode(String tableCategoryCode) {
    }

    @Override
    public void upload() {
    }


    /**
     * 将content转成json字符串
     * 注意，该函数仅仅只生产json字符串，不会对其进行任何处理
     * @param content 需要转成json的内容
     * @return json字符串
     */

    public String toJSONString(Map content, String contentString) {
        // The contentString argument is not used; the JSON is built from the map alone.
        return new JSONObject(content).toString();
    }

    //删除mUpContent中值为空的条目
    protected void removeEmptyValue() {
        // Entries are removed through the iterator to avoid ConcurrentModificationException.
        // TextUtils.isEmpty removes both null and "" values.
        for (Iterator<String> it = mUpContent.keySet().iterator(); it.hasNext(); ) {
            String key = it.next();
            String value = mUpContent.get(key);
            if (TextUtils.isEmpty(value)) {
                it.remove();
            }
        }
    }

}
