package com.garrobex.widget.viewCarousel;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A carousel of pages, one shown at a time, built on ViewPager.
 */
public class ViewCarousel extends ViewPager {

    /**
     * Told of page scrolls and selections; close tells that the carousel went away.
     */
    public interface ViewCarouselListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);

        void close(int reason);
    }

    private int mOverlap;
    private int mMargin;
    private int mOverlayOptions;

    public ViewCarousel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * How far neighbouring pages overlap, in pixels.
     */
    public void setOverlap(int overlap) {
        mOverlap = overlap;
        setPageMargin(mMargin - mOverlap);
    }

    /**
     * The space between pages, in pixels.
     */
    public void setMargin(int margin) {
        mMargin = margin;
        setPageMargin(mMargin - mOverlap);
    }

    /**
     * How each page is centred, as Gravity flags.
     */
    public void setOverlayOptions(int overlayOptions) {
        mOverlayOptions = overlayOptions;
    }

    public void addViewCarouselListener(final ViewCarouselListener listener) {
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        });
    }

    public void setPage(int page) {
        setCurrentItem(page);
    }

    public int getCurrentPage() {
        return getCurrentItem();
    }

    public int getPageCount() {
        PagerAdapter adapter = getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }
}
