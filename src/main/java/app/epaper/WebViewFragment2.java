/*
 * Hosts a WebView that opens a URL from the fragment arguments with an access-key header and
 * intercepts every link the page follows. Links under the site's own host prefix that
 * AppConfigLoader recognises as a post become native screens. Videos and articles open detail
 * fragments directly, and audio starts the podcast activity. Photos are first fetched from a
 * detail API whose URL is built from the menu JSON stored in SharedPrefManager. Other links on
 * that host are reloaded inside the WebView with a webview flag, and links elsewhere go to an
 * external app; the cat argument decides whether the app toolbar or the fragment's own header is
 * shown.
 */
package app.epaper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belretra.android.R;
import com.belretra.android.activity.Home;
import com.belretra.android.appmodels.model.menu.MenuRoot;
import com.belretra.android.appmodels.model.photo.PhotoDetailRoot;
import com.belretra.android.audio.view.MyPodcast;
import com.belretra.android.utility.SharedPrefManager;
import com.belretra.android.webapi.ApiInterface;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import app.articledetail.ArticleDetailFragment;

import app.ads.NetworkUtils;
import app.ads.AppConfigLoader;

import network.ApiClient;

import tracking.AnalyticsTracker;

import app.binding.WebviewBinding;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebViewFragment2 extends Fragment {
    public WebviewBinding binding;

    /**
     * Sets BaseFragment.fromChildScreen before popping, so the previous screen knows it is being
     * returned to from this child.
     */
    private void goBack(View v) {
        BaseFragment.fromChildScreen = true;
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * Set from the "url" argument in onViewCreated and rewritten there when it contains
     * "/?webview=true".
     */
    public String url;
    /**
     * Stays "" when there are no arguments or no "cat" value, since the read below supplies "" as
     * its default.
     */
    public String category = "";
    /**
     * Parsed from menuJson when a photo link is tapped; if parsing yields null, apiUrl keeps its
     * previous value, initially "".
     */
    public MenuRoot menu;
    public String apiUrl = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = WebviewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (requireActivity() instanceof Home) {
            // Reapplied on every resume, so the toolbar and header match category again after
            // returning from a screen added on top; "topMenu" uses the app toolbar and hides the
            // header, and any other value does the reverse.
            if (category.equalsIgnoreCase("topMenu")) {
                ((Home) requireActivity()).setToolbarVisible(true);
                binding.articleDetailHeader.setVisibility(View.GONE);
            }
            else {
                ((Home) requireActivity()).setToolbarVisible(false);
                binding.articleDetailHeader.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.ivBack.setOnClickListener(v -> goBack(v));
        // Arguments are read before the toolbar check below, because that check depends on
        // category.
        if (getArguments() != null) {
            url = getArguments().getString("url");
            category = getArguments().getString("cat", "");
        }
        if (requireActivity() instanceof Home) {
            if (category.equalsIgnoreCase("topMenu")) {
                ((Home) requireActivity()).setToolbarVisible(true);
                binding.articleDetailHeader.setVisibility(View.GONE);
            }
            else {
                ((Home) requireActivity()).setToolbarVisible(false);
                binding.articleDetailHeader.setVisibility(View.VISIBLE);
            }
        }

        // Screen tracking is skipped only for these two categories, matched ignoring case.
        if(  !category.equalsIgnoreCase("Terms and Conditions")  && !category.equalsIgnoreCase("Privacy Policy"))
            AnalyticsTracker.trackScreen(requireContext(), "Webview", null, null, null);

        Map<String, String> extraHeaders = new HashMap<>();
        // The key is read from SharedPrefManager under "web_header_key" (empty if unset) and is
        // sent on every loadUrl call this fragment makes.
        extraHeaders.put("X-ACCESS-KEY", SharedPrefManager.read("web_header_key", ""));

        binding.webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        binding.webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        WebSettings settings = binding.webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Cache-first mode; the clearCache calls before each load empty the cache, so pages are
        // still fetched from the network.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        binding.webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setUseWideViewPort(true);
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        settings.setEnableSmoothTransition(true);
        binding.webview.getSettings().setJavaScriptEnabled(true);
        // The client is set before the first loadUrl, so link taps on that page come through
        // shouldOverrideUrlLoading.
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                binding.progressBar.setVisibility(View.GONE);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Offline, the link is dropped and a toast shows the configured no-internet
                // message, falling back to the string resource when that preference is empty.
                if (NetworkUtils.isConnected(requireContext())) {
                    try {
                        binding.progressBar.setVisibility(View.VISIBLE);
                        // Only links on the site's own host are handled in the app; others are
                        // handed to an external activity below.
                        if (url.startsWith("https://www.newsportal.example/")) {
                            String type = AppConfigLoader.extractPostType(url);
                            String id = AppConfigLoader.extractPostId(url);

                            // A recognised post opens a native screen instead of loading in the
                            // WebView; the switch has no default, so any other type only hides the
                            // progress bar.
                            if (AppConfigLoader.isValidPost(type, id)) {
                                binding.progressBar.setVisibility(View.GONE);
                                switch (type.toLowerCase()) {
                                    case "video":
                                        MediaDetailFragment mediaFragment = new MediaDetailFragment();
                                        Bundle mediaBundle = new Bundle();
                                        mediaBundle.putString("post_id", id);
                                        mediaBundle.putString("post_type", "video");
                                        mediaBundle.putString("from", "Dynamic article");
                                        mediaBundle.putString("KEY_GA_SOURCE", "Webview video");
                                        mediaBundle.putString("KEY_GA_SECTION", "Webview video");
                                        mediaFragment.setArguments(mediaBundle);
                                        ((Home) requireActivity()).addFragment(mediaFragment, null);


                                        break;

                                    case "photo":
                                        // The bar stays up until the photo detail request returns,
                                        // because the fragment is opened only from its response.
                                        binding.progressBar.setVisibility(View.VISIBLE);
                                        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

                                        String menuJson = SharedPrefManager.read("menuJson", "");
                                        Gson gson = new Gson();
                                        menu = gson.fromJson(menuJson, MenuRoot.class);
                                        if (menu != null)
                                            apiUrl = NetworkUtils.buildUrl(menu, menu.getDetail().getArticle().getBaseAPI()) + "/" + menu.getDetail().getArticle().getRelativeAPI();

                                        // Each brace placeholder is replaced by the post id, and
                                        // the lazy match treats each one separately: ".../{a}/{b}"
                                        // with id 42 becomes ".../42/42".
                                        String detailUrl = apiUrl.replaceAll("\\{.*?\\}", id);
                                        Call<PhotoDetailRoot> callPhoto = apiInterface.getPhotoDetail(detailUrl);
                                        callPhoto.enqueue(new Callback<PhotoDetailRoot>() {
                                            @Override
                                            public void onResponse(@NotNull Call<PhotoDetailRoot> call, @NotNull Response<PhotoDetailRoot> response) {
                                                binding.progressBar.setVisibility(View.GONE);
                                                if (response.isSuccessful() && response.body() != null) {
                                                    PhotoDetailRoot photoDetailRoot = response.body();

                                                    // The whole response is serialised into the
                                                    // arguments with position 0; an empty list or any
                                                    // other exception is swallowed and no screen opens.
                                                    try {
                                                        Gson gson = new Gson();
                                                        String photoDetailRootJson = gson.toJson(photoDetailRoot);

                                                        MediaDetailFragment fragment = new MediaDetailFragment();
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("photoDetailRootJson", photoDetailRootJson);
                                                        bundle.putInt("position", 0);
                                                        bundle.putString("post_id", id);
                                                        bundle.putString("post_type", photoDetailRoot.getList().get(0).getPosttype());
                                                        bundle.putString("from", "webview");
                                                        fragment.setArguments(bundle);
                                                        ((Home) requireActivity()).addFragment(fragment, null);

                                                    } catch (Exception e) {
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFailure(@NotNull Call<PhotoDetailRoot> call, @NotNull Throwable t) {
                                                binding.progressBar.setVisibility(View.GONE);
                                            }
                                        });
                                        break;

                                    case "article":
                                        Fragment fragment = new ArticleDetailFragment();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("post_id", id);
                                        bundle.putString("post_type", type);
                                        bundle.putString("KEY_GA_SOURCE", "Webview article");
                                        fragment.setArguments(bundle);
                                        ((Home) requireActivity()).addFragment(fragment, null);
                                        break;


                                    case "audio":
                                        Intent i = new Intent(requireContext(), MyPodcast.class).putExtra("id", id)
                                                .putExtra("from", "Dynamic article")
                                                .putExtra("source", "Dynamic article");
                                        requireActivity().startActivity(i);
                                        break;
                                }
                            } else {
                                // A URL ending in "/" becomes "/?webview=true", which then gets a
                                // value from randomKey(5) inserted as an extra query parameter
                                // before the flag; a URL without a trailing slash keeps just
                                // "?webview=true".
                                String newUrl = url + "?webview=true";
                                if (newUrl.contains("/?webview=true")) {
                                    String key = AppConfigLoader.randomKey(5);
                                    newUrl = newUrl.replace("/?webview=true", "/?" + key + "&webview=true");
                                }
                                // Clearing the cache before this load means the cache-first mode
                                // cannot serve an earlier copy of the page.
                                binding.webview.clearCache(true);
                                view.loadUrl(newUrl, extraHeaders);
                            }
                        } else {
                            // ACTION_VIEW lets the system pick an app for the link;
                            // FLAG_ACTIVITY_CLEAR_TOP is added on top of the intent's existing
                            // flags.
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            int flags = browserIntent.getFlags();
                            flags |= Intent.FLAG_ACTIVITY_CLEAR_TOP;
                            browserIntent.addFlags(flags);
                            startActivity(browserIntent);
                        }
                    } catch (Exception e) {
                    }
                } else {
                    String noInternetMessage = SharedPrefManager.read("miscellaneousNoInternet", "");
                    if (TextUtils.isEmpty(noInternetMessage))
                        noInternetMessage = getString(R.string.no_internet_connection);
                    Toast.makeText(requireContext(), noInternetMessage, Toast.LENGTH_SHORT).show();
                }
                // Returning true in every branch stops the WebView from following the link itself,
                // so navigation happens only through the explicit loadUrl, fragment or activity
                // calls above.
                return true;
            }
        });


        // Stays visible until onPageFinished hides it.
        binding.progressBar.setVisibility(View.VISIBLE);

        binding.webview.clearCache(true);
        // Applies the same rewrite used for in-page links to the initial URL from the arguments.
        if (url.contains("/?webview=true")) {
            String key = AppConfigLoader.randomKey(5);
            url = url.replace("/?webview=true", "/?" + key + "&webview=true");
        }

        binding.webview.loadUrl(url, extraHeaders);
    }
}
