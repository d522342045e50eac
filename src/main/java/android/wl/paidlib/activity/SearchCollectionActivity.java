package android.wl.paidlib.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.wl.paidlib.R;
import android.wl.paidlib.helper.Helper;

import java.util.ArrayList;

import b.SubscriptionAdapter;
import model.Publication2;

/**
 * The titles found by a search (extras "all_issues_list" and "search_query"); a tap opens the
 * title.
 */
public class SearchCollectionActivity extends BaseActivity2 {

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.last_reads);
        String query = getIntent().getStringExtra("search_query");
        ArrayList<Publication2> titles = (ArrayList<Publication2>) getIntent().getSerializableExtra("all_issues_list");
        setToolbarTitle("Search: " + (query == null ? "" : query));
        findViewById(R.id.progress_view).setVisibility(View.GONE);
        GridView gridView = (GridView) findViewById(R.id.gvIssues);
        TextView noDataText = (TextView) findViewById(R.id.no_data_text);
        if (titles == null || titles.isEmpty()) {
            gridView.setVisibility(View.GONE);
            noDataText.setText("No results");
            noDataText.setVisibility(View.VISIBLE);
        } else {
            gridView.setNumColumns(getResources().getBoolean(R.bool.isTablet) ? 3 : 2);
            gridView.setAdapter(new SubscriptionAdapter(this, titles));
        }
        Helper.AnalyticsPage(this, "SearchCollectionActivity");
    }
}
