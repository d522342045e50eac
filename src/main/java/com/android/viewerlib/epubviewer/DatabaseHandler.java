package com.android.viewerlib.epubviewer;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * This class contains all the Database open & close Operation and all the other Database related Operations.
 * All The Epub Data is loaded from the external database.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

	// Database Version:
	private static final int DATABASE_VERSION = 1;

	// Table names:
	private static final String TABLE_HTML = "Epub_html";
	private static final String TABLE_TOC = "Epub_toc";
	private static final String TABLE_METADATA = "Epub_metadata";

	// metadata table fields
	// Labels Table Columns names
	private static final String KEY_ID = "id";
	private static final String KEY_TITLE = "title";
	private static final String KEY_CREATOR = "creator";
	private static final String KEY_SUBJECT = "subject";// keywords
	private static final String KEY_DESCRIPTION = "description";
	private static final String KEY_PUBLISHER = "publisher";
	private static final String KEY_CONTRIBUTOR = "contributor";// Collaborator
	private static final String KEY_DATE = "date";
	private static final String KEY_TYPE = "type";
	private static final String KEY_FORMAT = "format";
	private static final String KEY_SOURCE = "source";
	/**
	 * The column name is spelled "languagae"; queries match the column in the supplied database
	 * only while this string stays as it is.
	 */
	private static final String KEY_LANGUAGE = "languagae";
	private static final String KEY_RELATION = "relation";
	private static final String KEY_COVERAGE = "coverage";
	private static final String KEY_RIGHTS = "rights";

	// HTML table fields

	private static final String KEY_FILENAME = "file_name";
	private static final String KEY_HTML = "html";

	/**
	 * Constructs the database.
	 * 
	 * @param context the application context
	 * @param name the name of the database
	 * @param factory a cursor factory (ignored)
	 * @param version version (ignored)
	 */
	public DatabaseHandler(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		// The factory and version arguments are dropped: the cursor factory is always null and the
		// version is always DATABASE_VERSION, so onUpgrade is reached only if that constant
		// changes.
		super(context, name, null, DATABASE_VERSION);
	}

	/**
	 * Called when the database is created.
	 * 
	 * @param database the database to onCreate
	 */
	@Override
	public void onCreate(SQLiteDatabase database) {
	}

	/**************************************
	 * METADATA QUERY *
	 **************************************/
	/**
	 * to get the metadata of the epub containing title,authors,creator,source, language ,identifier ,rights & subject
	 * info
	 * 
	 * @return cursor object containing the metadata, moved to the first row
	 */
	public Cursor get_epub_metadata() {

		// The database is never built here (onCreate is empty), so the metadata, html and toc
		// tables must already exist in the file this helper opens.
		Cursor cursor = this.getReadableDatabase().query(TABLE_METADATA,
				new String[] { KEY_ID, KEY_TITLE, KEY_CREATOR, KEY_CONTRIBUTOR, KEY_PUBLISHER, KEY_SUBJECT,
						KEY_DESCRIPTION, KEY_DATE, KEY_TYPE, KEY_FORMAT, KEY_SOURCE, KEY_RELATION, KEY_COVERAGE,
						KEY_RIGHTS, KEY_LANGUAGE, "identifier" }, null, null, null, null, null, null);

		// Moving to the first row lets callers read columns at once; on an empty table moveToFirst
		// returns false and the cursor stays before the first row.
		if (cursor != null)
			cursor.moveToFirst();

		return cursor;
	}

	/**************************************
	 * HTML QUERY *
	 **************************************/
	/**
	 * to get the HTML page of a particular page no
	 * 
	 * @param pageno the page no for which html is required
	 * @return cursor object containing the html of a particular page as the result
	 */
	public Cursor get_epub_html(int pageno) {

		// The page number is joined into the selection as text; being an int it cannot carry
		// quotes, so no selection arguments are needed.
		Cursor cursor = this.getReadableDatabase().query(TABLE_HTML,
				new String[] { KEY_ID, KEY_TITLE, KEY_FILENAME, KEY_HTML }, KEY_ID + " =" + pageno, null, null, null,
				null, null);

		// The cursor is returned unpositioned; callers must move it before reading and close it
		// when done.
		return cursor;
	}

	/**
	 * to get the HTML page content of all the page no
	 * 
	 * 
	 * @return cursor object containing the html content of all the pages as the result
	 */
	public Cursor get_epub_all_html() {

		// All rows and columns are returned in table order, with no ORDER BY.
		String selectQuery = "SELECT  * FROM " + TABLE_HTML;

		Cursor cursor = this.getReadableDatabase().rawQuery(selectQuery, null);
		return cursor;
	}

	/**************************************
	 * TOC QUERY *
	 **************************************/
	/**
	 * to get all the TOC
	 * 
	 * 
	 * @return cursor object containing the TOC of the book as the result
	 */
	public Cursor get_epub_all_toc() {

		String selectQuery = "SELECT  * FROM " + TABLE_TOC;

		Cursor cursor = this.getReadableDatabase().rawQuery(selectQuery, null);
		return cursor;
	}

	/**
	 * Called when the database needs to be upgraded.
	 * 
	 * @param database the database to upgrade
	 * @param oldVersion the old version
	 * @param newVersion the new version
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
	}

}
