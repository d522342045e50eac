/*
 * Shows the epaper's sections as swipeable tabs once they have been fetched. onCreate finds the
 * views with the spinner showing and then starts an EpaperLoader with this activity as its
 * PagesCallback. onPagesLoaded hides the spinner and reveals the last-read menu item. It then
 * either builds the pager over the loaded list or shows a no-data message, with a retry snackbar
 * when offline. The inner adapter reads the activity's pages and context fields, so pages must be
 * assigned before setupPager runs. onResume rebuilds the ad banner each time.
 */
package android.wl.paidlib.activitydesgin.grid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.wl.paidlib.R;
import android.wl.paidlib.activity.BaseActivity2;
import android.wl.paidlib.activity.LastReadActivity;
import android.wl.paidlib.activity.MySubscriptionsActivity;
import android.wl.paidlib.helper.Helper;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.material.snackbar.Snackbar;

import fragments.PageFragmentFactory;

import model.EpaperPage;

import task.EpaperLoader;

import listener.PagesCallback;

import java.util.ArrayList;

import config.AppConfig;

public class HomeCollectionActivity extends BaseActivity2 implements PagesCallback {

  /**
   * Assigned only when the loader returns a non-empty list, and the adapter indexes into it
   * directly.
   */
  private ArrayList<EpaperPage> pages;
  private ViewPager viewPager;
  private PagerSlidingTabStrip tabStrip;
  private CircularProgressView progressView;
  private TextView noDataText;
  private Context context;
  /**
   * Stays null until the options menu is created, and the load callback can arrive before or after
   * that.
   */
  private MenuItem lastReadMenuItem;
  private HomePagerAdapter pagerAdapter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.home_grid);

    context = this;
    configureActionBar(Boolean.FALSE);
    configureActionBar(AppConfig.getInstance().getActionBarConfig());
    initViews();
    trackPage();
    // Loading starts last, so every view the callback touches has already been found.
    loadEpaper();
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    super.onCreateOptionsMenu(menu);
    getMenuInflater().inflate(R.menu.main_menu, menu);
    // Kept so that onPagesLoaded can make it visible once data arrives.
    lastReadMenuItem = menu.findItem(R.id.menu_last_read);
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {

    if (item.getItemId() == R.id.menu_last_read) {
      startActivity(new Intent(context, LastReadActivity.class));
      return true;
    }

    if (item.getItemId() == R.id.menu_my_subscriptions) {
      startActivity(new Intent(context, MySubscriptionsActivity.class));
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override public void onResume() {
    super.onResume();
    showAdBanner();
  }

  private void initViews() {
    // Obtain the view pager that will host the section contents
    viewPager = findViewById(R.id.container);
    tabStrip = findViewById(R.id.tabs);
    tabStrip.setHorizontalScrollBarEnabled(false);
    // themeConfig comes from BaseActivity2; when it is null the tab strip falls back to the
    // primary color resource.
    if (themeConfig !=null){
      tabStrip.setBackgroundColor(themeConfig.themeColor);
    }else {
      tabStrip.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
    }
    tabStrip.setTextColor(getResources().getColor(R.color.tabTextColor));
    progressView = findViewById(R.id.progress_view);
    noDataText = findViewById(R.id.no_data_text);
    // The spinner stays visible from creation until the loader calls back.
    progressView.setVisibility(View.VISIBLE);
    noDataText.setVisibility(View.GONE);
  }

  private void loadEpaper() {
    EpaperLoader task = new EpaperLoader(HomeCollectionActivity.this);
    task.load();
  }

  /**
   * Called by EpaperLoader when loading finishes; the spinner is hidden whatever the outcome.
   */
  @Override public void onPagesLoaded(ArrayList<EpaperPage> pages) {
    progressView.setVisibility(View.GONE);
    if (lastReadMenuItem != null)
      lastReadMenuItem.setVisible(true);
    // A null list and an empty list are both treated as a failed load.
    if (pages == null || pages.size() == 0) {
      showNoData();
    } else {
      this.pages = pages;
      setupPager();
    }
  }

  private void setupPager() {
    pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
    viewPager.setAdapter(pagerAdapter);
    // Keeps three pages on each side of the current one alive, so swiping between nearby sections
    // does not recreate their fragments.
    viewPager.setOffscreenPageLimit(3);
    tabStrip.setViewPager(viewPager);
  }

  @Override public void onLoadError() {

  }

  private void showAdBanner() {
    LinearLayout container = findViewById(R.id.llAdLayout);
    // Cleared first so that repeated onResume calls replace the banner rather than stacking
    // copies.
    container.removeAllViews();
    Helper.setAdBanner(container, this);
  }

  private void showNoData() {
    // The snackbar appears only when offline, but the no-data text is shown in both cases.
    if (!Helper.isNetworkAvailable(context))
      showNoNetwork();
    noDataText.setText("Unable to load epaper");
    noDataText.setVisibility(View.VISIBLE);
  }

  private void showNoNetwork() {
    progressView.setVisibility(View.GONE);
    View.OnClickListener retryListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Retry restores the loading state and reloads, and onPagesLoaded then settles the views
        // again.
        progressView.setVisibility(View.VISIBLE);
        noDataText.setVisibility(View.GONE);
        loadEpaper();
      }
    };

    Snackbar.make((CoordinatorLayout) findViewById(R.id.coordinatorLayout), "No Network", Snackbar.LENGTH_INDEFINITE)
        .setAction("Retry", retryListener)
        .setActionTextColor(getResources().getColor(R.color.colorPrimary)).show();
  }

  private void trackPage() {
    Helper.AnalyticsPage(this, "HomeCollectionActivity");
  }

  /**
   * Non-static inner class, so it reads the activity's current pages list and context on every
   * call.
   */
  public class HomePagerAdapter extends FragmentPagerAdapter {
    public HomePagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      return PageFragmentFactory.create(context, pages.get(position));
    }

    @Override
    public int getCount() {
      return pages.size();
    }

    @Override public CharSequence getPageTitle(int position) {
      return pages.get(position).getTitle();
    }
  }
}
