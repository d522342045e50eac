/*
 * Deletes downloaded volume folders on a background thread when started with an intent whose
 * "volumeids" extra lists folder names. onCreate starts a HandlerThread and binds handle to its
 * looper. onStartCommand stores the extras in fields and posts deletevolumes, which renames each
 * folder under the current viewer path, clears the renamed copy and then stops the service.
 * onDestroy quits that looper. The emptyDir runnable instead clears every entry under the viewer
 * path.
 */
package com.android.viewerlib.lastreads;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import com.android.viewerlib.coredownloader.Filemanager;
import com.android.viewerlib.helper.Helper;
import com.android.viewerlib.utility.RWViewerLog;

import java.io.File;
import java.util.ArrayList;

public class LastReadDeleteService extends Service {
	
	private static final String TAG = "com.android.viewerlib.lastreads.LastReadDeleteService";
	/**
	 * Shared between onStartCommand and the handler thread and replaced by every start, so a
	 * second start before the posted runnable runs changes the list it reads.
	 */
	private ArrayList<String> volumeids;
	private Handler handle;
	private String flag;

	

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		RWViewerLog.d(TAG, "LastReadDeleteService::onStartCommand>>>>>>>>>>>");
		flag = intent.getStringExtra("flag");
		volumeids = intent.getStringArrayListExtra("volumeids");
		RWViewerLog.d(TAG, "LastReadDeleteService::onStartCommand::deletevolumes>>>>>>>>>>>");
		// The deletion runs on a background thread through the Handler, so onCreate must have created
		// handle before the first start.
		handle.post(deletevolumes);
        // If the process dies before stopSelf, the system restarts the service and redelivers this
        // intent, so the deletion is attempted again.
        return START_REDELIVER_INTENT;
    }
		
	@Override
	public void onCreate() {		
		super.onCreate();
		HandlerThread thread = new HandlerThread(TAG);
		thread.start();
		handle = new Handler(thread.getLooper());	
	
	}
	@Override
	public void onDestroy() {		
		super.onDestroy();
		RWViewerLog.d(TAG, "LastReadDeleteService::onDestroy>>>>>>>>>>>");
		// Ends the HandlerThread; runnables still queued are dropped.
		handle.getLooper().quit();
		this.stopSelf();
	}
	
	 /**
	  * Runs on the handler thread; the final stopSelf() has no start id, so it stops the service
	  * even when later starts have posted more work.
	  */
	 Runnable deletevolumes=new Runnable() {
			 
		   @Override
		   public void run() {	
			   if (volumeids != null) {
				   File file = null,newDir=null;
					for (int i = 0; i < volumeids.size(); i++) {
						RWViewerLog.d(TAG, "LastReadDeleteService::deletevolumes "
								+ volumeids.get(i));
						// The volume's folder under the viewer root.
						file = new File(Filemanager
								.getCurrentViewerPath(getApplicationContext())
								+ "/" + volumeids.get(i));
						
						// Rename first so the old path is free immediately, then clear the renamed copy
						String newPathName=file+""+System.currentTimeMillis();
						// Example: folder ".../123" with a current time of 5000 ms becomes
						// ".../1235000".
						newDir = new File(newPathName);
						file.renameTo(newDir);
						String filepath = newDir.getAbsolutePath();
						Helper.clearExtFile(filepath);
						// This check only logs the outcome; the loop moves to the next id either
						// way.
						if (new File(filepath).exists()) {
							RWViewerLog.d(TAG, "Directory found path " + filepath);
						} else {
							RWViewerLog.d(TAG, "Directory removed properly path " + filepath);
						}
					}
				}
			   LastReadDeleteService.this.stopSelf();
		   }
	};
	Runnable emptyDir=new Runnable() {
		 
		   @Override
		   public void run() {	
			 
					// Clears each child of the viewer root in turn, leaving the root folder itself
					// in place.
					File directory=new File(Filemanager.getCurrentViewerPath(getApplicationContext()));
					if(directory!=null && directory.exists()){
						String[] children = directory.list();
					    for (int i = 0; i < children.length; i++) {
					    	Helper.clearExtFile(Filemanager.getCurrentViewerPath(getApplicationContext())
									+ "/" + children[i]);
					    }
					}
				   LastReadDeleteService.this.stopSelf();
		   }
	};
}
