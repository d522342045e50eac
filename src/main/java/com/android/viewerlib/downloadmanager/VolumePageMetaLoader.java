package com.android.viewerlib.downloadmanager;

import android.content.Context;

import com.android.viewerlib.core.CurrentVolume;
import com.android.viewerlib.core.VolumePageMeta;
import com.android.viewerlib.coredownloader.DownloadLoader;
import com.android.viewerlib.coredownloader.Filemanager;
import com.android.viewerlib.helper.Helper;
import com.android.viewerlib.utility.RWViewerLog;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public class VolumePageMetaLoader {
	private static final String TAG ="com.readwhere.app.v3.loader."+ VolumePageMetaLoader.class.getSimpleName();

	private Context mContext;
	private ArrayList<VolumePageMeta> volumePageMetas;//Collection Object

	public VolumePageMetaLoader(Context context, JSONObject jObj,  boolean isPreview) {
		RWViewerLog.d(TAG, " constractor :: starts");
		this.mContext = context;

		RWViewerLog.d(TAG, "VolumePageMetaLoader api res >>" + jObj);

		String data = getDataV2(mContext, jObj, PathHelper.getSDDir(CurrentVolume.getVolumeId()),
				PathHelper.getSDFileName(), PathHelper.getSDPath(CurrentVolume.getVolumeId()),isPreview);	
		


		// With no data the list stays null, and the async caller treats that as a failure.
		if(data==null)
			return;


			
		parseData(data);

	}


	/**
	 * use to get the response string from the saved file, or downloaded from the raw json response
	 * when no file is saved or in preview
	 * @param context
	 * @param jsonObject
	 * @param file_path
	 * @return String of response
	 */
	public String getDataV2(Context context, JSONObject jsonObject, String targetDir, String fileName, String file_path,boolean isPreview){

		File file = Filemanager.checkFileExist(context, file_path);

		String response = null;

		// Preview mode always ignores the saved file and downloads again.
		if(file!=null &&!isPreview){
			response = Helper.readData(file);
			RWViewerLog.d("encrypt already saved >> ", response);
		}else{ //file not exists download file and pagemetalist obj
			// Without a response there is nothing to download from, so null is returned.
			if(jsonObject == null)
				return null;

			DownloadLoader dloader = new DownloadLoader(context, targetDir, fileName);
			response = dloader.downloadFileV2(jsonObject.toString(),isPreview);
		}

		if(response==null)
			return response;

		// a plain json response carries a status field, anything else is encrypted
		if(response.toLowerCase().contains("status"))
			return response;

		//decrypt it with secrete key stored is preferences
		return Helper.decryptString( response,  ""+Helper.getSeceretKey(context));
	}
	/**
	 * parse the json data into page meta list
	 * @param rawdata
	 */
	public void parseData(String rawdata){
		volumePageMetas = new ArrayList<VolumePageMeta>();
		try {

			JSONObject jObj = new JSONObject(rawdata);

			// Only status true fills the list; otherwise it stays empty, not null.
			Boolean status = Boolean.valueOf(jObj.getBoolean("status"));
			if(status==true){
				JSONObject jsonDataObj = jObj.getJSONObject("data");

				volumePageMetas = getPageMetaListByJsonObject(jsonDataObj);
			}

		} catch (Exception e) {
			RWViewerLog.d(TAG, ""+e);

		}		
	}



	/** parse json object and set it in the page metadata items
	 * @param jsonObj
	 * @return
	 */
	public static VolumePageMeta getPageMetaByJsonObj(JSONObject jsonObj){

		VolumePageMeta pageMeta = null;
		try{
			// When a field is missing, the object is still returned, partly filled, not null.
			pageMeta = new VolumePageMeta();

			pageMeta.setKey(jsonObj.getString("key"));
			pageMeta.setPagenum(jsonObj.getString("pagenum"));
			pageMeta.setLevels(jsonObj.getJSONObject("levels"));
			pageMeta.setClips(jsonObj.getJSONArray("clips"));

		}
		catch(Exception pagemetaException){
			RWViewerLog.e(TAG, "getPageMetaByJsonObj :: outer exception=="+ pagemetaException);
		}
		RWViewerLog.d(TAG, " getPageMetaByJsonObj::end");
		return pageMeta;
	}


	/**
	 * parse the json object keyed by page number and set it in array list of page meta
	 * @param jsonPMobj
	 * @return
	 */
	public static ArrayList<VolumePageMeta> getPageMetaListByJsonObject(JSONObject jsonPMobj ){
		ArrayList<VolumePageMeta> pageMetaList = new ArrayList<VolumePageMeta>();
		VolumePageMeta pMeta = null;
		JSONObject  jObj;
		try{
			// Pages are keyed "1" to length(); a gap in the numbering ends the loop early with the
			// pages read so far.
			for(int i=1; i<=jsonPMobj.length(); i++){
				jObj= jsonPMobj.getJSONObject(i+"");
				pMeta = getPageMetaByJsonObj(jObj);
				if(pMeta!=null)
					pageMetaList.add(pMeta);

			}
		}
		catch(Exception e){
			RWViewerLog.e(TAG, "getPageMetaListByJsonArray :: outer exception=="+ e);
		}
		RWViewerLog.d(TAG, " getPageMetaListByJsonArray::end  return count="+ pageMetaList.size());

		return pageMetaList;
	}

	public ArrayList<VolumePageMeta> getPagemetaList(){
		return this.volumePageMetas;
	};
}
