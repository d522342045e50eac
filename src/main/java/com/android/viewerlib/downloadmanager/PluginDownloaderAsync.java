/*
 * Background task that turns the plugin API response into a list of Plugin items through
 * PluginLoader, then publishes that list through PluginDownloader.setPluginList back on the main
 * thread.
 */
package com.android.viewerlib.downloadmanager;

import android.content.Context;
import android.os.AsyncTask;

import com.android.viewerlib.core.CurrentVolume;
import com.android.viewerlib.core.Plugin;
import com.android.viewerlib.utility.RWViewerLog;

import java.util.ArrayList;

import org.json.JSONObject;

public class PluginDownloaderAsync extends AsyncTask<Void, Void, Void>
{
    private final static String TAG = "com.readwhere.app.v3.viewer.PluginDownloaderAsync";
    private Context context;
    private String source_url;
    private String target_dir;
    private String file_name;
    /**
     * Null when the Volley request failed; it is passed to PluginLoader unchanged.
     */
    private final JSONObject api_response;
    ArrayList<Plugin> PluginList = new ArrayList<Plugin>();


    public PluginDownloaderAsync(Context context, JSONObject api_response, String target_dir, String file_name)
    {
        this.context = context;
        this.target_dir = target_dir;
        this.file_name = file_name;
        this.api_response = api_response;

    }

    @Override
    protected Void doInBackground(Void... params)
    {
        RWViewerLog.d(TAG + " doInBackground :: starts " + source_url);

        // The file path comes from the current volume id, while target_dir and file_name come from
        // the caller.
        String  tempfilePath = PathHelper.getPluginPath(CurrentVolume.getVolumeId());
        PluginLoader plugin=new PluginLoader(context,api_response,target_dir,file_name,tempfilePath );
        PluginList= plugin.getItemList();
        return null;
    }

    @Override
    protected void onPostExecute(Void result)
    {

        // When PluginLoader gives a null list, setPluginList is not called at all.
        if(PluginList!=null)
            PluginDownloader.setPluginList(PluginList);
    }

}
