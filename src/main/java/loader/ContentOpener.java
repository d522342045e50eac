/*
 * Both methods call AppConfig.init first. That starts the viewer library when needed and loads the
 * stored config, so Viewerlib.getInstance() is ready before it is used.
 */
package loader;

import android.content.Context;

import com.android.viewerlib.Viewerlib;

import config.AppConfig;

/**
 * Opens content in the viewer library: a volume in the PDF or epub viewer (full or preview), or a
 * clip collection ("c/<id>" deep links).
 */
public class ContentOpener {
    private final Context context;

    public ContentOpener(Context context) {
        this.context = context;
    }

    /**
     * @param typeOrTitle the content type ("pdf" or "epub"); any other text opens the PDF viewer
     */
    public void open(String volumeId, Boolean isPreview, String typeOrTitle) {
        AppConfig.getInstance().init(context);
        // The match ignores case, so "EPUB" opens the epub viewer. Null, "pdf" or a title text all
        // open the PDF viewer.
        String type = "epub".equalsIgnoreCase(typeOrTitle) ? "epub" : "pdf";
        // A null isPreview counts as false.
        Viewerlib.getInstance().openViewer(context, type, volumeId, isPreview != null && isPreview);
    }

    public void openCollection(String collectionId) {
        AppConfig.getInstance().init(context);
        Viewerlib.getInstance().openClip(context, collectionId);
    }
}
