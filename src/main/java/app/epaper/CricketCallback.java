/*
 * Shows the cricket scorecard for HomeFragment. A successful response with a non-empty list
 * reveals the cricket widget, fills its ViewPager2 with a CarouselAdapter and builds one indicator
 * dot per entry through HomeFragment.addDots. Then, on the UI thread, it hides the dots for a
 * single entry and registers a CricketPageChangeListener that moves the highlighted dot. A network
 * failure, an unsuccessful response, a null body or an empty list leaves the widget as it was.
 */
package app.epaper;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.belretra.android.appmodels.cricket.CricketHomeResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.scorecard.CarouselAdapter;

public class CricketCallback implements Callback<CricketHomeResponseModel> {
    /**
     * Shared with CricketPageChangeListener, which reaches the fragment's binding and dot row
     * through this field.
     */
    public final HomeFragment homeFragment;

    public CricketCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onResponse(Call<CricketHomeResponseModel> call, Response<CricketHomeResponseModel> response) {
        // getContext is null once the fragment is detached, and then the response is dropped
        // without touching any view.
        Context context = homeFragment.getContext();
        if (response.isSuccessful() && context != null) {
            CricketHomeResponseModel responseData = response.body();
            if (responseData != null) {
                try {
                    // A null or empty list returns before the layout is shown, so a hidden scorecard
                    // stays hidden.
                    if (responseData.getList() == null || responseData.getList().isEmpty()) {
                        return;
                    }
                } catch (Exception e) {
                    Log.e("Exception", e.getMessage());
                }
                homeFragment.binding.cricketWidget.setVisibility(View.VISIBLE);
                CarouselAdapter adapter = new CarouselAdapter(
                        homeFragment.requireContext(),
                        responseData.getList(),"Homepage");
                homeFragment.binding.viewPagerCricket.setAdapter(adapter);
                homeFragment.binding.viewPagerCricket.setCurrentItem(0);
                // Keeps one page on each side of the current one attached.
                homeFragment.binding.viewPagerCricket.setOffscreenPageLimit(1);

                // Add dots for cricket data
                homeFragment.addDots(homeFragment.binding.llDots, responseData.getList().size());
                // Runs after addDots has created the dots, because the page listener indexes into
                // llDots by position.
                homeFragment.requireActivity().runOnUiThread(() -> showCricketCarousel(responseData));
            }
        }
    }

    private void showCricketCarousel(CricketHomeResponseModel responseData) {
        // Example: one match gives size 1, so the dot row is hidden; three matches show three
        // dots.
        if (responseData.getList().size() <= 1) {
            homeFragment.binding.llDots.setVisibility(View.GONE);
        } else {
            homeFragment.binding.llDots.setVisibility(View.VISIBLE);
        }

        try {
            /*
              Register callback for cricket pager
             */
            homeFragment.binding.viewPagerCricket.registerOnPageChangeCallback(new CricketPageChangeListener(this, responseData));
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }

    @Override
    public void onFailure(Call<CricketHomeResponseModel> call, Throwable t) {
    }
}
