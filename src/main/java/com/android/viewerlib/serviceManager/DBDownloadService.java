/*
 * Keeps a SQLite queue of volumes to download in the "downloadservice" table and gives the
 * download service its reads and updates. pushInDB adds a volume or re-queues an existing one, and
 * first marks older unprocessed newspaper volumes of the same title as skipped. The is_processed
 * column holds the state: 0 is pending, 1 is processed and 2 is skipped. getdata() returns the
 * most recently queued pending row, so the newest push is downloaded first. Most statements are
 * built as strings with values quoted by sqlLiteral, and the exceptions they throw are caught and
 * ignored.
 */
package com.android.viewerlib.serviceManager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.android.viewerlib.utility.RWViewerLog;
import com.android.viewerlib.utility.ViewerClass;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DBDownloadService {

    private static final String TAG = "com.android.viewerlib.serviceManager.DBDownloadService";
    /**
     * Only some statements use this constant; others write "downloadservice" literally, so
     * renaming the table means changing both.
     */
    public static final String TABLE_DOWNLOAD_SERVICE = "downloadservice";

    /**
     * Turns a value into an SQL literal for string-built queries: null becomes the bare keyword
     * NULL, and anything else is single-quoted with inner quotes doubled, so it's becomes 'it''s'.
     */
    private static String sqlLiteral(String value) {
        return value == null ? "NULL" : DatabaseUtils.sqlEscapeString(value);
    }

    /**
     * Creates the queue table on the given database; IF NOT EXISTS makes a repeat call a no-op.
     */
    public void createTableDownloadService(SQLiteDatabase db) {
        RWViewerLog.d(TAG, " createTableDownloadService ");

        // vid is unique, so each volume has at most one row. created_on stores epoch milliseconds
        // from Date.getTime, which the time-window queries compare against.
        String TABLE_CREATE_DOWNLOAD = "CREATE TABLE IF NOT EXISTS downloadservice " +
                "( _id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "vid String unique," +
                "type varchar(100)," +
                "name varchar(255) DEFAULT NULL, " +
                "title_id String DEFAULT NULL," +
                "title_name varchar(255) DEFAULT NULL," +
                "thumbURL varchar(255) DEFAULT NULL, " +
                "desc varchar(1000), " +
                "price varchar(250) DEFAULT NULL, " +
                "content_type varchar(100) DEFAULT pdf, " +
                "downloadPages int(11) DEFAULT 0, " +
                "totalPages int(11) DEFAULT 0, " +
                "is_processed int(2) DEFAULT 0, " +
                "show_notification int(2) DEFAULT 1, " +
                "created_on int(20));";
        // Any failure while creating the table is silently dropped, so callers get no error.
        try {
            db.execSQL(TABLE_CREATE_DOWNLOAD);
        } catch (Exception e) {
        }
    }

    /**
     * Checks sqlite_master for the table name and returns true only when a matching row comes
     * back; a query error is logged and reported as false.
     */
    public boolean isTableExist(SQLiteDatabase db) {
        RWViewerLog.d(TAG, " isTableExist ");
        try {
            String selectString = "select DISTINCT tbl_name from sqlite_master where tbl_name = 'downloadservice'";
            Cursor cursor;
            cursor = db.rawQuery(selectString, null);

            // if cursor has count value greater then zero then "downloadservice" exist database otherwise not.
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.close();
                    RWViewerLog.d(TAG, " isTableExist true");
                    return true;
                }
                cursor.close();
            }
            RWViewerLog.d(TAG, " isTableExist false");
        } catch (Exception e) {
            RWViewerLog.d(TAG, " Exception isTableExist false e " + e.getMessage());
        }
        return false;
    }

    /**
     * Adds the title_id and title_name columns to an existing table.
     *
     * @param db
     */
    public void addNewColumn(SQLiteDatabase db) {
        // Unlike createTableDownloadService, there is no catch here, so SQLite's duplicate-column
        // error on a table that already has title_id reaches the caller.
        RWViewerLog.d(TAG, " addNewColumn db " + db);
        String sql_title_id = "ALTER TABLE downloadservice ADD COLUMN title_id String DEFAULT NULL";
        String sql_title_name = "ALTER TABLE downloadservice ADD COLUMN title_name varchar(255) DEFAULT NULL";

        RWViewerLog.d(TAG, "addNewColumn sql_title_id " + sql_title_id);
        RWViewerLog.d(TAG, "addNewColumn sql_title_name " + sql_title_name);

        db.execSQL(sql_title_id);
        db.execSQL(sql_title_name);
    }

    /**
     * Adds the desc and price columns to a table made before they were in the schema; like
     * addNewColumn, it throws if either column already exists.
     */
    public void addNewColumn1(SQLiteDatabase db) {
        RWViewerLog.d(TAG, " addNewColumn db " + db);
        String col_name = "ALTER TABLE downloadservice ADD COLUMN desc varchar(1000)";
        String col_name1 = "ALTER TABLE downloadservice ADD COLUMN price varchar(250) DEFAULT NULL";

        RWViewerLog.d(TAG, "addNewColumn col_name " + col_name);
        RWViewerLog.d(TAG, "addNewColumn col_name1 " + col_name1);

        db.execSQL(col_name);
        db.execSQL(col_name1);
    }

    /**
     * Queues a volume for download. An existing vid is re-queued in place instead of inserted
     * again, since vid is unique.
     */
    public void pushInDB(String volume_id, String contentType, boolean should_show_notification, String name, String thumbURL, String title_id, String titleName, String description, String price) {
        // Runs on every push, including re-pushes, so stale unprocessed newspaper volumes of this
        // title are skipped before the new one is queued.
        deleteOldVolumesOfSameTitle(title_id);

        Cursor cur = getdata(volume_id);
        // A row already exists: its created_on is set to now, which moves it to the front of
        // getdata()'s newest-first order, it is reset to pending, and its notification flag is
        // overwritten.
        if (cur != null && cur.getCount() > 0) {
            RWViewerLog.d(TAG, "pushInDB update time & mark unprocessed vol_id " + volume_id);
            change_time(volume_id);
            markUnProcessed(volume_id);
            markNoti(volume_id, should_show_notification);
        } else {
            RWViewerLog.d(TAG, "pushInDB pushed in db vol_id " + volume_id);
            ContentValues contentValues = new ContentValues();
            contentValues.put("vid", volume_id);
            contentValues.put("type", contentType);
            // Each optional field is stored only when it is non-empty and not the text "null" in
            // any case; otherwise the column keeps its table default, which is NULL for these
            // columns.
            if (name != null && !name.isEmpty() && !name.equalsIgnoreCase("null")) {
                contentValues.put("name", name);
            }

            if (title_id != null && !title_id.isEmpty() && !title_id.equalsIgnoreCase("null")) {
                contentValues.put("title_id", title_id);
            }
            if (titleName != null && !titleName.isEmpty() && !titleName.equalsIgnoreCase("null")) {
                contentValues.put("title_name", titleName);
            }

            if (thumbURL != null && !thumbURL.isEmpty() && !thumbURL.equalsIgnoreCase("null")) {
                contentValues.put("thumbURL", thumbURL);
            }

            if (description != null && !description.isEmpty() && !description.equalsIgnoreCase("null")) {
                contentValues.put("desc", description);
            }

            if (price != null && !price.isEmpty() && !price.equalsIgnoreCase("null")) {
                contentValues.put("price", price);
            }


            // Stored as 1 or 0 to fit the int show_notification column.
            if (should_show_notification) {
                contentValues.put("show_notification", 1);
            } else {
                contentValues.put("show_notification", 0);
            }
            Date d = new Date();
            contentValues.put("created_on", d.getTime());
            pushInDB(contentValues);
        }

        if (cur != null)
            cur.close();
    }

    /**
     * Marks as skipped the unprocessed newspaper volumes of the same title that were queued
     * more than about 12 hours ago.
     *
     * @param title_id
     */
    private void deleteOldVolumesOfSameTitle(String title_id) {
        RWViewerLog.d(TAG, "deleteOldVolumesOfSameTitle checking if volume already exist for title >>" + title_id);
        String selectQuery;
        Cursor c = null;
        long yesterday;
        Date d = new Date();
        Calendar yesterdayDateCalendar = new GregorianCalendar();
        yesterdayDateCalendar.setTime(d);
        // Cutoff is 12 hours back, then rounded down to the hour; for example, 15:37:20 becomes
        // 03:37:20 and then 03:00:00, with milliseconds left as they were.
        yesterdayDateCalendar.add(Calendar.HOUR_OF_DAY, -12); // get date 12 hours ago
        yesterdayDateCalendar.add(Calendar.MINUTE, -d.getMinutes()); // set minutes to 00
        yesterdayDateCalendar.add(Calendar.SECOND, -d.getSeconds()); // set seconds to 00
        Date yesterdayDate = yesterdayDateCalendar.getTime();
        yesterday = yesterdayDate.getTime();

        try {
            // Matches only pending newspaper rows of this title queued before the cutoff. A null
            // title_id becomes "LIKE NULL", which matches no row.
            selectQuery = "SELECT * FROM " + TABLE_DOWNLOAD_SERVICE + " WHERE title_id" + " LIKE " + sqlLiteral(title_id) + " AND is_processed" + " = 0 AND type" + " LIKE " + "'newspaper'" + " AND created_on < " + yesterday;
            RWViewerLog.d(TAG, "deleteOldVolumesOfSameTitle query >>" + selectQuery);
            // Any exception is swallowed; the cursor is always closed in the finally block.
            c = ViewerClass.pdh.execute(selectQuery);
            if (c != null && c.getCount() != 0) {
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    String volume_id = c.getString(c.getColumnIndex("vid"));
                    RWViewerLog.d(TAG, "deleteOldVolumesOfSameTitle marking volume as skip >>" + volume_id);
                    // Each matching volume is set to state 2, so getdata() no longer returns it
                    // but the row stays in the table.
                    markSkipped(volume_id);
                    c.moveToNext();
                }
                c.close();
            } else {
                RWViewerLog.d(TAG, "deleteOldVolumesOfSameTitle no volume found.returning.. >>");
            }
        } catch (Exception e) {
        } finally {
            if (c != null)
                c.close();
        }
    }

    /**
     * Inserts the prepared row through the shared ViewerClass.pdh helper; columns missing from
     * contentValues take the table defaults.
     */
    private long pushInDB(ContentValues contentValues) {
        return ViewerClass.pdh.insert(TABLE_DOWNLOAD_SERVICE, null, contentValues);
    }

    /**
     * Returns every queued row, newest created_on first, with the cursor on the first row.
     */
    public Cursor getAlldata() {
        Cursor pageCursor = null;
        try {
            String selectQuery = "SELECT * FROM " + TABLE_DOWNLOAD_SERVICE + " ORDER BY " + "created_on"+" DESC";
            pageCursor = ViewerClass.pdh.execute(selectQuery);
            // If execute returns null, the resulting exception is caught and null is returned.
            pageCursor.moveToFirst();
        } catch (Exception e) {
        }
        return pageCursor;
    }

    public Cursor getdata() {
        Cursor pageCursor = null;
        try {
            // Picks the single pending row with the largest created_on, so the latest pushed or
            // re-pushed volume is served first; if none are pending, the cursor is empty.
            String selectQuery = "SELECT * FROM " + TABLE_DOWNLOAD_SERVICE + " where " + "is_processed" + " = 0" + " ORDER BY " + "created_on"+" DESC LIMIT 1";
            pageCursor = ViewerClass.pdh.execute(selectQuery);
            if (pageCursor != null) {
                pageCursor.moveToFirst();
            }
        } catch (Exception e) {
        }
        return pageCursor;
    }

    public Cursor getdata(String volume_id) {
        Cursor pageCursor = null;
        try {
            // Matches vid with LIKE, which SQLite compares without regard to ASCII case.
            String selectQuery = "SELECT * FROM " + TABLE_DOWNLOAD_SERVICE + " WHERE "+"vid" + " LIKE " + sqlLiteral(volume_id);
            pageCursor = ViewerClass.pdh.execute(selectQuery);
            if (pageCursor != null) {
                pageCursor.moveToFirst();
            }
        } catch (Exception e) {
        }
        return pageCursor;
    }

    public Cursor getdata(int downloadid) {
        Cursor pageCursor = null;
        try {
            // Looks up one row by its autoincrement _id; downloadid is an int, so it is put into
            // the SQL without quotes.
            String selectQuery = "SELECT * FROM " + TABLE_DOWNLOAD_SERVICE + " WHERE " + "_id" + " = " + downloadid;
            pageCursor = ViewerClass.pdh.execute(selectQuery);
            if (pageCursor != null) {
                pageCursor.moveToFirst();
            }
        } catch (Exception e) {
        }
        return pageCursor;
    }

    /**
     * Cutoff is midnight of the day deletemoreThanDays days back; for example, with 2 at 15:37:20
     * on day D, it subtracts 2 days, 15 hours, 37 minutes and 20 seconds, reaching 00:00:00 of
     * D-2.
     */
    public Cursor getOldNewspaper(int deletemoreThanDays) {
        Date d = new Date();
        Calendar yesterdayDateCalendar = new GregorianCalendar();
        yesterdayDateCalendar.setTime(d);
        yesterdayDateCalendar.add(Calendar.DAY_OF_MONTH,-deletemoreThanDays);//get date
        yesterdayDateCalendar.add(Calendar.HOUR_OF_DAY,-d.getHours());
        yesterdayDateCalendar.add(Calendar.MINUTE, -d.getMinutes()); // set minutes to 00
        yesterdayDateCalendar.add(Calendar.SECOND, -d.getSeconds()); // set seconds to 00
        Date yesterdayDate = yesterdayDateCalendar.getTime();
        long yesterday = yesterdayDate.getTime();

        Cursor pageCursor = null;
        try {
            // Selects newspaper rows older than the cutoff whatever their is_processed state.
            String selectQuery = "SELECT * FROM " + TABLE_DOWNLOAD_SERVICE + " WHERE " + "type" + " LIKE " + "'newspaper'" + " AND created_on < " + yesterday;
            pageCursor = ViewerClass.pdh.execute(selectQuery);
            if (pageCursor != null) {
                pageCursor.moveToFirst();
            }
        } catch (Exception e) {
        }
        return pageCursor;
    }


    /**
     * Sets state 1 for the volume, the value the service writes once all its pages have arrived.
     */
    public Boolean markProcessed(String vol_id) {
        Boolean isSuccess = true;
        Cursor cursor = null;
        try {
            String query = "UPDATE downloadservice Set is_processed = 1 " + "where vid" + " LIKE " + sqlLiteral(vol_id);
            cursor = ViewerClass.pdh.execute(query);
            cursor.moveToFirst();

        } catch (Exception e) {
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return isSuccess;
    }

    /**
     * Sets state 2, which takes the volume out of getdata()'s pending selection without deleting
     * it.
     */
    public Boolean markSkipped(String vol_id) {
        Boolean isSuccess = true;
        Cursor cursor = null;
        try {
            String query = "UPDATE downloadservice Set is_processed = 2 " + "where vid" + " LIKE " + sqlLiteral(vol_id);
            cursor = ViewerClass.pdh.execute(query);
            cursor.moveToFirst();

        } catch (Exception e) {
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return isSuccess;
    }

    /**
     * Sets state 0 so getdata() can pick the volume again.
     */
    public Boolean markUnProcessed(String vol_id) {
        Boolean isSuccess = true;
        Cursor cursor = null;
        try {
            String query = "UPDATE downloadservice Set is_processed = 0 " + "where vid" + " LIKE " + sqlLiteral(vol_id);
            cursor = ViewerClass.pdh.execute(query);
            cursor.moveToFirst();

            Cursor cur = getdata(vol_id);
            cur.getInt(cur.getColumnIndex("is_processed"));

        } catch (Exception e) {
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return isSuccess;
    }

    /**
     * Resets created_on to now; since getdata() sorts newest first, this puts the volume at the
     * front of the pending queue.
     */
    public Boolean change_time(String vol_id) {
        Boolean isSuccess = true;
        Cursor cursor = null;
        try {
            Date d = new Date();
            String query = "UPDATE downloadservice Set created_on = " + d.getTime() + " where vid" + " LIKE " + sqlLiteral(vol_id);
            cursor = ViewerClass.pdh.execute(query);
            cursor.moveToFirst();

        } catch (Exception e) {
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return isSuccess;
    }

    /**
     * Stores the boolean as 1 or 0 in show_notification.
     */
    public Boolean markNoti(String vol_id, boolean show) {
        int show_noti = 0;
        if (show) {
            show_noti = 1;
        }
        Boolean isSuccess = true;
        Cursor cursor = null;
        try {
            String query = "UPDATE downloadservice Set show_notification = " + show_noti + " where " + "vid" + " LIKE " + sqlLiteral(vol_id);
            cursor = ViewerClass.pdh.execute(query);
            cursor.moveToFirst();

        } catch (Exception e) {
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return isSuccess;
    }

    /**
     * Records how many pages of the volume have been downloaded so far.
     */
    public Boolean updateDownloadPages(String vol_id, int dlPage) {
        Boolean isSuccess = true;
        Cursor cursor = null;
        try {
            String query = "UPDATE downloadservice Set downloadPages = " + dlPage + " where " + "vid" + " LIKE " + sqlLiteral(vol_id);

            cursor = ViewerClass.pdh.execute(query);
            cursor.moveToFirst();
        } catch (Exception e) {
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return isSuccess;
    }

    /**
     * Deletes by the _id primary key and passes on the helper's result.
     */
    public boolean delete(int RowID) {
        boolean isSuccess = false;
        isSuccess = ViewerClass.pdh.delete(TABLE_DOWNLOAD_SERVICE, RowID);
        return isSuccess;
    }

    /**
     * Clears every row from the queue table through the helper.
     */
    public void deletedata() {
        ViewerClass.pdh.deleteAll(TABLE_DOWNLOAD_SERVICE);
    }

    public void delete(String vol_id) {
        // Uses = rather than the LIKE used elsewhere, so the match follows SQLite's default
        // case-sensitive comparison.
        String whereClause = "vid" + "=" + sqlLiteral(vol_id);
        ViewerClass.pdh.delete(TABLE_DOWNLOAD_SERVICE, whereClause, null);
    }

    /**
     * Stores the volume's page count in totalPages.
     */
    public Boolean updateTotalPages(String vol_id, int total_pages) {
        Boolean isSuccess = true;
        Cursor cursor = null;
        try {
            String query = "UPDATE downloadservice Set totalPages = " + total_pages +
                    " where " + "vid" + " LIKE " + sqlLiteral(vol_id);
            cursor = ViewerClass.pdh.execute(query);
            cursor.moveToFirst();

        } catch (Exception e) {
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return isSuccess;
    }

}
