/*
 * Lists the device's image albums so the user can pick one for the hosting PhotoActivity.
 * onCreateView inflates the layout, binds views, creates the adapter and then calls load, which
 * queries MediaStore and fills mBucketIDs and the adapter together, one bucket ID and one display
 * name per new bucket. A row tap passes the bucket ID and name at that position to
 * PhotoActivity.setAlbum. The "all photos" button passes a null ID instead, and a tap on the empty
 * space asks the activity to close the list. The fragment expects its activity to be a
 * PhotoActivity, since every callback casts getActivity() to it.
 */
package com.jalsazo.textonphoto.ui.photo;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalsazo.textonphoto.PhotoActivity;
import com.jalsazo.textonphoto.R;

import java.util.ArrayList;
import java.util.List;

/**
 * List of the image albums (MediaStore buckets, GIFs left out as in the grid). The choice goes to
 * the hosting PhotoActivity.
 */
public class PhotoListFragment extends Fragment implements AdapterView.OnItemClickListener {
    ViewGroup mAllPhotoBtn;
    ListView mListView;
    private Unbinder mUnbinder;
    /**
     * Bucket IDs in the same order as the adapter's names, so one position indexes both lists;
     * load adds to both at the same time.
     */
    private List<String> mBucketIDs = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    public static PhotoListFragment newInstance() {
        return new PhotoListFragment();
    }

    /**
     * A null album ID with the "all photos" label selects no single bucket.
     */
    void OnClickAllPhoto() {
        ((PhotoActivity) getActivity()).setAlbum(null, getString(R.string.photo_all));
    }

    void OnClickSpace(View v) {
        ((PhotoActivity) getActivity()).closeAlbumList();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photolist, container, false);
        // Binding has to come before the adapter set-up, because mListView is used right after it.
        mUnbinder = ButterKnife.bind(this, view);
        mAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        // load runs only after the adapter exists, because it adds names to it.
        load();
        return view;
    }

    /**
     * The position indexes both mBucketIDs and the adapter, so the ID and the label always come
     * from the same bucket.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((PhotoActivity) getActivity()).setAlbum(mBucketIDs.get(position), mAdapter.getItem(position));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views when the fragment's view is destroyed.
        mUnbinder.unbind();
    }

    /**
     * One row per bucket, in the order of each bucket's newest photo.
     */
    private void load() {
        String projection[] = new String[]{MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // The MIME type is passed as a bound argument, so GIF rows are filtered out by the
        // provider, not here.
        String selection = MediaStore.Images.Media.MIME_TYPE + "!=?";
        String selectionArgs[] = new String[]{"image/gif"};
        // Newest first, so the first row seen for a bucket fixes its place in the list; a bucket
        // whose latest photo is newest comes first.
        String sortString = MediaStore.Images.Media.DATE_TAKEN + " DESC";
        Cursor cursor = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, selection, selectionArgs, sortString);
        // query returns null when there is no media provider.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String bucketID = cursor.getString(0);
            // Each later row of a bucket that is already listed is skipped. For example, rows from
            // buckets A, B, A give two entries, A then B; the contains check is a linear scan over
            // the IDs found so far.
            if (!mBucketIDs.contains(bucketID)) {
                mBucketIDs.add(bucketID);
                mAdapter.add(cursor.getString(1));
            }
        }
        cursor.close();
    }
}
