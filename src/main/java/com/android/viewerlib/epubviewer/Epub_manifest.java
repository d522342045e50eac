/*
 * Holds one manifest row: an id plus item, href and type strings, set in the constructor and read
 * through getters.
 */
package com.android.viewerlib.epubviewer;

public class Epub_manifest {
	int id;
	String item;
	String href;
	String type;
	
	public Epub_manifest(int id, String item, String href, String type){
		this.id=id;
		this.item=item;
		this.href=href;
		this.type=type;
	}
	public int getId(){
		return this.id;
	}
	public String getItem(){
		return this.item;
	}
	public String getHref(){
		return this.href;
	}
	public String getType(){
		return this.type;
	}

}
