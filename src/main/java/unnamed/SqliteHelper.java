package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's database and gives its tables simple query, insert and delete helpers.
 */
public abstract class SqliteHelper {
    private static final int VERSION = 1;
    private final SQLiteOpenHelper helper;

    public SqliteHelper(Context context) {
        // getDatabaseName is called from this constructor, so it must not depend on subclass
        // fields, which are not yet set.
        helper = new SQLiteOpenHelper(context, getDatabaseName(), null, VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                SqliteHelper.this.onCreate(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Any version change drops every table and recreates it, so stored rows are lost;
                // raise VERSION with that in mind.
                dropTables(db);
                SqliteHelper.this.onCreate(db);
            }
        };
    }

    protected abstract void onCreate(SQLiteDatabase db);

    protected abstract String getDatabaseName();

    protected abstract void dropTables(SQLiteDatabase db);

    protected final void dropTable(SQLiteDatabase db, String table) {
        db.execSQL("DROP TABLE IF EXISTS " + table);
    }

    public final synchronized Cursor query(String table, String where, String orderBy) {
        // A null column list returns all columns.
        return helper.getReadableDatabase().query(table, null, where, null, null, null, orderBy);
    }

    public final synchronized long insert(String table, ContentValues values) {
        return helper.getWritableDatabase().insert(table, null, values);
    }

    public final synchronized int delete(String table, String where) {
        return helper.getWritableDatabase().delete(table, where, null);
    }
}
