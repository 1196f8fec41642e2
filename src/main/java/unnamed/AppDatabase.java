/*
 * Singleton SQLite helper for database.db, bound to the application context. It creates the local
 * tables for book resources (t_arsource) and the per-user shopping cart (t_shopping), and drops
 * them on request.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galrotec.vbook.Application;

public final class AppDatabase extends SqliteHelper {

	private static final byte[] mLock = new byte[0];

	private static AppDatabase instance = null;

	private AppDatabase(Context context) {
		super(context);
	}

	public static final AppDatabase getInstance() {
		synchronized (mLock) {
			if (instance == null) {
				instance = new AppDatabase(Application.getInstance());
			}
			return instance;
		}
	}
	
	/**
	 * 创建表
	 */
	@Override
	protected final void onCreate(SQLiteDatabase db) {

		db.execSQL("CREATE TABLE IF NOT EXISTS t_arsource ( bookid TEXT,folderpath TEXT,version TEXT,time LONG)");
		
		db.execSQL("CREATE TABLE IF NOT EXISTS t_shopping ( uid TEXT NOT NULL,bid TEXT NOT NULL,num INTEGER NOT NULL,time LONG NOT NULL)");	
	}
	
	@Override
	protected final String getDatabaseName() {
		return "database.db";
	}

	@Override
	protected final void dropTables(SQLiteDatabase db) {
		// Must list every table created in onCreate, so a new table has to be added in both
		// places.
		String[] tableNames =  {"t_arsource", "t_shopping"};
		for(String table : tableNames){
			 this.dropTable(db, table);
		}
	}
}
