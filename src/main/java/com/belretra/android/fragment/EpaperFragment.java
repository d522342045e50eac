/*
 * Hosts the e-paper screen: it inflates a fixed layout and, when attached to the Home activity,
 * adjusts that activity's header. The back button is hidden once when the view is created. The
 * home header and the "E-Paper" subheader are set again on every resume, so they come back after
 * the user returns from another screen.
 */
package com.belretra.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belretra.android.R;
import com.belretra.android.activity.Home;

public class EpaperFragment extends BaseFragment {

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_epaper, null, false);

        initViews();
        return rootView;
    }

    private void initViews() {
        if (getActivity() instanceof Home) {
            ((Home) getActivity()).showBackButton(false);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof Home) {
            ((Home) getActivity()).showHomeHeader(true);
            ((Home) getActivity()).setSubHeader("E-Paper");
        }
    }
}
