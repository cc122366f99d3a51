/*
 * Maps UserBean objects to a 21-column SQLite table keyed by a text id, through greenDAO's
 * AbstractDao. Every field is a String stored in a TEXT column, including the permission flags,
 * the token and the login time stamp. On write, bindValues places each non-null field at parameter
 * ordinal plus one. On read, readEntity builds a new bean or refills an existing one from cursor
 * columns counted from an offset. The column order 0 to 20 appears four times, in the CREATE
 * statement, the Properties ordinals, the bind calls and the cursor reads, and a new or moved
 * column must be changed consistently in all of them and in both bindValues overloads.
 */
package mdc.gxsn.com.sortfielddatacollection.app.daodata;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.UserBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER_BEAN".
*/
public class UserBeanDao extends AbstractDao<UserBean, String> {

    /**
     * Must equal the table name that createTable and dropTable spell out again in their SQL.
     */
    public static final String TABLENAME = "USER_BEAN";

    /**
     * Properties of entity UserBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The only property flagged as primary key, so it is the value getKey, readKey and
         * updateKeyAfterInsert return.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Departmentid = new Property(1, String.class, "departmentid", false, "DEPARTMENTID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Mobile = new Property(3, String.class, "mobile", false, "MOBILE");
        /**
         * Declared as a plain String column. This class binds and reads it exactly as the bean
         * returns it, with no transformation.
         */
        public final static Property Password = new Property(4, String.class, "password", false, "PASSWORD");
        public final static Property Realname = new Property(5, String.class, "realname", false, "REALNAME");
        public final static Property Sex = new Property(6, String.class, "sex", false, "SEX");
        public final static Property Kwgw = new Property(7, String.class, "kwgw", false, "KWGW");
        public final static Property Cjrlx = new Property(8, String.class, "cjrlx", false, "CJRLX");
        public final static Property Szdw = new Property(9, String.class, "szdw", false, "SZDW");
        public final static Property Dwdm = new Property(10, String.class, "dwdm", false, "DWDM");
        public final static Property Sfjy = new Property(11, String.class, "sfjy", false, "SFJY");
        public final static Property Rylx = new Property(12, String.class, "rylx", false, "RYLX");
        /**
         * The five permission properties from here to ordinal 18 are Strings, not booleans, so any
         * comparison against them is a text comparison.
         */
        public final static Property Permission_create = new Property(13, String.class, "permission_create", false, "PERMISSION_CREATE");
        public final static Property Permission_update = new Property(14, String.class, "permission_update", false, "PERMISSION_UPDATE");
        public final static Property Permission_trash_restore = new Property(15, String.class, "permission_trash_restore", false, "PERMISSION_TRASH_RESTORE");
        public final static Property Permission_trash = new Property(16, String.class, "permission_trash", false, "PERMISSION_TRASH");
        public final static Property Permission_restore = new Property(17, String.class, "permission_restore", false, "PERMISSION_RESTORE");
        public final static Property Permission_rgtgbj = new Property(18, String.class, "permission_rgtgbj", false, "PERMISSION_RGTGBJ");
        /**
         * The token is stored as plain TEXT at ordinal 19, which means bind parameter 20.
         */
        public final static Property Token = new Property(19, String.class, "token", false, "TOKEN");
        /**
         * Held as TEXT, so ordering or range queries on this property compare strings character by
         * character rather than as numbers.
         */
        public final static Property LoginTimeStamp = new Property(20, String.class, "loginTimeStamp", false, "LOGIN_TIME_STAMP");
    }


    public UserBeanDao(DaoConfig config) {
        super(config);
    }
    
    public UserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement is skipped when the table exists; with false, a
        // second call fails in SQLite.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is the only column with a constraint, PRIMARY KEY NOT NULL, so every other field may
        // be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_BEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"DEPARTMENTID\" TEXT," + // 1: departmentid
                "\"NAME\" TEXT," + // 2: name
                "\"MOBILE\" TEXT," + // 3: mobile
                "\"PASSWORD\" TEXT," + // 4: password
                "\"REALNAME\" TEXT," + // 5: realname
                "\"SEX\" TEXT," + // 6: sex
                "\"KWGW\" TEXT," + // 7: kwgw
                "\"CJRLX\" TEXT," + // 8: cjrlx
                "\"SZDW\" TEXT," + // 9: szdw
                "\"DWDM\" TEXT," + // 10: dwdm
                "\"SFJY\" TEXT," + // 11: sfjy
                "\"RYLX\" TEXT," + // 12: rylx
                "\"PERMISSION_CREATE\" TEXT," + // 13: permission_create
                "\"PERMISSION_UPDATE\" TEXT," + // 14: permission_update
                "\"PERMISSION_TRASH_RESTORE\" TEXT," + // 15: permission_trash_restore
                "\"PERMISSION_TRASH\" TEXT," + // 16: permission_trash
                "\"PERMISSION_RESTORE\" TEXT," + // 17: permission_restore
                "\"PERMISSION_RGTGBJ\" TEXT," + // 18: permission_rgtgbj
                "\"TOKEN\" TEXT," + // 19: token
                "\"LOGIN_TIME_STAMP\" TEXT);"); // 20: loginTimeStamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserBean entity) {
        // Clears all 21 parameters to NULL first, which is why each null field below can simply be
        // skipped.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, and the NOT NULL primary key then rejects the
            // insert.
            stmt.bindString(1, id);
        }
 
        String departmentid = entity.getDepartmentid();
        if (departmentid != null) {
            stmt.bindString(2, departmentid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(4, mobile);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            // The bind index is the Property ordinal plus one: password is ordinal 4, so it binds
            // at 5.
            stmt.bindString(5, password);
        }
 
        String realname = entity.getRealname();
        if (realname != null) {
            stmt.bindString(6, realname);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(7, sex);
        }
 
        String kwgw = entity.getKwgw();
        if (kwgw != null) {
            stmt.bindString(8, kwgw);
        }
 
        String cjrlx = entity.getCjrlx();
        if (cjrlx != null) {
            stmt.bindString(9, cjrlx);
        }
 
        String szdw = entity.getSzdw();
        if (szdw != null) {
            stmt.bindString(10, szdw);
        }
 
        String dwdm = entity.getDwdm();
        if (dwdm != null) {
            stmt.bindString(11, dwdm);
        }
 
        String sfjy = entity.getSfjy();
        if (sfjy != null) {
            stmt.bindString(12, sfjy);
        }
 
        String rylx = entity.getRylx();
        if (rylx != null) {
            stmt.bindString(13, rylx);
        }
 
        String permission_create = entity.getPermission_create();
        if (permission_create != null) {
            // Permission fields occupy parameters 14 to 18, from ordinal 13 for permission_create
            // through ordinal 17 for permission_restore.
            stmt.bindString(14, permission_create);
        }
 
        String permission_update = entity.getPermission_update();
        if (permission_update != null) {
            stmt.bindString(15, permission_update);
        }
 
        String permission_trash_restore = entity.getPermission_trash_restore();
        if (permission_trash_restore != null) {
            stmt.bindString(16, permission_trash_restore);
        }
 
        String permission_trash = entity.getPermission_trash();
        if (permission_trash != null) {
            stmt.bindString(17, permission_trash);
        }
 
        String permission_restore = entity.getPermission_restore();
        if (permission_restore != null) {
            stmt.bindString(18, permission_restore);
        }
 
        String permission_rgtgbj = entity.getPermission_rgtgbj();
        if (permission_rgtgbj != null) {
            stmt.bindString(19, permission_rgtgbj);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(20, token);
        }
 
        String loginTimeStamp = entity.getLoginTimeStamp();
        if (loginTimeStamp != null) {
            // The last column, loginTimeStamp at ordinal 20, binds at parameter 21, which matches
            // the 21 columns declared in createTable.
            stmt.bindString(21, loginTimeStamp);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserBean entity) {
        // Must stay identical to the DatabaseStatement overload above; the base class chooses
        // between them depending on which statement type it holds.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String departmentid = entity.getDepartmentid();
        if (departmentid != null) {
            stmt.bindString(2, departmentid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(4, mobile);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            // Same index as in the other overload: ordinal 4 binds at 5.
            stmt.bindString(5, password);
        }
 
        String realname = entity.getRealname();
        if (realname != null) {
            stmt.bindString(6, realname);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(7, sex);
        }
 
        String kwgw = entity.getKwgw();
        if (kwgw != null) {
            stmt.bindString(8, kwgw);
        }
 
        String cjrlx = entity.getCjrlx();
        if (cjrlx != null) {
            stmt.bindString(9, cjrlx);
        }
 
        String szdw = entity.getSzdw();
        if (szdw != null) {
            stmt.bindString(10, szdw);
        }
 
        String dwdm = entity.getDwdm();
        if (dwdm != null) {
            stmt.bindString(11, dwdm);
        }
 
        String sfjy = entity.getSfjy();
        if (sfjy != null) {
            stmt.bindString(12, sfjy);
        }
 
        String rylx = entity.getRylx();
        if (rylx != null) {
            stmt.bindString(13, rylx);
        }
 
        String permission_create = entity.getPermission_create();
        if (permission_create != null) {
            stmt.bindString(14, permission_create);
        }
 
        String permission_update = entity.getPermission_update();
        if (permission_update != null) {
            stmt.bindString(15, permission_update);
        }
 
        String permission_trash_restore = entity.getPermission_trash_restore();
        if (permission_trash_restore != null) {
            stmt.bindString(16, permission_trash_restore);
        }
 
        String permission_trash = entity.getPermission_trash();
        if (permission_trash != null) {
            stmt.bindString(17, permission_trash);
        }
 
        String permission_restore = entity.getPermission_restore();
        if (permission_restore != null) {
            stmt.bindString(18, permission_restore);
        }
 
        String permission_rgtgbj = entity.getPermission_rgtgbj();
        if (permission_rgtgbj != null) {
            stmt.bindString(19, permission_rgtgbj);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(20, token);
        }
 
        String loginTimeStamp = entity.getLoginTimeStamp();
        if (loginTimeStamp != null) {
            // The final bind, parameter 21, matches cursor column offset + 20 in readEntity.
            stmt.bindString(21, loginTimeStamp);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns, which begin at offset within the
        // cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserBean readEntity(Cursor cursor, int offset) {
        // Argument order must match the UserBean constructor exactly. Because all 21 arguments are
        // Strings, a shifted position compiles without error but puts values into the wrong
        // fields. As a worked case, with offset 2 the id is read from column 2 and loginTimeStamp
        // from column 22.
        UserBean entity = new UserBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // departmentid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mobile
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // password
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // realname
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sex
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // kwgw
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // cjrlx
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // szdw
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // dwdm
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // sfjy
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // rylx
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // permission_create
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // permission_update
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // permission_trash_restore
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // permission_trash
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // permission_restore
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // permission_rgtgbj
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // token
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // loginTimeStamp
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserBean entity, int offset) {
        // Overwrites every field of the given instance in column order, turning NULL columns into
        // null, so nothing from the bean's earlier state survives the refresh.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDepartmentid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMobile(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPassword(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRealname(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSex(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setKwgw(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCjrlx(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSzdw(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDwdm(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSfjy(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRylx(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // Permission values are copied back as raw strings, with no conversion to booleans.
        entity.setPermission_create(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPermission_update(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPermission_trash_restore(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPermission_trash(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPermission_restore(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPermission_rgtgbj(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setToken(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setLoginTimeStamp(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(UserBean entity, long rowId) {
        // The key is the bean's own id string, so the SQLite rowId argument is not used.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(UserBean entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(UserBean entity) {
        // Dereferences entity without a null check, so it needs a non-null bean.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the base class reload column values into an existing UserBean through the
        // three-argument readEntity.
        return true;
    }
    
}
