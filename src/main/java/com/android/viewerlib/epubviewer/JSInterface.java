/*
 * Bridge object whose @JavascriptInterface methods let the page's JavaScript in the WebView store
 * and read reading-position values. These cover heights, page, scroll percent, bookmark title and
 * length, and chapter scroll. Script can also ask the activity to show or hide its loader. Values
 * are kept as plain fields, so a value set by script stays until the next set call, and Java code
 * can also read the public fields directly.
 */
package com.android.viewerlib.epubviewer;

import android.webkit.JavascriptInterface;

public class JSInterface {

	public int max_height;
	public int next_height;
	public int prev_height;
	public int current_height;
	/**
	 * Static, so the page number is shared by every instance and survives the creation of a new
	 * JSInterface; it holds -1 until a page has been set.
	 */
	public static int current_page=-1;
	public double percent=0;
	public double bookmarklen=0;
	public int chapterscroll=0;
	public String bkmrktitle=" ";
	public EpubViewerActivity _activity;
	private String TAG="com.readwhere.app.epubviewer.JSinterface";
	 public JSInterface (EpubViewerActivity activity) {
	        _activity = activity;
	    }

	@JavascriptInterface public void set_max_height(int height){
		this.max_height=height;
	}
	@JavascriptInterface public int get_max_height(){
		return this.max_height;
	}
	@JavascriptInterface public void set_next_element_height(int nheight){
		this.next_height=nheight;
	}
	@JavascriptInterface public int get_next_element_height(){
		return this.next_height;
	}
	@JavascriptInterface public void set_prev_element_height(int pheight){
		this.prev_height=pheight;
	}
	@JavascriptInterface public int get_prev_element_height(){
		return this.prev_height;
	}
	@JavascriptInterface public void set_current_location_height(int CHeight){
		this.current_height=CHeight;
	}
	@JavascriptInterface public int get_current_location_height(){
		return this.current_height;
	}
	@JavascriptInterface public void set_current_page(int pageNumber){
		JSInterface.current_page=pageNumber;
	}
	@JavascriptInterface public int get_current_page(){
		return JSInterface.current_page;
	}
	@JavascriptInterface public void set_scroll_percent(double percent){
		this.percent=percent;
	}
	@JavascriptInterface public double get_scroll_percent(){
		return this.percent;
	}
	@JavascriptInterface public void set_bookmarktitle(String title){
		this.bkmrktitle=title;
	}
	@JavascriptInterface public String get_bookmarktitle(){
		return this.bkmrktitle;
	}
	
	@JavascriptInterface public void setbookmarkLength(double Bmlength){
		this.bookmarklen=Bmlength;
	}
	@JavascriptInterface public double getbookmarkLength(){
		return this.bookmarklen;
	}
	@JavascriptInterface public void setchapterscroll(int chapterscroll){
		this.chapterscroll=chapterscroll;
	}
	@JavascriptInterface public int getchapterscroll(){
		return this.chapterscroll;
	}
	/**
	 * Script calls arrive on a WebView background thread rather than the UI thread; these two
	 * methods only forward to the activity.
	 */
	@JavascriptInterface public void startLoader(){
		_activity.startLoader();
	}
	@JavascriptInterface public void stopLoader(){
		_activity.stopLoader();
	}
	

}
