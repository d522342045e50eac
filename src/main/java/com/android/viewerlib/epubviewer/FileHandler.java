/*
 * Maps volume ids to files under the viewer's save area. Each volume's files are named by an MD5
 * hex hash of a fixed address prefix plus the id, and placed under "<id>/epub/". The SQLite file
 * takes ".rwb" and the JSON file ".json". The existence checks return the File, or null when it is
 * absent.
 */
package com.android.viewerlib.epubviewer;

import android.content.Context;

import com.android.viewerlib.coredownloader.Filemanager;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileHandler {
	
	public static String getBaseDir(Context ctx){
		return  Filemanager.getViewerSaveArea(ctx);
		}
	public static  File checkFileExist(Context ctx,String hashedfilename){
		// The name is appended straight to the save-area path, with no separator added.
		File jsonfile = new File(getBaseDir(ctx)+hashedfilename);
		if( jsonfile.exists()){
			return jsonfile;
		}
		else return null;
		
	}
	public static  File createFileDir(Context ctx,String folder){
	File file=new File(getBaseDir(ctx)+"/"+folder);
	if(!file.exists())file.mkdirs();
	return file;
     			
	}
	
	public static File checkEpubSqliteFile(Context ctx, String id){
		return checkFileExist(ctx,FileHandler.getFinalPath(id)+".rwb");
	}
	public static File checkEpubJsonFile(Context ctx, String id){
		return checkFileExist(ctx,FileHandler.getFinalPath(id)+".json");
	}
	/**
	 * Example: id "42" gives "42/epub/" followed by the hash of that id.
	 */
	public static String getFinalPath(String id){
		return id+"/epub/"+FileHandler.getEpubUrlhash(id);
	}
	/**
	 * MD5 is deterministic, so the same id yields the same 32-character name whenever the digest
	 * is available.
	 */
	public static String getEpubUrlhash(String id){
		return hash("https://viewer.example/read/pagesapi/epub/book/"+id);	
	}
	// MD5 of the string as lowercase hex, or null if MD5 is unavailable
	private static String hash(String url){
		String HashedUrl=null;
		MessageDigest digest;
		try {
			digest = MessageDigest.getInstance("MD5");
			digest.reset();
			digest.update(url.getBytes());
			byte[] digestBytes = digest.digest();
	        int len = digestBytes.length;
	        // An MD5 digest is 16 bytes, so a capacity of 32 fits two hex digits per byte; the
	        // byte 0xA3 is written as "a3".
	        StringBuilder sb = new StringBuilder(len << 1);
	        for (int i = 0; i < len; i++) {
	            sb.append(Character.forDigit((digestBytes[i] & 0xf0) >> 4, 16));
	            sb.append(Character.forDigit(digestBytes[i] & 0x0f, 16));
	        }
	        HashedUrl =  sb.toString();
	        
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		
		}
		return HashedUrl;
	
	}
	

}
