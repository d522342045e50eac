package com.android.viewerlib.downloadmanager;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.android.viewerlib.constant.VIEWERBroadcastConstant;
import com.android.viewerlib.core.CurrentVolume;
import com.android.viewerlib.core.VolumePageMeta;
import com.android.viewerlib.utility.RWViewerLog;

import java.util.ArrayList;

import org.json.JSONObject;

public class VolumePageMetaAsync extends AsyncTask<String, Integer, Boolean>{
	private Context mContext;
	private String mapiUrl;
	private JSONObject api_response;
	private ArrayList<VolumePageMeta> pageMetaList;
	public static final String TAG = "com.readwhere.app.v3.viewer.PageMetaListAsync";
	private boolean isPreview;

	/** context of actiivity
	 * @param context
	 */
	public VolumePageMetaAsync(Context context, JSONObject api_response, boolean isPreview){
		this.mContext = context;
		this.api_response = api_response;
		this.isPreview = isPreview;
	}


	/**
	 * loads the page meta list in background; onPostExecute then sets it
	 * in the current volume and the Content downloader class to use further
	 */
	@Override
	protected Boolean doInBackground(String... params) {

		VolumePageMetaLoader pageMetaLodaer = new VolumePageMetaLoader(this.mContext, this.api_response,this.isPreview);

		pageMetaList = pageMetaLodaer.getPagemetaList();

		// An empty list counts as a failure as well, which leads to the not-available broadcast.
		if(pageMetaList == null || pageMetaList.isEmpty()){
			RWViewerLog.d(TAG, "PageMetaListAsync  doInBackground :: pageMetaList size is null ");
			return false;
		}

		return true;
	}

	/**
	 * on post execute the pagemetalist data will be set in the content downloader
	 */
	@Override
	protected void onPostExecute(Boolean result) {
		if(result){
			RWViewerLog.d(TAG, "PageMetaListAsync  onPostExecute :: pageMetaList size"+pageMetaList.size() );

			//add the page meta list in the CurrentVolume class for further use
			CurrentVolume.setPageMetaList(pageMetaList);

			//set the page meta list in the content downloader
			ContentDownloader.setPageMetaList(pageMetaList, " ");

		}else{
			RWViewerLog.d(TAG, "VIEWER_PDFLIST_NOT_AVAILABLE");
			// Sent for both a missing response and an unparsable one, so receivers cannot tell
			// them apart.
			Intent mintent = new Intent(VIEWERBroadcastConstant.VIEWER_LIST_NOT_AVAILABLE);
			mContext.sendBroadcast(mintent);
		}

	}


	@Override
	protected void onPreExecute() {
	}




}
