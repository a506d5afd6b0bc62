/*
 * Runs a photo search against the Unsplash API and shows the results in a list or a four-column
 * grid, loading one more page each time the user scrolls to the end. A query from the keyboard or
 * from the search menu goes to loadUnsplash, which resets the shared item list and starts a
 * SearchTask. SearchTask tries a day-old disk cache, then the network, then bundled assets, and
 * hands the photos to setRecyclerView. A tapped photo is downloaded by DownloadImage, cropped with
 * UCrop through startCropActivity, and the crop result is opened in EditMainActivity from
 * onActivityResult.
 */
package com.jalsazo.textonphoto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalsazo.textonphoto.data.DataInstance;
import com.jalsazo.textonphoto.ui.unsplash.SearchMenu;
import com.jalsazo.textonphoto.unslpash.JsonData;
import com.jalsazo.textonphoto.unslpash.UnsplashService;
import com.jalsazo.textonphoto.utils.AdsUtils;
import com.jalsazo.textonphoto.utils.HttpRequestor;
import com.jalsazo.textonphoto.utils.LogUtils;
import com.jalsazo.textonphoto.utils.NaverPapago;
import com.jalsazo.textonphoto.utils.StreamUtils;
import com.jalsazo.textonphoto.view.DialogPhotoEdit;
import com.jalsazo.textonphoto.view.ProgressTask;
import com.jalsazo.textonphoto.view.SpacesItemDecoration;
import com.jalsazo.textonphoto.view.SqureFrameLayout;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Paging state lives in mPage, mSearchWord and mListitemNoMore, and both background tasks write
 * back into it when they finish. mItems is the same list object the adapter reads, so it is only
 * mutated in place and then announced with a notify call.
 */
public class SearchPhotoActivity extends AppCompatActivity {

    /**
     * Upper bound on result pages for one query. SearchTask refuses any page above it, and
     * moreUnsplash stops asking once the next page would pass it.
     */
    private static final int MAX_PAGE = 10;
    /**
     * Reserved query words that SearchTask sends to the plain photo feed instead of the search
     * endpoint. Its reply is a JSON array, not an object with results, and getData parses it to
     * match.
     */
    private static final String TOP_ALIAS_STRING = "_top_unsplash";
    private static final String NEAR_ALIAS_STRING = "_near_unsplash";

    @BindView(R.id.search_edit) EditText mEditText;
    @BindView(R.id.search_letter_close) ImageButton mSearchClose;
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.view_trans) ImageButton mViewTransBtn;
    @BindView(R.id.no_image) TextView mNoImageView;
    @BindView(R.id.search_menu) SearchMenu mSearchMenu;

    /**
     * Typed as Object so the adapter can check each entry with instanceof. Only JsonData.Photos
     * entries are added, and only from setRecyclerView.
     */
    private List<Object> mItems;
    private UnsplashAdapter mAdapter;
    /**
     * Set by onScrolled when the last adapter position is on screen. onScrollStateChanged reads it
     * once scrolling stops, to decide whether to fetch the next page.
     */
    private boolean mLastitemVisibleFlag;
    /**
     * Number of the next page to fetch. loadUnsplash sets it to 1, and each non-empty reply adds
     * one. For example, after page 1 arrives it is 2, and moreUnsplash then asks for "2".
     */
    private int mPage;
    private String mSearchWord;
    private SpacesItemDecoration mItemDecoration;
    private LinearLayoutManager mLayoutManager;
    /**
     * Chosen by setListViewType. getItemViewType reads it for every position, so all rows share
     * one layout at a time.
     */
    private boolean mIsListView;
    /**
     * Set when a page comes back null or empty, so no more requests go out for this query.
     * loadUnsplash clears it for a new query.
     */
    private boolean mListitemNoMore;

    /**
     * Screen width in pixels from onCreate. List rows scale each photo's height to it.
     */
    private int mWindowWidth;
    private int mWindowHeight;


    /**
     * Toggles between list and grid. setListViewType rebuilds the layout manager and re-attaches
     * the adapter, so every holder is created again in the new layout.
     */
    @OnClick({R.id.view_trans}) void OnViewTrans(){
        Log.d("*******", "OnViewTrans: TRANSFORM...");
        setListViewType(!mIsListView);
    }
    /**
     * Back press runs through here as a three-step chain. The first press drops keyboard focus,
     * the next reopens a hidden search menu, and only when the menu is showing does it finish the
     * activity.
     */
    void OnClose(){
        if(isEditFocus()) {
            clearEditFocus();
        } else if(mSearchMenu.getVisibility() == View.GONE){
            mSearchMenu.setVisibility(View.VISIBLE);
            mSearchMenu.setAlpha(0.0f);
            mSearchMenu.setTranslationY(300);
            mSearchMenu.animate()
                    .alpha(1.0f)
                    .translationY(0)
                    .setDuration(300)
                    .setListener(null);
        } else finish();
    }
    /**
     * The button's tag is set by changeEditFocus: true means the field is unfocused and tapping
     * opens the keyboard, false means it is focused and tapping closes it. With no tag yet, it
     * defaults to opening.
     */
    @OnClick({R.id.search_letter_close}) void OnSearchClose(View view){
        boolean imeFlag = true;
        if(view.getTag() != null)
            imeFlag = (Boolean)view.getTag();

        if(imeFlag) {
            requestEditFocus();
        } else {
            clearEditFocus();
        }
    }
    /**
     * Keeps the search/close icon and its tag in step with the field's focus.
     */
    @OnFocusChange({R.id.search_edit}) void OnChangeEditFocus(View view, boolean isFocused){
        changeEditFocus(isFocused);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        // The interstitial loaded here is the one shown later in onActivityResult after a crop
        // succeeds.
        AdsUtils.InterstitialAdmob(this);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mWindowWidth = dm.widthPixels;
        mWindowHeight = dm.heightPixels;

        // The keyboard's search action starts a query only for non-empty text and hides the menu
        // first. Returning true consumes every editor action, not only search.
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH ) {
                    String searchName = mEditText.getText().toString();
                    if(!searchName.isEmpty()) {
                        mSearchMenu.setVisibility(View.GONE);
                        loadUnsplash(searchName);
                    }
                }
                return true;
            }
        });

        // The adapter gets the very list object kept in mItems, so later add and clear calls on
        // mItems change what the adapter shows.
        mPage = 0;
        mLastitemVisibleFlag = false;
        mItems = new ArrayList<Object>();
        mAdapter = new UnsplashAdapter(this,mItems);
        mItemDecoration = null;

        // Called before the scroll listener is added because the listener reads mLayoutManager,
        // which this call creates.
        setListViewType(true);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int itemCount = mItems.size();
                // Only the exact last position counts. With 30 items, the flag is true only while
                // position 29 is the last visible row.
                if (itemCount > 0 && itemCount - 1 == mLayoutManager.findLastVisibleItemPosition()) {
                    mLastitemVisibleFlag = true;

                } else {
                    mLastitemVisibleFlag = false;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // idle 이면서 마지막 아이템이 visible 상태일경우
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLastitemVisibleFlag) {
                    moreUnsplash();
                }
            }
        });

        // Draws the correct icon at startup, before any focus change event has fired.
        changeEditFocus(isEditFocus());

        // A chosen menu entry searches with its getEn text. A null selection does nothing.
        mSearchMenu.setMenuListener(new SearchMenu.OnMenuListener() {
            @Override
            public void onSelected(SearchMenu.SearchMenuItem item) {
                if(item != null) {
                    mSearchMenu.setVisibility(View.GONE);
                    loadUnsplash(item.getEn());
                }
            }
        });
    }


    @Override
    public void onBackPressed() {
        OnClose();
    }

    /**
     * Only a successful UCrop result goes on. It frees the old background bitmap, starts a fresh
     * data set with black as its colour, and opens the editor on the cropped file with
     * MODE_EXTRA_KEY set to false.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            DataInstance.RecycleBackGroundBitmap();
            DataInstance.NewDataSet(this,Color.BLACK);
            Uri resultUri = UCrop.getOutput(data);
            LogUtils.d(resultUri.toString());
            Intent intent = new Intent(this, EditMainActivity.class);
            intent.setData(resultUri);
            intent.putExtra(EditMainActivity.MODE_EXTRA_KEY, false);
            startActivity(intent);
            // Shows the interstitial that onCreate loaded, after the editor has been launched.
            AdsUtils.showIntestitialAds();
        } else if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(data);
        }
    }


    /**
     * Glide's memory cache is cleared when the activity goes, in addition to the per-request
     * skipMemoryCache used when binding rows.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Glide.get(this).clearMemory();
    }

    /**
     * Only the regular-size URL is downloaded, not the small one shown in the rows. A missing URL
     * set or regular URL silently does nothing.
     */
    private void moveCropActivity(JsonData.Urls urls){
        if(urls != null && urls.getRegular() != null )
            new DownloadImage(this).execute(urls.getRegular());
    }


    /**
     * Any old decoration must be removed before the switch. Otherwise grid spacing would remain on
     * the linear list, or stack up after several toggles. The adapter is set again so rows are
     * rebuilt in the new layout.
     */
    private void setListViewType(boolean isListView){
        Log.d("*****", "setListViewType: METHOD    " + isListView);
        mIsListView = isListView;
        if(mItemDecoration != null) {
            mRecyclerView.removeItemDecoration(mItemDecoration);
            mItemDecoration = null;
        }
        if (mIsListView) {
            mViewTransBtn.setImageResource(R.drawable.ic_view_module_black_24dp);
            mLayoutManager = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(mLayoutManager);

        } else {
            mViewTransBtn.setImageResource(R.drawable.ic_view_list_black_24dp);
            // Four columns, and the SpacesItemDecoration below is built with the same count so its
            // spacing lines up with them.
            mLayoutManager = new GridLayoutManager(this, 4);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mItemDecoration = new SpacesItemDecoration(4,getResources().getDimensionPixelSize(R.dimen.item_inset_size), false);
            mRecyclerView.addItemDecoration(mItemDecoration);
        }
        // Re-attaching the same adapter makes the view discard its cached holders. That is what
        // lets getItemViewType's new value take effect.
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Hides the soft keyboard as well as dropping focus. The window token must come from the field
     * that owned the keyboard.
     */
    private void clearEditFocus(){
        mEditText.clearFocus();
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }
    /**
     * SHOW_FORCED opens the keyboard even if the focus request alone would not.
     */
    private void requestEditFocus(){
        mEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
    }
    /**
     * Checks the window's current focus rather than the field's own state, so it is false when no
     * view holds focus.
     */
    private boolean isEditFocus(){
        View v = getCurrentFocus();
        return (v != null && v.getId() == R.id.search_edit);
    }
    /**
     * The tag stored here is the flag OnSearchClose reads to choose between opening and closing
     * the keyboard.
     */
    private void changeEditFocus(boolean isFocused){
        if(isFocused){
            mSearchClose.setImageResource(R.drawable.ic_close_black_24dp);
            mSearchClose.setTag(false);
        } else {
            mSearchClose.setImageResource(R.drawable.ic_search_black_24dp);
            mSearchClose.setTag(true);
        }
    }
    /**
     * A repeat of the current word only closes the keyboard and keeps the loaded results. A new
     * word clears the list, tells the adapter, and requests page 1.
     */
    private void loadUnsplash(String search){

        // mSearchWord may hold the translated word written back by SearchTask. So a Korean query
        // repeated after a search compares against English text and loads again.
        if(mSearchWord != null && mSearchWord.equals(search)) {
            clearEditFocus();
            return;
        }

        mSearchWord = search;
        mItems.clear();
        mAdapter.notifyDataSetChanged();
        // Page 1 is requested directly with "1". mPage then advances to 2 only when that reply has
        // photos.
        mPage = 1;
        mListitemNoMore = false;
        clearEditFocus();
        new SearchTask(this).execute(mSearchWord, "1");
    }
    /**
     * Needs a current query, no end-of-results mark, and mPage at most MAX_PAGE - 1. After page 9
     * arrives mPage is 10, and 11 > 10 stops further calls.
     */
    private void moreUnsplash(){

        if(mSearchWord != null &&  (mPage+1) <=  MAX_PAGE && !mListitemNoMore)
            new SearchTask(this).execute(mSearchWord, Integer.toString(mPage));
    }
    /**
     * Appends only photos with a positive width and height and non-null URLs. It then announces
     * just the new range, so rows already shown are not rebound.
     */
    private void setRecyclerView(List<JsonData.Photos> list){
        int startCount = mItems.size();
        int addCount = 0;
        if(list != null && list.size() > 0) {
            for(JsonData.Photos data : list)
                if( data.getWidth() > 0 && data.getHeight() > 0 && data.getUrls() != null)
                    mItems.add(data);

            addCount = mItems.size() - startCount;
            // mPage advances for any non-empty reply, even one whose entries were all filtered
            // out, so that page is not asked for again.
            mPage++;
        } else {
            // A null reply counts as the end of results as well. This covers failures from every
            // source in SearchTask.
            mListitemNoMore = true;
        }


        // The empty-state text appears only when nothing has been gathered at all. A later empty
        // page keeps earlier results on screen.
        if(mItems.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            mNoImageView.setVisibility(View.VISIBLE);
        } else {
            mNoImageView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mAdapter.notifyItemRangeInserted(startCount, addCount);
        }
    }

    /**
     * Reads the activity's mItems through the shared list reference. The view type comes from the
     * activity-wide mIsListView rather than from the item.
     */
    class UnsplashAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final int MENU_ITEM_TYPE_GRID = 1;
        private final int MENU_ITEM_TYPE_LIST = 0;
        private final Context mContext;
        private final List<Object> mRecyclerViewItems;

        public UnsplashAdapter(Context context, List<Object> recyclerViewItems) {
            mContext = context;
            mRecyclerViewItems = recyclerViewItems;
        }

        @Override
        public int getItemCount() {
            return mRecyclerViewItems.size();
        }

        @Override
        public int getItemViewType(int position) {

            if (mIsListView) {
                return MENU_ITEM_TYPE_LIST;
            } else {
                return MENU_ITEM_TYPE_GRID;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            switch (viewType) {
                case MENU_ITEM_TYPE_LIST:
                    View menuItemLayoutView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_unsplash, parent, false);
                    viewHolder = new MenuItemListViewHolder(menuItemLayoutView);
                    break;
                default:
                    View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_photogrid, parent, false);
                    viewHolder = new MenuItemGridViewHolder(view);
                    break;
            }

            return viewHolder;
        }


        /**
         * The row's URLs go into the container's tag. The click listeners read the tag back
         * instead of the position, and hand it to moveCropActivity.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                     int position) {
            int viewType = getItemViewType(position);
            JsonData.User user = null;
            JsonData.Urls urls = null;

            // Entries that are not Photos are left unbound.
            if(mRecyclerViewItems.get(position) instanceof  JsonData.Photos) {
                JsonData.Photos sData = (JsonData.Photos) mRecyclerViewItems.get(position);

                if(sData != null)
                    user = sData.getUser();

                if(sData != null)
                    urls = sData.getUrls();

                switch (viewType) {
                    case MENU_ITEM_TYPE_LIST:
                        if (sData != null) {
                            final MenuItemListViewHolder menuItemHolder = (MenuItemListViewHolder) holder;
                            menuItemHolder.signFrame.setVisibility(View.GONE);
                            menuItemHolder.imageView.setBackground(null);
                            ViewGroup.LayoutParams vp;
                            // List rows keep the photo's aspect ratio at full screen width. A 4000
                            // x 6000 photo on a 1080-px-wide screen gets 6000 * 1080 / 4000 = 1620
                            // px. A row without a valid size falls back to a square.
                            if (sData.getHeight() > 0 && sData.getWidth() > 0) {
                                int height = (sData.getHeight() * mWindowWidth) / sData.getWidth();
                                vp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                            } else {
                                vp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mWindowWidth);
                            }
                            menuItemHolder.container.setLayoutParams(vp);
                            // The credit strip is hidden at the start of each bind and shown again
                            // only when there is a user. A recycled row therefore never shows the
                            // previous photo's author.
                            if(user != null) {
                                menuItemHolder.signFrame.setVisibility(View.VISIBLE);
                                menuItemHolder.name.setText(sData.getUser().getName());
                                menuItemHolder.name.setTag(user);
                            }
                            // The small-size image is loaded for display, bypassing Glide's memory
                            // cache. The regular size is fetched only when the row is tapped.
                            if(urls != null) {
                                menuItemHolder.container.setTag(urls);
                                Glide.with(mContext)
                                        .load(urls.getSmall())
                                        .apply(new RequestOptions()
                                                .skipMemoryCache(true))
                                        .into(menuItemHolder.imageView);
                            }
                        }
                        break;
                    // Grid cells show only the image, with no credit, and need just the URLs.
                    case MENU_ITEM_TYPE_GRID:
                        if (urls != null) {
                            final MenuItemGridViewHolder menuItemHolder = (MenuItemGridViewHolder) holder;
                            menuItemHolder.imageView.setBackground(null);
                            menuItemHolder.container.setTag(urls);
                            Glide.with(mContext)
                                    .load(urls.getSmall())
                                    .apply(new RequestOptions()
                                            .skipMemoryCache(true))
                                    .into(menuItemHolder.imageView);
                        }
                        break;
                }
            }

        }

        /**
         * Holds one list row. The constructor looks up its views and sets its click listeners
         * directly on them.
         */
        class MenuItemListViewHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.rlContainer) RelativeLayout container;
            @BindView(R.id.imageview) ImageView imageView ;
            @BindView(R.id.profiletext) TextView name ;
            @BindView(R.id.unslpashsign) LinearLayout signFrame;
            @BindView(R.id.unslpashtext) TextView unsplash;

            /**
             * Opens the author's link through UnsplashService when the view's tag holds a User.
             */
            @OnClick({R.id.profiletext}) void onClickProfile(View view){
                if(view.getTag() != null && view.getTag() instanceof  JsonData.User) {
                    JsonData.User user = (JsonData.User)view.getTag();
                    UnsplashService.PhotoLink(mContext, user);
                }
            }
            @OnClick({R.id.unslpashtext}) void onClickUnslpash(View view){
                UnsplashService.AppLink(mContext);
            }
            @OnClick({R.id.rlContainer}) void onClickImageView(View view){
                if(view.getTag() != null && view.getTag() instanceof  JsonData.Urls)
                    moveCropActivity((JsonData.Urls)view.getTag());
            }

            /**
             * The author name opens the user's link, the credit text opens the app link, and
             * tapping the photo starts the download and crop. Each listener reads what
             * onBindViewHolder put in the tags.
             */
            MenuItemListViewHolder(View view) {
                super(view);
                container = view.findViewById(R.id.rlContainer);
                imageView = view.findViewById(R.id.imageview);
                name = view.findViewById(R.id.profiletext);
                signFrame = view.findViewById(R.id.unslpashsign);
                unsplash = view.findViewById(R.id.unslpashtext);

                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(view.getTag() != null && view.getTag() instanceof  JsonData.User) {
                            JsonData.User user = (JsonData.User)view.getTag();
                            UnsplashService.PhotoLink(mContext, user);
                        }
                    }
                });

                unsplash.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UnsplashService.AppLink(mContext);
                    }
                });
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(view.getTag() != null && view.getTag() instanceof  JsonData.Urls) {
                            moveCropActivity((JsonData.Urls)view.getTag());
                        }
                    }
                });
            }

        }

        /**
         * Holds one square grid cell. Tapping it downloads and crops the photo the same way a list
         * row does.
         */
        class MenuItemGridViewHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.sfContainer) SqureFrameLayout container;
            @BindView(R.id.item_photogrid_iv) ImageView imageView;


            @OnClick({R.id.sfContainer}) void onClickImageView(View view){
                if(view.getTag() != null && view.getTag() instanceof  JsonData.Urls) {
                    moveCropActivity((JsonData.Urls)view.getTag());
                }
            }

            /**
             * The click goes through the container's tag, so a cell tapped before its first bind
             * does nothing.
             */
            MenuItemGridViewHolder(View view) {
                super(view);
                imageView = view.findViewById(R.id.item_photogrid_iv);
                container = view.findViewById(R.id.sfContainer);
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(view.getTag() != null && view.getTag() instanceof  JsonData.Urls) {
                            moveCropActivity((JsonData.Urls)view.getTag());
                        }
                    }
                });
            }

        }
    }

    /**
     * Takes the query word and the page number as text, and returns a list of photos or null. The
     * word it actually searched for is kept so onPostExecute can copy it back to the activity.
     */
    private static class SearchTask extends ProgressTask {
        /**
         * Holds the translated word once doInBackground has run.
         */
        String mSearchWord;

        SearchTask(Activity context) {
            super(context);
        }

        /**
         * Sources are tried in order: a disk file under 24 hours old, the network, a stale disk
         * file, then a bundled asset with the same name. Any exception along the way ends with the
         * list as it stands, usually null.
         */
        @Override
        protected List<JsonData.Photos> doInBackground(String... params) {
            List<JsonData.Photos> list = null;
            String result = null;

            String paramWord = params[0];
            int page = Integer.parseInt(params[1]);

            // Guards against paging past MAX_PAGE even if a caller asks.
            if(page > MAX_PAGE)
                return null;

            // When the activity reference is gone there is nowhere to cache to, so null is
            // returned.
            Context context = mRef.get();

            if(context == null)
                return null;

            // Hangul queries are sent in English. If translation fails, the original text is used.
            String searchWord;
            try {
                searchWord = convertEn(paramWord);
            } catch (Exception e) {
                searchWord = paramWord;
            }
            mSearchWord = searchWord;
            // The cache key is the searched word plus the page text, e.g. "cat_2.json", with any
            // path separator in the word made '_' so the file stays in its folder. The same
            // name is looked up among the bundled "unsplash" assets below, so asset names must
            // match it exactly.
            String fileName = searchWord.replace(File.separatorChar, '_') + "_" + params[1] + ".json";

            try {
                File file = new File(Configure.GetUnsplashJsonDir(context),fileName);

                // Disk Storage Cache File
                if(file.exists()) {
                    // The age is truncated to whole hours, so a file is reused while it is under
                    // 24 hours old. For example, 23 h 59 min gives hours = 23 and counts as fresh.
                    // A file 30 hours old is refetched.
                    boolean isExpired = true;
                    long pastTIme = System.currentTimeMillis() - file.lastModified();
                    final int seconds = (int) (pastTIme / 1000);
                    final int minutes = seconds / 60;
                    final int hours = minutes / 60;
                    LogUtils.d("pastTIme = " +pastTIme +" / pastSec = " + seconds +" / pastMin = " + minutes+ " / pastHour = " + hours +" / ");
                    if(hours < 24)
                        isExpired = false;

                    if(!isExpired) {
                        String json;
                        try (FileInputStream inputStream = new FileInputStream(file)) {
                            json = StreamUtils.readStream(inputStream);
                        }

                        if(json != null)
                            list = getData(json, searchWord);

                        // A fresh file that parses to nothing is not trusted. It is deleted and
                        // the network is tried.
                        if(list != null && list.size() != 0) {
                            LogUtils.d("Unsplash Loaded SD + " + file.getPath());
                            return list;
                        }

                        // 사이즈가 조건이 불리할 경우 Data 하나도 없을 경우 파일 삭제
                        file.delete();
                        LogUtils.d("Unsplash Loaded SD + " + file.getPath());
                    }
                }

                // 인터넷에서 Json 읽어오는 부분
                if(TOP_ALIAS_STRING.equals(searchWord))
                    result = getPhotos(params[1],"popular");
                else if(NEAR_ALIAS_STRING.equals(searchWord))
                    result = getPhotos(params[1],"latest");
                else
                    result = getSearch(searchWord,params[1]);

                // A good reply overwrites the cache file, which also resets its age for the next
                // 24 hours. When the network fails, a stale file still present is read as a
                // fallback.
                if(result != null) {
                    try (FileWriter fw = new FileWriter(file)) {
                        fw.write(result);
                    }
                    LogUtils.d("Unsplash Loaded Web + " + file.getPath());
                } else if(file.exists()) {
                    // 인터넷 오류가 나서 Read 오류가 났을 경우 Disk에서 읽기 한번더 시도
                    try (FileInputStream inputStream = new FileInputStream(file)) {
                        result = StreamUtils.readStream(inputStream);
                    }
                    LogUtils.d("Unsplash Loaded SD2 + " + file.getPath());
                }

                // Asset에서 읽어오는 부분
                if(result == null) {
                    // A bundled asset is used only when its name matches the cache name exactly,
                    // for example "cat_1.json".
                    AssetManager assetManager = context.getAssets();
                    String[] assetList = assetManager.list("unsplash");
                    for(String asset : assetList) {
                        if(asset.equals(fileName)) {
                            InputStream inputStream = assetManager.open("unsplash/"+fileName);
                            String json = StreamUtils.readStream(inputStream);
                            inputStream.close();
                            result = json;
                            LogUtils.d("Unsplash Loaded Asset + " + fileName);
                            break;
                        }
                    }
                }

                // Whatever source supplied the text, it is parsed the same way, keyed on the
                // searched word.
                if(result != null) {
                    list = getData(result, searchWord);
                }

            } catch (Exception ignored) {
            }

            return list;
        }

        /**
         * Returns the input unchanged when it is null, empty or has no Hangul, or when translation
         * or parsing throws. Any '@' is stripped from the translator's reply before it is parsed
         * as JSON.
         */
        private String convertEn(String paramWord){

            if(paramWord != null && !paramWord.isEmpty() && isHangeul(paramWord)) {
                try {
                    // The chain of getters assumes every level of the reply is present. A missing
                    // level throws and is caught below, so the Korean text is kept.
                    String papago = NaverPapago.translate(paramWord).replaceAll("@","");
                    NaverPapago.PapagoData pdata = JSON.parseObject(papago, NaverPapago.PapagoData.class);
                    if(pdata != null) {
                        paramWord = pdata.getMessage().getResult().getTranslatedText();
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            return paramWord;
        }
        /**
         * True if the text has at least one Hangul letter or jamo anywhere, so mixed text such as
         * "cat 고양이" also counts.
         */
        private boolean isHangeul(String str){

            if(str.matches(".*[ㄱ-ㅎㅏ-ㅣ가-힣]+.*")){
                return true;
            }
            return false;
        }

        /**
         * Alias words expect a bare JSON array of photos. Other words expect a search object whose
         * results field holds the photos. A parse error is logged and null is returned.
         */
        private List<JsonData.Photos> getData(String result, String word) {
            List<JsonData.Photos> list = null;
            if(result  == null)
                return null;

            try {
                LogUtils.d(result);
                try {
                    // TopList, NewList Json Parsing
                    if (TOP_ALIAS_STRING.equals(word) || NEAR_ALIAS_STRING.equals(word)) {
                        list = JSON.parseArray(result, JsonData.Photos.class);
                    }
                    // Search Json Parsing
                    else {
                        JsonData.Search search = JSON.parseObject(result, JsonData.Search.class);
                        if (search != null) {
                            list = search.getResults();
                        }
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }catch (Exception e2){
                LogUtils.e(e2);
            }
            return list;
        }


        /**
         * Pages through the general photo feed, 30 at a time, in the given order. Only a 200
         * response is read. Any other code, or an exception, returns null.
         */
        private String getPhotos(String page, String orderby) {
            String json = null;
            try {

                HttpRequestor request = new HttpRequestor(new URL(Configure.UNSPLASH_URL + "/photos"));
                request.addParameter("client_id", "YOUR_UNSPLASH_ACCESS_KEY");
                request.addParameter("page", page);
                request.addParameter("per_page", "30");
                request.addParameter("order_by", orderby);
                HttpRequestor.Result result = request.sendGet();

                if (result != null && result.getResponseCode() == 200) {
                    final InputStream responseStream = result.getInputStream();
                    json = StreamUtils.convertStreamToString(responseStream);
                    responseStream.close();
                }
            } catch (Exception e) {
                LogUtils.e(e.toString());
            }
            return json;
        }

        /**
         * Same request shape as getPhotos but on the search endpoint with a query. Every exception
         * is caught inside, so callers get null rather than a throw.
         */
        private String getSearch(String keyword, String page) throws Exception {
            String json = null;
            try {

                HttpRequestor req = new HttpRequestor(new URL(Configure.UNSPLASH_URL + "/search/photos"));
                req.addParameter("client_id", "YOUR_UNSPLASH_ACCESS_KEY");
                req.addParameter("query", keyword);
                req.addParameter("page", page);
                req.addParameter("per_page", "30");
                HttpRequestor.Result result = req.sendGet();

                if (result != null && result.getResponseCode() == 200) {
                    final InputStream responseStream = result.getInputStream();
                    json = StreamUtils.convertStreamToString(responseStream);
                    responseStream.close();
                }
            } catch (Exception e) {
                LogUtils.e(e.toString());
            }
            return json;
        }

        /**
         * Copies the translated word back to the activity before adding results, so moreUnsplash
         * asks for later pages in English as well.
         */
        @Override
        protected void onPostExecute(Object retValue) {
            super.onPostExecute(retValue);
            SearchPhotoActivity context = (SearchPhotoActivity)mRef.get();
            if(context != null) {
                // This replaces what loadUnsplash stored, so the activity always holds the word
                // that was actually searched.
                context.mSearchWord = mSearchWord;
                context.setRecyclerView((List<JsonData.Photos>)retValue);
            }
        }
    }


    /**
     * Downloads one image URL to a cache file and returns its path, or null on failure. A path
     * then opens the crop options dialog.
     */
    private static class DownloadImage extends ProgressTask{

        public DownloadImage(Activity context){
            super(context);
        }

        /**
         * Expects the image URL as the first parameter.
         */
        @Override
        protected String doInBackground(String... params) {
            String path = null;
            Context context = mRef.get();
            if(context == null)
                return null;
            try {

                URL url = new URL(params[0]);
                LogUtils.d(url.getFile());
                LogUtils.d(url.getPath());
                LogUtils.d(url.getQuery());

                HttpRequestor request = new HttpRequestor(url);
                HttpRequestor.Result result = request.sendGet();

                if(result != null && result.getResponseCode() == 200){

                    // The content length is only used in the progress log line.
                    int filesize = result.getContentLength();

                    // Every download overwrites the same cache file, so only the latest picked
                    // photo is kept. A non-200 response or any exception returns null, and
                    // onPostExecute then opens nothing. Both streams are closed either way.
                    File file = new File(Configure.GetCacheDir(context),"unsplash.dat");
                    try (InputStream input = result.getInputStream();
                         FileOutputStream output = new FileOutputStream(file)) {
                        LogUtils.d(file.getPath());

                        // Copies in 4096-byte chunks. Only the count returned by each read is
                        // written, so the final short chunk carries no stale bytes.
                        byte data[] = new byte[4096];
                        long total = 0;
                        int count;
                        while ((count = input.read(data)) != -1) {
                            total += count;
                            // writing data to file
                            output.write(data, 0, count);
                            LogUtils.d("download ( "+total + "/" + filesize +")");
                        }
                    }
                    // The path is set only after both streams have closed, so a returned path
                    // points to a fully written file.
                    path = file.getPath();
                }


            }catch (Exception ignored){

            }

            return path;
        }

        /**
         * The activity may be gone by now. Only a live activity and a non-null path continue to
         * cropping.
         */
        @Override
        protected void onPostExecute(Object retValue) {
            super.onPostExecute(retValue);
            SearchPhotoActivity context = (SearchPhotoActivity)mRef.get();
            if(context != null && retValue != null) {
                String path = (String)retValue;
                Uri uri = Uri.fromFile(new File(path));
                context.startCropActivity(uri);
            }
        }
    }

    /**
     * A DialogPhotoEdit lets the user pick a shape, then UCrop is started with that aspect ratio.
     * The output goes to a fixed cache file, and the crop result comes back in onActivityResult.
     */
    private void startCropActivity(final Uri uri){

        new DialogPhotoEdit(this){
            @Override
            protected void update(int flag) {
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);

                File toFile = new File(Configure.GetCacheDir(SearchPhotoActivity.this).getPath(),"sample.dat");
                UCrop.Options options = new UCrop.Options();
                options.setToolbarColor(ContextCompat.getColor(SearchPhotoActivity.this, R.color.white));
                options.setToolbarTitle(getString(R.string.crop_title));
                options.setCompressionQuality(100);

                UCrop ucrop = UCrop.of(uri, Uri.fromFile(toFile));
                // The output size limit is screen height minus two list-item heights, capped at
                // 2048. For example, 2280 px minus 2 * 168 px gives 1944.
                int maxWidth = dm.heightPixels - getResources().getDimensionPixelSize(R.dimen.listitem_1_height) * 2;
                if(maxWidth > 2048)
                    maxWidth = 2048;
                // Flag 0 is square and limited to the screen width. Flag 1 gives 4:5 and flag 2
                // gives 5:4. Any other flag sets no ratio.
                if(flag == 0) {
                    maxWidth = dm.widthPixels;
                    ucrop = ucrop.withAspectRatio(1, 1);
                } else if(flag == 1) {
                    ucrop = ucrop.withAspectRatio(4, 5);
                } else if(flag == 2) {
                    ucrop = ucrop.withAspectRatio(5, 4);
                }

                // The same limit applies to width and height, so a 4:5 crop is held to maxWidth on
                // its longer side.
                ucrop.withMaxResultSize(maxWidth, maxWidth)
                        .withOptions(options)
                        .start(SearchPhotoActivity.this);
            }
        }.show();

    }
}
