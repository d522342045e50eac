package com.android.viewerlib.downloadmanager;

import android.content.Context;
import android.os.AsyncTask;

import com.android.viewerlib.core.CurrentVolume;
import com.android.viewerlib.core.Thumb;
import com.android.viewerlib.utility.RWViewerLog;

import java.util.ArrayList;

import org.json.JSONObject;

public class ThumbDownloaderAsync extends AsyncTask<Void, Void, Void>{
	private static final String TAG = "com.readwhere.app.viewer."+ ThumbDownloaderAsync.class.getSimpleName();
	private Context context;
	private String source_url;     /** <br> source url of the thumbs api <br><br> */
	private String target_dir;     /** <br> target dir path </br><br> */
	private JSONObject api_response; /** <br> get data from api response  </br><br> */
	private String file_name;      /** <br> file name I.e thumb.html</br><br> */
	private int list_size = 0;
	private final String viewer_type;
	

	ArrayList<Thumb> ThumbList = new ArrayList<Thumb>();

	public ThumbDownloaderAsync(Context context, String source_url, String target_dir, String file_name, int list_size, String viewer_type){
		this.context = context;
		this.target_dir = target_dir;
		this.file_name = file_name;
		this.source_url = source_url;
		this.list_size = list_size;
		this.viewer_type = viewer_type;
	}


	public ThumbDownloaderAsync(Context context, JSONObject api_response, String target_dir, String file_name, int list_size, String viewer_type){
		this.context = context;
		this.target_dir = target_dir;
		this.file_name = file_name;
		this.api_response = api_response;
		this.list_size = list_size;
		this.viewer_type = viewer_type;
	}



	/**
	 * loads the thumb list in background; onPostExecute then hands the list
	 * over to the Content downloader class to use further
	 */
	@Override
	protected Void doInBackground(Void... params) {
		RWViewerLog.d(TAG + " doInBackground :: starts ");

		// The file path is taken from the current volume when the task runs, not when it is
		// created.
		String file_path = PathHelper.getThumbPath(CurrentVolume.getVolumeId());
		ThumbLoader thumb_loader = new ThumbLoader(this.context, this.api_response,this.target_dir,file_name, file_path, this.list_size);

		// May be null when neither a local file nor a download gave parsable data.
		ThumbList = thumb_loader.getItemList();

		return null;
	}
	
	
	@Override
	protected void onPostExecute(Void result) {
		RWViewerLog.d(TAG + " onPostExecute :: starts ");
		// A null list is never passed on, so the content downloader keeps its earlier thumbs.
		if(ThumbList!=null)
		ThumbDownloader.setThumbList(ThumbList, viewer_type);

	}


}
