// Stand-in for html-textview (org.sufficientlysecure, not on the class path): renders HTML with
// Html.fromHtml; tables become a clickable link text (DrawTableLinkSpan's text with a
// ClickableTableSpan), and link clicks go to the OnClickATagListener first.
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlTextView extends AppCompatTextView {
    private static final Pattern TABLE = Pattern.compile("(?is)<table\\b.*?</table>");
    private static final String TABLE_HREF = "htmltextview-table:";

    private ClickableTableSpan clickableTableSpan;
    private DrawTableLinkSpan drawTableLinkSpan;
    private OnClickATagListener onClickATagListener;
    private float listIndentPx;

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setClickableTableSpan(ClickableTableSpan clickableTableSpan) {
        this.clickableTableSpan = clickableTableSpan;
    }

    public void setDrawTableLinkSpan(DrawTableLinkSpan drawTableLinkSpan) {
        this.drawTableLinkSpan = drawTableLinkSpan;
    }

    public void setOnClickATagListener(OnClickATagListener onClickATagListener) {
        this.onClickATagListener = onClickATagListener;
    }

    public void setListIndentPx(float listIndentPx) {
        this.listIndentPx = listIndentPx;
    }

    public void setHtml(String html) {
        setHtml(html, null);
    }

    public void setHtml(String html, Html.ImageGetter imageGetter) {
        if (html == null) html = "";
        List<String> tables = new ArrayList<>();
        if (clickableTableSpan != null) {
            Matcher m = TABLE.matcher(html);
            StringBuffer sb = new StringBuffer();
            while (m.find()) {
                tables.add(m.group());
                String text = drawTableLinkSpan != null ? drawTableLinkSpan.getTableLinkText() : "";
                m.appendReplacement(sb, Matcher.quoteReplacement("<p><a href=\"" + TABLE_HREF + (tables.size() - 1)
                        + "\">" + TextUtils.htmlEncode(text) + "</a></p>"));
            }
            m.appendTail(sb);
            html = sb.toString();
        }
        Spanned spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, imageGetter, null);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        // Html.fromHtml ends blocks with newlines; drop the trailing ones.
        while (text.length() > 0 && text.charAt(text.length() - 1) == '\n') text.delete(text.length() - 1, text.length());
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            int flags = text.getSpanFlags(span);
            String url = span.getURL();
            text.removeSpan(span);
            if (url != null && url.startsWith(TABLE_HREF)) {
                ClickableTableSpan tableSpan = clickableTableSpan.newInstance();
                tableSpan.setTableHtml(tables.get(Integer.parseInt(url.substring(TABLE_HREF.length()))));
                text.setSpan(tableSpan, start, end, flags);
            } else {
                final String spannedText = text.subSequence(start, end).toString();
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (onClickATagListener == null || !onClickATagListener.onClick(widget, spannedText, url)) {
                            span.onClick(widget);
                        }
                    }
                }, start, end, flags);
            }
        }
        setText(text);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
