/*
 * Shows a web page in a WebView and sends taps on links that point at known post types into the
 * app's native screens. onCreate reads the start url and category from the intent and configures
 * the WebView. It then loads the page with an X-ACCESS-KEY header. The WebViewClient sorts each
 * followed link by its path: audio links open MyPodcast, while video, photo and article links
 * restart Home with post_type and post_id extras. Photo links are sent to Home only after the
 * photo detail API answers. Any link with no usable numeric id is reloaded inside the same WebView
 * instead.
 */
package com.belretra.android.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.belretra.android.R;
import com.belretra.android.audio.view.MyPodcast;
import com.belretra.android.fragment.ArticleDetailFragment;
import com.belretra.android.fragment.PhotoDetailFragment;
import com.belretra.android.model.menu.MenuRoot;
import com.belretra.android.model.photo.PhotoDetailRoot;
import com.belretra.android.utility.AppUtil;
import com.belretra.android.utility.RealmController;
import com.belretra.android.utility.SharedPrefManager;
import com.belretra.android.webapi.ApiInterface;
import com.belretra.android.webapi.RetrofitClientInstance;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the start url so that isSameHost can compare later links against its host.
 */
public class WebviewActivity extends AppCompatActivity {

    private Context mContext = null;
    /**
     * The intent's start url; it is rewritten once in onCreate and then used as the reference host
     * for header forwarding.
     */
    private String url;
    private WebView webView;
    /**
     * Category label from the intent, used as the analytics screen detail; onCreate calls
     * equalsIgnoreCase on it directly.
     */
    private String cat = "";
    private ProgressBar progressBar;
    private ImageView ivBack;
    /**
     * Photo detail endpoint template built from the cached menu; it keeps its previous value when
     * no menu is found.
     */
    private String singlePostPhotoUrl = "";
    private Realm fRealm;
    private MenuRoot menuRoot;
    /**
     * Alphabet of 36 characters (10 digits and 26 lowercase letters) that getRandomString draws
     * from.
     */
    private static final String ALLOWED_CHARACTERS = "0123456789qwertyuiopasdfghjklzxcvbnm";

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_webview);
        // Views must be bound before the settings and client below touch webView and progressBar.
        initViews();
        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
            cat = getIntent().getStringExtra("cat");
        }

        // The two legal pages are loaded without reporting a screen view.
        if (!cat.equalsIgnoreCase("Terms and Conditions") && !cat.equalsIgnoreCase("Privacy Policy"))
            BaseActivity.sendScreensGAFirebase(mContext, "Webview", null, cat, null);

        // The header map is shared by the first load and by every same-host link reload in the
        // client below.
        final Map<String, String> headers = new HashMap<>();
        // The access key comes from shared preferences and falls back to an empty value when none
        // was saved.
        headers.put("X-ACCESS-KEY", SharedPrefManager.read("web_header_key", ""));

        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Hardware layers are used from API 19 upward; older devices render the WebView in
        // software.
        if (Build.VERSION.SDK_INT >= 19) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // The cache is read first, so onCreate and the client clear it and vary the url before
        // each load.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setAppCacheEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        ws.setDomStorageEnabled(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        ws.setUseWideViewPort(true);
        ws.setSavePassword(true);
        ws.setSaveFormData(true);
        ws.setEnableSmoothTransition(true);

        webView.getSettings().setJavaScriptEnabled(true);

        // The client owns all link handling, because shouldOverrideUrlLoading always returns true
        // and the WebView never follows a link on its own.
        webView.setWebViewClient(new WebViewClient() {

            // Links to known content types open natively; any other link reloads in the web view.
            @SuppressLint("CheckResult")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    progressBar.setVisibility(View.VISIBLE);
                    String postType = "";
                    String postId = "";
                    postId = url.substring(url.lastIndexOf("-") + 1, url.endsWith("/") ? url.length() - 1 : url.length());
                    // An id counts as valid only when it is numeric and longer than five
                    // characters; otherwise digit runs in the url are scanned.
                    if (!(postId.length() > 5 && AppUtil.isNumeric(postId))) {
                        Pattern p = Pattern.compile("\\d+");
                        Matcher m = p.matcher(url);
                        while (m.find() && m.group().length() > 5) {
                            postId = m.group();
                        }
                    }

                    if (url.contains("/audio")) {
                        postType = "audio";
                        // For audio, an id that is still invalid is reset to the text after the
                        // last dash.
                        if (!(postId.length() > 5 && AppUtil.isNumeric(postId))) {
                            postId = url.substring(url.lastIndexOf("-") + 1, url.endsWith("/") ? url.length() - 1 : url.length());
                        }
                    } else if (url.contains("/videos") || url.contains("/news-video")) {
                        postType = "video";
                        if (!(postId.length() > 5 && AppUtil.isNumeric(postId))) {
                            Pattern p = Pattern.compile("\\d+");
                            Matcher m = p.matcher(url);
                            while (m.find() && m.group().length() > 5) {
                                postId = m.group();
                            }
                        }

                    } else if (url.contains("/photos/") || url.contains("/picture-gallery/")) {
                        postType = "photo";
                        if (!(postId.length() > 5 && AppUtil.isNumeric(postId))) {
                            Pattern p = Pattern.compile("\\d+");
                            Matcher m = p.matcher(url);
                            while (m.find() && m.group().length() > 5) {
                                postId = m.group();
                            }
                        }
                    } else {
                        postType = "article";
                        // Articles fall back the same way to the text after the last dash.
                        if (!(postId.length() > 5 && AppUtil.isNumeric(postId))) {
                            postId = url.substring(url.lastIndexOf("-") + 1, url.endsWith("/") ? url.length() - 1 : url.length());
                        }
                    }

                    // The final check is looser (more than four digits). Links that fail it stay
                    // inside the web view.
                    if (postType.equalsIgnoreCase("") || postId.equalsIgnoreCase("") || !(postId.length() > 4 && AppUtil.isNumeric(postId))) {
                        String modifiedUrl = url + "?webview=true";
                        if (modifiedUrl.contains("/?webview=true")) {
                            modifiedUrl = modifiedUrl.replace("/?webview=true", "/?" + getRandomString(5) + "&webview=true");
                        }
                        webView.clearCache(true);
                        // The access key header is sent only when the link's host equals the start
                        // url's host; other hosts get a plain load.
                        if (isSameHost(modifiedUrl)) {
                            view.loadUrl(modifiedUrl, headers);
                        } else {
                            view.loadUrl(modifiedUrl);
                        }
                    } else {
                        // The spinner is hidden before leaving the page, and the photo case shows
                        // it again while its request runs.
                        progressBar.setVisibility(View.GONE);
                        switch (postType) {
                            case "audio":
                                Intent intent = new Intent(mContext, MyPodcast.class).putExtra("id", postId).putExtra("from", "Dynamic article").putExtra("source", "Dynamic article");
                                mContext.startActivity(intent);
                                break;
                            case "video":
                                Fragment newFragment = new PhotoDetailFragment();
                                Bundle args = new Bundle();
                                args.putString("post_id", postId);
                                args.putString("post_type", "video");
                                args.putString("from", "Dynamic article");
                                args.putString("KEY_GA_SOURCE", "Webview video");
                                args.putString("KEY_GA_SECTION", "Webview video");
                                newFragment.setArguments(args);
                                // FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing
                                // Home, and Home receives the post type and id as extras.
                                mContext.startActivity(new Intent(mContext, Home.class).putExtra("from", "splash").putExtra("post_type", postType).putExtra("post_id", postId).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                break;
                            case "photo":
                                progressBar.setVisibility(View.VISIBLE);
                                ApiInterface apiInterface = RetrofitClientInstance.getRetrofitInstance().create(ApiInterface.class);
                                // The menu is read from the default Realm inside a begin and
                                // commit pair around the RealmController lookup.
                                fRealm = Realm.getDefaultInstance();
                                fRealm.beginTransaction();
                                menuRoot = (MenuRoot) RealmController.with(getApplication()).getMenu();
                                fRealm.commitTransaction();
                                if (menuRoot != null) {
                                    // Joins the base API resolved by AppUtil.getBaseApi with the
                                    // article's relative path, using a slash between them.
                                    singlePostPhotoUrl = AppUtil.getBaseApi(menuRoot, menuRoot.getDetail().getArticle().getBaseAPI()) + "/" + menuRoot.getDetail().getArticle().getRelativeAPI();
                                }
                                // The id is copied into a local that does not change, because the
                                // callback below reads it after this method returns.
                                String finalPostId = postId;
                                // Each brace placeholder is replaced by the id, so
                                // ".../photo/{id}" with id 1234567 becomes ".../photo/1234567".
                                String finalUrl = singlePostPhotoUrl.replaceAll("\\{.*?\\}", postId);
                                apiInterface.getPhotoDetail(finalUrl).enqueue(new Callback<PhotoDetailRoot>() {
                                    @Override
                                    public void onResponse(Call<PhotoDetailRoot> call, Response<PhotoDetailRoot> response) {
                                        progressBar.setVisibility(View.GONE);
                                        // Navigation happens only for a successful response with a
                                        // body; every other outcome just hides the spinner.
                                        if (response.isSuccessful() && response.body() != null) {
                                            PhotoDetailRoot model = response.body();
                                            if (model != null) {
                                                try {
                                                    Gson gson = new Gson();
                                                    String jsonList = gson.toJson(model);

                                                    Fragment newFragment = new PhotoDetailFragment();
                                                    Bundle args = new Bundle();
                                                    args.putString("photoDetailRootJson", jsonList);
                                                    args.putInt("position", 0);
                                                    args.putString("post_id", finalPostId);
                                                    args.putString("post_type", "photo");
                                                    args.putString("KEY_GA_SOURCE", "Webview photo");
                                                    args.putString("KEY_GA_SECTION", "Webview photo");
                                                    newFragment.setArguments(args);
                                                    // Home is opened with the photo type and the id
                                                    // captured before the request.
                                                    mContext.startActivity(new Intent(mContext, Home.class).putExtra("from", "splash").putExtra("post_type", "photo").putExtra("post_id", finalPostId).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                                } catch (Exception e) {

                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<PhotoDetailRoot> call, Throwable t) {
                                        // On a network failure the user stays on the current page.
                                        progressBar.setVisibility(View.GONE);
                                    }
                                });

                                break;
                            case "article":
                                Fragment fragment = new ArticleDetailFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("post_id", postId);
                                bundle.putString("post_type", postType);
                                bundle.putString("KEY_GA_SOURCE", "Webview article");
                                bundle.putString("KEY_GA_SECTION", "Webview article");
                                fragment.setArguments(bundle);
                                mContext.startActivity(new Intent(mContext, Home.class).putExtra("from", "splash").putExtra("post_type", postType).putExtra("post_id", postId).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                break;
                            default:
                                break;
                        }

                    }
                } catch (Exception e) {
                    // Any exception while parsing or routing still reports the link as handled, so
                    // the WebView does not load it.
                    return true;
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, final String url) {
                // Hides the spinner shown by onCreate or by a link reload once loading ends.
                progressBar.setVisibility(View.GONE);
            }
        });

        progressBar.setVisibility(View.VISIBLE);
        // The initial load repeats the cache clearing and random token that the client applies to
        // in-page links.
        webView.clearCache(true);
        if (url.contains("/?webview=true")){
            url = url.replace("/?webview=true","/?"+getRandomString(5)+"&webview=true");
        }
        // The first page always gets the access key header, because it defines the host that later
        // links are compared with.
        webView.loadUrl(url,headers);
    }

    void initViews() {
        ivBack = findViewById(R.id.ivBack);
        // Closing from the back icon uses no exit animation.
        ivBack.setOnClickListener(v -> {
            finish();
            overridePendingTransition(0, 0);
        });
        progressBar = findViewById(R.id.progress_bar);
        webView = findViewById(R.id.webviewActivity);

    }

    private boolean isSameHost(String link) {
        // Without both urls there is no host to compare, so headers are withheld.
        if (url == null || link == null) {
            return false;
        }
        String baseHost = Uri.parse(url).getHost();
        String linkHost = Uri.parse(link).getHost();
        // The host comparison ignores case; a url without a host, such as a relative or opaque
        // one, never matches.
        return baseHost != null && baseHost.equalsIgnoreCase(linkHost);
    }

    /**
     * Builds the cache-busting token; Random is not seeded, so tokens differ between calls.
     */
    private static String getRandomString(final int sizeOfRandomString) {
        final Random random = new Random();
        final StringBuilder sb = new StringBuilder(sizeOfRandomString);
        for (int i = 0; i < sizeOfRandomString; ++i)
            sb.append(ALLOWED_CHARACTERS.charAt(random.nextInt(ALLOWED_CHARACTERS.length())));
        return sb.toString();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // A released back key finishes the activity with no exit animation, which matches the back
        // icon.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, 0);
        }
        // Every key event, including back, is then passed to super.onKeyDown and its result is
        // returned.
        return super.onKeyDown(keyCode, event);
    }

}
