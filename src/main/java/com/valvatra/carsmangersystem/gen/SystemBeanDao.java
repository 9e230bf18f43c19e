/*
 * Stores ChartItem objects in an eighteen-column table: a key, six NOT NULL integer columns and
 * eleven nullable text columns. Two of the integer columns hold ints (systemId, order) and four
 * hold booleans kept as 0 or 1. bindValues writes every field by index into greenDAO's insert and
 * update statements, skipping only null strings and a null id. readEntity builds a new object from
 * a cursor at a given offset, and the id from an insert is copied back into the object. The
 * Properties ordinals fix the order for both directions.
 */
package com.valvatra.carsmangersystem.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valvatra.baselibrary.bean.ChartItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SYSTEM_BEAN", written by hand after the greenDAO generator's form;
 * refresh is left out, so its field-filling readEntity throws.
 */
public class SystemBeanDao extends AbstractDao<ChartItem, Long> {

    /**
     * DaoConfig reads this field and Properties by reflection, so their names must not change.
     */
    public static final String TABLENAME = "SYSTEM_BEAN";

    /**
     * Ordinals 0 to 17 set the column order; the bind index is ordinal plus one, and the cursor
     * index is offset plus ordinal.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SystemId = new Property(1, int.class, "systemId", false, "SYSTEM_ID");
        public final static Property Ip = new Property(2, String.class, "ip", false, "IP");
        public final static Property Port = new Property(3, String.class, "port", false, "PORT");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Account = new Property(5, String.class, "account", false, "ACCOUNT");
        public final static Property Password = new Property(6, String.class, "password", false, "PASSWORD");
        public final static Property IsCA = new Property(7, boolean.class, "isCA", false, "IS_CA");
        public final static Property IsPush = new Property(8, boolean.class, "isPush", false, "IS_PUSH");
        public final static Property Page = new Property(9, String.class, "page", false, "PAGE");
        /**
         * ORDER is an SQL keyword; the double quotes around each column name in createTable are
         * what let it serve as a column, and any hand-written SQL must quote it the same way.
         */
        public final static Property Order = new Property(10, int.class, "order", false, "ORDER");
        public final static Property LabelName = new Property(11, String.class, "labelName", false, "LABEL_NAME");
        public final static Property SystemName = new Property(12, String.class, "systemName", false, "SYSTEM_NAME");
        public final static Property OrganId = new Property(13, String.class, "organId", false, "ORGAN_ID");
        public final static Property LoginType = new Property(14, String.class, "loginType", false, "LOGIN_TYPE");
        public final static Property Remark = new Property(15, String.class, "remark", false, "REMARK");
        public final static Property AutoLogin = new Property(16, boolean.class, "autoLogin", false, "AUTO_LOGIN");
        public final static Property LoggedIn = new Property(17, boolean.class, "loggedIn", false, "LOGGED_IN");
    }

    public SystemBeanDao(DaoConfig config) {
        super(config);
    }

    public SystemBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * ifNotExists true keeps an existing table even if its columns differ; false makes SQLite fail
     * when the table is present.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SYSTEM_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"SYSTEM_ID\" INTEGER NOT NULL ," +
                "\"IP\" TEXT ," +
                "\"PORT\" TEXT ," +
                "\"NAME\" TEXT ," +
                "\"ACCOUNT\" TEXT ," +
                "\"PASSWORD\" TEXT ," +
                "\"IS_CA\" INTEGER NOT NULL ," +
                "\"IS_PUSH\" INTEGER NOT NULL ," +
                "\"PAGE\" TEXT ," +
                "\"ORDER\" INTEGER NOT NULL ," +
                "\"LABEL_NAME\" TEXT ," +
                "\"SYSTEM_NAME\" TEXT ," +
                "\"ORGAN_ID\" TEXT ," +
                "\"LOGIN_TYPE\" TEXT ," +
                "\"REMARK\" TEXT ," +
                "\"AUTO_LOGIN\" INTEGER NOT NULL ," +
                "\"LOGGED_IN\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYSTEM_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChartItem entity) {
        // Drops bindings from the last entity, so each null string below is stored as NULL and not
        // as an old value.
        stmt.clearBindings();
        // A null id leaves _id unbound, so SQLite picks the rowid on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The primitive int is widened to a long and always bound, matching the NOT NULL column.
        stmt.bindLong(2, entity.getSystemId());
        String ip = entity.getIp();
        if (ip != null) {
            stmt.bindString(3, ip);
        }
        String port = entity.getPort();
        if (port != null) {
            stmt.bindString(4, port);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(6, account);
        }
        // Bound as-is when not null, like the other text fields.
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(7, password);
        }
        // Flags are written as 1 for true and 0 for false; both columns are NOT NULL, so neither
        // is skipped.
        stmt.bindLong(8, entity.getIsCA() ? 1L : 0L);
        stmt.bindLong(9, entity.getIsPush() ? 1L : 0L);
        String page = entity.getPage();
        if (page != null) {
            stmt.bindString(10, page);
        }
        // Always bound, like systemId, since the int has no null state.
        stmt.bindLong(11, entity.getOrder());
        String labelName = entity.getLabelName();
        if (labelName != null) {
            stmt.bindString(12, labelName);
        }
        String systemName = entity.getSystemName();
        if (systemName != null) {
            stmt.bindString(13, systemName);
        }
        String organId = entity.getOrganId();
        if (organId != null) {
            stmt.bindString(14, organId);
        }
        String loginType = entity.getLoginType();
        if (loginType != null) {
            stmt.bindString(15, loginType);
        }
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(16, remark);
        }
        // These two flags use the is-getters but are stored the same way, as 1 or 0 in NOT NULL
        // columns.
        stmt.bindLong(17, entity.isAutoLogin() ? 1L : 0L);
        stmt.bindLong(18, entity.isLoggedIn() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChartItem entity) {
        // Wraps the platform statement so that one routine does all the binding.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ChartItem readEntity(Cursor cursor, int offset) {
        // The int columns at offset+1 and offset+10 are read with getInt. The four flags at
        // offset+7, +8, +16 and +17 are read with getShort and compared to zero, so a row with
        // IS_CA 1 and IS_PUSH 0 yields isCA true and isPush false. Text columns are checked with
        // isNull first and become null Strings.
        return new ChartItem(cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.getInt(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.getShort(offset + 7) != 0,
                cursor.getShort(offset + 8) != 0,
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
                cursor.getInt(offset + 10),
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12),
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13),
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14),
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15),
                cursor.getShort(offset + 16) != 0,
                cursor.getShort(offset + 17) != 0);
    }

    /**
     * refresh fills an existing object through this overload and is left out, so this throws;
     * loading uses the overload above.
     */
    @Override
    public void readEntity(Cursor cursor, ChartItem entity, int offset) {
        throw new UnsupportedOperationException("refresh is not used; entities are read whole");
    }

    /**
     * With _id as an INTEGER PRIMARY KEY, the rowid from the insert is the new _id, so an entry
     * inserted as row 3 gets id 3.
     */
    @Override
    protected final Long updateKeyAfterInsert(ChartItem entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChartItem entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * Throws on a null entity; a true result makes greenDAO's save update the row instead of
     * inserting a new one.
     */
    @Override
    public boolean hasKey(ChartItem entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
