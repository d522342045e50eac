/*
 * Handles the reply to the cricket score request started by SectionFragment.loadCricketScores. A
 * successful, non-empty reply builds a CarouselAdapter for the fragment's view pager, shows the
 * cricket widget, draws one dot per card and registers a DotIndicatorListener that highlights the
 * current card's dot. The fragment is reached through a public field that the listener also reads.
 * The fragment's context is checked first, so a reply that arrives after the fragment is detached
 * changes nothing.
 */
package app.articles;

import android.view.View;

import app.scorecard.CarouselAdapter;

import com.belretra.android.appmodels.cricket.CricketHomeResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CricketCallback implements Callback<CricketHomeResponseModel> {

    /**
     * The fragment whose views this callback fills. DotIndicatorListener reads the fragment back
     * through this field.
     */
    public final SectionFragment sectionFragment;

    public CricketCallback(SectionFragment fragment){
        this.sectionFragment = fragment;
    }

    @Override
    public void onResponse(Call<CricketHomeResponseModel> call, Response<CricketHomeResponseModel> response) {
        if (response.isSuccessful() && response.body() != null) {
            if (sectionFragment.getContext()==null){
                return;
            }
            CricketHomeResponseModel model = response.body();

            try {
                // An empty list leaves the widget in its current visibility. An exception here,
                // such as a null list, is logged and the widget is left as it is.
                if (model.getList().size() == 0)
                    return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            // The new adapter is stored on the fragment first and then read back for the pager, so
            // the fragment always holds the carousel adapter that is on screen.
            SectionFragment.setCarouselAdapter(sectionFragment,new CarouselAdapter(sectionFragment.requireActivity(), model.getList(), "Top Nav"));
            SectionFragment.getViewPager(sectionFragment).setAdapter(SectionFragment.getCarouselAdapter(sectionFragment));
            SectionFragment.getViewPager(sectionFragment).setCurrentItem(0);
            SectionFragment.getViewPager(sectionFragment).setOffscreenPageLimit(1);

            sectionFragment.requireActivity().runOnUiThread(() -> {
                sectionFragment.cricketWidget.setVisibility(View.VISIBLE);
                // createDots clears the layout before it adds dots, so the dot count matches the
                // card count. For example, three cards give three dots with the first one
                // selected.
                SectionFragment.addDots(sectionFragment, sectionFragment.dotsLayout, model.getList().size());

                // One card needs no indicator. The empty case has already returned above, so this
                // branch only sees one or more cards.
                if (model.getList().size() <= 1) {
                    sectionFragment.dotsLayout.setVisibility(View.GONE);
                } else {
                    sectionFragment.dotsLayout.setVisibility(View.VISIBLE);
                }
                try {
                    SectionFragment.getViewPager(sectionFragment).registerOnPageChangeCallback(new DotIndicatorListener(this,model));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * A failed request does nothing, and the widget keeps whatever visibility it had.
     */
    @Override
    public void onFailure(Call<CricketHomeResponseModel> call, Throwable t) {

    }
}
