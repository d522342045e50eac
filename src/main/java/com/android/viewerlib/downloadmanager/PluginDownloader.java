/*
 * Implements the IDownloader setters and start_download to fetch a volume's plugin JSON through
 * MyVolley, then hands the result to PluginDownloaderAsync for processing off the main thread.
 * Both the response callback and the error callback start that task, the error callback with null
 * JSON, so processing runs either way.
 */
package com.android.viewerlib.downloadmanager;

import android.content.Context;

import com.android.viewerlib.core.Plugin;
import com.android.viewerlib.coredownloader.IDownloader;
import com.android.viewerlib.utility.RWException;
import com.android.viewerlib.volley.MyVolley;
import com.android.viewerlib.volley.iMyVolleyMediator;
import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONObject;

public class PluginDownloader implements IDownloader,iMyVolleyMediator {

    private static String TAG = "com.readwhere.app.viewer.PluginDownloader";
    /**
     * Static, so creating another instance replaces the context used by earlier ones.
     */
    private static Context context;
    private static final String LOAD_PLUGIN_TAG = "load.plugin.volley.tag";

    private String source_url;

    private String target_dir;

    String file_name;

    public PluginDownloader(Context context)
    {
        PluginDownloader.context = context;
    }

    @Override
    public void set_source_url(String src_url) {
        this.source_url = src_url;
    }

    @Override
    public void set_target_dir(String target_d) {
        this.target_dir = target_d;
    }

    @Override
    public void set_file_name(String file_n) {
        this.file_name = file_n;
    }

    @Override
    public void start_download() throws RWException {

        // All three setters must be called first; otherwise this throws before any request is
        // made.
        if(target_dir == null || file_name == null || source_url == null)
        {
            throw new RWException(404,"Some values are null");
        }

        MyVolley myVolley = new MyVolley(context,this);
        // The callbacks compare the tag given here, so they only act on this request's result.
        myVolley.getCachedJsonObject(source_url,true,LOAD_PLUGIN_TAG);
    }


    /**
     * Forwards the parsed list to ContentDownloader; PluginDownloaderAsync calls this when its
     * work is done.
     */
    public static void setPluginList(ArrayList<Plugin> PL)
    {
        ContentDownloader.setPluginList(PL);
    }


    @Override
    public void VResponse(JSONObject json_response, String Tag) {
        if(Tag.equalsIgnoreCase(LOAD_PLUGIN_TAG))
        {
            //Plugin data fetched from API,
            //Process it now
            startPluginDownloaderAsync( json_response );
        }
    }

    @Override
    public void VError(VolleyError verror, String Tag) {
        if(Tag.equalsIgnoreCase(LOAD_PLUGIN_TAG))
        {
            // The task still runs after a failure, with null JSON, so PluginLoader decides how to
            // proceed without a response.
            startPluginDownloaderAsync( null);
        }
    }

    @Override
    public void VPreExecute() {

    }

    private void startPluginDownloaderAsync(JSONObject json_response )
    {
        PluginDownloaderAsync obj=new PluginDownloaderAsync(context,json_response,target_dir,file_name);
        obj.execute();

    }

}
