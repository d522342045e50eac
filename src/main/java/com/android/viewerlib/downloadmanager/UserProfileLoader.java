/*
 * Fetches the logged-in user's profile and keeps the email in a static field shared by every
 * instance. load_profileobj skips the request while an email is cached or no token exists.
 * handleJson parses the reply and stores the email. clear_email resets it so the next load fetches
 * again.
 */
package com.android.viewerlib.downloadmanager;

import android.content.Context;

import com.android.viewerlib.Viewerlib;
import com.android.viewerlib.coredownloader.Download;
import com.android.viewerlib.helper.APIURLHelper;
import com.android.viewerlib.utility.RWViewerLog;

import org.json.JSONObject;

public class UserProfileLoader{
	private final Context mContext;
	private static String TAG = "arl: "+ UserProfileLoader.class.getSimpleName();
	/**
	 * Static, so one cached value serves all instances; null means not yet loaded or cleared.
	 */
	private static String email_address = null;

	public UserProfileLoader(Context context){
		this.mContext = context;
	}

	public void load_profileobj(){
		RWViewerLog.i(TAG, " load_profileobj ");
		RWViewerLog.i(TAG, " load_profileobj email_address "+ email_address);
			if(email_address == null){
	            String userToken = Viewerlib.getInstance().getRWToken(this.mContext);
	            RWViewerLog.i(TAG, " load_profileobj rwToken "+ (userToken != null ? "<set>" : null));
	            if(userToken != null){ //if user is loggedin
	                RWViewerLog.i(TAG, " load_profileobj userToken !=null");
	                //build user get profile api url
	                String profile_api = APIURLHelper.getAPIBaseURLForGetReq(mContext)+"v1/user/profile/get/session_key/";
	                // The session token becomes the last path segment; only the base URL is
	                // logged, which keeps the token out of the log.
	                String api = profile_api + userToken;
	                RWViewerLog.i(TAG, " load_profileobj api "+ profile_api);

	               String api_response = Download.getHttpResponse(api);
	               handleJson(api_response);
	            }
			}
	}


	/**
	 * Returns false only when parsing throws (bad JSON, or a missing status, data or email). A
	 * reply with status false still returns true and leaves the cached email unchanged.
	 */
	public Boolean handleJson(String jsonString){
		RWViewerLog.i(TAG, " handleJson json "+ jsonString);
        Boolean response=true;

		try{
			JSONObject jobj = new JSONObject(jsonString);

			Boolean status = jobj.getBoolean("status");
			if(status){
				JSONObject data = jobj.getJSONObject("data");

				//get user email
				email_address = data.getString("email");
			}
		
		}catch(Exception e){
			RWViewerLog.i(TAG, "user parsing exception :: "+e);
            response = false;
		}
		
		RWViewerLog.i(TAG, " handleJson finish ");
        return response;
	}
	
	public static String get_email_adress(){
		return email_address;
	}


	public static void clear_email(){
		if(email_address!=null)
			email_address = null;
	}
}
