/*
 * Stores NewsBean objects in a ten-column table: a key, a NOT NULL flag for isRead, and eight
 * nullable text fields. bindValues writes the fields by index into greenDAO's insert and update
 * statements, and readEntity builds a new object from a cursor at a given offset. isRead is kept
 * as the integer 0 or 1, and the id from an insert is copied back into the object. Column order
 * follows the Properties ordinals throughout.
 */
package com.valvatra.carsmangersystem.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valvatra.baselibrary.bean.NewsBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NEWS_BEAN", written by hand after the greenDAO generator's form;
 * refresh is left out, so its field-filling readEntity throws.
 */
public class NewsBeanDao extends AbstractDao<NewsBean, Long> {

    /**
     * DaoConfig finds this name and the Properties class by reflection, so both names have to stay
     * as they are.
     */
    public static final String TABLENAME = "NEWS_BEAN";

    /**
     * Ordinals 0 to 9 must match the column order in createTable, because the bind indexes and
     * cursor offsets below are built from them.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property NewsId = new Property(1, String.class, "newsId", false, "NEWS_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Author = new Property(3, String.class, "author", false, "AUTHOR");
        public final static Property PubTime = new Property(4, String.class, "pubTime", false, "PUB_TIME");
        /**
         * Because the type is primitive boolean, IS_READ is declared NOT NULL and is bound on
         * every write.
         */
        public final static Property IsRead = new Property(5, boolean.class, "isRead", false, "IS_READ");
        public final static Property NewsUrl = new Property(6, String.class, "newsUrl", false, "NEWS_URL");
        public final static Property Abs = new Property(7, String.class, "abs", false, "ABS");
        public final static Property Reserve1 = new Property(8, String.class, "reserve1", false, "RESERVE1");
        public final static Property Reserve2 = new Property(9, String.class, "reserve2", false, "RESERVE2");
    }

    public NewsBeanDao(DaoConfig config) {
        super(config);
    }

    public NewsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * ifNotExists true leaves an existing table untouched, even one with older columns; false
     * makes SQLite fail if the table exists.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"NEWS_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"NEWS_ID\" TEXT ," +
                "\"TITLE\" TEXT ," +
                "\"AUTHOR\" TEXT ," +
                "\"PUB_TIME\" TEXT ," +
                "\"IS_READ\" INTEGER NOT NULL ," +
                "\"NEWS_URL\" TEXT ," +
                "\"ABS\" TEXT ," +
                "\"RESERVE1\" TEXT ," +
                "\"RESERVE2\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEWS_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NewsBean entity) {
        // Wipes bindings from a previous entity, so a null string below lands as NULL instead of
        // an old value.
        stmt.clearBindings();
        // A null id leaves _id unbound, so SQLite assigns the next rowid on insert; a set id is
        // written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String newsId = entity.getNewsId();
        if (newsId != null) {
            stmt.bindString(2, newsId);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(4, author);
        }
        String pubTime = entity.getPubTime();
        if (pubTime != null) {
            stmt.bindString(5, pubTime);
        }
        // The flag has no null case, so it is always written: true as 1 and false as 0.
        stmt.bindLong(6, entity.getIsRead() ? 1L : 0L);
        String newsUrl = entity.getNewsUrl();
        if (newsUrl != null) {
            stmt.bindString(7, newsUrl);
        }
        String abs = entity.getAbs();
        if (abs != null) {
            stmt.bindString(8, abs);
        }
        String reserve1 = entity.getReserve1();
        if (reserve1 != null) {
            stmt.bindString(9, reserve1);
        }
        String reserve2 = entity.getReserve2();
        if (reserve2 != null) {
            stmt.bindString(10, reserve2);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NewsBean entity) {
        // Wraps the platform statement so the one bindValues above handles both kinds.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public NewsBean readEntity(Cursor cursor, int offset) {
        // isRead is read with getShort and compared to zero, so the stored 1 comes back as true
        // and 0 as false. The nullable text columns are checked with isNull first and become null
        // Strings.
        return new NewsBean(cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.getShort(offset + 5) != 0,
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    /**
     * Throws because refresh, which fills an existing object through this overload, is left out;
     * loading builds new objects with the overload above.
     */
    @Override
    public void readEntity(Cursor cursor, NewsBean entity, int offset) {
        throw new UnsupportedOperationException("refresh is not used; entities are read whole");
    }

    /**
     * _id is an INTEGER PRIMARY KEY, so the returned rowid is the _id. AUTOINCREMENT keeps ids of
     * deleted rows from being reused.
     */
    @Override
    protected final Long updateKeyAfterInsert(NewsBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NewsBean entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * A null entity throws here, unlike getKey; a true result makes greenDAO's save update the row
     * instead of inserting it.
     */
    @Override
    public boolean hasKey(NewsBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
