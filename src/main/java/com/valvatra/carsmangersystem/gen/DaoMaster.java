/*
 * Ties the four DAO classes to one schema version. The constructor registers each DAO class so
 * greenDAO can build its config, and each session then works on copies of those configs. The
 * static helpers create or drop all four tables in one pass. OpenHelper creates the tables when
 * the database is new, and DevOpenHelper handles a version change by dropping and recreating them,
 * which loses every stored row.
 */
package com.valvatra.carsmangersystem.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Handed to the open helper; raising it makes Android call onUpgrade on databases created with
     * a lower version.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        ChooseCarBeanDao.createTable(db, ifNotExists);
        KeyWordDao.createTable(db, ifNotExists);
        NewsBeanDao.createTable(db, ifNotExists);
        SystemBeanDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        ChooseCarBeanDao.dropTable(db, ifExists);
        KeyWordDao.dropTable(db, ifExists);
        NewsBeanDao.dropTable(db, ifExists);
        SystemBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * A DAO class left out here gets no entry in daoConfigMap, and DaoSession would fail when it
     * looks that class up.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ChooseCarBeanDao.class);
        registerDaoClass(KeyWordDao.class);
        registerDaoClass(NewsBeanDao.class);
        registerDaoClass(SystemBeanDao.class);
    }

    public DaoSession newSession() {
        // Session scope means that loading the same key twice in one session returns the same
        // object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables on first use.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false is enough, because this runs only when the database is being created
            // and holds none of these tables.
            createAllTables(db, false);
        }
    }

    /**
     * For development: drops all tables on an upgrade and creates them anew.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Passing true lets the drop go through even when a table is missing, so the recreate
            // step is always reached.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
