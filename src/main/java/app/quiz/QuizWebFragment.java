/*
 * Loads the page named in the arguments into the layout's web view, with JavaScript and DOM
 * storage on. onViewCreated reads the arguments, wires the header back icon and a back-press
 * callback, and tracks the screen. It then either stops (no URL, or no network with a toast) or
 * sets the login cookie and calls loadUrl. The progress bar shows from loadUrl until
 * onPageFinished; onDestroyView drops the binding, which the callbacks check before use.
 */
package app.quiz;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belretra.android.R;
import com.belretra.android.activity.Home;
import com.belretra.android.utility.SharedPrefManager;

import app.ads.NetworkUtils;
import tracking.AnalyticsTracker;
import app.binding.WebviewBinding;
import app.epaper.BaseFragment;

/**
 * Shows a quiz (or another widget page) in a web view inside Home. Arguments: "url" the page,
 * "from" where it was opened, "cat" the widget name, "key_toolbar_title" the screen title. A
 * signed-in user's bearer token goes to the page as its access_token cookie, as the quiz page
 * expects; back steps through the page history before leaving the screen.
 */
public class QuizWebFragment extends Fragment {

    /**
     * These fields are set from the arguments only when arguments exist; without arguments they
     * stay empty.
     */
    public WebviewBinding binding;
    public String url = "";
    public String from = "";
    public String category = "";
    public String title = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = WebviewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen has its own header with a back icon, so Home's toolbar is hidden.
        if (requireActivity() instanceof Home) {
            ((Home) requireActivity()).setToolbarVisible(false);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing key yields the given empty default, so later checks only need
        // TextUtils.isEmpty.
        Bundle args = getArguments();
        if (args != null) {
            url = args.getString("url", "");
            from = args.getString("from", "");
            category = args.getString("cat", "");
            title = args.getString("key_toolbar_title", "");
        }
        binding.articleDetailHeader.setVisibility(View.VISIBLE);
        binding.ivBack.setOnClickListener(this::goBack);
        // Registered with the view lifecycle owner, so the callback is removed when the view is
        // destroyed, and each new view adds a new one.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (binding != null && binding.webview.canGoBack()) {
                    binding.webview.goBack();
                } else {
                    // Disabling first means that a further back press, before the pop completes,
                    // goes to the next handler instead of running goBack again.
                    setEnabled(false);
                    goBack(null);
                }
            }
        });

        // An empty title is tracked as Quiz; category and from are passed along as given.
        AnalyticsTracker.trackScreen(requireContext(), TextUtils.isEmpty(title) ? "Quiz" : title, category, from, null);

        WebSettings settings = binding.webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        binding.webview.setWebChromeClient(new WebChromeClient());
        // The client is set before loadUrl, so onPageFinished of the first load hides the progress
        // bar.
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                if (binding != null) {
                    binding.progressBar.setVisibility(View.GONE);
                }
            }
        });

        // With no URL nothing is loaded and the page stays blank, while the header back icon still
        // works.
        if (TextUtils.isEmpty(url)) {
            binding.progressBar.setVisibility(View.GONE);
            return;
        }
        if (!NetworkUtils.isConnected(requireContext())) {
            binding.progressBar.setVisibility(View.GONE);
            String noInternetMessage = SharedPrefManager.read("miscellaneousNoInternet", "");
            // The stored no-internet text is used first; the string resource is the fallback when
            // it is empty.
            if (TextUtils.isEmpty(noInternetMessage))
                noInternetMessage = getString(R.string.no_internet_connection);
            Toast.makeText(requireContext(), noInternetMessage, Toast.LENGTH_SHORT).show();
            return;
        }

        // The token cookie is set and flushed before loadUrl, so the first request carries it.
        SharedPreferences spLogin = requireContext().getSharedPreferences("login_credential", Context.MODE_PRIVATE);
        String token = spLogin.getString("bearer_token", "");
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // With no token this step writes nothing and the page loads as it is.
        if (!TextUtils.isEmpty(token)) {
            cookieManager.setCookie(url, "access_token=" + token + ";expires=7776000");
            cookieManager.flush();
        }
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.webview.loadUrl(url);
    }

    private void goBack(View v) {
        // Marks the pop as a return from a child screen, using the flag BaseFragment keeps for the
        // screen below.
        BaseFragment.fromChildScreen = true;
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
