/*
 * Searches an activity's fragments depth first, each fragment before its own children, and returns
 * the first visible one of the requested type, or null when none matches.
 */
package cricket.tests;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** Finds the fragment a screen shows, wherever it sits in the fragment tree. */
final class Screens {
    private Screens() {
    }

    static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    /**
     * A fragment of the right type that is not visible is passed over, but its children are still
     * searched, so a visible nested fragment can still be found under it.
     */
    private static <T extends Fragment> T find(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.isVisible()) return type.cast(f);
            T inner = find(f.getChildFragmentManager().getFragments(), type);
            if (inner != null) return inner;
        }
        return null;
    }
}
