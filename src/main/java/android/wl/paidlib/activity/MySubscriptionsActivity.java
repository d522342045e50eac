/*
 * Grid of the user's subscriptions. It reuses the last_reads layout and has no menu items of its
 * own. The list is loaded synchronously from SubscriptionLoader on every resume, so returning to
 * the screen shows fresh data. A null or empty result shows the "No subscriptions" text in place
 * of the grid. The ad banner is also rebuilt on each resume.
 */
package android.wl.paidlib.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.wl.paidlib.R;
import android.wl.paidlib.helper.Helper;
import android.wl.paidlib.views.MyTextView;

import b.SubscriptionAdapter;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import model.Publication2;

import g.SubscriptionLoader;

import java.util.ArrayList;

public class MySubscriptionsActivity extends BaseActivity2{

    /**
     * Replaced by each load in onResume and handed to a new adapter each time.
     */
    private ArrayList<Publication2> subscriptions = new ArrayList<Publication2>();

    private CircularProgressView progressView;
    private MyTextView noDataText;
    private SubscriptionAdapter adapter;
    private Context context;
    private GridView gridView;

    private void bindViews() {
        progressView = (CircularProgressView) findViewById(R.id.progress_view);
        noDataText = (MyTextView) findViewById(R.id.no_data_text);
        gridView = (GridView) findViewById(R.id.gvIssues);
    }


    /**
     * Hides the spinner and the no-data text, sets the column count, then binds a new adapter over
     * the current list.
     */
    private void showSubscriptions() {

        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }

        updateColumns();

        Log.d("last reads", "_titleList >>" + subscriptions.size());
        gridView.setVisibility(View.VISIBLE);
        noDataText.setVisibility(View.GONE);
        adapter = new SubscriptionAdapter(context, subscriptions);
        gridView.setAdapter(adapter);

    }

    /**
     * Three columns when the isTablet resource is true, otherwise two; this is also rerun after
     * configuration changes.
     */
    private void updateColumns() {
        int _widthPixels = Helper.getScreenDisplay(context).widthPixels;
        int requiredColumns = getResources().getBoolean(R.bool.isTablet) ? 3 : 2;

        gridView.setNumColumns(requiredColumns);
        gridView.invalidate();
    }

    /**
     * Clearing the container first stops repeated resumes from adding more than one banner.
     */
    private void loadAd() {
        LinearLayout ll = (LinearLayout) findViewById(R.id.llAdLayout);
        ll.removeAllViews();
        Helper.setAdBanner(ll, this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateColumns();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.last_reads);

        context = this;
        setToolbarTitle("My Subscriptions");

        bindViews();

        Helper.AnalyticsPage(this, "My Subscriptions");
    }

    /**
     * Only hides the parent's cart item; returning true keeps the menu shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        super.onCreateOptionsMenu(menu);
        if (menu.findItem(R.id.action_cart) != null) {
            menu.findItem(R.id.action_cart).setVisible(false);
        }

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadAd();

        // Runs on the main thread during resume, before deciding between the grid and the empty
        // state.
        subscriptions = SubscriptionLoader.load(context);
        if (subscriptions != null && subscriptions.size() > 0) {
            showSubscriptions();
        } else {
            showNoSubscriptions();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Replaces the grid with the no-data text; an existing adapter is told to refresh.
     */
    public void showNoSubscriptions() {
        progressView.setVisibility(View.GONE);
        noDataText.setText("No subscriptions");
        noDataText.setVisibility(View.VISIBLE);
        gridView.setVisibility(View.GONE);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

}
