package com.jalsazo.textonphoto.ui.edit;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.jalsazo.textonphoto.R;

/**
 * Full panel over the editor: a grid of every item and a close control. The view-all panels of
 * style, font and colour fill the grid.
 */
abstract class ViewAllBase extends LinearLayout {

    protected GridView mGridView;

    ViewAllBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.view_viewall, this);
        mGridView = findViewById(R.id.viewall_grid);
        findViewById(R.id.viewall_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClose();
            }
        });

        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // Keeps touches from reaching the screen underneath.
        setClickable(true);
    }

    /** The close control was tapped. */
    abstract void onClose();
}
