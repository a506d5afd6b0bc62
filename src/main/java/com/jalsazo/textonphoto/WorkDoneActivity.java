/*
 * Lists the saved projects kept as .json files in the project folder and lets the user view,
 * share, edit or delete each one. SearchProject scans the folder in the background and hands the
 * paths to setData, which builds MyWorkAdpaper over that list. Each bind parses its project file
 * into ProjectData, so rows always show what is on disk. A list row shows a date, image and
 * buttons; a grid cell shows only the image, and tapping it switches to the list scrolled to that
 * row. Edit copies the project into DataInstance through EditProjectTask and then starts
 * EditMainActivity; its OK result rebinds the row stored in mEditPosition.
 */
package com.jalsazo.textonphoto;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.jalsazo.textonphoto.data.DataInstance;
import com.jalsazo.textonphoto.data.ProjectData;
import com.jalsazo.textonphoto.ui.edit.SaveView;
import com.jalsazo.textonphoto.utils.LogUtils;
import com.jalsazo.textonphoto.view.DialogBase;
import com.jalsazo.textonphoto.view.ProgressTask;
import com.jalsazo.textonphoto.view.SpacesItemDecoration;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Hosts one RecyclerView whose layout flips between a list and a 3-column grid, plus a SaveView
 * overlay for sharing.
 */
public class WorkDoneActivity extends AppCompatActivity {

    /**
     * The four views are set by ButterKnife.bind in onCreate and are null before it.
     */
    @BindView(R.id.empty_text) TextView mEmptyText;
    @BindView(R.id.today_recyclerview) RecyclerView mRecyclerView;
    @BindView(R.id.save_view) SaveView mSaveView;
    @BindView(R.id.btn_view_trans) ImageButton mViewTransBtn;



    /**
     * Passed to startActivityForResult by EditProjectTask and matched in onActivityResult, so both
     * must use this one value.
     */
    public static int REQUEST_CODE_EDIT = 9901;

    /**
     * Returns the whole file decoded as UTF-8, or null when the file does not exist or reading
     * throws an IOException.
     */
    public  String loadJSONFromFile(String sfile) {
        String json = null;
        try {
            File file = new File(sfile);
            if( file.exists() ) {
                FileInputStream is = new FileInputStream(file.getAbsolutePath());
                // The buffer is sized from available() and filled by a single read call.
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                json = new String(buffer, "UTF-8");
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    // View Trans
    @OnClick(R.id.btn_view_trans) void OnViewTrans() {
        // Each click flips between list and grid.
        setListViewType(!mIsListView);
    }
    /**
     * Back closes the share overlay if it is showing, and only otherwise closes the activity;
     * onBackPressed routes here too.
     */
    @OnClick(R.id.back_btn) void OnClose() {
        if( mSaveView.getVisibility()==View.VISIBLE )
            mSaveView.setVisibility(View.GONE);
        else
            finish();
    }



    /**
     * Serves both row kinds over one list of project file paths; the view type comes from the
     * activity's mIsListView, not from the data.
     */
    class MyWorkAdpaper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        class MyWorkViewHolder extends RecyclerView.ViewHolder {

            private ImageView mPhotoView;
            private ImageButton mDeleteBtn;
            private ImageButton mEditBtn;
            private ImageButton mShareBtn;
            private TextView mDate;
            private ProjectData mData;

            MyWorkViewHolder(View itemView) {
                super(itemView);
                mPhotoView = itemView.findViewById(R.id.mywork_photo);
                mDeleteBtn = itemView.findViewById(R.id.mywork_delete);
                mEditBtn = itemView.findViewById(R.id.mywork_edit);
                mShareBtn = itemView.findViewById(R.id.mywork_share);
                mDate = itemView.findViewById(R.id.mywork_date);
            }

            /**
             * Reads the project file on every bind, so a row reflects the file's current contents.
             * A null project leaves a row with a blank date, no image, and a delete that removes
             * only the project file.
             */
            void setPost(String projectPath) {

                Gson gson = new Gson();
                // Gson returns null for a null string, so a missing or unreadable file ends in the
                // else branch.
                mData = gson.fromJson(loadJSONFromFile(projectPath), ProjectData.class);

                if(mData != null){

                    long time = 0;

                    // The key is expected to be epoch milliseconds. A null or non-numeric key,
                    // such as "abc", leaves time at 0 and a blank date.
                    try {

                        if(mData.getKey()!= null){

                            time = Long.parseLong(mData.getKey());
                            LogUtils.d("*******load time key + " + mData.getKey());
                        }
                    }catch (Exception e){

                    }

                    if(time > 0){

                        // Formats in the device's default time zone and locale.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
                        String currentDateandTime = sdf.format(new Date(time));
                        mDate.setText(currentDateandTime);
                    }else{

                        mDate.setText("");
                    }

                    LogUtils.d("Out Image path = "+mData.getDestpath());

                    File imgFile = new  File(mData.getDestpath());

                    // A missing output image is only logged; Glide is still asked to load it.
                    if(!imgFile.exists()){
                        LogUtils.d("Out Image null");
                    }

                    // With both caches off, the image is read from the file on each bind, so an
                    // output rewritten at the same path shows its new pixels. thumbnail(0.3f)
                    // shows a 30% size version first.
                    Glide.with(WorkDoneActivity.this).load(mData.getDestpath())
                            .thumbnail(0.3f)
                            .apply(new RequestOptions()
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .fitCenter())
                            .into(mPhotoView);

                    mDeleteBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Deletion happens only after the user confirms in the dialog.
                            new DialogBase(WorkDoneActivity.this)
                                    .setBaseTitle(R.string.mywork_remove_message)
                                    .setNormalBtn(R.string.common_ok, new DialogBase.OnListener() {
                                        @Override
                                        public void onClick() {
                                            // A second dialog for a row already removed does nothing.
                                            if(getAdapterPosition() == RecyclerView.NO_POSITION)
                                                return;

                                            // Removes the source image, then the output image,
                                            // then the project file. Each is deleted only if it
                                            // exists, and a failed delete is not reported.
                                            String srcImage = mData.getSrcpath();
                                            if(srcImage!= null){
                                                File f = new File(srcImage);
                                                if(f.exists()){

                                                    f.delete();
                                                    LogUtils.d("Delete src image / "+srcImage);
                                                }
                                            }

                                            String outImage = mData.getDestpath();
                                            if(outImage!= null){
                                                File f = new File(outImage);
                                                if(f.exists()){

                                                    f.delete();
                                                    LogUtils.d("Delete out image / "+outImage);
                                                }
                                            }

                                            // Positions are read at confirm time, not bind time,
                                            // because earlier removals may have shifted this row.
                                            String filepath = mPaths.get(getAdapterPosition());
                                            if(filepath!= null){
                                                File f = new File(filepath);
                                                if(f.exists()){

                                                    f.delete();
                                                    LogUtils.d("Delete project file / "+f);
                                                }
                                            }

                                            // The item is removed before the notify. The position
                                            // read again here is still the removed row's index,
                                            // because the adapter has not yet been told of the
                                            // change.
                                            mPaths.remove(getAdapterPosition());
                                            notifyItemRemoved(getAdapterPosition());

                                        }
                                    })
                                    .show();
                        }
                    });

                    mShareBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Sharing works from the output image path alone; with no path it
                            // shows a toast and no overlay.
                            String outImage = mData.getDestpath();
                            if(outImage!= null){
                                showSaveView(outImage);
                            }else {

                                Toast.makeText(WorkDoneActivity.this,"Error Share Image!",Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    mEditBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Saved before the task starts, so onActivityResult knows which row to
                            // rebind after editing.
                            mEditPosition = getAdapterPosition();
                            new EditProjectTask(WorkDoneActivity.this, mData).execute();
                        }
                    });
                }else {
                    // Nothing of the row this holder showed before may stay: its date, its image,
                    // and the share and edit listeners that read mData.
                    mDate.setText("");
                    Glide.with(WorkDoneActivity.this).clear(mPhotoView);
                    mShareBtn.setOnClickListener(null);
                    mEditBtn.setOnClickListener(null);
                    mDeleteBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            new DialogBase(WorkDoneActivity.this)
                                    .setBaseTitle(R.string.mywork_remove_message)
                                    .setNormalBtn(R.string.common_ok, new DialogBase.OnListener() {
                                        @Override
                                        public void onClick() {
                                            if(getAdapterPosition() == RecyclerView.NO_POSITION)
                                                return;

                                            // Same removal steps as above, with only the project
                                            // file to delete.
                                            String filepath = mPaths.get(getAdapterPosition());
                                            if(filepath!= null){
                                                File f = new File(filepath);
                                                if(f.exists()){

                                                    f.delete();
                                                    LogUtils.d("Delete project file / "+f);
                                                }
                                            }

                                            mPaths.remove(getAdapterPosition());
                                            notifyItemRemoved(getAdapterPosition());
                                        }
                                    })
                                    .show();
                        }
                    });

                }

            }
        }

        /**
         * Grid cell: the image only, with no date or buttons.
         */
        class MyWorkGirdViewHolder extends RecyclerView.ViewHolder {

            private ProjectData mData;
            private ImageView mImageview;

            MyWorkGirdViewHolder(View itemView) {
                super(itemView);
                // The grid item layout's root view must itself be an ImageView, or this cast
                // throws.
                mImageview = (ImageView) itemView;
            }

            void setPost(String projectPath) {

                Gson gson = new Gson();
                mData = gson.fromJson(loadJSONFromFile(projectPath), ProjectData.class);

                if(mData != null){

                    Glide.with(WorkDoneActivity.this).load(mData.getDestpath())
                            .apply(new RequestOptions()
                                    .skipMemoryCache(true)
                                    .centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.NONE))
                            .into(mImageview);

                    // A tap returns to list mode at this cell's position. The listener is set only
                    // when the project parsed.
                    mImageview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            goListView(getAdapterPosition());
                        }
                    });
                }else {
                    // The image of the row this cell showed before may not stay.
                    Glide.with(WorkDoneActivity.this).clear(mImageview);
                }
            }
        }

        /**
         * Values returned by getItemViewType and checked in onCreateViewHolder and
         * onBindViewHolder; they must stay distinct.
         */
        private final int MENU_ITEM_TYPE_GRID = 1;
        private final int MENU_ITEM_TYPE_LIST = 0;

        /**
         * The same list object given to setData. Deletes change it in place.
         */
        private List<String> mPaths;
        public MyWorkAdpaper(List<String> paths) {

            mPaths = paths;
        }


        @Override
        public int getItemCount() {
            // With no list the adapter reports zero rows.
            return mPaths == null?0:mPaths.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            if (viewType == MENU_ITEM_TYPE_LIST) {

                return new MyWorkViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mywork,parent,false));
            }else {

                return new MyWorkGirdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myworkgrid,parent,false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // The holder cast matches because onCreateViewHolder used the same view type.
            if(getItemViewType(position) != MENU_ITEM_TYPE_LIST){

                MyWorkGirdViewHolder grid_holder = (MyWorkGirdViewHolder)holder;
                grid_holder.setPost(mPaths.get(position));
            }else {

                MyWorkViewHolder list_holder = (MyWorkViewHolder)holder;
                list_holder.setPost(mPaths.get(position));
            }
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {

            super.onViewRecycled(holder);
        }

        @Override
        public int getItemViewType(int position) {

            // All rows share one type at any moment, set by setListViewType through mIsListView.
            return mIsListView?MENU_ITEM_TYPE_LIST:MENU_ITEM_TYPE_GRID;
        }
    }

    /**
     * Index of the row last sent to the editor; -1 means none.
     */
    private int mEditPosition;

    private boolean mIsListView;
    /**
     * Non-null only in grid mode, so a later switch can remove exactly the decoration it added.
     */
    private  SpacesItemDecoration mItemDecoration;
    private MyWorkAdpaper mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mywork);
        ButterKnife.bind(this);

        mEditPosition = -1;
        mItemDecoration = null;

        mSaveView.setVisibility(View.GONE);
        mEmptyText.setVisibility(View.GONE);

        // The layout is set before the scan starts, so the first adapter is bound in list mode.
        setListViewType(true);
        new SearchProject(this).execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from the editor rebinds a row. The bounds check covers rows deleted
        // since the edit began and an adapter that was never created.
        if(requestCode == REQUEST_CODE_EDIT){

            if(resultCode == RESULT_OK){

                if(mAdapter!= null){

                    if(mEditPosition >= 0 && mEditPosition < mAdapter.getItemCount()){

                        // Rebinding makes setPost read the project file again, picking up the
                        // editor's changes.
                        mAdapter.notifyItemChanged(mEditPosition);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        OnClose();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSaveView.destroy();

        // Drops Glide's in-memory bitmaps when the screen closes.
        Glide.get(this).clearMemory();
    }

    /**
     * Swaps the layout manager, the toggle icon and the grid spacing together. The icon shows the
     * mode a click would switch to.
     */
    private void setListViewType(boolean isListView) {

        mIsListView = isListView;
        // The old decoration is removed first, so repeated toggles never stack spacing.
        if(mItemDecoration != null){

            mRecyclerView.removeItemDecoration(mItemDecoration);
            mItemDecoration = null;
        }

        if(mIsListView){

            mViewTransBtn.setImageResource(R.drawable.ic_view_module_black_24dp);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        }else{

            mViewTransBtn.setImageResource(R.drawable.ic_view_list_black_24dp);
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            // Spacing for 3 columns to match the 3-span grid above; both numbers must change
            // together.
            mItemDecoration = new SpacesItemDecoration(3, getResources().getDimensionPixelSize(R.dimen.item_inset_size), false);
            mRecyclerView.addItemDecoration(mItemDecoration);
        }
    }

    /**
     * A null or empty list shows the empty text and creates no adapter, so mAdapter stays null.
     */
    public void setData(List<String> projectPaths) {

        if(projectPaths!= null && projectPaths.size() > 0){

            mAdapter = new MyWorkAdpaper(projectPaths);
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyText.setVisibility(View.GONE);
        }else{

            mEmptyText.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the overlay for one image and slides it in.
     */
    public void showSaveView(String shareImage) {

        mSaveView.setVisibility(View.VISIBLE);
        mSaveView.setImagePath(this, shareImage);
        // The overlay starts at 20% opacity and 100 px to the right, then animates to full opacity
        // and its place over 300 ms. Setting a null listener clears any listener left on this
        // view's reused animator.
        mSaveView.setAlpha(0.2f);
        mSaveView.setTranslationX(100);
        mSaveView.animate().alpha(1.0f).translationX(0).setDuration(300).setListener(null);
    }


    /**
     * Builds the list of project files off the main thread and hands it to setData.
     */
    private static class SearchProject extends ProgressTask {

        SearchProject(WorkDoneActivity activity) {

            super(activity);
        }

        @Override
        protected Object doInBackground(String... params) {

            List<String> paths = new ArrayList<>();
            Context context = mRef.get();
            // With no context it returns null, which onPostExecute turns into an empty list if the
            // activity is back.
            if(context== null)
                return null;

            // Any exception, such as from an empty or unlisted folder, ends the scan. It returns
            // whatever paths were gathered before it, unsorted.
            try {

                File folder = Configure.GetProjectDir(context);
                File[] listOfFiles = folder.listFiles();

                Log.e("files","===="+listOfFiles[0].getAbsolutePath());
                for (int i = 0; i < listOfFiles.length; i++) {

                    if (!listOfFiles[i].isDirectory()) {

                        String name = listOfFiles[i].getName();
                        // Subfolders and files without the .json suffix are skipped.
                        if(name.endsWith(".json")){
                            paths.add(listOfFiles[i].getPath());
                        }
                    }
                }

                // A reverse string sort of full paths: "200.json" comes before "100.json", but
                // "9.json" also comes before "10.json".
                Collections.sort(paths, Collections.<String>reverseOrder());

            } catch (Exception e) {

            }

            return paths;

        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);

            WorkDoneActivity activity = (WorkDoneActivity)mRef.get();
            if(activity!= null){

                activity.setData(result==null?new ArrayList<>(): (List<String>)result);
            }
        }
    }

    /**
     * Loads one project into the shared editor state in the background, then opens the editor for
     * it.
     */
    private static class EditProjectTask extends ProgressTask {

        private ProjectData mData;
        EditProjectTask(WorkDoneActivity activity, ProjectData data) {

            super(activity);
            mData = data;
        }

        @Override
        protected Object doInBackground(String... params) {

            Context context = mRef.get();
            if(context== null)
                return null;

            // Fills DataInstance part by part. Any exception stops at that step and returns null,
            // so the editor is not opened, but parts set earlier stay set.
            try {

                // Text Data
                DataInstance.SetTextData(context, mData.getText());

                // Sign Data
                DataInstance.SetSignData(context, mData.getSign());

                // Style Data
                DataInstance.SetStyleData(context, mData.getStyle());

                // Date Data
                DataInstance.SetDateData(context, mData.getDate());

                // Sticker Data
                DataInstance.SetStickerDatas(context, mData.getStickers());

                // Background Image
                DataInstance.LoadBackGroundBitmap(mData.getSrcpath());

            } catch (Exception e) {

                return null;
            }

            // A non-null result is the only signal of success; its content is unused.
            return new Object();
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);

            WorkDoneActivity activity = (WorkDoneActivity)mRef.get();
            if(activity!= null){

                if(result!= null){

                    Intent intent = new Intent(activity, EditMainActivity.class);
                    // The source image is passed as a file URI only when there is one. The
                    // edit-mode flag and the project key go as extras.
                    if(mData.getSrcpath()!= null)
                        intent.setData(Uri.fromFile(new File(mData.getSrcpath())));
                    intent.putExtra(EditMainActivity.MODE_EXTRA_KEY, true);
                    intent.putExtra(EditMainActivity.MODE_EXTRA_KEY_PROJECT, mData.getKey());
                    activity.startActivityForResult(intent, REQUEST_CODE_EDIT);
                }
            }
        }
    }

    /**
     * Switches to list mode first, so the position given is scrolled to in the list layout.
     */
    public void goListView(int position) {

        setListViewType(true);
        mRecyclerView.scrollToPosition(position);
    }

}
