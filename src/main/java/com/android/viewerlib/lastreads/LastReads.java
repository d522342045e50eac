/*
 * Access point for the last-read list: getlastreads returns Document.getAllDocuments(), and
 * deleteItems only records an analytics event labelled by how many ids were selected.
 */
package com.android.viewerlib.lastreads;

import android.content.Context;

import com.android.viewerlib.helper.Helper;
import com.android.viewerlib.utility.Document;

import java.util.ArrayList;

public class LastReads {
	
	private Context mContext;
	public LastReads(Context mContext){
		this.mContext = mContext;
	}
	public ArrayList<Document> getlastreads(){
		return Document.getAllDocuments();
	}
	
	public void deleteItems(ArrayList<String> selectionlist){		
		
		// Example: 3 ids give "delete-multiple", 1 gives "delete:singles", 0 gives "delete"; the
		// selected ids are not deleted here.
		String itemcount = selectionlist.size()>1?"delete"+"-multiple":selectionlist.size()==1?"delete"+":singles":"delete";
		Helper.AnalyticsEvent(mContext,itemcount,"clicked","LastreadActivity",0);
		
	}
}
