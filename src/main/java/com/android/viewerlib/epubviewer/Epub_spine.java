/*
 * Holds one spine row: an id and its itemref string.
 */
package com.android.viewerlib.epubviewer;

public class Epub_spine {
	int id;
	String itemref;
	
	public Epub_spine(int id, String itemref){
		this.id=id;
		this.itemref=itemref;
		
	}
	
	public int getId(){
		return this.id;
	}
	public String getItemref(){
		return this.itemref;
	}
}
