/*
 * Shows the e-paper site in a WebView signed in with the stored login token. onCreate asks for
 * storage write permission, configures the WebView, reads the base URL, and only then sets the
 * token cookies and loads the page, which happens only when a token exists. Downloads started by
 * the page go through DownloadManager into the public Downloads folder, and links for messaging,
 * mail and social sites open in other apps. The back button and the back key both step through the
 * WebView history before closing the activity.
 */
package com.belretra.android.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.belretra.android.R;
import com.belretra.android.utility.SharedPrefManager;

public class SummitEPaperActivity extends AppCompatActivity {

    private ImageView backButton;
    private WebView webview;
    /**
     * Starts as show so the first page load hides the view. The client changes it to hide after
     * the first finished page, and nothing resets it.
     */
    String ShowOrHideWebViewInitialUse = "show";
    String ePaperUrl;
    private SharedPreferences spLogin;
    private String domain = "epaper.news.example";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(this, new
                    String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summit_epeper);
        spLogin = getSharedPreferences("login_credential", MODE_PRIVATE);
        backButton = findViewById(R.id.back_button);
        setUpWebView();
        // Steps back through the WebView history if it can, otherwise closes the activity.
        // onKeyDown does the same for the back key.
        backButton.setOnClickListener(view -> {
            if (webview.canGoBack()) {
                webview.goBack();
            } else {
                finish();
            }
        });
        // Must be read before setWebViewCookie, which uses it both as the cookie URL and as the
        // page to load. The hard-coded URL applies when nothing is stored.
        ePaperUrl = SharedPrefManager.read("e_paper_summit_base_url", "https://epaper.news.example/");
        setWebViewCookie();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setUpWebView() {
        webview = findViewById(R.id.web_view);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webview.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        });


        webSettings.setDomStorageEnabled(true);
        webview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setAllowContentAccess(true);
        webSettings.supportMultipleWindows();
        // Serves cached copies whenever present, even stale ones, and uses the network only on a
        // cache miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccessFromFileURLs(true);
        String userAgent = "Mozilla/5.0 (iPhone; U; CPU like Mac OS X; en) AppleWebKit/420+ (KHTML, like Gecko) Version/3.0 Mobile/1A543a Safari/419.3";
        webSettings.setUserAgentString(userAgent);
        webSettings.setLoadWithOverviewMode(false);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                new AlertDialog.Builder(view.getContext())
                        .setTitle("Alert")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                (dialog, which) -> result.confirm())
                        .setCancelable(false)
                        .create()
                        .show();
                return true;
            }
        });
        // Replaces the listener set above: downloads files through DownloadManager
        webview.setDownloadListener(new DownloadListener() {
            // Every download this listener starts shares one receiver, which shows a fixed toast
            // when a download-complete broadcast arrives.
            BroadcastReceiver onComplete = new BroadcastReceiver() {
                public void onReceive(Context ctxt, Intent intent) {
                    Toast.makeText(getApplicationContext(), "\u0921\u093e\u0909\u0928\u0932\u094b\u0921 \u092a\u0942\u094d\u0930\u094d\u0923 \u091d\u093e\u0932\u0902 \u0906\u0939\u0947! \u0907\u092e\u0947\u091c \u092b\u094b\u091f\u094b\u091c\u094d (Photos) \u092b\u094b\u0932\u094d\u0921\u0930\u092e\u0927\u094d\u092f\u0947 \u0938\u0947\u0935\u094d\u0939 \u091d\u093e\u0932\u0940 \u0906\u0939\u0947.",
                            Toast.LENGTH_SHORT).show();
                }
            };

            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                if (url.startsWith("http")) {
                    // For attachment; filename="page1.jpg", the text after filename= is cut at the
                    // first semicolon and its quotes are removed, giving page1.jpg, which is then
                    // reduced to its last path segment. With no filename part, URLUtil guesses the
                    // name from the URL, the header and the MIME type.
                    String[] filenameSplit = contentDisposition.split("filename=");
                    String filename = filenameSplit.length > 1
                            ? lastPathSegment(filenameSplit[1].split(";")[0].replace("\"", ""), url, mimetype)
                            : URLUtil.guessFileName(url, contentDisposition, mimetype);
                    // Overrides the server's MIME type from the name: a name containing .jpg or
                    // .jpeg becomes image/jpg, and one containing html becomes text/html.
                    if(filename.contains(".jpg") || filename.contains(".jpeg")) {
                        mimetype = "image/jpg";
                    } else if(filename.contains("html")){
                        mimetype = "text/html";
                    }
                    if (url.startsWith("http")) {
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                        request.setTitle(filename);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            request.allowScanningByMediaScanner();
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        }
                        // The derived name becomes a file under Downloads, so it must carry no
                        // directory parts, which lastPathSegment strips.
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
                        DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                        request.setMimeType(mimetype);
                        request.allowScanningByMediaScanner();
                        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
                        dm.enqueue(request);
                        Toast.makeText(getApplicationContext(), "Downloading...", Toast.LENGTH_SHORT).show();
                        // Registered only after the request is queued, so the completion toast
                        // follows the Downloading toast.
                        registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                    } else {
                        Toast.makeText(SummitEPaperActivity.this, "Invalid Url" + url, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Invalid URL", Toast.LENGTH_SHORT).show();
                }
            }
        });

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            webview.setWebContentsDebuggingEnabled(true);   }

    }


    /**
     * Keeps the trimmed text after the last slash or backslash, so folder/sub\page.jpg becomes
     * page.jpg. With no separator, both lastIndexOf calls return -1 and the whole name is kept. An
     * empty result, . or .. falls back to URLUtil's guess, so the name never names a directory.
     */
    private static String lastPathSegment(String name, String url, String mimetype) {
        String base = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1).trim();
        if (base.isEmpty() || base.equals(".") || base.equals("..")) {
            return URLUtil.guessFileName(url, null, mimetype);
        }
        return base;
    }

    // Passes the login token to the e-paper site as a cookie, then loads it
    private void setWebViewCookie() {
        String bearerToken = spLogin.getString("bearer_token", "");
        // With no stored token, no cookie is set, no WebViewClient is attached and no page is
        // loaded.
        if (!bearerToken.isEmpty()) {
            CookieManager cookieManager=CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // max-age is in seconds: 7776000 keeps the token 90 days and 86400 keeps the second
            // cookie one day. The domain attribute sends both cookies to hosts under domain.
            String cookieString1 = "access_token" + "=" + bearerToken + ";" + "domain=" + domain + ";" + "path=/;max-age=7776000";
            String cookieString2 = "get_brand_domain_from_referrer_" + "=" + "www.news.example" + ";" + "domain=" + domain + ";" + "path=/;max-age=86400";
            String cookieString = cookieString1 + ";" + cookieString2;
            // setCookie takes one cookie per call, so the two strings are set separately. flush
            // then persists them before the page is loaded.
            cookieManager.setCookie(ePaperUrl, cookieString1);
            cookieManager.setCookie(ePaperUrl, cookieString2);
            cookieManager.flush();
            // The custom client is attached only here, so its link handling and first-load hiding
            // apply only when a token was found.
            webview.setWebViewClient(new CustomWebViewClient());
            webview.loadUrl(ePaperUrl);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int grantresults = grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webview.canGoBack()) {
                webview.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private class CustomWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // WhatsApp, mail and SMS links open in other apps, and returning true stops the
            // WebView from loading them itself.
            Uri url = request.getUrl();
            if (url != null) {
                String urlString = url.toString();
                if(urlString.startsWith("whatsapp://")) {
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlString)));
                    return true;
                } else if(urlString.startsWith("mailto:")) {
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlString)));
                    return true;
                } else if(urlString.startsWith("sms:")) {
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlString)));
                    return true;
                }
                if(url.equals("choose://image")) {
                    Intent intent = new Intent(
                            Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("image/*");
                    return true;
                }
                // Any URL whose text contains facebook or twitter anywhere, not only in the host,
                // opens outside the WebView.
                if(urlString.contains("facebook")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
                    startActivity(intent);
                    return true;
                } else if(urlString.contains("twitter")) {
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlString)));
                    return true;
                }
            }
            // All other requests, and any request without a URL, are loaded by the WebView itself.
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Keeps the web view hidden until the first page has loaded
            if (ShowOrHideWebViewInitialUse.equals("show")) {
                view.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Once the first page finishes, the flag becomes hide, so later navigations keep the
            // view visible while they load.
            ShowOrHideWebViewInitialUse = "hide";
            view.setVisibility(View.VISIBLE);
            super.onPageFinished(view, url);
        }
    }
}
