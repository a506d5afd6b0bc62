/*
 * Shows a five-column grid of color swatches taken from the font_colors array resource. It passes
 * the tapped swatch's color value, not its position, to the subclass's update() and then
 * dismisses. init() binds the grid and loads the array, then attaches an inner adapter that reads
 * the same array, so grid cells and click results match by index.
 */
package com.jalsazo.textonphoto.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.jalsazo.textonphoto.R;

public abstract class DialogColor extends AppCompatDialog {
    public DialogColor(Context context) {
        super(context);
        init();
    }

    public DialogColor(Context context, int theme) {
        super(context, theme);
        init();
    }

    public DialogColor(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    @BindView(R.id.dialog_grid)
    GridView mGridView;

    /**
     * This array is filled during binding, before init() sets the adapter, so the adapter never
     * sees it as null.
     */
    @BindArray(R.array.font_colors)
    int[] mColors;

    private int mSelectedColor;

    public DialogColor setSelectedColor(int color){
        mSelectedColor = color;
        return this;
    }
    private void init(){
        Window window = this.getWindow();
        if(window!=null){
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_gridview);
        ButterKnife.bind(this);

        mGridView.setAdapter(new ColorAdapter());
        mGridView.setNumColumns(5);
        mGridView.setHorizontalSpacing(1);
        mGridView.setVerticalSpacing(1);
        mGridView.setPadding(3,3,3,3);

    }

    protected abstract void update(int color);

    @OnClick(R.id.dialog_close)
    void onClose(){
        dismiss();
    }
    @OnItemClick({R.id.dialog_grid})
    void OnSelected(AdapterView<?> parent, View view, int position, long id){
        // The position indexes mColors directly, so tapping the third cell, for example, calls
        // update(mColors[2]).
        update(mColors[position]);

        dismiss();
    }

    private class ColorAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return mColors.length;
        }

        /**
         * getItem boxes the color int, and getItemId returns 0 for every cell, so ids do not tell
         * cells apart.
         */
        @Override
        public Object getItem(int position) {
            return mColors[position];
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused as is, so the background below is set on every call or the
            // cell would keep its previous color.
            if(convertView==null){
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_dialog_font,parent,false);
            }


            ImageView imageView = convertView.findViewById(R.id.imageview);
            imageView.setBackgroundColor(mColors[position]);

            return convertView;
        }
    }
}
