package app.scroll;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The type Endless scroll listener.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {


    /**
     * Read on every scroll event; loadMoreItems runs only when lastVisibleItem equals
     * totalItemCount - 1 while scrolling down (dy > 0), so an upward scroll or a dy of 0 never
     * triggers it.
     */
    public final LinearLayoutManager layoutManager;



    /**
     * Instantiates a new Endless scroll listener.
     *
     * @param layoutManager    the layout manager
     */
    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }



    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int totalItemCount      = layoutManager.getItemCount();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        // load the next page once the last item is visible while scrolling down
        if (!isLastPage() && !isLoading() && lastVisibleItem == totalItemCount - 1 && dy > 0) {
            // isLoading has to turn true by the time this returns, or each further downward scroll
            // event at the end calls it again.
            loadMoreItems();
        }
    }

    /**
     * Is last page boolean.
     *
     * @return the boolean
     */
    public abstract boolean isLastPage();

    /**
     * Is loading boolean.
     *
     * @return the boolean
     */
    public abstract boolean isLoading();

    /**
     * Load more items.
     */
    public abstract void loadMoreItems();





}
