package com.android.viewerlib.epubviewer;

import com.android.viewerlib.utility.RWViewerLog;

import java.io.File;

public class EpubDataProvider {
	private String Volumeid;
	private EpubViewerActivity mActivity;
	private String TAG = "com.readwhere.app.epubviewer.EpubDataProvider";
	private boolean preview_mode = false;

	/**
	 * Store the parameters for calling in init function. For initializing the volume ID and context only.
	 * 
	 * @param activity context of the activity that initializes it
	 * @param volumeid id of the book
	 * @param prev_mode true if preview
	 */
	public EpubDataProvider(EpubViewerActivity activity, int volumeid, boolean prev_mode) {
		mActivity = activity;
		Volumeid = Integer.toString(volumeid);
		preview_mode = prev_mode;
	}

	/**
	 * Returns the local sqlite path, or null with error_string set when the directory cannot be
	 * made or the download fails.
	 */
	public String getEpubSqlitePath() {
		// Check Filedir creation ( having a valid mounted external storage )
		if (FileHandler.createFileDir(mActivity, Volumeid) == null) {
			mActivity.error_string = "Unable to write on external storage!";
			return null;
		} else {
			// no json exists for the volume: download everything
			if (FileHandler.checkEpubJsonFile(mActivity, Volumeid) == null) {
				EpubDownloader downld = new EpubDownloader(mActivity, Volumeid, preview_mode);
				boolean stat = downld.getSqlitedownloadStatus();
				if (stat) {
					return downld.getDownloadPath();
				} else {
					return null;
				}

			} else {
				// json exists: serve the sqlite from cache if present
				File sqlitefile = FileHandler.checkEpubSqliteFile(mActivity.getApplicationContext(), Volumeid);
				// A json with no sqlite file falls through to the downloader, which reads the url
				// from the cached json instead of asking the server.
				if (sqlitefile != null) {
					RWViewerLog.e(TAG, "Serving from SQLite from cache getEpubSqlitePath :: sqlitefile==" + sqlitefile);
					return sqlitefile.getAbsolutePath();
				} else {
					RWViewerLog.e(TAG, "HTML not found in cache");
					EpubDownloader downld = new EpubDownloader(mActivity, Volumeid, preview_mode);
					boolean stat = downld.getSqlitedownloadStatus();
					if (stat) {
						return downld.getDownloadPath();
					} else {
						return null;
					}
				}
			}
		}
	}
}
