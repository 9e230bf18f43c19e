/*
 * Maps ChooseCarBean objects to rows of one SQLite table through greenDAO. createTable and
 * dropTable shape the table, bindValues copies an object's fields into an insert or update
 * statement, and readEntity builds a new object from a cursor row. Both directions follow one
 * column order, set by the ordinals in Properties, so a field's bind index is its ordinal plus one
 * and its cursor index is offset plus its ordinal. After an insert, the new row id is written back
 * into the object, which then counts as keyed for later saves.
 */
package com.valvatra.carsmangersystem.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valvatra.baselibrary.bean.ChooseCarBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHOOSE_CAR_BEAN", written by hand after the greenDAO generator's form;
 * refresh is left out, so its field-filling readEntity throws.
 */
public class ChooseCarBeanDao extends AbstractDao<ChooseCarBean, Long> {

    /**
     * DaoConfig looks up this field and the nested Properties class by reflection, so neither name
     * may change.
     */
    public static final String TABLENAME = "CHOOSE_CAR_BEAN";

    /**
     * Ordinals run from 0 to 7 with no gap. The boolean marks the primary key, and the last
     * argument is the column name used in SQL.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CarId = new Property(1, String.class, "carId", false, "CAR_ID");
        public final static Property TeamId = new Property(2, String.class, "teamId", false, "TEAM_ID");
        public final static Property CarName = new Property(3, String.class, "carName", false, "CAR_NAME");
        public final static Property CarPlate = new Property(4, String.class, "carPlate", false, "CAR_PLATE");
        public final static Property Icon = new Property(5, String.class, "icon", false, "ICON");
        public final static Property State = new Property(6, String.class, "state", false, "STATE");
        public final static Property Reserve = new Property(7, String.class, "reserve", false, "RESERVE");
    }

    public ChooseCarBeanDao(DaoConfig config) {
        super(config);
    }

    public ChooseCarBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists false, SQLite fails if the table is already there; with true, an existing
     * table is left as it is, even if its columns differ.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHOOSE_CAR_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"CAR_ID\" TEXT ," +
                "\"TEAM_ID\" TEXT ," +
                "\"CAR_NAME\" TEXT ," +
                "\"CAR_PLATE\" TEXT ," +
                "\"ICON\" TEXT ," +
                "\"STATE\" TEXT ," +
                "\"RESERVE\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHOOSE_CAR_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChooseCarBean entity) {
        // Removes values bound for an earlier entity, so a null field below reaches the row as SQL
        // NULL rather than as a leftover value.
        stmt.clearBindings();
        // A null id leaves index 1 unbound, so on insert SQLite picks the next rowid for _id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String carId = entity.getCarId();
        if (carId != null) {
            stmt.bindString(2, carId);
        }
        String teamId = entity.getTeamId();
        if (teamId != null) {
            stmt.bindString(3, teamId);
        }
        String carName = entity.getCarName();
        if (carName != null) {
            stmt.bindString(4, carName);
        }
        String carPlate = entity.getCarPlate();
        if (carPlate != null) {
            stmt.bindString(5, carPlate);
        }
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(6, icon);
        }
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(7, state);
        }
        String reserve = entity.getReserve();
        if (reserve != null) {
            stmt.bindString(8, reserve);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChooseCarBean entity) {
        // Wraps the platform statement so that one binding routine serves both statement types.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ChooseCarBean readEntity(Cursor cursor, int offset) {
        // Every column is checked with isNull first, so SQL NULL becomes a null Long or String
        // rather than whatever the cursor returns for a null cell.
        return new ChooseCarBean(cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    public void readEntity(Cursor cursor, ChooseCarBean entity, int offset) {
        throw new UnsupportedOperationException("refresh is not used; entities are read whole");
    }

    /**
     * Since _id is an INTEGER PRIMARY KEY, the rowid SQLite returns is the _id value itself.
     * AUTOINCREMENT keeps the ids of deleted rows from being handed out again.
     */
    @Override
    protected final Long updateKeyAfterInsert(ChooseCarBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChooseCarBean entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * Unlike getKey, a null entity throws here. greenDAO's save calls this to choose between
     * update and insert.
     */
    @Override
    public boolean hasKey(ChooseCarBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
