/*
 * Runs the photo text editor: it shows a photo or a plain colour background, lets the user type
 * styled text and drag the text, a signature, a date/time view and stickers over it, and saves the
 * result as a project. All settings live in DataInstance objects shared with other screens.
 * onCreate and onPostResume build the views from them, and menu and touch callbacks change them
 * and then call setEditTextFont and setImageStyle so the edit text and EditImageView redraw.
 * ViewTouchListener tells taps, which open an editor, from drags, which move a view and store its
 * new offset. OnOk draws the edit frame into a bitmap, and SaveTask writes the image, a copy of
 * the background and a JSON project file off the main thread, then either finishes or shows
 * SaveView.
 */
package com.jalsazo.textonphoto;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jalsazo.textonphoto.data.DataInstance;
import com.jalsazo.textonphoto.data.DateData;
import com.jalsazo.textonphoto.data.ProjectData;
import com.jalsazo.textonphoto.data.SignData;
import com.jalsazo.textonphoto.data.StickerData;
import com.jalsazo.textonphoto.data.StyleData;
import com.jalsazo.textonphoto.data.TextData;
import com.jalsazo.textonphoto.fontutil.TypefaceProvider;
import com.jalsazo.textonphoto.ui.daytimeview.DayTimeView;
import com.jalsazo.textonphoto.ui.edit.EditConfig;
import com.jalsazo.textonphoto.ui.edit.EditImageView;
import com.jalsazo.textonphoto.ui.edit.FontEventInterface;
import com.jalsazo.textonphoto.ui.edit.MenuColor;
import com.jalsazo.textonphoto.ui.edit.MenuEdit;
import com.jalsazo.textonphoto.ui.edit.MenuEffect;
import com.jalsazo.textonphoto.ui.edit.MenuFont;
import com.jalsazo.textonphoto.ui.edit.MenuStyle;
import com.jalsazo.textonphoto.ui.edit.MenuTopAlign;
import com.jalsazo.textonphoto.ui.edit.MenuTopFont;
import com.jalsazo.textonphoto.ui.edit.MenuTopStyle;
import com.jalsazo.textonphoto.ui.edit.PageColors;
import com.jalsazo.textonphoto.ui.edit.PageStyle;
import com.jalsazo.textonphoto.ui.edit.SaveView;
import com.jalsazo.textonphoto.ui.edit.ViewAllColor;
import com.jalsazo.textonphoto.ui.edit.ViewAllFont;
import com.jalsazo.textonphoto.ui.edit.ViewAllStyle;
import com.jalsazo.textonphoto.utils.BitmapUtils;
import com.jalsazo.textonphoto.utils.IOUtils;
import com.jalsazo.textonphoto.utils.LogUtils;
import com.jalsazo.textonphoto.utils.PreferenceUtils;
import com.jalsazo.textonphoto.utils.PreferevceClass;
import com.jalsazo.textonphoto.view.AspectFrameLayout;
import com.jalsazo.textonphoto.view.DialogBase;
import com.jalsazo.textonphoto.view.ProgressTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar;

public class EditMainActivity extends AppCompatActivity {
    // =========================================================================
    // Constants
    // =========================================================================

    public static final String MODE_EXTRA_KEY = "EDIT_MODE";
    public static final String MODE_EXTRA_KEY_IMAGE = "IMAGE";
    public static final String MODE_EXTRA_KEY_COLOR = "COLOR";
    /**
     * Key of an existing project; SaveTask reuses it, so saving overwrites p_<key>.json instead of
     * creating a new project.
     */
    public static final String MODE_EXTRA_KEY_PROJECT = "PROJECT_KEY";
    /**
     * Float width-to-height ratio for a colour background, read only together with
     * MODE_EXTRA_KEY_COLOR and defaulting to 1.
     */
    public static final String MODE_EXTRA_KEY_COLOR_RATIO = "COLOR_RATIO_KEY";

    // =========================================================================
    // Fields
    // =========================================================================

    @BindView(R.id.base_imageview)
    ImageView mBaseImageView;
    @BindView(R.id.editframe_edittext)
    EditText mEditText;
    @BindView(R.id.editframe_sign)
    TextView mSignText;
    @BindView(R.id.editframe_time)
    DayTimeView mDayTimeView;
    /**
     * Receives the background and blurred bitmaps, the style settings and the on-screen rectangles
     * of the text, sign, time and sticker views, which setImageStyle and the touch listener keep
     * updated.
     */
    @BindView(R.id.editframe_effect)
    EditImageView mEditImageView;
    @BindView(R.id.edit_frame_root)
    ViewGroup mBaseRootView;
    /**
     * Frame that OnOk captures as the saved image; setLayoutUi gives it the background's aspect
     * ratio.
     */
    @BindView(R.id.frame_edit)
    AspectFrameLayout mEditFrameRoot;
    /**
     * Holds the bottom detail menu; while it is shown, isShowDetailMenu is true and dragging is
     * blocked.
     */
    @BindView(R.id.detail_frame)
    LinearLayout mDetailFrame;
    @BindView(R.id.detail_contents)
    FrameLayout mDetailContents;
    @BindView(R.id.detail_top_contents)
    FrameLayout mDetailTopContents;
    /**
     * Full-screen list for style, font or colour; having a child is how closeViewAll and OnBack
     * know it is open.
     */
    @BindView(R.id.viewall_frame)
    FrameLayout mViewAllFrame;
    @BindView(R.id.frame_menu)
    MenuEdit mMenuEdit;
    @BindView(R.id.image_edit_ok)
    ImageButton mEditOK;
    /**
     * Result panel shown after saving a new project; OnBack hides it before anything else except
     * an open list.
     */
    @BindView(R.id.intent_view)
    SaveView mSaveView;
    @BindView(R.id.intent_frame)
    FrameLayout mSaveFrame;
    /**
     * Rebuilt by addSticker; each child is a TextView tagged with its StickerData.
     */
    @BindView(R.id.sticker_frame)
    FrameLayout mStickerFrame;
    @BindView(R.id.text_frame)
    FrameLayout mTextFrame;

    // data
    private boolean mIsReload;
    /**
     * Project key passed to SaveTask; null means the save creates a new project keyed by the
     * current time.
     */
    private String mProjectKey;
    private boolean Color_selected;
    /**
     * Path from the intent's data URI, kept only once a usable background bitmap exists; SaveTask
     * copies this file beside the saved image.
     */
    private String mBitmapPath;
    /**
     * Set by OnOk; moveHome then raises the home start counter.
     */
    private boolean mIsSave;

    // For UI
    private Handler mUIHandler;
    /**
     * Returned when the keyboard listener is registered in onCreate and released in onDestroy.
     */
    private Unregistrar mUnregistrarKeyboard;
    /**
     * Snapshot of mEditText made when the style menu opens and passed to MenuStyle and
     * ViewAllStyle; it is recycled before each replacement and in onDestroy.
     */
    private Bitmap mTextBitmap;
    /**
     * Slack in pixels by which a dragged view may extend past each edge of the edit area, used by
     * modifyOutofRectangle.
     */
    private int mTextPaddingSize;
    /**
     * Kept as fields so the rating dialog can refresh whichever list opened it.
     */
    ViewAllStyle viewAllStyle;
    MenuColor colorView;
    MenuStyle styleview;
    ViewAllColor viewAllColor;
    ViewGroup topStyle;
    /**
     * Menu titles compared with the title from MenuEdit; the matched index picks the branch in
     * showDetailMenu.
     */
    String[] mMenuArray;
    int[] mStyleColors;
    /**
     * Records which list last reported a selection: 1 style menu, 2 colour menu, 3 full style
     * list, 4 full colour list, the same numbers showDialogForRateUs takes.
     */
    int flagForTag = 0;

    String TAG = "**********";

    // =========================================================================
    // Methods for/from SuperClass/Interfaces
    // =========================================================================

    public static String loadJSONFromFile(String name) {
        // Reads a file into a UTF-8 string, with a buffer sized by available(). Returns null when
        // the file does not exist or an IOException occurs. SaveTask parses the result with Gson
        // to find the old background copy.
        String json = null;
        try {
            InputStream isn = null;
            File f = new File(name);
            if (f.exists()) {
                isn = new FileInputStream(f.getAbsolutePath());
                int size = isn.available();
                byte[] buffer = new byte[size];
                isn.read(buffer);
                isn.close();
                json = new String(buffer, "UTF-8");
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Binds views, reads the extras, sets up the background bitmaps and the screen split, then
     * wires the listeners and applies the stored text and style.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        ButterKnife.bind(this);

        // Drops Glide's memory cache before the large background bitmaps are loaded.
        Glide.get(this).clearMemory();


        TypefaceProvider.ClrearTypeFace(this);

        mProjectKey = null;
        Color_selected = false;
        mIsSave = false;
        // Main-looper handler used to defer style redraws, the post-resume clamp and the save
        // capture.
        mUIHandler = new Handler(Looper.getMainLooper());
        mTextPaddingSize = getResources().getDimensionPixelSize(R.dimen.edittext_padding);

        mBitmapPath = null;
        mEditImageView.setSampleView(false);
        Bundle bundle = getIntent().getExtras();
        // mIsReload marks a reopened saved project: stickers are kept without asking, and a
        // successful save returns RESULT_OK and finishes instead of showing SaveView.
        mIsReload = false;
        if (bundle != null) {
            if (bundle.containsKey(MODE_EXTRA_KEY)) {
                mIsReload = bundle.getBoolean(MODE_EXTRA_KEY, false);
            }
            if (bundle.containsKey(MODE_EXTRA_KEY_PROJECT)) {
                mProjectKey = bundle.getString(MODE_EXTRA_KEY_PROJECT);

            }
            if (bundle.containsKey(MODE_EXTRA_KEY_COLOR)) {
                Color_selected = bundle.getBoolean(MODE_EXTRA_KEY_COLOR, false);
                // For a colour background the ratio extra becomes the stored aspect, which the
                // layout step below uses because there is no bitmap; without the extra it is 1.
                DataInstance.GetStyleData(this).setAspect(bundle.getFloat(MODE_EXTRA_KEY_COLOR_RATIO, 1f));

                mBaseImageView = findViewById(R.id.base_imageview);
                mBaseImageView.setBackgroundColor(mStyleColors[6]);
                Log.d(TAG, "**COLOR SELECTED**: " + Color_selected);
            }
        }

        // The data URI path names the background image. The cached bitmaps are reused unless
        // either one is missing or recycled, in which case both are reloaded from the path. Only
        // if both are then usable are they shown and the path kept for saving.
        if (getIntent() != null && getIntent().getData() != null) {
            String _path = getIntent().getData().getPath();
            Bitmap baseBitmap = DataInstance.GetBackGroundBitmap();
            Bitmap blurBitmap = DataInstance.GetBackGroundBitmapBlur();
            if (baseBitmap == null || baseBitmap.isRecycled()
                    || blurBitmap == null || blurBitmap.isRecycled()) {
                DataInstance.LoadBackGroundBitmap(_path);
                baseBitmap = DataInstance.GetBackGroundBitmap();
                blurBitmap = DataInstance.GetBackGroundBitmapBlur();
            }

            if (baseBitmap != null && !baseBitmap.isRecycled()
                    && blurBitmap != null && !blurBitmap.isRecycled()) {
                // The blurred copy fills the base view behind the frame, while EditImageView gets
                // both versions.
                mBaseImageView.setImageBitmap(blurBitmap);
                mEditImageView.setImageBitmap(baseBitmap,
                        blurBitmap);
                mBitmapPath = _path;
            }
        }

        // On a fresh session, stickers left visible in the stored data are offered for removal.
        if (!mIsReload) {
            List<StickerData> stickerDatas = DataInstance.GetStickDatas(this);
            boolean _isshow = false;
            for (StickerData stickerData : stickerDatas) {
                if (stickerData.getVisible() == 1) {
                    _isshow = true;
                    break;
                }
            }
            if (_isshow) {
                // The button labelled edit_sticker_remove_no hides every visible sticker, saves
                // the list and clears the sticker frame; the other button only closes the dialog.
                new DialogBase(this)
                        .setBaseTitle(R.string.edit_sticker_remove_title)
                        .setColorBtn(R.string.edit_sticker_remove_yes, new DialogBase.OnListener() {
                            @Override
                            public void onClick() {
                            }
                        })
                        .setNormalBtn(R.string.edit_sticker_remove_no, new DialogBase.OnListener() {
                            @Override
                            public void onClick() {

                                List<StickerData> stickerDatas = DataInstance.GetStickDatas(EditMainActivity.this);
                                for (StickerData stickerData : stickerDatas) {
                                    if (stickerData.getVisible() == 1) {
                                        stickerData.setVisible(0);
                                    }
                                }
                                DataInstance.SaveStickerDatas(EditMainActivity.this);
                                mStickerFrame.removeAllViews();
                            }
                        }).show();
            }
        }

        // The layout ratio is width over height: a 4000x3000 background gives 1.333, which is also
        // stored as the style aspect. With no bitmap, the stored aspect from the colour extra or
        // from earlier data is used.
        Bitmap _bitmap = DataInstance.GetBackGroundBitmap();
        if (_bitmap == null) {
            StyleData mData = DataInstance.GetStyleData(this);
            setLayoutUi(mData.getAspect());
        } else {
            double aspect = (double) _bitmap.getWidth() / _bitmap.getHeight();
            setLayoutUi(aspect);
            DataInstance.GetStyleData(this).setAspect((float) aspect);
        }

        // Each menu title goes to showDetailMenu, which opens, closes or launches the matching
        // editor.
        mMenuEdit.setOnEditSelectedListener(new MenuEdit.OnMenuSelectedListener() {
            @Override
            public void onSelected(String title) {
                showDetailMenu(title);
            }
        });

        // While the keyboard is open, the OK button is hidden and the cursor goes to the end of
        // the text; when the keyboard closes, the text gives up focus.
        mUnregistrarKeyboard = KeyboardVisibilityEvent.registerEventListener(
                this, new KeyboardVisibilityEventListener() {
                    @Override
                    public void onVisibilityChanged(boolean isOpen) {
                        if (isOpen) {
                            mEditOK.setVisibility(View.GONE);
                            mEditText.setSelection(mEditText.length());
                        } else {
                            mEditOK.setVisibility(View.VISIBLE);
                            if (isEditFocus()) {
                                mEditText.clearFocus();
                            }
                        }
                    }
                });

        mSaveView.setActionBarItem(R.drawable.ic_home_blacksmall_24dp, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoveHomeDialog();
            }
        });
        // Restored text replaces the placeholder look: transparent background and empty hint.
        String _text = DataInstance.GetTextData(this).getText();
        if (_text != null && !_text.isEmpty()) {
            mEditText.setText(_text);
            mEditText.setBackgroundResource(android.R.color.transparent);
            mEditText.setHint("");
        }
        // The mode numbers fixed here select behaviour in ViewTouchListener: 1 text, 2 sign, 3
        // time; stickers get 5 in addSticker.
        mEditText.setCustomSelectionActionModeCallback(new EditActionStyleCallback());
        mEditText.setOnTouchListener(new ViewTouchListener(mEditText, 1));
        mSignText.setOnTouchListener(new ViewTouchListener(mSignText, 2));
        mDayTimeView.setOnTouchListener(new ViewTouchListener(mDayTimeView, 3));

        // Starts with the result panel hidden and the detail menu animated out, then applies the
        // stored font and style.
        mSaveView.setVisibility(View.GONE);
        closeDetailmenu();
        setEditTextFont();
        setImageStyle();

    }

    /**
     * The OK button stays hidden while the text has focus, matching the keyboard listener.
     */
    @Override
    protected void onResume() {
        Log.d(TAG, "onResume: PRESSEDDDDDDD");
        super.onResume();
        if (isEditFocus()) {
            mEditOK.setVisibility(View.GONE);
        } else {
            mEditOK.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the sign, date and stickers from DataInstance on every resume, so changes made in
     * the sign, time and sticker activities started from here show up. The translation stored with
     * each item places its view.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();

        Log.d(TAG, "onPostResume: *****" + mEditText.getHint() +
                ":" + mEditText.getText());

        SignData signData = DataInstance.GetSignData(this);
        if (signData.getVisible() == 1) {
            signData.applyTextView(mSignText);
            mSignText.setText(signData.getText());
            mSignText.setVisibility(View.VISIBLE);
        } else {
            mSignText.setVisibility(View.GONE);
        }

        DateData dateData = DataInstance.GetDateData(this);
        if (dateData.getVisible() == 1) {
            mDayTimeView.setDayTime(dateData);
            mDayTimeView.setTranslationX(dateData.getX());
            mDayTimeView.setTranslationY(dateData.getY());
            mDayTimeView.setVisibility(View.VISIBLE);
        } else {
            mDayTimeView.setVisibility(View.GONE);
        }

        addSticker();

        // After a 10 ms delay, each visible item is pulled back inside the edit area;
        // modifyOutofRectangle reads laid-out bounds, which new text or stickers can change.
        mUIHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSignText.getVisibility() == View.VISIBLE) {
                    modifyOutofRectangle(mSignText);
                }
                if (mDayTimeView.getVisibility() == View.VISIBLE) {
                    modifyOutofRectangle(mDayTimeView);
                }
                for (int nloop = 0; nloop < mStickerFrame.getChildCount(); nloop++) {
                    modifyOutofRectangle(mStickerFrame.getChildAt(nloop));
                }
            }
        }, 10);

    }


    /**
     * Shows a text view that OnOk hid and restores its placeholder hint when empty, before OnBack
     * decides what to close.
     */
    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed: *****" + mEditText.getHint() +
                ":" + mEditText.getText());
        if (mEditText.getVisibility() == View.GONE) {
            mEditText.setVisibility(View.VISIBLE);
        }

        if (mEditText.length() <= 0) {
            mEditText.setHint(R.string.edit_touch_message);
        }
        OnBack();
    }

    /**
     * Closes the keyboard whenever the activity leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyInput();
    }

    /**
     * Persists all five data sets; a failure is printed and does not stop the activity from
     * stopping.
     */
    @Override
    protected void onStop() {
        super.onStop();
        try {
            DataInstance.SaveSignData(this);
            DataInstance.SaveTextData(this);
            DataInstance.SaveStyleData(this);
            DataInstance.SaveDateData(this);
            DataInstance.SaveStickerDatas(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Detaches the bitmaps from both image views before recycling the shared background and the
     * text snapshot, so no view is left holding a recycled bitmap; then releases the keyboard
     * listener and SaveView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();


        if (mBaseImageView != null) {
            mBaseImageView.setImageBitmap(null);
        }
        mEditImageView.setImageBitmap(null, null);
        DataInstance.RecycleBackGroundBitmap();
        if (mTextBitmap != null && !mTextBitmap.isRecycled()) {
            mTextBitmap.recycle();
            mTextBitmap = null;
        }

        mUnregistrarKeyboard.unregister();
        mSaveView.destroy();

        try {
            Glide.get(this).clearMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // =========================================================================
    // Methods
    // =========================================================================

    public void showSaveView(String path) {
        // Shows the result panel for the saved image, sliding it in from 100 px to the right while
        // it fades from 0.2 to full opacity over 300 ms.
        mSaveView.setVisibility(View.VISIBLE);
        mSaveView.setImagePath(this, path);
        mSaveView.setAlpha(0.2f);
        mSaveView.setTranslationX(100);
        mSaveView.animate()
                .alpha(1f)
                .translationX(0)
                .setDuration(300)
                .setListener(null);
    }

    /**
     * Asks whether to leave the editor.
     */
    private void showMoveHomeDialog() {

        // Only the no button leaves: a reloaded project finishes back to its caller, otherwise
        // moveHome starts the home screen. The yes button only dismisses, and back or an outside
        // touch cancels.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        dialog.setContentView(R.layout.exitalert_dialog);
        dialog.setCancelable(true);

        dialog.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        dialog.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (mIsReload) {
                    finish();
                } else {
                    moveHome();
                }
            }
        });


        dialog.show();


    }

    /**
     * Counts a home start only when a save happened in this session. CLEAR_TOP with SINGLE_TOP
     * brings an existing StartActivity in the task to the front and removes the activities above
     * it, instead of stacking a new copy.
     */
    private void moveHome() {
        if (mIsSave) {
            PreferenceUtils.addHomeStartCount(this);
        }
        Intent intent = new Intent(this, StartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Soft Keyboard
     */
    private void showSoftKeyInput() {
        // Called after ViewTouchListener gives the text focus on a tap; SHOW_FORCED requests the
        // keyboard explicitly.
        InputMethodManager mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        mgr.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Acts only when mEditText holds focus: hides the keyboard, clears the focus and returns true,
     * which OnBack takes as back being consumed.
     */
    private boolean hideSoftKeyInput() {
        boolean _ret = false;
        View _focus = getCurrentFocus();
        if (_focus != null && _focus.getId() == R.id.editframe_edittext) {
            InputMethodManager _mgr = (InputMethodManager) getSystemService(EditMainActivity.INPUT_METHOD_SERVICE);
            _mgr.hideSoftInputFromWindow(_focus.getWindowToken(), 0);
            mEditText.clearFocus();
            _ret = true;
        }
        return _ret;
    }


    /**
     * True only when the focused view has the edit text's id.
     */
    private boolean isEditFocus() {
        boolean _ret = false;
        View _focus = getCurrentFocus();
        if (_focus != null && _focus.getId() == R.id.editframe_edittext) {
            _ret = true;
        }
        return _ret;
    }

    /**
     * Pushes the style data and the current text rectangle into EditImageView, then redraws. The
     * work runs in a posted message, so it reads the text view after the caller's own changes to
     * it.
     */
    private void setImageStyle() {
        Log.d(TAG, "setImageStyle: ");
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                StyleData styleData = DataInstance.GetStyleData(EditMainActivity.this);
                int styleType = styleData.getStyle();
                Log.e("style EditMainActivity", "==" + styleType);

                int styleColor = styleData.getColor();
                int alpha = styleData.getAlpha();
                boolean blur = (styleData.getBlur() == 1);
                // Over a photo, style 0 is drawn as style 4 with zero alpha and a zero colour. Over
                // a colour background it stays 0, which fills the frame with the style colour.
                if (styleType == 0 && DataInstance.GetBackGroundBitmap() != null) {
                    styleType = 4;
                    alpha = 0;
                    styleColor = 0;
                }
                // The text area is the laid-out bounds shifted by the drag translation, the same
                // box getRect computes.
                int _x = (int) mEditText.getTranslationX();
                int _y = (int) mEditText.getTranslationY();

                mBaseImageView.setBackgroundColor(styleColor);
                Log.e("perameter===", "style=" + styleType +
                        "| styleColor=" + styleColor + "| blur=" +
                        blur + "| alpha=" + alpha);

                mEditImageView.setStyle(styleType, styleColor, blur);
                mEditImageView.setStyleAlpha(alpha);
                mEditImageView.setTextDegree(DataInstance.GetTextData(EditMainActivity.this).getDegree());
                mEditImageView.setTextArea(_x + mEditText.getLeft(),
                        _y + mEditText.getTop(),
                        _x + mEditText.getRight(),
                        _y + mEditText.getBottom());
                mEditImageView.invalidate();
            }
        });
    }

    /**
     * Copies the TextData settings (font, size, colour, alignment and the like) onto the edit
     * text. Callers follow it with setImageStyle so the style layer matches the new text bounds.
     */
    private void setEditTextFont() {
        TextData textData = DataInstance.GetTextData(this);
        textData.applyTextView(mEditText);
    }

    /**
     * Positions the text for the current style and stores the resulting translation in TextData,
     * so the position survives onStop and goes into the saved project.
     */
    private void setEditTextPos() {
        int style_num = DataInstance.GetStyleData(this).getStyle();
        setViewTranslationByStyle(mEditText, style_num);
        TextData textData = DataInstance.GetTextData(this);
        textData.setX((int) mEditText.getTranslationX());
        textData.setY((int) mEditText.getTranslationY());
    }

    /**
     * Clears the frame and creates one TextView per visible sticker, so calling it on every resume
     * never doubles them. Gravity.CENTER places each view at the frame's centre before any
     * translation.
     */
    private void addSticker() {
        mStickerFrame.removeAllViews();
        int _padding = getResources().getDimensionPixelSize(R.dimen.size_10dp);
        List<StickerData> stickerDatas = DataInstance.GetStickDatas(this);
        for (StickerData stickerData : stickerDatas) {
            if (stickerData.getVisible() == 1) {
                TextView _text = new TextView(this);
                _text.setText(stickerData.getText());
                stickerData.applyTextView(_text);
                // The tag links the view to its data; ViewTouchListener reads it to save the new
                // position or to find the sticker's index.
                _text.setTag(stickerData);
                _text.setPadding(_padding, _padding, _padding, _padding);
                _text.setOnTouchListener(new ViewTouchListener(_text, 5));
                FrameLayout.LayoutParams _layoutparam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                mStickerFrame.addView(_text, _layoutparam);
            }
        }
    }

    /**
     * Styles 27 to 34 pin the view to one edge of the edit area, inset by a padding from
     * EditConfig; every other style resets the translation to zero. Example: image width 1000,
     * view from 300 to 700, padding 40. Styles 27 and 28 give x = 40 - 300 = -260, so the left
     * edge lands at 40; styles 29 and 30 give x = 1000 - 700 - 40 = 260, so the right edge lands
     * at 960.
     */
    private void setViewTranslationByStyle(View targetView, int styleNum) {
        int _x = 0;
        int _y = 0;
        int _leftPadding = EditConfig.GetLeftStylePadding(targetView.getWidth(), mEditImageView.getWidth());
        int _topPadding = EditConfig.GetLeftStylePadding(targetView.getHeight(), mEditImageView.getHeight());
        int _left = targetView.getLeft();
        int _right = targetView.getRight();
        int _top = targetView.getTop();
        int _bottom = targetView.getBottom();
        // A view not yet laid out reports zero bounds; it is then treated as a point at the centre
        // of the edit area, so the offsets are measured from there.
        if (_left == 0 && _right == 0) {
            _left = mEditImageView.getWidth() / 2;
            _right = mEditImageView.getWidth() / 2;
        }
        if (_top == 0 && targetView.getBottom() == 0) {
            _top = mEditImageView.getHeight() / 2;
            _bottom = mEditImageView.getHeight() / 2;
        }
        switch (styleNum) {
            case 27:
            case 28:
                // align to the left edge
                _x = _leftPadding - _left;
                break;
            case 29:
            case 30:
                // align to the right edge
                _x = mEditImageView.getWidth() - _right - _leftPadding;
                break;

            case 31:
            case 32:
                // align to the top edge
                _y = _topPadding - _top;
                break;
            case 33:
            case 34:
                // align to the bottom edge
                _y = mEditImageView.getHeight() - _bottom - _topPadding;
                break;

            default:
                _x = 0;
                _y = 0;
                break;
        }

        targetView.setTranslationX(_x);
        targetView.setTranslationY(_y);
    }

    /**
     * Works as a toggle: while the detail menu is showing, any title just closes it. Otherwise the
     * title's index picks what to build: 0 style, 1 font, 2 colour and 3 effect appear in the
     * detail frame, while 4 sign, 5 time and 6 sticker open their own activity and return before
     * any animation. A null or unmatched title does nothing.
     */
    private void showDetailMenu(String title) {
        if (isShowDetailMenu()) {
            closeDetailmenu();
            return;
        }
        int _menuIndex = -1;
        if (title != null) {
            // There is no break, so the last equal title wins.
            for (int i = 0; i < mMenuArray.length; i++) {
                if (mMenuArray[i].equals(title)) {
                    _menuIndex = i;
                }
            }

        }
        if (_menuIndex >= 0) {
            View _detailMenu = null;
            ViewGroup _detailTop = null;
            switch (_menuIndex) {
                case 0: //Style
                {

                    Log.d(TAG, "showDetailMenu: CASE0");

                    // A fresh snapshot of the text is taken each time, after the old one is
                    // recycled, so the style previews show the current text.
                    if (mTextBitmap != null && !mTextBitmap.isRecycled()) {
                        mTextBitmap.recycle();
                        mTextBitmap = null;
                    }
                    mTextBitmap = BitmapUtils.view2bitmap(mEditText, getRect(mEditText));

                    styleview = new MenuStyle(this);

                    Log.d(TAG, "showDetailMenu: CASE03");

                    DataInstance.GetBackGroundBitmapBlur();
                    Log.d(TAG, "showDetailMenu: CASE000003" + mEditImageView.getWidth());

                    styleview.setViewParams(DataInstance.GetBackGroundBitmap(), DataInstance.GetBackGroundBitmapBlur(), mTextBitmap, mEditImageView.getWidth());
                    Log.d(TAG, "showDetailMenu: CASE04");

                    styleview.setOnStyleSelectedListener(new PageStyle.OnStyleSelectedListener() {
                        @Override
                        public void onSelected(int styleType, int flagForRateUs) {
                            flagForTag = 1;
                            // Selection flag: 1 shows the rating dialog and 2 ignores the tap. Any
                            // other value applies the style with its default alpha from
                            // EditConfig, repositions the text for that style, redraws and
                            // refreshes the menu.
                            if (flagForRateUs == 1) {
                                showDialogForRateUs(EditMainActivity.this, 1);
                            } else if (flagForRateUs == 2) {
                                //do nothing
                            } else {
                                DataInstance.GetStyleData(EditMainActivity.this).setStyle(styleType);
                                DataInstance.GetStyleData(EditMainActivity.this).setAlpha(EditConfig.GetStyleAlpha(styleType));

                                setEditTextPos();
                                setImageStyle();
                                styleview.updateMenu();
                            }

                        }

                        @Override
                        public void onChangeAlpha(int alpha) {
                            DataInstance.GetStyleData(EditMainActivity.this).setAlpha(alpha);
                            setImageStyle();
                        }

                        @Override
                        public void onViewAll() {
                            closeDetailmenu();
                            showViewAll(0);
                        }
                    });

                    MenuTopStyle _tmp = new MenuTopStyle(this);
                    _tmp.setOnStyleColorSelectedListener(new MenuTopStyle.OnStyleColorSelectedListener() {
                        @Override
                        public void onSelectedColor(int color) {
                            DataInstance.GetStyleData(EditMainActivity.this).setColor(color);
                            setImageStyle();
                            styleview.updateMenu();
                        }

                        @Override
                        public void onCheckBlur(boolean value) {
                            DataInstance.GetStyleData(EditMainActivity.this).setBlur(((value) ? 1 : 0));
                            setImageStyle();
                            styleview.updateMenu();
                        }
                    });
                    // The blur switch is offered only when a background bitmap exists.
                    _tmp.setVisibleBlurBox((DataInstance.GetBackGroundBitmap() != null));

                    _detailMenu = styleview;
                    _detailTop = _tmp;
                }
                break;

                case 1: //Font
                {
                    Log.d(TAG, "CASE 11111111: ");
                    MenuFont _tmp = new MenuFont(this);
                    // A chosen font path goes into TextData and is applied at once; the menu is
                    // then refreshed through the captured local.
                    _tmp.setOnFontSelectedListener(new FontEventInterface() {
                        @Override
                        public void onSelected(String path) {
                            DataInstance.GetTextData(EditMainActivity.this).setFont(path);
                            setEditTextFont();
                            setImageStyle();
                            _tmp.updateMenu();
                        }

                        @Override
                        public void onViewAll() {
                            closeDetailmenu();
                            showViewAll(1);
                        }

                        @Override
                        public void onClose() {

                        }
                    });

                    MenuTopFont _tmpTop = new MenuTopFont(this);
                    // A size change is stored and applied the same way as a font change.
                    _tmpTop.setOnFontSizeChangeListener(new MenuTopFont.OnFontSizeChangeListener() {
                        @Override
                        public void onChanged(int size) {
                            DataInstance.GetTextData(EditMainActivity.this).setSize(size);
                            setEditTextFont();
                            setImageStyle();
                        }
                    });
                    _detailMenu = _tmp;
                    _detailTop = _tmpTop;
                }
                break;
                case 2: //Color
                {
                    Log.d(TAG, "CASE 2: ");
                    colorView = new MenuColor(this);
                    // Same flag rules as the style menu, but a normal selection sets the text
                    // colour.
                    colorView.setOnColorSelectedListener(new PageColors.OnColorSelectedListener() {
                        @Override
                        public void onSelected(int color, int flagForRateUs) {
                            Log.e("flagForRa color page", "==" + flagForRateUs);
                            Log.e("color text", "==" + color);

                            flagForTag = 2;
                            if (flagForRateUs == 1) {
                                showDialogForRateUs(EditMainActivity.this, 2);
                            } else if (flagForRateUs == 2) {
                                //do nothing
                            } else {
                                DataInstance.GetTextData(EditMainActivity.this).setColor(color);
                                setEditTextFont();
                                setImageStyle();
                                colorView.updateMenu();
                            }

                        }

                        @Override
                        public void onViewAll() {
                            closeDetailmenu();
                            showViewAll(2);
                        }
                    });

                    MenuTopAlign _tmpTop = new MenuTopAlign(this);
                    // Alignment is stored in TextData and applied through setEditTextFont.
                    _tmpTop.setOnFontAlignSelectedListener(new MenuTopAlign.OnFontAlignSelectedListener() {
                        @Override
                        public void onSelected(int align) {
                            DataInstance.GetTextData(EditMainActivity.this).setAlign(align);
                            setEditTextFont();
                            setImageStyle();
                        }
                    });
                    _detailMenu = colorView;
                    _detailTop = _tmpTop;
                }
                break;
                case 3: //Effect
                {
                    Log.d(TAG, "CASE 3: ");
                    MenuEffect _tmp = new MenuEffect(this);
                    // MenuEffect changes the data itself; this callback only reapplies the text
                    // look and the style.
                    _tmp.setUpdateListener(new MenuEffect.OnUpdateListener() {
                        @Override
                        public void onUpdate() {
                            setEditTextFont();
                            setImageStyle();
                        }
                    });
                    _detailMenu = _tmp;
                }
                break;
                case 4: //Sign
                    Log.d(TAG, "CASE 4: ");
                    moveSignActivity();
                    return;
                case 5: //Time
                    Log.d(TAG, "CASE 5: ");
                    moveTimeActivity();
                    return;
                case 6: //Sticker
                    Log.d(TAG, "CASE 6: ");
                    Intent _it = new Intent(this, StickerActivity.class);
                    startActivity(_it);
                    return;
            }

            // Swaps in the new contents, then slides the frame up 300 px while it fades in over
            // 300 ms.
            if (_detailMenu != null) {
                mDetailContents.removeAllViews();
                mDetailTopContents.removeAllViews();
                mDetailContents.addView(_detailMenu);
                if (_detailTop != null) {
                    mDetailTopContents.addView(_detailTop);
                }
                mDetailFrame.setVisibility(View.VISIBLE);
                mDetailFrame.setAlpha(0);
                mDetailFrame.setTranslationY(300);
                mDetailFrame.animate()
                        .alpha(1f)
                        .translationY(0)
                        .setDuration(300)
                        .setListener(null);
            }
            // The OK button slides 300 px right and fades out, becoming GONE only when that
            // animation ends.
            mEditOK.setAlpha(1);
            mEditOK.setTranslationX(0);
            mEditOK.animate()
                    .alpha(0f)
                    .translationX(300)
                    .setDuration(300)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            mEditOK.setVisibility(View.GONE);
                        }
                    });

        }
    }

    /**
     * isShown is true only while the frame and all its ancestors are visible; closeDetailmenu sets
     * GONE only after its animation, so the menu counts as shown during those 300 ms.
     */
    private boolean isShowDetailMenu() {
        return mDetailFrame.isShown();
    }

    /**
     * Reverses the opening animation: the frame is emptied and set GONE when the slide ends, and
     * the OK button slides back in.
     */
    private void closeDetailmenu() {
        mDetailFrame.setAlpha(1);
        mDetailFrame.setTranslationY(0);
        mDetailFrame.animate()
                .alpha(0f)
                .translationY(300)
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mDetailFrame.setVisibility(View.GONE);
                        mDetailContents.removeAllViews();
                        mDetailTopContents.removeAllViews();
                    }
                });

        mEditOK.setVisibility(View.VISIBLE);
        mEditOK.setAlpha(0);
        mEditOK.setTranslationX(300);
        mEditOK.animate()
                .alpha(1f)
                .translationX(0)
                .setDuration(300)
                .setListener(null);
    }

    /**
     * Replaces any open list with the full list for mode 0 style, 1 font or 2 colour; any other
     * mode leaves the frame empty and as it was. Style mode reuses mTextBitmap from the last time
     * the style menu opened.
     */
    private void showViewAll(int mode) {
        if (mViewAllFrame.getChildCount() > 0) {
            mViewAllFrame.removeAllViews();
        }
        View v = null;
        switch (mode) {
            case 0: {
                Log.d(TAG, "VIEWALL CASE 0: ");
                viewAllStyle = new ViewAllStyle(this);
                viewAllStyle.setViewParams(DataInstance.GetBackGroundBitmap(), DataInstance.GetBackGroundBitmapBlur(), mTextBitmap, mEditImageView.getWidth());


                viewAllStyle.setListener(new ViewAllStyle.OnStyleAllListener() {
                    @Override
                    public void onSelected(int styleType, int flagForRateUs) {
                        flagForTag = 3;
                        if (flagForRateUs == 1) {
                            // Flag 2 in the full lists stores the rate-later preference and this
                            // list's video_ad preference, then refreshes the list; OnBack clears
                            // these preferences again.
                            showDialogForRateUs(EditMainActivity.this, flagForTag);
                        } else if (flagForRateUs == 2) {
                            //ads
                            PreferevceClass.saveBoolean("flag_rate_later", true, EditMainActivity.this);
                            PreferevceClass.saveBoolean("video_ad_1", true, EditMainActivity.this);
                            viewAllStyle.notifyAdapter();
                        } else {
                            // Applying a style also closes the list, which reopens the style menu.
                            DataInstance.GetStyleData(EditMainActivity.this).setStyle(styleType);
                            DataInstance.GetStyleData(EditMainActivity.this).setAlpha(EditConfig.GetStyleAlpha(styleType));

                            setEditTextPos();
                            setImageStyle();
                            closeViewAll();
                        }
                    }

                    @Override
                    public void onClose() {
                        closeViewAll();
                    }
                });
                v = viewAllStyle;
            }
            break;
            case 1: {
                Log.d(TAG, "getFONT CASE 1: ");
                String _font = DataInstance.GetTextData(this).getFont();
                ViewAllFont _viewAll = new ViewAllFont(this);
                _viewAll.setListener(new FontEventInterface() {
                    @Override
                    public void onSelected(String path) {
                        DataInstance.GetTextData(EditMainActivity.this).setFont(path);

                        setEditTextFont();
                        setImageStyle();
                        closeViewAll();
                    }

                    @Override
                    public void onViewAll() {

                    }

                    @Override
                    public void onClose() {
                        closeViewAll();
                    }
                });
                // Marks the current font as checked before the list is shown.
                _viewAll.setCheckedFont(_font);

                v = _viewAll;
            }
            break;
            case 2: {
                int _color = DataInstance.GetTextData(this).getColor();
                viewAllColor = new ViewAllColor(this);
                viewAllColor.setListener(new ViewAllColor.OnColorAllListener() {
                    @Override
                    public void onSelectedColor(int color, int flagForRateUs) {
                        flagForTag = 4;
                        if (flagForRateUs == 1) {
                            showDialogForRateUs(EditMainActivity.this, flagForTag);
                        } else if (flagForRateUs == 2) {
                            PreferevceClass.saveBoolean("flag_rate_later", true, EditMainActivity.this);
                            PreferevceClass.saveBoolean("video_ad_2", true, EditMainActivity.this);
                            viewAllColor.colorAdapterNotify();
                        } else {
                            DataInstance.GetTextData(EditMainActivity.this).setColor(color);
                            setEditTextFont();
                            setImageStyle();
                            closeViewAll();
                        }
                    }

                    @Override
                    public void onClose() {
                        closeViewAll();
                    }
                });
                viewAllColor.setCheckedColor(_color);
                v = viewAllColor;
            }
            break;
        }
        if (v != null) {
            mViewAllFrame.addView(v);
            mViewAllFrame.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empties and hides the list frame. When a list was open, it reopens the detail menu of the
     * same kind and returns true; OnBack relies on that result to stop further handling.
     */
    private boolean closeViewAll() {
        boolean _ret = false;
        if (mViewAllFrame.getChildCount() > 0) {
            View v = mViewAllFrame.getChildAt(0);
            if (v instanceof ViewAllColor) {
                showDetailMenu(getString(R.string.edit_menu_font_color));
            } else if (v instanceof ViewAllStyle) {
                showDetailMenu(getString(R.string.edit_menu_style));
            } else if (v instanceof ViewAllFont) {
                showDetailMenu(getString(R.string.edit_menu_font));
            }
            _ret = true;
        }
        mViewAllFrame.removeAllViews();
        mViewAllFrame.setVisibility(View.GONE);
        return _ret;
    }

    /**
     * Moves a view back so it sticks out no more than mTextPaddingSize beyond any edge of the edit
     * area. Example with padding 10: a view whose visible left is -50 gets its translationX raised
     * by 40, so its left sits at -10. The right and bottom checks start from the same saved
     * translation, so when a view is too wide for both sides, the second correction wins.
     */
    private void modifyOutofRectangle(View targetView) {
        Rect _visibleRect = getRect(targetView);
        int _x = (int) targetView.getTranslationX();
        if (_visibleRect.left < -mTextPaddingSize) {
            targetView.setTranslationX(_x - (_visibleRect.left + mTextPaddingSize));
        }
        if (_visibleRect.right > mEditImageView.getWidth() + mTextPaddingSize) {
            targetView.setTranslationX(_x - (_visibleRect.right - mEditImageView.getWidth() - mTextPaddingSize));
        }
        int _y = (int) targetView.getTranslationY();
        if (_visibleRect.top < -mTextPaddingSize) {
            targetView.setTranslationY(_y - (_visibleRect.top + mTextPaddingSize));
        }
        if (_visibleRect.bottom > mEditImageView.getHeight() + mTextPaddingSize) {
            targetView.setTranslationY(_y - (_visibleRect.bottom - mEditImageView.getHeight() - mTextPaddingSize));
        }

    }

    private void moveTimeActivity() {
        Intent _it = new Intent(this, TimeDateActivity.class);
        startActivity(_it);
    }

    private void moveSignActivity() {
        Intent _it = new Intent(this, SignatureActivity.class);
        startActivity(_it);
    }

    /**
     * Visible bounds in the parent: the laid-out box moved by the translation, without scale or
     * rotation.
     */
    private Rect getRect(View view) {
        Rect rect = new Rect((int) (view.getLeft() + view.getTranslationX()),
                (int) (view.getTop() + view.getTranslationY()),
                (int) (view.getRight() + view.getTranslationX()),
                (int) (view.getBottom() + view.getTranslationY()));
        return rect;
    }

    /**
     * Splits the screen between the edit frame and the menu. If less than a third of the width
     * would remain for the menu, the frame takes the screen height less 40 and the menu 20 px. If
     * the menu would get more than a square frame leaves, the frame becomes square. On 1080x1920:
     * aspect 1 gives 1080 and 820; aspect 0.5625 gives a -20 menu, so 1880 and 20; aspect 2 gives
     * menu 1360, over 820, so 1080 and 820.
     */
    private void setLayoutUi(double aspect) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int _height = (int) (dm.widthPixels / aspect);
        int _menusize = dm.heightPixels - (_height + 20);
        if (_menusize < dm.widthPixels / 3) {
            Log.d("******", "setLayoutUi: 1");
            _height = dm.heightPixels - 40;
            mMenuEdit.setMenuSize(0);
            _menusize = 20;
        } else {
            Log.d("******", "setLayoutUi: 2");

            int _op_maxMenu = dm.heightPixels - (dm.widthPixels + 20);
            if (_menusize > _op_maxMenu) {
                _height = dm.widthPixels;
                _menusize = _op_maxMenu;
            }
        }

        mSaveFrame.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, _height));
        mMenuEdit.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, _menusize));
        // Within that height the frame itself keeps the aspect ratio.
        mEditFrameRoot.setAspectRatio(aspect);

    }


    /**
     * Drags a child view over the edit area.
     */
    private class ViewTouchListener implements View.OnTouchListener {

        /**
         * The dragged view and its mode number: 1 text, 2 sign, 3 time, 4 copies the translation
         * onto the text view, 5 sticker.
         */
        private View mView;
        private int mMode;
        /**
         * Offset between the view's translation and the raw finger position at touch down, so a
         * move adds the finger's travel to where the view started.
         */
        private float mTranslationX;
        private float mTranslationY;
        /**
         * Translation at touch down, used to tell a tap from a drag.
         */
        private int mTranslationOldX = 0;
        private int mTranslationOldY = 0;
        /**
         * Gesture state: 0 after down with no drag yet, 2 once dragging, 1 after the gesture ends.
         */
        private int mEvent;


        public ViewTouchListener(View view, int mode) {
            mView = view;
            mMode = mode;

        }

        /**
         * Returning true keeps the gesture coming to this listener. An open detail menu swallows
         * touches so nothing moves, and a second finger hands the event back.
         */
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (isShowDetailMenu()) {
                return true;
            }
            if (event.getPointerCount() > 1) {
                return false;
            }
            boolean _ret = true;
            boolean _isedit = isEditFocus();
            // With the text focused, events are reported unhandled so the EditText still gets them
            // for its cursor and selection, while the move code below still runs.
            if (_isedit && mMode == 1) {
                _ret = false;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Example: translation 100 and raw x 500 give an offset of -400; a later raw x of
                // 530 gives a new translation of 130.
                mTranslationX = mView.getTranslationX() - event.getRawX();
                mTranslationY = mView.getTranslationY() - event.getRawY();
                mTranslationOldX = (int) mView.getTranslationX();
                mTranslationOldY = (int) mView.getTranslationY();
                mEvent = 0;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                int _x = (int) (mTranslationX + event.getRawX());
                int _y = (int) (mTranslationY + event.getRawY());
                // Until the finger has moved 15 px from the start in either axis, a move is
                // ignored and reported unhandled, so the gesture can still end as a tap.
                if (mEvent == 0) {
                    if (Math.abs(_x - mTranslationOldX) < 15 && Math.abs(_y - mTranslationOldY) < 15) {
                        _ret = false;
                        return _ret;
                    }
                }
                // snap to the origin when close to it
                if (mMode == 1 || mMode == 5) {
                    if (Math.abs(_x) < 15) {
                        _x = 0;
                    }
                    if (Math.abs(_y) < 15) {
                        _y = 0;
                    }
                }

                mView.setTranslationX(_x);
                mView.setTranslationY(_y);
                mView.invalidate();
                // Tells EditImageView which kind is moving; it is reset to -1 on release.
                mEditImageView.setMoveLine(mMode);
                if (mMode == 1) {
                    mEditImageView.setTextArea(mView.getLeft() + _x,
                            mView.getTop() + _y,
                            mView.getRight() + _x,
                            mView.getBottom() + _y);
                    // Dragging the focused text closes the keyboard and drops the focus.
                    if (_isedit && !_ret) {
                        hideSoftKeyInput();
                    }
                } else if (mMode == 2) {
                    mEditImageView.setSignTextArea(mView.getLeft() + _x,
                            mView.getTop() + _y,
                            mView.getRight() + _x,
                            mView.getBottom() + _y);
                } else if (mMode == 3) {
                    mEditImageView.setTImeTextArea(mView.getLeft() + _x,
                            mView.getTop() + _y,
                            mView.getRight() + _x,
                            mView.getBottom() + _y);
                } else if (mMode == 4) {
                    mEditText.setTranslationX(_x);
                    mEditText.setTranslationY(_y);
                } else if (mMode == 5) {
                    mEditImageView.setStickerTextArea(mView.getLeft() + _x,
                            mView.getTop() + _y,
                            mView.getRight() + _x,
                            mView.getBottom() + _y);
                }
                mEditImageView.invalidate();
                mEvent = 2;
            } else {
                // Any other action ends the gesture. With no drag, a tap opens the editor for that
                // item: the keyboard for text, the sign or time screen, or the sticker detail with
                // the sticker's index. After a drag, the view is pulled inside the edit area and
                // its translation saved into its data.
                if (mMode == 1) {
                    if (mEvent == 0) {
                        if (!isEditFocus()) {
                            mView.requestFocus();
                            showSoftKeyInput();
                        }
                    } else {
                        modifyOutofRectangle(mView);
                        TextData textData = DataInstance.GetTextData(EditMainActivity.this);
                        textData.setX((int) mEditText.getTranslationX());
                        textData.setY((int) mEditText.getTranslationY());
                    }
                } else if (mMode == 2) {
                    if (mEvent == 0) {
                        moveSignActivity();
                    } else {
                        modifyOutofRectangle(mSignText);
                        SignData signData = DataInstance.GetSignData(EditMainActivity.this);
                        signData.setX((int) mSignText.getTranslationX());
                        signData.setY((int) mSignText.getTranslationY());
                    }
                } else if (mMode == 3) {
                    if (mEvent == 0) {
                        moveTimeActivity();
                    } else {
                        modifyOutofRectangle(mDayTimeView);
                        DateData dateData = DataInstance.GetDateData(EditMainActivity.this);
                        dateData.setX((int) mDayTimeView.getTranslationX());
                        dateData.setY((int) mDayTimeView.getTranslationY());
                    }
                } else if (mMode == 5) {
                    if (mView.getTag() != null && mView.getTag() instanceof StickerData) {
                        StickerData stickerData = (StickerData) mView.getTag();
                        if (mEvent == 0) {
                            List<StickerData> stickerDatas = DataInstance.GetStickDatas(EditMainActivity.this);
                            // indexOf finds the tagged object in the shared list as addSticker set
                            // it up; if it is absent the index is -1.
                            int _index = stickerDatas.indexOf(stickerData);
                            Intent it = new Intent(EditMainActivity.this, StickerDetailActivity.class);
                            it.putExtra("sticker_index", _index);
                            startActivity(it);
                        } else {
                            modifyOutofRectangle(mView);
                            stickerData.setX((int) mView.getTranslationX());
                            stickerData.setY((int) mView.getTranslationY());
                        }
                    }
                }
                mTranslationX = -1f;
                mTranslationY = -1f;
                mEvent = 1;

                mEditImageView.setMoveLine(-1);
                mEditImageView.invalidate();
            }
            return _ret;
        }


    }


    /**
     * flagUpdate chooses the category label (1 and 3 style, 2 and 4 colour) and which list to
     * refresh after rating. Rating opens this package's store page and sets the rate_us and
     * rate-later preferences; the not-now button only closes.
     */
    private void showDialogForRateUs(Context ctx, int flagUpdate) {

        LayoutInflater inflater = LayoutInflater.from(ctx);
        View view = inflater.inflate(R.layout.review_dialog_layout, null);

        final Dialog alertDialog = new Dialog(ctx);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setContentView(view);
        alertDialog.setCanceledOnTouchOutside(true);


        TextView notNow = view.findViewById(R.id.tv_cancel);
        TextView category = view.findViewById(R.id.txt_click_cat);


        switch (flagUpdate) {
            case 1:
                category.setText("Styles");
                break;
            case 2:
                category.setText("Colors");
                break;
            case 3:
                category.setText("Styles");
                break;
            case 4:
                category.setText("Colors");
                break;
        }

        TextView rate = view.findViewById(R.id.tv_submit);

        notNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent viewIntent =
                        new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + ctx.getPackageName()));
                ctx.startActivity(viewIntent);

                PreferevceClass.saveBoolean("rate_us", true, ctx);
                PreferevceClass.saveBoolean("flag_rate_later", true, ctx);


                // Refreshes the list that asked: 1 styleview, 2 colorView, 3 viewAllStyle, 4
                // viewAllColor. Each field is set only when that list is built, so the flag has to
                // match a list that already exists.
                if (flagUpdate == 1)
                    styleview.updateMenu();
                else if (flagUpdate == 2)
                    colorView.upadateColor();
                else if (flagUpdate == 3)
                    viewAllStyle.notifyAdapter();
                else if (flagUpdate == 4)
                    viewAllColor.colorAdapterNotify();


                alertDialog.dismiss();
            }
        });
        alertDialog.show();

    }


    // =========================================================================
    // Inner Class/Interface
    // =========================================================================

    private static class SaveTask extends ProgressTask {

        /**
         * Rendered frame to write; it is recycled as soon as it has been compressed.
         */
        Bitmap mOutImage;

        /**
         * The activity is passed to ProgressTask, and doInBackground and onPostExecute read it
         * back through mRef.
         */
        SaveTask(EditMainActivity activity, Bitmap outImage) {
            super(activity);
            mOutImage = outImage;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * The params are the project key and the background path, and either may be null. It saves
         * all data sets, writes out_<time>.jpg at JPEG quality 100, copies the background to
         * back_<time>.jpg, and records both paths with the current data in p_<key>.json. Returns
         * the output image path, or null when the activity is gone, there is no image, or any step
         * throws.
         */
        @Override
        protected String doInBackground(String... params) {

            String _key = params[0];
            String _backPath = params[1];
            Context _context = mRef.get();
            if (_context == null) {
                return null;
            }
            String _outPath = null;
            try {
                DataInstance.SaveSignData(_context);
                DataInstance.SaveTextData(_context);
                DataInstance.SaveStyleData(_context);
                DataInstance.SaveDateData(_context);
                DataInstance.SaveStickerDatas(_context);
                if (mOutImage != null) {
                    long _current = System.currentTimeMillis();
                    // Configure supplies the project folder for the JSON and the media folder for
                    // the images.
                    File _projectRoot = Configure.GetProjectDir(_context);
                    File _projectMediaRoot = Configure.GetProjectBitmapDir(_context);
                    File outImageFile = new File(_projectMediaRoot, "out_" + _current + ".jpg");
                    OutputStream out = new FileOutputStream(outImageFile);
                    mOutImage.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.close();
                    mOutImage.recycle();
                    mOutImage = null;
                    String _imagePath = outImageFile.getPath();
                    String _srcPath = null;
                    if (_backPath != null) {
                        File inImageFile = new File(_backPath);
                        File outImageFile2 = new File(_projectMediaRoot, "back_" + _current + ".jpg");
                        IOUtils.copyFile(inImageFile, outImageFile2);
                        _srcPath = outImageFile2.getPath();
                    }
                    ProjectData projectData = new ProjectData();
                    projectData.setSrcpath(_srcPath);
                    projectData.setDestpath(_imagePath);
                    projectData.setDate(DataInstance.GetDateData(_context));
                    projectData.setText(DataInstance.GetTextData(_context));
                    projectData.setSign(DataInstance.GetSignData(_context));
                    projectData.setStyle(DataInstance.GetStyleData(_context));
                    List<StickerData> stickerDatas = DataInstance.GetStickDatas(_context);
                    // Only visible stickers are stored with the project.
                    List<StickerData> stickerVisisbles = new ArrayList<>();
                    for (StickerData stickerData : stickerDatas) {
                        if (stickerData.getVisible() == 1) {
                            stickerVisisbles.add(stickerData);
                        }
                    }
                    projectData.setStickers(stickerVisisbles);
                    // A new project uses the same timestamp as its image files for its key.
                    if (_key == null) {
                        _key = String.valueOf(_current);
                    }
                    projectData.setKey(_key);
                    File _projectFile = new File(_projectRoot, "p_" + _key + ".json");
                    // Remove old file
                    if (_projectFile.exists()) {
                        ProjectData oldData = new Gson().fromJson(loadJSONFromFile(_projectFile.getPath()), ProjectData.class);
                        if (oldData.getSrcpath() != null) {
                            File _oldFile = new File(oldData.getSrcpath());
                            if (_oldFile.exists()) {
                                _oldFile.delete();
                            }
                        }
                    }
                    DataInstance.SaveProject(projectData, _projectFile);
                    _outPath = _imagePath;


                } else {
                    LogUtils.d("Outomage nulll!!!!!!!!!!!!!!");
                }
            } catch (Exception e) {
                LogUtils.e(e);
            }
            return _outPath;
        }

        /**
         * Back on the main thread, a null result shows a save error. Otherwise a reloaded project
         * returns RESULT_OK and finishes, and a new one shows the result panel for the image path.
         */
        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            EditMainActivity _act = (EditMainActivity) mRef.get();

            if (_act != null) {
                if (result == null) {
                    new DialogBase(_act)
                            .setBaseTitle(R.string.save_error)
                            .setNormalBtn(R.string.common_ok, null)
                            .show();

                } else {
                    if (_act.mIsReload) {
                        _act.setResult(Activity.RESULT_OK);
                        _act.finish();
                    } else {
                        _act.showSaveView((String) result);
                    }
                }


            }

        }


    }

    /**
     * Done action for typing: hides the keyboard and clears the focus.
     */
    void OnTextOK(View view) {
        hideSoftKeyInput();
    }

    /**
     * Back closes one layer at a time, in this order: full list, result panel, detail menu,
     * keyboard; only when none is open does the leave dialog appear. The rate-later and video_ad
     * preferences are cleared on every back press.
     */
    void OnBack() {
        if (!closeViewAll()) {
            if (mSaveView.getVisibility() == View.VISIBLE) {
                mSaveView.setVisibility(View.GONE);
            } else if (isShowDetailMenu()) {
                closeDetailmenu();
            } else if (!hideSoftKeyInput()) {
                showMoveHomeDialog();
            }

        }
        PreferevceClass.saveBoolean("flag_rate_later", false, this);
        PreferevceClass.saveBoolean("video_ad_1", false, this);
        PreferevceClass.saveBoolean("video_ad_2", false, this);
    }

    /**
     * Starts a save. An untouched placeholder hides the text view so it is not drawn into the
     * image, and onBackPressed shows it again. The frame is captured at full size in a posted
     * message and handed to SaveTask with the project key and background path.
     */
    void OnOk(View view) {

        hideSoftKeyInput();
        mIsSave = true;
        if (mEditText.getHint().equals("TAP TO EDIT TEXT")) {
            mEditText.setHint("");
            mEditText.setVisibility(View.GONE);
        }
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                new SaveTask(EditMainActivity.this,
                        BitmapUtils.view2bitmap(mEditFrameRoot,
                                new Rect(0, 0, mEditFrameRoot.getWidth(), mEditFrameRoot.getHeight())))
                        .execute(mProjectKey, mBitmapPath);
            }
        });

    }


    void OnDetailClose() {
        closeDetailmenu();
    }

    /**
     * Gaining focus shows the edit background and a hint of blank spaces. Losing it with no text
     * restores the placeholder look, font and style position; with text, the background turns
     * transparent. Either way the text is stored in TextData and the style is redrawn, so the
     * style layer follows the text rectangle.
     */
    void OnChangeEditFocus(View view, boolean focus) {
        if (focus) {
            mEditText.setBackgroundResource(R.drawable.shape_edit_edittext_back);
            Log.d(TAG, "OnChangeEditFocus: BACKKKKKKK");

            mEditText.setHint("   ");
        } else {
            if (mEditText.length() <= 0) {
                mEditText.setBackgroundColor(ContextCompat.getColor(this, R.color.blur2));
                mEditText.setHint(R.string.edit_touch_message);
                Log.d(TAG, ": &&&&&&&&&&");
                setEditTextFont();
                setEditTextPos();
            } else {
                mEditText.setBackgroundResource(android.R.color.transparent);
                mEditText.setHint("");
            }
            DataInstance.GetTextData(this).setText(mEditText.getText().toString());
            setImageStyle();
        }
    }


    /**
     * Replaces the text selection menu with two size items that wrap the selection in a relative
     * size span.
     */
    private class EditActionStyleCallback implements ActionMode.Callback {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            MenuInflater _mmenu = mode.getMenuInflater();
            _mmenu.inflate(R.menu.editstyle, menu);

            // remove share text
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                menu.removeItem(android.R.id.shareText);
            }
            return true;
        }

        /**
         * Returning false means the menu needs no update.
         */
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // A backward selection has its start after its end, and setSpan needs them in order.
            int _start = Math.min(mEditText.getSelectionStart(), mEditText.getSelectionEnd());
            int _end = Math.max(mEditText.getSelectionStart(), mEditText.getSelectionEnd());
            Editable _text = mEditText.getText();
            SpannableStringBuilder _spanText = new SpannableStringBuilder(_text);
            try {
                switch (item.getItemId()) {
                    // The factors are 1.6 and its inverse 0.625: with 20 sp text the selection
                    // becomes 32 sp or 12.5 sp.
                    case R.id.edittext_actionmenu_sizebig:
                        _spanText.setSpan(
                                new RelativeSizeSpan(1.6f),
                                _start,
                                _end,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // setText replaces the whole content with the spanned copy. A selection
                        // outside the text throws IndexOutOfBoundsException, which is ignored, and
                        // the click is reported as unhandled.
                        mEditText.setText(_spanText);
                        return true;
                    case R.id.edittext_actionmenu_sizesmall:
                        _spanText.setSpan(
                                new RelativeSizeSpan(0.625f),
                                _start,
                                _end,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mEditText.setText(_spanText);
                        return true;
                }

            } catch (IndexOutOfBoundsException iobe) {

            }

            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
        }
    }


}
