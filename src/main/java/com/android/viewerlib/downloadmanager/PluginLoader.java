package com.android.viewerlib.downloadmanager;

import android.content.Context;

import com.android.viewerlib.core.Plugin;
import com.android.viewerlib.coredownloader.Filemanager;
import com.android.viewerlib.coredownloader.RWDownloader;
import com.android.viewerlib.helper.Helper;
import com.android.viewerlib.utility.RWViewerLog;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PluginLoader {
	private static final String TAG = "com.readwhere.app.viewer."+ PluginLoader.class.getSimpleName();
	

	//instance variables
	private ArrayList<Plugin> PluginList; //individual plugin list pojo


	/**
	 * @param context context of ViewerLib
	 * @param api_response api response extracted from featuer list (/feature  response)
	 * @param target_dir download - target path for plugins
	 * @param file_name download file name for plugins
	 * @param file_path download file full path name for plugins
	 */
	public PluginLoader(Context context, JSONObject api_response, String target_dir, String file_name, String file_path) {
		// Loads the cached or freshly downloaded plugin file and parses it; the list stays null if
		// no data came back or the JSON has no "data" array.
		String data = getDataV2(context, api_response, target_dir, file_name, file_path);
		handleJSON(context, data);
	}

	//============================= utility methods ==========================================
	/**
	 * this api will fetch data from local storage
	 * 	if they are not present in local strage get them from the server
	 * if u cant get them  even from server response will be null
	 *
	 * @param context context of viewerlib
	 * @param api_response api response extracted from featuer list
	 * @param target_dir download  - target path for plugins
	 * @param file_name download file name for plugins
	 * @param file_path download file full path name for plugins
	 * @return response will be null or string
	 */
	public String getDataV2(Context context, JSONObject api_response, String target_dir, String file_name, String file_path){
		RWViewerLog.d(TAG + " getData :start path "+ file_path);
		String response = null;

		// A local copy always wins, so the api response is used only when the file is missing.
		File file = Filemanager.checkFileExist(context, file_path);
		RWViewerLog.d(TAG + " getData : :file="+ file);

		if(file!=null){
			RWViewerLog.d(TAG + " getData : file exists");
			response = Helper.readData(file);
		}else if(api_response != null) { //file not exists download file
			RWViewerLog.d(TAG + " getData : file not exists");
			try {
				// download and get file
				RWDownloader downloader = new RWDownloader(context, null, target_dir, file_name);
				boolean sts = false;

				// Only a true result triggers a second existence check; the file must be on disk
				// at file_path for it to be read.
				sts = downloader.downloadFileV3(api_response.toString());
				if(sts){
					file = Filemanager.checkFileExist(context, file_path);

					if(file!=null){
						RWViewerLog.d(TAG + " getData : file now exists");
						response = Helper.readData(file);
					}

				}
			}catch (Exception e){
				response = null;
			}

		}

		return response;
	}



	/** parse json string and convert it into ArraList of plugins
	 * @param jsonString
	 */
	private void handleJSON(Context context, String jsonString){
		RWViewerLog.d(TAG + " :handleJSON starts jsonObj "+ jsonString);
		try {
			// A null jsonString throws here and is caught, leaving PluginList null rather than
			// empty.
			JSONObject api_response = new JSONObject(jsonString);
			JSONArray jDataArr = api_response.getJSONArray("data");
			PluginList = parseJson(jDataArr);
			RWViewerLog.d(TAG + " handleJSON PluginList "+ PluginList.size());

		}catch (Exception e){
			RWViewerLog.d(TAG + " Exception e "+ e.getMessage());
		}
	}

	// parse the data array and set it in plugin list
	private  ArrayList<Plugin> parseJson(JSONArray jDataArr) throws Exception {
		// The field is replaced before parsing, so a caller sees the new list even when parsing
		// stops early.
		PluginList = new ArrayList<Plugin>();

		try{
			// The first entry missing "key" or "num" ends the loop; entries parsed before it are
			// kept.
			for(int i=0; i< jDataArr.length(); i++){
				Plugin current_plugin = new Plugin(); //intialize new plugin object

				JSONObject plugin_item = jDataArr.getJSONObject(i);
				current_plugin.setKey(plugin_item.getString("key"));
				current_plugin.setNum(plugin_item.getInt("num"));
				PluginList.add(current_plugin); //add plugin to list
			}

		}catch(Exception e){
			RWViewerLog.v(TAG + " parseJson :: Exception=="+ e );
		}
		return PluginList;
	}




	/** get plugin list
	 * @return
	 */
	public  ArrayList<Plugin> getItemList(){
		return this.PluginList;
	}
}
