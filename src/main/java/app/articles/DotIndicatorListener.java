/*
 * Keeps the carousel's dot row in step with the selected ViewPager2 page. On each selection it
 * resets every dot to the default drawable and then marks the dot at the selected position. It
 * reaches the dot layout through the CricketCallback's fragment and uses the reply model only for
 * the number of cards.
 */
package app.articles;

import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.belretra.android.R;
import com.belretra.android.appmodels.cricket.CricketHomeResponseModel;

public class DotIndicatorListener extends ViewPager2.OnPageChangeCallback {

    public final CricketCallback callback;
    public final CricketHomeResponseModel model;

    public DotIndicatorListener(CricketCallback callback,CricketHomeResponseModel model){
        super();
        this.callback = callback;
        this.model = model;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Stops once the fragment has no context or is no longer added, when its dot views may be
        // gone.
        if (callback.sectionFragment.getContext() == null)
            return;
        if (!callback.sectionFragment.isAdded())
            return;
        // The loop runs over the model's card count, not the layout's child count. getChildAt
        // returns null past the last child, and the check skips those.
        for (int i = 0; i < model.getList().size(); i++) {
            if ((callback.sectionFragment.dotsLayout.getChildAt(i)) != null) {
                ((ImageView) callback.sectionFragment.dotsLayout.getChildAt(i)).setImageResource(R.drawable.default_dot);
            }
        }
        ((ImageView) callback.sectionFragment.dotsLayout.getChildAt(position)).setImageResource(R.drawable.selected_dot);
    }
}
