/*
 * Mutable holder for one marked region of a PDF page: id, plugin, type, a single value or a list
 * of values, corner coordinates x0, y0, x1, y1 and the page key. Coordinates are kept as unparsed
 * strings, and only setValueSet does work beyond storing its argument.
 */
package com.android.viewerlib.core;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class PDFCoordinate 
{
	private String Id;
	private String Plugin;
	private String Type;
	private String Value;
	private ArrayList<String> ValueSet; 

	private String x0;
	private String y0;
	private String x1;
	private String y1;
	private String page_key;
	
	public void setId(String id){
		Id = id;
	}
	
	public void setPlugin(String plugin){
		Plugin = plugin;
	}
	
	public String getY0()
	{
		return y0;
	}
	
	public void setType(String stype){
		Type = stype;
	}
	
	public void setValue(String value){
		Value = value;
	}
	
	/**
	 * Builds a new list and replaces the old one rather than appending to it. An element getString
	 * can't read is printed and skipped, so the list can be shorter than the array. A null array
	 * throws NullPointerException.
	 */
	public void setValueSet(JSONArray jsonarry){
		ArrayList<String> ValueSet = new ArrayList<String>(jsonarry.length());
		for(int i=0;i<jsonarry.length();i++){  
			try {
				ValueSet.add(jsonarry.getString(i));
			} catch (JSONException e) {
				
				e.printStackTrace();
			}
		} 
		this.ValueSet = ValueSet;
	}
	
	public void setX0(String mx0){
		x0=mx0;
	}
	
	public void setX1(String mx1){
		x1=mx1;
	}
	
	public void setY0(String my0){
		y0=my0;
	}
	
	public void setY1(String my1){
		y1=my1;
	}
	
	public void setPage_key(String key){
		page_key=key;
	}
	
	public String getId(){
		        return Id;
	}
	
	public String getPlugin(){
		        return Plugin;
	}
	
	public String getType(){
		        return Type;
	}
	
	public String getValue(){
		        return Value;
	}
	
	public ArrayList<String> getValueSet(){
		        return ValueSet;
	}
	
	public String getX0(){
		        return x0;
	}
	
	public String getX1(){
		        return x1;
	}
	
	public String getY1(){
		        return y1;
	}
	
	public String getPage_key(){
		        return page_key;
	}
}
