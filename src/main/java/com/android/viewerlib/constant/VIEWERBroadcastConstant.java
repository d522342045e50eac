/*
 * Holds the action strings of the viewer library's broadcasts as constants, so senders and
 * receivers match by using the same values. Every action is the shared prefix followed by its own
 * name, which keeps it apart from other apps' actions with the same short name.
 */
package com.android.viewerlib.constant;

/**
 * Broadcast actions sent and received inside the viewer library.
 */
public class VIEWERBroadcastConstant {
    /**
     * Every action is built from this prefix, so changing it changes all of them at once; senders
     * and receivers then match only if both are built from this class.
     */
    private static final String P = "com.android.viewerlib.broadcast.";
    public static final String CALL_EPUB = P + "CALL_EPUB";
    public static final String CALL_PUBLICATION = P + "CALL_PUBLICATION";
    public static final String VIEWER_ACTION_SKIP = P + "VIEWER_ACTION_SKIP";
    public static final String VIEWER_ALL_PAGES_AVAILABLE = P + "VIEWER_ALL_PAGES_AVAILABLE";
    public static final String VIEWER_BEST_FIT_GENERATED = P + "VIEWER_BEST_FIT_GENERATED";
    public static final String VIEWER_BEST_FIT_GENERATED_PLUGIN = P + "VIEWER_BEST_FIT_GENERATED_PLUGIN";
    public static final String VIEWER_CANCEL_CONTENT_SCRIPT = P + "VIEWER_CANCEL_CONTENT_SCRIPT";
    public static final String VIEWER_CANCEL_PDF_DOWNLOAD_SCRIPT = P + "VIEWER_CANCEL_PDF_DOWNLOAD_SCRIPT";
    public static final String VIEWER_CLIP_CREATED = P + "VIEWER_CLIP_CREATED";
    /**
     * The text after the prefix is matched character for character, so it must stay exactly as
     * written for any code that spells the action out literally.
     */
    public static final String VIEWER_DOWNLOADSERVICE_HAULTED = P + "VIEWER_DOWNLOADSERVICE_HAULTED";
    public static final String VIEWER_DOWNLOAD_INITITATED = P + "VIEWER_DOWNLOAD_INITITATED";
    public static final String VIEWER_DOWNLOAD_SERVICE_COMPLETE = P + "VIEWER_DOWNLOAD_SERVICE_COMPLETE";
    public static final String VIEWER_LIST_NOT_AVAILABLE = P + "VIEWER_LIST_NOT_AVAILABLE";
    public static final String VIEWER_NETWORK_SLOW = P + "VIEWER_NETWORK_SLOW";
    public static final String VIEWER_PDFLIST_SIZE_AVAILABLE = P + "VIEWER_PDFLIST_SIZE_AVAILABLE";
    public static final String VIEWER_PDF_DOWNLOADED_ERROR = P + "VIEWER_PDF_DOWNLOADED_ERROR";
    public static final String VIEWER_PLUGIN_CLICK = P + "VIEWER_PLUGIN_CLICK";
    public static final String VIEWER_PLUGIN_DOWNLOADED = P + "VIEWER_PLUGIN_DOWNLOADED";
    public static final String VIEWER_SO_DOWNLOADED = P + "VIEWER_SO_DOWNLOADED";
    public static final String VIEWER_TOGGLE_BAR = P + "VIEWER_TOGGLE_BAR";
}
