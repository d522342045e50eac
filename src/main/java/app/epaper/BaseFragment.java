/*
 * Base fragment that sets the shared static fromChildScreen flag to true whenever a subclass
 * instance is created.
 */
package app.epaper;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
    public static boolean fromChildScreen = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromChildScreen = true;
    }
}
