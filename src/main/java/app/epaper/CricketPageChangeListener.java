/*
 * Keeps the cricket carousel's indicator dots in step with the selected ViewPager2 page. On each
 * selection it resets every dot in the fragment's llDots row to the default drawable and then
 * marks the dot at the new position as selected. Scroll events only pass through to the base
 * class.
 */
package app.epaper;

import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.belretra.android.R;
import com.belretra.android.appmodels.cricket.CricketHomeResponseModel;

public class CricketPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final CricketCallback callback;
    public final CricketHomeResponseModel responseData;

    public CricketPageChangeListener
            (CricketCallback callback, CricketHomeResponseModel responseData) {
        this.callback = callback;
        this.responseData = responseData;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // The dots change only while the fragment has a context and is still added.
        if (callback.homeFragment.getContext() != null) {
            if (!callback.homeFragment.isAdded()) {
                return;
            }
            // Loops to the response's list size rather than the child count, and skips any index
            // that has no child view.
            for (int i = 0; i < responseData.getList().size(); i++) {
                if (callback.homeFragment.binding.llDots.getChildAt(i) != null) {
                    ((ImageView) callback.homeFragment.binding.llDots.getChildAt(i)).
                            setImageResource(R.drawable.default_dot);
                }
            }
            ((ImageView)
                    callback.homeFragment.binding.llDots.
                            getChildAt(position)).setImageResource(R.drawable.selected_dot);
        }
    }
}
