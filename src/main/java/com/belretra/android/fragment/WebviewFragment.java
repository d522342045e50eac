/*
 * Shows a web page in a WebView and sends a stored access key as a request header. Taps on links
 * to the site are turned into native screens where possible. onCreateView reads the url and cat
 * arguments, sets the Home header state, configures the WebView and installs a client. That client
 * pulls a numeric post id and a content type from each tapped link, then opens an audio activity,
 * an article screen, a photo screen after a network fetch, or a video screen. Site links with no
 * usable id reload in the WebView with a cache-busting token, other links go to an external app,
 * and onResume reapplies the header state.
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

import com.google.gson.Gson;
import com.belretra.android.R;
import com.belretra.android.activity.BaseActivity;
import com.belretra.android.activity.Home;
import com.belretra.android.audio.view.MyPodcast;
import com.belretra.android.databinding.FragmentWebviewBinding;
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

public class WebviewFragment extends Fragment {
    private FragmentWebviewBinding binding;
    /**
     * Page to load, taken from the "url" argument; the url parameter of shouldOverrideUrlLoading
     * shadows this field inside the client.
     */
    private String url;
    /**
     * Replaced by the "cat" argument when arguments exist; the value "topMenu" keeps the Home
     * header and hides this fragment's own header.
     */
    private String cat = "";
    /**
     * Photo detail endpoint built from the cached menu, with a placeholder in braces that is later
     * replaced by the post id; it keeps its previous value if no menu is cached.
     */
    private String singlePostPhotoUrl = "";
    /**
     * Opened and assigned only in the photo branch of link handling, together with menuRoot.
     */
    private Realm fRealm;
    private MenuRoot menuRoot;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentWebviewBinding.inflate(inflater, container, false);
        // Sets the static flag on BaseFragment before popping this fragment off the activity's
        // back stack.
        binding.ivBack.setOnClickListener(v -> {
            BaseFragment.RESUME_FROM_ACTIVITY_AND_BACK = true;
            requireActivity().getSupportFragmentManager().popBackStack();
        });
        if (getArguments() != null) {
            url = getArguments().getString("url");
            cat = getArguments().getString("cat");
        }

        // Header choice depends on cat; the same logic runs again in onResume.
        if (requireActivity() instanceof Home) {
            if (cat.equalsIgnoreCase("topMenu")) {
                ((Home) requireActivity()).showHomeHeader(true);
                binding.articleDetailHeader.setVisibility(View.GONE);
            } else {
                ((Home) requireActivity()).showHomeHeader(false);
                binding.articleDetailHeader.setVisibility(View.VISIBLE);
            }
        }
        // The screen-view analytics event is sent for every category except these two pages.
        if (!cat.equalsIgnoreCase("Terms and Conditions") && !cat.equalsIgnoreCase("Privacy Policy")) {
            BaseActivity.sendScreensGAFirebase(requireContext(), "Webview", null, null, null);
        }

        // The access-key header is passed on each explicit loadUrl call here, both the first load
        // and reloads of tapped site links.
        final Map<String, String> map = new HashMap<>();
        map.put("X-ACCESS-KEY", SharedPrefManager.read("web_header_key", ""));
        if (Build.VERSION.SDK_INT >= 21) {
            binding.webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= 19) {
            binding.webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            binding.webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        WebSettings settings = binding.webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // This mode serves cached pages even if stale, so clearCache(true) and the random query
        // token are used before loads to force fresh content.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        binding.webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setUseWideViewPort(true);

        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        settings.setEnableSmoothTransition(true);

        binding.webview.getSettings().setJavaScriptEnabled(true);
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every path returns true, so the WebView never follows a link by itself;
                // navigation happens only through the explicit loadUrl or the native screens
                // below.
                if (AppUtilCommon.INSTANCE.isInternetConnected(requireContext())) {
                    try {
                        binding.progressBar.setVisibility(View.VISIBLE);
                            if (url.startsWith("https://www.newsportal.example/")){
                                String id = null;
                                String type;

                                // Pull a numeric post id out of the URL, trying several patterns in turn.
                                id = url.substring(url.lastIndexOf("-") + 1, url.endsWith("/") ? url.length() - 1 : url.length());
                                if (!(id.length() > 5 && id.length() < 10 && AppUtil.isNumeric(id))){
                                    // Second try splits on commas, spaces, hyphens, dots and
                                    // slashes; the last numeric piece longer than 5 characters
                                    // wins, with no upper length bound in this step.
                                    String[] urlArrayItems = url.split("[, -./]+");
                                    for (String string : urlArrayItems) {
                                        if (string.length() > 5 && AppUtil.isNumeric(string)) {
                                            id = string;
                                        }
                                    }
                                }

                                if (!(id.length() > 5 && id.length() < 10 && AppUtil.isNumeric(id))){
                                    // Third try uses the last path segment; String.split drops
                                    // trailing empty strings, so a URL ending in "/" yields the
                                    // last non-empty segment.
                                    String[] finalCheckArrayItems = url.split("/");
                                    id = finalCheckArrayItems[finalCheckArrayItems.length - 1];
                                }

                                if (!(id.length() > 5 && id.length() < 10 && AppUtil.isNumeric(id))){
                                    // Last try scans every run of digits in the whole URL and
                                    // keeps the last one that is 6 to 9 digits long.
                                    final Matcher matcher = Pattern.compile("\\d+").matcher(url);
                                    while (matcher.find()) {
                                        String val = matcher.group();
                                        if (val.length() > 5 && val.length() < 10) {
                                            id = val;
                                        }
                                    }
                                }

                                // Type comes from path segments, checked in this order with the
                                // first match winning; a link matching none is treated as an
                                // article.
                                if (url.contains("/audio/")) {
                                    type = "audio";
                                } else if (url.contains("/videos/") || url.contains("/news-video/")) {
                                    type = "video";
                                } else if (url.contains("/photos/") || url.contains("/picture-gallery/")) {
                                    type = "photo";
                                } else {
                                    type = "article";
                                }

                                // The id is validated once more here; a link whose id still fails
                                // is reloaded in the WebView instead of opening a native screen.
                                if (!id.equalsIgnoreCase("") && id.length() > 5 && id.length() < 10 && AppUtil.isNumeric(id)) {
                                    binding.progressBar.setVisibility(View.GONE);
                                    Intent intent;
                                    Fragment fragInfo;
                                    Bundle bundle;
                                    // type is always one of the four lowercase values set above,
                                    // so exactly one case runs.
                                    switch (type.toLowerCase()) {
                                        case "audio":
                                            intent = new Intent(requireContext(), MyPodcast.class)
                                                    .putExtra("id", id)
                                                    .putExtra("from", "Dynamic article")
                                                    .putExtra("source", "Dynamic article");
                                            requireActivity().startActivity(intent);
                                            break;
                                        case "article":
                                            fragInfo = new ArticleDetailScreen();
                                            bundle = new Bundle();
                                            bundle.putString("post_id", id);
                                            bundle.putString("post_type", type);
                                            bundle.putString("KEY_GA_SOURCE", "Webview article");
                                            fragInfo.setArguments(bundle);
                                            ((Home) requireActivity()).loadFragment(fragInfo, null);
                                            break;
                                        case "photo":
                                            binding.progressBar.setVisibility(View.VISIBLE);
                                            ApiInterface apiInterface = RetrofitClientInstance.getRetrofitInstance().create(ApiInterface.class);
                                            // The cached menu is read inside a Realm transaction
                                            // on the default instance.
                                            fRealm = Realm.getDefaultInstance();
                                            fRealm.beginTransaction();
                                            menuRoot = RealmController.with(requireActivity().getApplication()).getMenu();
                                            fRealm.commitTransaction();
                                            if (menuRoot != null) {
                                                // Endpoint is the base API resolved by
                                                // AppUtil.getBaseApi plus "/" plus the article's
                                                // relative API from the menu.
                                                singlePostPhotoUrl = AppUtil.getBaseApi(menuRoot, menuRoot.getDetail().getArticle().getBaseAPI()) + "/" + menuRoot.getDetail().getArticle().getRelativeAPI();
                                            }
                                            final String finalId = id;
                                            // The non-greedy pattern replaces each brace
                                            // placeholder with the id. For example,
                                            // ".../detail/{id}" becomes ".../detail/1234567".
                                            // finalId lets the callback use the id.
                                            apiInterface.getPhotoDetail(singlePostPhotoUrl.replaceAll("\\{.*?\\}", id)).enqueue(new Callback<PhotoDetailRoot>() {
                                                @Override
                                                public void onResponse(Call<PhotoDetailRoot> call, Response<PhotoDetailRoot> response) {
                                                    binding.progressBar.setVisibility(View.GONE);
                                                    // The response body is serialized back to JSON for
                                                    // PhotoDetailFragment, and post_type comes from the
                                                    // first list item. Any exception here, including an
                                                    // empty list, is ignored, leaving the user on the
                                                    // page.
                                                    if (response.isSuccessful() && response.body() != null) {
                                                        PhotoDetailRoot root = response.body();
                                                        try {
                                                            Gson gson = new Gson();
                                                            String photoDetailRootJson = gson.toJson(root);
                                                            Fragment fragment = new PhotoDetailFragment();
                                                            Bundle bundle = new Bundle();
                                                            bundle.putString("photoDetailRootJson", photoDetailRootJson);
                                                            bundle.putInt("position", 0);
                                                            bundle.putString("post_id", finalId);
                                                            bundle.putString("post_type", root.getList().get(0).getPosttype());
                                                            bundle.putString("from", "webview");
                                                            fragment.setArguments(bundle);
                                                            ((Home) requireActivity()).loadFragment(fragment, null);
                                                        } catch (Exception ignored) {
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<PhotoDetailRoot> call, Throwable t) {
                                                    binding.progressBar.setVisibility(View.GONE);
                                                }
                                            });
                                            break;
                                        case "video":
                                            // Videos also open in PhotoDetailFragment, marked by
                                            // post_type "video".
                                            fragInfo = new PhotoDetailFragment();
                                            bundle = new Bundle();
                                            bundle.putString("post_id", id);
                                            bundle.putString("post_type", "video");
                                            bundle.putString("from", "Dynamic article");
                                            bundle.putString("KEY_GA_SOURCE", "Webview video");
                                            bundle.putString("KEY_GA_SECTION", "Webview video");
                                            fragInfo.setArguments(bundle);
                                            ((Home) requireActivity()).loadFragment(fragInfo, null);

                                            break;
                                    }
                                }else{
                                    // The marker query is added, and a random token is inserted
                                    // only when the link ended with "/". For example,
                                    // ".../section/" becomes ".../section/?webview=true" and then
                                    // ".../section/?k3x9a&webview=true".
                                    url = url + "?webview=true";
                                    String replace = url;
                                    if (replace.contains("/?webview=true")) {
                                        replace = replace.replace("/?webview=true", "/?" + getRandomString(5) + "&webview=true");
                                    }
                                    binding.webview.clearCache(true);
                                    view.loadUrl(replace, map);
                                }

                            }else {
                                // Links outside the site are handed to whichever external app
                                // handles ACTION_VIEW for that URI.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }

                    } catch (Exception ignored) {

                    }
                } else {
                    // When offline, the toast uses a message stored in preferences, falling back
                    // to the string resource if that message is empty.
                    String connectionMsg = SharedPrefManager.read("miscellaneousNoInternet", "");
                    if (TextUtils.isEmpty(connectionMsg)) {
                        connectionMsg = getString(R.string.no_internet_connection);
                    }
                    Toast.makeText(requireContext(), connectionMsg, Toast.LENGTH_SHORT).show();
                }

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the spinner that was shown before the first load or before a reload of a
                // tapped link.
                binding.progressBar.setVisibility(View.GONE);
            }
        });
        // The initial load uses the same cache clearing and token insertion as reloads of tapped
        // links.
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.webview.clearCache(true);

        // Only URLs that already carry "/?webview=true" get the token. For example,
        // ".../page/?webview=true" becomes ".../page/?q7w2e&webview=true".
        if (url.contains("/?webview=true")) {
            url = url.replace("/?webview=true", "/?" + getRandomString(5) + "&webview=true");
        }
        binding.webview.loadUrl(url, map);

        return binding.getRoot();
    }

    /**
     * The 10 digits and 26 lowercase letters, 36 characters in all, used for the token.
     */
    private static final String ALLOWED_CHARACTERS = "0123456789qwertyuiopasdfghjklzxcvbnm";

    /**
     * Picks each character uniformly from ALLOWED_CHARACTERS with a new Random. A length of 5
     * gives 36^5 = 60,466,176 possible tokens, so repeated loads of the same page get different
     * URLs.
     */
    private static String getRandomString(final int sizeOfRandomString) {
        final Random random = new Random();
        final StringBuilder sb = new StringBuilder(sizeOfRandomString);
        for (int i = 0; i < sizeOfRandomString; ++i)
            sb.append(ALLOWED_CHARACTERS.charAt(random.nextInt(ALLOWED_CHARACTERS.length())));
        return sb.toString();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Repeats the header logic from onCreateView so the header state is restored each time the
        // fragment resumes, such as after returning from a screen opened from a link.
        if (requireActivity() instanceof Home) {
            if (cat.equalsIgnoreCase("topMenu")) {
                ((Home) requireActivity()).showHomeHeader(true);
                binding.articleDetailHeader.setVisibility(View.GONE);
            } else {
                ((Home) requireActivity()).showHomeHeader(false);
                binding.articleDetailHeader.setVisibility(View.VISIBLE);
            }
        }
    }
}
