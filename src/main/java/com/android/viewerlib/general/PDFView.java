/*
 * A RelativeLayout for one page that first shows a placeholder with a spinner and the page number,
 * then swaps in the page content. For PDF pages, a Handler runnable loads the bitmap through
 * BestFitDelivery when this page is the current page or next to it. It retries every 1.5 s while
 * the load returns null, then replaces the placeholder with an MUPdfView layout. For image
 * volumes, the chunked page is built at once in the constructor. onDestroy cancels pending runs
 * and recycles the bitmap.
 */
package com.android.viewerlib.general;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.viewerlib.R;
import com.android.viewerlib.activity.ImageViewerActivity;
import com.android.viewerlib.activity.PdfViewerActivity;
import com.android.viewerlib.constant.VIEWERBroadcastConstant;
import com.android.viewerlib.core.CurrentVolume;
import com.android.viewerlib.utility.RWViewerLog;

public class PDFView  extends RelativeLayout{
    private static final String TAG = "com.android.viewerlib.general.viewer.PDFView";
	/**
	 * Shown on the placeholder and used as the page to load; set once per constructor.
	 */
	public int pagenum = 0;
	private Toast toast;
	private PDFView _instance;
	private Bitmap mbitmap = null;
	/**
	 * Created in the constructor, so its runnables run on the looper of the thread that builds the
	 * view.
	 */
	private Handler mHandler = new Handler();
	
	private PdfViewerActivity _activity;
	private ImageViewerActivity _image_viewer_activity;
	LayoutInflater layoutInflater;

	public PDFView(PdfViewerActivity activity, int page){
		super(activity);
		_instance = this;
		_activity = activity;
		pagenum = page;
		RWViewerLog.d(TAG,"PDFView pagenum >>"+pagenum);
		layoutInflater = (LayoutInflater) _activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
		setGravity(Gravity.CENTER);
		setupView();
	
		// Removing first ensures only one pending run of the loader exists.
		mHandler.removeCallbacks(mUpdateTimeTask);

		// The 1 ms delay moves the first load attempt out of the constructor onto the handler's
		// queue.
		mHandler.postDelayed(mUpdateTimeTask, 1);
		
	}

	public PDFView(ImageViewerActivity activity, int page) {

		super(activity);
		_instance = this;
		_image_viewer_activity = activity;
		pagenum = page;
		RWViewerLog.d(TAG, "PDFView pagenum >>" + pagenum);
		layoutInflater = (LayoutInflater) _image_viewer_activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		setGravity(Gravity.CENTER);
		setupView();
		addZoomView();
	}
	
	
	private Runnable mUpdateTimeTask = new Runnable() {
	       public void run() {
	    
	    	   RWViewerLog.d(TAG,"mUpdateTimeTask pagenum "+pagenum);
	    	   RWViewerLog.d(TAG,"mUpdateTimeTask CurrentVolume.getCurrentPageNum() "+ CurrentVolume.getCurrentPageNum());
	    	   
	    	   // E.g. with current page 5, pages 4, 5 and 6 load while page 7 does not; a current
	    	   // page of 0 or less blocks every load. A run that fails this test does not schedule
	    	   // another.
	    	   if (CurrentVolume.getCurrentPageNum()>0  
	    	    		 && (pagenum == CurrentVolume.getCurrentPageNum()
	    	    		 || pagenum+1 == CurrentVolume.getCurrentPageNum()
	    	    		 || pagenum-1 == CurrentVolume.getCurrentPageNum() 
	    	    		   ))
		       {
	    		   RWViewerLog.d(TAG,"mUpdateTimeTask inside if pagenum "+pagenum);
	    		   RWViewerLog.d(TAG,"mUpdateTimeTask inside if  CurrentVolume.getCurrentPageNum() "+ CurrentVolume.getCurrentPageNum());
		    	    // Once a bitmap is held, later runs skip loading.
		    	    if(mbitmap == null){
		    	    	RWViewerLog.d(TAG,"mUpdateTimeTask inside if  inside if bitmap null ");
				    	mbitmap = BestFitDelivery.load(_activity,(pagenum));
						RWViewerLog.d(TAG," mUpdateTimeTask getView BestFitDelivery.load mbitmap "+String.valueOf(mbitmap));
				    	// A null load reposts this runnable after 1500 ms, so polling continues
				    	// until a bitmap arrives or onDestroy removes it.
				    	if(mbitmap != null){
				    		RWViewerLog.d(TAG," mUpdateTimeTask drawing ");
				    		drawbitmap();
				    	}
				    	else
				    		mHandler.postDelayed(mUpdateTimeTask, 1500);
		    	    }
	    	    }

		       }
	        
	   };
	

	   
	private void setupView(){
		
		this.removeAllViews();
		final View view = layoutInflater.inflate(R.layout.small_progress_bar,null);
		RelativeLayout layout_wait = (RelativeLayout) view.findViewById(R.id.layout_wait);
		ProgressBar progress_bar = (ProgressBar) view.findViewById(R.id.progress_bar);
		progress_bar.setBackgroundResource(R.drawable.busy);
		TextView pageno = (TextView) view.findViewById(R.id.pageno);
		pageno.setText("Page "+pagenum);
		pageno.setTextColor(Color.BLACK);
		
		// Tapping the placeholder broadcasts a request to toggle the viewer's bars.
		layout_wait.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(VIEWERBroadcastConstant.VIEWER_TOGGLE_BAR);
				_activity.sendBroadcast(intent);

			}
		});
		  this.addView(view);
	  }
	
	/**
	 * Cancelling first stops a pending run from loading a new bitmap after this one is recycled;
	 * the recycled bitmap is the one handed to MUPdfView.
	 */
	public void onDestroy(){
		mHandler.removeCallbacks(mUpdateTimeTask);
		
        if (mbitmap != null) {
			mbitmap.recycle();
			mbitmap = null;
        } 
	}


	   /**
	    * Rebuilds the placeholder on the given view, not on this one.
	    */
	   public void redraw(PDFView pdfView){
		   pdfView.setupView();
	   }

	protected void drawbitmap() {

		if(mbitmap != null) {

			this.removeAllViews();
			  // The MUPdfView constructor builds its reader right away, so its layout is ready to
			  // add.
			  MUPdfView pdfview = new MUPdfView(_activity, mbitmap,pagenum);

			  this.addView(pdfview.get_layout());
		}
	}

	// Shows the page of an image volume, built from its chunks
	private void addZoomView() {
		removeAllViews();
		Boolean plugin_status = false;
		RWViewerLog.d(TAG, "createUISD :: checking for pluginlist");
		// The plugin flag is true only when the current volume has a non-empty plugin list.
		if (CurrentVolume.getPluginList() != null && CurrentVolume.getPluginList().size() > 0) {
			plugin_status = true;
			RWViewerLog.d(TAG, "createUISD :: plugins_available " + plugin_status);
		} else {
			RWViewerLog.d(TAG, "createUISD :: plugins_available else " + plugin_status);
		}
		MUPdfView pdfview = new MUPdfView(_image_viewer_activity, pagenum, plugin_status);
		addView(pdfview.get_layout());
	}
}
