/*
 * Binds a layout that holds a header, a second header named webviewHeader, a divider line, a
 * progress bar and a CustomWebViewFragment view to typed final fields. Only the three-argument
 * inflate is provided: it inflates the layout, optionally attaches it, and passes the layout's
 * root to bind. bind finds the eight ids in order and throws a NullPointerException naming the
 * first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.belretra.android.R;
import com.belretra.android.utility.CustomWebViewFragment;

/**
 * View binding for {@link R.layout#home_feed_webview_fragment}.
 */
public final class HomeFeedWebviewFragmentBinding {
    /**
     * Cast from the bound root. webviewHeader is also a ConstraintLayout, so the two must not be
     * swapped in the constructor.
     */
    public final ConstraintLayout rootView;

    public final RelativeLayout header;
    public final ImageView ivBack;
    public final View line;
    public final ProgressBar progressBar;
    public final TextView tvHeader;
    /**
     * A project view class. bind casts to it, so the view at id webview must be this class or a
     * subclass.
     */
    public final CustomWebViewFragment webview;
    /**
     * ivBack and webviewBack are both ImageView and differ only by id, so the constructor's
     * positional order is what keeps them apart.
     */
    public final ImageView webviewBack;
    public final ConstraintLayout webviewHeader;

    public HomeFeedWebviewFragmentBinding(
            ConstraintLayout rootView,
            RelativeLayout header,
            ImageView ivBack,
            View line,
            ProgressBar progressBar,
            TextView tvHeader,
            CustomWebViewFragment webview,
            ImageView webviewBack,
            ConstraintLayout webviewHeader) {
        this.rootView = rootView;
        this.header = header;
        this.ivBack = ivBack;
        this.line = line;
        this.progressBar = progressBar;
        this.tvHeader = tvHeader;
        this.webview = webview;
        this.webviewBack = webviewBack;
        this.webviewHeader = webviewHeader;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * There is no one-argument form here. Callers must pass parent and attachToParent, and a null
     * parent with true throws at addView.
     */
    public static HomeFeedWebviewFragmentBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Passes false even when attaching, so the layout's root reaches bind rather than the
        // parent.
        View root = inflater.inflate(R.layout.home_feed_webview_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Stops at the first of the eight ids that is missing, and later ids go unchecked.
     */
    public static HomeFeedWebviewFragmentBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.header;
            RelativeLayout header = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            // This lookup uses the resource id iv_back, while the other bindings' ivBack fields
            // use the distinct id ivBack.
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tvHeader;
            TextView tvHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }

            id = R.id.webview;
            CustomWebViewFragment webview = (CustomWebViewFragment) ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }

            id = R.id.webview_back;
            ImageView webviewBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (webviewBack == null) {
                break missingId;
            }

            id = R.id.webview_header;
            ConstraintLayout webviewHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (webviewHeader == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all eight lookups pass.
            return new HomeFeedWebviewFragmentBinding((ConstraintLayout) rootView, header, ivBack,
                    line, progressBar, tvHeader, webview, webviewBack, webviewHeader);
        }
        // Reached only through a break. getResourceName gives a readable name such as
        // "com.belretra.android:id/webview" for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the resource name resolved above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
