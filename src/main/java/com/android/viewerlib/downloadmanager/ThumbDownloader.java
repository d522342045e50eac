package com.android.viewerlib.downloadmanager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.viewerlib.core.CurrentVolume;
import com.android.viewerlib.core.Thumb;
import com.android.viewerlib.coredownloader.Filemanager;
import com.android.viewerlib.coredownloader.IDownloader;
import com.android.viewerlib.utility.RWException;
import com.android.viewerlib.utility.RWViewerLog;
import com.android.viewerlib.volley.MyVolley;
import com.android.viewerlib.volley.iMyVolleyMediator;
import com.android.volley.VolleyError;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public class ThumbDownloader implements IDownloader, iMyVolleyMediator {
	private static String TAG = "com.readwhere.app.v3.viewer."+ ThumbDownloader.class.getSimpleName();
	private static final String LOAD_THUMB_TAG = "load.thumb.volley.tag";
	/**
	 * Static, so the most recently constructed downloader's context is the one every instance
	 * uses.
	 */
	private static Context context;
	
	private String viewer_type;

	//instance vaibales
	private String source_url;     /** <br> source url of the thumbs api <br><br> */
	private String target_dir;     /** <br> target dir path</br><br> */
	String file_name;      /** <br> file name I.e thumb.html</br><br> */
	private int list_size = 0;

	public ThumbDownloader(Context context){
		ThumbDownloader.context =  context;

	}


	@Override
	public void set_source_url(String source_url) {
		this.source_url = source_url;

	}



	@Override
	public void set_target_dir(String target_dir) {
		this.target_dir = target_dir;

	}


	@Override
	public void set_file_name(String file_name) {
		this.file_name = file_name;
	}
	
	public void set_list_size(int list_size) {
		this.list_size = list_size;
	}

	public void set_viewer_type(String type) {
		this.viewer_type = type;
	}

	@Override
	public void start_download() throws RWException{
		// A list_size of zero is refused as well, because the thumb parser would otherwise produce
		// an empty list.
		if(target_dir==null || file_name==null || source_url==null || list_size==0 ){
			throw new RWException(404, "Some values are null");
		}
		MyVolley asyn_request =  new MyVolley(context, this);
		// The response arrives in VResponse or VError under LOAD_THUMB_TAG; both paths start the
		// background loader.
		asyn_request.getCachedJsonObject(this.source_url,  true,  this.LOAD_THUMB_TAG );

	}


	//----------------------------------static methods--------------------------------------------


	/** 
	 * from viewerlib set the list of thumbs into contentdownloader class for use
	 * @param current_thumbList
	 */
	public  static void setThumbList(ArrayList<Thumb> current_thumbList, String viewer_type){
		ContentDownloader.setThumbList(current_thumbList, viewer_type);
	}
	/** called from the thumb adapter of downloader library to fetch the image to show in view<br>
	 * <br> if the thumb file exists in local storage decode it for view, else return null
	 * 
	 * @param context
	 * @param imgnum : index number of image
	 * @return
	 */
	public static Bitmap getImage(Context context, int imgnum){
		Bitmap bm = null;
		// The path depends on the current volume id, so the result changes when the volume
		// changes.
		String path =  PathHelper.getPerThumbPath(CurrentVolume.getVolumeId(), imgnum);
		File f = PathHelper.checkFileExist(context, path);
		if(f!=null){
			try{
				bm = BitmapFactory.decodeFile(f.getAbsolutePath()); //create bitmap
			}catch(OutOfMemoryError e){
				RWViewerLog.d(TAG + " getImage OutOfMemoryError :: e " +  e.getMessage());

			}catch(Exception e){
				RWViewerLog.d(TAG + " getImage Exception :: e " +  e.getMessage());

			}
		}

		return bm;

	}

	public static boolean CheckImageExist(Context context,int img_index){
		boolean bool=true;
		String path =  PathHelper.getPerThumbPath(CurrentVolume.getVolumeId(), img_index);
		File f = Filemanager.checkFileExist(context, path);
		if(f!=null){
			bool=true;
		}
		else{
			bool=false;
		}
		return bool;
	}

	@Override
	public void VPreExecute() {

	}

	@Override
	public void VResponse(JSONObject api_response,String cachekey) {
		if(cachekey.equalsIgnoreCase(LOAD_THUMB_TAG)){
			startThumbDownloaderAsync(api_response);
		}

	}

	@Override
	public void VError(VolleyError error, String cachekey) {
		if(cachekey.equalsIgnoreCase(LOAD_THUMB_TAG)){
			// On a network error the loader still runs with no response, so a thumb file already
			// on disk can still be used.
			startThumbDownloaderAsync(null);
		}

	}


	/************* methods to call internal classes ********************/
	private void startThumbDownloaderAsync( JSONObject api_response){
		// A new task each time, since an AsyncTask instance can only be executed once.
		new ThumbDownloaderAsync(context, api_response, target_dir, file_name, list_size, viewer_type).execute();
	}






}
