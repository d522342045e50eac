/*
 * Builds one ViewPager page per article in the list passed in. Each page shows the headline,
 * introduction, byline and update time, share icons and ad slots. The article body is split into
 * three WebViews so that two mid-article ad containers can sit between them, and a related-items
 * list is drawn from the Home activity's Realm-backed feed. The context must be a Home activity,
 * because link handling, the feed read and row clicks all cast it. Night mode and the paragraph
 * split points are read from SharedPrefManager once, in the constructor, so a later change to
 * those settings only takes effect in a newly built adapter.
 */
package com.belretra.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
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
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belretra.android.R;
import com.belretra.android.activity.Home;
import com.belretra.android.fragment.ArticleDetailFragment;
import com.belretra.android.fragment.WebviewFragment;
import com.belretra.android.model.Item;
import com.belretra.android.utility.AppUtil;
import com.belretra.android.utility.ShareContent;
import com.belretra.android.utility.SharedPrefManager;
import com.belretra.android.utility.ShowAd;
import com.belretra.android.views.TextviewEkmukta;
import com.belretra.android.views.TextviewRobotoCondensed;
import com.belretra.android.views.TextviewRobotoRegular;

import java.util.ArrayList;
import java.util.List;

/**
 * PagerAdapter whose page key is the inflated page view itself: instantiateItem returns it,
 * isViewFromObject compares against it, and destroyItem removes it.
 */
public class ArticlePagerAdapter extends PagerAdapter {
    /**
     * Backing list that adapter positions index into; getCount reads its size on each call.
     */
    private List<Item> articleList;
    private Context context;
    /**
     * Applied as the default font size of all three body WebViews on every page.
     */
    private int fontsize;
    private boolean isNightMode;
    /**
     * Passed to ShowAd.getAdCodeArticlePage together with a slot number: 0 for the top ad, 1 for
     * the first mid ad and 2 for the second mid ad.
     */
    private String key;
    /**
     * Fixed at construction. Only the page at this position loads its ads through the
     * WithCustomParams variants. The same value is also the index into the Home feed used for the
     * related list on every page.
     */
    private int currentPos;
    /**
     * Inclusive indexes of the last body part that goes into chunk 1 (ap1) and chunk 2 (ap2);
     * later parts go into chunk 3. If ap1 is not below ap2, chunk 2 gets nothing.
     */
    private int ap1, ap2;

    public ArticlePagerAdapter(Context context, List<Item> articleList, int fontsize, String key, int currentPos) {
        this.context = context;
        this.articleList = articleList;
        this.fontsize = fontsize;
        isNightMode = SharedPrefManager.read("setting_night_mode", false);
        this.key = key;
        this.currentPos = currentPos;
        // The preferences hold these values as strings. If either one fails to parse, both fall
        // back together to 2 and 5, even when ap1 alone was valid.
        try {
            ap1 = Integer.parseInt(SharedPrefManager.read("ap1_url", "2"));
            ap2 = Integer.parseInt(SharedPrefManager.read("ap2_url", "5"));
        } catch (Exception e) {
            ap1 = 2;
            ap2 = 5;
        }
    }

    @Override
    public int getCount() {
        return articleList.size();
    }

    /**
     * True only for the exact view returned from instantiateItem, since no separate key object is
     * used.
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return (view == object);
    }

    /**
     * Casts the container to ViewPager, so this adapter is only usable with a ViewPager host.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    /**
     * Fills one page from articleList.get(position), wires its link handling, share and ad
     * behaviour, adds it to the container and returns it as the page key.
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with no parent, so the page is attached only by the addView call just before
        // the return.
        View view = LayoutInflater.from(context).inflate(R.layout.item_article_detail, null, false);
        view.setTag(position);

        Item item = articleList.get(position);

        TextviewRobotoRegular tvCategory = view.findViewById(R.id.tvCategory);
        TextviewEkmukta tvTitle = view.findViewById(R.id.tvTitle);
        TextviewRobotoRegular tvDesc = view.findViewById(R.id.tvDesc);
        WebView webView = view.findViewById(R.id.webview);
        WebView webView2 = view.findViewById(R.id.webview2);
        WebView webView3 = view.findViewById(R.id.webview3);
        ImageView ivFacebook = view.findViewById(R.id.ivFacebook);
        ImageView ivTwitter = view.findViewById(R.id.ivTwitter);
        ImageView ivWhatsapp = view.findViewById(R.id.ivWhatsapp);
        TextviewRobotoCondensed tvUpdateText = view.findViewById(R.id.tvUpdateText);
        LinearLayout trendingArticlesLayout = view.findViewById(R.id.trendingArticlesLayout);
        TextView tvTrendingArticlesCategory = view.findViewById(R.id.tvTrendingArticlesCategory);
        LinearLayout llList = view.findViewById(R.id.llList);

        RelativeLayout adViewMid = view.findViewById(R.id.adViewMid);
        RelativeLayout adViewMid2 = view.findViewById(R.id.adViewMid2);
        RelativeLayout adView = view.findViewById(R.id.adView);
        RelativeLayout adViewLayout1 = view.findViewById(R.id.adViewLayout1);
        RelativeLayout adViewLayout2 = view.findViewById(R.id.adViewLayout2);

        // Only the first byline entry is named. The update date is stored in seconds and
        // multiplied by 1000L into milliseconds; the long literal keeps the product from
        // overflowing int. The byline branch goes through Html.fromHtml so that the br tag becomes
        // a line break.
        if (item.getByline() != null && item.getByline().size() > 0) {
            tvUpdateText.setText(Html.fromHtml("Written by " + item.getByline().get(0).getName() + "<br />Updated: " + AppUtil.millisToDateFormat(item.getUpdationdate() * 1000L, "MMM dd yyyy hh:mm a")));
        } else {
            tvUpdateText.setText("Updated: " + AppUtil.millisToDateFormat(item.getUpdationdate() * 1000L, "MMM dd yyyy hh:mm a"));
        }

        tvTitle.setText(Html.fromHtml(item.getHeadline()));
        tvDesc.setText(Html.fromHtml(item.getIntroduction()));

        // All three body WebViews get identical settings. LOAD_CACHE_ELSE_NETWORK serves a cached
        // copy when one exists, even if it is stale.
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setDefaultFontSize(fontsize);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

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

        // Split the body paragraphs into three parts around the two mid-article ad slots;
        // a blockquote stays whole in the part where it started.
        String body = item.getBody();
        String quot = "1";
        String chunks1 = "", chunks2 = "", chunks3 = "";
        // split drops each "</p>" delimiter and any trailing empty strings, so every part gets
        // "</p>" added back. The text after the last closing tag gets one as well. For
        // "<p>a</p><p>b</p>" the parts are "<p>a" and "<p>b".
        String[] part = body.split("</p>");
        // True while the parts being read are inside a blockquote. Those parts skip the index rule
        // and follow the chunk recorded in quot.
        boolean idx = false;
        if (body.contains("blockquote")) {
            for (int i = 0; i < part.length; i++) {
                // A part that opens a quote is itself placed by quot, not by its index. With
                // ap1=2, ap2=5, eight parts, a quote opening in part 3 and closing in part 4:
                // parts 0-4 go to chunk 1, part 5 to chunk 2, and parts 6-7 to chunk 3.
                if (part[i].contains("<blockquote")) {
                    idx = true;
                }
                if (idx) {
                    // quot holds the chunk number ("1" to "3") that the last part outside a quote
                    // went to. It starts at "1", so a quote at the top goes to the first chunk.
                    if (quot.equals("1"))
                        chunks1 = chunks1 + part[i] + "</p>";
                    else if (quot.equals("2"))
                        chunks2 = chunks2 + part[i] + "</p>";
                    else if (quot.equals("3"))
                        chunks3 = chunks3 + part[i] + "</p>";
                } else {
                    // Index thresholds are inclusive. With the defaults 2 and 5, parts 0-2 form
                    // chunk 1, parts 3-5 form chunk 2, and part 6 onward forms chunk 3.
                    if (i <= ap1) {
                        chunks1 = chunks1 + part[i] + "</p>";
                        quot = "1";
                    } else if (i <= ap2) {
                        chunks2 = chunks2 + part[i] + "</p>";
                        quot = "2";
                    } else {
                        chunks3 = chunks3 + part[i] + "</p>";
                        quot = "3";
                    }
                }
                // A quote ends only if no opening tag in this part comes after its closing tag.
                // When the part has no opening tag, indexOf returns -1, which is less than the
                // closing index, so the quote ends. For "</blockquote><blockquote" the opening tag
                // comes later, so the next quote is still open.
                if (part[i].contains("</blockquote")) {
                    if (part[i].indexOf("<blockquote") < part[i].indexOf("</blockquote")) {
                        idx = false;
                    }
                }
            }

            // When quotes left chunk 2 empty or shorter than 10 characters, chunk 3 is moved into
            // it so that the middle WebView carries the tail. Chunk 3 is then empty, and whether
            // the second mid ad loads depends on chunk 2 alone.
            if (chunks2.equalsIgnoreCase("") || chunks2.length() < 10) {
                chunks2 = chunks2 + chunks3;
                chunks3 = "";
            }
        } else {
            // Without any blockquote, parts are placed purely by index against ap1 and ap2.
            for (int i = 0; i < part.length; i++) {
                if (i <= ap1) {
                    chunks1 = chunks1 + part[i] + "</p>";
                } else if (i <= ap2) {
                    chunks2 = chunks2 + part[i] + "</p>";
                } else {
                    chunks3 = chunks3 + part[i] + "</p>";
                }
            }
        }

        String html, html2, html3;

        // Night mode switches the WebView backgrounds, the title, description and category
        // colours, the category background and the stylesheet together. The day branch sets all of
        // the same items.
        if (isNightMode) {
            webView.setBackgroundColor(Color.parseColor("#222222"));
            webView2.setBackgroundColor(Color.parseColor("#222222"));
            webView3.setBackgroundColor(Color.parseColor("#222222"));
            tvTitle.setTextColor(Color.parseColor("#ffffff"));
            tvDesc.setTextColor(Color.parseColor("#ffffff"));
            tvCategory.setTextColor(Color.parseColor("#ffffff"));
            tvCategory.setBackground(context.getResources().getDrawable(R.drawable.bg_round_gray_stroke));

            // Each template loads a local stylesheet and jQuery from app assets, plus the
            // Instagram and Twitter embed scripts from the network. The replace call binds only to
            // the final string literal, before the concatenation. That literal holds the
            // placeholder, so the placeholder has to stay in that last piece.
            html = "<html><head><link rel=\"stylesheet\" href=\"file:///android_asset/liveblog_night.css\"/>\n" +
                    "<script src=\"file:///android_asset/jquery-3.6.1.min.js\"></script>\n" +
                    "<script async defer src=\"https://www.instagram.com/embed.js\"></script><script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>" +
                    "<style>a {color:#4995e3; text-decoration:none} p{overflow:hidden} img{width:100%; height:auto} iframe{width:100%;} </style>" +
                    "</head><body style=\"margin: 0; padding: 0\"><font face=\"serif\"  color=\"white\"><=content=></font></body></html>".replace("<=content=>", chunks1);

            html2 = "<html><head><link rel=\"stylesheet\" href=\"file:///android_asset/liveblog_night.css\"/>\n" +
                    "<script src=\"file:///android_asset/jquery-3.6.1.min.js\"></script>\n" +
                    "<script async defer src=\"https://www.instagram.com/embed.js\"></script><script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>" +
                    "<style>a {color:#4995e3; text-decoration:none} p{overflow:hidden} img{width:100%; height:auto} iframe{width:100%;} </style>" +
                    "</head><body style=\"margin: 0; padding: 0\"><font face=\"serif\"  color=\"white\"><=content=></font></body></html>".replace("<=content=>", chunks2);

            html3 = "<html><head><link rel=\"stylesheet\" href=\"file:///android_asset/liveblog_night.css\"/>\n" +
                    "<script src=\"file:///android_asset/jquery-3.6.1.min.js\"></script>\n" +
                    "<script async defer src=\"https://www.instagram.com/embed.js\"></script><script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>" +
                    "<style>a {color:#4995e3; text-decoration:none} p{overflow:hidden} img{width:100%; height:auto} iframe{width:100%;} </style>" +
                    "</head><body style=\"margin: 0; padding: 0\"><font face=\"serif\"  color=\"white\"><=content=></font></body></html>".replace("<=content=>", chunks3);
        } else {
            webView.setBackgroundColor(Color.parseColor("#ffffff"));
            webView2.setBackgroundColor(Color.parseColor("#ffffff"));
            webView3.setBackgroundColor(Color.parseColor("#ffffff"));
            tvTitle.setTextColor(Color.parseColor("#000000"));
            tvDesc.setTextColor(Color.parseColor("#000000"));
            tvCategory.setTextColor(Color.parseColor("#FFD6190E"));
            tvCategory.setBackground(context.getResources().getDrawable(R.drawable.bg_round_red_stroke));

            // Day templates match the night ones apart from the stylesheet file and the black font
            // colour.
            html = "<html><head><link rel=\"stylesheet\" href=\"file:///android_asset/liveblog.css\"/>\n" +
                    "<script src=\"file:///android_asset/jquery-3.6.1.min.js\"></script>\n" +
                    "<script async defer src=\"https://www.instagram.com/embed.js\"></script><script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>" +
                    "<style> a {color:#4995e3; text-decoration:none} p{overflow:hidden} img{width:100%; height:auto} iframe{width:100%;} </style>" +
                    "</head><body style=\"margin: 0; padding: 0\"><font face=\"serif\"  color=\"black\"><=content=></font></body></html>".replace("<=content=>", chunks1);

            html2 = "<html><head><link rel=\"stylesheet\" href=\"file:///android_asset/liveblog.css\"/>\n" +
                    "<script src=\"file:///android_asset/jquery-3.6.1.min.js\"></script>\n" +
                    "<script async defer src=\"https://www.instagram.com/embed.js\"></script><script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>" +
                    "<style> a {color:#4995e3; text-decoration:none} p{overflow:hidden} img{width:100%; height:auto} iframe{width:100%;} </style>" +
                    "</head><body style=\"margin: 0; padding: 0\"><font face=\"serif\"  color=\"black\"><=content=></font></body></html>".replace("<=content=>", chunks2);

            html3 = "<html><head><link rel=\"stylesheet\" href=\"file:///android_asset/liveblog.css\"/>\n" +
                    "<script src=\"file:///android_asset/jquery-3.6.1.min.js\"></script>\n" +
                    "<script async defer src=\"https://www.instagram.com/embed.js\"></script><script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>" +
                    "<style> a {color:#4995e3; text-decoration:none} p{overflow:hidden} img{width:100%; height:auto} iframe{width:100%;} </style>" +
                    "</head><body style=\"margin: 0; padding: 0\"><font face=\"serif\"  color=\"black\"><=content=></font></body></html>".replace("<=content=>", chunks3);

        }

        // All three WebViews use the same link-handling client; a change here must be repeated in
        // the other two.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
            }

            // Always returns true, so the WebView never navigates by itself. Every tapped link is
            // either ignored or handed to an intent or fragment.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.trim().equalsIgnoreCase("https://twitter.com/") || url.trim().equalsIgnoreCase("") || url.startsWith("action://author:")) {
                    ;
                } else if (url.startsWith("mailto:")) {
                    // substring(7) removes the "mailto:" prefix, and whatever follows, including
                    // any query part, becomes the single recipient. The type message/rfc822 limits
                    // the chooser to apps that handle email messages.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{url.substring(7, url.length())});
                    intent.putExtra(Intent.EXTRA_TEXT, "");
                    intent.setType("message/rfc822");
                    context.startActivity(intent);
                } else if (url.contains("-")) {
                    String articleId = "";
                    try {
                        // The id is taken after the last '-', without a trailing slash. For
                        // ".../some-title-123456/" this gives "123456". If '-' is the final
                        // character, the id is empty and the link opens as a plain web page.
                        articleId = url.substring(url.lastIndexOf("-") + 1, url.endsWith("/") ? url.length() - 1 : url.length());
                    } catch (Exception e) {
                        // If the substring throws, the id stays empty and the link falls through
                        // to the WebviewFragment branch.
                        e.printStackTrace();
                    }

                    // Without a 6 to 9 digit id, the link is shown in a WebviewFragment instead of as an article.
                    if (articleId.length() > 5 && articleId.length() < 10 && AppUtil.isNumeric(articleId)) {
                        // Opens the linked article by id alone, with no article list, under the
                        // "Webview article" type and analytics labels. The cast to Home throws if
                        // the context is any other class.
                        Fragment fragment = new ArticleDetailFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("post_id", articleId);
                        bundle.putString("post_type", "Webview article");
                        bundle.putString("KEY_GA_SOURCE", "Webview article");
                        bundle.putString("KEY_GA_SECTION", "Webview article");
                        fragment.setArguments(bundle);
                        ((Home) context).loadFragment(fragment, null);
                    } else {
                        // The URL is passed through unchanged with an empty category.
                        Fragment fragment = new WebviewFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putString("cat", "");
                        fragment.setArguments(bundle);
                        ((Home) context).loadFragment(fragment, null);
                    }
                } else {
                    Fragment fragment = new WebviewFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("cat", "");
                    fragment.setArguments(bundle);
                    ((Home) context).loadFragment(fragment, null);
                }
                return true;
            }
        });

        // Same behaviour as the first body WebView's client.
        webView2.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
            }

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.trim().equalsIgnoreCase("https://twitter.com/") || url.trim().equalsIgnoreCase("") || url.startsWith("action://author:")) {
                    ;
                } else if (url.startsWith("mailto:")) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{url.substring(7, url.length())});
                    intent.putExtra(Intent.EXTRA_TEXT, "");
                    intent.setType("message/rfc822");
                    context.startActivity(intent);
                } else if (url.contains("-")) {
                    String articleId = "";
                    try {
                        articleId = url.substring(url.lastIndexOf("-") + 1, url.endsWith("/") ? url.length() - 1 : url.length());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (articleId.length() > 5 && articleId.length() < 10 && AppUtil.isNumeric(articleId)) {
                        Fragment fragment = new ArticleDetailFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("post_id", articleId);
                        bundle.putString("post_type", "Webview article");
                        bundle.putString("KEY_GA_SOURCE", "Webview article");
                        bundle.putString("KEY_GA_SECTION", "Webview article");
                        fragment.setArguments(bundle);
                        ((Home) context).loadFragment(fragment, null);
                    } else {
                        Fragment fragment = new WebviewFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putString("cat", "");
                        fragment.setArguments(bundle);
                        ((Home) context).loadFragment(fragment, null);
                    }
                } else {
                    Fragment fragment = new WebviewFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("cat", "");
                    fragment.setArguments(bundle);
                    ((Home) context).loadFragment(fragment, null);
                }
                return true;
            }
        });

        // Same behaviour as the first body WebView's client.
        webView3.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
            }

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.trim().equalsIgnoreCase("https://twitter.com/") || url.trim().equalsIgnoreCase("") || url.startsWith("action://author:")) {
                    ;
                } else if (url.startsWith("mailto:")) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{url.substring(7, url.length())});
                    intent.putExtra(Intent.EXTRA_TEXT, "");
                    intent.setType("message/rfc822");
                    context.startActivity(intent);
                } else if (url.contains("-")) {
                    String articleId = "";
                    try {
                        articleId = url.substring(url.lastIndexOf("-") + 1, url.endsWith("/") ? url.length() - 1 : url.length());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (articleId.length() > 5 && articleId.length() < 10 && AppUtil.isNumeric(articleId)) {
                        Fragment fragment = new ArticleDetailFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("post_id", articleId);
                        bundle.putString("post_type", "Webview article");
                        bundle.putString("KEY_GA_SOURCE", "Webview article");
                        bundle.putString("KEY_GA_SECTION", "Webview article");
                        fragment.setArguments(bundle);
                        ((Home) context).loadFragment(fragment, null);
                    } else {
                        Fragment fragment = new WebviewFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putString("cat", "");
                        fragment.setArguments(bundle);
                        ((Home) context).loadFragment(fragment, null);
                    }
                } else {
                    Fragment fragment = new WebviewFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("cat", "");
                    fragment.setArguments(bundle);
                    ((Home) context).loadFragment(fragment, null);
                }
                return true;
            }
        });

        // Relative links in the body resolve against the base URL. A link pointing at that base
        // exactly is among those ignored by the click handler. The empty last argument sets the
        // history URL to an empty string.
        webView.loadDataWithBaseURL("https://twitter.com", html, "text/html", "UTF-8", "");
        webView2.loadDataWithBaseURL("https://twitter.com", html2, "text/html", "UTF-8", "");
        webView3.loadDataWithBaseURL("https://twitter.com", html3, "text/html", "UTF-8", "");

        // Each share icon is shown only if the matching app package is installed. If the check
        // throws, the icon keeps the visibility set in its layout. The Twitter icon has no such
        // check.
        try {
            if (AppUtil.appInstalledOrNot(context, "com.facebook.katana") || AppUtil.appInstalledOrNot(context, "com.facebook.android")) {
                ivFacebook.setVisibility(View.VISIBLE);
            } else {
                ivFacebook.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

        try {
            boolean isAppInstalled2 = AppUtil.appInstalledOrNot(context, "com.whatsapp");
            if (isAppInstalled2) {
                ivWhatsapp.setVisibility(View.VISIBLE);
            } else {
                ivWhatsapp.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

        // The share listeners capture this page's item, so each page shares its own article.
        ivFacebook.setOnClickListener(v -> {
            ShareContent.shareOnFacebook(context, item.getHeadline(), item.getPostUrl(), item.getId());
        });

        ivWhatsapp.setOnClickListener(v -> {
            ShareContent.shareWhatsapp(context, item.getHeadline(), item.getPostUrl(), item.getId());
        });

        ivTwitter.setOnClickListener(v -> {
            ShareContent.shareTwitter(context, item.getHeadline(), item.getPostUrl(), item.getId());
        });

        // The same feed entry, at index currentPos, is read for every page.
        getTrendingListFromDB(context, llList, trendingArticlesLayout, tvTrendingArticlesCategory);

        // Each ad container is filled only while it is GONE. The first exception in this block
        // skips the remaining ad loads for the page.
        try {
            if (adView.getVisibility() == View.GONE) {
                if (position == currentPos) {
                    ShowAd.loadTopStickyAdWithCustomParams(((Activity) context), adView, ShowAd.getAdCodeArticlePage(key, 0));
                } else {
                    ShowAd.loadTopStickyAd(((Activity) context), adView, ShowAd.getAdCodeArticlePage(key, 0));
                }
            }

            if (adViewMid.getVisibility() == View.GONE) {
                if (position == currentPos) {
                    ShowAd.loadAdArticlePageMidWithCustomParams(((Activity) context), adViewLayout1, adViewMid, ShowAd.getAdCodeArticlePage(key, 1));
                } else {
                    ShowAd.loadAdArticlePageMid(((Activity) context), adViewLayout1, adViewMid, ShowAd.getAdCodeArticlePage(key, 1));
                }
            }

            // The second mid ad is only requested when chunk 2 has content.
            if (!chunks2.equalsIgnoreCase("")) {
                if (adViewMid2.getVisibility() == View.GONE) {
                    if (position == currentPos) {
                        ShowAd.loadAdArticlePageMidWithCustomParams(((Activity) context), adViewLayout2, adViewMid2, ShowAd.getAdCodeArticlePage(key, 2));
                    } else {
                        ShowAd.loadAdArticlePageMid(((Activity) context), adViewLayout2, adViewMid2, ShowAd.getAdCodeArticlePage(key, 2));
                    }
                }
            }

        } catch (Exception e) {
        }

        // The page is added before it is returned, which the ViewPager needs in order to match the
        // view to its key.
        container.addView(view);
        return view;
    }

    /**
     * Reads the Home feed inside a Realm write transaction and fills the related list from the
     * entry at currentPos. Any exception, including a context that is not a Home activity or an
     * index past the end of the feed, hides the whole related section.
     */
    private void getTrendingListFromDB(Context context, ViewGroup viewGroup, LinearLayout trendingArticlesLayout, TextView tvTrendingArticlesCategory) {
        try {
            Home home = ((Home) context);
            if (home != null) {
                home.fRealm.beginTransaction();
                List<com.belretra.android.model.List> caetgoryList = home.realmController.getHomeFeed();
                if (caetgoryList.get(currentPos) != null) {
                    // The regex "\\\\" matches a single backslash, so every backslash is removed
                    // from the feed name before it is rendered as HTML.
                    tvTrendingArticlesCategory.setText(Html.fromHtml(caetgoryList.get(currentPos).getName().replaceAll("\\\\", "")));
                    addListViews(context, viewGroup, caetgoryList.get(currentPos));
                    trendingArticlesLayout.setVisibility(View.VISIBLE);
                } else {
                    trendingArticlesLayout.setVisibility(View.GONE);
                }
                home.fRealm.commitTransaction();
            }
        } catch (Exception e) {
            trendingArticlesLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the target group, then inflates one row per feed item. The row, its bookmark icon and
     * its share icon carry index j as a tag, so click handlers look up the item in homeFeedList at
     * click time. An exception stops adding rows, but rows already added stay.
     */
    private void addListViews(Context context, ViewGroup viewGroup, com.belretra.android.model.List homeFeedList) {
        try {
            viewGroup.removeAllViews();
            List<Item> newsModel = homeFeedList.getItems();
            for (int j = 0; j < newsModel.size(); j++) {
                View view2 = LayoutInflater.from(context).inflate(R.layout.view_homefeed_small, null, false);
                view2.setTag(j);
                TextView tvSponsored = view2.findViewById(R.id.tvSponsored);
                final ImageView ivPicture = view2.findViewById(R.id.ivPicture);
                TextView tvTitle = view2.findViewById(R.id.tvTitle);
                TextView tvTime = view2.findViewById(R.id.tvTime);
                ImageView ivBookmark = view2.findViewById(R.id.ivBookmark);
                ivBookmark.setTag(j);
                ImageView ivShare = view2.findViewById(R.id.ivShare);
                ivShare.setTag(j);
                CardView cardview = view2.findViewById(R.id.cardview);

                // Uses the first image's medium URL. An item with no images throws here, which
                // ends the loop through the outer catch.
                Glide.with(context).load(newsModel.get(j).getImages().get(0).getMediumImage()).centerCrop().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivPicture);
                cardview.setVisibility(View.VISIBLE);

                try {
                    // A null sponsored flag throws and is swallowed, leaving the label as the
                    // layout defines it.
                    if (newsModel.get(j).getIs_sponsored().equalsIgnoreCase("yes")) {
                        tvSponsored.setVisibility(View.VISIBLE);
                        tvSponsored.setText(R.string.sponsored_text);
                    } else {
                        tvSponsored.setVisibility(View.GONE);
                        tvSponsored.setText("");
                    }
                } catch (Exception e) {
                }
                tvTitle.setText(Html.fromHtml(newsModel.get(j).getHeadline()));
                // The update time is stored in seconds and converted to milliseconds for the
                // relative-time text.
                tvTime.setText(AppUtil.getTimeAgo(newsModel.get(j).getUpdationdate() * 1000L));

                // The icon's selected state mirrors whether the item is already bookmarked, and
                // the click handler relies on it.
                if (((Home) context).realmController.isBookmarked(newsModel.get(j))) {
                    ivBookmark.setSelected(true);
                } else {
                    ivBookmark.setSelected(false);
                }

                // Flips the selected state first, then removes or saves the bookmark to match,
                // then asks Home to refresh its saved count. If the Realm call throws, the icon
                // has already flipped.
                ivBookmark.setOnClickListener(v -> {
                    try {
                        int pos = (int) v.getTag();
                        Item item = homeFeedList.getItems().get(pos);
                        Home home = ((Home) context);
                        if (v.isSelected()) {
                            v.setSelected(false);
                            home.realmController.removeBookmark(item);
                        } else {
                            v.setSelected(true);
                            home.realmController.saveBookmark(item);
                        }
                        home.setSavedCount();
                    } catch (Exception e) {
                    }
                });

                ivShare.setOnClickListener(v -> {
                    try {
                        int pos = (int) v.getTag();
                        Item item = homeFeedList.getItems().get(pos);
                        ShareContent.shareWithDynamicLink(context, item.getHeadline(), item.getPostUrl(), item.getId());
                    } catch (Exception e) {
                    }
                });

                // Builds the article list from the items whose isValid() returns true, and passes
                // the tapped index as the start position.
                view2.setOnClickListener(v -> {
                    try {
                        Home home = ((Home) context);
                        List<Item> newsList = homeFeedList.getItems();
                        List<Item> newsModelArrayList = new ArrayList<>();
                        for (Item item : newsList) {
                            if (item.isValid()) {
                                newsModelArrayList.add(item);
                            }
                        }

                        Fragment fragment = new ArticleDetailFragment();
                        Bundle bundle = new Bundle();
                        // is_live is set only when the live-blog flag is "yes". A null flag
                        // throws, is printed, and no article opens.
                        if (newsModelArrayList.get((int) v.getTag()).getLiveBlog().equalsIgnoreCase("yes"))
                            bundle.putBoolean("is_live", true);

                        // The cast works because newsModelArrayList is created as an ArrayList.
                        // The list travels in the bundle, so the opened article can page through
                        // its neighbours.
                        bundle.putParcelableArrayList("article_list", (ArrayList<? extends Parcelable>) newsModelArrayList);
                        bundle.putInt("position", (int) v.getTag());
                        bundle.putString("post_type", homeFeedList.getName());
                        bundle.putString("KEY_GA_SOURCE", "Related");
                        bundle.putString("KEY_GA_SECTION", "Related");
                        fragment.setArguments(bundle);
                        home.loadFragment(fragment, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

                // Each row is added right after it is built, so a failure partway leaves the
                // earlier rows visible.
                viewGroup.addView(view2);
            }
        } catch (Exception e) {
        }
    }

}
