/*
 * Shows the detail screen for one publication, reaching it by one of three paths chosen from the
 * launching intent's extras. A publication passed in is shown at once. A title id alone triggers a
 * JSON request for that title. A title id with load_config first loads app config by the stored
 * package name, and onConfigLoaded then requests the title. A successful title response is stored
 * in titleConfig and parsed off the UI thread by LoadTitleTask into the shared publication field,
 * which showPublication turns into a view. Failures on any path end in showError.
 */
package android.wl.paidlib.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.wl.paidlib.R;
import android.wl.paidlib.helper.Helper;
import android.wl.paidlib.views.MyTextView;

import com.android.volley.VolleyError;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import model.Publication2;

import loader.ConfigLoader;

import parser.PublicationParser;

import config.AppConfig;
import config.PrefsHelper;
import config.ThemeConfig;

import builder.PublicationViewBuilder;

import network.JsonRequester;
import network.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Title responses come back through onResponse and onErrorResponse, and both act only when the tag
 * matches the one requestTitle sends.
 */
public class TitleDescriptionActivity extends BaseActivity2 implements ResponseCallback
{
    private RelativeLayout container;
    private MyTextView noDataText;
    private CircularProgressView progressView;
    private Context context;
    private LinearLayout loadingLayout;
    private Publication2 publication;
    private String titleId;
    /**
     * Holds the whole successful title response; onResponse sets it before starting LoadTitleTask,
     * which reads it on its background thread.
     */
    private JSONObject titleConfig;

    /**
     * Must run after setContentView, since it looks views up in that layout. A theme background of
     * 0 is taken as unset, so the layout keeps its own background.
     */
    private void initViews()
    {
        this.progressView = (CircularProgressView) findViewById(R.id.progress_view);
        container = (RelativeLayout) findViewById(R.id.container);
        ThemeConfig config = this.themeConfig;
        if (config != null && config.backgroundColor != 0 )
        {
            container.setBackgroundColor(config.backgroundColor);
        }

        noDataText = (MyTextView) findViewById(R.id.no_data_text);
        noDataText.setVisibility(View.GONE);

        loadingLayout = (LinearLayout) findViewById(R.id.ll_scrollLoading);
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.title_description);

        context = this;

        initViews();

        // The launching intent must carry extras, because b is used without a check.
        Bundle b = getIntent().getExtras();
        this.publication = (Publication2) b.getSerializable("productObj");
        this.titleId = b.getString("title_id");
        // Defaults to false when the extra is absent, so a bare title_id goes straight to
        // requestTitle.
        Boolean load_config = b.getBoolean("load_config", false);

        // A passed publication wins over title_id, and no network request is made for it.
        if ( this.publication != null ){
            showPublication();
        } else if ( this.titleId != null ) {
            if ( load_config ){
                PrefsHelper prefs = new PrefsHelper(context);
                String package_name = prefs.getString("rw_epaper.app.package.pref");
                Log.d("load_title", "loading config >>" + package_name);
                // A missing or empty stored package name cannot load config, so it ends in the
                // error state.
                if (package_name != null && !package_name.isEmpty())
                {
                    new ConfigLoader(this).load(package_name);
                } else {
                    showError();
                }
            } else {
                Log.d("load_title", "loading title >>" + this.titleId );
                requestTitle();
            }
        } else {
            showError();
        }
    }

    private void requestTitle(){
        // The title id is appended to the URL as is, with no encoding.
        String titleURL = "https://api.content-service.example/v2/content/titledetail/title_id/" + this.titleId + "/object/full";
        JsonRequester jr = new JsonRequester(context, this);
        // This tag must match the string compared in onResponse and onErrorResponse, or the
        // response is ignored.
        jr.request(titleURL, false, "load.title.volley.tag");
    }

    /**
     * Requires publication to be non-null. If the builder returns a null view, the spinner is
     * still hidden and the container stays empty, with no error text.
     */
    private void showPublication(){
        progressView.setVisibility(View.GONE);

        setActionBarTitle(this.publication.getName());
        Helper.AnalyticsPage(this, "Publication Screen : " + this.publication.getName());

        PublicationViewBuilder builder = new PublicationViewBuilder(this, this.publication, this.loadingLayout);
        View view = builder.build();
        if (view != null)
        {
            container.addView(view);
        }
    }

    private void loadAdBanner()
    {
        LinearLayout adLayout = (LinearLayout) findViewById(R.id.llAdLayout);
        // Runs on every onResume, so the old banner is cleared first and banners do not stack up.
        adLayout.removeAllViews();
        Helper.setAdBanner(adLayout, this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        loadAdBanner();
    }

    /**
     * The text depends on connectivity: "No internet connection" when offline, otherwise "Please
     * try later". The error label reads "No Network" in both cases.
     */
    private void showError(){
        noDataText.setVisibility(View.VISIBLE);
        String message = "Please try later";
        if ( !Helper.isNetworkAvailable(context) ) {
            message = "No internet connection";
        }
        noDataText.setText(message);
        progressView.setVisibility(View.GONE);
        showErrorLabel("No Network");
    }

    /**
     * Expects {"status": bool, "data": object}. A false status, a missing key or any other
     * exception leads to showError. On success the config is stored and the title is requested.
     */
    public void onConfigLoaded(JSONObject successObj)
    {
        Log.d("load_title", "_config_obj >>" + successObj );
        try {
            Boolean _status = successObj.getBoolean("status");
            if (!_status)
            {
                Log.d("load_title", "status false >>" );
                showError();
            } else {
                JSONObject _config_data = successObj.getJSONObject("data");
                Log.d("load_title", "_config_data >>" + _config_data );
                // init runs before setConfig so the singleton has a context before the config is
                // applied.
                AppConfig.getInstance().init(context);
                AppConfig.getInstance().setConfig(_config_data);
                Log.d("load_title", "loading title >>" + titleId );
                requestTitle();
            }
        } catch (JSONException e) {
            Log.d("load_title", "JSONException config obj >>" + e.getCause() );
            showError();
        } catch (Exception e){
            Log.d("load_title", "exception config obj >>" + e.getCause() );
            showError();
        }
    }

    @Override
    public void onResponse(JSONObject successObj, String tag)
    {
        if (tag.equalsIgnoreCase("load.title.volley.tag"))
        {
            try
            {
                // A null response, a missing status or a false status all end in showError.
                if ( successObj != null && successObj.has("status") && successObj.getBoolean("status") ){
                    this.titleConfig = successObj;
                    new LoadTitleTask().execute();
                } else {
                    showError();
                }
            }
            catch (JSONException e) {
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, String tag)
    {
        if (tag.equalsIgnoreCase("load.title.volley.tag"))
        {
            showError();
        }
    }

    @Override
    public void onRequestStarted()
    {

    }

    /**
     * Parses the stored response off the UI thread. Its params are unused and it always returns
     * true, so the null check in onPostExecute decides between error and display.
     */
    private class LoadTitleTask extends AsyncTask<String, Void, Boolean>
    {
        @Override
        protected void onPreExecute()
        {
        }

        @Override
        protected Boolean doInBackground(String... params)
        {
            PublicationParser pp = new PublicationParser(context);
            pp.setInput(titleConfig);
            // Writes the shared field from the background thread; onPostExecute reads it
            // afterwards on the UI thread.
            publication = pp.parse();
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result)
        {
            // A null result from the parser is treated as a failed load.
            if ( publication == null ){
                showError();
                return;
            }
            showPublication();
        }
    }
}
