package com.belretra.android.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Base for app fragments, holding the shared flag that says a screen event is due on the next
 * resume.
 */
public class BaseFragment extends Fragment {
    /*
     * Static so the value is shared by all fragment instances;
     * it is set back to true whenever a fragment is created.
     * */
    public static boolean RESUME_FROM_ACTIVITY_AND_BACK = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every new fragment sets it so the next onResume treats it as an arrival.
        RESUME_FROM_ACTIVITY_AND_BACK =true;
    }
}
