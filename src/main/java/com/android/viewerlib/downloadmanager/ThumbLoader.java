package com.android.viewerlib.downloadmanager;

import android.content.Context;

import com.android.viewerlib.core.Thumb;
import com.android.viewerlib.coredownloader.RWDownloader;
import com.android.viewerlib.helper.Helper;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public class ThumbLoader {
	private static final String TAG = "com.readwhere.app.v3.viewer."+ ThumbLoader.class.getSimpleName();

	//instance variables
	private ArrayList<Thumb> thumbLists; //individual thumb list pojo



	/**
	 * @param context conext of ViewerLib
	 * @param api_response api response extracted from featuer list
	 * @param target_dir download  - target path for thumb
	 * @param file_name download file name for thumb - Single file at Thumb root
	 * @param file_path download file full path name for thumb - Single file at Thumb root
	 * @param list_size no of book thumb to load
	 */
	public ThumbLoader(Context context, JSONObject api_response, String target_dir, String file_name, String file_path, int list_size) {
		// A null result is passed on and fails inside handleJSON, leaving the list null.
		String data = getDataV2(context, api_response, target_dir, file_name, file_path);
		handleJSON(data, list_size);
	}


	//============================= utility methods ==========================================

	/**
	 * @param context context of viewerlib
	 * @param api_response api response extracted from featuer list
	 * @param target_dir download  - target path for thumb
	 * @param file_name download file name for thumb - Single file at Thumb root
	 * @param file_path download file full path name for thumb - Single file at Thumb root
	 * @return json string
	 */
	public String getDataV2(Context context, JSONObject api_response, String target_dir, String file_name, String file_path){
		// The local file is preferred; a download happens only when it is missing and a response
		// is given.
		File file = PathHelper.checkFileExist(context, file_path);

		String response = null;

		if(file!=null){
			response = Helper.readData(file);
		}else if(api_response != null) { //file not exists download file
			try {
				// download and get file
				RWDownloader downloader = new RWDownloader(context, null, target_dir, file_name);
				boolean sts = false;
				sts = downloader.downloadFileV3(api_response.toString());
				if(sts){
					file = PathHelper.checkFileExist(context, file_path);

					if(file!=null){
						response = Helper.readData(file);
					}

				}
			}catch (Exception e){
				response = null;
			}

		}

		return response;
	}


	/** parse json string and convert it into ArraList of thumb
	 * @param jsonString
	 * @param list_size 
	 */

	private void handleJSON(String jsonString, int list_size){
		try {
			JSONObject jsonObj = new JSONObject(jsonString);
			// Created only after the JSON parses, so unparsable data leaves the list null while a
			// broken entry leaves a partial list.
			this.thumbLists = new ArrayList<Thumb>();

			// thumbs are keyed "1".."list_size"; parsing stops at the first missing or broken entry
			for(int i=1; i<=list_size; i++){
				// For list_size 3 the keys looked up are "1", "2" and "3".
				JSONObject jobj = jsonObj.getJSONObject(""+ i);

				Thumb current_thumb = new Thumb(); //intialize new thumb object
				current_thumb.setKey(jobj.getString("key"));
				current_thumb.setThumbUrl(jobj.getString("url"));
				this.thumbLists.add(current_thumb); //add thumb to list
			}

		}catch (Exception e){
		}
	}


	/** get thumb list
	 * @return
	 */
	public  ArrayList<Thumb> getItemList(){
		return this.thumbLists;
	}
}
