/*
 * Shows a web page inside a WebView and routes each tapped link to a native detail screen, an
 * outside app, or back into the WebView. onViewCreated sets up the WebView, reads the url, cat and
 * KEY_GA_KEY arguments, logs a screen view and calls loadPage, which adds an access header and a
 * random query token. Every link tap goes through handleUrl; links on the app's own site go to
 * handleInternalUrl, which asks AppConfigLoader for a type and digit code and sends valid pairs to
 * dispatchByType, while other in-site links reload through loadWebviewUrl. File inputs in the page
 * go through openFileChooser, which keeps the WebView's callback in filePathCallback until
 * onActivityResult answers it.
 */
package app.epaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.belretra.android.R;
import com.belretra.android.activity.Home;
import com.belretra.android.appmodels.model.menu.MenuRoot;
import com.belretra.android.appmodels.model.photo.PhotoDetailRoot;
import com.belretra.android.audio.view.MyPodcast;
import com.belretra.android.utility.SharedPrefManager;
import com.belretra.android.webapi.ApiInterface;

import app.ads.AppConfigLoader;
import app.ads.NetworkUtils;
import app.articledetail.SingleArticleDetailFragment;
import app.binding.WebviewPagerBinding;
import network.ApiClient;
import tracking.AnalyticsTracker;
import com.google.gson.Gson;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebViewFragment extends Fragment {

    /**
     * category comes from the "cat" argument and decides whether tracking is skipped and whether
     * the header or Home's footer is shown. gaKey is added to the tracked screen name.
     */
    public String category = "", gaKey = "";
    public WebviewPagerBinding binding;
    /**
     * Set in onCreateView from the host activity; updateTopMenu does nothing while it is null.
     */
    public Home home;

    public Uri cameraUri = null;
    public String url = null;
    /**
     * Built in loadPage and reused by loadWebviewUrl, so pages opened from in-site links keep the
     * X-ACCESS-KEY header; loadPage has to run first.
     */
    public Map<String, String> requestHeaders;
    /**
     * Holds the WebView's pending chooser callback between openFileChooser and onActivityResult.
     * It is set back to null after each answer, so each callback gets one value.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * A "file:" URI string for the temp photo made by openFileChooser, returned when the camera
     * gives back no data URI.
     */
    public String cameraImagePath;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the startActivityForResult call in openFileChooser. Other codes,
        // or a result with no pending callback, get the default handling.
        if (requestCode != 1 || filePathCallback == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // results stays null when the user cancels. Passing null tells the WebView that nothing
        // was chosen and ends the page's file request.
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            // A camera that writes to EXTRA_OUTPUT often returns no data URI, so the saved
            // temp-file path is used as the result.
            if (data == null || data.getDataString() == null) {
                if (cameraImagePath != null) {
                    results = new Uri[]{Uri.parse(cameraImagePath)};
                }
            } else {
                String dataString = data.getDataString();
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        filePathCallback.onReceiveValue(results);
        filePathCallback = null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = WebviewPagerBinding.inflate(inflater, container, false);
        // The cast fails with ClassCastException unless the host activity is Home.
        home = (Home) requireActivity();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs after onViewCreated and each time the fragment comes back, so the footer and
        // header choice is applied again after other screens change Home's footer.
        updateTopMenu();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupClickListeners();
        // Cache-first strategy with MIXED_CONTENT compatibility

        setupWebView();
        // The arguments are read after the WebView is set up and before tracking, the menu update
        // and loading, because all three use category, gaKey or url.
        if (getArguments() != null) {
            url = getArguments().getString("url");
            category = getArguments().getString("cat", "");
            gaKey = getArguments().getString("KEY_GA_KEY");
        }

        // The screen name is built as category plus " | " plus gaKey. For example, "Sports" and
        // "sec" give "Sports | sec". The two legal pages and the topMenu category are not tracked.
        if (!category.equalsIgnoreCase("Terms and Conditions") && !category.equalsIgnoreCase("Privacy Policy")
                && !category.equalsIgnoreCase("topMenu")) {

            AnalyticsTracker.trackScreen(getContext(), category + " | " + gaKey, null, null, null);
        }

        // updateTopMenu runs here because category is now known. onResume runs it again
        // afterwards.
        home.refreshScreenState();
        updateTopMenu();
        loadPage(url);

    }

    public final void setupClickListeners() {
        // Both buttons first step back through the WebView history; they differ only in what
        // happens when there is none.
        binding.ivBack.setOnClickListener(this::onBackClicked);
        binding.webviewBack.setOnClickListener(this::onCloseClicked);
    }

    private void hideProgress() {
        binding.progressBar.setVisibility(View.GONE);
    }

    /**
     * When there is no page history left, BaseFragment.fromChildScreen is set and this fragment is
     * popped off the activity's back stack.
     */
    private void onBackClicked(View v) {
        if (binding.webview.canGoBack()) {
            binding.webview.goBack();
        } else {
            BaseFragment.fromChildScreen = true;

            requireActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * The header holding this button is made visible by loadWebviewUrl. This handler goes back one
     * page and hides the header again once the history is used up.
     */
    private void onCloseClicked(View v) {

        if (binding.webview.canGoBack()) {
            binding.webview.goBack();
        } else {
            // Hide the close header
            binding.webviewHeader.setVisibility(View.GONE);
        }

        // Hide button when no more history
        if (!binding.webview.canGoBack()) {
            binding.webviewHeader.setVisibility(View.GONE);
        }
    }

    public final void setupWebView() {
        WebSettings settings = binding.webview.getSettings();
        // JavaScript and DOM storage are needed for the pages shown here. Settings are applied
        // before any loadUrl call, which happens later in onViewCreated.
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); // MIXED_CONTENT_COMPATIBILITY_MODE
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // serve cached content when available
        settings.setDomStorageEnabled(true); // Enable DOM storage for modern web pages
        settings.setUseWideViewPort(true); // Enable viewport meta tag support
        settings.setSaveFormData(true); // Save form data
        settings.setEnableSmoothTransition(true); // Enable smooth transitions

        // Night mode is applied to the same settings object before the first load, so the first
        // page is already drawn dark.
        applyNightMode(settings);

        enableHardwareLayer();
        // onPageFinished hides the spinner. shouldOverrideUrlLoading hands every link to
        // handleUrl, which always returns true, so the WebView never follows a link by itself;
        // each load comes from this class.
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleUrl(view, url);
            }
        });
        // File input fields in the page open openFileChooser instead of doing nothing.
        binding.webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                return WebViewFragment.this.openFileChooser(filePathCallback);
            }
        });

    }

    public final void applyNightMode(WebSettings settings) {
        // Reads the "setting_night_mode" flag (default false). Dark mode is forced only when the
        // flag is on and this WebView supports FORCE_DARK; otherwise the settings are left
        // unchanged.
        boolean b = SharedPrefManager.read("setting_night_mode", false);
        if (b && WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            WebSettingsCompat.setForceDark(settings, WebSettingsCompat.FORCE_DARK_ON);
        }
    }

    public final boolean openFileChooser(ValueCallback<Uri[]> filePathCallback) {
        // A chooser still waiting from an earlier request is answered with null before it is
        // replaced, so that page request does not hang.
        if (this.filePathCallback != null) {
            this.filePathCallback.onReceiveValue(null);
        }
        this.filePathCallback = filePathCallback;

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera is offered only when some app handles ACTION_IMAGE_CAPTURE.
        if (takePictureIntent.resolveActivity(requireContext().getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
                takePictureIntent.putExtra("PhotoPath", cameraImagePath);
            } catch (IOException ex) {
                // Error occurred while creating the File
                Log.e("IOException", ex.toString());
            }

            if (photoFile != null) {
                // The camera gets a FileProvider content URI whose authority is the package name
                // plus ".fileprovider", and that must match the provider declared in the manifest.
                // cameraImagePath keeps the plain file: form for onActivityResult.
                cameraImagePath = "file:" + photoFile.getAbsolutePath();
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".fileprovider", photoFile));
            } else {
                // If the temp file could not be made, the camera option is dropped and only the
                // image picker is offered.
                takePictureIntent = null;
            }
        }

        // The image picker is the chooser's main intent. The camera intent, if any, is added as an
        // extra initial choice through EXTRA_INITIAL_INTENTS.
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");

        Intent[] intentArray;
        if (takePictureIntent != null) {
            intentArray = new Intent[]{takePictureIntent};
        } else {
            intentArray = new Intent[0];
        }

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

        startActivityForResult(chooserIntent, 1);
        // Returning true tells the WebView that this fragment will answer filePathCallback itself.
        return true;
    }


    public final File createImageFile() throws IOException {
        // The name is "JPEG_" plus a yyyyMMdd_HHmmss stamp in the default locale, plus "_".
        // createTempFile then adds random digits and ".jpg", so two photos taken in the same
        // second still get different files in the public Pictures folder.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        return imageFile;
    }

    public final void openPhotoGallery(String postId) {
        binding.progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        // Use menuJson to get BaseAPI and RelativeAPI
        String menuJson = SharedPrefManager.read("menuJson", "");
        // Gson returns null for an empty menuJson, so without a saved menu no request is made.
        MenuRoot menuRoot = new Gson().fromJson(menuJson, MenuRoot.class);


        if (menuRoot != null) {
            // The detail URL comes from the saved menu's article BaseAPI and RelativeAPI.
            String baseUrl = NetworkUtils.getBaseUrl(menuRoot, menuRoot.getDetail().getArticle().getBaseAPI());
            String url = baseUrl + "/" + menuRoot.getDetail().getArticle().getRelativeAPI();
            // The lazy pattern replaces each brace group on its own. For example, "photo/{id}"
            // with postId 123 becomes "photo/123".
            url = url.replaceAll("\\{.*?\\}", postId);
            Call<PhotoDetailRoot> call = apiInterface.getPhotoDetail(url);

            call.enqueue(new Callback<PhotoDetailRoot>() {
                @Override
                public void onResponse(Call<PhotoDetailRoot> call, Response<PhotoDetailRoot> response) {
                    binding.progressBar.setVisibility(View.GONE);
                    // The parsed body is turned back into JSON and passed to MediaDetailFragment
                    // as "photoDetailRootJson" at position 0.
                    if (response.isSuccessful() && response.body() != null) {
                        PhotoDetailRoot detailRoot = response.body();

                        try {
                            String photoDetailJson = new Gson().toJson(detailRoot);
                            Fragment fragment = new MediaDetailFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("photoDetailRootJson", photoDetailJson);
                            bundle.putInt("position", 0);
                            bundle.putString("post_id", postId);
                            bundle.putString("post_type", "photos");
                            bundle.putString("KEY_GA_SOURCE", "Webview photo");
                            bundle.putString("KEY_GA_SECTION", "Webview photo");
                            fragment.setArguments(bundle);

                            ((Home) requireActivity()).openFragment(fragment, null);
                        } catch (Exception e) {
                            // Handle error silently
                        }
                    }
                }

                @Override
                public void onFailure(Call<PhotoDetailRoot> call, Throwable t) {
                    // A failed call only hides the spinner; no message is shown.
                    binding.progressBar.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Types other than these four do nothing, because the switch has no default.
     */
    public final void dispatchByType(String type, String postId) {
        switch (type) {

            case "video":
                openVideo(postId);
                break;

            case "article":
                openArticle(postId, type);
            break;

            case "photo":
                openPhotoGallery(postId);
                break;

            case "audio":
                openPodcast(postId);
                break;
        }
    }

    public final boolean handleUrl(WebView view, String url) {

        // When offline, a toast shows the saved "miscellaneousNoInternet" text, or the string
        // resource if none is saved. It returns true so the WebView stays on the current page.
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            String msg = SharedPrefManager.read("miscellaneousNoInternet",
                    getString(R.string.no_internet_connection));
            Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show();
            return true;
        }
        // Only links starting with the site prefix are handled inside the app. Any other link
        // opens in an outside app.
        if (url.startsWith("https://www.news-site.example/")) {
            handleInternalUrl(view, url);
        } else {
            openExternalUrl( url);
        }
        return true;
    }

    public final void handleInternalUrl(WebView view, String url) {

        // If AppConfigLoader accepts the type and code pair, the spinner is hidden and a native
        // screen opens. Any other in-site link reloads in the WebView.
        String inputCode = AppConfigLoader.extractDigitCode(url);
                    String urlType = AppConfigLoader.getUrlType(url);
                    if (AppConfigLoader.isValidDigitCode(urlType, inputCode)) {
                        binding.progressBar.setVisibility(View.GONE);
                        dispatchByType(urlType, inputCode);
                    } else {
                        // Simplified random query addition
                        loadWebviewUrl(view, url);
                    }
                }

    /**
     * postType is passed through from dispatchByType, which here is always "article".
     */
    public final void openArticle(String postId, String postType) {

        Fragment fragment = new SingleArticleDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("post_id", postId);
        bundle.putString("post_type", postType);
        bundle.putString("KEY_GA_SOURCE", "Webview article");
        fragment.setArguments(bundle);
        ((Home) requireActivity()).openFragment(fragment, null);
    }

    public final void openVideo(String postId) {
        Fragment fragment = new MediaDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("post_id", postId);
        bundle.putString("post_type", "video");
        bundle.putString("from", "Dynamic article");
        bundle.putString("KEY_GA_SOURCE", "Webview video");
        bundle.putString("KEY_GA_SECTION", "Webview video");
        fragment.setArguments(bundle);
        ((Home) requireActivity()).openFragment(fragment, null);
    }

    /**
     * Podcasts open in the separate MyPodcast activity, not as a fragment.
     */
    public final void openPodcast(String postId) {
        Intent intent = new Intent(getContext(), MyPodcast.class)
                .putExtra("id", postId)
                .putExtra("from", "Dynamic article")
                .putExtra("source", "Dynamic article");
        requireActivity().startActivity(intent);
    }

    public final void openExternalUrl(String url) {
        binding.progressBar.setVisibility(View.GONE);
        // The link is handed to whatever app handles ACTION_VIEW for it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public final void loadPage(String url) {
        // requestHeaders is rebuilt on every call. The key comes from "web_header_key", or an
        // empty string if none is saved.
        requestHeaders = new HashMap<>();
        requestHeaders.put("X-ACCESS-KEY", SharedPrefManager.read("web_header_key",""));
        String finalUrl = url;
        // Only the exact "/?webview=true" text gets a random token. For example,
        // ".../news/?webview=true" becomes ".../news/?TOKEN&webview=true", with TOKEN taken from
        // randomAlphanumeric(5).
        if (finalUrl.contains("/?webview=true")) {
            finalUrl = finalUrl.replace("/?webview=true", "/?" + AppConfigLoader.randomAlphanumeric(5) + "&webview=true");
        }

        // For these pages, the saved login email and mobile from "login_credential" are added,
        // each only when not empty. They are joined with "&", so they extend the query that is
        // already there.
        if (finalUrl.contains("/ganeshutsav/")) {
            SharedPreferences pref = requireContext().getSharedPreferences("login_credential", Context.MODE_PRIVATE);
            if (!pref.getString("user_email", "").equalsIgnoreCase(""))
                finalUrl += "&email=" + pref.getString("user_email", "");
            if (!pref.getString("user_mobile", "").equalsIgnoreCase(""))
                finalUrl += "&mobile=" + pref.getString("user_mobile", "");
        }


        binding.webview.loadUrl(finalUrl, requestHeaders);
        binding.progressBar.setVisibility(View.VISIBLE);
        // The spinner is hidden after 8000 ms even if onPageFinished never fires.
        new Handler(Looper.getMainLooper()).postDelayed(this::hideProgress, 8000);

        // Passing true also removes the disk cache files, not only the in-memory cache.
        binding.webview.clearCache(true);
    }

    public final void loadWebviewUrl(WebView webView, String url) {
        // "?webview=true" is always added, so the token is used only for links ending in "/". For
        // example, ".../story/" becomes ".../story/?TOKEN&webview=true", while ".../story" becomes
        // ".../story?webview=true".
        String finalUrl = url + "?webview=true";
        if (finalUrl.contains("/?webview=true"))
            finalUrl = finalUrl.replace("/?webview=true", "/?" + AppConfigLoader.randomAlphanumeric(5) + "&webview=true");

        binding.webview.clearCache(true);

        webView.loadUrl(finalUrl, requestHeaders);
        // Showing the header makes the close button available for stepping back from in-site
        // navigation.
        binding.webviewHeader.setVisibility(View.VISIBLE);
    }

    public final void enableHardwareLayer() {
        // The WebView is drawn on a hardware layer, set before the first load.
        binding.webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    public final void updateTopMenu() {
        if (home != null) {
            // The topMenu category shows Home's footer and hides this fragment's header. Any other
            // category does the opposite.
            if (category.equalsIgnoreCase("topMenu")) {
                home.setFooterVisible(true);
                binding.header.setVisibility(View.GONE);
            } else {
                home.setFooterVisible(false);
                binding.header.setVisibility(View.VISIBLE);
            }
        }
    }
}
