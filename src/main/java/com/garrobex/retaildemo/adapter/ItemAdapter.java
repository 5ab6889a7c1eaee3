/*
 * Feeds a RecyclerView from a mixed list of card objects: it picks a layout for each element from
 * its class's simple name, fills in text, accent colours and images, and turns clicks into intents
 * or local scroll broadcasts. The list and a bitmap LRU cache are static, so every holder's click
 * handler reads the list from the most recently constructed adapter, and the cache outlives any
 * one adapter. App-icon and banner images are looked up in the cache by an id-plus-package key. On
 * a miss, a background task decodes the image, caches it, and shows it only if the target
 * ImageView still carries that task's placeholder. The main header becomes rows of category
 * buttons and is rebuilt only when the list size has changed.
 */
package com.garrobex.retaildemo.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.LruCache;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.garrobex.retaildemo.R;
import com.garrobex.retaildemo.analytics.KeyValueConstants;
import com.garrobex.retaildemo.card.CardAppIcon;
import com.garrobex.retaildemo.card.CardBannerImage;
import com.garrobex.retaildemo.card.CardBase;
import com.garrobex.retaildemo.card.CardCategoryHeader;
import com.garrobex.retaildemo.card.CardGeneric;
import com.garrobex.retaildemo.card.CardMainHeader;
import com.garrobex.retaildemo.card.CardSpacer;
import com.garrobex.retaildemo.card.CardType;
import com.garrobex.retaildemo.card.CategoryEnum;
import com.garrobex.retaildemo.card.HeaderCategory;
import com.garrobex.retaildemo.constant.Constants;
import com.garrobex.retaildemo.util.Util;
import com.garrobex.retaildemo.view.CustomButton;
import com.garrobex.retaildemo.view.CustomTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {

    public static final String LOG_TAG = ItemAdapter.class.getSimpleName();

    /**
     * Shared by all instances and by the static ViewHolder. Each constructor call replaces it, and
     * ViewHolder.onClick indexes into it by adapter position.
     */
    private static ArrayList<Object> sData = null;
    /**
     * Created once by setMemoryCache and never replaced, so decoded bitmaps stay available across
     * adapter instances. Keys are the image id concatenated with the package name.
     */
    private static LruCache<String, Bitmap> sMemoryCache = null;

    private Context mContext = null;
    private Resources mResources = null;

    private LayoutInflater mInflater = null;

    /**
     * List size seen at the last main-header rebuild. It starts at 0, so the first bind of a
     * header always builds its buttons.
     */
    private int mLastKnownSize;

    /**
     * Each view type fills a different subset of these fields and leaves the rest null. The spacer
     * type looks up nothing. onBindViewHolder must therefore touch only the fields its branch's
     * layout provides.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public RelativeLayout relativeLayout;
        public View categoryColor;
        public TableLayout header;
        public CustomTextView title;
        public CustomTextView body;
        public ImageView image;
        public View overlayView;
        public Context context;
        public LinearLayout linearLayout;

        public ViewHolder(View v, int viewType) {
            super(v);

            context = v.getContext();

            // The click listener goes on the card's root view, whose id is what onClick switches
            // on to tell card clicks from the category-header button.
            if (viewType == CardType.CARD_TYPE_GENERIC) {
                categoryColor = v.findViewById(R.id.category_color);
                relativeLayout = (RelativeLayout) v.findViewById(R.id.card_generic);
                title = (CustomTextView) v.findViewById(R.id.title);
                body = (CustomTextView) v.findViewById(R.id.body);
                relativeLayout.setOnClickListener(this);
            } else if (viewType == CardType.CARD_TYPE_APP_ICON) {
                categoryColor = v.findViewById(R.id.category_color);
                relativeLayout = (RelativeLayout) v.findViewById(R.id.card_app_icon);
                title = (CustomTextView) v.findViewById(R.id.title);
                body = (CustomTextView) v.findViewById(R.id.body);
                image = (ImageView) v.findViewById(R.id.app_icon_image);
                relativeLayout.setOnClickListener(this);
            } else if (viewType == CardType.CARD_TYPE_BANNER_IMAGE) {
                categoryColor = v.findViewById(R.id.category_color);
                overlayView = v.findViewById(R.id.card_banner_image);
                title = (CustomTextView) v.findViewById(R.id.title);
                body = (CustomTextView) v.findViewById(R.id.body);
                image = (ImageView) v.findViewById(R.id.image);
                overlayView.setOnClickListener(this);
            } else if (viewType == CardType.CARD_TYPE_CATEGORY_HEADER) {
                title = (CustomTextView) v.findViewById(R.id.category_title);
                linearLayout = (LinearLayout) v.findViewById(R.id.button_category_header);
                linearLayout.setOnClickListener(this);
            } else if (viewType == CardType.CARD_TYPE_MAIN_HEADER) {
                header = (TableLayout) v.findViewById(R.id.card_main_header);
            }
        }

        @Override
        public void onClick(View view) {
            Intent intent;

            switch (view.getId()) {
                case R.id.card_generic:
                case R.id.card_app_icon:
                case R.id.card_banner_image:
                    // getAdapterPosition maps the clicked holder back to its card in the shared
                    // list, which must therefore line up with what the RecyclerView shows.
                    CardBase cardBase = (CardBase) sData.get(getAdapterPosition());
                    String uri = cardBase.getAction();

                    // A card whose action is the standard view action and which carries data is
                    // opened by its data URI, and that URI is also what the screen-view event
                    // reports. Any other card reports and executes its action string directly.
                    if (uri.equals(Intent.ACTION_VIEW) && cardBase.getData() != null) {
                        Util.sendScreenViewedEvent(context, cardBase.getData(), false);
                        Util.executeIntentUri(context, cardBase.getData());
                    } else {
                        Util.sendScreenViewedEvent(context, uri, false);
                        Util.executeIntentAction(context, uri);
                    }

                    break;
                case R.id.button_category_header:
                    intent = new Intent(Constants.EVENT_SCROLL_TO_POSITION);
                    // Position 0 asks the listener of this local broadcast to scroll back to the
                    // top of the list.
                    intent.putExtra(KeyValueConstants.KEY_POSITION, 0);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    break;
            }
        }
    }

    /**
     * The passed list becomes the shared static list without being copied, so later changes to it
     * show up in this adapter. The inflater kept here is the one the main-header binding uses to
     * make its buttons.
     */
    public ItemAdapter(ArrayList<Object> data, Context context) {
        sData = data;
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mResources = mContext.getResources();
        mLastKnownSize = 0;

        // Only the first adapter ever constructed creates the cache. Later calls find it already
        // set and do nothing.
        setMemoryCache();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = null;
        // Each view type from getItemViewType maps to one layout. Inflating with attachToRoot
        // false leaves attaching to the RecyclerView.
        switch (i) {
            case CardType.CARD_TYPE_GENERIC:
                view = LayoutInflater.from(
                        viewGroup.getContext()).inflate(R.layout.card_generic, viewGroup, false);
                break;
            case CardType.CARD_TYPE_APP_ICON:

                view = LayoutInflater.from(
                        viewGroup.getContext()).inflate(R.layout.card_app_icon, viewGroup, false);
                break;
            case CardType.CARD_TYPE_BANNER_IMAGE:
                view = LayoutInflater.from(
                        viewGroup.getContext()).inflate(R.layout.card_banner_image, viewGroup, false);
                break;
            case CardType.CARD_TYPE_CATEGORY_HEADER:
                view = LayoutInflater.from(
                        viewGroup.getContext()).inflate(R.layout.card_category_header, viewGroup, false);
                break;
            case CardType.CARD_TYPE_MAIN_HEADER:
                view = LayoutInflater.from(
                        viewGroup.getContext()).inflate(R.layout.card_main_header, viewGroup, false);
                break;
            case CardType.CARD_TYPE_SPACER:
                view = LayoutInflater.from(
                        viewGroup.getContext()).inflate(R.layout.card_spacer, viewGroup, false);
                break;
            default:
                break;
        }

        return new ViewHolder(view, i);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Card kinds are told apart by exact simple class name, the same test getItemViewType
        // uses, so a subclass with another name matches none of these branches. Spacers have no
        // branch and need no binding.
        String className = sData.get(i).getClass().getSimpleName();

        if (className.equals(CardGeneric.class.getSimpleName())) {
            CardBase cardBase = (CardBase) sData.get(i);

            viewHolder.title.setCustomText(cardBase.getTitle());
            viewHolder.body.setCustomText(cardBase.getDescription());
            viewHolder.categoryColor.setBackgroundColor(cardBase.getAccentColor());
        } else if (className.equals(CardAppIcon.class.getSimpleName())) {
            CardAppIcon cardAppIcon = (CardAppIcon) sData.get(i);

            viewHolder.title.setCustomText(cardAppIcon.getTitle());
            viewHolder.body.setCustomText(cardAppIcon.getDescription());
            viewHolder.categoryColor.setBackgroundColor(cardAppIcon.getAccentColor());

            // Clearing the image when either part is missing stops a recycled holder from showing
            // the previous card's icon.
            if (cardAppIcon.getPackageName() == null || cardAppIcon.getImageId() == null) {
                viewHolder.image.setImageDrawable(null);
            } else {
                // combine image id with packagename to get unique key
                String key = String.valueOf(cardAppIcon.getImageId() + cardAppIcon.getPackageName());

                Bitmap bitmap = getBitmapFromMemoryCache(key);

                if (bitmap != null) {
                    viewHolder.image.setImageBitmap(bitmap);
                } else {
                    // On a cache miss the view at once gets a blank placeholder tied to a new
                    // decode task, and the real bitmap fades in when the task completes.
                    loadBitmap(cardAppIcon.getImageId(), cardAppIcon.getPackageName(), viewHolder.image, mResources);
                }
            }

        } else if (className.equals(CardBannerImage.class.getSimpleName())) {
            CardBannerImage cardBannerImage = (CardBannerImage) sData.get(i);

            viewHolder.title.setCustomText(cardBannerImage.getTitle());
            viewHolder.body.setCustomText((cardBannerImage.getDescription()));
            viewHolder.categoryColor.setBackgroundColor(cardBannerImage.getAccentColor());
            // The spoken description joins title and description with a period, so the whole
            // banner is announced as one item.
            viewHolder.overlayView.setContentDescription(
                    Util.getCustomContentDescription(
                            mContext,
                            cardBannerImage.getTitle() + "." + cardBannerImage.getDescription()));

            if (cardBannerImage.getPackageName() == null || cardBannerImage.getImageId() == null) {
                viewHolder.image.setImageDrawable(null);
            } else {
                // combine image id with package name to get unique key
                String key = String.valueOf(cardBannerImage.getImageId() + cardBannerImage.getPackageName());

                Bitmap bitmap = getBitmapFromMemoryCache(key);

                if (bitmap != null) {
                    viewHolder.image.setImageBitmap(bitmap);
                } else {
                    loadBitmap(cardBannerImage.getImageId(), cardBannerImage.getPackageName(), viewHolder.image, mResources);
                }
            }

        } else if (className.equals(CardCategoryHeader.class.getSimpleName())) {
            CardCategoryHeader cardCategoryHeader = (CardCategoryHeader) sData.get(i);

            viewHolder.title.setCustomText(cardCategoryHeader.getTitle());
        } else if (className.equals(CardMainHeader.class.getSimpleName())) {

            // Do not rebuild the header if no changes occurred
            if (sData.size() == mLastKnownSize) {
                return;
            }

            mLastKnownSize = sData.size();
            CardMainHeader cardMainHeader = (CardMainHeader) sData.get(i);

            // Clears the buttons of any earlier build, so a rebuild never adds a second set.
            viewHolder.header.removeAllViews();

            ArrayList<HeaderCategory> categories = cardMainHeader.getCategories();
            int sizeOfCategories = categories.size();
            TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            TableRow.LayoutParams params = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            TableLayout tableLayout = new TableLayout(mContext);  //make a view
            tableLayout.setLayoutParams(tableParams);

            TableRow tableRow = null;

            int orientation = mContext.getResources().getConfiguration().orientation;
            int categoriesPerRow;

            // With 2 per row in portrait, 5 categories start rows at j = 0, 2 and 4, giving three
            // rows with a single button in the last. With 3 per row otherwise, they start rows at
            // j = 0 and 3, giving two rows.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                categoriesPerRow = 2;
            } else {
                categoriesPerRow = 3;
            }

            for (int j = 0; j < sizeOfCategories; j++) {

                //create a new row if needed
                if (j % categoriesPerRow == 0) {
                    tableRow = new TableRow(mContext);
                    viewHolder.header.addView(tableRow);
                }

                HeaderCategory headerCategory = categories.get(j);
                String imageId = headerCategory.getDrawableName();

                // The icon is found by name among the app's own mipmap resources, so each
                // category's drawable name must match a mipmap resource bundled with the app.
                int resourceId = mContext.getResources().getIdentifier(
                        imageId,
                        "mipmap",
                        mContext.getPackageName());
                Drawable drawable = mContext.getResources().getDrawable(resourceId, null);

                CustomButton customButton = (CustomButton) mInflater.inflate(R.layout.button_main_header_button, null);
                // The category rides on the button as its tag, and the click listener reads it
                // back from the clicked view to get the scroll position.
                customButton.setTag(headerCategory);
                customButton.setText(headerCategory.getLabel());
                customButton.setLayoutParams(params);

                // Set appropriate background drawables based on category and product

                if (Util.getDeviceProductName().contains(Constants.DEVICE_PRODUCT_NAME_VENICE)) {

                    if (headerCategory.getCategoryId() == CategoryEnum.CATEGORY_ANDROID.value) {
                        customButton.setBackground(mContext.getDrawable(R.drawable.button_background_green));
                    } else if (headerCategory.getCategoryId() == CategoryEnum.CATEGORY_KEYBOARD.value) {
                        customButton.setBackground(mContext.getDrawable(R.drawable.button_background_sky_blue));
                    } else if (headerCategory.getCategoryId() == CategoryEnum.CATEGORY_LIFE_SIMPLIFIED.value) {
                        customButton.setBackground(mContext.getDrawable(R.drawable.button_background_hyper_red));
                    } else if (headerCategory.getCategoryId() == CategoryEnum.CATEGORY_SECURITY.value) {
                        customButton.setBackground(mContext.getDrawable(R.drawable.button_background_magenta));
                    } else if (headerCategory.getCategoryId() == CategoryEnum.CATEGORY_CAMERA.value) {
                        customButton.setBackground(mContext.getDrawable(R.drawable.button_background_indigo));
                    } else if (headerCategory.getCategoryId() == CategoryEnum.CATEGORY_SPECIFICATIONS.value) {
                        customButton.setBackground(mContext.getDrawable(R.drawable.button_background_burnt_yellow));
                    } else {
                        customButton.setBackground(mContext.getDrawable(R.drawable.button_background_sky_blue));
                    }
                } else {

                    if (headerCategory.getCategoryId() == CategoryEnum.CATEGORY_ANDROID.value) {
                        customButton.setBackground(mContext.getDrawable(R.drawable.button_background_green));
                    } else if (headerCategory.getCategoryId() == CategoryEnum.CATEGORY_EFFORTLESS_PRODUCTIVITY.value) {
                        customButton.setBackground(mContext.getDrawable(R.drawable.button_background_sky_blue));
                    } else if (headerCategory.getCategoryId() == CategoryEnum.CATEGORY_SECURITY.value) {
                        customButton.setBackground(mContext.getDrawable(R.drawable.button_background_indigo));
                    } else if (headerCategory.getCategoryId() == CategoryEnum.CATEGORY_CAMERA.value) {
                        customButton.setBackground(mContext.getDrawable(R.drawable.button_background_hyper_red));
                    } else if (headerCategory.getCategoryId() == CategoryEnum.CATEGORY_KEYBOARD.value) {
                        customButton.setBackground(mContext.getDrawable(R.drawable.button_background_magenta));
                    } else if (headerCategory.getCategoryId() == CategoryEnum.CATEGORY_SPECIFICATIONS.value) {
                        customButton.setBackground(mContext.getDrawable(R.drawable.button_background_burnt_yellow));
                    } else {
                        customButton.setBackground(mContext.getDrawable(R.drawable.button_background_sky_blue));
                    }
                }


                // In right-to-left layouts the icon goes on the right edge, so it stays at the
                // start of the text. Otherwise it goes on the left.
                if (mContext.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                    customButton.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            drawable,
                            null);
                } else {
                    customButton.setCompoundDrawablesWithIntrinsicBounds(
                            drawable,
                            null,
                            null,
                            null);
                }

                tableRow.addView(customButton);
                customButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HeaderCategory headerCategory =  (HeaderCategory) view.getTag();

                        Intent intent = new Intent(Constants.EVENT_SCROLL_TO_POSITION);
                        // Sends the category's position in the list, so the receiver of this local
                        // broadcast can scroll to that section.
                        intent.putExtra(KeyValueConstants.KEY_POSITION, headerCategory.getPosition());
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                    }
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Types come from simple class names in the same order as onBindViewHolder's tests. A
        // class matching none of them gets the unknown type, for which onCreateViewHolder inflates
        // no layout.
        String className = sData.get(position).getClass().getSimpleName();

        if (className.equals(CardGeneric.class.getSimpleName())) {
            return CardType.CARD_TYPE_GENERIC;
        } else if (className.equals(CardAppIcon.class.getSimpleName())) {
            return CardType.CARD_TYPE_APP_ICON;
        } else if (className.equals(CardBannerImage.class.getSimpleName())) {
            return CardType.CARD_TYPE_BANNER_IMAGE;
        } else if (className.equals(CardCategoryHeader.class.getSimpleName())) {
            return CardType.CARD_TYPE_CATEGORY_HEADER;
        } else if (className.equals(CardMainHeader.class.getSimpleName())) {
            return CardType.CARD_TYPE_MAIN_HEADER;
        } else if (className.equals(CardSpacer.class.getSimpleName())) {
            return CardType.CARD_TYPE_SPACER;
        }

        return CardType.CARD_TYPE_UNKNOWN;
    }

    @Override
    public int getItemCount() {
        return sData.size();
    }

    /**
     * Decodes one image on a background thread and hands it to the ImageView it was started for.
     * It holds the view only weakly, so a task outliving its view keeps that view from being
     * garbage collected.
     */
    class BitmapWorkerTask extends AsyncTask<Integer, Void, Bitmap> {
        private final WeakReference<ImageView> imageViewReference;
        private String mPackageName;
        private Resources mResources;
        /**
         * Holds the resource id being decoded, taken from the first execute argument.
         */
        private int mData = 0;

        public BitmapWorkerTask(ImageView imageView, Resources resources, String packageName) {
            imageViewReference = new WeakReference<ImageView>(imageView);
            mResources = resources;
            mPackageName = packageName;
        }

        @Override
        protected Bitmap doInBackground(Integer... integers) {
            // Only the first argument is used, and loadBitmap always passes exactly one id.
            mData = integers[0];
            Bitmap bitmap = decodeSampledBitmapFromResource(mResources, mData);

            // The bitmap is cached on the worker thread even if the task is later cancelled, so a
            // later bind can still use it. The key matches the one built in onBindViewHolder.
            addBitmapToMemoryCache(String.valueOf(integers[0] + mPackageName), bitmap);
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A cancelled task shows nothing, whatever it decoded.
            if (isCancelled()) {
                bitmap = null;
            }

            if (bitmap != null) {
                final ImageView imageView = imageViewReference.get();
                // If the view has been collected, imageView is null and the lookup returns null,
                // so the identity test fails and nothing is touched.
                final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);

                // A recycled view may since have been bound to another card with a newer task and
                // placeholder. Only the task whose placeholder the view still holds may set the
                // image, so stale results are dropped.
                if (this == bitmapWorkerTask) {
                    imageView.setImageBitmap(bitmap);

                    // Fades the bitmap in from transparent to opaque over 250 ms, once, so images
                    // arriving late do not pop in.
                    ObjectAnimator oa = ObjectAnimator.ofFloat(imageView, "alpha", 0f, 1f);
                    oa.setRepeatCount(0);
                    oa.setDuration(250);
                    oa.start();
                }
            }
        }

        /**
         * Decodes the resource with default options, with no sampling or size limit applied here.
         */
        public Bitmap decodeSampledBitmapFromResource(Resources res, int resId) {
            return BitmapFactory.decodeResource(res, resId);
        }
    }

    public void loadBitmap(int resId, String packageName, ImageView imageView, Resources resources) {

        // The placeholder links the ImageView to this task before the task starts, so
        // onPostExecute can check which task the view still belongs to.
        final BitmapWorkerTask task = new BitmapWorkerTask(imageView, resources, packageName);
        final AsyncDrawable asyncDrawable = new AsyncDrawable(resources, null, task);
        imageView.setImageDrawable(asyncDrawable);
        // The id passed here is what doInBackground reads as its first argument.
        task.execute(resId);
    }

    /**
     * A placeholder with no bitmap that lets an ImageView name the task loading its image. The
     * task is held weakly, so the drawable keeps no finished task alive.
     */
    static class AsyncDrawable extends BitmapDrawable {
        private final WeakReference<BitmapWorkerTask> bitmapWorkerTaskReference;

        public AsyncDrawable(Resources res, Bitmap bitmap, BitmapWorkerTask bitmapWorkerTask) {
            super(res, bitmap);
            bitmapWorkerTaskReference = new WeakReference<BitmapWorkerTask>(bitmapWorkerTask);
        }

        /**
         * Returns null once the task has been garbage collected.
         */
        public BitmapWorkerTask getBitmapWorkerTask() {
            return bitmapWorkerTaskReference.get();
        }
    }

    /**
     * Returns the task tied to the view's current drawable, or null when the view is null or shows
     * anything other than a placeholder.
     */
    private static BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {
        if (imageView != null) {
            final Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AsyncDrawable) {
                final AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
                return asyncDrawable.getBitmapWorkerTask();
            }
        }

        return null;
    }

    public void setMemoryCache() {
        if (sMemoryCache == null) {
            // Sizes are kept in kilobytes, with one eighth of the heap's maximum given to the
            // cache. For example, a 262144 KB maximum gives a 32768 KB cache.
            final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
            final int cacheSize = maxMemory/8;

            sMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    // Each entry counts as its byte size in kilobytes, rounded down. A 100 x 100
                    // bitmap at four bytes per pixel is 40000 bytes and counts as 39.
                    return bitmap.getByteCount() / 1024;
                }
            };
        }
    }

    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        // An existing entry is never replaced. When two tasks decode the same image, the first
        // bitmap stored is the one kept. An image that decodes to nothing is not stored.
        if (bitmap != null && getBitmapFromMemoryCache(key) == null) {
            sMemoryCache.put(key, bitmap);
        }
    }

    public Bitmap getBitmapFromMemoryCache(String key) {
        // Returns null for a key never stored or already evicted. Callers treat that as a miss and
        // start a decode.
        return sMemoryCache.get(key);
    }
}
