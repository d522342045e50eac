/*
 * Home screen for a single title. It checks build access, sets up the toolbar and starts an
 * EpaperLoader with this activity as its PagesCallback. When onSectionsLoaded delivers the
 * sections, it hides the progress bar and builds a tabbed ViewPager. The tabs come only from the
 * publications of the first section: one fragment and one title per publication.
 */
package android.wl.paidlib.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.wl.paidlib.R;
import android.wl.paidlib.helper.Helper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import model.EpaperPage;

import task.EpaperLoader;

import h.PagesCallback;

import java.util.ArrayList;

import fragments.PageFragmentFactory;

public class HomeActivity extends BaseActivity2 implements PagesCallback {

	private ArrayList<EpaperPage> sections;
	private Context context;
	private ViewPager viewPager;

	private TabLayout tabLayout;

	private ProgressBar progressBar;

	private SectionsPagerAdapter2 pagerAdapter;

	/**
	 * Must run before any loader callback, because showLoading and onSectionsLoaded use
	 * progressBar.
	 */
	private void bindViews() {
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		viewPager = (ViewPager) findViewById(R.id.container);
		tabLayout = (TabLayout) findViewById(R.id.tabs);
	}

	private void setupPager() {
		pagerAdapter = new SectionsPagerAdapter2(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);

		tabLayout.setupWithViewPager(viewPager);

	}

	@Override
	public void showLoading() {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.paid_home);
		context = this;
		// When access is refused, the toast is shown, and returning here keeps the toolbar, views
		// and loader from being set up.
		if (!Helper.buildAccess(this)) {
			Toast.makeText(this,
					"Library is restricted for debug build",
					Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		initToolbar();
		bindViews();
		// The loader reports back through showLoading and onSectionsLoaded.
		EpaperLoader loader = new EpaperLoader(this);
		loader.load();
		Helper.AnalyticsPage(this, "HomeActivity");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.home, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (R.id.action_shelf == id) {
			startActivity(new Intent(this, ShelfActivity.class));
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSectionsLoaded(ArrayList<EpaperPage> loadedSections) {
		Log.d("arl:"+HomeActivity.class.getSimpleName() + " : ", "onResponse sections "
				+ loadedSections.size());

		progressBar.setVisibility(View.GONE);
		sections = loadedSections;
		setupPager();
	}

	/**
	 * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
	 * one of the sections/tabs/pages.
	 */
	public class SectionsPagerAdapter2 extends FragmentPagerAdapter {

		public SectionsPagerAdapter2(FragmentManager fm) {
			super(fm);

		}

		@Override
		public int getCount() {
			// The tab count is the number of publications in section 0. For example, one section
			// with 4 publications gives 4 tabs. An empty section list makes get(0) throw.
			return sections.get(0).getPublications().size();
		}

		@Override
		public Fragment getItem(int position) {

			// Each page is built by PageFragmentFactory from the publication at the same position
			// that supplies its tab title.
			return PageFragmentFactory.create(context, 
					sections.get(0).getPublications().get(position));

		}

		@Override
		public CharSequence getPageTitle(int position) {
			return sections.get(0).getPublications().get(position)
					.getTitle();
		}
	}

}
