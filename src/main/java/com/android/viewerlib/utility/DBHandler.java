/*
 * Owns the single SQLite database file used by the viewer and exposes thin wrappers over
 * SQLiteDatabase for queries, inserts, updates and deletes. One instance is created on first
 * request. Its constructor opens the database for writing, which lets SQLiteOpenHelper run
 * onCreate or onUpgrade, and then adds any missing page-count columns to last_read. onCreate
 * builds the issue, last_read and downloadservice tables. The issue helpers work on the issue
 * table only, while the generic wrappers take a table name from the caller.
 */
package com.android.viewerlib.utility;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.viewerlib.serviceManager.DBDownloadService;

public class DBHandler extends SQLiteOpenHelper {

	private static final String TAG = "com.android.viewerlib.utility.DBHelper";

	/**
	 * Writable handle opened in the constructor and used by every instance method; openDatabase
	 * replaces it.
	 */
	private SQLiteDatabase db;
	/**
	 * Directory of the database file, built in the constructor; openDatabase appends the file name
	 * to it.
	 */
	private String databasePath = "";

	private static DBHandler databaseHelperInstance = null;

	private static final int DB_VERSION = 3;
	private static final String DB_ISSUE_TABLE = "issue";

	/**
	 * Lazily creates the shared instance; the Context passed on the first call is the one kept,
	 * and later ones are ignored.
	 */
	public static DBHandler getdatabaseHelperInstance(final Context localContext) {
		RWViewerLog.d(TAG," getdatabaseHelperInstance " + databaseHelperInstance);
		if (databaseHelperInstance == null) {
			databaseHelperInstance = new DBHandler(localContext);
		}
		return databaseHelperInstance;
	}

	private  DBHandler(final Context localContext) {
		super(localContext, "readwhere_v13.db", null, DB_VERSION);
		RWViewerLog.d(TAG," DBHandler after Super");
		databasePath = "data/data/" + localContext.getApplicationContext().getPackageName() + "/databases/";
	    // Opening here creates or upgrades the schema before updateLastReadTable inspects
	    // last_read, so that table exists by then.
	    db = getWritableDatabase();
		RWViewerLog.d(TAG," DBHandler db " + db);
		updateLastReadTable();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		RWViewerLog.d(TAG," onCreate db " + db);
		create_issue_table(db);
		Document.createTable(db);
		createTable(db,"downloadservice");
		RWViewerLog.d(TAG, "onCreate ends");
	}


	private void createTable(SQLiteDatabase db, String table_name) {
		RWViewerLog.d(TAG," createTable table_name " + table_name);
		// Only "downloadservice" is recognised; any other name creates nothing.
		switch (table_name)
		{
			default:
				break;

			case "downloadservice":
			{
			    new DBDownloadService().createTableDownloadService(db);
			}
			break;

		}
		
	}

	/**
	 * Returns null when the query throws, so callers must check for null; the caller closes the
	 * returned cursor.
	 */
	public Cursor execute(String query) {
		Cursor mCursor = null;

		try {
			mCursor = db.rawQuery(query, null);
		} catch (Exception e) {
		}

		return mCursor;
	}

	private void create_issue_table(SQLiteDatabase db) {

		try {
			/* Create issue table */
			db.execSQL("CREATE TABLE " + DB_ISSUE_TABLE +
					" (id INTEGER PRIMARY KEY AUTOINCREMENT," +
					"volume_id INTEGER," +
					"volume_name varchar(100)," +
					"title_id INTEGER DEFAULT NULL," +
					"title_name varchar(100)," +
					"publisher_id INTEGER DEFAULT NULL," +
					"publisher_name varchar(100)," +
					"Type varchar(100) DEFAULT NULL," +
					"Language varchar(100) DEFAULT NULL," +
					"Category varchar(100) DEFAULT NULL," +
					"Date varchar(100) DEFAULT NULL," +
					"DirectoryPath varchar(100)," +
					" TotalPages INTEGER," +
					"DownloadPages INTEGER," +
					"created_on varchar(100))"
			);
			
		} catch (Exception e) {
			RWViewerLog.e("Exception=", e + "");
		}

	}

	public long insert(String table, String noColHack, ContentValues values)
	{
		return db.insert(table, noColHack, values);
	}

	/**
	 * Updates rows of the given table.
	 */
	public int update(String table, ContentValues args, String selection, String[] selectionArgs)
	{
		return db.update(table, args, selection, selectionArgs);
	}

	/**
	 * Deletes an entry from the given table based on a row id.
	 */
	public boolean delete(String table, int rowId)
	{
		return db.delete(table, "_id =" + rowId, null) > 0;
	}

	/**
	 * deletes all rows from the given table
	 */
	public void deleteAll(String table)
	{
		db.execSQL("delete from " + table);
	}
	public int delete(String table, String selection, String[] selectionArgs)
	{
		return db.delete(table, selection, selectionArgs);
	}

	/**
	 * Always alters last_read, whatever table a caller has in mind. A null default_value omits the
	 * DEFAULT clause; e.g. ("totalPages","int","0") yields ADD COLUMN totalPages int DEFAULT 0.
	 */
	public void addNewColumn(String column_name, String data_type, String default_value) {
		if (default_value != null) {
			db.execSQL("ALTER TABLE last_read ADD COLUMN " + column_name + " " + data_type + " DEFAULT " + default_value);
		} else {
			db.execSQL("ALTER TABLE last_read ADD COLUMN " + column_name + " " + data_type);
		}
	}

	public boolean isTableColumnExists(String table_name, String column_name) {
		// Reads the table's column names from a SELECT * cursor, where getColumnIndex gives -1 for
		// an absent column; if no cursor comes back, the column is reported as present.
		Cursor c = db.rawQuery("select * from '" + table_name + "'", null);
		if (c != null) {
			int id_title_id = c.getColumnIndex(column_name);
			c.close();
			if (id_title_id == -1)
				return false;
		}
		return true;
	}

	/**
	 * Brings last_read up to the current columns on every open, adding downloadPages and
	 * totalPages with default 0 when they are absent.
	 */
	private void updateLastReadTable() {
		RWViewerLog.d(TAG," updateLastReadTable ");
		if (!isTableColumnExists("last_read", "downloadPages")) {
			addNewColumn("downloadPages", "int", "0");
		}
		if (!isTableColumnExists("last_read", "totalPages")) {
			addNewColumn("totalPages", "int", "0");
		}

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		RWViewerLog.d(TAG," onUpgrade db " + db + " oldVersion " + oldVersion + " newVersion " + newVersion);
		DBDownloadService downloadService = new DBDownloadService();
		// Set when this upgrade creates the downloadservice table, so the version-3 step below
		// skips addNewColumn1 for it.
		boolean is_downloadservice_table_created = false;
		 if(oldVersion < 2) {
			 RWViewerLog.d(TAG," onUpgrade oldVersion < 2 ");
			 if (downloadService.isTableExist(db) == false) {
				 RWViewerLog.d(TAG," onUpgrade creating table ");
				 is_downloadservice_table_created = true;
				 createTable(db, "downloadservice");
			 }
			 else
			 {
				 RWViewerLog.d(TAG," onUpgrade adding column");
				 downloadService.addNewColumn(db);
			 }
		 }

		 // Steps run cumulatively: from version 1 both blocks run, from version 2 only this one.
		 // Example: oldVersion 1 with no table creates it and skips addNewColumn1; oldVersion 1
		 // with the table present runs addNewColumn, then addNewColumn1.
		 if(oldVersion < 3) {
			 RWViewerLog.d(TAG," onUpgrade oldVersion < 3 adding column ");
			 if (is_downloadservice_table_created == false) {
				 downloadService.addNewColumn1(db);
			 }
		 }
	}

	public Cursor getAllProducts() {
		Cursor c = null;
		try {
			// Newest first by created_on, which compares as text since the column is varchar; the
			// result is null when the query fails.
			c = db.rawQuery("SELECT * FROM " + DB_ISSUE_TABLE + " ORDER BY " + "created_on" + " DESC", null);
		}
		catch (Exception e){}
		return c;
	}

	/**
	 * Sets DownloadPages on every issue row with that volume_id; errors are swallowed.
	 */
	public void updatePageno(String volumeID, int contentPart) {
		try {
			ContentValues initialValues = new ContentValues();
			initialValues.put("DownloadPages", contentPart);
			String where_clause = "volume_id" + "=?";
			db.update(DB_ISSUE_TABLE, initialValues, where_clause, new String[] { volumeID });
		} catch (Exception e) {
		}
	}

	public boolean Productexists(int volumeID) {
		Cursor cursor = null;
		try {
			String sCheckQuery = "SELECT * FROM " + DB_ISSUE_TABLE + " WHERE volume_id=" + volumeID;
			cursor = db.rawQuery(sCheckQuery, null);

		} catch (Exception e) {
		}
		boolean rowExists = (cursor.getCount() > 0) ? true : false;
		cursor.close();
		return rowExists;
	}

	public boolean openDatabase() {
		boolean is_opened = false;
		try {
			databasePath = databasePath + "readwhere_v13.db";
			String myPath = databasePath;
			db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
		} catch (Exception e) {
		}
		if (db != null)
			is_opened = true;
		return is_opened;
	}
}
