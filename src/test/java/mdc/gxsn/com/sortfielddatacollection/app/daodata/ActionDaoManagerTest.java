/*
 * Checks the app's greenDAO storage under Robolectric through the ActionDaoManager singleton's
 * session. A saved user comes back with a password that is stored encoded and decodes with the
 * same key. The court form built by TableFactory keeps only the TableItem rows meant for its type
 * and for the current user's area. An old version 21 database is upgraded by
 * ActionSQLiteOpenHelper without losing its users.
 */
package mdc.gxsn.com.sortfielddatacollection.app.daodata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.FieldCollectionApplication;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.TableItem;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.UserBean;
import mdc.gxsn.com.sortfielddatacollection.app.table.Table;
import mdc.gxsn.com.sortfielddatacollection.app.table.TableFactory;
import mdc.gxsn.com.sortfielddatacollection.app.utils.MD5;

@RunWith(RobolectricTestRunner.class)
public class ActionDaoManagerTest {

    /**
     * Passed to both MD5.encodeForLocal and MD5.decodeForLocal; the round trip only holds when the
     * two calls use the same key.
     */
    private static final String PASSWORD_SAVE_LOCAL_KEY = "PASSWORD_SAVE_LOCAL_KEY";

    @Test
    public void savedUserLoadsBackWithRememberedPassword() {
        Context context = RuntimeEnvironment.getApplication();
        UserBean user = new UserBean();
        user.setId("1001");
        user.setMobile("13800000001");
        user.setDepartmentid("440106");
        user.setLoginTimeStamp(String.valueOf(System.currentTimeMillis()));
        // 登录成功后保存：密码本地编码
        user.setPassword(MD5.encodeForLocal("Gd@2026体育", PASSWORD_SAVE_LOCAL_KEY));
        // insertOrReplace keys on ID, so running the test again overwrites the row instead of
        // failing on the primary key.
        ActionDaoManager.getInstance(context).getDaoSession().getUserBeanDao().insertOrReplace(user);

        // 登录页：从数据库读出历史账号并解码密码
        UserBeanDao userBeanDao = ActionDaoManager.getInstance(context).getDaoSession().getUserBeanDao();
        // Clears the DAO's cached entities so the load below reads the row back from SQLite rather
        // than returning the object just inserted, which would hold the password without any
        // storage round trip.
        userBeanDao.detachAll();
        UserBean loaded = userBeanDao.load("1001");
        assertNotNull(loaded);
        assertEquals("13800000001", loaded.getMobile());
        assertEquals("440106", loaded.getDepartmentid());
        // The stored value must differ from the plain text and still decode back to it, which
        // shows the password is written encoded rather than as typed.
        assertNotEquals("Gd@2026体育", loaded.getPassword());
        assertEquals("Gd@2026体育", MD5.decodeForLocal(loaded.getPassword(), PASSWORD_SAVE_LOCAL_KEY));
    }

    @Test
    public void courtFormHoldsOnlyTheRowsOfItsTypeAndProvince() {
        Context context = RuntimeEnvironment.getApplication();
        TableItemDao tableItemDao = ActionDaoManager.getInstance(context).getDaoSession().getTableItemDao();
        // Only two of the seven rows qualify. Each excluded row differs from a kept one in a
        // single field: row 4 in cdtype, row 5 in area_code (["32"] against the ["44"] of row 1),
        // row 6 in pid, and row 7 in an empty bdlx_b. Row 3 (cdzp) is the photo field.
        tableItemDao.insertOrReplaceInTx(Arrays.asList(
                row("1", "2", "0", "zqcd_sl", "INPUT_NUMBER", "[\"44\"]", "1"),
                row("2", "0", "0", "cdmc", "INPUT_TEXT", "0", "2"),
                row("3", "2", "0", "cdzp", "INPUT_TEXT", "0", "3"),           // 照片字段另查
                row("4", "3", "0", "bxcd_sl", "INPUT_NUMBER", "0", "4"),      // 其他场地类型
                row("5", "2", "0", "js_sl", "INPUT_NUMBER", "[\"32\"]", "5"), // 其他省
                row("6", "2", "1", "zq_mj", "INPUT_NUMBER", "0", "6"),        // 附属字段
                row("7", "2", "0", "zq_bz", "", "0", "7")));                  // 无控件类型
        UserBean user = new UserBean();
        user.setId("1001");
        user.setDepartmentid("440106");
        // The form is built for the current user, so the department is set first; under this user,
        // row 1 with ["44"] is kept and row 5 with ["32"] is dropped.
        FieldCollectionApplication.setCurrentUser(user);

        // With null as the second argument the form carries no saved values, and the last
        // assertion expects an empty string, not null, for such a field.
        Table table = TableFactory.createTable(TableFactory.TYPE_ZQCDDCB, null);

        List<String> fields = new ArrayList<>();
        for (TableItem tableItem : table.getTableItems()) {
            fields.add(tableItem.field);
        }
        // The order is asserted too: cdmc, of cdtype 0 with px 2, comes before zqcd_sl, of cdtype
        // 2 with px 1.
        assertEquals(Arrays.asList("cdmc", "zqcd_sl"), fields);
        assertEquals("", table.getValue("zqcd_sl"));
    }

    @Test
    public void upgradeKeepsSavedUsers() {
        Context context = RuntimeEnvironment.getApplication();
        // 版本 21 的旧库：USER_BEAN 还没有 TOKEN、LOGIN_TIME_STAMP 列
        SQLiteDatabase oldDb = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("old.db"), null);
        // The old schema has only three columns, so the upgrade has to add the newer USER_BEAN
        // columns while keeping this row.
        oldDb.execSQL("CREATE TABLE \"USER_BEAN\" (\"ID\" TEXT PRIMARY KEY NOT NULL ,\"MOBILE\" TEXT,\"PASSWORD\" TEXT)");
        oldDb.execSQL("INSERT INTO \"USER_BEAN\" VALUES (?, ?, ?)", new Object[]{"1002", "13800000002", "x"});
        // The stored version is what the helper compares against when it opens the file; the
        // database is closed first so the helper can open it alone.
        oldDb.setVersion(21);
        oldDb.close();

        ActionSQLiteOpenHelper helper = new ActionSQLiteOpenHelper(context, "old.db");
        // getWritableDatabase opens the file and runs any upgrade before the session is made, so
        // every DAO below sees the upgraded schema.
        DaoSession daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();

        UserBean user = daoSession.getUserBeanDao().load("1002");
        assertEquals("13800000002", user.getMobile());
        assertEquals("x", user.getPassword());
        // LOGIN_TIME_STAMP did not exist in the old table, so the kept row has no value for it.
        assertNull(user.getLoginTimeStamp());
        // count() on BasicCourtBean only succeeds if the upgrade created that table, because
        // SQLite fails a query on a missing table.
        assertEquals(0, daoSession.getBasicCourtBeanDao().count());
        helper.close();
    }

    /**
     * Builds an unsaved TableItem, with the given strings written straight into its public fields.
     * areaCode is "0" or JSON-array text, and px is the sort position.
     */
    private static TableItem row(String id, String cdtype, String pid, String field, String bdlxB, String areaCode, String px) {
        TableItem tableItem = new TableItem();
        tableItem.id = id;
        tableItem.cdtype = cdtype;
        tableItem.pid = pid;
        tableItem.field = field;
        tableItem.bdlx_b = bdlxB;
        tableItem.area_code = areaCode;
        tableItem.px = px;
        return tableItem;
    }
}
