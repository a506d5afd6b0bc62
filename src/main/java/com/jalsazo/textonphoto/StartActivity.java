/*
 * Routes the home screen's four buttons. Gallery, search and my works each open their own screen
 * with no extras. The colour button chains two dialogs: the colour picker hands its colour to
 * pickRatio, and the ratio picker then resets the shared editor data with that colour and starts
 * the editor in colour mode with the chosen width/height ratio. The activity is never finished
 * here.
 */
package com.jalsazo.textonphoto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jalsazo.textonphoto.data.DataInstance;
import com.jalsazo.textonphoto.view.DialogColor;
import com.jalsazo.textonphoto.view.DialogColorEdit;

/**
 * Home screen: a colour background, the gallery, the photo search or my works. It stays in the
 * back stack, so the editor can return to it.
 */
public class StartActivity extends AppCompatActivity implements View.OnClickListener {

    /** Width / height of the DialogColorEdit rows 1:1, 4:5 and 5:4. */
    private static final float[] COLOR_RATIOS = {1f, 0.8f, 1.25f};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        findViewById(R.id.start_color).setOnClickListener(this);
        findViewById(R.id.start_gallery).setOnClickListener(this);
        findViewById(R.id.start_search).setOnClickListener(this);
        findViewById(R.id.start_mywork).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any id other than the four registered buttons fall through and are ignored.
        switch (v.getId()) {
            case R.id.start_color:
                new DialogColor(this) {
                    @Override
                    protected void update(int color) {
                        pickRatio(color);
                    }
                }.show();
                break;
            case R.id.start_gallery:
                startActivity(new Intent(this, PhotoActivity.class));
                break;
            case R.id.start_search:
                startActivity(new Intent(this, SearchPhotoActivity.class));
                break;
            case R.id.start_mywork:
                startActivity(new Intent(this, WorkDoneActivity.class));
                break;
        }
    }

    /**
     * color is final so the ratio dialog can still use the colour picked in the first dialog.
     */
    private void pickRatio(final int color) {
        new DialogColorEdit(this) {
            @Override
            protected void update(int select) {
                // Old background released before the new data set is built from the picked colour.
                DataInstance.RecycleBackGroundBitmap();
                DataInstance.NewDataSet(StartActivity.this, color);
                Intent intent = new Intent(StartActivity.this, EditMainActivity.class);
                intent.putExtra(EditMainActivity.MODE_EXTRA_KEY_COLOR, true);
                intent.putExtra(EditMainActivity.MODE_EXTRA_KEY, false);
                // select indexes COLOR_RATIOS, so it must be 0..2; for example select 1 gives 0.8,
                // a picture four units wide for five high.
                intent.putExtra(EditMainActivity.MODE_EXTRA_KEY_COLOR_RATIO, COLOR_RATIOS[select]);
                startActivity(intent);
            }
        }.show();
    }
}
