/*
 * Shows the main screen: a vertical card list under a toolbar and a banner carousel, with
 * ToolbarOnScrollListener sliding and fading the toolbar and banner as the list scrolls. While the
 * banner content is visible, touches on the list are also sent to the carousel and pause its
 * auto-advance. A java.util.Timer started by the first carousel scroll ticks on a background
 * thread and posts updateCarouselPositionRunnable to the UI thread, which moves to the next page
 * and sometimes slides an Android robot image in and out. The pause and started flags are shared
 * by the lifecycle callbacks, the touch listener, the carousel listener and the timer thread.
 * Because the scroll helpers use the listener and views built in onCreateView, they must be called
 * only after that.
 */
package com.garrobex.retaildemo.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garrobex.retaildemo.R;
import com.garrobex.retaildemo.ToolbarOnScrollListener;
import com.garrobex.retaildemo.adapter.ItemAdapter;
import com.garrobex.retaildemo.adapter.ViewCarouselAdapter;
import com.garrobex.retaildemo.analytics.KeyValueConstants;
import com.garrobex.retaildemo.card.CardData;
import com.garrobex.retaildemo.constant.Constants;
import com.garrobex.retaildemo.demo.DazzlingPhotosVideoActivity;
import com.garrobex.retaildemo.demo.DisplayActivity;
import com.garrobex.retaildemo.demo.DtekActivity;
import com.garrobex.retaildemo.demo.FullAndroidActivity;
import com.garrobex.retaildemo.demo.KeyboardActivity;
import com.garrobex.retaildemo.demo.KeyboardInteractiveActivity;
import com.garrobex.retaildemo.demo.ProductivityToolsActivity;
import com.garrobex.retaildemo.util.Util;
import com.garrobex.retaildemo.view.CustomViewCarousel;
import com.garrobex.widget.viewCarousel.ViewCarousel;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MainFragment extends Fragment {

    public static String LOG_TAG = MainFragment.class.getSimpleName();

    /**
     * Set by the first carousel scroll and cleared in onDestroyView, so each new view starts its
     * own timer on its first scroll.
     */
    private boolean mIsCarouselTimerStarted = false;
    /**
     * Read on the Timer thread at each tick. While it is true, ticks are skipped rather than
     * queued, so the carousel does not jump several pages when it resumes.
     */
    private boolean mIsCarouselTimerPaused = false;
    private CardData mCardData;
    private Context mContext;
    private ImageView mRobotBottom;
    private ImageView mRobotLeft;
    private ImageView mRobotRight;
    private ImageView mRobotTop;
    private LayoutInflater mLayoutInflater;
    private LinearLayoutManager mRecyclerViewLayoutManager;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mRecyclerViewAdapter;
    private Random mRandom;
    private Timer mCarouselTimer;
    private TimerTask mCarouselTimerTask;
    private ToolbarOnScrollListener mToolbarOnScrollListener;
    private CustomViewCarousel mViewCarousel;
    /**
     * Counts auto-advance ticks across views, since it is set only in onCreate. The values 1, 5
     * and every multiple of 36 bring in a robot.
     */
    private Integer mRobotCounter;
    private ViewCarouselAdapter mCarouselAdapter;

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    public void onAttach(Context context) {
        Log.d(LOG_TAG, "onAttach");
        super.onAttach(context);
        // onCreate reads mContext to build CardData and to get the inflater service, so it must be
        // stored before super.onCreate runs the next callback.
        mContext = context;
        // The LayoutManager takes a data set to determine the components
        // properties and lays those out in a specific arrangement.
        // For example LinearLayoutManager arranges items in a scrolling list.
        mRecyclerViewLayoutManager =
                new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(LOG_TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // A retained instance skips onCreate on configuration changes, so the card data, carousel
        // adapter, Random and robot counter persist while the views are rebuilt in onCreateView.
        setRetainInstance(true);
        mCardData = new CardData(mContext);
        mCardData.setData();
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        mCarouselAdapter = new ViewCarouselAdapter();
        mRandom = new Random();
        mRobotCounter = 0;
    }

    public void setData() {
        Log.d(LOG_TAG, "setData");
        // Refills the card data only; the ItemAdapter built in onCreateView is not notified here.
        mCardData.setData();
    }

    /**
     * Resets the toolbar and banner state and scrolls the list back to the top,
     * optionally moving the carousel back to its first page.
     */
    public void resetScrollPosition(boolean resetCarousel) {
        // These flag values are the opposite of those scrollToPosition sets for banner visibility
        // and toolbar alpha, and put the toolbar and banner back into their top-of-list state
        // before the jump.
        if (mRecyclerViewLayoutManager != null) {
            mToolbarOnScrollListener.setBannerContainerTranslationY(0f);
            mToolbarOnScrollListener.setBannerTranslationY(0f);
            mToolbarOnScrollListener.setIsBannerContentVisible(true);
            mToolbarOnScrollListener.setIsToolbarAlphaOut(true);
            mToolbarOnScrollListener.setIsTranslateToolbarIn(true);
            mToolbarOnScrollListener.setIsScrollingUp(false);
            mRecyclerViewLayoutManager.scrollToPosition(0);
            if (resetCarousel) {
                mViewCarousel.setPage(0);
            }
        }
    }

    public void scrollToPosition(int position) {
        // Moves the banner container up by its full height so the banner is off screen, then sets
        // the flags to match a collapsed banner.
        mToolbarOnScrollListener.setBannerContainerTranslationY(
                -mToolbarOnScrollListener.getBannerContainerHeight());
        mToolbarOnScrollListener.setBannerTranslationY(0f);
        mToolbarOnScrollListener.setIsBannerContentVisible(false);
        mToolbarOnScrollListener.setIsToolbarAlphaOut(false);
        mToolbarOnScrollListener.setIsTranslateToolbarIn(true);
        // Truncated to int. For example, a banner container 600.5 px tall and a toolbar container
        // 150 px tall give 450, so the item's top edge is placed 450 px above the list's top edge.
        int scrollValue = (int) (mToolbarOnScrollListener.getBannerContainerHeight() -
                mToolbarOnScrollListener.getToolbarContainerHeight());
        mRecyclerViewLayoutManager.scrollToPositionWithOffset(position, -scrollValue);

        // Only a jump to the first item clears the scrolling-up flag; other positions keep the
        // direction the listener last recorded.
        if (position == 0) {
            mToolbarOnScrollListener.setIsScrollingUp(false);
        }
    }

    /**
     * onBackPress can be recognized. Try scroll to top if not already there.
     * @return If true, only want to scroll to top but not close activity.
     */
    public boolean onBackPressScrolledToTop() {
        boolean scrolled = false;
        // A nonzero container translation means the banner is not at its top position, so Back is
        // used to scroll up instead of leaving. stopScroll halts any fling before the
        // scroll-to-position 0 request is sent as a local broadcast rather than run here.
        if (mToolbarOnScrollListener.getBannerContainerTranslationY() != 0) {
            mRecyclerView.stopScroll();
            Intent intent = new Intent(Constants.EVENT_SCROLL_TO_POSITION);
            intent.putExtra(KeyValueConstants.KEY_POSITION, 0);
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
            scrolled = true;
        }
        return scrolled;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(LOG_TAG, "onCreateView: " + savedInstanceState);
        // Not attached to the container here; the fragment manager adds the returned view.
        View fragmentView = inflater.inflate(R.layout.fragment_main, container, false);
        // The retained instance outlives its activity, so the slides use this view's inflater.
        mLayoutInflater = inflater;

        Toolbar toolbar = (Toolbar) fragmentView.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);

        View toolbarContainer = fragmentView.findViewById(R.id.toolbar_container);
        View toolbarTitleAndBackground = fragmentView.findViewById(R.id.toolbar_title_and_background);
        View bannerContainer = fragmentView.findViewById(R.id.banner_container);
        View banner = fragmentView.findViewById(R.id.banner);
        // A new listener is built for each view with that view's toolbar and banner parts. Its
        // state begins fresh and is restored from savedInstanceState further down.
        mToolbarOnScrollListener = new ToolbarOnScrollListener(
                mContext,
                toolbarContainer,
                toolbarTitleAndBackground,
                bannerContainer,
                banner);

        // Specify an adapter with a constructor that takes data set.
        mRecyclerViewAdapter = new ItemAdapter(mCardData.getData(), mContext);

        mRobotLeft = (ImageView) fragmentView.findViewById(R.id.easter_egg_android_robot_left);
        mRobotRight = (ImageView) fragmentView.findViewById(R.id.easter_egg_android_robot_right);
        mRobotTop = (ImageView) fragmentView.findViewById(R.id.easter_egg_android_robot_top);
        mRobotBottom = (ImageView) fragmentView.findViewById(R.id.easter_egg_android_robot_bottom);

        // The scroll listener drives the toolbar and banner; the layout manager from onAttach is
        // reused for each new view.
        mRecyclerView = (RecyclerView) fragmentView.findViewById(R.id.recycler_view);
        mRecyclerView.addOnScrollListener(mToolbarOnScrollListener);
        mRecyclerView.setLayoutManager(mRecyclerViewLayoutManager);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Forwarding happens only while the banner content is visible. ACTION_DOWN pauses
                // auto-advance, and ACTION_UP or ACTION_CANCEL lets it resume.
                if (mToolbarOnScrollListener.getIsBannerContentVisible()) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            mIsCarouselTimerPaused = true;
                            break;
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            mIsCarouselTimerPaused = false;
                            break;
                    }
                    // Forward a copy of the touch event to the carousel.
                    MotionEvent ev = MotionEvent.obtain(motionEvent);
                    mViewCarousel.dispatchTouchEvent(ev);
                    // The copy is recycled after dispatch and the original event is left for the
                    // RecyclerView.
                    ev.recycle();
                }
                // Returning false lets the list handle the same touch and keep scrolling.
                return false;
            }
        });
        // The carousel adapter outlives the view, so earlier slides are cleared first; without
        // this, each recreated view would add another full set of slides.
        mCarouselAdapter.clearViews();
        // The device product name picks one of three slide layouts. The checks run in order, so a
        // name that contains both constants gets the first layout, and a name that matches neither
        // gets the last.
        if (Util.getDeviceProductName().contains(Constants.DEVICE_PRODUCT_NAME_VENICE)) {
            mCarouselAdapter.addSlides((ViewGroup) mLayoutInflater.inflate(
                    R.layout.carousel_banner_items_priv, container, false));
        } else if (Util.getDeviceProductName().contains(Constants.DEVICE_PRODUCT_NAME_NEON)) {
            mCarouselAdapter.addSlides((ViewGroup) mLayoutInflater.inflate(
                    R.layout.carousel_banner_items_neon, container, false));
        } else {
            mCarouselAdapter.addSlides((ViewGroup) mLayoutInflater.inflate(
                    R.layout.carousel_banner_items_argon, container, false));
        }

        // The banner view found above is the carousel itself, so the layout's banner must be a
        // CustomViewCarousel or this cast throws.
        mViewCarousel = (CustomViewCarousel) banner;
        // Minimum overlap between items.
        mViewCarousel.setOverlap(0);
        // Minimum space in-between items.
        mViewCarousel.setMargin(0);
        // Set how each item should be vertically/horizontally centered.
        mViewCarousel.setOverlayOptions(7);
        // The listener's first onPageScrolled call is what starts the auto-advance timer.
        mViewCarousel.addViewCarouselListener(onViewCarouselListener);
        mViewCarousel.setAdapter(mCarouselAdapter);

        // Only the two translations and two toolbar flags saved in onSaveInstanceState are
        // restored; banner content visibility and scroll direction start from the listener's
        // defaults.
        if (savedInstanceState != null) {
            mToolbarOnScrollListener.setBannerTranslationY(
                    savedInstanceState.getFloat(Constants.BANNER_TRANSLATION_Y));
            mToolbarOnScrollListener.setBannerContainerTranslationY(
                    savedInstanceState.getFloat(Constants.BANNER_CONTAINER_TRANSLATION_Y));
            mToolbarOnScrollListener.setIsToolbarAlphaOut(
                    savedInstanceState.getBoolean(Constants.IS_TOOLBAR_ALPHA_OUT));
            mToolbarOnScrollListener.setIsTranslateToolbarIn(
                    savedInstanceState.getBoolean(Constants.IS_TRANSLATE_TOOLBAR_IN));
        }

        return fragmentView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.d(LOG_TAG, "onSaveInstanceState");
        super.onSaveInstanceState(outState);
        // Writes the same four values onCreateView reads back, under the same keys.
        outState.putFloat(Constants.BANNER_CONTAINER_TRANSLATION_Y,
                mToolbarOnScrollListener.getBannerContainerTranslationY());
        outState.putFloat(Constants.BANNER_TRANSLATION_Y,
                mToolbarOnScrollListener.getBannerTranslationY());
        outState.putBoolean(Constants.IS_TOOLBAR_ALPHA_OUT,
                mToolbarOnScrollListener.getIsToolbarAlphaOut());
        outState.putBoolean(Constants.IS_TRANSLATE_TOOLBAR_IN,
                mToolbarOnScrollListener.getIsTranslateToolbarIn());
    }

    @Override
    public void onDestroyView() {
        Log.d(LOG_TAG, "onDestroyView");
        super.onDestroyView();
        // Clears the started flag so the next view's first carousel scroll creates a new timer.
        // Cancelling stops further ticks from reaching the views being destroyed.
        mIsCarouselTimerStarted = false;
        if (mCarouselTimer != null) {
            mCarouselTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        Log.d(LOG_TAG, "onResume");
        super.onResume();
        // The timer keeps running while paused; only its ticks are skipped.
        mIsCarouselTimerPaused = false;
    }

    @Override
    public void onPause() {
        Log.d(LOG_TAG, "onPause");
        super.onPause();
        mIsCarouselTimerPaused = true;
    }

    public void requestInteractiveKeyboardGame() {
        /** Launch Interactive Keyboard Activity. Just take care of calling sendScreenViewedEvent first. */
        Util.sendScreenViewedEvent(mContext, KeyboardInteractiveActivity.CONTENT_KEYBOARD_INTERACTIVE ,false);
        Util.executeIntentAction(mContext, KeyboardInteractiveActivity.CONTENT_KEYBOARD_INTERACTIVE );
        // Hides any robot that is showing or sliding, since the game activity is being launched.
        hideRobots();
    }

    public void onBannerItemClick(String bannerId) {
        // A String switch compares with equals, so bannerId must not be null. Each known id first
        // sends a screen-viewed event and then launches the matching content.
        switch(bannerId){

            case Constants.BANNER_ITEM_CAMERA:
                Util.sendScreenViewedEvent(mContext,
                        DazzlingPhotosVideoActivity.CONTENT_DAZZLING_PHOTOS_VIDEO, true);
                Util.executeIntentAction(mContext, DazzlingPhotosVideoActivity.CONTENT_DAZZLING_PHOTOS_VIDEO);
                break;
            case Constants.BANNER_ITEM_KEYBOARD:
                Util.sendScreenViewedEvent(mContext,
                        KeyboardActivity.CONTENT_KEYBOARD, true);
                Util.executeIntentAction(mContext, KeyboardActivity.CONTENT_KEYBOARD);
                break;
            case Constants.BANNER_ITEM_DEVICE_FEATURES:
                Util.sendScreenViewedEvent(mContext,
                        DisplayActivity.CONTENT_DISPLAY, true);
                Util.executeIntentAction(mContext, DisplayActivity.CONTENT_DISPLAY);
                break;
            case Constants.BANNER_ITEM_SECURITY:
                Util.sendScreenViewedEvent(mContext,
                        DtekActivity.CONTENT_DTEK, true);
                Util.executeIntentAction(mContext, DtekActivity.CONTENT_DTEK);
                break;
            case Constants.BANNER_ITEM_PRODUCTIVITY_TOOLS:
                Util.sendScreenViewedEvent(mContext,
                        ProductivityToolsActivity.CONTENT_PRODUCTIVITY_TOOLS, true);
                Util.executeIntentAction(mContext, ProductivityToolsActivity.CONTENT_PRODUCTIVITY_TOOLS);
                break;
            case Constants.BANNER_ITEM_GOOGLE_PLAY:
                Util.sendScreenViewedEvent(mContext,
                        FullAndroidActivity.CONTENT_FULL_ANDROID, true);
                Util.executeIntentAction(mContext, FullAndroidActivity.CONTENT_FULL_ANDROID);
                break;
            default:
                // Logs the carousel's current page, not the unmatched id.
                Log.e(LOG_TAG, "Unknown banner item: " + mViewCarousel.getCurrentPage());
                break;
        }
    }

    private void setTimerTask() {
        // Cancels any earlier task and its Timer so only one timer ticks, and each call restarts
        // the full delay. With a delay D, the first tick comes D after this call and then every D.
        if (mCarouselTimerTask != null) {
            mCarouselTimerTask.cancel();
            mCarouselTimerTask = null;
            mCarouselTimer.cancel();
            mCarouselTimer = null;
        }
        mCarouselTimerTask = new TimerTask() {
            public void run() {
                // Runs on the Timer's thread; the page change is posted to the UI thread because
                // views can only be changed there.
                if (!mIsCarouselTimerPaused) {
                    getActivity().runOnUiThread(updateCarouselPositionRunnable);
                }
            }
        };
        mCarouselTimer = new Timer();
        mCarouselTimer.schedule(mCarouselTimerTask,
                Constants.CAROUSEL_BANNER_TRANSITION_DELAY,
                Constants.CAROUSEL_BANNER_TRANSITION_DELAY);
    }

    final Runnable updateCarouselPositionRunnable = new Runnable() {
        public void run() {
            // Moves one page forward and wraps. With 4 pages, pages 0 to 2 go to the next one, and
            // page 3 goes back to 0.
            if (mViewCarousel.getCurrentPage() < mViewCarousel.getPageCount() - 1) {
                mViewCarousel.setPage(mViewCarousel.getCurrentPage() + 1);
            } else {
                mViewCarousel.setPage(0);
            }

            // Check counter, see if we should trigger an Android Mascot animation
            mRobotCounter++;
            checkForRobotAnimation();
        }
    };

    private void checkForRobotAnimation() {
        // On tick 1, 5, 36, 72 and so on a robot is shown; every other tick hides all robots,
        // which also stops any that are still sliding.
        if (mRobotCounter != 1 &&
                mRobotCounter != 5 &&
                mRobotCounter % 36 != 0) {
            hideRobots();
            return;
        }

        // nextInt(3) + 1 selects case 1, 2 or 3. Each start offset is 80 dp off the robot's
        // resting place, and 0 is where it ends up.
        int robotSide = mRandom.nextInt(3) + 1;
        switch (robotSide) {
            case 1:
                // left
                animateRobotIn(mRobotLeft, true, -Util.dpToPx(mContext,
                        80), 0f);
                break;
            case 2:
                // right
                animateRobotIn(mRobotRight, true, Util.dpToPx(mContext,
                        80), 0f);
                break;
            case 3:
                // top
                animateRobotIn(mRobotTop, false, -Util.dpToPx(mContext,
                        80), 0f);
                break;
            default:
                // bottom
                animateRobotIn(mRobotBottom, false, Util.dpToPx(mContext,
                        80), 0f);
                break;
        }
    }

    private void animateRobotIn(final ImageView robot,
                                final boolean isTranslateX,
                                final float startTranslation,
                                final float endTranslation) {
        // The robot is moved to its start offset, with the other axis set to 0, before it is made
        // visible, so it does not flash at its resting position.
        robot.clearAnimation();
        if(isTranslateX){
            robot.setTranslationX(startTranslation);
            robot.setTranslationY(0f);
        }else{
            robot.setTranslationX(0f);
            robot.setTranslationY(startTranslation);
        }
        robot.setVisibility(View.VISIBLE);
        // On end, the listener chains straight into the slide back out.
        robot.animate()
                .translationX(isTranslateX ? endTranslation : 0f)
                .translationY(!isTranslateX ? endTranslation : 0f)
                .setStartDelay(0)
                .setDuration(Constants.ANDROID_ROBOT_ANIMATION_IN_OUT_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Now animate out
                        animateRobotOut(robot, isTranslateX, startTranslation, endTranslation);
                    }
                });
    }

    private void animateRobotOut(final ImageView robot,
                                 final boolean isTranslateX,
                                 final float startTranslation,
                                 final float endTranslation) {
        // Jumps to the end position, then after the start delay slides back to the start offset
        // and is hidden.
        robot.clearAnimation();
        robot.setVisibility(View.VISIBLE);
        if(isTranslateX){
            robot.setTranslationX(endTranslation);
            robot.setTranslationY(0f);
        }else{
            robot.setTranslationX(0f);
            robot.setTranslationY(endTranslation);
        }
        // setListener replaces the slide-in listener on this view's animator, so ending this slide
        // hides the robot instead of starting another slide-out.
        robot.animate()
                .translationX(isTranslateX ? startTranslation : 0f)
                .translationY(!isTranslateX ? startTranslation : 0f)
                .setStartDelay(Constants.ANDROID_ROBOT_TRANSITION_OUT_START_DELAY)
                .setDuration(Constants.ANDROID_ROBOT_ANIMATION_IN_OUT_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        robot.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Hides all four robots at once, whatever state each is in.
     */
    private void hideRobots() {
        // A sliding robot's property animation is cancelled without its listener, which would
        // otherwise show it again.
        mRobotLeft.clearAnimation();
        mRobotLeft.animate().setListener(null).cancel();
        mRobotLeft.setVisibility(View.GONE);
        mRobotRight.clearAnimation();
        mRobotRight.animate().setListener(null).cancel();
        mRobotRight.setVisibility(View.GONE);
        mRobotTop.clearAnimation();
        mRobotTop.animate().setListener(null).cancel();
        mRobotTop.setVisibility(View.GONE);
        mRobotBottom.clearAnimation();
        mRobotBottom.animate().setListener(null).cancel();
        mRobotBottom.setVisibility(View.GONE);
    }

    private ViewCarousel.ViewCarouselListener onViewCarouselListener =
            new ViewCarousel.ViewCarouselListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {
                    // The first scroll starts the auto-advance timer. Any later scroll pauses it
                    // until onPageScrollStateChanged reports the idle state.
                    if (!mIsCarouselTimerStarted) {
                        mIsCarouselTimerStarted = true;
                        mIsCarouselTimerPaused = false;
                        // The timer is started on the first carousel scroll rather
                        // than on fragment init.
                        setTimerTask();
                    } else {
                        mIsCarouselTimerPaused = true;
                    }
                }

                @Override
                public void onPageSelected(int position) {}

                @Override
                public void onPageScrollStateChanged(int state) {
                    if (state == ViewCarousel.SCROLL_STATE_IDLE) {
                        // Scrolling has stopped; resume the auto-advance timer.
                        mIsCarouselTimerPaused = false;
                        // A new timer begins here, so the next auto-advance comes a full delay
                        // after the carousel stops moving.
                        setTimerTask();
                    }
                }

                @Override
                public void close(int reason) {}
            };

}
