/*
 * Maps NoticeBroadcastBean objects to a six-column SQLite table keyed by a text id, through
 * greenDAO's AbstractDao. Every column is TEXT and every field is a String, so each write binds
 * only strings and each read uses getString, with a NULL check mapping to null. The base class
 * drives the flow: createTable or dropTable for the schema, bindValues before executing an insert
 * or update, and readEntity or readKey when walking a cursor. One column order, 0 to 5, is shared
 * by the schema, the Properties ordinals, the binds and the reads.
 */
package mdc.gxsn.com.sortfielddatacollection.app.daodata;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.NoticeBroadcastBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "NOTICE_BROADCAST_BEAN".
*/
public class NoticeBroadcastBeanDao extends AbstractDao<NoticeBroadcastBean, String> {

    /**
     * Must equal the name repeated literally in createTable and dropTable.
     */
    public static final String TABLENAME = "NOTICE_BROADCAST_BEAN";

    /**
     * Properties of entity NoticeBroadcastBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The only property flagged as primary key, so it is the value returned by getKey, readKey
         * and updateKeyAfterInsert.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property Sender = new Property(3, String.class, "sender", false, "SENDER");
        public final static Property Sendername = new Property(4, String.class, "sendername", false, "SENDERNAME");
        /**
         * Ordinal 5 maps to cursor column offset + 5 and to bind parameter 6.
         */
        public final static Property Cjsj = new Property(5, String.class, "cjsj", false, "CJSJ");
    }


    public NoticeBroadcastBeanDao(DaoConfig config) {
        super(config);
    }
    
    public NoticeBroadcastBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The primary key is declared NOT NULL, so an insert whose id is null fails here rather
        // than receiving a generated key.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTICE_BROADCAST_BEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"CONTENT\" TEXT," + // 2: content
                "\"SENDER\" TEXT," + // 3: sender
                "\"SENDERNAME\" TEXT," + // 4: sendername
                "\"CJSJ\" TEXT);"); // 5: cjsj
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTICE_BROADCAST_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NoticeBroadcastBean entity) {
        // Clearing resets all six parameters to NULL, so each null field below needs no explicit
        // bindNull.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        String sender = entity.getSender();
        if (sender != null) {
            stmt.bindString(4, sender);
        }
 
        String sendername = entity.getSendername();
        if (sendername != null) {
            stmt.bindString(5, sendername);
        }
 
        String cjsj = entity.getCjsj();
        if (cjsj != null) {
            // Last parameter: the bind index is always the Property ordinal plus one, so cjsj at
            // ordinal 5 binds at 6.
            stmt.bindString(6, cjsj);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NoticeBroadcastBean entity) {
        // Same binding as the DatabaseStatement overload; change both together.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        String sender = entity.getSender();
        if (sender != null) {
            stmt.bindString(4, sender);
        }
 
        String sendername = entity.getSendername();
        if (sendername != null) {
            stmt.bindString(5, sendername);
        }
 
        String cjsj = entity.getCjsj();
        if (cjsj != null) {
            stmt.bindString(6, cjsj);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read from the first of this entity's columns, which starts at offset, not at
        // cursor column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NoticeBroadcastBean readEntity(Cursor cursor, int offset) {
        // With offset 0 the columns are read from 0 to 5. With a larger offset, for example 3,
        // they are read from 3 to 8, which lets the entity's columns start partway through a row.
        // Argument order must follow the column order, because every argument is a String.
        NoticeBroadcastBean entity = new NoticeBroadcastBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sender
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sendername
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // cjsj
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NoticeBroadcastBean entity, int offset) {
        // Overwrites all six fields of the given instance, setting null wherever the column is
        // NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSender(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSendername(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCjsj(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(NoticeBroadcastBean entity, long rowId) {
        // rowId plays no part, because the key is the id string stored on the entity.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(NoticeBroadcastBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(NoticeBroadcastBean entity) {
        // Dereferences entity without a check, so a null argument is not allowed here, unlike
        // getKey.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // True permits in-place updates of cached instances through the three-argument readEntity.
        return true;
    }
    
}
