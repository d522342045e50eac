/*
 * Holds the broadcast action the host app sends, with a "search_query" extra, to ask the paid
 * library for a title search.
 */
package search;

/**
 * Broadcast action by which the host app asks the paid library for a title search (extra
 * "search_query"); received by android.wl.paidlib.utility.MyBroadcastReceiver.
 */
public final class SearchActionConstants {
    public static final String ACTION_SEARCH = "android.wl.paidlib.action.SEARCH";

    private SearchActionConstants() {
    }
}
