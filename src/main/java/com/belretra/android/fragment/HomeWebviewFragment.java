/*
 * Shows a page in a WebView and decides where each tapped link goes. onViewCreated reads "title",
 * "url" and "cat" from the arguments, picks whether Home's header or this fragment's own header
 * shows, configures the WebView and loads the page with an X-ACCESS-KEY header from preferences.
 * Links under the site prefix checked in shouldOverrideUrlLoading are searched for a 6 to 9 digit
 * post id. With an id they open a native article, audio, video or photo screen; without one they
 * reload in the WebView, and any other link goes to an outside viewer. onResume repeats the header
 * choice.
 */
package com.belretra.android.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.google.gson.Gson;
import com.belretra.android.R;
import com.belretra.android.activity.BaseActivity;
import com.belretra.android.activity.Home;
import com.belretra.android.audio.view.MyPodcast;
import com.belretra.android.databinding.HomeFeedWebviewFragmentBinding;
import com.belretra.android.kotlin.AppUtilCommon;
import com.belretra.android.kotlin.articleDetailPage.fragment.ArticleDetailScreen;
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

public class HomeWebviewFragment extends Fragment {

    private String url;
    String title;
    /**
     * Defaults to empty so the header checks still work when getArguments() is null.
     */
    private String cat = "";
    private HomeFeedWebviewFragmentBinding binding;
    /**
     * Opened only on the photo path.
     */
    private Realm fRealm;
    private MenuRoot menuRoot;
    /**
     * Photo detail URL template; keeps its last value when the menu cannot be read from Realm.
     */
    private String singlePostPhotoUrl = "";

    /**
     * The 36 characters getRandomString draws from to build cache-busting tokens.
     */
    private static final String ALLOWED_CHARACTERS = "0123456789qwertyuiopasdfghjklzxcvbnm";

    public HomeWebviewFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = HomeFeedWebviewFragmentBinding.inflate(inflater, container, false);
        binding.ivBack.setOnClickListener(v -> {
            // The static flag is set before the pop, so it is already true when the back stack
            // changes.
            BaseFragment.RESUME_FROM_ACTIVITY_AND_BACK = true;
            requireActivity().getSupportFragmentManager().popBackStack();
        });
        binding.webviewBack.setOnClickListener(v -> {
            // Steps back through pages opened inside the WebView. Once there is no history, the
            // in-page header shown by shouldOverrideUrlLoading is hidden again.
            if (binding.webview.canGoBack()) {
                binding.webview.goBack();
            } else {
                binding.webviewHeader.setVisibility(View.GONE);
            }

        });

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            title = getArguments().getString("title");
            url = getArguments().getString("url");
            cat = getArguments().getString("cat");
            binding.tvHeader.setText(title);
        }
        // "topMenu" shows Home's header and hides this one; any other category does the reverse.
        if (requireActivity() instanceof Home) {
            // hide header for top menu
            if (cat.equalsIgnoreCase("topMenu")) {
                ((Home) requireActivity()).showHomeHeader(true);
                binding.header.setVisibility(View.GONE);
            } else {

                ((Home) requireActivity()).showHomeHeader(false);
                binding.header.setVisibility(View.VISIBLE);
            }
        }
        // Terms and Privacy Policy pages send no screen event.
        if (!(cat.equalsIgnoreCase("Terms and Conditions") || cat.equalsIgnoreCase("Privacy Policy"))) {
            BaseActivity.sendScreensGAFirebase(getContext(), "Webview", null, null, null);
        }


        // Built once and reused for the first load and for every link reloaded in the WebView.
        Map<String, String> header = new HashMap<>();
        String webHeaderKey = SharedPrefManager.read("web_header_key", "");
        header.put("X-ACCESS-KEY", webHeaderKey);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets https pages load some http content on API 21 and above.
            binding.webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Hardware layers from API 19, software layers below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            binding.webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            binding.webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        WebSettings settings = binding.webview.getSettings();
        settings.setJavaScriptEnabled(true); // Enable java script in web view
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Cached copies are used when present, which is why each load below clears the cache and
        // may insert a random token.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        binding.webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        settings.setDomStorageEnabled(true);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setUseWideViewPort(true);
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        settings.setEnableSmoothTransition(true);

        boolean isNightModeOn = SharedPrefManager.read("setting_night_mode", false);
        // Dark rendering is forced only when the app's night mode is on and the WebView supports
        // the feature.
        if (isNightModeOn) {
            if(WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                WebSettingsCompat.setForceDark(settings, WebSettingsCompat.FORCE_DARK_ON);
            }
        }

        binding.webview.getSettings().setJavaScriptEnabled(true);

        binding.webview.setWebViewClient(new WebViewClient() {

            // Always returns true, so the WebView never follows a link by itself and every tap is
            // routed here. A tap made while offline only shows a toast.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String webURL) {

                if (AppUtilCommon.INSTANCE.isInternetConnected(requireContext())) {
                    try {

                        // Shown while the link is handled. It is hidden again once a native screen
                        // is chosen, by the photo request callbacks, or by onPageFinished.
                        binding.progressBar.setVisibility(View.VISIBLE);
                        if (webURL.startsWith("https://www.dailynews.example/")) {

                            // Each step tries a stricter way to find a 6 to 9 digit numeric id.
                            // First is the text after the last '-' without a trailing '/'.
                            // With "...-123456/" this gives "123456".
                            String postId = webURL.substring(webURL.lastIndexOf("-") + 1, webURL.endsWith("/") ? webURL.length() - 1 : webURL.length());
                            // An id is accepted only with more than 5 and fewer than 10 characters
                            // that AppUtil.isNumeric accepts. Each later step runs only when the
                            // current candidate fails this test.
                            if (postId.length() > 5 && postId.length() < 10 && AppUtil.isNumeric(postId)) {
                                //do nothing
                                System.out.println(" ");
                            } else {
                                // Splits on runs of the characters in the class, a set that
                                // includes comma, space, hyphen, dot and slash. The last numeric
                                // word longer than 5 characters wins, even one of 10 or more
                                // digits, which then fails the next check. For a path ending in
                                // /123456789-story.html, the first step gives "story.html" and
                                // this step gives "123456789".
                                String[] wordSplit = webURL.split("[, -./]+");
                                for (String word : wordSplit) {
                                    if (word.length() > 5 && AppUtil.isNumeric(word))
                                        postId = word;
                                }
                            }

                            if (postId.length() > 5 && postId.length() < 10 && AppUtil.isNumeric(postId)) {
                                //do nothing
                                System.out.println(" ");
                            } else {
                                // Falls back to the last path segment. split drops trailing empty
                                // strings, so a trailing slash still yields the last non-empty
                                // segment.
                                String str[] = webURL.split("/");
                                postId = str[str.length - 1];
                            }
                            if (postId.length() > 5 && postId.length() < 10 && AppUtil.isNumeric(postId)) {
                                //do nothing
                                System.out.println(" ");
                            } else {
                                // Last resort: the last run of 6 to 9 digits anywhere in the URL.
                                // In "x1234567y.html" that is "1234567", while runs of 5 or 10
                                // digits are skipped.
                                Pattern p = Pattern.compile("\\d+");
                                Matcher m = p.matcher(webURL);
                                while (m.find()) {
                                    String postCodeTemp = m.group();
                                    if (postCodeTemp.length() > 5 && postCodeTemp.length() < 10) {
                                        postId = postCodeTemp;
                                    }
                                }
                            }

                            String postType;
                            // Checked in this order, so a URL containing both "/audio/" and
                            // "/videos/" counts as audio; anything unmatched is an article.
                            if (webURL.contains("/audio/")) {
                                postType = "audio";
                            } else if (webURL.contains("/videos/") || webURL.contains("/news-video/")) {
                                postType = "video";
                            } else if (webURL.contains("/photos/") || webURL.contains("/picture-gallery/")) {
                                postType = "photo";
                            } else {
                                postType = "article";
                            }

                            // Only a post id that passes the same test opens a native screen;
                            // otherwise the link is reloaded inside the WebView.
                            if (!postId.equalsIgnoreCase("") && postId.length() > 5 && postId.length() < 10 && AppUtil.isNumeric(postId)) {
                                String finalPostId = postId;

                                binding.progressBar.setVisibility(View.GONE);
                                switch (postType) {
                                    case "article":

                                        // Article and video screens get the id and type as
                                        // arguments and are shown through Home.loadFragment; the
                                        // cast requires the host to be Home.
                                        Fragment fragmentArticle = new ArticleDetailScreen();
                                        Bundle bundleArticle = new Bundle();
                                        bundleArticle.putString("post_id", finalPostId);
                                        bundleArticle.putString("post_type", postType);
                                        bundleArticle.putString("KEY_GA_SOURCE", "Webview article");
                                        fragmentArticle.setArguments(bundleArticle);
                                        ((Home) requireActivity()).loadFragment(fragmentArticle, null);

                                        break;
                                    case "audio":
                                        // Audio opens the MyPodcast activity rather than a
                                        // fragment.
                                        Intent startSingleAudio = new Intent(getContext(), MyPodcast.class);
                                        startSingleAudio.putExtra("id", postId)
                                                .putExtra("from", "Dynamic article")
                                                .putExtra("source", "Dynamic article");
                                        requireContext().startActivity(startSingleAudio);

                                        break;
                                    case "video":
                                        // Videos reuse PhotoDetailFragment with post_type "video".
                                        Fragment fragmentVideo = new PhotoDetailFragment();
                                        Bundle bundleVideo = new Bundle();
                                        bundleVideo.putString("post_id", finalPostId);
                                        bundleVideo.putString("post_type", "video");
                                        bundleVideo.putString("from", "Dynamic article");
                                        bundleVideo.putString("KEY_GA_SOURCE", "Webview video");
                                        bundleVideo.putString("KEY_GA_SECTION", "Webview video");
                                        fragmentVideo.setArguments(bundleVideo);
                                        ((Home) requireActivity()).loadFragment(fragmentVideo, null);

                                        break;

                                    case "photo":
                                        // Unlike the other types, photos need their detail data
                                        // first, so the progress bar stays up until the request
                                        // ends.
                                        binding.progressBar.setVisibility(View.VISIBLE);
                                        ApiInterface apiInterPhoto = RetrofitClientInstance.getRetrofitInstance().create(ApiInterface.class);

                                        fRealm = Realm.getDefaultInstance();
                                        fRealm.beginTransaction();
                                        // The menu is read from Realm between beginTransaction and
                                        // commitTransaction on the default instance.
                                        menuRoot = (MenuRoot) RealmController.with(requireActivity().getApplication()).getMenu();
                                        fRealm.commitTransaction();

                                        // The URL is the article detail base API, a slash, then
                                        // its relative API. With no menu the previous value,
                                        // initially empty, is used.
                                        if (menuRoot != null)
                                            singlePostPhotoUrl = AppUtil.getBaseApi(menuRoot, menuRoot.getDetail().getArticle().getBaseAPI()) + "/"
                                                    + menuRoot.getDetail().getArticle().getRelativeAPI();

                                        // Each brace-enclosed placeholder is replaced by the post
                                        // id, so "/detail/{id}" becomes "/detail/1234567".
                                        Call<PhotoDetailRoot> callPhoto = apiInterPhoto.getPhotoDetail(singlePostPhotoUrl.replaceAll("\\{.*?\\}", postId));
                                        callPhoto.enqueue(new Callback<PhotoDetailRoot>() {
                                            @Override
                                            public void onResponse(Call<PhotoDetailRoot> call, Response<PhotoDetailRoot> response) {

                                                binding.progressBar.setVisibility(View.GONE);
                                                if (response.isSuccessful()) {
                                                    if (response.body() != null) {
                                                        PhotoDetailRoot dataPhoto = response.body();

                                                        try {
                                                            Gson g = new Gson();
                                                            // The response reaches PhotoDetailFragment as JSON
                                                            // under "photoDetailRootJson", opened at position 0.
                                                            String json = g.toJson(dataPhoto);

                                                            Fragment fragmentPhoto = new PhotoDetailFragment();
                                                            Bundle bundlePhoto = new Bundle();
                                                            bundlePhoto.putString("photoDetailRootJson", json);
                                                            bundlePhoto.putInt("position", 0);
                                                            bundlePhoto.putString("post_id", finalPostId);
                                                            bundlePhoto.putString("post_type", "photos");
                                                            bundlePhoto.putString("KEY_GA_SOURCE", "Webview photo");
                                                            bundlePhoto.putString("KEY_GA_SECTION", "Webview photo");
                                                            fragmentPhoto.setArguments(bundlePhoto);
                                                            ((Home) requireActivity()).loadFragment(fragmentPhoto, null);

                                                        } catch (Exception e) {
                                                        }
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<PhotoDetailRoot> call, Throwable t) {

                                                binding.progressBar.setVisibility(View.GONE);
                                            }
                                        });

                                        break;
                                }
                            } else {

                                // Marks the link as a webview load. A link ending in "/" also gets
                                // a random token, so "/topic/" becomes
                                // "/topic/?k3x9a&webview=true"; without the slash only
                                // "?webview=true" is added.
                                String dynamicUrl = webURL + "?webview=true";
                                if (dynamicUrl.contains("/?webview=true")) {
                                    dynamicUrl = dynamicUrl.replace("/?webview=true", "/?" + getRandomString(5) + "&webview=true");
                                }

                                // The cache is cleared before each load so the page is fetched
                                // again.
                                binding.webview.clearCache(true);
                                view.loadUrl(dynamicUrl, header);
                                // Shows the in-page header, whose back button steps through this
                                // WebView's history.
                                binding.webviewHeader.setVisibility(View.VISIBLE);
                            }

                        } else {
                            // Links outside the site prefix go to whatever app handles
                            // ACTION_VIEW.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webURL));
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    } catch (Exception e) {

                    }

                } else {
                    // A "miscellaneousNoInternet" message from preferences takes priority over the
                    // built-in string.
                    String toastMsg = SharedPrefManager.read("miscellaneousNoInternet", "");
                    toastMsg = (!TextUtils.isEmpty(toastMsg)) ? toastMsg : getString(R.string.no_internet_connection);

                    Toast.makeText(requireContext(), toastMsg, Toast.LENGTH_SHORT).show();
                }


                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                binding.progressBar.setVisibility(View.GONE);
            }
        });
        // The initial load uses the same cache clearing and token insertion as in-page reloads,
        // with the same access-key header.
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.webview.clearCache(true);

        // Only a URL already containing "/?webview=true" gets a token.
        if (url.contains("/?webview=true")) {
            url = url.replace("/?webview=true", "/?" + getRandomString(5) + "&webview=true");
        }

        binding.webview.loadUrl(url, header);
    }

    /**
     * Builds a string of the given length, each character picked at random from
     * ALLOWED_CHARACTERS; length 5 gives a value like "k3x9a".
     */
    private static String getRandomString(int length) {
        StringBuilder sb = new StringBuilder();

        Random random = new Random();

        for (int i = 0; i < length; ++i)
            sb.append(ALLOWED_CHARACTERS.charAt(random.nextInt(ALLOWED_CHARACTERS.length())));

        return sb.toString();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Repeats the header choice from onViewCreated, so it holds again whatever a screen shown
        // in between set.
        if (requireActivity() instanceof Home) {
            // hide header for top menu
            if (cat.equalsIgnoreCase("topMenu")) {
                ((Home) requireActivity()).showHomeHeader(true);
                binding.header.setVisibility(View.GONE);
            } else {

                ((Home) requireActivity()).showHomeHeader(false);
                binding.header.setVisibility(View.VISIBLE);
            }
        }

    }
}
