package ll.dy.ui.video.ui;

/**
 * Page events of ViewPagerLayoutManager.
 */
public interface OnViewPagerListener {

    /**
     * The first page is laid out.
     */
    void onInitComplete();

    /**
     * The page at position left the screen; isNext tells it went towards the next page.
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * The page at position settled on screen; isBottom tells it is the last one.
     */
    void onPageSelected(int position, boolean isBottom);
}
