/*
 * Models one entry in the last_read table, a record of a document the user has opened, and
 * persists it through the shared handler ViewerClass.pdh. Instances are built with createObject.
 * markRead or markepubRead then inserts a row keyed by vid or, when one exists, refreshes its page
 * and timestamp. getAllDocuments rebuilds objects from every row, most recently read first, and
 * the remaining methods update page counts or delete rows by vid. createTable defines the schema
 * and runs when the database is first created.
 */
package com.android.viewerlib.utility;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class Document implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The key matched against the vid column by every lookup, update and delete on the instance.
	 */
	private String _VID;
	private String _name;
	private String _desc;
	/**
	 * Last page read; createObject starts it at 1.
	 */
	private int _pageno;
	private String _thumbURL;
	/**
	 * Filled only from the modifiedDate column when loaded; inserts and updates write the current
	 * time instead of this field.
	 */
	private Date _lastReadTime;
	private int _downloadPages;
	private int _totalPages;
	
	private String _type;
	private String content_type;
	private String titleid;
	private String titlename;
	private String price;
	

	public String get_VID() {
		return _VID;
	}
	public void set_VID(String _vid) {
		this._VID = _vid;
	}
	public String get_name() {
		return _name;
	}
	public Date get_lastReadTime() {
		return _lastReadTime;
	}
	public void set_name(String _name) {
		this._name = _name;
	}
	public String get_desc() {
		return _desc;
	}
	public String get_Contenttype() {
		return content_type;
	}
	public void setContentType(String content_type) {
		this.content_type = content_type;
	}

	public void set_desc(String _desc) {
		this._desc = _desc;
	}
	public int get_pageno() {
		return _pageno;
	}
	public void set_pageno(int _pageno) {
		this._pageno = _pageno;
	}
	public void set_lastReadTime(Date date) {
		this._lastReadTime = date;
		
	}
	public String get_thumbURL() {
		return _thumbURL;
	}
	public void set_thumbURL(String thumbURL) {
		this._thumbURL = thumbURL;
	}

	public String get_type() {
		return _type;
	}
	public void set_type(String _type) {
		this._type = _type;
	}
	public String get_titleid() {
		return titleid;
	}
	public void set_titleid(String titleid) {
		this.titleid = titleid;
	}
	public String get_titlename() {
		return titlename;
	}
	public void set_titlename(String titlename) {
		this.titlename = titlename;
	}

	public String get_price() {
		return price;
	}
	public void set_price(String price) {
		this.price = price;
	}
	public int get_downloadPages() {
		return _downloadPages;
	}

	public void set_downloadPages(int downloadPages) {
		_downloadPages = downloadPages;
	}

	public int get_totalPages() {
		return _totalPages;
	}

	public void set_totalPages(int totalPages) {
		_totalPages = totalPages;
	}


	/**
	 * Fills the listed fields, sets page 1 and lower-cases type when it is non-null (e.g. "EPUB"
	 * becomes "epub"); content type, last-read time and page counts are left to the caller.
	 */
	public static Document createObject(String vid,String name,String desc,String thumbURL,String type,String titleid,String titlename, String price){

		Document mDoc = new Document();
		mDoc.set_VID(vid);
		mDoc.set_name(name);
		mDoc.set_desc(desc);			
		mDoc.set_pageno(1);
		mDoc.set_thumbURL(thumbURL);
		if(type != null)
		{
			type = type.toLowerCase();
		}
		mDoc.set_type(type);
		mDoc.set_titleid(titleid);
		mDoc.set_titlename(titlename);
		mDoc.set_price(price);
		return mDoc;
	}

	private static final String DB_TABLE_LAST_READ = "last_read";

	/**
	 * Rows are matched by vid, not by the autoincrement id. modifiedDate holds epoch milliseconds,
	 * content_type falls back to its declared default when an insert omits it, and downloadPages
	 * and totalPages start at 0. A failure, such as the table already existing, is logged rather
	 * than thrown.
	 */
	public static void createTable (final SQLiteDatabase db) {
		String sqlQuery = "CREATE TABLE " + DB_TABLE_LAST_READ + " (" + "id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
		                  "vid" +" String, " +
		                  "name" + " varchar(255), " +
		                  "desc" + " varchar(1000), " +
		                  "type" + " varchar(100), " +
		                  "pageno" + " int(4), " +
		                  "thumbURL" + " varchar(255), " +
		                  "modifiedDate" + " int(20) DEFAULT NULL, " +
		                  "content_type" + " varchar(100) DEFAULT pdf, " +
		                  "titleid" + " String, " +
		                  "titlename" + " varchar(1000)," +
		                  "price" + " varchar(250) DEFAULT NULL, " +
		                  "downloadPages" + " int(11) DEFAULT 0, " +
		                  "totalPages" + " int(11) DEFAULT 0)";

		RWViewerLog.v("Document", "createTable " + sqlQuery);
		try {
			db.execSQL(sqlQuery);
		}
		catch (Exception e) {
			RWViewerLog.e("Document : createTable :: Exception>>> ", e+"");
		}
		RWViewerLog.v("Document", "createTable end");
	}

	/**
	 * Upsert keyed by _VID: a new row stores every field with the page, while an existing row only
	 * gets its page, timestamp and price refreshed.
	 */
	public void markRead(int pageNo) {
		if(!checkIfExists(_VID))
			insertRecord(pageNo);
		else
			updateRecord(pageNo);
		
	}

	/**
	 * Same as markRead, but a new row is tagged content_type epub; an existing row keeps its
	 * stored content type.
	 */
	public void markepubRead(int pageNo) {
		if(!checkIfExists(_VID))
			insertepubRecord(pageNo);
		else
			updateRecord(pageNo);	
	}
	
	public int getLastReadPage() {
		int pageNo = 0;
		try{
		// sqlEscapeString quotes the vid so it can be placed directly in the SQL text.
		String query = "SELECT pageno FROM " + DB_TABLE_LAST_READ + " WHERE vid=" + DatabaseUtils.sqlEscapeString(_VID);		
		Cursor c = ViewerClass.pdh.execute(query);
		if(c != null) {
			// With no matching row the cursor is empty, so reading it throws and the catch leaves
			// pageNo at 0, which is therefore the result for a document never read.
			c.moveToFirst();
			int index = c.getColumnIndex("pageno");
			pageNo = c.getInt(index);	
			c.close();	
		}
		RWViewerLog.d("Document : getLastReadPage :: pageno= ", pageNo+"");
		}catch(Exception e) {
			RWViewerLog.e("Document : getLastReadPage :: Exception= ", e+"");
		}
		return pageNo;
	}
	
	private boolean checkIfExists(String mID) {

		RWViewerLog.v("Document", "checkIfExists start");
		boolean exists = false;
		Cursor c = null; 
		try{
		// A null cursor from a failed query counts as not existing, which leads the mark methods
		// to insert.
		String query = "SELECT * FROM " + DB_TABLE_LAST_READ + " WHERE vid=" + DatabaseUtils.sqlEscapeString(mID);
		RWViewerLog.v("Document", " : checkIfExists :: " + " query " + query);		
		c = ViewerClass.pdh.execute(query);	
		}catch(Exception e) {
			RWViewerLog.e("Document : checkIfExists :: Exception= ", e+"");
		}
		if(c!=null){
			if(c.getCount() > 0)
				exists = true; 
			c.close();
		}
		RWViewerLog.v("Document", "checkIfExists end with status = " + exists);
		return exists;
	}


	/**
	 * Omits content_type so the column default applies, and records the current time in
	 * milliseconds as modifiedDate.
	 */
	private long insertRecord(int pageNo) {
		
		RWViewerLog.v("Document", "insertRecord start");
		  ContentValues initialValues = new ContentValues();
		  initialValues.put("vid",get_VID());
          initialValues.put("name", get_name()); 
          initialValues.put("desc", get_desc());
          initialValues.put("type", get_type());
          initialValues.put("titleid", get_titleid());
          initialValues.put("titlename", get_titlename());
          initialValues.put("pageno", pageNo);
          initialValues.put("thumbURL", get_thumbURL());
          initialValues.put("modifiedDate", new Date().getTime());
          initialValues.put("price",get_price());
          long a = ViewerClass.pdh.insert(DB_TABLE_LAST_READ, null, initialValues);
          RWViewerLog.v("Document", "insertRecord end with id = " + a);
		  return a;
	}
	/**
	 * Unlike insertRecord, stores no price and sets content_type explicitly to epub.
	 */
	private long insertepubRecord(int pageNo) {		
		RWViewerLog.v("Document", "insertRecord start");
		  ContentValues initialValues = new ContentValues();
		  initialValues.put("vid",get_VID());
        initialValues.put("name", get_name()); 
        initialValues.put("desc", get_desc());
        initialValues.put("type", get_type());
        initialValues.put("titleid", get_titleid());
        initialValues.put("titlename", get_titlename());
        initialValues.put("pageno", pageNo);
        initialValues.put("thumbURL", get_thumbURL());
        initialValues.put("modifiedDate", new Date().getTime());
        initialValues.put("content_type", "epub");
        long a = ViewerClass.pdh.insert(DB_TABLE_LAST_READ, null, initialValues);
        RWViewerLog.v("Document", "insertRecord end with id = " + a);
		  return a;
	}
    /**
     * Changes only pageno, modifiedDate and price on rows with this vid; returns the affected-row
     * count, or 0 on error.
     */
    private int updateRecord(int pageNo) {
		
		RWViewerLog.v("Document", "updateRecord start");
	    int a = 0;
	    try{
		      ContentValues args = new ContentValues();
		      args.put("pageno", pageNo);
		      // Refreshing the timestamp moves the document to the top of getAllDocuments, which
		      // sorts by modifiedDate descending.
		      args.put("modifiedDate",new Date().getTime());
		      args.put("price",get_price());
		      String condition = "vid=?";
		      RWViewerLog.v("Document", "updateRecord " + " condition " + condition);
			   a = ViewerClass.pdh.update(DB_TABLE_LAST_READ, args, condition, new String[] { get_VID() });
			   RWViewerLog.v("Document", "updateRecord " + " rowsAffected = " + a);
	    }catch(Exception e) {
	    	RWViewerLog.e("Document : updateRecord :: Exception ", " = " + e);
	    }

		  RWViewerLog.v("Document", "updateRecord end");
		  return a;
	}
    
    /**
     * Returns an empty list when the query fails or the table has no rows.
     */
    public static ArrayList<Document> getAllDocuments() {
		RWViewerLog.v("Document", "getAllDocuments start");
    	ArrayList<Document> al = new ArrayList<Document>();
    	Cursor c = null;
    	try{
    	String query = "SELECT * FROM " + DB_TABLE_LAST_READ + " ORDER BY " + "modifiedDate" + " DESC";
		RWViewerLog.v("Document", " : getAllDocuments :: " + " query " + query);
		 c = ViewerClass.pdh.execute(query);
    	}catch(Exception e) {
    		RWViewerLog.e("Document : getAllDocuments :: Exception ", " = " + e);
    	}
		if(c!=null){
			
		 if (c.moveToFirst()){
          do {
        	   String vid = c.getString(c.getColumnIndex("vid")); 
               String name = c.getString(c.getColumnIndex("name"));
               String desc = c.getString(c.getColumnIndex("desc"));
               String thumbURL = c.getString(c.getColumnIndex("thumbURL"));
               String type = c.getString(c.getColumnIndex("type"));
               String titleid = c.getString(c.getColumnIndex("titleid"));
               String titlename = c.getString(c.getColumnIndex("titlename"));
               String price = c.getString(c.getColumnIndex("price"));
               long lastReadTime = c.getLong(c.getColumnIndex("modifiedDate"));
               // createObject resets pageno to 1 and lower-cases type, so the stored page is
               // applied afterwards, and type comes back lower-case even if it was stored
               // otherwise.
               Document doc = Document.createObject(vid, name, desc, thumbURL, type, titleid, titlename, price);
               // modifiedDate is in epoch milliseconds, so it converts straight to a Date.
               Date lastReadDate = new Date(lastReadTime);
        	   doc.set_lastReadTime(lastReadDate);
               
               int pageno = c.getInt(c.getColumnIndex("pageno"));
               doc.set_pageno(pageno);
               String content_type = c.getString(c.getColumnIndex("content_type"));
               doc.setContentType(content_type);
        	   int downloadPages = c.getInt(c.getColumnIndex("downloadPages"));
        	   doc.set_downloadPages(downloadPages);
        	   int totalPages = c.getInt(c.getColumnIndex("totalPages"));
        	   doc.set_totalPages(totalPages);
               al.add(doc);
				RWViewerLog.d("Document","getAllDocuments name  = " + doc.get_name());
				RWViewerLog.d("Document","getAllDocuments lastread time = " + doc.get_lastReadTime());
				RWViewerLog.d("Document","getAllDocuments downloadPages>>>>> " + doc.get_downloadPages());
				RWViewerLog.d("Document","getAllDocuments totalPages>>>>> " + doc.get_totalPages());
          } while (c.moveToNext());
		 }
		 c.close();
		}
		RWViewerLog.v("Document", "getAllDocuments end");
		return al;
    }

    /**
     * Removes every last_read row with this document's vid; the deleted-row count is only logged.
     */
    public void delete () {
		RWViewerLog.v("Document", "delete start");
		String condition = "vid=?";
        int rows = ViewerClass.pdh.delete(DB_TABLE_LAST_READ, condition, new String[] { get_VID() });
        RWViewerLog.v("Document", "delete condition = " + condition);	  
		RWViewerLog.v("Document", "delete rows = " + rows);
		RWViewerLog.v("Document", "delete end");
    }

	public static void delete (String vid) {

		String condition = "vid=?";
		ViewerClass.pdh.delete(DB_TABLE_LAST_READ, condition, new String[] { vid });
	}

	/**
	 * Empties whichever table is named by routing a DELETE statement through execute; errors are
	 * logged.
	 */
	public static void deleteDataFromTable (String table) {
		RWViewerLog.v("Document", "delete start");
		try{
			String query = "DELETE FROM " + table;
			RWViewerLog.v("Document", " : checkIfExists :: " + " query " + query);
			ViewerClass.pdh.execute(query);
		}catch(Exception e) {
			RWViewerLog.e("Document : checkIfExists :: Exception= ", e+"");
		}
		RWViewerLog.v("Document", "delete end");
	}

    /**
     * Updates only an existing row for the given vid, which need not be this document's; with no
     * row, nothing is inserted.
     */
    public void setDownloadPagesCount(String vid, int count)
    {
		boolean exists = checkIfExists(vid);
		if(exists)
		{
			updateDownloadPagesCount(vid,count);
		}
	}

	/**
	 * Returns the number of rows changed, or 0 if the update throws.
	 */
	private int updateDownloadPagesCount(String vid, int count)
	{
		RWViewerLog.v("Document", "updateDownloadPagesCount start" + count);
	    int a = 0;
	    try{
		      ContentValues args = new ContentValues();
		      args.put("downloadPages",count);
		      String condition = "vid=?";
		      RWViewerLog.v("Document", "updateDownloadPagesCount " + " condition " + condition);
			   a = ViewerClass.pdh.update(DB_TABLE_LAST_READ, args, condition, new String[] { vid });
			   RWViewerLog.v("Document", "updateDownloadPagesCount " + " rowsAffected = " + a);
	    }catch(Exception e) {
	    	RWViewerLog.e("Document : updateDownloadPagesCount :: Exception ", " = " + e);
	    }

		  RWViewerLog.v("Document", "updateDownloadPagesCount end");
		  return a;
	}

	/**
	 * Like setDownloadPagesCount, but keyed by this document's _VID; with no row, nothing changes.
	 */
	public void setTotalPagesCount(int count)
	{
		boolean exists = checkIfExists(_VID);
		if(exists)
		{
			updateTotalPagesCount(count);
		}
	}

	private int updateTotalPagesCount(int count)
	{
		RWViewerLog.v("Document", "updateTotalPagesCount start  " + count);
	    int a = 0;
	    try{
		      ContentValues args = new ContentValues();
		      args.put("totalPages", count);
		      String condition = "vid=?";
		      RWViewerLog.v("Document", "updateTotalPagesCount " + " condition " + condition);
			   a = ViewerClass.pdh.update(DB_TABLE_LAST_READ, args, condition, new String[] { get_VID() });
			   RWViewerLog.v("Document", "updateTotalPagesCount " + " rowsAffected = " + a);
	    }catch(Exception e) {
	    	RWViewerLog.e("Document : updateTotalPagesCount :: Exception ", " = " + e);
	    }

		  RWViewerLog.v("Document", "updateTotalPagesCount end");
		  return a;
	}
}
