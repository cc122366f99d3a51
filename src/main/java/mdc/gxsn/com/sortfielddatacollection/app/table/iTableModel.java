/*
 * Defines the contract for a survey form, which Table implements: key/value access to entered
 * content, the item list, edit state, status and category code, plus save and upload hooks.
 */
package mdc.gxsn.com.sortfielddatacollection.app.table;

import java.util.HashMap;
import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.TableItem;

public interface iTableModel {
    void setValue(String key, String value);

    String getValue(String key);

    // 保存
    boolean save();

    String getTableCategoryCode();

    String getContentString();

    /**
     * Declared as a raw HashMap; Table returns the same map for this and for getContent.
     */
    HashMap getUploadContent();

    HashMap getContent();

    int getTableStatus();

    boolean isEdited();

    List<TableItem> getTableItems();

    //上传
    void upload();
    void setTableCategoryCode(String TABLE_TYPE_KEY);
}
