/*
 * Persists one volume's bookmark list as a Java-serialized ArrayList in a hidden ".bookmarks" file
 * under that volume's "epub" directory, which the constructor creates. saveBookMarks overwrites
 * the file with the whole list, and loadBookMarks reads it back, accepting only ArrayList,
 * EpubBookMark and Date in the stream. Both report failure by their return value, false or null,
 * after logging instead of throwing.
 */
package com.android.viewerlib.epubviewer;

import com.android.viewerlib.utility.RWViewerLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.Date;

public class EpubBookMarkOperations {

	public String TAG = "com.readwhere.app.epubviewer.EpubBookMarkOperations";
	public File bookmarkdir;
	public int Volumeid;
	EpubViewerActivity mActivity;

	/**
	 * 
	 * @param activity which is calling this class
	 * @param volumeid of the book
	 */
	public EpubBookMarkOperations(EpubViewerActivity activity, int volumeid) {
		mActivity = activity;
		Volumeid = volumeid;
		// The directory is the volume id plus "/epub", e.g. 42 gives "42/epub"; both methods build
		// their file path against it.
		bookmarkdir = FileHandler.createFileDir(mActivity, Volumeid + "/epub");
	}

	/**
	 * Serialize Bookmars to save
	 * 
	 * @param bookmarks ArrayList of Bookmark objects
	 * @return boolean
	 */

	public boolean saveBookMarks(ArrayList<EpubBookMark> bookmarks) {
		try {
			// Each call replaces the whole file, so callers must pass the complete current list,
			// not just new entries.
			File bookmarksfile = new File(bookmarkdir, ".bookmarks");
			FileOutputStream fos = new FileOutputStream(bookmarksfile);
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeObject(bookmarks);
			oos.close();
			fos.close();
			RWViewerLog.i(TAG, "BookMarksWritten::" + bookmarks.size());
			return true;
		} catch (IOException e) {
			RWViewerLog.e(TAG, "Writting Failed::" + e);
			return false;
		}
	}

	/**
	 * Deserialize Bookmars to load
	 * 
	 * @return ArrayList of bookmarks
	 */
	public ArrayList<EpubBookMark> loadBookMarks() {
		try {
			File bookmarksfile = new File(bookmarkdir, ".bookmarks");
			FileInputStream fis = new FileInputStream(bookmarksfile);
			ObjectInputStream ois = new ObjectInputStream(fis) {
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					// Every class descriptor in the stream passes through here; any name other
					// than the three listed throws InvalidClassException, an IOException, which
					// ends in the first catch and a null return.
					String name = desc.getName();
					if (!name.equals(ArrayList.class.getName()) && !name.equals(EpubBookMark.class.getName())
							&& !name.equals(Date.class.getName())) {
						throw new InvalidClassException(name, "Unexpected class in bookmarks file");
					}
					return super.resolveClass(desc);
				}
			};
			ArrayList<EpubBookMark> bookmarks = (ArrayList<EpubBookMark>) ois.readObject();
			fis.close();
			ois.close();
			return bookmarks;
		} catch (IOException e) {
			RWViewerLog.e(TAG, "Reading Failed::IO Error::" + e);
		} catch (ClassNotFoundException e) {
			RWViewerLog.e(TAG, "Reading Failed :: Class Not Found::" + e);
		}
		// Null covers a missing, unreadable or rejected file, so callers must tell it apart from
		// an empty list.
		return null;
	}
}
