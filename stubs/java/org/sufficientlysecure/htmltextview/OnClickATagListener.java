// Stand-in for html-textview (org.sufficientlysecure, not on the class path): link click callback.
package org.sufficientlysecure.htmltextview;

import android.view.View;

public interface OnClickATagListener {
    /** Returns true if the click was handled; otherwise the link opens as usual. */
    boolean onClick(View widget, String spannedText, String href);
}
