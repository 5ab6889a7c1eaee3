/*
 * Drives a collapsing banner and a hide-on-scroll toolbar from RecyclerView scroll events.
 * onScrolled moves the banner container up with the first child while near the top of the list,
 * and moves the inner banner the other way by half as much. It fades the toolbar title and
 * background in once less than a toolbar's height of banner remains, and shifts the toolbar
 * container by each dy. When scrolling stops, onScrollStateChanged animates the toolbar fully in
 * or out, based on the last direction and the remaining banner. The setters for alpha and
 * translation apply that state at once with zero-length animations.
 */
package com.garrobex.retaildemo;

import android.animation.Animator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * A [RecyclerView.OnScrollListener] which manages the contents of the toolbar and banner as the items in the
 * RecyclerView are scrolled.
 */
public class ToolbarOnScrollListener extends RecyclerView.OnScrollListener {
    public static String LOG_TAG = ToolbarOnScrollListener.class.getSimpleName();

    // Adapter position below which the banner is still translated along with the list
    private final int                   MIN_ROWS_FROM_THE_TOP       = 4;
    /**
     * Duration of the animations started by scroll events; the public state setters pass 0
     * instead.
     */
    private final int                   ANIMATION_LENGTH_MS         = 250;

    // Context
    private Context                     mContext;

    // Is the user scrolling up ?
    private boolean                     mIsScrollingUp              = false;

    // State values of the animations
    private boolean                     mIsTranslateToolbarIn       = true;

    // Is the toolbar text alpha'd out ? (text = title + action items)
    private boolean                     mIsToolbarAlphaOut          = true;

    // Is the banner showing more of the list (non toolbar content) ?
    private boolean                     mIsBannerContentVisible     = true;

    /**
     * Pixel heights read from dimension resources in the constructor. The remaining visible banner
     * is mBannerContainerHeight minus the absolute container translation, and it is compared
     * against mToolbarContainerHeight throughout.
     */
    private float                       mBannerContainerHeight      = 0.f;
    private float                       mToolbarContainerHeight     = 0.f;

    private View                        mToolbarContainer;
    private View                        mToolbarTitleAndBackground;
    /**
     * The container follows the list, and mBanner inside it gets half the opposite offset. The
     * translation accessors treat either view being null as zero or no-op.
     */
    private View                        mBannerContainer;
    private View                        mBanner;


    public ToolbarOnScrollListener(Context context, View toolbarContainer, View toolbarTitleAndBackground, View bannerContainer, View banner) {
        super();

        mContext = context;

        mToolbarContainer = toolbarContainer;
        mToolbarTitleAndBackground = toolbarTitleAndBackground;
        mBannerContainer = bannerContainer;
        mBanner = banner;

        mToolbarContainerHeight = mContext.getResources().getDimension(R.dimen.action_bar_size);
        mBannerContainerHeight = mContext.getResources().getDimension(R.dimen.banner_container_height);
    }

    public boolean getIsBannerContentVisible() {
        return mIsBannerContentVisible;
    }
    public float getBannerContainerHeight() { return mBannerContainerHeight; }
    public float getToolbarContainerHeight() { return mToolbarContainerHeight; }

    public void setIsBannerContentVisible(boolean value) {
        mIsBannerContentVisible = value;
    }
    public void setIsScrollingUp(boolean value) {
        mIsScrollingUp = value;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // Only settles the toolbar once scrolling has stopped. Example with banner 200 and toolbar
        // 56: a container translation of -170 leaves 30 px of banner. A partly hidden toolbar then
        // animates in; otherwise the toolbar animates out unless it already sits at -56.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (mIsScrollingUp) {
                if (Math.abs(mToolbarContainer.getTranslationY()) != 0 &&
                        ((mBannerContainerHeight - Math.abs(mBannerContainer.getTranslationY())) < mToolbarContainerHeight) &&
                        ((mBannerContainerHeight - Math.abs(mBannerContainer.getTranslationY())) > 0)) {
                    translateToolbarIn(ANIMATION_LENGTH_MS);
                }
                else if (Math.abs(mToolbarContainer.getTranslationY()) != mToolbarContainerHeight) {
                    translateToolbarOut(ANIMATION_LENGTH_MS);
                }
            }
            else {  // Scrolling down
                // After a downward drag, the toolbar is brought back only when no banner remains
                // (remaining ≤ 0) and it is not already at 0.
                if (Math.abs(mToolbarContainer.getTranslationY()) != 0 &&
                        (mBannerContainerHeight - Math.abs(mBannerContainer.getTranslationY())) <= 0) {
                    translateToolbarIn(ANIMATION_LENGTH_MS);
                }
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Horizontal-only scrolls change none of the vertical state.
        if (dy == 0) {
            return;
        }

        // Translate banner while at top of list ( < MIN_ROWS_FROM_THE_TOP rows )
        if (recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0)) < MIN_ROWS_FROM_THE_TOP) {
            // The container is pinned to the first child's top. Example: a top of 120 with banner
            // 200 gives -80. Once the child top reaches 0 or less, the value is clamped at -200,
            // so the banner never moves past fully hidden.
            float bannerTranslationY = recyclerView.getChildAt(0).getTop() - mBannerContainerHeight;

            if (bannerTranslationY <= -mBannerContainerHeight) {
                bannerTranslationY = -mBannerContainerHeight;
            }

            setBannerContainerTranslationY(bannerTranslationY);
            // Half-speed counter translation gives the banner a parallax offset, e.g. +40 for a
            // container at -80.
            setBannerTranslationY(-bannerTranslationY * .5f);
        }

        // Crossfade the toolbar Alpha based on banner position
        if ((mBannerContainerHeight - Math.abs(mBannerContainer.getTranslationY())) >= mToolbarContainerHeight) {
            mIsBannerContentVisible = true;
            if (!mIsToolbarAlphaOut) {
                alphaToolbarOut(ANIMATION_LENGTH_MS);
            }
        }
        else if ((mBannerContainerHeight - Math.abs(mBannerContainer.getTranslationY())) < mToolbarContainerHeight) {
            mIsBannerContentVisible = false;
            if (mIsToolbarAlphaOut) {
                alphaToolbarIn(ANIMATION_LENGTH_MS);
            }
        }

        // For positive dy, hiding starts only once the remaining banner is no taller than the
        // toolbar. Any negative dy reveals the toolbar regardless of the banner.
        if (dy > 0) {
            if ((mBannerContainerHeight - Math.abs(mBannerContainer.getTranslationY())) <= mToolbarContainerHeight) {
                mIsScrollingUp = true;
                hideToolbarBy(dy);
            }
        }
        else {
            mIsScrollingUp = false;
            showToolbarBy(dy);
        }
    }

    // Alpha the toolbar text in
    private void alphaToolbarIn(int time) {
        // The flag is set before the animation starts, so later onScrolled calls see the new state
        // immediately and do not start it again.
        mIsToolbarAlphaOut = false;

        mToolbarTitleAndBackground.clearAnimation();
        mToolbarTitleAndBackground.animate()
                .alpha(1.0f)
                .setDuration(time)
                .setListener(new Animator.AnimatorListener() {
                         @Override
                         public void onAnimationStart(Animator animator) {
                             // The view becomes visible and clickable as soon as the fade begins,
                             // so it can be seen while its alpha rises.
                             mToolbarTitleAndBackground.setVisibility(View.VISIBLE);
                             mToolbarTitleAndBackground.setClickable(true);
                         }

                         @Override
                         public void onAnimationEnd(Animator animator) {
                            mToolbarTitleAndBackground.setVisibility(View.VISIBLE);
                            mToolbarTitleAndBackground.setClickable(true);
                         }

                         @Override
                         public void onAnimationCancel(Animator animator) {}

                         @Override
                         public void onAnimationRepeat(Animator animator) {}
                 })
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .start();
    }

    // Alpha the toolbar text out
    private void alphaToolbarOut(int time) {
        // The view stays visible during the fade. It becomes invisible and unclickable only in
        // onAnimationEnd, and onAnimationCancel changes nothing.
        mIsToolbarAlphaOut = true;

        mToolbarTitleAndBackground.clearAnimation();
        mToolbarTitleAndBackground.animate()
                .alpha(0.0f)
                .setDuration(time)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        mToolbarTitleAndBackground.setVisibility(View.VISIBLE);
                        mToolbarTitleAndBackground.setClickable(true);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        mToolbarTitleAndBackground.setVisibility(View.INVISIBLE);
                        mToolbarTitleAndBackground.setClickable(false);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                })
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .start();
    }

    // Translate the toolbar container into view
    private void translateToolbarIn(int time) {
        // Sets the flag immediately, while translationY only reaches 0 when the animation
        // completes.
        mIsTranslateToolbarIn = true;

        mToolbarContainer.clearAnimation();
        mToolbarContainer.animate()
                .setDuration(time)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .translationY(0.f)
                .start();
    }

    // Translate the toolbar container out of view
    private void translateToolbarOut(int time) {
        // Animates to minus the toolbar height, the same bound hideToolbarBy clamps to.
        mIsTranslateToolbarIn = false;

        mToolbarContainer.clearAnimation();
        mToolbarContainer.animate()
                .setDuration(time)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .translationY(-mToolbarContainerHeight)
                .start();
    }

    /**
     * Follows the finger by subtracting dy. Example with toolbar 56: from -40, dy 30 would give
     * -70, so it clamps at -56 and records the toolbar as out.
     */
    private void hideToolbarBy(int dy) {
        if (cannotHideMore(dy)) {
            mToolbarContainer.setTranslationY(-mToolbarContainerHeight);
            mIsTranslateToolbarIn = false;
        }
        else {
            mToolbarContainer.setTranslationY(mToolbarContainer.getTranslationY() - dy);
        }
    }

    /**
     * dy is negative here, so subtracting it moves the toolbar down. Example: from -40, dy -50
     * would give 10 > 0, so it clamps at 0 and records the toolbar as in.
     */
    private void showToolbarBy(int dy) {
        if (cannotShowMore(dy)) {
            mToolbarContainer.setTranslationY(0.f);
            mIsTranslateToolbarIn = true;
        }
        else {
            mToolbarContainer.setTranslationY(mToolbarContainer.getTranslationY() - dy);
        }
    }

    private boolean cannotHideMore(int dy) {
        // Compares the absolute value of the next translation with the toolbar height, since
        // hiding moves translationY negative.
        return Math.abs(mToolbarContainer.getTranslationY() - dy) > mToolbarContainerHeight;
    }

    private boolean cannotShowMore(int dy) {
        // Any positive result would push the toolbar below its resting place at 0.
        return mToolbarContainer.getTranslationY() - dy > 0.f;
    }

    /**
     * Returns 0 when there is no banner view, matching the no-op setter.
     */
    public float getBannerTranslationY() {
        return mBanner != null ? mBanner.getTranslationY() : 0.f;
    }

    public float getBannerContainerTranslationY() {
        return mBannerContainer != null ? mBannerContainer.getTranslationY() : 0.f;
    }

    public boolean getIsToolbarAlphaOut() {
        return mIsToolbarAlphaOut;
    }

    public boolean getIsTranslateToolbarIn() {
        return mIsTranslateToolbarIn;
    }

    public void setBannerTranslationY(float value) {
        if (mBanner != null) {
            mBanner.setTranslationY(value);
        }
    }

    public void setBannerContainerTranslationY(float value) {
        if (mBannerContainer != null) {
            mBannerContainer.setTranslationY(value);
        }
    }

    /**
     * A zero duration applies the state at once. The listener still runs, so visibility and
     * clickability end up consistent with the alpha.
     */
    public void setIsToolbarAlphaOut(boolean value) {
        if (value) {
            alphaToolbarOut(0);
        }
        else {
            alphaToolbarIn(0);
        }
    }

    /**
     * Jumps straight to 0 or minus the toolbar height and updates mIsTranslateToolbarIn in the
     * same call.
     */
    public void setIsTranslateToolbarIn(boolean value) {
        if (value) {
            translateToolbarIn(0);
        }
        else {
            translateToolbarOut(0);
        }
    }

}
