/*
 * Downloads one page thumbnail file through RWDownloader unless a non-empty copy is already on
 * disk, and stores the outcome once, in the constructor. getperPdfData runs the check, the
 * download and the re-check synchronously, and getPDFStatus only reports the stored result.
 */
package com.android.viewerlib.downloadmanager;

import android.content.Context;

import com.android.viewerlib.coredownloader.RWDownloader;
import com.android.viewerlib.utility.RWViewerLog;
import com.android.viewerlib.utility.RemoteLogger;

import java.io.File;

public class PerPdf_ThumbLoader
{
    private final static String TAG = "com.readwhere.app.v3.viewer.PerPdf_ThumbLoader";
    /**
     * Set only by the constructor; false means the file is still missing or empty after a download
     * attempt.
     */
    private boolean _pdfStatus = false;

    public PerPdf_ThumbLoader(final Context context, String perSource, String targetDir, String fileName, String tempfilePath)
    {
        _pdfStatus = getperPdfData(context,perSource,targetDir,fileName,tempfilePath);
    }

    /*
     * This method handles downloading. If the pdf already exists , no need to view download from internet
     * */
    public boolean getperPdfData(final Context context, String perSource, String targetDir, String fileName, String tempfilePath)
    {
        boolean response = true;
        RWViewerLog.d(TAG," getperPdfData :start perSource>>>>>>>>>" + perSource);

    /* Checking if the PDF file is already downloaded at the requested location */
		File fileDir = PathHelper.checkFileExist(context, tempfilePath);
		// A zero-length file counts as absent, so a truncated earlier download is fetched again
		// instead of being kept.
		if ((fileDir != null) && (fileDir.length() > 0))
        {
			try
            {
				RWViewerLog.d(TAG, "getperPdfData file exists size>>>>>>>>" + fileDir.length() );

			} catch (Exception e)
            {
			}
		} else
        {
             try
            {
                RWDownloader Downloader = new RWDownloader(context, perSource, targetDir, fileName);
                if (Downloader.perpdfdownload())
                {

                   /* check whether the file exists and return the response accordingly */
                    fileDir = PathHelper.checkFileExist(context, tempfilePath);
                    // After a reported success the file must exist and hold at least one byte.
                    // Otherwise the result is false and the failure also goes to the remote log.
                    if (fileDir != null && (fileDir.length() > 0))
                    {
                        try
                        {
                            RWViewerLog.d(TAG,"getperPdfData file downloaded size>>>>>>>>" + fileDir.length());

                        } catch (Exception e)
                        {
                        }
                    } else
                    {
                        RWViewerLog.d(TAG,"getperPdfData :fileDir null!!!!" + fileName);
                        RemoteLogger.r("ERROR PerPdf_ThumbLoader :: getperPdfData : fileDir " + fileDir);
                        response = false;
                    }
                } else
                {
					RWViewerLog.d(TAG,"getperMemDownData :file download failed" + fileName);
					RemoteLogger.r("ERROR PerPdf_ThumbLoader :: getperPdfData : jsonDataProviderRequest.perpdfdownload() - Not downloaded " );
					response = false;
				}
			} catch (Exception ex)
            {
				// Any exception during the download gives false instead of escaping from the
				// constructor.
				response = false;
			}
		}
		return response;
	}
	/* returns the download status */
	public boolean getPDFStatus()
    {
		return _pdfStatus;
	}
}
