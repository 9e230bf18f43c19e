/*
 * Stores HotWordItem objects in a five-column table: a key and four nullable text fields.
 * bindValues writes the fields by index into greenDAO's insert and update statements, and
 * readEntity reads them back from a cursor at a given offset. The row id from an insert is copied
 * into the object as its id. Column positions come from the Properties ordinals, so the table, the
 * binding and the reading must change together.
 */
package com.valvatra.carsmangersystem.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valvatra.baselibrary.bean.HotWordItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "KEY_WORD", written by hand after the greenDAO generator's form;
 * refresh is left out, so its field-filling readEntity throws.
 */
public class KeyWordDao extends AbstractDao<HotWordItem, Long> {

    /**
     * DaoConfig reads this field and the Properties class reflectively, so renaming either breaks
     * setup.
     */
    public static final String TABLENAME = "KEY_WORD";

    /**
     * Ordinals 0 to 4 give each property's place in greenDAO's column lists, and the bind and read
     * indexes below depend on them.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property KeyWord = new Property(1, String.class, "keyWord", false, "KEY_WORD");
        public final static Property Reserve1 = new Property(2, String.class, "reserve1", false, "RESERVE1");
        public final static Property Reserve2 = new Property(3, String.class, "reserve2", false, "RESERVE2");
        public final static Property Reserve3 = new Property(4, String.class, "reserve3", false, "RESERVE3");
    }

    public KeyWordDao(DaoConfig config) {
        super(config);
    }

    public KeyWordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"KEY_WORD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"KEY_WORD\" TEXT ," +
                "\"RESERVE1\" TEXT ," +
                "\"RESERVE2\" TEXT ," +
                "\"RESERVE3\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KEY_WORD\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HotWordItem entity) {
        // Clears values left from a previous entity, so a null field below is stored as NULL and
        // not as the earlier value.
        stmt.clearBindings();
        // For an item with a null id and keyWord "a", only index 2 is bound: SQLite assigns _id,
        // and RESERVE1 to RESERVE3 are stored as NULL.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String keyWord = entity.getKeyWord();
        if (keyWord != null) {
            stmt.bindString(2, keyWord);
        }
        String reserve1 = entity.getReserve1();
        if (reserve1 != null) {
            stmt.bindString(3, reserve1);
        }
        String reserve2 = entity.getReserve2();
        if (reserve2 != null) {
            stmt.bindString(4, reserve2);
        }
        String reserve3 = entity.getReserve3();
        if (reserve3 != null) {
            stmt.bindString(5, reserve3);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HotWordItem entity) {
        // Delegates through a wrapper so that the platform statement and greenDAO's statement
        // share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public HotWordItem readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row; with offset 0, keyWord comes
        // from column 1 and reserve3 from column 4.
        return new HotWordItem(cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    /**
     * refresh fills an existing object through this overload, so it throws here; loads go through
     * the overload above, which builds new objects.
     */
    @Override
    public void readEntity(Cursor cursor, HotWordItem entity, int offset) {
        throw new UnsupportedOperationException("refresh is not used; entities are read whole");
    }

    /**
     * With INTEGER PRIMARY KEY, the rowid returned by the insert equals _id, so an item inserted
     * as row 7 gets id 7.
     */
    @Override
    protected final Long updateKeyAfterInsert(HotWordItem entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HotWordItem entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * Throws on a null entity; when this is true, greenDAO's save updates rather than inserts.
     */
    @Override
    public boolean hasKey(HotWordItem entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
