/*
 * Maps Ad objects to rows of the SQLite table AD, which has the columns url, size and md5, on top
 * of greenDAO's AbstractDao. createTable and dropTable build the schema SQL, bindValues fills
 * statements by column position, and readEntity turns cursor columns starting at an offset back
 * into Ad fields. The table has no primary key, so each key-related method returns null or false.
 */
package com.obbetia.skyeasy.mvp.model.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obbetia.skyeasy.app.data.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "AD". */
public class AdDao extends AbstractDao<Ad, Void> {

    public static final String TABLENAME = "AD";

    /**
     * Properties of entity Ad.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 match the column order in createTable and the cursor offsets in
         * readEntity; the statement binds use the same order shifted by one, because SQL
         * parameters start at 1.
         */
        public final static Property Url = new Property(0, String.class, "url", false, "URL");
        public final static Property Size = new Property(1, int.class, "size", false, "SIZE");
        public final static Property Md5 = new Property(2, String.class, "md5", false, "MD5");
    }


    public AdDao(DaoConfig config) {
        super(config);
    }

    public AdDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "AD" (...), so
        // running it on a database that already has the table does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"AD\" (" + //
                "\"URL\" TEXT," + // 0: url
                "\"SIZE\" INTEGER NOT NULL ," + // 1: size
                "\"MD5\" TEXT);"); // 2: md5
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Ad entity) {
        stmt.clearBindings();

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(1, url);
        }
        // size is a primitive int and SIZE is NOT NULL, so it is always bound; a null url or md5
        // stays unbound after clearBindings, which SQLite reads as NULL.
        stmt.bindLong(2, entity.getSize());

        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(3, md5);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Ad entity) {
        stmt.clearBindings();

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(1, url);
        }
        stmt.bindLong(2, entity.getSize());

        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(3, md5);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public Ad readEntity(Cursor cursor, int offset) {
        Ad entity = new Ad( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // url
                cursor.getInt(offset + 1), // size
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // md5
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Ad entity, int offset) {
        // Overwrites all three fields of an existing Ad from the row at offset, and a NULL column
        // sets url or md5 to null.
        entity.setUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSize(cursor.getInt(offset + 1));
        entity.setMd5(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(Ad entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(Ad entity) {
        return null;
    }

    @Override
    public boolean hasKey(Ad entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
