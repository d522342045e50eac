/*
 * Builds the about screen. It inflates its layout and reads the url and cat arguments. When hosted
 * by Home, it picks which header shows. It then fills in a fixed version label and wires the back
 * icon to pop the fragment back stack.
 */
package com.belretra.android.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belretra.android.R;
import com.belretra.android.activity.Home;
import com.belretra.android.views.TextviewRobotoRegular;

public class AboutUsFragment extends BaseFragment {

    private Context mContext = null;
    private Activity mActivity = null;
    private View rootView;
    private ImageView ivBack;
    private RelativeLayout articleDetailHeader;
    private TextviewRobotoRegular TextviewRobotoRegularVersion;
    private String url = "";
    private String cat = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContext = getContext();
        mActivity = getActivity();
        rootView = inflater.inflate(R.layout.fragment_about_us, null, false);
        articleDetailHeader = (RelativeLayout) rootView.findViewById(R.id.articleDetailHeader);
        ivBack = (ImageView) rootView.findViewById(R.id.ivBack);
        TextviewRobotoRegularVersion = (TextviewRobotoRegular) rootView.findViewById(R.id.TextviewRobotoRegularVersion);

        // Without arguments both fields keep their empty defaults, so cat is empty and the
        // detail-header branch below is taken.
        if (getArguments() != null) {
            url = getArguments().getString("url");
            cat = getArguments().getString("cat");
        }
        if (getActivity() instanceof Home) {
            // A cat of topMenu, matched case-insensitively, keeps Home's own header and hides this
            // screen's header; any other value does the reverse.
            if (cat.equalsIgnoreCase("topMenu")) {
                ((Home)getActivity()).showHomeHeader(true);
                articleDetailHeader.setVisibility(View.GONE);
            }else {
                ((Home)getActivity()).showHomeHeader(false);
                articleDetailHeader.setVisibility(View.VISIBLE);
            }
        }

        TextviewRobotoRegularVersion.setText("4.0");

        ivBack.setOnClickListener(v -> {
            try {
                // The inherited flag is raised before the pop; any exception thrown inside this
                // block, including from the pop, is caught and ignored.
                RESUME_FROM_ACTIVITY_AND_BACK = true;
                getActivity().getSupportFragmentManager().popBackStack();
            } catch (Exception e) {

            }
        });
        return rootView;
    }

}
