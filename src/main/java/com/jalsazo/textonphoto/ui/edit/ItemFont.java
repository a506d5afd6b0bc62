/*
 * Square tile that previews one font and tracks its download from Firebase Storage. setFont shows
 * either a drawable loaded with Glide or the font's name in its own typeface. It also shows the
 * download overlay unless the font is already downloaded, and reattaches progress listeners if a
 * download of that font is already running. OnDownLoadFont starts or joins the download into the
 * cache directory, and a one-shot listener copies the finished file into the font directory. The
 * UI listeners reach only the overlay frame, through weak references, and are removed by setFont
 * and on detach.
 */
package com.jalsazo.textonphoto.ui.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageReference;
import com.jalsazo.textonphoto.Configure;
import com.jalsazo.textonphoto.R;
import com.jalsazo.textonphoto.fontutil.TypefaceProvider;
import com.jalsazo.textonphoto.utils.IOUtils;
import com.jalsazo.textonphoto.utils.LogUtils;
import com.jalsazo.textonphoto.view.SqureFrameLayout;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

public class ItemFont extends SqureFrameLayout {
    private String mFontName;
    private FontEventInterface mListener;
    @BindView(R.id.item_font_image)
    ImageView mFontImage;
    @BindView(R.id.item_font_select_btn)
    ImageButton mSelectBtn;
    @BindView(R.id.item_font_select_image)
    ImageView mSelectedView;
    @BindView(R.id.item_font_select_text)
    TextView mSelectText;

    @BindView(R.id.item_font_download_frame)
    FrameLayout mDownLoadFrame;
    @BindView(R.id.item_font_download_btn)
    ImageView mImageRate;
    @BindView(R.id.item_font_download_image)
    ImageView mDownLoadBtnImage;
    @BindView(R.id.item_font_download_progress)
    ProgressBar mDownLoadProgress;

    /**
     * The task this tile currently listens to, kept together with the three listener fields below
     * so removeDownloadListener detaches exactly those.
     */
    private FileDownloadTask mFileDownloadTask;
    private OnProgressListener<FileDownloadTask.TaskSnapshot> mDownloadProgressListener;
    private OnSuccessListener<FileDownloadTask.TaskSnapshot> mDownloadSuccessListener;
    private OnFailureListener mDownloadFailureListener;
    String TAG = "******";

    public ItemFont(Context context) {
        super(context);
        init();
    }

    public ItemFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItemFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    /**
     * Hides the rating image and passes the current font name to the callback if one is set;
     * before any setFont the name is null.
     */
    void OnFont(){
        Log.d(TAG,"OnFontSelect : ");
        mImageRate.setVisibility(GONE);
        if (mListener != null){
            mListener.onSelected(mFontName);
        }
    }
    /**
     * The overlay switches to progress before any check, so a font already in the font directory
     * simply hides the whole frame. Otherwise the font downloads into the cache directory under
     * the same name. If Firebase already has an active task for this reference, that task is
     * joined instead of starting a second one. Only a newly started task gets the listener that
     * copies the file into the font directory.
     */
    void OnDownLoadFont() {
        mDownLoadBtnImage.setVisibility(GONE);
        mDownLoadProgress.setVisibility(VISIBLE);

        File ownFile = new File(Configure.GetFontDir(getContext()), mFontName);
        if (ownFile.exists()) {
            // own have fonts.
            mDownLoadFrame.setVisibility(GONE);
            return;
        }

        File file = new File(Configure.GetCacheDir(getContext()), mFontName);

        FileDownloadTask task;
        StorageReference fileRef = getDownloadRef(mFontName);
        List<FileDownloadTask> tasks = fileRef.getActiveDownloadTasks();
        if (tasks.size() > 0){
            task = tasks.get(0);
        }else {
            task = fileRef.getFile(file);
            task.addOnSuccessListener(new FireBaseSuccessCompleteListener(task, file.getPath(), ownFile.getPath()));
        }

        // Whether joined or new, the task gets fresh UI listeners tied to this tile's overlay.
        addDownLoadListener(task);
    }

    /**
     * Detaching removes this tile's listeners so a running download stops updating it; the task
     * itself is not cancelled here.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        removeDownloadListener();
    }

    /**
     * Inflates item_font into this layout and binds the annotated views, which must happen before
     * any method touches them. The tile then spans its parent's width with wrap-content height and
     * gets a black outline background.
     */
    private void init() {
        inflate(getContext(), R.layout.item_font, this);
        ButterKnife.bind(this);


        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        setBackgroundResource(R.drawable.shape_rectangle_stroke_black);
    }
    public void setCallBack(FontEventInterface l){
        mListener = l;
    }

    /**
     * Only toggles the selection mark. setFont always hides it, so call this after setFont.
     */
    public void setChecked(boolean checked) {
        if (checked) {
            mSelectedView.setVisibility(VISIBLE);
        } else {
            mSelectedView.setVisibility(GONE);
        }
    }

    public void fontLock(boolean haveLock) {
        if (haveLock) {
            mImageRate.setVisibility(GONE);
        } else {
            mImageRate.setVisibility(GONE);
        }
    }

    public void setFontImage(int resID) {
        mFontImage.setImageResource(resID);
    }

    public void setFont(final String fontName) {
        // The listeners of a download that the tile followed for its previous font go first.
        removeDownloadListener();
        mFontName = fontName;

        // A positive id means a preview drawable exists: Glide loads it without disk caching and
        // the label is cleared. Otherwise the name is drawn in the font's own typeface and the
        // image is cleared, so no earlier preview remains.
        int id = TypefaceProvider.GetTypeFaceDrawableID(getContext(), fontName);
        if (id > 0){
            Glide.with(getContext())
                    .load(id)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .centerCrop())
                    .into(mSelectBtn);
            mSelectText.setText("");
        }else {
            mSelectText.setText(TypefaceProvider.GetTypefaceName(getContext(), fontName));
            mSelectText.setTypeface(TypefaceProvider.GetTypeFace(getContext(), fontName));
            mSelectBtn.setImageBitmap(null);
            LogUtils.d("not drawable");
        }
        // Selection resets on every bind.
        mSelectedView.setVisibility(GONE);

        if (TypefaceProvider.IsDownLoaded(getContext(), fontName)) {
            // Remove down load mark if downloaded.
            mDownLoadFrame.setVisibility(GONE);
        } else {
            //Show download view, it may be in progress. avoiding continuing download event disappear while view recycled.
            mDownLoadFrame.setVisibility(VISIBLE);
            // Looking up active tasks by reference lets a tile bound to a font that is
            // mid-download show progress and follow that same task instead of offering the
            // download button.
            StorageReference fileRef = getDownloadRef(fontName);
            List<FileDownloadTask> tasks = fileRef.getActiveDownloadTasks();
            if (tasks.size() > 0){
                Log.d("#########","URL "+ tasks.get(0));
                mDownLoadBtnImage.setVisibility(GONE);
                mDownLoadProgress.setVisibility(VISIBLE);
                addDownLoadListener(tasks.get(0));
            } else {
                mDownLoadBtnImage.setVisibility(VISIBLE);
                mDownLoadProgress.setVisibility(GONE);
                // not in progress, do nothing
            }
        }
    }

    /**
     * Initializes the default Firebase app on each call, then resolves fonts/<fontName> under
     * Configure.FIREBASE_STORAGE_URL. The same font name always maps to the same reference, which
     * is what lets active tasks be found again.
     */
    private StorageReference getDownloadRef(String fontName){
        FirebaseApp.initializeApp(getContext());
        // Get reference to the file
        return FirebaseStorage.getInstance().getReferenceFromUrl(Configure.FIREBASE_STORAGE_URL).child("fonts" + File.separator + fontName);
    }

    /**
     * Creates new listeners on each call and overwrites the stored task and listener fields, so
     * only the latest set can later be removed by removeDownloadListener.
     */
    private void addDownLoadListener(FileDownloadTask task) {
        Log.d(TAG,"addDownLoadListener: "+ task);
        mFileDownloadTask = task;

        mDownloadSuccessListener = new FireBaseSuccessListener(mDownLoadFrame);
        mDownloadFailureListener = new FireBaseFailureListener(mDownLoadFrame);
        mDownloadProgressListener = new FireBaseProgressListener(mDownLoadFrame);

        mFileDownloadTask.addOnSuccessListener(mDownloadSuccessListener);
        mFileDownloadTask.addOnFailureListener(mDownloadFailureListener);
        mFileDownloadTask.addOnProgressListener(mDownloadProgressListener);
    }

    /**
     * The fields stay set, so a later call removes the same listeners from the same task again.
     */
    private void removeDownloadListener() {
        if (mFileDownloadTask != null) {
            if (mDownloadSuccessListener != null) {
                mFileDownloadTask.removeOnSuccessListener(mDownloadSuccessListener);
            }

            if (mDownloadFailureListener != null) {
                mFileDownloadTask.removeOnFailureListener(mDownloadFailureListener);
            }

            if (mDownloadProgressListener != null) {
                mFileDownloadTask.removeOnProgressListener(mDownloadProgressListener);
            }
        }
    }

    /**
     * Listeners keep only a weak reference to the download frame and, as static nested classes,
     * none to the tile. A task that outlives the tile therefore does not keep its views from being
     * collected, and callbacks do nothing once the frame is gone.
     */
    private static class FireBaseListenerBase {
        protected WeakReference<FrameLayout> mViewRef;

        public FireBaseListenerBase(FrameLayout frame) {
            mViewRef = new WeakReference<FrameLayout>(frame);
        }
    }

    private static class FireBaseSuccessListener extends FireBaseListenerBase implements OnSuccessListener<FileDownloadTask.TaskSnapshot>{
        public FireBaseSuccessListener(FrameLayout frame) {
            super(frame);
        }
        @Override
        public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
            // Hides the whole overlay once the download completes.
            FrameLayout frame = mViewRef.get();
            if (frame != null) {
                frame.setVisibility(GONE);
            }
        }
    };

    private static class FireBaseProgressListener extends FireBaseListenerBase implements OnProgressListener<FileDownloadTask.TaskSnapshot>{
        public FireBaseProgressListener(FrameLayout frame) {
            super(frame);
        }

        @Override
        public void onProgress(FileDownloadTask.TaskSnapshot taskSnapshot) {
            FrameLayout frame = mViewRef.get();
            if (frame != null) {
                // Percent of bytes transferred, e.g. 300 of 1200 gives 25. A total of 0 yields
                // infinity or NaN: infinity casts to the int maximum and is clamped to 100, while
                // NaN casts to 0.
                double progress = (double) taskSnapshot.getBytesTransferred() / taskSnapshot.getTotalByteCount() * 100.0;
                int val = (int) progress;
                if (val > 100){
                    val = 100;
                }
                // The bar is looked up inside the frame on each callback, so only the weak frame
                // reference is held.
                ProgressBar progressBar = frame.findViewById(R.id.item_font_download_progress);
                progressBar.setProgress(val);
            }
        }

    };

    private static class FireBaseFailureListener extends FireBaseListenerBase implements OnFailureListener{
        public FireBaseFailureListener(FrameLayout frame) {
            super(frame);
        }
        @Override
        public void onFailure(Exception exception) {
            // Logs the error and returns the overlay to its idle state, with the button shown and
            // progress hidden; the frame itself stays visible.
            LogUtils.e(exception);

            FrameLayout frame = mViewRef.get();
            if (frame != null) {
                ProgressBar progress = frame.findViewById(R.id.item_font_download_progress);
                ImageView btn = frame.findViewById(R.id.item_font_download_image);

                btn.setVisibility(VISIBLE);
                progress.setVisibility(GONE);
            }
        }
    }

    /**
     * Registered only on tasks this tile starts. On success it copies the cache file to the font
     * directory, logging and swallowing any copy error. It then removes itself from the task so it
     * runs once.
     */
    private static class FireBaseSuccessCompleteListener implements OnSuccessListener<FileDownloadTask.TaskSnapshot> {
        String mSrcFile;
        String mDestFile;
        FileDownloadTask mParentTask;
        public FireBaseSuccessCompleteListener(FileDownloadTask parentTask, String srcFileName, String destFileName) {
            mParentTask = parentTask;
            mSrcFile = srcFileName;
            mDestFile = destFileName;
        }
        @Override
        public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
            try {
                if ((mSrcFile != null) && (mDestFile != null)) {
                    IOUtils.copyFile(mSrcFile, mDestFile);
                }
            } catch (Exception e) {
                LogUtils.e(e);
            }
            if (mParentTask != null) {
                mParentTask.removeOnSuccessListener(FireBaseSuccessCompleteListener.this);
            }
        }
    }
}
