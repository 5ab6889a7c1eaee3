/*
 * Holds the carousel's pages in a list and hands them to the ViewPager on request. addSlides moves
 * each child of a layout into the list, and clearViews empties it; both tell the pager to read the
 * count again.
 */
package com.garrobex.retaildemo.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * The banner carousel's pages: each child of an inflated slides layout is one page.
 */
public class ViewCarouselAdapter extends PagerAdapter {

    /**
     * Pages in display order; a page's position is its index here.
     */
    private final ArrayList<View> mViews = new ArrayList<>();

    public void clearViews() {
        mViews.clear();
        notifyDataSetChanged();
    }

    public void addSlides(ViewGroup slides) {
        while (slides.getChildCount() > 0) {
            View slide = slides.getChildAt(0);
            // A view can have only one parent, so each slide is detached before it is kept; the
            // slides layout is left empty.
            slides.removeViewAt(0);
            mViews.add(slide);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so the key and the view are the same
        // object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
