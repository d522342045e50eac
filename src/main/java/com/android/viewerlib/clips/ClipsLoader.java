/*
 * Turns clip-list JSON responses into Clips objects. The constructors that take a URL fetch the
 * text through DataProvider.getDataOnDemand and parse it before returning. Callers then read the
 * result through getData, which gives an empty list when the text is null, status is false or
 * parsing throws. parseData expects "data" to be an array of clips. parseLoadedData also accepts
 * the shape where the clips sit under data.clips, chosen by mclip_array. Exceptions are swallowed,
 * so a failure shows up only as an empty or shorter list.
 */
package com.android.viewerlib.clips;

import android.content.Context;

import com.android.viewerlib.coredownloader.DataProvider;
import com.android.viewerlib.utility.RWViewerLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClipsLoader {

	private static final String TAG = "com.readwhere.app.v3.Loader.ClipsLoader";
	private ArrayList<Clips> _clipsList = new ArrayList<Clips>();
	private Context mContext;
	/**
	 * True means the clips sit under data.clips, false means "data" is the array itself. Only
	 * parseLoadedData reads it.
	 */
	private Boolean mclip_array;

	/**
	 * Fetches nothing. The caller is expected to pass a response to parseLoadedData, which then
	 * uses this flag.
	 */
	public ClipsLoader(Context context, Boolean clip_array) {
		mContext = context;
		mclip_array = clip_array;
	}

	public ClipsLoader(Context context, String URL) {
		RWViewerLog.d(TAG, " constructor :: starts apiurl = " + URL);
		mContext = context;
		String dataFromProvider = new DataProvider(context, URL).getDataOnDemand();
		parseData(dataFromProvider);
	}

	public ClipsLoader(Context context, String URL, Boolean clip_array) {
		mContext = context;

		String dataFromProvider = new DataProvider(context, URL).getDataOnDemand();
		// A null response returns early, leaving the list empty and the flag unset.
		if (dataFromProvider == null)
			return;

		mclip_array = clip_array;
		parseLoadedData(dataFromProvider);
	}

	public void parseData(String response) {
		JSONObject jResponse;
		try {
			jResponse = new JSONObject(response);
			Boolean status = jResponse.getBoolean("status");
			// A false status keeps the previous, empty list.
			if (!status)
				return;

			JSONArray jarray = jResponse.getJSONArray("data");
			_clipsList = getClipsListByJsonArray(jarray);
		} catch (Exception e) {
		}
	}

	public void parseLoadedData(String response) {
		JSONObject jResponse;
		try {
			jResponse = new JSONObject(response);
			Boolean status = jResponse.getBoolean("status");
			if (!status)
				return;

			JSONArray clips_array ;

			if(mclip_array){

				JSONObject data = jResponse.getJSONObject("data");
				clips_array = data.getJSONArray("clips");
				// An empty clips array returns without replacing the list, which stays empty.
				if (clips_array.length() <= 0)
					return;

				_clipsList = getClipsListByJsonArray(clips_array);
			}else{

				clips_array = jResponse.getJSONArray("data");
				_clipsList = getClipsListByJsonArray(clips_array);
			}
		} catch (Exception e) {
		}
	}
	/**
	 * Fields are read in order. The first missing key throws, gets logged, and the clip comes back
	 * with only the fields set before it. A Clips object is returned in every case, never null.
	 */
	public static Clips getClipListByJsonObj(JSONObject clip_json) {

		Clips clip = new Clips();
		try {
			clip.setId(clip_json.getString("id"));
			clip.setx0(clip_json.getString("x0"));
			clip.sety0(clip_json.getString("y0"));
			clip.setx1(clip_json.getString("x1"));
			clip.sety1(clip_json.getString("y1"));
			clip.setPageId(clip_json.getString("page_id"));
			clip.setVolumeId(clip_json.getString("volume_id"));
			clip.setTitleId(clip_json.getString("title_id"));
			clip.setTitleType(clip_json.getString("title_type"));
			clip.setKey(clip_json.getString("key"));
			clip.setDeleted(clip_json.getString("deleted"));
			clip.setCreated(clip_json.getString("created"));
			clip.setIsFeatured(clip_json.getString("is_featured"));
			clip.setFeaturedOn(clip_json.getString("featured_on"));
			clip.setPageNum(clip_json.getString("page_num"));
			clip.setTitleName(clip_json.getString("title_name"));
			clip.setVolumeName(clip_json.getString("volume_name"));
			clip.setThumbUrl(clip_json.getString("thumb_url"));
			clip.setOriginalUrl(clip_json.getString("original_url"));
			clip.setCaption(clip_json.getString("caption"));

		} catch (Exception e) {
			RWViewerLog.e(TAG,"getClipListByJsonObj :: outer exception=="+e);
		}
		return clip;
	}

	public static ArrayList<Clips> getClipsListByJsonArray(JSONArray clips_array) {
		ArrayList<Clips> clipList = new ArrayList<Clips>();
		// An element that is not a JSON object is logged and skipped, so the result can be shorter
		// than the input array.
		for (int i = 0; i < clips_array.length(); i++) {
			try {
				JSONObject jobj = clips_array.getJSONObject(i);
				clipList.add(getClipListByJsonObj(jobj));

			} catch (Exception e) {
				RWViewerLog.e(TAG,"getClipListByJsonArray :: outer exception=="+e);
			}
		}
		return clipList;
	}
	public ArrayList<Clips> getData() {
		return _clipsList;
	}
}
