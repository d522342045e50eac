/*
 * Both overloads build the same PageGridFragment and differ only in the argument key they set.
 * When both keys are present, the fragment looks at the page key first.
 */
package fragments;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import model.EpaperPage;
import model.Publication2;

/**
 * Tab pages of the two e-paper homes: a collection page shows its titles, a title (single-title
 * home) shows its issues.
 */
public class PageFragmentFactory {
    private PageFragmentFactory() {
    }

    public static Fragment create(Context context, EpaperPage page) {
        Bundle args = new Bundle();
        // Arguments go into a Bundle so they survive the system recreating the fragment.
        // EpaperPage must therefore be Serializable.
        args.putSerializable(PageGridFragment.ARG_PAGE, page);
        PageGridFragment fragment = new PageGridFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static Fragment create(Context context, Publication2 title) {
        Bundle args = new Bundle();
        // Publication2 must be Serializable for the same reason.
        args.putSerializable(PageGridFragment.ARG_TITLE, title);
        PageGridFragment fragment = new PageGridFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
