/*
 * Shows one article from a list passed in the fragment arguments as a scrolling page. onCreateView
 * reads the list, position and ad key, then calls initViews and setData, in that order. setData
 * fills the header, cuts the HTML body into three parts for three web views, sends tapped links to
 * other fragments, wires the share icons and builds a related list from Realm. Ads load in three
 * containers one second after a visible onResume. onPauseFragment cancels a pending load and
 * destroys them, sharing the finalizer and AdView fields with onResume.
 */
package com.belretra.android.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.belretra.android.R;
import com.belretra.android.activity.Home;
import com.belretra.android.model.Byline;
import com.belretra.android.model.Item;
import com.belretra.android.utility.AppUtil;
import com.belretra.android.utility.ShareContent;
import com.belretra.android.utility.SharedPrefManager;
import com.belretra.android.utility.ShowAd;
import com.belretra.android.views.TextviewEkmukta;
import com.belretra.android.views.TextviewRobotoCondensed;
import com.belretra.android.views.TextviewRobotoRegular;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements FragmentLifecycle, so an outside caller can tear down this page's ads through
 * onPauseFragment. onResumeFragment does nothing, so ads are started again only through onResume
 * and setUserVisibleHint.
 */
public class ArticlePagerAdapterFragment extends Fragment implements FragmentLifecycle {
    private Context mContext = null;
    private Activity mActivity = null;
    private View itemView;

    /**
     * Index into articleList of the article this page shows. getTrendingListFromDB also uses the
     * same number as an index into the home feed lists.
     */
    private int currentPos;
    private List<Item> articleList;
    private boolean isNightMode;
    /**
     * Page key given to ShowAd.getAdCodeArticlePage to choose the ad unit for each slot. It is
     * read from the arguments and stays null without them.
     */
    private String key;

    TextviewRobotoRegular tvCategory, tvDesc;
    TextviewRobotoCondensed tvUpdateText;
    TextviewEkmukta tvTitle;
    WebView webView;
    WebView webView2;
    WebView webView3;
    ImageView ivFacebook, ivTwitter, ivWhatsapp;
    RelativeLayout adView, adViewMid, adViewMid2, adViewLayout1, adViewLayout2;
    LinearLayout trendingArticlesLayout, llList;
    TextView tvTrendingArticlesCategory;
    /**
     * Realm opened only on the fallback path of getTrendingListFromDB and closed there again after
     * its transaction.
     */
    public Realm fRealm;

    /**
     * Default font size for all three web views; initViews replaces it with the stored preference.
     */
    private int fontsize = 18;
    /**
     * Ads made by setDfpBanner, setDfpAdArticleMidFirst and setDfpAdArticleMidSecond, in that
     * order. They are kept in fields so resetViews can destroy them.
     */
    private AdView adView1, adView2, adView3;
    /**
     * Last body fragment index, inclusive, that goes into the first and the second web view; see
     * setData.
     */
    private int ap1, ap2;
    /**
     * Handler bound to the looper of the thread that creates the fragment. finalizer holds the ad
     * load runnable that onResume stored last, so resetViews can cancel it.
     */
    private final Handler handler = new Handler();
    private Runnable finalizer;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments must be read before initViews and setData, because setData indexes articleList
        // at currentPos. getInt gives 0 when "position" is missing.
        mContext = getContext();
        mActivity = getActivity();
        itemView = inflater.inflate(R.layout.item_article_detail, null, false);
        if (getArguments() != null) {
            articleList = getArguments().getParcelableArrayList("article_list");
            currentPos = getArguments().getInt("position");
            key = getArguments().getString("key");
        }
        initViews();
        setData();
        return itemView;
    }

    private void initViews() {
        // Night mode and font size are read here so setData can apply them. The font size is
        // parsed without a guard, so a stored value that is not a number throws out of
        // onCreateView.
        isNightMode = SharedPrefManager.read("setting_night_mode", false);
        fontsize = Integer.parseInt(SharedPrefManager.read("setting_font_size", "18"));
        // One bad value resets both split points to their defaults. For example, stored values "3"
        // and "x" give 2 and 5, not 3 and 5.
        try {
            ap1 = Integer.parseInt(SharedPrefManager.read("ap1_url", "2"));
            ap2 = Integer.parseInt(SharedPrefManager.read("ap2_url", "5"));
        } catch (Exception e) {
            ap1 = 2;
            ap2 = 5;
        }

        tvCategory = itemView.findViewById(R.id.tvCategory);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvDesc = itemView.findViewById(R.id.tvDesc);
        webView = itemView.findViewById(R.id.webview);
        webView2 = itemView.findViewById(R.id.webview2);
        webView3 = itemView.findViewById(R.id.webview3);
        ivFacebook = itemView.findViewById(R.id.ivFacebook);
        ivTwitter = itemView.findViewById(R.id.ivTwitter);
        ivWhatsapp = itemView.findViewById(R.id.ivWhatsapp);
        tvUpdateText = itemView.findViewById(R.id.tvUpdateText);
        trendingArticlesLayout = itemView.findViewById(R.id.trendingArticlesLayout);
        tvTrendingArticlesCategory = itemView.findViewById(R.id.tvTrendingArticlesCategory);
        llList = itemView.findViewById(R.id.llList);

        // adView, adViewMid and adViewMid2 are the containers that receive an AdView.
        // adViewLayout1 and adViewLayout2 are outer wrappers, shown and hidden together with the
        // mid ads.
        adViewMid = itemView.findViewById(R.id.adViewMid);
        adViewMid2 = itemView.findViewById(R.id.adViewMid2);
        adView = itemView.findViewById(R.id.adView);
        adViewLayout1 = itemView.findViewById(R.id.adViewLayout1);
        adViewLayout2 = itemView.findViewById(R.id.adViewLayout2);
    }

    /**
     * Needs articleList non-null and currentPos in range. The item fetched here is captured by the
     * share listeners below.
     */
    private void setData() {
        Item item = articleList.get(currentPos);
        RealmList<Byline> byline = item.getByline();

        // At most the first two author names are used, joined by " , ". An empty byline still
        // prints "Written by " with no name after it.
        if (byline != null) {
            String authorName = "";
            if (item.getByline().size() > 1) {
                authorName = item.getByline().get(0).getName() + " , " + item.getByline().get(1).getName();
            } else if (item.getByline().size() > 0) {
                authorName = item.getByline().get(0).getName();
            }
            // The update time is stored in seconds and multiplied by 1000 for milliseconds; for
            // example, 60 becomes 60000. The long literal keeps the product from overflowing int.
            tvUpdateText.setText(Html.fromHtml("Written by " + authorName + "<br />Updated: " + AppUtil.millisToDateFormat(item.getUpdationdate() * 1000L, "MMM dd yyyy hh:mm a")));
        } else {
            tvUpdateText.setText("Updated: " + AppUtil.millisToDateFormat(item.getUpdationdate() * 1000L, "MMM dd yyyy hh:mm a"));
        }
        // Headline and introduction may hold HTML tags or entities, so they go through
        // Html.fromHtml rather than being set as plain text.
        tvTitle.setText(Html.fromHtml(item.getHeadline()));
        tvDesc.setText(Html.fromHtml(item.getIntroduction()));

        // JavaScript and DOM storage let the scripts linked in each page head run. The cache mode
        // uses a cached copy when one exists, and the font size comes from the stored preference.
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setDefaultFontSize(fontsize);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        // These settings match the first web view exactly; a change here must be made in all
        // three.
        webView2.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView2.getSettings().setJavaScriptEnabled(true);
        webView2.getSettings().setAllowFileAccess(true);
        webView2.getSettings().setDomStorageEnabled(true);
        webView2.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView2.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView2.getSettings().setDefaultFontSize(fontsize);
        webView2.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        webView3.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView3.getSettings().setJavaScriptEnabled(true);
        webView3.getSettings().setAllowFileAccess(true);
        webView3.getSettings().setDomStorageEnabled(true);
        webView3.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView3.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView3.getSettings().setDefaultFontSize(fontsize);
        webView3.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        // String.split drops trailing empty strings, so a body ending in "</p>" gives no extra
        // empty fragment. Each kept fragment gets its "</p>" back below, including a last fragment
        // of trailing text that never had one.
        String data = item.getBody();
        String[] datalist = data.split("</p>");
        String block1 = "",block2 = "", block3 = "";

        // Split the body into three parts at paragraph ends; a blockquote is kept in the part where it starts
        if (!data.contains("blockquote")) {
            // With the defaults ap1 = 2 and ap2 = 5, an eight-paragraph body puts fragments 0 to 2
            // in block1, 3 to 5 in block2 and 6 to 7 in block3. If ap2 is not above ap1, block2
            // stays empty.
            for (int j = 0; j < datalist.length; j++) {
                if (j <= ap1) {
                    block1 = block1 + datalist[j] + "</p>";
                } else if (j <= ap2) {
                    block2 = block2 + datalist[j] + "</p>";
                } else {
                    block3 = block3 + datalist[j] + "</p>";
                }
            }
        } else {
            // pos is the block (1, 2 or 3) that the last fragment outside a quote went to, and 0
            // before any. isList is true while fragments are inside a quote.
            int pos = 0;
            Boolean isList = false;
            for (int j = 0; j < datalist.length; j++) {

                // The opening tag is checked before the fragment is placed. So the fragment that
                // opens a quote follows the previous fragment's block rather than its own index.
                if (datalist[j].contains("<blockquote")) {
                    isList = true;
                }
                // Inside a quote, fragments follow pos whatever their index. For example, with ap1
                // = 2 and a quote opening in fragment 2 and closing in fragment 4, fragments 2, 3
                // and 4 all go to block1, and block2 starts at fragment 5.
                if (isList) {
                    if (pos==1) {
                        block1 = block1 + datalist[j] + "</p>";
                    } else if (pos==2) {
                        block2 = block2 + datalist[j] + "</p>";
                    } else if (pos==3) {
                        block3 = block3 + datalist[j] + "</p>";
                    }
                } else {
                    if (j <= ap1) {
                        pos = 1;
                        block1 = block1 + datalist[j] + "</p>";
                    } else if (j <= ap2) {
                        pos = 2;
                        block2 = block2 + datalist[j] + "</p>";
                    } else {
                        pos = 3;
                        block3 = block3 + datalist[j] + "</p>";
                    }
                }

                // The quote ends when the fragment has a closing tag and either no opening tag
                // (indexOf gives -1, which is smaller) or an opening tag before it. A fragment
                // that closes one quote and then opens another keeps isList true.
                if (datalist[j].contains("</blockquote")) {
                    if (datalist[j].indexOf("<blockquote") < datalist[j].indexOf("</blockquote")) {
                        isList = false;
                    }
                }
            }
            // If quote fragments took up block2's range, block2 may be empty or tiny. Any block2
            // under 10 characters is merged with block3, and block3 is left empty. This happens
            // only in the quote branch.
            if (block2.equalsIgnoreCase("") || block2.length()<10) {
                block2 = block2 + block3;
                block3 = "";
            }
        }

        if (isNightMode) {
            webView.setBackgroundColor(Color.parseColor("#222222"));
            webView2.setBackgroundColor(Color.parseColor("#222222"));
            webView3.setBackgroundColor(Color.parseColor("#222222"));
            tvTitle.setTextColor(Color.parseColor("#ffffff"));
            tvDesc.setTextColor(Color.parseColor("#ffffff"));
            tvCategory.setTextColor(Color.parseColor("#ffffff"));
            tvCategory.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_round_gray_stroke));

            // The .replace call binds to the last string literal only, which is the one holding
            // "<=content=>". The placeholder must stay in that last literal, or it is left in the
            // page unreplaced.
            block1 = "<html><head><link rel=\"stylesheet\" href=\"file:///android_asset/liveblog_night.css\"/>\n" +
                    "<script src=\"file:///android_asset/jquery-3.6.1.min.js\"></script>\n" +
                    "<script async defer src=\"https://www.instagram.com/embed.js\"></script><script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>" +
                    "<style>" +
                    "a {color:#4995e3; text-decoration:none} p{overflow:hidden} img{width:100%; height:auto} iframe{width:100%;} " +
                    "</style></head><body style=\"margin: 0; padding: 0\"><font face=\"serif\"  color=\"white\"><=content=></font></body></html>"
                    .replace("<=content=>", block1);
            block2 = "<html><head><link rel=\"stylesheet\" href=\"file:///android_asset/liveblog_night.css\"/>\n" +
                    "<script src=\"file:///android_asset/jquery-3.6.1.min.js\"></script>\n" +
                    "<script async defer src=\"https://www.instagram.com/embed.js\"></script><script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>" +
                    "<style>" +
                    "a {color:#4995e3; text-decoration:none} p{overflow:hidden} img{width:100%; height:auto} iframe{width:100%;} " +
                    "</style></head><body style=\"margin: 0; padding: 0\"><font face=\"serif\"  color=\"white\"><=content=></font></body></html>"
                    .replace("<=content=>", block2);
            block3 = "<html><head><link rel=\"stylesheet\" href=\"file:///android_asset/liveblog_night.css\"/>\n" +
                    "<script src=\"file:///android_asset/jquery-3.6.1.min.js\"></script>\n" +
                    "<script async defer src=\"https://www.instagram.com/embed.js\"></script><script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>" +
                    "<style>" +
                    "a {color:#4995e3; text-decoration:none} p{overflow:hidden} img{width:100%; height:auto} iframe{width:100%;} " +
                    "</style></head><body style=\"margin: 0; padding: 0\"><font face=\"serif\"  color=\"white\"><=content=></font></body></html>"
                    .replace("<=content=>", block3);

        } else {
            // The day theme mirrors the night branch except for the stylesheet, the text colours
            // and the category background drawable.
            webView.setBackgroundColor(Color.parseColor("#ffffff"));
            webView2.setBackgroundColor(Color.parseColor("#ffffff"));
            webView3.setBackgroundColor(Color.parseColor("#ffffff"));
            tvTitle.setTextColor(Color.parseColor("#000000"));
            tvDesc.setTextColor(Color.parseColor("#000000"));
            tvCategory.setTextColor(Color.parseColor("#FFD6190E"));
            tvCategory.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_round_red_stroke));

            // Same template as the night branch but with the day stylesheet and black text. Keep
            // these three copies in step with the night ones.
            block1 = "<html><head><link rel=\"stylesheet\" href=\"file:///android_asset/liveblog.css\"/>\n" +
                    "<script src=\"file:///android_asset/jquery-3.6.1.min.js\"></script>\n" +
                    "<script async defer src=\"https://www.instagram.com/embed.js\"></script><script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>" +
                    "<style> " +
                    "a {color:#4995e3; text-decoration:none} p{overflow:hidden} img{width:100%; height:auto} iframe{width:100%;} " +
                    "</style></head><body style=\"margin: 0; padding: 0\"><font face=\"serif\"  color=\"black\"><=content=></font></body></html>"
                    .replace("<=content=>", block1);
            block2 = "<html><head><link rel=\"stylesheet\" href=\"file:///android_asset/liveblog.css\"/>\n" +
                    "<script src=\"file:///android_asset/jquery-3.6.1.min.js\"></script>\n" +
                    "<script async defer src=\"https://www.instagram.com/embed.js\"></script><script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>" +
                    "<style> " +
                    "a {color:#4995e3; text-decoration:none} p{overflow:hidden} img{width:100%; height:auto} iframe{width:100%;} " +
                    "</style></head><body style=\"margin: 0; padding: 0\"><font face=\"serif\"  color=\"black\"><=content=></font></body></html>"
                    .replace("<=content=>", block2);
            block3 = "<html><head><link rel=\"stylesheet\" href=\"file:///android_asset/liveblog.css\"/>\n" +
                    "<script src=\"file:///android_asset/jquery-3.6.1.min.js\"></script>\n" +
                    "<script async defer src=\"https://www.instagram.com/embed.js\"></script><script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>" +
                    "<style> " +
                    "a {color:#4995e3; text-decoration:none} p{overflow:hidden} img{width:100%; height:auto} iframe{width:100%;} " +
                    "</style></head><body style=\"margin: 0; padding: 0\"><font face=\"serif\"  color=\"black\"><=content=></font></body></html>"
                    .replace("<=content=>", block3);
        }


        // Returning true for every URL keeps the web view from navigating by itself. Each link is
        // ignored, sent as an email intent, or opened in a new fragment through Home.loadFragment,
        // so the host activity must be a Home.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.trim().equalsIgnoreCase("https://twitter.com/") || url.trim().equalsIgnoreCase("")) {
                    // nothing to open
                } else if (url.startsWith("action://author:")) {
                    // author links are not handled
                } else if (url.startsWith("mailto:")) {
                    // substring(7) strips "mailto:", which is seven characters. Whatever follows,
                    // including any query part, becomes the single recipient, and the
                    // message/rfc822 type asks for an email app.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{url.substring(7, url.length())});
                    intent.putExtra(Intent.EXTRA_TEXT, "");
                    intent.setType("message/rfc822");
                    mActivity.startActivity(intent);
                } else {
                    // An article link ends in "-<id>/". The id is taken after the last dash,
                    // dropping a trailing slash. For example, ".../some-title-123456/" gives
                    // "123456"; a link without a 6 to 9 digit id opens as a web page.
                    if (url.contains("-")) {
                        String articleId = "";
                        try {
                            // If the last dash is the final character, the id is empty and the
                            // link opens as a web page.
                            articleId = url.substring(url.lastIndexOf("-") + 1, url.endsWith("/") ? url.length() - 1 : url.length());
                        } catch (Exception e) {
                        }
                        // Only an id of 6 to 9 characters that AppUtil.isNumeric accepts opens an
                        // ArticleDetailFragment. That fragment gets only "post_id" and fixed
                        // tracking labels, with no article list.
                        if (articleId.length() > 5 && articleId.length() < 10 && AppUtil.isNumeric(articleId)) {
                            Fragment fragment = new ArticleDetailFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("post_id", articleId);
                            bundle.putString("post_type", "Webview article");
                            bundle.putString("KEY_GA_SOURCE", "Webview article");
                            bundle.putString("KEY_GA_SECTION", "Webview article");
                            fragment.setArguments(bundle);
                            ((Home) mActivity).loadFragment(fragment, null);
                        } else {
                            Fragment fragment = new WebviewFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            bundle.putString("cat", "");
                            fragment.setArguments(bundle);
                            ((Home) mActivity).loadFragment(fragment, null);
                        }
                    } else {
                        // A link with no dash cannot carry an article id, so it always opens in
                        // WebviewFragment with the full URL.
                        Fragment fragment = new WebviewFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putString("cat", "");
                        fragment.setArguments(bundle);
                        ((Home) mActivity).loadFragment(fragment, null);
                    }
                }
                return true;
            }

            // Empty override; nothing is done when a page finishes loading.
            @Override
            public void onPageFinished(WebView view, String url) {

            }
        });

        // Same link routing as the first web view's client. A change to one handler must be copied
        // to all three.
        webView2.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.trim().equalsIgnoreCase("https://twitter.com/") || url.trim().equalsIgnoreCase("")) {
                    // nothing to open
                } else if (url.startsWith("action://author:")) {
                    // author links are not handled
                } else if (url.startsWith("mailto:")) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    // Same as the first client: the seven-character "mailto:" prefix is dropped
                    // and the rest becomes the recipient.
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{url.substring(7, url.length())});
                    intent.putExtra(Intent.EXTRA_TEXT, "");
                    intent.setType("message/rfc822");
                    mActivity.startActivity(intent);
                } else {
                    if (url.contains("-")) {
                        String articleId = "";
                        try {
                            // Same id rule as above. For example, ".../x-1234/" gives "1234",
                            // which has only four digits, so it opens as a web page.
                            articleId = url.substring(url.lastIndexOf("-") + 1, url.endsWith("/") ? url.length() - 1 : url.length());
                        } catch (Exception e) {
                        }
                        if (articleId.length() > 5 && articleId.length() < 10 && AppUtil.isNumeric(articleId)) {
                            Fragment fragment = new ArticleDetailFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("post_id", articleId);
                            bundle.putString("post_type", "Webview article");
                            bundle.putString("KEY_GA_SOURCE", "Webview article");
                            bundle.putString("KEY_GA_SECTION", "Webview article");
                            fragment.setArguments(bundle);
                            ((Home) mActivity).loadFragment(fragment, null);
                        } else {
                            Fragment fragment = new WebviewFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            bundle.putString("cat", "");
                            fragment.setArguments(bundle);
                            ((Home) mActivity).loadFragment(fragment, null);
                        }
                    } else {
                        Fragment fragment = new WebviewFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putString("cat", "");
                        fragment.setArguments(bundle);
                        ((Home) mActivity).loadFragment(fragment, null);
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }
        });

        // Same link routing as the first two clients, for the third body part.
        webView3.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.trim().equalsIgnoreCase("https://twitter.com/") || url.trim().equalsIgnoreCase("")) {
                    // nothing to open
                } else if (url.startsWith("action://author:")) {
                    // author links are not handled
                } else if (url.startsWith("mailto:")) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{url.substring(7, url.length())});
                    intent.putExtra(Intent.EXTRA_TEXT, "");
                    intent.setType("message/rfc822");
                    mActivity.startActivity(intent);
                } else {
                    if (url.contains("-")) {
                        String articleId = "";
                        try {
                            articleId = url.substring(url.lastIndexOf("-") + 1, url.endsWith("/") ? url.length() - 1 : url.length());
                        } catch (Exception e) {
                        }
                        if (articleId.length() > 5 && articleId.length() < 10 && AppUtil.isNumeric(articleId)) {
                            Fragment fragment = new ArticleDetailFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("post_id", articleId);
                            bundle.putString("post_type", "Webview article");
                            bundle.putString("KEY_GA_SOURCE", "Webview article");
                            bundle.putString("KEY_GA_SECTION", "Webview article");
                            fragment.setArguments(bundle);
                            ((Home) mActivity).loadFragment(fragment, null);
                        } else {
                            Fragment fragment = new WebviewFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            bundle.putString("cat", "");
                            fragment.setArguments(bundle);
                            ((Home) mActivity).loadFragment(fragment, null);
                        }
                    } else {
                        Fragment fragment = new WebviewFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putString("cat", "");
                        fragment.setArguments(bundle);
                        ((Home) mActivity).loadFragment(fragment, null);
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }
        });

        // Each part is loaded as HTML text with the same base URL. An empty block, such as block3
        // after the merge above, still loads the template with an empty body.
        webView.loadDataWithBaseURL("https://twitter.com", block1, "text/html", "UTF-8", "");
        webView2.loadDataWithBaseURL("https://twitter.com", block2, "text/html", "UTF-8", "");
        webView3.loadDataWithBaseURL("https://twitter.com", block3, "text/html", "UTF-8", "");

        try {
            // The share icon is shown only when either listed package is installed. If the check
            // throws, the catch leaves the visibility set by the layout.
            if (AppUtil.appInstalledOrNot(mContext, "com.facebook.katana") || AppUtil.appInstalledOrNot(mContext, "com.facebook.android")) {
                ivFacebook.setVisibility(View.VISIBLE);
            } else {
                ivFacebook.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

        try {
            // Same check for the messaging app. The third share icon has no check and keeps its
            // layout visibility.
            if (AppUtil.appInstalledOrNot(mContext, "com.whatsapp")) {
                ivWhatsapp.setVisibility(View.VISIBLE);
            } else {
                ivWhatsapp.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

        // The listeners use the item fetched at the top of setData, so they always share this
        // page's article.
        ivFacebook.setOnClickListener(v -> {
            ShareContent.shareOnFacebook(mActivity, item.getHeadline(), item.getPostUrl(), item.getId());
        });

        ivWhatsapp.setOnClickListener(v -> {
            ShareContent.shareWhatsapp(mActivity, item.getHeadline(), item.getPostUrl(), item.getId());
        });

        ivTwitter.setOnClickListener(v -> {
            ShareContent.shareTwitter(mActivity, item.getHeadline(), item.getPostUrl(), item.getId());
        });

        // Fills the related-article section last, after the body is set, using the fragment's own
        // views.
        getTrendingListFromDB(mActivity, llList, trendingArticlesLayout, tvTrendingArticlesCategory);
    }

    /**
     * Only containers that are GONE get a new ad. A container shown by a loaded ad is skipped
     * until resetViews hides it again. An exception skips the remaining slots.
     */
    private void loadAds() {
        try {
            if (adView.getVisibility()==View.GONE) {
                loadTopAd();
            }
            if (adViewMid.getVisibility()==View.GONE) {
                loadFirstMidAd();
            }
            if (adViewMid2.getVisibility()==View.GONE) {
                loadSecondMidAd();
            }
        } catch (Exception e){}
    }

    /**
     * Tries the activity's Realm and controller first, then a fresh default Realm. The outer catch
     * hides the whole related section when both paths fail.
     */
    private void getTrendingListFromDB(Context mContext, ViewGroup llList, LinearLayout trendingArticlesLayout, TextView tvTrendingArticlesCategory) {
        try {
            // The local variable shadows the field and holds it cast to Home. A host of another
            // type throws ClassCastException, which the outer catch handles.
            Home mActivity = (Home) this.mActivity;
            if (mActivity != null) {
                try {
                    // currentPos, the article's position, picks the home feed list. List.get
                    // throws for an index out of range, so the else branch runs only for a null
                    // element.
                    mActivity.fRealm.beginTransaction();
                    List<com.belretra.android.model.List> homeFeedList = mActivity.realmController.getHomeFeed();
                    if (homeFeedList.get(currentPos) != null) {
                        // replaceAll("\\\\", "") is the regex for one literal backslash, so every
                        // backslash is removed. For example, It\'s becomes It's.
                        tvTrendingArticlesCategory.setText(Html.fromHtml(homeFeedList.get(currentPos).getName().replaceAll("\\\\", "")));
                        addListViews(this.mActivity, llList, homeFeedList.get(currentPos));
                        trendingArticlesLayout.setVisibility(View.VISIBLE);
                    } else {
                        trendingArticlesLayout.setVisibility(View.GONE);
                    }
                    mActivity.fRealm.commitTransaction();
                } catch (Exception e) {
                    // Any exception above closes the activity's Realm if it is open, and it stays
                    // closed after. The default instance is then queried for all List objects
                    // inside its own transaction; a failure there reaches the outer catch.
                    if (!mActivity.fRealm.isClosed()) {
                        mActivity.fRealm.close();
                    }
                    fRealm = Realm.getDefaultInstance();
                    fRealm.executeTransaction(realm -> {
                        List<com.belretra.android.model.List> homeFeedList = fRealm.where(com.belretra.android.model.List.class).findAll();
                        if (homeFeedList.get(currentPos) != null) {
                            tvTrendingArticlesCategory.setText(Html.fromHtml(homeFeedList.get(currentPos).getName().replaceAll("\\\\", "")));
                            addListViews(this.mActivity, llList, homeFeedList.get(currentPos));
                            trendingArticlesLayout.setVisibility(View.VISIBLE);
                        } else {
                            trendingArticlesLayout.setVisibility(View.GONE);
                        }
                    });
                    fRealm.close();
                }
            }
        } catch (Exception e) {
            trendingArticlesLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Empties llList first, so calling it again replaces the rows instead of adding more. The
     * mContext parameter is not read; the inflater and Glide use the mActivity field.
     */
    private void addListViews(Context mContext, ViewGroup llList, com.belretra.android.model.List list) {
        try {
            llList.removeAllViews();
            List<Item> items = list.getItems();
            for (int i = 0; i < items.size(); i++) {
                // Each row and its bookmark and share icons are tagged with index i. The listeners
                // read that tag at click time to find the item in list.getItems().
                View itemView = LayoutInflater.from(mActivity).inflate(R.layout.view_homefeed_small, null, false);
                itemView.setTag(i);
                ImageView ivPicture = itemView.findViewById(R.id.ivPicture);
                TextView tvTitle = itemView.findViewById(R.id.tvTitle);
                TextView tvTime = itemView.findViewById(R.id.tvTime);
                ImageView ivBookmark = itemView.findViewById(R.id.ivBookmark);
                ivBookmark.setTag(i);
                ImageView ivShare = itemView.findViewById(R.id.ivShare);
                ivShare.setTag(i);
                CardView cardview = itemView.findViewById(R.id.cardview);

                // Only the first image's medium size is loaded. An item with no images throws, and
                // the outer catch ends the loop with the rows built so far kept.
                Glide.with(mActivity)
                        .load(items.get(i).getImages().get(0).getMediumImage())
                        .centerCrop()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(ivPicture);
                cardview.setVisibility(View.VISIBLE);

                tvTitle.setText(Html.fromHtml(items.get(i).getHeadline()));
                tvTime.setText(AppUtil.getTimeAgo(items.get(i).getUpdationdate() * 1000L));

                // The bookmark icon's selected state mirrors the stored bookmark, so a click can
                // toggle from it.
                if (((Home) mActivity).realmController.isBookmarked(items.get(i))) {
                    ivBookmark.setSelected(true);
                } else {
                    ivBookmark.setSelected(false);
                }

                // The selected state is flipped before the bookmark is saved or removed, and the
                // saved count on the host is refreshed afterwards. Any failure is ignored, and the
                // icon keeps its flipped state.
                ivBookmark.setOnClickListener(view -> {
                    try {
                        int i1 = (Integer) view.getTag();
                        Item item = list.getItems().get(i1);
                        Home mActivity1 = (Home) mActivity;
                        if (view.isSelected()) {
                            view.setSelected(false);
                            mActivity1.realmController.removeBookmark(item);
                        } else {
                            view.setSelected(true);
                            mActivity1.realmController.saveBookmark(item);
                        }
                        mActivity1.setSavedCount();
                    } catch (Exception e) {
                    }
                });

                // Shares the tapped row's article through ShareContent's dynamic link helper.
                ivShare.setOnClickListener(v -> {
                    try {
                        int j = (Integer) v.getTag();
                        Item item = list.getItems().get(j);
                        ShareContent.shareWithDynamicLink(mActivity, item.getHeadline(), item.getPostUrl(), item.getId());
                    } catch (Exception e) {
                    }
                });

                // Opens the tapped row in ArticleDetailFragment. It passes only the items whose
                // Realm objects are still valid as "article_list", with the row tag as "position",
                // and marks live blogs with "is_live".
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            Home mainActivity = (Home) mActivity;
                            List<Item> itemList = list.getItems();
                            List<Item> newItemList = new ArrayList<>();
                            for (Item item1 : itemList) {
                                if (item1.isValid()) {
                                    newItemList.add(item1);
                                }
                            }

                            Bundle bundle = new Bundle();
                            Fragment fragment = new ArticleDetailFragment();
                            if (newItemList.get((int) view.getTag()).getLiveBlog().equalsIgnoreCase("yes")) {
                                bundle.putBoolean("is_live", true);
                            }
                            bundle.putParcelableArrayList("article_list", (ArrayList<? extends Parcelable>) newItemList);
                            bundle.putInt("position", (Integer) view.getTag());
                            bundle.putString("post_type", list.getName());
                            bundle.putString("KEY_GA_SOURCE", "Related");
                            bundle.putString("KEY_GA_SECTION", "Related");

                            fragment.setArguments(bundle);
                            mainActivity.loadFragment(fragment, null);
                        } catch (Exception e) {
                        }
                    }
                });

                llList.addView(itemView);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void setUserVisibleHint(boolean isFragmentVisible_) {
        super.setUserVisibleHint(isFragmentVisible_);
        if (isFragmentVisible_ && isResumed()) {
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!getUserVisibleHint()) return;

        finalizer = () -> {
            Log.e("tag", "=================================loaded");
            loadAds();
        };
        // loadAds runs one second later on the handler's thread, unless resetViews removes it
        // first.
        handler.postDelayed(finalizer, 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void loadTopAd() {
        // Slot 0 is the top banner; an ad code of "off", in any case, turns the slot off.
        if (!ShowAd.getAdCodeArticlePage(key, 0).equalsIgnoreCase("off"))
            setDfpBanner(mActivity, adView, ShowAd.getAdCodeArticlePage(key, 0));
    }

    private void loadFirstMidAd() {
        // Slot 1 goes into adViewMid, with adViewLayout1 as the wrapper shown alongside it.
        if (!ShowAd.getAdCodeArticlePage(key, 1).equalsIgnoreCase("off"))
            setDfpAdArticleMidFirst(mActivity, adViewLayout1, adViewMid, ShowAd.getAdCodeArticlePage(key, 1));
    }

    private void loadSecondMidAd() {
        // Slot 2 goes into adViewMid2, with adViewLayout2 as its wrapper.
        if (!ShowAd.getAdCodeArticlePage(key, 2).equalsIgnoreCase("off"))
            setDfpAdArticleMidSecond(mActivity, adViewLayout2, adViewMid2, ShowAd.getAdCodeArticlePage(key, 2));
    }

    /**
     * The checks run on a worker thread, and then two runnables are posted to the UI thread.
     * Posted runnables run in order, so the old views are cleared before the new ad is added. The
     * parameter adView3 is the container and shadows the AdView field of that name.
     */
    private void setDfpBanner(final Activity activity, final RelativeLayout adView3, final String uid) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (activity == null)
                    return;
                if (adView3 == null)
                    return;
                if (uid == null) {
                    return;
                } else if (uid.equalsIgnoreCase("")) {
                    return;
                }

                activity.runOnUiThread(() -> {
                    try {
                        adView3.removeAllViewsInLayout();
                    } catch (Exception e) {
                    }
                });
                // The new banner replaces the field's previous value, so resetViews destroys the
                // one made last.
                adView1 = new AdView(activity);
                adView1.setAdUnitId(uid);
                adView1.setAdSize(AdSize.BANNER);

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            adView3.addView(adView1);
                            AdRequest adRequest = new AdRequest.Builder()
                                    .setContentUrl("https://www.newsportal.example").build();
                            adView1.loadAd(adRequest);
                            // The container is shown only once an ad loads and hidden when loading
                            // fails. loadAds reads that visibility to decide whether to try again.
                            adView1.setAdListener(new AdListener() {
                                @Override
                                public void onAdOpened() {

                                }

                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    adView3.setVisibility(View.VISIBLE);
                                    Log.e("tag", "=================================topad");
                                }

                                @Override
                                public void onAdFailedToLoad(int i) {
                                    super.onAdFailedToLoad(i);
                                    adView3.setVisibility(View.GONE);
                                }

                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();
                                }

                                @Override
                                public void onAdLeftApplication() {
                                    super.onAdLeftApplication();
                                }
                            });
                        } catch (Exception e) {
                        }
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Called with adViewLayout1 as adViewMid2 and adViewMid as adView3, and both parameters shadow
     * fields. The ad is kept in the adView2 field at MEDIUM_RECTANGLE size.
     */
    private void setDfpAdArticleMidFirst(Activity activity, RelativeLayout adViewMid2, RelativeLayout adView3, String uid) {


        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (activity == null)
                    return;
                if (adView3 == null)
                    return;

                if (uid == null) {
                    return;
                } else if (uid.equalsIgnoreCase("")) {
                    return;
                }

                activity.runOnUiThread(() -> {
                    try {
                        adView3.removeAllViewsInLayout();
                    } catch (Exception e) {
                    }
                });
                // adView2 is the field, replaced on each call; the container is the shadowing
                // adView3 parameter.
                adView2 = new AdView(activity);
                adView2.setAdUnitId(uid);
                adView2.setAdSize(AdSize.MEDIUM_RECTANGLE);

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            adView3.addView(adView2);

                            AdRequest adRequest = new AdRequest.Builder()
                                    .setContentUrl("https://www.newsportal.example").build();
                            adView2.loadAd(adRequest);
                            adView2.setAdListener(new AdListener() {
                                @Override
                                public void onAdOpened() {

                                }

                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    adView3.setVisibility(View.VISIBLE);
                                    adViewMid2.setVisibility(View.VISIBLE);
                                    Log.e("tag", "=================================mid1");
                                }


                                @Override
                                public void onAdFailedToLoad(int i) {
                                    super.onAdFailedToLoad(i);
                                    adView3.setVisibility(View.GONE);
                                    adViewMid2.setVisibility(View.GONE);
                                }

                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();
                                }

                                @Override
                                public void onAdLeftApplication() {
                                    super.onAdLeftApplication();
                                }
                            });
                        } catch (Exception e) {
                        }
                    }
                });
            }
        });

        thread.start();
    }

    /**
     * Called with adViewLayout2 as adView4 and adViewMid2 as adView5. Here adView3 is not
     * shadowed, so it is the AdView field for this slot.
     */
    private void setDfpAdArticleMidSecond(Activity activity, RelativeLayout adView4, RelativeLayout adView5, String uid) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (activity == null)
                    return;
                if (adView5 == null)
                    return;

                if (uid == null) {
                    return;
                } else if (uid.equalsIgnoreCase("")) {
                    return;
                }

                activity.runOnUiThread(() -> {
                    try {
                        adView5.removeAllViewsInLayout();
                    } catch (Exception e) {
                    }
                });
                // The field now holds the second mid ad, which resetViews destroys along with the
                // other two.
                adView3 = new AdView(activity);
                adView3.setAdUnitId(uid);
                adView3.setAdSize(AdSize.MEDIUM_RECTANGLE);

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            adView5.addView(adView3);

                            AdRequest adRequest = new AdRequest.Builder()
                                    .setContentUrl("https://www.newsportal.example").build();
                            adView3.loadAd(adRequest);
                            adView3.setAdListener(new AdListener() {
                                @Override
                                public void onAdOpened() {

                                }

                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    adView5.setVisibility(View.VISIBLE);
                                    adView4.setVisibility(View.VISIBLE);
                                    Log.e("tag", "=================================mid2");
                                }

                                @Override
                                public void onAdFailedToLoad(int i) {
                                    super.onAdFailedToLoad(i);
                                    adView5.setVisibility(View.GONE);
                                    adView4.setVisibility(View.GONE);
                                }

                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();
                                }

                                @Override
                                public void onAdLeftApplication() {
                                    super.onAdLeftApplication();
                                }
                            });
                        } catch (Exception e) {
                        }
                    }
                });
            }
        });

        thread.start();
    }

    @Override
    public void onPauseFragment() {
        Log.e("tag", "=================================onPauseFragment");
        resetViews();
    }

    @Override
    public void onResumeFragment() {

    }

    /**
     * The pending load is removed first, so it cannot create new ads after the teardown. Then the
     * AdViews are destroyed and the containers emptied and hidden. The outer wrappers
     * adViewLayout1 and adViewLayout2 are not changed, and any exception is ignored.
     */
    private void resetViews() {
        try {
            handler.removeCallbacks(finalizer);
            if (adView1!=null)
                adView1.destroy();
            if (adView2!=null)
                adView2.destroy();
            if (adView3!=null)
                adView3.destroy();
            if (adView!=null)
                adView.removeAllViewsInLayout();
            if (adViewMid!=null)
                adViewMid.removeAllViewsInLayout();
            if (adViewMid2!=null)
                adViewMid2.removeAllViewsInLayout();
            if (adView!=null)
                adView.setVisibility(View.GONE);
            if (adViewMid!=null)
                adViewMid.setVisibility(View.GONE);
            if (adViewMid2!=null)
                adViewMid2.setVisibility(View.GONE);
        } catch (Exception e){}
    }
}
