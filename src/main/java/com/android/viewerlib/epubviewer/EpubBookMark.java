package com.android.viewerlib.epubviewer;

import java.io.Serializable;
import java.util.Date;

/**
 * Bookmark object
 */

public class EpubBookMark implements Serializable {

		/**
		 * The serialized bookmark list is written to disk, so changing fields or this UID can make
		 * files saved earlier unreadable.
		 */
		private static final long serialVersionUID = 1L;

	/**
	 * Constructor for Bookmark object
	 * 
	 * @param name String name of bookmark
	 * @param locationname String locationname for bookmark
	 * @param position double position for bookmark
	 * @param length double length for bookmark
	 * @param date Date date for bookmark
	 */

	public EpubBookMark(String name, String locationname, double position, double length, Date date) {

		// Position and length are stored as given with no range check; the date is kept by
		// reference, not copied.
		this.name = name;
		this.locationname = locationname;
		this.position = position;
		this.length = length;
		this.date = date;
	}

	public double getBookmarkPosition() {

		return this.position;
	}

	public double getBookmarkLength() {

		return this.length;
	}

	public String getName() {
		return this.name;
	}

	public String getLocationName() {
		return this.locationname;
	}

	public Date getDate() {
		return this.date;
	}

	public void setPosition(double pos) {
		this.position = pos;
	}

	public void setLength(double len) {
		this.length = len;
	}

	public void setLocationName(String locationname) {
		this.locationname = locationname;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	// field variable
	private String name;
	/**
	 * These fields define the serialized form; adding, renaming or retyping them affects reading
	 * files saved earlier.
	 */
	private String locationname;
	private double position;
	private double length;
	private Date date;
}
