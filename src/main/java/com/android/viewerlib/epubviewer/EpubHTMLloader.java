/*
 * Builds one combined HTML page for a volume from the chapter rows in the database, and reads the
 * table of contents and metadata rows. The constructor derives Urlhash from the volume id, and
 * that hash names the combined page's file. extractallHtml looks for that file first and queries
 * the database only when it is missing. Each chapter becomes a div whose id is its file name with
 * dots removed plus "__", and getTableofContents rewrites entry file names into the matching
 * "#...__" form.
 */
package com.android.viewerlib.epubviewer;

import android.content.Context;
import android.database.Cursor;

import com.android.viewerlib.utility.RWViewerLog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EpubHTMLloader {
	private String Urlhash;
	private String epubPath;
	private Context ctx;
	private DatabaseHandler db;
	private int Volumeid;
	private static String TAG="com.readwhere.app.epubviewer.EpubHTMLloader";
	public EpubHTMLloader(Context ctx,int Volumeid,DatabaseHandler db){
		this.ctx=ctx;
		this.db=db;
		this.Volumeid=Volumeid;
		// Same id-to-hash rule FileHandler uses for the volume's other files, so the page name is
		// the same each time for a given Volumeid.
		this.Urlhash=FileHandler.getEpubUrlhash(Integer.toString(Volumeid));
	}
	/**
	 * Returns the absolute path of the combined page, or null when the database has no chapter
	 * rows or writing the file fails.
	 */
	public String extractallHtml(){
		
		File file= FileHandler.checkFileExist(ctx,Urlhash);
		
		 if(file==null) { // no saved page yet: build one from the database into the cache dir
			 file = new File(this.ctx.getCacheDir().getAbsolutePath(),Urlhash);
			    
			 List<Epub_html> Html=new ArrayList<Epub_html>();
			 String articles="";
		     Cursor cursor=db.get_epub_all_html();
		   
		     if(cursor.getCount()==0){
		    	 cursor.close();
		    	 return null;
		     }
		     if (cursor.moveToFirst()) {
		 		do {
		 			
		 			Html.add(new Epub_html(Integer.parseInt(cursor.getString(cursor.getColumnIndex("id"))),cursor.getString(cursor.getColumnIndex("file_name")),cursor.getString(cursor.getColumnIndex("html"))));
		 		} while (cursor.moveToNext());
		     }
		 	 cursor.close();
		     RWViewerLog.e(TAG,"Preparing from Db");
		 		
		 		for(Epub_html html:Html){
		 			String body=html.getHtml();
		 			// Keeps only the text between the '>' that closes the opening body tag and
		 			// "</body>"; for "<body class='c'>Hi</body>" this yields "Hi".
		 			body= body.substring(body.indexOf(">",body.indexOf("<body"))+1,body.indexOf("</body>"));
		 		
		 			// Example: file_name "ch1.xhtml" gives the id "ch1xhtml__", which is the
		 			// anchor getTableofContents produces for that file.
		 			body="<div id='"+html.getFilename().replace(".", "")+"__"+"'>"+body+"</div>";
		 			// Chapters are appended in the order the cursor returned them.
		 			articles=articles+body;
		 		}
		 		
		 		articles ="<!DOCTYPE HTML><html><head>" +
		 				"</head>" +
		 				"<body>"+articles+
		 				"</body></html>";
		 		
		     try{
		        BufferedWriter bw = new BufferedWriter(new FileWriter(file));
		        RWViewerLog.i(TAG, "Got Buffered Writer");
		        RWViewerLog.i(TAG, "Wrote Buffered Writer");
		        bw.write(articles);
		        bw.close();
		      }catch(IOException e){RWViewerLog.e(TAG, e+""); RWViewerLog.e(TAG, "Page Creation Failed");return null;}
		     
		     
		 }else{RWViewerLog.e(TAG, "Serving HTML from cache");}
		 return file.getAbsolutePath();
	 }
	 
	public List<Epub_toc> getTableofContents(){
		 List<Epub_toc> Toc=new ArrayList<Epub_toc>();
		 Cursor cursor=db.get_epub_all_toc();
		 if(cursor.getCount()==0) {cursor.close();return null;}
		 if (cursor.moveToFirst()) {
	 			do {
	 				Epub_toc toc= new Epub_toc(Integer.parseInt(cursor.getString(cursor.getColumnIndex("id"))),cursor.getString(cursor.getColumnIndex("name")),cursor.getString(cursor.getColumnIndex("fileName")));
	 			    // Entries already starting with '#' are kept unchanged as in-page anchors; the
	 			    // others are mapped to the chapter div id with a leading '#'.
	 			    if(toc.getfileName().charAt(0)=='#'){ Toc.add(toc);}
	 			    else{
	 			    	toc.fileName = "#"+toc.getfileName().replace(".", "")+"__";
	 			    	Toc.add(toc);
	 			    }
	 			} while (cursor.moveToNext());
	    	 }
		 cursor.close();
		 return Toc;
	 }
	 
	 public Epub_metadata getmetadata(){
		 Cursor cursor=db.get_epub_metadata();
		 // Returns null when there is no metadata row; otherwise each field comes from the column
		 // of the same name.
		 if(cursor.getCount()==0) {cursor.close();return null;}
		 
		  Epub_metadata metadata=new Epub_metadata(Integer.parseInt(cursor.getString(cursor.getColumnIndex("id"))),
				  cursor.getString(cursor.getColumnIndex("title")),
				  cursor.getString(cursor.getColumnIndex("creator")),
				  cursor.getString(cursor.getColumnIndex("contributor")),
				  cursor.getString(cursor.getColumnIndex("publisher")),
				  cursor.getString(cursor.getColumnIndex("subject")),
				  cursor.getString(cursor.getColumnIndex("description")),
				  cursor.getString(cursor.getColumnIndex("date")),
				  cursor.getString(cursor.getColumnIndex("type")),
				  cursor.getString(cursor.getColumnIndex("format")),
				  cursor.getString(cursor.getColumnIndex("source")),
				  cursor.getString(cursor.getColumnIndex("relation")),
				  cursor.getString(cursor.getColumnIndex("coverage")),
				  cursor.getString(cursor.getColumnIndex("rights")),
				  cursor.getString(cursor.getColumnIndex("languagae")),
				  cursor.getString(cursor.getColumnIndex("identifier")));
		 
		  cursor.close();
		return metadata;
		 
		 
	 }

}
