/*
 * Shows the gallery screen: a photo grid fragment and an album-list fragment sit in two frames,
 * and the list frame is shown or hidden over the grid. An album picked in the list comes back
 * through setAlbum, which relabels the screen, points the grid at that bucket and hides the list.
 * Back first hides a visible list. A successful crop result resets the shared editor data to a
 * black colour and opens the editor on the cropped image.
 */
package com.jalsazo.textonphoto;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.jalsazo.textonphoto.data.DataInstance;
import com.jalsazo.textonphoto.ui.photo.PhotoGridFragment;
import com.jalsazo.textonphoto.ui.photo.PhotoListFragment;
import com.yalantis.ucrop.UCrop;

/**
 * Gallery: the photo grid of one album, with the album list laid over it on demand. A cropped
 * photo opens the editor.
 */
public class PhotoActivity extends AppCompatActivity {

    TextView mAlbumName;
    private View mListFrame;

    void OnClose(View v) {
        onBackPressed();
    }

    void OnAlbum(View v) {
        // Any state other than VISIBLE becomes VISIBLE, so each call flips the list between shown
        // and gone.
        mListFrame.setVisibility(mListFrame.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        ButterKnife.bind(this);
        mListFrame = findViewById(R.id.photo_list_frame);

        // Fragments are added only on a fresh start; after recreation the fragment manager
        // restores both, and adding them again would stack a second copy in each frame.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.photo_grid_frame, PhotoGridFragment.newInstance())
                    .add(R.id.photo_list_frame, PhotoListFragment.newInstance())
                    .commit();
        }
    }

    /**
     * Called by the album list. A null bucket ID shows every album.
     */
    public void setAlbum(String bucketID, String name) {
        // The grid is looked up by its frame id and cast, so it must already be attached there
        // (added in onCreate or restored) when the list calls this.
        mAlbumName.setText(name);
        ((PhotoGridFragment) getSupportFragmentManager().findFragmentById(R.id.photo_grid_frame))
                .setBucketID(bucketID);
        closeAlbumList();
    }

    public void closeAlbumList() {
        mListFrame.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back closes the album overlay first; only a press with the list hidden leaves the
        // screen.
        if (mListFrame.getVisibility() == View.VISIBLE) {
            closeAlbumList();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PhotoGridFragment starts the crop with this activity, so its result arrives here.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // The old background bitmap is released and a new data set is made before the editor
            // starts, so the editor begins from fresh state with a black colour.
            DataInstance.RecycleBackGroundBitmap();
            DataInstance.NewDataSet(this, Color.BLACK);
            Intent intent = new Intent(this, EditMainActivity.class);
            // The cropped image reaches the editor only as the intent's data Uri.
            intent.setData(UCrop.getOutput(data));
            intent.putExtra(EditMainActivity.MODE_EXTRA_KEY, false);
            startActivity(intent);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            Log.e("PhotoActivity", "crop failed", UCrop.getError(data));
        }
    }
}
