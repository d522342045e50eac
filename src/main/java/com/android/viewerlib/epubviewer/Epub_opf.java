/*
 * Holds one OPF row: an id, its data string and its path; the path getter is named opfPath like
 * the field.
 */
package com.android.viewerlib.epubviewer;

public class Epub_opf{
	int id;
	String data;
	String opfPath;
	public Epub_opf(int id,String data,String opfPath){
		this.id=id;
	    this.data=data;
	    this.opfPath=opfPath;
	}
	
	public int getId(){
		return this.id;
	}
	public String getData(){
		return this.data;
	}
	public String opfPath(){
		return this.opfPath;
	}
}
