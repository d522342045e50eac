package com.android.viewerlib.general;

import android.content.Context;

import com.android.viewerlib.core.CurrentVolume;
import com.android.viewerlib.core.PDFCoordinate;
import com.android.viewerlib.downloadmanager.PathHelper;
import com.android.viewerlib.downloadmanager.PerPdf_PluginLoader;
import com.android.viewerlib.utility.RWViewerLog;

import java.util.ArrayList;

/*
 * This class is responsible for loading page plugin shape coardinates
 * for a particular page number inside volume set in current volume
 * */
public class PluginDelivery {

	// Debugging
	private static final String TAG = "com.readwhere.app.v3.viewer.PluginDelivery";

	/*
	 * Loading plugin coardinates for a pagenum
	 * 
	 * */
	public static ArrayList<PDFCoordinate> loadCoardinates(Context c, int pagenum) {

		RWViewerLog.d(TAG, " load pagenum "  + pagenum);

		// The path depends on the volume in CurrentVolume, so the volume must be set before
		// calling.
		String path = PathHelper.getPerPluginPath(CurrentVolume.getVolumeId(), pagenum);
		RWViewerLog.d(TAG, " load path "  + path);
		PerPdf_PluginLoader pf = new PerPdf_PluginLoader(c, path);

		return pf.getItemList();
	}





}
