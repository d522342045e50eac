/*
 * Boot screen of the epaper library: it reads the launch extras, saves the package name, makes
 * sure media or storage access is granted, and then asks ConfigLoader for the configuration of
 * that package. The response arrives in onDataReceived, which saves the "data" object into
 * AppConfig. It then opens a volume when read_volume was set, or else routes by search query,
 * epaper theme and deep link. The public methods onDataReceived, handleDownloadStatus,
 * openSearchResults, showTryAgainLater and reloadPackage are not called in this class; they are
 * entry points for the loaders, which are built with this activity. The progress dialog made in
 * onCreate must exist before any of them runs.
 */
package android.wl.paidlib.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.wl.paidlib.R;
import android.wl.paidlib.activitydesgin.grid.HomeCollectionActivity;
import android.wl.paidlib.helper.Helper;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;

import com.android.viewerlib.utility.RWViewerLog;
import com.google.android.material.snackbar.Snackbar;

import d.AppSettings;
import d.ReaderManager;
import d.ReaderSession;

import model.Publication2;

import loader.ConfigLoader;
import loader.ContentOpener;
import g.SearchLoader;

import java.util.ArrayList;

import config.AppConfig;
import config.PrefsHelper;

import org.json.JSONObject;

public class ConfigActivity extends Activity {
	private ConfigLoader pageLoader;
	private SearchLoader searchLoader;
	private String packageName;
	private ProgressDialog progressDialog;
	private JSONObject jsonResponse;
	private Context context;
	/**
	 * Launch parameters, filled once in onCreate from the intent extras and read later by the
	 * routing methods.
	 */
	private String deeplinkData = null;
	private String searchQuery = null;
	private String token;
	private String volumeId;
	private String contentType;
	/**
	 * Read with getBoolean(…, false), so it is non-null after onCreate; loadNextActivity2 unboxes
	 * it.
	 */
	private Boolean readVolume;
	private TextView noDataText;

	/**
	 * Turns the stored jsonResponse into the next screen. The config is saved before branching, so
	 * the volume path and the theme path both find it in AppConfig.
	 */
	private void loadNextActivity2() {

		RWViewerLog.d("arl: ConfigActivity: ", "loadNextActivity() ");

		try {

			// This check returns early after the error message. If "data" is missing, the catch
			// below logs the exception and shows the error message.
			if (!jsonResponse.getBoolean("status")) {
				showErrorMsg();
				return;
			}

			JSONObject jsonData = jsonResponse.getJSONObject("data");
			AppConfig.getInstance().save(jsonData);
			if (readVolume) {
				loadVolume();

			} else {
				openNextScreen(jsonData);
			}

		} catch (Exception e) {
			e.printStackTrace();
			showErrorMsg();
		}
	}

	private void logVersion() {
		Log.v("RW Epaper Library", "RW Epaper Library"
				+ " Package : "
				+ packageName
				+ " Epaper Version Name : 10.3.1.0");
	}

	/**
	 * The retry snackbar appears only when the device is offline, but the "Unable to load epaper"
	 * text is shown in every case and the activity stays open.
	 */
	private void showNoNetwork() {
		if (!Helper.isNetworkAvailable(context)) {
			showNoNetworkSnackbar();
		}
		noDataText.setText("Unable to load epaper");
		noDataText.setVisibility(View.VISIBLE);
	}

	/**
	 * The dialog cannot be dismissed by tapping outside it. Both buttons finish this activity; the
	 * positive one first opens the system details page of this app so the user can grant access
	 * there.
	 */
	private void showPermissionDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Permission Access");
		builder.setMessage("To continue, go to settings and turn on write storage permission")
				.setCancelable(false)
				.setNegativeButton("Not Now",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
								finish();
							}
						})
				.setPositiveButton("Go to settings",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								Intent intent = new Intent(
										Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
								Uri uri = Uri
										.fromParts("package", getPackageName(),
												null);
								intent.setData(uri);
								startActivity(intent);
								dialog.cancel();
								finish();
							}
						});
		builder.show();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.config);
		context = this;
		// AppConfig is initialised before anything can save into it or read from it.
		AppConfig.getInstance().init(context);
		// Must run before any loader callback, because onDataReceived and showErrorMsg call
		// isShowing on this dialog.
		showProgress();
		bindViews();

		Bundle b = getIntent().getExtras();
		packageName = b.getString("package_name");
		deeplinkData = b.getString("deeplink_data");

		searchQuery = b.getString("search_query");

		token = b.getString("token");
		volumeId = b.getString("volume_id");
		// content_type defaults to null here; handleDownloadStatus later falls back to "pdf".
		contentType = b.getString("content_type", null);
		readVolume = b.getBoolean("read_volume", false);


		PrefsHelper prefsHelper = new PrefsHelper(context);
		// Persists the host package so other screens can read it from preferences.
		prefsHelper.put("rw_epaper.app.package.pref", packageName);
		logVersion();
		pageLoader = new ConfigLoader(this);

		// On API 33 and up the check is for READ_MEDIA_IMAGES. On 23 to 32 it is for write
		// storage, and a missing grant requests both read and write. Below 23 the config loads at
		// once. For example, SDK 30 without write access sends request 101 and loads only after
		// the grant.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			if (!Helper.checkIfAlreadyhaveReadImagePermission(this)) {
				//  request for permission
				if (ActivityCompat.shouldShowRequestPermissionRationale(this,
						android.Manifest.permission.READ_MEDIA_IMAGES)) {
					// When a rationale is due, the settings dialog is shown instead of a fresh
					// system prompt.
					showPermissionDialog();
				} else {
					ActivityCompat.requestPermissions(this,
							new String[] { android.Manifest.permission.READ_MEDIA_IMAGES },
							101);
				}
			} else {
				pageLoader.load(packageName);
			}
		} else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1
				&& !Helper.checkIfAlreadyhaveWritePermission(this)) {// api 23
																		// case

			RWViewerLog.d("arl: ConfigActivity: "
					+ " ViewerActivity :onCreate >>>>>>>>>>> request for permission ");
			ActivityCompat
					.requestPermissions(
							this,
							new String[] {
									android.Manifest.permission.READ_EXTERNAL_STORAGE,
									android.Manifest.permission.WRITE_EXTERNAL_STORAGE },
							101);
		} else {
			pageLoader.load(packageName);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String permissions[], @NonNull int[] grantResults) {

		super.onRequestPermissionsResult(requestCode, permissions,
				grantResults);

		// 101 matches both requests made in onCreate. Only grantResults[0] is checked, which is
		// READ_MEDIA_IMAGES or READ_EXTERNAL_STORAGE depending on the branch.
		switch (requestCode) {
		case 101:
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				pageLoader.load(packageName);
			} else {
				showPermissionDialog();
			}
			break;
		default:
			super.onRequestPermissionsResult(requestCode, permissions,
					grantResults);
		}
	}

	private void bindViews() {
		noDataText = (TextView) findViewById(R.id.no_data_text);
	}

	/**
	 * Requests the same package config again.
	 */
	public void reloadPackage() {
		pageLoader.load(packageName);
	}

	public void showTryAgainLater() {
		Toast.makeText(this, "Please try again later.", Toast.LENGTH_SHORT)
				.show();
		finish();
	}

	/**
	 * Hides the progress before routing, so neither the error path nor the next screen is covered
	 * by the dialog.
	 */
	public void onDataReceived(JSONObject response) {

		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		jsonResponse = response;
		loadNextActivity2();
	}

	/**
	 * Starts the SNS registration only for a non-empty AppSettings.path. A search query wins over
	 * theme routing and leaves the activity open until openSearchResults runs. Otherwise the theme
	 * picks the screen, an optional deep link opens on top of it, and the activity finishes.
	 */
	private void openNextScreen(JSONObject jsonData) {
		try {
			if (AppSettings.path != null
					&& !TextUtils.isEmpty(AppSettings.path)) {
				registerSns();
			}

			Intent intent = null;


			RWViewerLog.d("arl: ConfigActivity: ", "loadNextActivity search_query " + searchQuery);
			if (searchQuery != null) {
				searchLoader = new SearchLoader(this);
				// The search is keyed by the publisher_id from the config.
				searchLoader.search(searchQuery, jsonData.getString("publisher_id"));
			} else {
				RWViewerLog.d("arl: ConfigActivity: ", "loadNextActivity else ");
				if (jsonData.getString("epaper_theme").equals("singletitle")) {
					intent = new Intent(this, HomeActivity.class);
				} else if (jsonData.getString("epaper_theme").equals(
						"collection")) {
					intent = new Intent(this, HomeCollectionActivity.class);
				} else {
					showErrorMsg();
				}
				startActivity(intent);

				if (deeplinkData != null) {

					String hosturl = jsonData.getString("hostUrl");
					String realUrl = deeplinkData.split(hosturl, 2)[1];
					// A leading "r" means a volume id follows "r/"; a leading "c" means a
					// collection id follows "c/". Any other remainder just ends this screen.
					if (realUrl.startsWith("r")) {
						String volumeId = realUrl.split("r/", 2)[1];
						Helper.AnalyticsEvent("dl", "goto t",
								"RWDeepLinkActivity", 0);
						Intent volumeIntent = new Intent(this,
								VolumeActivity.class);
						volumeIntent.putExtra("volume_id", volumeId);

						startActivity(volumeIntent);
						finish();
					} else if (realUrl.startsWith("c")) {
						String issueId = realUrl.split("c/", 2)[1];
						Helper.AnalyticsEvent("dl", "goto c",
								"RWDeepLinkActivity", 0);
						new ContentOpener(this).openCollection(issueId);
						finish();
					}
				}
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Success needs a "status" key whose value is true. The stored volumeId is then opened as a
	 * string with contentType, which becomes "pdf" when unset. Any other result, or a JSON error,
	 * shows the error path and finishes.
	 */
	public void handleDownloadStatus(JSONObject jsonResponse2) {

		try {
			if (jsonResponse2 != null && jsonResponse2.has("status")
					&& jsonResponse2.getBoolean("status")) {

				ContentOpener contentOpener = new ContentOpener(this);
				if (contentType == null) {
					contentType = "pdf";
				}
				contentOpener.open(volumeId + "", false, contentType);
				finish();
			} else {
				showErrorMsg();
				finish();
			}

		} catch (Exception e) {

			showErrorMsg();
			finish();
		}
	}

	/**
	 * Each step has its own try block, so a failure is only logged and the later steps are still
	 * tried. If getSession throws, readerSession stays null, and start and isReady then throw into
	 * their own catches, so no registration is tracked.
	 */
	private void registerSns() {

		// Initialize ReaderManager
		ReaderManager.init(getApplicationContext());

		ReaderSession readerSession = null;

		try {
			readerSession = ReaderManager.get().getSession();
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			readerSession.start();
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {

			if (readerSession.isReady()) {
				trackSnsRegistration(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Offline: the screen stays open with the no-network text and a retry action. Online: a toast
	 * is shown and the activity finishes.
	 */
	public void showErrorMsg() {

		RWViewerLog.d("arl: ConfigActivity: ", "showErrorMsg");

		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (!Helper.isNetworkAvailable(context)) {
			showNoNetwork();
		} else {
			Toast.makeText(ConfigActivity.this, "Unable to show epaper currently.",
					Toast.LENGTH_SHORT).show();
			finish();
		}

	}

	/**
	 * Builds a new indeterminate dialog on each call; the retry action calls this again before
	 * reloading.
	 */
	private void showProgress() {

		progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
		progressDialog.setMessage("Preparing.. ");
		progressDialog.setIndeterminate(true);

		progressDialog.show();
	}

	/***
	 * Method to show snackbar with retry button when when try to load data and
	 * not connected to internet
	 *
	 * **/

	private void showNoNetworkSnackbar() {
		// Retry hides the error text, shows progress again and repeats the config load for the
		// same package.
		View.OnClickListener l = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showProgress();
				noDataText.setVisibility(View.GONE);
				pageLoader.load(packageName);
			}
		};

		// LENGTH_INDEFINITE keeps the bar up until the user acts; it is anchored on the
		// coordinatorLayout view.
		Snackbar snackbar = Snackbar.make(
				(CoordinatorLayout) findViewById(R.id.coordinatorLayout),
				"No Network", Snackbar.LENGTH_INDEFINITE).setAction(
				"Retry", l);

		snackbar.setActionTextColor(getResources().getColor(R.color.colorPrimary));

		snackbar.show();
	}

	/**
	 * With more than one result the whole list goes to SearchCollectionActivity along with the
	 * query; otherwise only the first item goes to TitleDescriptionActivity. An empty list makes
	 * get(0) throw. Both branches finish this screen.
	 */
	public void openSearchResults(ArrayList<Publication2> allIssuesList) {
		if (allIssuesList.size() > 1) {
			final Intent goIntent = new Intent(this,
					SearchCollectionActivity.class);
			goIntent.putExtra("all_issues_list",allIssuesList);
			goIntent.putExtra("search_query", searchQuery);
			startActivity(goIntent);
		} else {
		final Intent goIntent = new Intent(this,
				TitleDescriptionActivity.class);
		goIntent.putExtra("productObj", allIssuesList.get(0));
		startActivity(goIntent);
		} finish();

	}

	/**
	 * Opening a volume needs both the token and volume_id extras; if either is missing, the error
	 * path runs instead.
	 */
	private void loadVolume() {
		if (token != null && volumeId != null) {
			pageLoader.openVolume(token, volumeId, packageName);
		} else {
			showErrorMsg();
		}

	}

	/**
	 * Records the SNS registration as an analytics event.
	 */
	void trackSnsRegistration(Context context) {

		Helper.AnalyticsEvent("Notification SNS", "Registered",
				"EpaperConfig", 0);

	}

}
