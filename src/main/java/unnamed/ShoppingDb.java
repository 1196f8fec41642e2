/*
 * Static helpers over AppDatabase for the current user's shopping cart (t_shopping) and saved book
 * resources (t_arsource). Each call reads the cart's user id from LoginManager. WHERE clauses are
 * built as quoted literals that pass through escapeSql. Reads catch and print exceptions and fall
 * back to 0, an empty list or null instead of throwing.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

public final class ShoppingDb {

	private static final byte[] mLock = new byte[0];

	private static ShoppingDb instance = null;
	
	private ShoppingDb() {
		
	}

	public static final ShoppingDb getInstance() {
		synchronized (mLock) {
			if (instance == null) {
				instance = new ShoppingDb();
			}
			return instance;
		}
	}

	// 转义SQL字符串字面量中的单引号
	private static String escapeSql(String value) {
		// Doubles each single quote so a value stays one SQL string literal; for example, O'Neil
		// becomes O''Neil. A null value stays null.
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * 添加购物车
	 */
	public static boolean addShopping(String bid, double num) {
		// Deleting first keeps one cart row per user and book, so the new num replaces the old one
		// instead of adding to it.
		removeShopping(bid);
		
		final AppDatabase db = AppDatabase.getInstance();
		
		ContentValues values = new ContentValues();
		values.put("uid", LoginManager.get().userid);
		values.put("bid", bid);
		values.put("num", num);
		values.put("time", System.currentTimeMillis());
		
		// Reports success when insert returns a positive value.
		return 0 < db.insert("t_shopping", values);
	}
	
	/**
	 * 删除购物车
	 */
	public static boolean removeShopping(String bid) {		
		final AppDatabase db = AppDatabase.getInstance();
		String where1 = "uid='"+escapeSql(LoginManager.get().userid)+"' and bid='" + escapeSql(bid) + "'";
		// The delete count is not checked, so the method returns true whether or not a row
		// existed.
		db.delete("t_shopping", where1);
		return true;
	}
	
	/**
	 * 清空
	 */
	public static boolean clearShopping() {
		final AppDatabase db = AppDatabase.getInstance();
		String where1 = "uid='"+escapeSql(LoginManager.get().userid)+"'";
		db.delete("t_shopping", where1);
		return true;
	}	

	/**
	 * 购物车总数
	 */
	public static int totalShoppingCount() {
		Cursor cursor = null;
		int num = 0;
		try {
			final AppDatabase db = AppDatabase.getInstance();
			String orderBy = "time Desc";
			String where = "uid='"+escapeSql(LoginManager.get().userid)+"'";
			cursor = db.query("t_shopping", where, orderBy);
			if (cursor != null) {
				// Sums num over all of the user's rows; a row whose read throws is skipped and the
				// other rows still count.
				while (cursor.moveToNext()) {
					try {
						int n = cursor.getInt(cursor.getColumnIndex("num"));
						num += n;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			return num;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// Reached only when the query or cursor throws; returns the sum gathered before the
		// failure, or 0.
		return num;
	}
	
	/**
	 * 该书的购物车数
	 */
	public static int countShopping(String bid) {
		Cursor cursor = null;
		int count = 0;
		try {
			final AppDatabase db = AppDatabase.getInstance();
			String orderBy = "time Desc";
			// Because addShopping keeps one row per book, this is normally that row's num, or 0
			// when the book is not in the cart.
			String where = "uid='"+escapeSql(LoginManager.get().userid)+"' and bid='"+escapeSql(bid)+"'";
			cursor = db.query("t_shopping", where, orderBy);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					try {
						int n = cursor.getInt(cursor.getColumnIndex("num"));
						count += n;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			return count;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return count;
	}	
	
	/**
	 * 购物车列表
	 */
	public static ArrayList<Book> listShopping() {
		final ArrayList<Book> list = new ArrayList<Book>();
		Cursor cursor = null;
		try {
			final AppDatabase db = AppDatabase.getInstance();
			String orderBy = "time Desc";
			String where = "uid='"+escapeSql(LoginManager.get().userid)+"'";
			cursor = db.query("t_shopping", where, orderBy);
			if (cursor != null) {
				Book book;
				while (cursor.moveToNext()) {
					try {
						// Each row becomes a Book with only id and number set, and rows come
						// newest first by time.
						book = new Book();
						book.id = cursor.getString(cursor.getColumnIndex("bid"));
						book.number = cursor.getInt(cursor.getColumnIndex("num"));
						list.add(book);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}	
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}	
	
	/**
	 * 保存资源
	 * @param bookId
	 * @param version
	 * @param url
	 */
	public static void saveSource(String bookId, String version, String url) {
		final AppDatabase db = AppDatabase.getInstance();
		
		ContentValues values = new ContentValues();
		values.put("bookid", bookId);
		values.put("version", version);
		values.put("folderpath", url);
		values.put("time", System.currentTimeMillis());
		// Inserts a new row each time without removing older ones; findSourceByBook picks the
		// newest.
		db.insert("t_arsource", values);
	}
	
	/**
	 * 查找某书的资源
	 */
	public static Book.ArResource findSourceByBook(String bookId) {
		Book.ArResource source = null;
		Cursor cursor = null;
		try {
			final AppDatabase db = AppDatabase.getInstance();
			String orderBy = "time Desc";
			String where = "bookid='"+escapeSql(bookId)+"'";
			cursor = db.query("t_arsource", where, orderBy);
			if (cursor != null) {
				// Only the first row, which is the most recent by time, is read; when there are no
				// rows, source stays null.
				if (cursor.moveToNext()) {
					try {
						// If reading a column throws, the object created here is still returned
						// with whatever fields were already set.
						source = new Book.ArResource();
						source.version = cursor.getString(cursor.getColumnIndex("version"));
						source.url = cursor.getString(cursor.getColumnIndex("folderpath"));  
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}	
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return source;
	}	
		
}
