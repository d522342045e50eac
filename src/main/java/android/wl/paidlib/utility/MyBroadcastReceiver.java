/*
 * Listens for broadcasts and, when the action matches the search action constant, forwards the
 * intent's search_query extra to the shared library instance's doSearch.
 */
package android.wl.paidlib.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.wl.paidlib.ReadwhereLibrary;

import search.SearchActionConstants;

public class MyBroadcastReceiver extends BroadcastReceiver {

	public MyBroadcastReceiver() {
		super();
	}

	@Override
	public void onReceive(Context context, final Intent intent) {
		try {
			// Broadcasts without an action are ignored here rather than reaching the equals call
			// below.
			if (intent.getAction() == null) {
				return;
			}
			if (intent.getAction().equals(SearchActionConstants.ACTION_SEARCH)) {
				String searchQuery = intent.getStringExtra("search_query");
				ReadwhereLibrary.getInstance().doSearch(searchQuery);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
