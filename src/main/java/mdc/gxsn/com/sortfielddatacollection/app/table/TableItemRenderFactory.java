/*
 * Chooses the view render for one form row from the type string in TableItem.bdlx_b. The constants
 * are the exact, case-sensitive values that the switch matches. Several types share one render
 * class, a null type or an unmatched type falls back to the plain text view, and only the option
 * render also receives rootKey. Every path assigns a render, so the method never returns null.
 */
package mdc.gxsn.com.sortfielddatacollection.app.table;

import android.content.Context;

import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.TableItem;
import mdc.gxsn.com.sortfielddatacollection.app.table.render.CheckBoxItemRender;
import mdc.gxsn.com.sortfielddatacollection.app.table.render.DateYearTableItemRender;
import mdc.gxsn.com.sortfielddatacollection.app.table.render.EditTextItemRender;
import mdc.gxsn.com.sortfielddatacollection.app.table.render.EditTextWithHalfTextViewRender;
import mdc.gxsn.com.sortfielddatacollection.app.table.render.EditTextWithMapItemRender;
import mdc.gxsn.com.sortfielddatacollection.app.table.render.InputMultiTypeLineTextItemRender;
import mdc.gxsn.com.sortfielddatacollection.app.table.render.MapItemRender;
import mdc.gxsn.com.sortfielddatacollection.app.table.render.MapUserLatlngItemRender;
import mdc.gxsn.com.sortfielddatacollection.app.table.render.MultiSelectTableItemRender;
import mdc.gxsn.com.sortfielddatacollection.app.table.render.MultiSelectWithOtherTableItemRender;
import mdc.gxsn.com.sortfielddatacollection.app.table.render.OptionTableItemRender;
import mdc.gxsn.com.sortfielddatacollection.app.table.render.OptionWithOtherTableItemRender;
import mdc.gxsn.com.sortfielddatacollection.app.table.render.PhotoShowItemRender;
import mdc.gxsn.com.sortfielddatacollection.app.table.render.TableItemRender;
import mdc.gxsn.com.sortfielddatacollection.app.table.render.TextChangeCdTypeRender;
import mdc.gxsn.com.sortfielddatacollection.app.table.render.TextShowJumpActivityItemRender;
import mdc.gxsn.com.sortfielddatacollection.app.table.render.TextShowSelectTownshipOrVillageDialogItemRender;
import mdc.gxsn.com.sortfielddatacollection.app.table.render.TextViewTableItemRender;

//构造表格的每一条内容条目工厂类
public class TableItemRenderFactory {
    /**
     * Matching uses the string value, not the constant name, so "option" in lowercase falls
     * through to the default text view.
     */
    public static final String ITEM_TYPE_OPTION = "OPTION";
    public static final String ITEM_TYPE_INPUT_NUMBER = "INPUT_NUMBER";   //数字输入
    public static final String ITEM_TYPE_INPUT_NUMBER_DOUBLE = "INPUT_NUMBER_DOUBLE";   //数字输入，但可以输入小数点
    public static final String ITEM_TYPE_TEXT_SHOW = "TEXT_SHOW";
    public static final String ITEM_TYPE_INPUT_TEXT = "INPUT_TEXT";
    public static final String ITEM_TYPE_TEXT_SHOW_FOR_JUMP = "TEXT_SHOW_FOR_JUMP";   //该控件会跳转到其他界面
    public static final String ITEM_TYPE_TEXT_SELECT_TOWNSHIP_DIALOG = "TEXT_SELECT_TOWNSHIP_DIALOG"; //乡镇街道选择(对话框形式)
    public static final String ITEM_TYPE_TEXT_SELECT_VILLAGE_DIALOG = "TEXT_SELECT_VILLAGE_DIALOG"; //行政村选择(对话框形式)
    public static final String ITEM_TYPE_MAP_POINT = "MAP_POINT";
    public static final String ITEM_TYPE_MAP_NEW_DRAW_POLYGON = "MAP_NEW_DRAW_POLYGON";
    public static final String ITEM_TYPE_MAP_NEW_DRAW_LINE = "MAP_NEW_DRAW_LINE";
    public static final String ITEM_TYPE_MAP_USER_LATLNG = "MAP_USER_LATLNG";   //上传当前坐标信息
    /**
     * The stored value for this type is "MAP_POLYGON", which differs from the constant's name.
     */
    public static final String ITEM_TYPE_MAP_OLD_POLYGON = "MAP_POLYGON";
    public static final String ITEM_TYPE_TEXT_SHOW_CHANGE_CD_TYPE = "TEXT_SHOW_CHANGE_CD_TYPE";    //场地类型切换
    public static final String ITEM_TYPE_TEXT_SHOW_FOR_MJ_DETAIL = "TEXT_SHOW_FOR_MJ_DETAIL";   //详细面积表
    public static final String ITEM_TYPE_DATE_YEAR = "DATE_YEAR";
    public static final String ITEM_TYPE_CHECK_BOX = "CHECK_BOX";   //CheckBox
    public static final String ITEM_TYPE_MULTI_SELECT = "MULTI_SELECT";   //多选模式，该类型由List Dialog构成
    public static final String ITEM_TYPE_PHOTO_SHOW = "PHOTO_SHOW";
    public static final String ITEM_TYPE_INPUT_HALF_TEXT = "INPUT_HALF_TEXT";   //输入效果为字母数字，半文字。
    public static final String ITEM_TYPE_INPUT_MULTI_TYPE_LINE_TEXT = "INPUT_MULTI_TYPE_LINE_TEXT";   //该输入类型中，当输入字数达到某一范围，比如100，文本框会自动变大，字数超过某一范围(200，500，1000..)，弹出一个大一点的编辑框
    public static final String ITEM_TYPE_OPTION_WITH_OTHER_BY_JSON = "OPTION_WITH_OTHER_BY_JSON";  //单选带其他文本框
    public static final String ITEM_TYPE_MULTI_SELECT_WITH_OTHER_BY_JSON = "MULTI_SELECT_WITH_OTHER_BY_JSON";  //多选带其他文本框
    public static final String ITEM_TYPE_INPUT_NUMBER_AND_MAP = "INPUT_NUMBER_AND_MAP";    //输入数字，记录起始点、结束点的面积 以及设置面积项

    public static TableItemRender createTableItemRenerder(Context context, TableItem tableItem, String rootKey) {
        TableItemRender tableItemRenderer;
        String itemType = tableItem.bdlx_b;
        // The null check comes before the switch because switching on a null String throws
        // NullPointerException.
        if (itemType == null) {     //如果类型为空，那么使用TextViewTableItemRender
            tableItemRenderer = new TextViewTableItemRender(context, tableItem);
            return tableItemRenderer;
        }
        switch (tableItem.bdlx_b) {
            // Only this render receives rootKey; all the others get just the context and the item.
            case ITEM_TYPE_OPTION:
                tableItemRenderer = new OptionTableItemRender(context, tableItem, rootKey);
                break;
            case ITEM_TYPE_TEXT_SELECT_TOWNSHIP_DIALOG:
            // Township and village selection share one render class with identical arguments, so
            // this switch does not tell them apart.
            case ITEM_TYPE_TEXT_SELECT_VILLAGE_DIALOG:
                tableItemRenderer = new TextShowSelectTownshipOrVillageDialogItemRender(context, tableItem);
                break;
            case ITEM_TYPE_MAP_POINT:
            // All four map types (point, new polygon, new line and existing polygon) go to
            // MapItemRender.
            case ITEM_TYPE_MAP_NEW_DRAW_POLYGON:
            case ITEM_TYPE_MAP_NEW_DRAW_LINE:
            case ITEM_TYPE_MAP_OLD_POLYGON:
                tableItemRenderer = new MapItemRender(context, tableItem);
                break;
            // Integer, decimal and free-text input all get EditTextItemRender; this switch passes
            // no input mode.
            case ITEM_TYPE_INPUT_NUMBER:  //TODO INPUT_NUMBER有待重新设计数字输入方式
            case ITEM_TYPE_INPUT_NUMBER_DOUBLE:
            case ITEM_TYPE_INPUT_TEXT:
                tableItemRenderer = new EditTextItemRender(context, tableItem);
                break;
            case ITEM_TYPE_DATE_YEAR:
                tableItemRenderer = new DateYearTableItemRender(context, tableItem);
                break;
            case ITEM_TYPE_TEXT_SHOW_FOR_JUMP:
            // Both the general jump type and the area-detail type open through
            // TextShowJumpActivityItemRender.
            case ITEM_TYPE_TEXT_SHOW_FOR_MJ_DETAIL:
                tableItemRenderer = new TextShowJumpActivityItemRender(context, tableItem);
                break;
            case ITEM_TYPE_CHECK_BOX:
                tableItemRenderer = new CheckBoxItemRender(context, tableItem);
                break;
            case ITEM_TYPE_MULTI_SELECT:
                tableItemRenderer = new MultiSelectTableItemRender(context, tableItem);
                break;
            case ITEM_TYPE_INPUT_HALF_TEXT:
                tableItemRenderer = new EditTextWithHalfTextViewRender(context, tableItem);
                break;
            case ITEM_TYPE_INPUT_MULTI_TYPE_LINE_TEXT:
                tableItemRenderer = new InputMultiTypeLineTextItemRender(context, tableItem);
                break;
            // The current-position type uses its own render, not MapItemRender.
            case ITEM_TYPE_MAP_USER_LATLNG:
                tableItemRenderer = new MapUserLatlngItemRender(context, tableItem);
                break;
            // 面积详细表切换类型的时候的render
            // 用于计算选择的面型类型多选择后总的面积（只计算体育竞赛类和健身房类中相关的面积项）
            case ITEM_TYPE_TEXT_SHOW_CHANGE_CD_TYPE:
                tableItemRenderer = new TextChangeCdTypeRender(context, tableItem);
                break;
            case ITEM_TYPE_PHOTO_SHOW:
                tableItemRenderer = new PhotoShowItemRender(context, tableItem);
                break;
            case ITEM_TYPE_OPTION_WITH_OTHER_BY_JSON:
                tableItemRenderer = new OptionWithOtherTableItemRender(context, tableItem);
                break;
            case ITEM_TYPE_MULTI_SELECT_WITH_OTHER_BY_JSON:
                tableItemRenderer = new MultiSelectWithOtherTableItemRender(context, tableItem);
                break;
            // Number-with-map input has its own render, separate from the plain number types
            // above.
            case ITEM_TYPE_INPUT_NUMBER_AND_MAP:
                tableItemRenderer = new EditTextWithMapItemRender(context, tableItem);
                break;
            // TEXT_SHOW and any unmatched value give the same render as a null type.
            case ITEM_TYPE_TEXT_SHOW:
            default:
                tableItemRenderer = new TextViewTableItemRender(context, tableItem);
                break;
        }
        return tableItemRenderer;
    }
}
