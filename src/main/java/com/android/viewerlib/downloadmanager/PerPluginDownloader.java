/*
 * Starts background plugin downloads for one page. It finds the page in the current volume's
 * plugin list and launches a PerPluginDownloaderAsync for every matching entry. All the work
 * begins in the constructor, so creating an instance is the only call needed.
 */
package com.android.viewerlib.downloadmanager;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.android.viewerlib.core.CurrentVolume;
import com.android.viewerlib.utility.RWException;
import com.android.viewerlib.utility.RWViewerLog;

public class PerPluginDownloader  {

    private static String TAG = "com.readwhere.app.viewer.PerPluginDownloader";
    /**
     * Static, so every new instance replaces the context that all instances use.
     */
    private static Context context;
    private int pagenum;

    public PerPluginDownloader(Context context,int pagenum)
    {
        PerPluginDownloader.context = context;
        this.pagenum=pagenum;
        try
        {
            download_process_start();
        }
        catch(RWException e)
        {
            // A missing volume id or plugin list is only logged; the constructor returns normally
            // and nothing is downloaded.
            RWViewerLog.d(TAG+" RWException :: e.message "+e.getMessage());
        }
    }


    public void download_process_start() throws RWException
    {
        RWViewerLog.d(TAG+" download_process_start :: starts ");
        if(CurrentVolume.getVolumeId() == null || CurrentVolume.getPluginList() == null)
        {
            throw new RWException(404, "Volume id or Plugin List can not be blank");
        }

        for(int i=0;i<CurrentVolume.getPluginList().size();i++)
        {
            int temppagenum= CurrentVolume.getPluginList().get(i).getNum();
            // Every entry with this page number gets its own task, so duplicate entries start
            // duplicate downloads.
            if(temppagenum==pagenum)
            {
                RWViewerLog.d(TAG+" download_process_start :: MATCH>>>>>>>>>>>>> pagenum "+pagenum );
                PerPluginDownloaderAsync obj=new PerPluginDownloaderAsync(PerPluginDownloader.context, CurrentVolume.getVolumeId(),CurrentVolume.getPluginList().get(i).getKey(),pagenum);
                // From Honeycomb on, plain execute() runs tasks one at a time, so the thread pool
                // lets this task run alongside other tasks.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                    obj.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                else
                {
                    obj.execute();
                }
            }
        }
    }

}
