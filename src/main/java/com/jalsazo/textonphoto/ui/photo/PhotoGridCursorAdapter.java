/*
 * Fills a grid of image tiles from a MediaStore cursor. newView inflates item_photogrid for each
 * new cell, and bindView loads the current row's file path into that cell's ImageView through
 * Glide. Both constructors go through init, which keeps the context that Glide is started with.
 */
package com.jalsazo.textonphoto.ui.photo;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jalsazo.textonphoto.R;

import java.io.File;

public class PhotoGridCursorAdapter extends CursorAdapter {
    private Context mContext;
    private int mImageSize = 0;

    public PhotoGridCursorAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
        init(context);
    }

    public PhotoGridCursorAdapter(Context context, Cursor c, int flags) {
        super(context, c, flags);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        Resources resources = context.getResources();
        mImageSize = resources.getDimensionPixelSize(R.dimen.image_size_48dp);
    }

    @Override
    public Cursor swapCursor(Cursor cursor) {
        return super.swapCursor(cursor);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_photogrid, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The column is looked up by name on every bind, so any cursor that includes the DATA
        // column works, whatever its projection order.
        int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
        String path = cursor.getString(column);
        File file = new File(path);
        ImageView imageView = view.findViewById(R.id.item_photogrid_iv);
        // Skipping the memory cache and using no disk cache means Glide decodes each tile again
        // from the file whenever a cell is rebound.
        RequestOptions options = new RequestOptions().skipMemoryCache(true);
        options = options.diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(mContext).load(file).apply(options).into(imageView);
    }
}
