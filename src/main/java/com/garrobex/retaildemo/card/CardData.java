/*
 * Builds the ordered list of card models that the demo's scrolling list shows, picking cards,
 * texts, images and accent colors from the device's product name. A caller constructs it with a
 * Context, calls setData to rebuild the list, and reads the result through getData; clearData
 * empties it. setData opens with a spacer, then appends sections separated by spacers, each a
 * category header followed by cards built with that section's accent color. It ends with a closing
 * spacer and inserts a CardMainHeader at index 0 that carries a HeaderCategory for every section
 * except More. Every string, color and resource name comes from the stored Context, so that
 * Context must be usable whenever setData runs.
 */
package com.garrobex.retaildemo.card;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.garrobex.retaildemo.R;
import com.garrobex.retaildemo.constant.Constants;
import com.garrobex.retaildemo.demo.AndroidForWorkActivity;
import com.garrobex.retaildemo.demo.AndroidWearAutoTvActivity;
import com.garrobex.retaildemo.demo.ColossalBatteryActivity;
import com.garrobex.retaildemo.demo.CpuRamActivity;
import com.garrobex.retaildemo.demo.DazzlingPhotosVideoActivity;
import com.garrobex.retaildemo.demo.DisplayActivity;
import com.garrobex.retaildemo.demo.DtekActivity;
import com.garrobex.retaildemo.demo.ExpandableMemoryActivity;
import com.garrobex.retaildemo.demo.FaqActivity;
import com.garrobex.retaildemo.demo.FingerprintSensorActivity;
import com.garrobex.retaildemo.demo.FullAndroidActivity;
import com.garrobex.retaildemo.demo.HardwareRootTrustActivity;
import com.garrobex.retaildemo.demo.KeyboardActivity;
import com.garrobex.retaildemo.demo.NewInAndroidMActivity;
import com.garrobex.retaildemo.demo.NotificationsActivity;
import com.garrobex.retaildemo.demo.PasswordKeeperActivity;
import com.garrobex.retaildemo.demo.PopupWidgetsActivity;
import com.garrobex.retaildemo.demo.ProductivityToolsActivity;
import com.garrobex.retaildemo.demo.SwitchingToPrivActivity;
import com.garrobex.retaildemo.util.Util;

import java.util.ArrayList;

/**
 * One instance owns one card list; setData clears before appending, so calling it again rebuilds
 * the same contents for the same device instead of growing the list.
 */
public class CardData {

    /**
     * Tag for the debug message written at the start of setData.
     */
    public static String LOG_TAG = CardData.class.getSimpleName();

    /**
     * Card models in display order, typed as Object because the list mixes CardSpacer,
     * CardCategoryHeader, CardMainHeader, CardBannerImage, CardAppIcon and CardGeneric instances.
     * After setData, index 0 holds the CardMainHeader and the last entry is a CardSpacer; before
     * the first setData the list is empty.
     */
    private ArrayList<Object> mCardData = new ArrayList<>();
    /**
     * Source of every string, color, resource entry name and the package name used by setData; it
     * is held for the object's lifetime, so it must still be valid when setData runs.
     */
    private Context mContext;

    /**
     * Only stores the context; no cards exist until setData is called.
     */
    public CardData(Context context) {
        mContext = context;
    }

    /**
     * Returns the field itself rather than a copy, so a caller holding it sees later setData and
     * clearData changes, and edits made through it change this object's list.
     */
    public ArrayList<Object> getData() {
        return mCardData;
    }

    /**
     * Empties the list and leaves the context alone; calling this before setData is not required
     * because setData clears first.
     */
    public void clearData() {
        mCardData.clear();
    }

    /**
     * Rebuilds the list in one pass: it clears it, appends the cards section by section while
     * collecting a HeaderCategory per section, and only then inserts the CardMainHeader at index
     * 0, since the categories are not known until the sections exist. Inserting at 0 moves every
     * other card one place later, so each index stored in a HeaderCategory is one less than its
     * header's final position. The branch depends on the VENICE constant, and the else branch
     * varies further by the NEON and ARGON constants.
     */
    public void setData() {
        Log.d(LOG_TAG, "setData");
        // Clearing first keeps a second call from appending a duplicate set after the first one.
        mCardData.clear();
        // These locals are reassigned for every card; reassigning one after a constructor call
        // does not change the card already built, because Java passes the current reference or
        // value at the call.
        String categoryTitle, title, description, activityClass, packageName;
        // accentColor is set once per section and reused by all of that section's cards; image is
        // set just before each banner or app-icon card.
        Integer image, accentColor;
        // Gathers one entry per section header in list order and ends up inside the CardMainHeader
        // at index 0; the More header is never added to it in either branch.
        ArrayList<HeaderCategory> headerCategories = new ArrayList<>();
        // The app's own package name, handed to every banner and app-icon card along with its
        // drawable id.
        packageName = mContext.getPackageName();

        // String.contains is a case-sensitive substring test, so any product name containing the
        // VENICE constant anywhere takes this branch, and every other name, including one matching
        // neither NEON nor ARGON, takes the else branch.
        if (Util.getDeviceProductName().contains(Constants.DEVICE_PRODUCT_NAME_VENICE)) {
            // Add space at the top of the list.
            mCardData.add(new CardSpacer());

            /*********************************************************************
             * Android section.
             *********************************************************************/
            // Add header for category green/android.
            accentColor = ContextCompat.getColor(mContext, R.color.colorBannerTouchHighlightGreen);

            // The same title string feeds both the visible header and its HeaderCategory, so the
            // two always show the same text.
            categoryTitle = mContext.getString(R.string.category_android);
            CardCategoryHeader androidHeader = new CardCategoryHeader(categoryTitle);
            // Appended before its HeaderCategory is built, so indexOf finds it at 1, after the
            // opening spacer at 0. The main header inserted at 0 at the end moves it to 2, yet the
            // HeaderCategory keeps 1.
            mCardData.add(androidHeader);

            // Add android category info to the header category array so we can add this to the main list later.
            headerCategories.add(new HeaderCategory(categoryTitle,
                    CategoryEnum.CATEGORY_ANDROID.value,
                    mCardData.indexOf(androidHeader),
                    mContext.getResources().getResourceEntryName(R.mipmap.ic_android_white_24dp)));

            // The New in Android M card appears only in this branch; the else branch opens its
            // Android section with Full Android.
            title = mContext.getString(R.string.content_new_in_android_m_title);
            description = mContext.getString(R.string.content_new_in_android_m_description);
            activityClass = NewInAndroidMActivity.CONTENT_NEW_IN_ANDROID_M;
            image = R.mipmap.card_banner_image_android_m;
            // Banner cards take the shared accent color, the drawable id and the package name in
            // addition to the texts and target.
            mCardData.add(new CardBannerImage(title, description, activityClass, accentColor, null, image, packageName));

            title = mContext.getString(R.string.content_full_android_title);
            description = mContext.getString(R.string.content_full_android_description);
            activityClass = FullAndroidActivity.CONTENT_FULL_ANDROID;
            image = R.mipmap.card_banner_image_full_android;
            mCardData.add(new CardBannerImage(title, description, activityClass, accentColor, null, image, packageName));

            title = mContext.getString(R.string.content_android_wear_auto_tv_title);
            description = mContext.getString(R.string.content_android_wear_auto_tv_description);
            activityClass = AndroidWearAutoTvActivity.CONTENT_ANDROID_WEAR_AUTO_TV;
            // CardGeneric takes no image or package name, unlike the banner and app-icon cards.
            mCardData.add(new CardGeneric(title, description, activityClass, accentColor, null));

            title = mContext.getString(R.string.content_android_for_work_title);
            description = mContext.getString(R.string.content_android_for_work_description);
            activityClass = AndroidForWorkActivity.CONTENT_ANDROID_FOR_WORK;

            if (Util.getDeviceProductName().contains(Constants.DEVICE_PRODUCT_NAME_VENICE)) {
                image = R.mipmap.card_banner_image_android_for_work;
            } else {
                image = R.mipmap.card_banner_image_android_for_work_neon;
            }

            mCardData.add(new CardBannerImage(title, description, activityClass, accentColor, null, image, packageName));

            /*********************************************************************
             * Keyboard section.
             *********************************************************************/
            // Add header for category blue/keyboard.
            mCardData.add(new CardSpacer());

            // Each section starts with a new accent color, and every card appended until the next
            // reassignment uses it; headers are built from their title alone.
            accentColor = ContextCompat.getColor(mContext, R.color.colorBannerTouchHighlightSkyBlue);

            categoryTitle = mContext.getString(R.string.category_keyboard);
            CardCategoryHeader keyboardHeader = new CardCategoryHeader(categoryTitle);
            // Recorded at index 7: the opening spacer, the Android header, four Android cards and
            // a spacer fill 0 to 6.
            mCardData.add(keyboardHeader);

            // Add keyboard category info to array so we can add this to the main list later.
            headerCategories.add(new HeaderCategory(categoryTitle,
                    CategoryEnum.CATEGORY_KEYBOARD.value,
                    mCardData.indexOf(keyboardHeader),
                    mContext.getResources().getResourceEntryName(R.mipmap.ic_keyboard_white_24dp)));

            title = mContext.getString(R.string.content_keyboard_title);
            description = mContext.getString(R.string.content_keyboard_description);
            activityClass = KeyboardActivity.CONTENT_KEYBOARD;

            if (Util.getDeviceProductName().contains(Constants.DEVICE_PRODUCT_NAME_VENICE)) {
                image = R.mipmap.card_banner_image_best_keyboard;
            } else {
                image = R.mipmap.card_banner_image_best_keyboard_neon;
            }

            mCardData.add(new CardBannerImage(title, description, activityClass, accentColor, null, image, packageName));

            /*********************************************************************
             * Camera section.
             *********************************************************************/
            mCardData.add(new CardSpacer());

            accentColor = ContextCompat.getColor(mContext, R.color.colorBannerTouchHighlightIndigo);

            categoryTitle = mContext.getString(R.string.category_camera);
            CardCategoryHeader cameraHeader = new CardCategoryHeader(categoryTitle);
            // Recorded at index 10, after the keyboard banner at 8 and the spacer at 9.
            mCardData.add(cameraHeader);

            // Add camera category info to array so we can add this to the main list later.
            headerCategories.add(new HeaderCategory(categoryTitle,
                    CategoryEnum.CATEGORY_CAMERA.value,
                    mCardData.indexOf(cameraHeader),
                    mContext.getResources().getResourceEntryName(R.mipmap.ic_photo_camera_white_24dp)));

            title = mContext.getString(R.string.content_dazzling_photos_video_title);
            description = mContext.getString(R.string.content_dazzling_photos_video_description);
            activityClass = DazzlingPhotosVideoActivity.CONTENT_DAZZLING_PHOTOS_VIDEO;

            if (Util.getDeviceProductName().contains(Constants.DEVICE_PRODUCT_NAME_VENICE)) {
                image = R.mipmap.card_banner_image_dazzling_photos;
            } else {
                image = R.mipmap.card_banner_image_dazzling_photos_neon;
            }

            mCardData.add(new CardBannerImage(title, description, activityClass, accentColor, null, image, packageName));

            /*********************************************************************
             * Productivity section.
             *********************************************************************/
            mCardData.add(new CardSpacer());

            accentColor = ContextCompat.getColor(mContext, R.color.colorBannerTouchHighlightHyperRed);

            // This section uses the life-simplified title and CATEGORY_LIFE_SIMPLIFIED; the else
            // branch groups the productivity cards under the effortless-productivity title and
            // enum value instead.
            categoryTitle = mContext.getString(R.string.category_life_simplified);
            CardCategoryHeader productivityHeader = new CardCategoryHeader(categoryTitle);
            // Recorded at index 13, after the camera banner at 11 and the spacer at 12.
            mCardData.add(productivityHeader);

            // Add productivity category info to array so we can add this to the main list later.
            headerCategories.add(new HeaderCategory(categoryTitle,
                    CategoryEnum.CATEGORY_LIFE_SIMPLIFIED.value,
                    mCardData.indexOf(productivityHeader),
                    mContext.getResources().getResourceEntryName(R.mipmap.ic_favorite_white_24dp)));

            title = mContext.getString(R.string.content_productivity_tools_title);
            description = mContext.getString(R.string.content_productivity_tools_description);
            activityClass = ProductivityToolsActivity.CONTENT_PRODUCTIVITY_TOOLS;
            image = R.mipmap.card_banner_image_productivity_tools;
            // A single productivity banner serves this branch; the else branch picks a neon or
            // argon banner by product name.
            mCardData.add(new CardBannerImage(title, description, activityClass, accentColor, null, image, packageName));

            title = mContext.getString(R.string.content_popup_widgets_title);
            description = mContext.getString(R.string.content_popup_widgets_description);
            activityClass = PopupWidgetsActivity.CONTENT_POPUP_WIDGETS;
            image = R.mipmap.app_icon_popup_widget;
            // App-icon cards take the same arguments as banner cards, with an app_icon_ drawable
            // in place of a banner image.
            mCardData.add(new CardAppIcon(title, description, activityClass, accentColor, null, image, packageName));

            title = mContext.getString(R.string.content_notifications_title);
            description = mContext.getString(R.string.content_notifications_description);
            activityClass = NotificationsActivity.CONTENT_NOTIFICATIONS;
            image = R.mipmap.app_icon_spark;
            mCardData.add(new CardAppIcon(title, description, activityClass, accentColor, null, image, packageName));

            /*********************************************************************
             * Security section.
             *********************************************************************/
            mCardData.add(new CardSpacer());

            accentColor = ContextCompat.getColor(mContext, R.color.colorBannerTouchHighlightMagenta);

            categoryTitle = mContext.getString(R.string.category_security);
            CardCategoryHeader securityHeader = new CardCategoryHeader(categoryTitle);
            // Recorded at index 18: the productivity header is followed by three cards (14 to 16)
            // and a spacer at 17.
            mCardData.add(securityHeader);

            // Add security category info to array so we can add this to the main list later.
            headerCategories.add(new HeaderCategory(categoryTitle,
                    CategoryEnum.CATEGORY_SECURITY.value,
                    mCardData.indexOf(securityHeader),
                    mContext.getResources().getResourceEntryName(R.mipmap.ic_security_white_24dp)));

            title = mContext.getString(R.string.content_dtek_title);
            description = mContext.getString(R.string.content_dtek_description);
            activityClass = DtekActivity.CONTENT_DTEK;
            image = R.mipmap.app_icon_dtek;
            // DTEK, Password Keeper and Hardware Root of Trust follow in this order with nothing
            // product-dependent between them, unlike the else branch where ARGON adds a
            // fingerprint card.
            mCardData.add(new CardAppIcon(title, description, activityClass, accentColor, null, image, packageName));

            title = mContext.getString(R.string.content_password_keeper_title);
            description = mContext.getString(R.string.content_password_keeper_description);
            activityClass = PasswordKeeperActivity.CONTENT_PASSWORD_KEEPER;
            image = R.mipmap.app_icon_password_keeper;
            mCardData.add(new CardAppIcon(title, description, activityClass, accentColor, null, image, packageName));

            title = mContext.getString(R.string.content_hardware_root_trust_title);
            description = mContext.getString(R.string.content_hardware_root_trust_description);
            activityClass = HardwareRootTrustActivity.CONTENT_HARDWARE_ROOT_TRUST;
            mCardData.add(new CardGeneric(title, description, activityClass, accentColor, null));

            /*********************************************************************
             * Specifications section.
             *********************************************************************/
            mCardData.add(new CardSpacer());

            accentColor = ContextCompat.getColor(mContext, R.color.colorBannerTouchHighlightBurntYellow);

            categoryTitle = mContext.getString(R.string.category_specifications);
            CardCategoryHeader specificationHeader = new CardCategoryHeader(categoryTitle);
            // Recorded at index 23, after the three security cards (19 to 21) and the spacer at
            // 22.
            mCardData.add(specificationHeader);

            // Add specification category info to array so we can add this to the main list later.
            headerCategories.add(new HeaderCategory(categoryTitle,
                    CategoryEnum.CATEGORY_SPECIFICATIONS.value,
                    mCardData.indexOf(specificationHeader),
                    mContext.getResources().getResourceEntryName(R.mipmap.ic_assignment_white_24dp)));

            title = mContext.getString(R.string.content_colossal_battery_title);
            description = mContext.getString(R.string.content_colossal_battery_description);
            activityClass = ColossalBatteryActivity.CONTENT_COLOSSAL_BATTERY;
            // Most specification cards here are CardGeneric, carrying only texts, target and
            // accent color.
            mCardData.add(new CardGeneric(title, description, activityClass, accentColor, null));

            title = mContext.getString(R.string.content_cpu_ram_title);
            description = mContext.getString(R.string.content_cpu_ram_description);
            activityClass = CpuRamActivity.CONTENT_CPU_RAM;
            mCardData.add(new CardGeneric(title, description, activityClass, accentColor, null));

            title = mContext.getString(R.string.content_expandable_memory_title);
            description = mContext.getString(R.string.content_expandable_memory_description);
            activityClass = ExpandableMemoryActivity.CONTENT_EXPANDABLE_MEMORY;
            mCardData.add(new CardGeneric(title, description, activityClass, accentColor, null));

            if (Util.getDeviceProductName().contains(Constants.DEVICE_PRODUCT_NAME_VENICE)) {
                title = mContext.getString(R.string.content_display_title);
                description = mContext.getString(R.string.content_display_description);
                activityClass = DisplayActivity.CONTENT_DISPLAY;
                image = R.mipmap.card_banner_image_dual_curve_display;
                mCardData.add(new CardBannerImage(title, description, activityClass, accentColor, null, image, packageName));
            }

            /*********************************************************************
             * More section.
             *********************************************************************/
            mCardData.add(new CardSpacer());

            accentColor = ContextCompat.getColor(mContext, R.color.colorBannerTouchHighlightSulphurYellow);

            categoryTitle = mContext.getString(R.string.category_more);
            CardCategoryHeader moreHeader = new CardCategoryHeader(categoryTitle);
            // The More header gets no HeaderCategory, so the main header holds no entry for this
            // section.
            mCardData.add(moreHeader);

            title = mContext.getString(R.string.content_switching_to_priv_title);
            description = mContext.getString(R.string.content_switching_to_priv_description);
            activityClass = SwitchingToPrivActivity.CONTENT_SWITCHING_TO_PRIV;
            image = R.mipmap.app_icon_content_transfer;
            mCardData.add(new CardAppIcon(title, description, activityClass, accentColor, null, image, packageName));

            // The FAQ card exists only in this branch.
            title = mContext.getString(R.string.content_faq_title);
            description = mContext.getString(R.string.content_faq_description);
            activityClass = FaqActivity.CONTENT_FAQ;
            mCardData.add(new CardGeneric(title, description, activityClass, accentColor, null));

            title = mContext.getString(R.string.content_blackberry_help_title);
            description = mContext.getString(R.string.content_blackberry_help_description);
            // Unlike the other cards, this target is the help app's action rather than one of the
            // CONTENT_ constants.
            activityClass = Constants.HELP_LAUNCHER_ACTION;
            image = R.mipmap.app_icon_help;
            // With this card the list holds 33 entries (0 to 32); the closing spacer makes 34 and
            // the main header at index 0 makes 35.
            mCardData.add(new CardAppIcon(title, description, activityClass, accentColor, null, image, packageName));

            // Add space at the end of the list.
            mCardData.add(new CardSpacer());

            // Add header at the top of the list that holds all categories.
            mCardData.add(0, new CardMainHeader(headerCategories));
        } else {
            // Add space at the top of the list.
            mCardData.add(new CardSpacer());

            /*********************************************************************
             * Android section.
             *********************************************************************/
            // Add header for category.
            accentColor = ContextCompat.getColor(mContext, R.color.colorBannerTouchHighlightGreen);

            // The non-VENICE list also opens with the Android category, but uses the neon
            // description strings and has no New in Android M card.
            categoryTitle = mContext.getString(R.string.category_android);
            CardCategoryHeader androidHeader = new CardCategoryHeader(categoryTitle);
            mCardData.add(androidHeader);

            // Recorded at index 1 here as well, since only the opening spacer precedes the header.
            headerCategories.add(new HeaderCategory(categoryTitle, CategoryEnum.CATEGORY_ANDROID.value,
                    mCardData.indexOf(androidHeader),
                    mContext.getResources().getResourceEntryName(R.mipmap.ic_android_white_24dp)));

            // Descriptions in this branch mostly use the _neon_ string variants regardless of
            // whether the device is NEON or ARGON; titles are shared with the VENICE branch.
            title = mContext.getString(R.string.content_full_android_title);
            description = mContext.getString(R.string.content_full_android_neon_description);
            activityClass = FullAndroidActivity.CONTENT_FULL_ANDROID;
            image = R.mipmap.card_banner_image_full_android;
            mCardData.add(new CardBannerImage(title, description, activityClass, accentColor, null, image, packageName));

            title = mContext.getString(R.string.content_android_wear_auto_tv_title);
            description = mContext.getString(R.string.content_android_wear_auto_tv_neon_description);
            activityClass = AndroidWearAutoTvActivity.CONTENT_ANDROID_WEAR_AUTO_TV;
            mCardData.add(new CardGeneric(title, description, activityClass, accentColor, null));

            title = mContext.getString(R.string.content_android_for_work_title);
            description = mContext.getString(R.string.content_android_for_work_neon_description);
            activityClass = AndroidForWorkActivity.CONTENT_ANDROID_FOR_WORK;

            // Only a NEON product name gets the neon banner; ARGON and any other name fall through
            // to the argon image. The same rule picks the productivity, camera and keyboard
            // banners below.
            if (Util.getDeviceProductName().contains(Constants.DEVICE_PRODUCT_NAME_NEON)) {
                image = R.mipmap.card_banner_image_android_for_work_neon;
            } else {
                image = R.mipmap.card_banner_image_android_for_work_argon;
            }

            mCardData.add(new CardBannerImage(title, description, activityClass, accentColor, null, image, packageName));

            /*********************************************************************
             * Productivity tools section.
             *********************************************************************/
            mCardData.add(new CardSpacer());

            // Productivity comes second in this branch, ahead of Security, Camera and Keyboard, an
            // order different from the VENICE branch.
            accentColor = ContextCompat.getColor(mContext, R.color.colorBannerTouchHighlightSkyBlue);

            categoryTitle = mContext.getString(R.string.category_effortless_productivity_shortened);
            CardCategoryHeader productivityHeader = new CardCategoryHeader(categoryTitle);
            mCardData.add(productivityHeader);

            // Recorded at index 6: the spacer, the Android header, three Android cards and a
            // spacer fill 0 to 5.
            headerCategories.add(new HeaderCategory(categoryTitle, CategoryEnum.CATEGORY_EFFORTLESS_PRODUCTIVITY.value,
                    mCardData.indexOf(productivityHeader),
                    mContext.getResources().getResourceEntryName(R.mipmap.ic_favorite_white_24dp)));

            title = mContext.getString(R.string.content_productivity_tools_title);
            description = mContext.getString(R.string.content_productivity_tools_description);
            activityClass = ProductivityToolsActivity.CONTENT_PRODUCTIVITY_TOOLS;

            if (Util.getDeviceProductName().contains(Constants.DEVICE_PRODUCT_NAME_NEON)) {
                image = R.mipmap.card_banner_image_productivity_tools_neon;
            } else {
                image = R.mipmap.card_banner_image_productivity_tools_argon;
            }

            mCardData.add(new CardBannerImage(title, description, activityClass, accentColor, null, image, packageName));

            title = mContext.getString(R.string.content_popup_widgets_title);
            description = mContext.getString(R.string.content_popup_widgets_description);
            activityClass = PopupWidgetsActivity.CONTENT_POPUP_WIDGETS;
            image = R.mipmap.app_icon_popup_widget;
            mCardData.add(new CardAppIcon(title, description, activityClass, accentColor, null, image, packageName));

            title = mContext.getString(R.string.content_notifications_title);
            description = mContext.getString(R.string.content_notifications_neon_description);
            activityClass = NotificationsActivity.CONTENT_NOTIFICATIONS;
            image = R.mipmap.app_icon_spark;
            mCardData.add(new CardAppIcon(title, description, activityClass, accentColor, null, image, packageName));

            /*********************************************************************
             * Security section.
             *********************************************************************/
            mCardData.add(new CardSpacer());

            // Security uses indigo here but magenta in the VENICE branch; accent colors are
            // assigned per branch, not per category.
            accentColor = ContextCompat.getColor(mContext, R.color.colorBannerTouchHighlightIndigo);

            categoryTitle = mContext.getString(R.string.category_security);
            CardCategoryHeader securityHeader = new CardCategoryHeader(categoryTitle);
            mCardData.add(securityHeader);

            // Recorded at index 11: the productivity header at 6, its three cards at 7 to 9 and a
            // spacer at 10.
            headerCategories.add(new HeaderCategory(categoryTitle, CategoryEnum.CATEGORY_SECURITY.value,
                    mCardData.indexOf(securityHeader),
                    mContext.getResources().getResourceEntryName(R.mipmap.ic_security_white_24dp)));

            title = mContext.getString(R.string.content_dtek_title);
            description = mContext.getString(R.string.content_dtek_neon_description);
            activityClass = DtekActivity.CONTENT_DTEK;
            image = R.mipmap.app_icon_dtek;
            mCardData.add(new CardAppIcon(title, description, activityClass, accentColor, null, image, packageName));

            // Only ARGON gets the fingerprint card, placed between DTEK and Password Keeper;
            // adding it moves every later entry one place, so the Camera header is recorded at 17
            // on ARGON and at 16 otherwise.
            if (Util.getDeviceProductName().contains(Constants.DEVICE_PRODUCT_NAME_ARGON)) {
                title = mContext.getString(R.string.content_productivity_tools_argon_section_5_title_1);
                description = mContext.getString(R.string.content_productivity_tools_argon_section_5_body_2);
                activityClass = FingerprintSensorActivity.CONTENT_FINGERPRINT_SENSOR;
                image = R.mipmap.card_fingerprint_sensor_argon;
                mCardData.add(new CardBannerImage(title, description, activityClass, accentColor, null, image, packageName));
            }

            title = mContext.getString(R.string.content_password_keeper_title);
            description = mContext.getString(R.string.content_password_keeper_description);
            activityClass = PasswordKeeperActivity.CONTENT_PASSWORD_KEEPER;
            image = R.mipmap.app_icon_password_keeper;
            mCardData.add(new CardAppIcon(title, description, activityClass, accentColor, null, image, packageName));

            title = mContext.getString(R.string.content_hardware_root_trust_title);
            description = mContext.getString(R.string.content_hardware_root_trust_neon_description);
            activityClass = HardwareRootTrustActivity.CONTENT_HARDWARE_ROOT_TRUST;
            mCardData.add(new CardGeneric(title, description, activityClass, accentColor, null));

            /*********************************************************************
             * Camera section.
             *********************************************************************/
            mCardData.add(new CardSpacer());

            accentColor = ContextCompat.getColor(mContext, R.color.colorBannerTouchHighlightHyperRed);

            categoryTitle = mContext.getString(R.string.category_camera);
            CardCategoryHeader cameraHeader = new CardCategoryHeader(categoryTitle);
            mCardData.add(cameraHeader);

            // The index comes from indexOf at this moment, so it already reflects whether the
            // fingerprint card was added above.
            headerCategories.add(new HeaderCategory(categoryTitle, CategoryEnum.CATEGORY_CAMERA.value,
                    mCardData.indexOf(cameraHeader),
                    mContext.getResources().getResourceEntryName(R.mipmap.ic_photo_camera_white_24dp)));

            title = mContext.getString(R.string.content_dazzling_photos_video_title);
            description = mContext.getString(R.string.content_dazzling_photos_video_neon_description);
            activityClass = DazzlingPhotosVideoActivity.CONTENT_DAZZLING_PHOTOS_VIDEO;

            if (Util.getDeviceProductName().contains(Constants.DEVICE_PRODUCT_NAME_NEON)) {
                image = R.mipmap.card_banner_image_dazzling_photos_neon;
            } else {
                image = R.mipmap.card_banner_image_dazzling_photos_argon;
            }

            mCardData.add(new CardBannerImage(title, description, activityClass, accentColor, null, image, packageName));

            /*********************************************************************
             * Keyboard section.
             *********************************************************************/
            mCardData.add(new CardSpacer());

            accentColor = ContextCompat.getColor(mContext, R.color.colorBannerTouchHighlightMagenta);

            categoryTitle = mContext.getString(R.string.category_keyboard);
            CardCategoryHeader keyboardHeader = new CardCategoryHeader(categoryTitle);
            mCardData.add(keyboardHeader);

            // Recorded at 19 without the fingerprint card (camera header 16, banner 17, spacer 18)
            // and at 20 on ARGON.
            headerCategories.add(new HeaderCategory(categoryTitle, CategoryEnum.CATEGORY_KEYBOARD.value,
                    mCardData.indexOf(keyboardHeader),
                    mContext.getResources().getResourceEntryName(R.mipmap.ic_keyboard_white_24dp)));

            // This branch uses the virtual-keyboard title and description but the same
            // KeyboardActivity target as the VENICE branch.
            title = mContext.getString(R.string.content_keyboard_virtual_title);
            description = mContext.getString(R.string.content_keyboard_virtual_description);
            activityClass = KeyboardActivity.CONTENT_KEYBOARD;

            if (Util.getDeviceProductName().contains(Constants.DEVICE_PRODUCT_NAME_NEON)) {
                image = R.mipmap.card_banner_image_best_keyboard_neon;
            } else {
                image = R.mipmap.card_banner_image_best_keyboard_argon;
            }

            mCardData.add(new CardBannerImage(title, description, activityClass, accentColor, null, image, packageName));

            /*********************************************************************
             * Specifications section.
             *********************************************************************/
            mCardData.add(new CardSpacer());

            accentColor = ContextCompat.getColor(mContext, R.color.colorBannerTouchHighlightBurntYellow);

            categoryTitle = mContext.getString(R.string.category_specifications);
            CardCategoryHeader specificationHeader = new CardCategoryHeader(categoryTitle);
            mCardData.add(specificationHeader);

            // Recorded at 22 without the fingerprint card (keyboard banner 20, spacer 21) and at
            // 23 on ARGON.
            headerCategories.add(new HeaderCategory(categoryTitle, CategoryEnum.CATEGORY_SPECIFICATIONS.value,
                    mCardData.indexOf(specificationHeader),
                    mContext.getResources().getResourceEntryName(R.mipmap.ic_assignment_white_24dp)));

            // The CPU/RAM card is added only for NEON or ARGON, each with its own description; a
            // name matching neither skips it, leaving Expandable Memory first in the section.
            if (Util.getDeviceProductName().contains(Constants.DEVICE_PRODUCT_NAME_NEON)) {
                title = mContext.getString(R.string.content_cpu_ram_title);
                description = mContext.getString(R.string.content_cpu_ram_neon_description);
                activityClass = CpuRamActivity.CONTENT_CPU_RAM;
                mCardData.add(new CardGeneric(title, description, activityClass, accentColor, null));
            } else if (Util.getDeviceProductName().contains(Constants.DEVICE_PRODUCT_NAME_ARGON)) {
                title = mContext.getString(R.string.content_cpu_ram_title);
                description = mContext.getString(R.string.content_cpu_ram_argon_description);
                activityClass = CpuRamActivity.CONTENT_CPU_RAM;
                mCardData.add(new CardGeneric(title, description, activityClass, accentColor, null));
            }

            // Expandable Memory is the one specification card added for every product name in this
            // branch.
            title = mContext.getString(R.string.content_expandable_memory_title);
            description = mContext.getString(R.string.content_expandable_memory_description);
            activityClass = ExpandableMemoryActivity.CONTENT_EXPANDABLE_MEMORY;
            mCardData.add(new CardGeneric(title, description, activityClass, accentColor, null));

            // The display card likewise depends on NEON or ARGON, with a distinct title, text and
            // banner for each but the same DisplayActivity target; other names get no display
            // card.
            if (Util.getDeviceProductName().contains(Constants.DEVICE_PRODUCT_NAME_NEON)) {
                title = mContext.getString(R.string.content_scratch_resistant_display_title);
                description = mContext.getString(R.string.content_scratch_resistant_display_description);
                activityClass = DisplayActivity.CONTENT_DISPLAY;
                image = R.mipmap.card_banner_image_scratch_resistant_display;
                mCardData.add(new CardBannerImage(title, description, activityClass, accentColor, null, image, packageName));
            } else if (Util.getDeviceProductName().contains(Constants.DEVICE_PRODUCT_NAME_ARGON)) {
                title = mContext.getString(R.string.content_display_argon_title);
                description = mContext.getString(R.string.content_display_argon_description);
                activityClass = DisplayActivity.CONTENT_DISPLAY;
                image = R.mipmap.card_banner_image_display_argon;
                mCardData.add(new CardBannerImage(title, description, activityClass, accentColor, null, image, packageName));
            }

            /*********************************************************************
             * More section.
             *********************************************************************/
            mCardData.add(new CardSpacer());

            accentColor = ContextCompat.getColor(mContext, R.color.colorBannerTouchHighlightSulphurYellow);

            categoryTitle = mContext.getString(R.string.category_more);
            CardCategoryHeader moreHeader = new CardCategoryHeader(categoryTitle);
            // As in the VENICE branch, the More header gets no HeaderCategory entry.
            mCardData.add(moreHeader);

            // Uses the switching_to_bb strings with the same SwitchingToPrivActivity target as the
            // VENICE branch; this branch has no FAQ card.
            title = mContext.getString(R.string.content_switching_to_bb_title);
            description = mContext.getString(R.string.content_switching_to_bb_description);
            activityClass = SwitchingToPrivActivity.CONTENT_SWITCHING_TO_PRIV;
            image = R.mipmap.app_icon_content_transfer;
            mCardData.add(new CardAppIcon(title, description, activityClass, accentColor, null, image, packageName));

            title = mContext.getString(R.string.content_blackberry_help_title);
            description = mContext.getString(R.string.content_blackberry_help_description);
            // As above, this card's target is the help app's action, not a CONTENT_ constant.
            activityClass = Constants.HELP_LAUNCHER_ACTION;
            image = R.mipmap.app_icon_help;
            // After this card and the closing spacer a NEON list holds 31 entries and an ARGON
            // list 32 before the main header adds one; a name matching neither gets 29, lacking
            // the fingerprint, CPU/RAM and display cards.
            mCardData.add(new CardAppIcon(title, description, activityClass, accentColor, null, image, packageName));

            // Add space at the end of the list.
            mCardData.add(new CardSpacer());

            // Add header at the top of the list that holds all categories.
            mCardData.add(0, new CardMainHeader(headerCategories));
        }
    }
}
