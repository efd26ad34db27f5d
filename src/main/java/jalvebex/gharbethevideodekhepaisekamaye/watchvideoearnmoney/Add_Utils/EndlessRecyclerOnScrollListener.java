/*
 * Tracks the scroll position of a list laid out by a LinearLayoutManager and asks the subclass for
 * the page number in current_page through onLoadMore. loading starts true and clears only when the
 * item count rises above previousTotal, so each growth of the list allows exactly one more
 * request.
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMore once per next page when the list is scrolled within a few items of its end;
 * the next call waits until the list has grown.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private static final int VISIBLE_THRESHOLD = 5;
    private final LinearLayoutManager mLinearLayoutManager;
    private int previousTotal = 0;
    private boolean loading = true;
    private int current_page = 1;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = mLinearLayoutManager.getItemCount();
        int firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // Example: 40 items, 8 visible, first visible at 27: 40 − 8 = 32 ≤ 27 + 5 = 32, so page 2
        // is requested.
        if (!loading && totalItemCount - visibleItemCount <= firstVisibleItem + VISIBLE_THRESHOLD) {
            current_page++;
            onLoadMore(current_page);
            // Set after the call; if the list never grows, no later page is requested.
            loading = true;
        }
    }

    public abstract void onLoadMore(int current_page);
}
