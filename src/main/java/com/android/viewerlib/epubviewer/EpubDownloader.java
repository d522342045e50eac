package com.android.viewerlib.epubviewer;

import android.content.Context;

import com.android.viewerlib.coredownloader.Download;
import com.android.viewerlib.coredownloader.DownloadLoader;
import com.android.viewerlib.helper.Helper;
import com.android.viewerlib.utility.RWViewerLog;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class EpubDownloader {

	private String TAG = "com.readwhere.app.epubviewer.EpubDownloader";

	private EpubViewerActivity mActivity;

	private String Volumeid;
	private File epubDir;
	private String epubPath;
	private Context ctx;

	private String userToken;
	private boolean flag = false;
	private String download_path = null;
	private boolean preview_mode = false;

	/**
	 * Constructor
	 * 
	 * @param activity Current Activity
	 * @param volumeid id of the ebook
	 * @param prev_mode true if preview
	 */
	public EpubDownloader(EpubViewerActivity activity, String volumeid, boolean prev_mode) {
		mActivity = activity;
		Volumeid = volumeid;
		ctx = activity;
		userToken = Helper.getRWToken(activity);
		preview_mode = prev_mode;
	}

	/**
	 * To load from the cache if available or loading from internet
	 * 
	 * @return boolean true if data loaded
	 */
	public boolean getSqlitedownloadStatus() {
		// The json file holds the sqlite url; whether it exists decides between a network lookup
		// and a local read.
		File sqlitefile = FileHandler.checkEpubJsonFile(ctx, Volumeid);

		// Check if the json file for this volume exists
		if (sqlitefile == null) { // Download the json

			epubPath = Volumeid + "/epub";

			// Check Directory Creation
			epubDir = FileHandler.createFileDir(ctx, epubPath);
			if (epubDir == null) {
				mActivity.error_string = "Unable to write on external storage!";
				return false;
			}

			// Download
			RWViewerLog.e(TAG,
					"Url requested for JSON := https://books.example/read/pagesapi/epub/book/" + Volumeid);

			String result = JsonDownloader("https://books.example/read/pagesapi/epub/book/" + Volumeid);

			RWViewerLog.d(TAG, "Url returned from JSON :=>>> " + result);
			if (result != null) {
				download_path = SQLiteDownloader(result);
			}
			if (download_path != null) {
				flag = true;
			}
		} else { // Serve from the file
					// json file exists
			// Load the json from filesystem
			RWViewerLog.e(TAG, "Json Exists!!!!");
			epubPath = Volumeid + "/epub";
			epubDir = FileHandler.createFileDir(ctx, epubPath);
			// Read the JSON
			String rawresp = Helper.readData(sqlitefile);

			RWViewerLog.e(TAG, "Url Loaded!!!!");
			if (rawresp != null) {
				download_path = SQLiteDownloader(rawresp);
			} else {
				mActivity.error_string = "Unable to Read from external storage!";
			}
			if (download_path != null) {
				flag = true;
			}
		}

		// flag is never reset, so once true it stays true on later calls to this instance.
		return flag;
	}

	/**
	 * Download the New SQLITE file using URL
	 * 
	 * @param urlpath URL of the SQlite file
	 * @return path of the downloaded Sqlite file
	 */
	public String SQLiteDownloader(String urlpath) {
		try {
			URL url = new URL(urlpath);
			String sqliteFileName = FileHandler.getEpubUrlhash(Volumeid) + ".rwb";
			String sqliteTempFileName = FileHandler.getEpubUrlhash(Volumeid) + ".temp";

			RWViewerLog.e(TAG, "DOWNLOADING  " + url);
			URLConnection ucon = url.openConnection();
			RWViewerLog.e(TAG, "DOWNLOADING:- Opened Connection");
			InputStream is = ucon.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(is);
			RWViewerLog.e(TAG, "DOWNLOADING:- Got Input Stream");

			ByteArrayOutputStream baf = new ByteArrayOutputStream();
			RWViewerLog.e(TAG, "DOWNLOADING:- Got Byte Output Stream");
			// Data goes to a ".temp" file first and is renamed to ".rwb" only after the whole body
			// is written, so a partly downloaded file never carries the final name.
			File sqlitefile = new File(epubDir, sqliteTempFileName);

			FileOutputStream fos = new FileOutputStream(sqlitefile);
			RWViewerLog.e(TAG, "DOWNLOADING:- Writting to File");
			byte[] buff = new byte[1024];

			int i;
			// The whole body is buffered in memory before being written, so memory use grows with
			// the file size.
			while ((i = bis.read(buff)) != -1) {
				baf.write(buff, 0, i);
			}
			fos.write(baf.toByteArray());

			baf.close();
			fos.close();

			// rename the temp fie
			File getfilesqlite = new File(epubDir, sqliteFileName);

			// The rename result is not checked; the final path is returned even if the rename
			// fails.
			sqlitefile.renameTo(getfilesqlite);
			RWViewerLog.e(TAG, "DOWNLOAD Success at:" + getfilesqlite.getAbsolutePath());
			return getfilesqlite.getAbsolutePath();
		} catch (IOException e) {
			mActivity.error_string = "Unable to Download!!";
			RWViewerLog.e("", "" + e);
		}
		return null;
	}

	/**
	 * Fetch the json for the volume and store the sqlite url it contains
	 * 
	 * @param urlpath URL of the json
	 * @return the sqlite url, or null on failure
	 */
	public String JsonDownloader(String urlpath) {
		String rawresp = "";
		// With a token the request is a POST carrying it as "session_key"; without one it is a
		// plain fetch.
		if (userToken != null) {
			RWViewerLog.d(TAG, "userToken>>>>>> present");
			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
			nameValuePairs.add(new BasicNameValuePair("session_key", userToken));

			RWViewerLog.e(TAG, "URL requested:" + urlpath);
			rawresp = Download.postHttpResponse(urlpath, nameValuePairs);

		} else {
			RWViewerLog.e(TAG, "URL requested:" + urlpath);
			rawresp = DownloadLoader.getJSONFromURLV2(urlpath);
		}
		RWViewerLog.e(TAG, "JSON := " + rawresp);

		try {
			// A null or non-JSON reply, or missing "status" or "url" keys, raise JSONException and
			// end as a null return.
			JSONObject json = new JSONObject(rawresp);

			boolean success = json.getBoolean("status");

			String epub_json = null;
			File get_epub_json = null;

			// SQLITE JSON FILE
			if (success) {
				epub_json = json.getString("url");
				// Return null if failed
				if (epub_json != null) {
					// In preview mode the url is returned without being cached, so each preview
					// asks the server again.
					if (preview_mode == true) {// return the download path in
												// case of preview
						return epub_json;
					}
					RWViewerLog.e(TAG, "Loaded Json from Remote");
					String jsonFileName = FileHandler.getEpubUrlhash(Volumeid) + ".json";
					get_epub_json = new File(epubDir, jsonFileName);
					if (get_epub_json.exists()) {
						RWViewerLog.e(TAG, "Got stream jsonfile.exists ==");
					} else {
						RWViewerLog.e(TAG, "Got stream jsonfile.exists not exists");
					}
					RWViewerLog.e("", "" + get_epub_json.getAbsolutePath());

					FileOutputStream fos = new FileOutputStream(get_epub_json);
					RWViewerLog.e(TAG, "Got stream");
					// Only the url string is saved, with the platform default charset; this stream
					// is never closed.
					fos.write(epub_json.getBytes());
					RWViewerLog.e(TAG, "Wrote Json");
					return epub_json;
				} else {
					mActivity.error_string = "Unable to Download!";
					return null;
				}
			} else {
				mActivity.error_string = "Unable to Download!";
				return null;
			}
		} catch (JSONException e) {
			mActivity.error_string = "Unable to Download!";
			RWViewerLog.e(TAG, "" + e.getMessage());
			return null;
		} catch (IOException e) {
			mActivity.error_string = "Unable to write on external storage!!";
			RWViewerLog.e("", "IOException==" + e);
			return null;
		}
	}

	public String getDownloadPath() {
		return download_path;
	}
}
