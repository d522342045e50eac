/*
 * Background task that fetches one page's plugin JSON file when it is not yet on disk, leaving the
 * download and the broadcast to PerPdf_PluginLoader. The result is true only when the download
 * path ran and the file was found afterwards. A file that already exists gives false and sends no
 * broadcast from this task.
 */
package com.android.viewerlib.downloadmanager;

import android.content.Context;
import android.os.AsyncTask;

import com.android.viewerlib.core.CurrentVolume;
import com.android.viewerlib.helper.APIURLHelper;
import com.android.viewerlib.utility.RWViewerLog;

public class PerPluginDownloaderAsync extends AsyncTask<Void, String, Boolean>
{
    private final static String TAG = "com.readwhere.app.v3.viewer.PerPluginDownloaderAsync";
    /**
     * Static and overwritten by every constructor call, so all instances share the most recently
     * given context.
     */
    private static Context context;
    private String key;
    private int pagenum;
    private String vol_id;
    public PerPluginDownloaderAsync(Context context, String vol_id, String key_page, int pagenum)
    {
        PerPluginDownloaderAsync.context = context;
        this.vol_id = vol_id;
        this.key = key_page;
        this.pagenum=pagenum;
    }
    @Override
    protected Boolean doInBackground(Void... params)
    {
        RWViewerLog.d(TAG+" doInBackground :: starts ");
        // Stays false on the already-exists branch, so false does not by itself mean the download
        // failed.
        Boolean status=false;
        if(CheckPerPluginExist())
        {
            RWViewerLog.d(TAG+" doInBackground  alreadyExists ");
        }
        else
        {
            RWViewerLog.d(TAG+" doInBackground  already not Exists ");
            // The page key from the plugin list selects the page; a key "k1", for example, gives
            // the base URL followed by v1/page/plugins/page_key/k1.
            String source = APIURLHelper.getAPIBaseURLForGetReq(context) + "v1/page/plugins/page_key/" + key ;
            String file_name = PathHelper.getPerPluginFileName(vol_id, pagenum);

            String target_dir = PathHelper.getPerPluginDir(vol_id);
            String filepath=PathHelper.getPerPluginPath(vol_id, pagenum);
            PerPdf_PluginLoader thumb = new PerPdf_PluginLoader(context,source, target_dir,file_name,filepath, pagenum);
            status=thumb.getPluginStatus();

        }

        return status;
    }

    public boolean CheckPerPluginExist()
    {
        RWViewerLog.d(TAG+" CheckPerPluginExist :: pagenum "+pagenum);
        // The path is built from CurrentVolume's id, not from the vol_id passed to the
        // constructor.
        String tmpfilePath = PathHelper.getPerPluginPath(CurrentVolume.getVolumeId(), pagenum);
        boolean isPluginExists=false;
        if (PathHelper.checkFileExist(context, tmpfilePath)!=null)
        {
            isPluginExists=true;
        }
        RWViewerLog.d(TAG+" CheckPerPluginExist :: isPluginExists "+isPluginExists );
        return isPluginExists;
    }

}
