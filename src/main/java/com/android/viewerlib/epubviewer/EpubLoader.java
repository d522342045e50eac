/*
 * Resolves where a volume's epub SQLite data lives. Each getLocation call builds a fresh
 * EpubDataProvider from the activity, volume id and preview flag, then stores its answer in
 * download_location.
 */
package com.android.viewerlib.epubviewer;

public class EpubLoader{
	
private String download_location;
private EpubViewerActivity mActivity;
private int Volumeid;
private boolean preview_mode;
public EpubLoader(EpubViewerActivity mActivity,int Volumeid,boolean preview_mode){
	this.mActivity=mActivity;
	this.Volumeid=Volumeid;
	this.preview_mode=preview_mode;
	
}

public String getLocation(){
	
	EpubDataProvider provider=new EpubDataProvider(this.mActivity,this.Volumeid,preview_mode);
	this.download_location=provider.getEpubSqlitePath();
	return this.download_location;
}

}
