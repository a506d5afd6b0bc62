/*
 * Shows device images in a three-column grid and opens a crop flow for the tapped image.
 * onCreateView binds the views, creates the adapter with the current cursor and calls load. load
 * queries MediaStore for non-GIF images, either all of them or those of mBucketID, newest first,
 * and swaps the result into the adapter. setBucketID runs load again for a new bucket. A tap reads
 * that row's path, and startCropActivity shows a ratio dialog whose choice sets up UCrop. The
 * fragment owns mCursor: load closes the cursor it replaces, and onDestroy closes the last one.
 */
package com.jalsazo.textonphoto.ui.photo;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalsazo.textonphoto.Configure;
import com.jalsazo.textonphoto.R;
import com.jalsazo.textonphoto.utils.LogUtils;
import com.jalsazo.textonphoto.view.DialogPhotoEdit;
import com.yalantis.ucrop.UCrop;

import java.io.File;

public class PhotoGridFragment extends Fragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.list)
    GridView mGridView;
    /**
     * A null value means images from every bucket; setBucketID assigns a value and reloads.
     */
    String mBucketID;
    /**
     * The adapter and onItemClick share this cursor, so a grid position is also a row index in it.
     */
    Cursor mCursor;
    PhotoGridCursorAdapter mAdapter;
    private Unbinder mUnbinder;
    /*
     * Create Instance
     */
    public static PhotoGridFragment newInstance() {
        return new PhotoGridFragment();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photogrid, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // create grid view
        mAdapter = new PhotoGridCursorAdapter(getContext(), mCursor, 0);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(this);
        mGridView.setNumColumns(3);
        mGridView.setHorizontalSpacing(2);
        mGridView.setVerticalSpacing(2);
        load();
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This works only because the adapter is backed by this same cursor, so the tapped
        // position is the matching row.
        mCursor.moveToPosition(position);
        int index = mCursor.getColumnIndex(MediaStore.Images.Media.DATA);
        String path = mCursor.getString(index);
        LogUtils.d(path);
        File file = new File(path);
        Uri uri = Uri.fromFile(file);
        startCropActivity(uri);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mGridView through the binding; a second unbind on the same binder throws.
        mUnbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // load closes every earlier cursor, so only the current one is still open here.
        if (mCursor != null && !mCursor.isClosed()) mCursor.close();
    }


    /**
     * Queries the images (excluding GIFs) of the current bucket, or of all buckets,
     * and swaps them into the adapter, closing the previous cursor.
     */
    private void load() {
        // The old cursor is closed only after the swap. Closing it first would leave the adapter
        // holding a closed cursor during the swap.
        Cursor oldCursor = mCursor;
        // load
        String projection[] = new String[]{MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.MIME_TYPE};
        String selection;
        String selectionArgs[];
        final String filterMIMETypeValue = "image/gif";
        // With a bucket, the query is "bucket_id=? and mime_type!=?" with arguments {mBucketID,
        // "image/gif"}. Without one, only the GIF filter applies.
        if (mBucketID != null) {
            selection = MediaStore.Images.Media.BUCKET_ID + "=? and " + MediaStore.Images.Media.MIME_TYPE + "!=?";
            selectionArgs = new String[]{mBucketID, filterMIMETypeValue};
        } else {
            selection = MediaStore.Images.Media.MIME_TYPE + "!=?";
            selectionArgs = new String[]{filterMIMETypeValue};
        }
        String sortString = MediaStore.Images.Media.DATE_TAKEN + " DESC";
        mCursor = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, sortString);
        // CursorAdapter.swapCursor returns the old cursor without closing it, which is why
        // oldCursor is closed explicitly below.
        mAdapter.swapCursor(mCursor);
        mAdapter.notifyDataSetChanged();
        if (oldCursor != null) oldCursor.close();

    }

    /**
     * Because load uses mAdapter, this needs onCreateView to have run first.
     */
    public void setBucketID(String id) {
        mBucketID = id;
        this.load();
    }


    private void startCropActivity(Uri uri) {
        // The override turns the ratio code that update receives into UCrop settings, then starts
        // the crop.
        DialogPhotoEdit dialogPhotoEdit = new DialogPhotoEdit(getContext()) {
            @Override
            protected void update(int ratio) {

                DisplayMetrics dm = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                int maxSize;
                int ratioX = 0, ratioY = 0;
                LogUtils.d("window width = " + dm.widthPixels + " height = " + dm.heightPixels);
                // Every crop writes to the same fixed file in the cache directory, replacing the
                // previous result.
                File tmp = new File(Configure.GetCacheDir(getContext()).getPath(), "sample.dat");
                UCrop.Options options = new UCrop.Options();
                options.setToolbarColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                options.setToolbarTitle(getString(R.string.crop_title));
                options.setCompressionQuality(100);
                UCrop uCrop = UCrop.of(uri, Uri.fromFile(tmp));
                // For example, with heightPixels 1920 and a listitem_1_height of 144 px, maxSize =
                // 1920 - 288 = 1632, which is below the 2048 cap.
                maxSize = dm.heightPixels - getResources().getDimensionPixelSize(R.dimen.listitem_1_height) * 2;
                if (maxSize > 2048) maxSize = 2048;

                // Codes 0, 1 and 2 map to 1:1, 4:5 and 5:4. Any other code leaves both ratios at
                // 0, so no aspect ratio is forced.
                switch (ratio) {
                    case 0:
                        ratioX = 1;
                        ratioY = 1;
                        // The square case is assigned after the 2048 cap, so it uses the full
                        // screen width uncapped.
                        maxSize = dm.widthPixels;
                        break;
                    case 1:
                        ratioX = 4;
                        ratioY = 5;
                        break;
                    case 2:
                        ratioX = 5;
                        ratioY = 4;
                        break;
                }
                if (ratioX != 0 && ratioY != 0) {
                    uCrop = uCrop.withAspectRatio(ratioX, ratioY);
                }
                // Because start receives the activity, the crop result goes to the hosting
                // activity, not to this fragment.
                uCrop.withMaxResultSize(maxSize, maxSize)
                        .withOptions(options)
                        .start(getActivity());
            }
        };
        dialogPhotoEdit.show();
    }
}
