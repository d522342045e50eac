/*
 * Turns an API answer into the payload the viewer reads. Unless the answer is a preview or a
 * refused answer, it also writes that payload as UTF-8 under the viewer area at
 * targetDir/fileName. Text that is not JSON is kept whole as the payload. A failed write is only
 * logged, so the payload is returned either way.
 */
package com.android.viewerlib.coredownloader;

import android.content.Context;

import com.android.viewerlib.utility.RWViewerLog;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stores an API answer in the viewer area (targetDir/fileName) and returns the payload to read.
 * An answer whose "data" is a string carries content sealed with the viewer cipher (see
 * Helper); that string is the payload. Otherwise the whole answer is the payload.
 */
public class DownloadLoader {
    private static final String TAG = "com.android.viewerlib.coredownloader.DownloadLoader";
    private final Context mContext;
    private final String mTargetDir;
    private final String mFileName;

    public DownloadLoader(Context context, String targetDir, String fileName) {
        mContext = context;
        mTargetDir = targetDir;
        mFileName = fileName;
    }

    /** Text of url, or null. */
    public static String getJSONFromURLV2(String url) {
        return Download.getHttpResponse(url);
    }

    /** Payload of the answer json; kept on disk unless isPreview or the answer was refused. */
    public String downloadFileV2(String json, boolean isPreview) {
        // Null input gives null and writes nothing.
        if (json == null) return null;
        String payload = json;
        boolean keep = !isPreview;
        try {
            JSONObject answer = new JSONObject(json);
            // opt gives null for a missing key, so an answer with no data, or with an object or
            // array there, keeps the whole text as its payload.
            Object data = answer.opt("data");
            if (data instanceof String) payload = (String) data;
            // A refused answer (status false: not signed in, not purchased) is not kept, so a later read asks again.
            keep &= answer.optBoolean("status", true);
        } catch (Exception e) {
            RWViewerLog.d(TAG, "downloadFileV2 not json " + e);
        }
        if (keep) {
            try {
                // Filemanager.resolve places a relative targetDir under the viewer area, and the
                // folder is created on the first write.
                File dir = Filemanager.resolve(mContext, mTargetDir);
                if (!dir.exists()) dir.mkdirs();
                try (FileOutputStream out = new FileOutputStream(new File(dir, mFileName))) {
                    out.write(payload.getBytes(StandardCharsets.UTF_8));
                }
            } catch (Exception e) {
                RWViewerLog.d(TAG, "downloadFileV2 write " + e);
            }
        }
        return payload;
    }
}
