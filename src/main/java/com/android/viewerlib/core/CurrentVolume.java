/*
 * Keeps the state of the one volume open in the viewer in static fields shared by all callers:
 * names, page count, a PdfHolder per page and the set of pages with generated best-fit output.
 * SetVolumeId clears that state and starts a watchdog that checks once a minute on a Handler.
 * setDownloadPageWise records each generated page and syncs the stored download count and the
 * notification. Once every page is present, it broadcasts VIEWER_ALL_PAGES_AVAILABLE and stops the
 * watchdog. A minute with no new page makes the watchdog report a halt instead.
 */
package com.android.viewerlib.core;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;

import com.android.viewerlib.broadcasts.DownloadServiceHaultedReceiver;
import com.android.viewerlib.constant.VIEWERBroadcastConstant;
import com.android.viewerlib.serviceManager.DBDownloadService;
import com.android.viewerlib.serviceManager.Notification;
import com.android.viewerlib.utility.Document;
import com.android.viewerlib.utility.RWBroadcastReceiver;
import com.android.viewerlib.utility.RWException;
import com.android.viewerlib.utility.RWViewerLog;

import java.util.ArrayList;
import java.util.HashMap;

public class CurrentVolume
{
	private static final String TAG = "com.android.viewerlib.core.CurrentVolume";
	private static String volumeId;
	private static String volumeType;
	private static int pageCount;
	/**
	 * Maps page number to holder; null until SetVolumeId runs, so setPdf and getPdfHolder need
	 * that call first.
	 */
	private static HashMap<Integer, PdfHolder> PdfHashList;
	private static String mode;
	private static ArrayList<Plugin> pluginList;
	private static ArrayList<VolumePageMeta> pageMetaList;
	private static int _currentpageno ;
	private static Context context;
	private static Handler mHandler = new Handler();
	/**
	 * Keys and values are both the page number, so size() counts distinct generated pages.
	 */
	public static HashMap<Integer,Integer> best_fit_generated_hash;
	private static String volumeName;
	private static String title_id;
	private static String title_name;
	/**
	 * Generated count seen on the watchdog's previous tick; reset to 0 by removeCallBack.
	 */
	private static int timer_page_num = 0;
	public static boolean _viewerActivityopened;		

	public static boolean isSlowNetworkChecked = false;
	/**
	 * initialize runs first and cancels any pending check, so a watchdog left from a previous
	 * volume can't fire against the new maps. pageCount stays 0 until setPageCount is called; if
	 * it is still 0 at the first tick, the watchdog stops at once.
	 */
	public static void SetVolumeId(Context mcontext ,String mvolumeId,String  mvolume_name,String  titleId,String titleName){
		RWViewerLog.d(TAG,"  SetVolumeId mvolumeId " + mvolumeId);
		
		initialize();
		PdfHashList = new HashMap<Integer, PdfHolder>();
		volumeId = mvolumeId;
		best_fit_generated_hash = new HashMap<Integer, Integer>(); 
		volumeName =  mvolume_name;
		title_id =  titleId;
		title_name=  titleName;
		context=mcontext;
		Notification.getInstance().processNotification(context,0,0);
		
		// First check comes a minute later; the task posts any later checks itself.
		mHandler.postDelayed(mUpdateTimeTask,60*1000);
		
		
	}
	
	// Checks every minute whether page generation has progressed; if it stalled, reports the download service as halted
	private static Runnable mUpdateTimeTask = new Runnable() {
	       public void run() {
	    	   int pages_best_fit_generated = best_fit_generated_hash.size();
	    	   RWViewerLog.d(TAG, "mUpdateTimeTask pages_best_fit_generated " + pages_best_fit_generated);
	    	   
	    	   // Every page generated: reset the counters and stop. With pageCount 0 this branch
	    	   // is always taken, so the division below never divides by zero.
	    	   if(pages_best_fit_generated >= getPageCount())
	    	   {
	    		   timer_page_num = 0;
	    		   RWBroadcastReceiver.downloadserviceRetryCount = 0;
	    		   mHandler.removeCallbacks(mUpdateTimeTask);
	    	   }
	    	   else
	    	   {
	    		   RWViewerLog.d(TAG, "mUpdateTimeTask timer_page_num " + timer_page_num);
	    		   // Same count as last tick means no page arrived in a minute. Example: tick one
	    		   // sees 3 with timer_page_num 0, stores 3 and re-arms; tick two still sees 3 and
	    		   // reports a halt. A first tick that sees 0 also reports a halt.
	    		   if(pages_best_fit_generated == timer_page_num)
	    		   {
	    			   RWViewerLog.d(TAG, "mUpdateTimeTask sending " + " broadcast >> VIEWER_DOWNLOADSERVICE_HAULTED and removing timer");
	    			   // Percent rounded down: 7 of 20 pages gives 35.
	    			   int progress_value = (pages_best_fit_generated*100)/getPageCount();
	    			   
	    			   RWViewerLog.d("com.android.viewerlib.core.CurrentVolume sending broadcast to DownloadServiceHaultedReceiver ");
	    			   Intent intent = new Intent(context,DownloadServiceHaultedReceiver.class);
	    			   intent.putExtra("progress_value", progress_value);
	    			   context.sendBroadcast(intent);
	    			   
	    			   // The task is not posted again, so checks stop until SetVolumeId starts a
	    			   // new watchdog.
	    			   mHandler.removeCallbacks(mUpdateTimeTask);
	    		   }
	    		   else
	    		   {
	    			   RWViewerLog.d(TAG, "mUpdateTimeTask timer started again");
	    			   timer_page_num = pages_best_fit_generated;	    		   
	    			   mHandler.postDelayed(mUpdateTimeTask,60*1000);
	    		   }
	    	   }
	    	   
	       }
	};
	
	/**
	 * Cancels the watchdog via removeCallBack; mode, pageMetaList, the current page number and
	 * context keep their values.
	 */
	private static void initialize(){
		RWViewerLog.d(TAG,"  initialize mvolumeId setting to null");
		volumeId = null;
		volumeType =null;
		pageCount =0;
		PdfHashList =null;
		pluginList  = null;
		best_fit_generated_hash = null;
		volumeName="";
		title_id=null;
		title_name="";
		isSlowNetworkChecked = false;
		removeCallBack();
		
}
	public static int getCurrentPageNum(){
		return _currentpageno;
	}
	
	public static void setCurrentPageNum(int pno){
		 _currentpageno  =pno ;
	}
	
	public static void setVolumeType(String type){
		volumeType =type ;
	}
	
	public static void setPageCount(int PgCnt){
		RWViewerLog.d(TAG,"  setPageCount mpageCount " + PgCnt);
		pageCount =PgCnt ;
	}
	
	public static String getVolumeId(){
		return volumeId;
	}
	
	public static String getVolumeType(){
		return volumeType;
	}
	
	public static String getVolumeName(){
		return volumeName;
	}
	public static String getTitleName(){

		return title_name;
	}
	public static int getPageCount(){
		return pageCount;
	}
	
	/**
	 * Accepts 0 through pageCount inclusive and throws 401 otherwise; setting a page again
	 * replaces its holder.
	 */
	public static boolean setPdf(int pagenum,String key)throws RWException     {
		    Integer pgCnt = Integer.valueOf(pageCount);
		    if (pgCnt == null) {
		      throw new  RWException(403,"Page count is null");
		    }
		    if (pagenum < 0 || pagenum > pageCount) {
		      throw new  RWException(401,"Page number is less than zero or greater than page count");
		    }
		    PdfHolder pdf = new PdfHolder();
		    pdf.setPageNum(pagenum);
		    pdf.setkey(key);
		    PdfHashList.put(pagenum, pdf);
		    return true;
		  }
	/**
	 * Throws 401 when no holder is stored for the page and 402 when the holder's own page number
	 * differs from the key.
	 */
	public static PdfHolder getPdfHolder(int pagenum)throws RWException
	{
			 if (PdfHashList.get(pagenum) == null) {
			     throw new  RWException(401,"Page number is not valid");
			    }
			    if (PdfHashList.get(pagenum).getPageNum() != pagenum) {
			      throw new  RWException(402,"Page not exists");
			    }
			    return PdfHashList.get(pagenum);
	}
	
	public static void setMode(String mmode){
		mode=mmode;
	}
	
	public static String getMode(){
		return mode;
	}
	
	public static void setPluginList(ArrayList<Plugin> mpluginList){
		pluginList=mpluginList;
	}
	
	public static ArrayList<Plugin> getPluginList(){
		return pluginList;
	}
	
	public static void setPageMetaList(ArrayList<VolumePageMeta> mpageMetaList){
		pageMetaList=mpageMetaList;
	}
	
	public static ArrayList<VolumePageMeta> getPageMetaList(){
		return pageMetaList;
	}
	
	/**
	 * Does nothing while pageCount is 0, and a page reported twice counts once. downloadPages is
	 * read before any update, so the later checks use the old value. Example with 20 pages: 5
	 * generated and 4 stored raises the stored count to 5 and sends 25 percent with 5 pages.
	 */
	public static void setDownloadPageWise(Context mcontext,int generated_page)
	{
		if(getPageCount() > 0)
		{
			if(!best_fit_generated_hash.containsKey(generated_page))
				best_fit_generated_hash.put(generated_page,generated_page);
			
			int pages_best_fit_generated = best_fit_generated_hash.size();
			RWViewerLog.d(TAG + " setDownloadPageWise pages_best_fit_generated " + pages_best_fit_generated);
			DBDownloadService db = new DBDownloadService();
			
			
			
			Cursor cursor = db.getdata(getVolumeId());
			if(cursor!=null && cursor.getCount() > 0){
				int downloadPages = cursor.getInt(cursor
						.getColumnIndex("downloadPages"));
				int totalPages = cursor.getInt(cursor
						.getColumnIndex("totalPages"));
				if(cursor!=null)cursor.close();
				
				RWViewerLog.d(TAG + " setDownloadPageWise downloadPages "+downloadPages);
				
				RWViewerLog.d(TAG + " setDownloadPageWise downloadPages "+downloadPages+" pages_best_fit_generated "+pages_best_fit_generated);
				if(downloadPages < pages_best_fit_generated){
					RWViewerLog.d(TAG + " setDownloadPageWise updating download pages to "+ pages_best_fit_generated);
					db.updateDownloadPages(getVolumeId(), pages_best_fit_generated);
				}
				// clamp the stored download pages to the page count
				else if(totalPages > 0 && downloadPages > getPageCount()){
					RWViewerLog.d(TAG + " setDownloadPageWise hardcoding updating download pages to page count > "+ getPageCount());
					db.updateDownloadPages(getVolumeId(), getPageCount());
				}
				
				Document doc = new Document();
				doc.setDownloadPagesCount(getVolumeId(), pages_best_fit_generated);
				
				// Equal counts mean no new page this call; the notification is refreshed only when
				// that count equals the page count, and then at 100 percent.
				if(totalPages > 0 && downloadPages  == pages_best_fit_generated)
				{
					RWViewerLog.d(TAG + " setDownloadPageWise downloadPages ==  pages_best_fit_generated "+pages_best_fit_generated);
					
					if(getPageCount() == downloadPages){
						Notification.getInstance().processNotification(mcontext,100,downloadPages);
					}
				}
				else{
					int progress_value = (pages_best_fit_generated*100)/getPageCount();
					RWViewerLog.d(TAG + " createNotification setDownloadPageWise progress_value "+progress_value);
					Notification.getInstance().processNotification(mcontext,progress_value,pages_best_fit_generated);
				}
			
			}
			
			
			// Runs even when the database returned no row.
			all_page_downloaded(mcontext);
		}
	}
	/**
	 * Once every page is counted, stops the watchdog, resets the retry count and broadcasts with
	 * the volume id. Later calls, even for a repeated page, broadcast again.
	 */
	private static void all_page_downloaded(Context mcontext)
	{
		int pages_best_fit_generated = best_fit_generated_hash.size();
		if(pages_best_fit_generated >= getPageCount())
		{
			removeCallBack();
			RWBroadcastReceiver.downloadserviceRetryCount = 0;
			
			Intent pages_downloaded_intent = new Intent(VIEWERBroadcastConstant.VIEWER_ALL_PAGES_AVAILABLE);
			pages_downloaded_intent.putExtra("volume_id", getVolumeId());
			mcontext.sendBroadcast(pages_downloaded_intent);
		}
	}
	public static void removeCallBack()
	{
		timer_page_num = 0;
		mHandler.removeCallbacks(mUpdateTimeTask);
	}
}
