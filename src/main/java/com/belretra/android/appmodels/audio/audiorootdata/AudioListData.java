/*
 * A mutable bean with no logic: the no-argument constructor and the setters let a JSON mapper fill
 * it, and the getters hand the values back unchanged.
 */
package com.belretra.android.appmodels.audio.audiorootdata;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One block of the podcast home answer (AudioRoot.list): its name and "view all" link, whether it
 * is shown ("yes"/"no" in is_show) and its episodes. The JSON keys are the field names.
 * Serializable like AudioRoot, which holds it.
 */
public class AudioListData implements Serializable {

	private String key;
	private String name;
	private String link;
	/**
	 * Kept as the raw string, so callers compare text; nothing here parses it to a boolean.
	 */
	private String is_show;
	/**
	 * Null when the JSON has no items key; nothing here defaults it to an empty list.
	 */
	private ArrayList<Item> items;

	/**
	 * Lets a mapper create the object before setting its fields.
	 */
	public AudioListData() {
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getIs_show() {
		return is_show;
	}

	public void setIs_show(String is_show) {
		this.is_show = is_show;
	}

	public ArrayList<Item> getItems() {
		return items;
	}

	public void setItems(ArrayList<Item> items) {
		this.items = items;
	}
}
