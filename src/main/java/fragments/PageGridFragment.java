/*
 * onCreateView chooses the content from the arguments. A page shows its titles at once through
 * SubscriptionAdapter. A title starts an asynchronous IssuesLoader that later calls showIssues or
 * showEmptyState. With neither argument, the empty state is shown. The callbacks check
 * getContext(), because they can arrive after the fragment has been detached.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.wl.paidlib.R;
import android.wl.paidlib.helper.Helper;

import androidx.fragment.app.Fragment;

import com.android.viewerlib.Viewerlib;

import java.util.ArrayList;

import adapter.IssuesAdapter;
import b.SubscriptionAdapter;
import model.EpaperPage;
import model.Publication2;
import request.IssuesLoader;

/**
 * One tab of an e-paper home: the titles of a collection page, or the latest issues of one title
 * (first page of its volumes).
 */
public class PageGridFragment extends Fragment implements IssuesLoader.Listener {
    /**
     * The keys are package-private and shared with PageFragmentFactory, which sets them.
     */
    static final String ARG_PAGE = "epaper_page";
    static final String ARG_TITLE = "epaper_title";

    private GridView grid;
    private ProgressBar progress;
    private TextView noData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paid_page_grid, container, false);
        grid = (GridView) view.findViewById(R.id.gvIssues);
        progress = (ProgressBar) view.findViewById(R.id.progress_bar);
        noData = (TextView) view.findViewById(R.id.no_data_text);
        int width = Helper.getScreenDisplay(requireContext()).widthPixels;
        // Tablets always get 3 columns. Phones get a column count that Helper derives from the
        // screen width in pixels.
        grid.setNumColumns(getResources().getBoolean(R.bool.isTablet) ? 3 : Helper.getGridViewColumn(width));

        Bundle args = getArguments();
        EpaperPage page = args != null ? (EpaperPage) args.getSerializable(ARG_PAGE) : null;
        Publication2 title = args != null ? (Publication2) args.getSerializable(ARG_TITLE) : null;
        // When both arguments are set, the page wins.
        if (page != null) {
            // A page already carries its titles, so no loading happens and the progress bar is
            // hidden at once.
            progress.setVisibility(View.GONE);
            if (page.getPublications().isEmpty()) {
                showEmptyState();
            } else {
                grid.setAdapter(new SubscriptionAdapter(requireContext(), page.getPublications()));
            }
        } else if (title != null) {
            // The progress bar stays visible until the loader calls back.
            new IssuesLoader(requireContext(), this).load(title.getTitleId(), 0, 0);
        } else {
            showEmptyState();
        }
        return view;
    }

    @Override
    public void showIssues(ArrayList<Publication2> issues) {
        // A result that arrives after the fragment is detached is dropped, so requireContext()
        // cannot throw here.
        if (getContext() == null) {
            return;
        }
        progress.setVisibility(View.GONE);
        // canDownloadVolume() is read when the result arrives, not when the load started.
        grid.setAdapter(new IssuesAdapter(getContext(), issues, false, Viewerlib.getInstance().canDownloadVolume()));
    }

    @Override
    public void showEmptyState() {
        if (getContext() == null) {
            return;
        }
        progress.setVisibility(View.GONE);
        // The message is chosen at display time. Offline shows "No internet connection"; online
        // with nothing to show gives "No data".
        noData.setText(Helper.isNetworkAvailable(getContext()) ? "No data" : "No internet connection");
        noData.setVisibility(View.VISIBLE);
    }
}
