/*
 * Holds one chapter row as read by EpubHTMLloader: its id, the file name that becomes its div
 * anchor, and its raw HTML.
 */
package com.android.viewerlib.epubviewer;

public class Epub_html {
	int id;
	String file_name;
	String html;
	
	public Epub_html(int id,String file_name,String html){
		this.id=id;
	    this.file_name=file_name;
	    this.html=html;
	}
	
	public int getId(){
		return this.id;
	}
	public String getFilename(){
		return this.file_name;
	}
	public String getHtml(){
		return this.html;
	}
}
