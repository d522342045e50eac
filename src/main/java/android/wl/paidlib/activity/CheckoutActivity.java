/*
 * Runs checkout inside a WebView by POSTing the stored session key to the store's checkout page,
 * which reports the outcome back through a JavaScript bridge named Android. Bridge methods act
 * only while the page that last started loading is https on the checkout host; they open the shelf
 * after a successful purchase, close the screen on failure, or go home to continue shopping.
 * PurchaseWebViewClient records each page URL as it starts, dismisses the loading dialog when a
 * page finishes, and turns smsto links that carry a body into SMS intents. The ResponseCallback
 * methods are empty.
 */
package android.wl.paidlib.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.android.volley.VolleyError;

import model.SessionManager;
import config.AppConfig;
import listener.ResponseCallback;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckoutActivity extends Activity implements ResponseCallback
{

    private WebView webView;

    private Context context;

    private CheckoutActivity activity;
    private ProgressDialog progressDialog;

    /**
     * Host of the checkout URL, compared by isCheckoutPage with the host of the current page.
     */
    private String checkoutHost;

    /**
     * Volatile because onPageStarted writes it on the UI thread while bridge methods, which
     * WebView calls on a background thread, read it.
     */
    private volatile String currentPageUrl;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        SessionManager.getSession(CheckoutActivity.this);
        progressDialog = new ProgressDialog(CheckoutActivity.this);
        progressDialog.setMessage("Loading..");
        progressDialog.show();
        CookieSyncManager.createInstance(this);
        webView = new WebView(this);
        JavaScriptInterface jsi = new JavaScriptInterface(getApplicationContext());
        webView.addJavascriptInterface(jsi, "Android");
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
            }
        });
        webView.setWebViewClient(new PurchaseWebViewClient());
        setContentView(webView);
        // The session key is sent as the form body; the source package and white-label id go in
        // the query string.
        String postData = "session_key=" + SessionManager.getSession(context);
        String appPackageName = context.getPackageName();
        String paymentUrl = "https://www.epaper-store.example/m/checkoutv2?src=" + appPackageName + "&wl=" + AppConfig.getInstance().getWhiteLabelId();
        checkoutHost = Uri.parse(paymentUrl).getHost();
        webView.postUrl(paymentUrl, postData.getBytes());
    }

    /**
     * True only when both values are known, the current scheme is https and its host matches the
     * checkout host ignoring case; before any page has started it returns false.
     */
    private boolean isCheckoutPage() {
        String url = currentPageUrl;
        if (url == null || checkoutHost == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return "https".equalsIgnoreCase(uri.getScheme()) && checkoutHost.equalsIgnoreCase(uri.getHost());
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onResponse(JSONObject response, String reference) {
    }

    @Override
    public void onError(VolleyError error, String reference) {
    }

    @Override
    public void onRequestFinished(){

    }

    public class JavaScriptInterface {

        /**
         * The context argument is not stored; the methods use the enclosing activity.
         */
        JavaScriptInterface(Context c) {
        }

        @JavascriptInterface
        public void continueShopping() {
            if (!isCheckoutPage()) {
                return;
            }
            Intent intent = new Intent(activity, HomeActivity.class);
            startActivity(intent);
            activity.finish();
        }

        /**
         * Expects JSON with a boolean status: true opens the shelf, while false, a missing status
         * or unparseable input shows a failure toast. Each path past the page check finishes the
         * screen.
         */
        @JavascriptInterface
        public void getUserData( String responseBody) {
            if (!isCheckoutPage()) {
                return;
            }
            JSONObject responseJson = null;
            try {
                responseJson = new JSONObject(responseBody);
                if (responseJson.getBoolean("status")) {
                    Toast.makeText(activity, "Purchase successful. Item(s) added to your shelf.", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(activity, ShelfActivity.class);
                    startActivity(intent);
                    activity.finish();
                } else {
                    Toast.makeText(activity, "Unable to Purchase.", Toast.LENGTH_LONG).show();
                    activity.finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(activity, "Unable to Purchase.", Toast.LENGTH_LONG).show();
                activity.finish();
            }
        }

    }

    /**
     * WebView Client
     */
    class PurchaseWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Recorded before the page loads, so bridge calls are judged against the page now
            // loading.
            currentPageUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            // smsto links with a body become an SMS intent. For smsto:123?body=Hi%20there the
            // split yields smsto:123 and Hi%20there, and the body is decoded into the sms_body
            // extra as Hi there.
            Uri parse = Uri.parse(url);
            String scheme = parse.getScheme();
            parse.getHost();

            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, parse);
                String[] saperated = url.split("\\?body=");

                if (scheme.equalsIgnoreCase("smsto") && saperated.length > 1) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(saperated[0]));
                    intent.putExtra("sms_body", URLDecoder.decode(saperated[1]));
                    view.getContext().startActivity(intent);
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Returning false lets the WebView load every other URL itself.
            return false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        }
    }

}
