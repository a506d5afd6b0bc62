/*
 * Shows the text stickers from DataInstance as a list over the blurred background bitmap, with one
 * footer row after the last sticker. Tapping a row or the add button opens StickerDetailActivity
 * with the same request code. A row tap also stores that row's index in the adapter's
 * mEditPosition, which onActivityResult reads back to refresh or remove just that row. The row
 * delete button and the visibility switch change the sticker data directly, and onDestroy passes
 * the stickers to DataInstance.SaveStickerDatas.
 */
package com.jalsazo.textonphoto;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsazo.textonphoto.data.DataInstance;
import com.jalsazo.textonphoto.data.StickerData;
import com.jalsazo.textonphoto.utils.LogUtils;

import java.util.List;

public class StickerActivity extends AppCompatActivity {
  ImageView mBackGroundImageView;
  RecyclerView mRecyclerView;

  void OnClose(){
    finish();
  }

  /**
   * Unlike a row tap, this starts the detail screen without a "sticker_index" extra and leaves
   * mEditPosition as it was.
   */
  void OnAdd(){
    Intent intent = new Intent(this,StickerDetailActivity.class);
    startActivityForResult(intent,REQUEST_CODE_ADD_STICKER);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sticker);
    ButterKnife.bind(this);
    // White is set first so the area stays white when DataInstance has no blurred bitmap.
    mBackGroundImageView.setBackgroundColor(Color.WHITE);

    if(DataInstance.GetBackGroundBitmapBlur()!=null){
      mBackGroundImageView.setImageBitmap(DataInstance.GetBackGroundBitmapBlur());
    }
    // Runs after ButterKnife.bind, because it needs mRecyclerView to be assigned.
    setStickerView();
  }

  /**
   * The add button and every row tap use this one code, so onActivityResult tells outcomes apart
   * by resultCode alone.
   */
  static int REQUEST_CODE_ADD_STICKER = 9921;
  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if(requestCode == REQUEST_CODE_ADD_STICKER){
      //RESULT_CANCELED - close this screen as well
      if(resultCode == RESULT_CANCELED){
        finish();
        LogUtils.d("@@@@@@@@@@@@@@@@@@@@@@@@");
      }
      //edited
      else if(resultCode == 1){
        // Refreshes only the row stored when it was tapped; -1, the value set when the adapter is
        // built, skips the refresh.
        int position = ((StickerAdapter) mRecyclerView.getAdapter()).getEditPosition();
        if(position>=0)
          mRecyclerView.getAdapter().notifyItemChanged(position);
        LogUtils.d("$$$");
      }
      //删除
      else if(resultCode == 2){
        // Announces removal of the stored row to the RecyclerView; the sticker list itself is not
        // changed here.
        int position = ((StickerAdapter) mRecyclerView.getAdapter()).getEditPosition();
        if(position>=0)
          mRecyclerView.getAdapter().notifyItemRemoved(position);
      }
      else {
          // Any other code, RESULT_OK (-1) included, rebinds every row.
          mRecyclerView.getAdapter().notifyDataSetChanged();
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Runs on every destroy, so edits, deletions and switch changes made on this screen are handed
    // over then.
    DataInstance.SaveStickerDatas(this);
    // Drops the ImageView's reference to the shared blurred bitmap.
    mBackGroundImageView.setImageBitmap(null);
  }

  @Override
  public void onBackPressed() {
    OnClose();
  }

  private void setStickerView(){
    mRecyclerView.setAdapter(new StickerAdapter(DataInstance.GetStickDatas(this)));
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
  }


  /**
   * Binds one row per sticker plus the info footer, and keeps the index of the last tapped row for
   * the activity's result handling.
   */
  public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    class InfoViewHolder extends RecyclerView.ViewHolder{
      InfoViewHolder(@NonNull View itemView) {
        super(itemView);
      }
    }

    /**
     * Looks up the row's delete button, preview text, switch and card by id and gives the delete
     * button and card debounced click listeners that call onDelete and onClickImageView.
     */
    public class StickItemViewHolder_ViewBinding implements Unbinder {
      private StickItemViewHolder target;

      private View viewStickerDelete;
      private View viewStickerRoot;

      public StickItemViewHolder_ViewBinding(final StickItemViewHolder target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.sticker_delete, "field 'mDelete' and method 'onDelete'");
        target.mDelete = Utils.castView(view, R.id.sticker_delete, "field 'mDelete'", TextView.class);
        viewStickerDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onDelete();
          }
        });
        target.mStyleView = Utils.findRequiredViewAsType(source, R.id.sticker_style_view, "field 'mStyleView'", TextView.class);
        target.mSwitch = Utils.findRequiredViewAsType(source, R.id.sticker_switch, "field 'mSwitch'", Switch.class);
        view = Utils.findRequiredView(source, R.id.sticker_root, "field 'root' and method 'onClickImageView'");
        target.root = Utils.castView(view, R.id.sticker_root, "field 'root'", CardView.class);
        viewStickerRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClickImageView(p0);
          }
        });
      }

      @Override
      public void unbind() {
        StickItemViewHolder target = this.target;
        // A second unbind call throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDelete = null;
        target.mStyleView = null;
        target.mSwitch = null;
        target.root = null;

        viewStickerDelete.setOnClickListener(null);
        viewStickerDelete = null;
        viewStickerRoot.setOnClickListener(null);
        viewStickerRoot = null;
      }
    }

    class StickItemViewHolder extends RecyclerView.ViewHolder{
      TextView mDelete;
      TextView mStyleView;
      Switch mSwitch;
      CardView root;

      /**
       * Does the same work as the card's click listener set in the constructor.
       */
      void onClickImageView(View view){
        if(root.getTag()!=null && root.getTag() instanceof StickerData){
          // This index in the shared list is passed as "sticker_index" and kept in mEditPosition,
          // so onActivityResult knows which row to refresh.
          int position  = DataInstance.GetStickDatas(StickerActivity.this).indexOf(root.getTag());
          Intent intent = new Intent(StickerActivity.this,StickerDetailActivity.class);
          intent.putExtra("sticker_index",position);
          mEditPosition = position;
          startActivityForResult(intent,REQUEST_CODE_ADD_STICKER);
        }
      }

      void onDelete(){
        if(root.getTag()!=null && root.getTag() instanceof StickerData){
          StickerData data = (StickerData)root.getTag();
          List<StickerData> list = DataInstance.GetStickDatas(StickerActivity.this);
          // The index is read before removal, because afterwards the sticker is no longer in the
          // list.
          int index = list.indexOf(data);
          LogUtils.d("delete index " + index);
          list.remove(data);
          notifyItemRemoved(index);
        }
      }

      StickItemViewHolder(@NonNull View itemView) {
        super(itemView);
        mStyleView = itemView.findViewById(R.id.sticker_style_view);
        mDelete = itemView.findViewById(R.id.sticker_delete);
        // Handles delete taps by removing the tagged sticker from DataInstance's list and
        // announcing that row's removal.
        mDelete.setOnClickListener(view -> {
          if(root.getTag()!=null && root.getTag() instanceof StickerData){
            StickerData data = (StickerData)root.getTag();
            List<StickerData> list = DataInstance.GetStickDatas(StickerActivity.this);
            int index = list.indexOf(data);
            LogUtils.d("delete index " + index);
            list.remove(data);
            notifyItemRemoved(index);
          }
        });
        root = itemView.findViewById(R.id.sticker_root);
        // Opens the detail screen for the tapped sticker and records its index for
        // onActivityResult.
        root.setOnClickListener(view -> {
          if(root.getTag()!=null && root.getTag() instanceof StickerData){
            int position  = DataInstance.GetStickDatas(StickerActivity.this).indexOf(root.getTag());
            Intent intent = new Intent(StickerActivity.this,StickerDetailActivity.class);
            intent.putExtra("sticker_index",position);
            mEditPosition = position;
            startActivityForResult(intent,REQUEST_CODE_ADD_STICKER);

          }
        });
        mSwitch = itemView.findViewById(R.id.sticker_switch);
        // Writes 1 or 0 into the tagged sticker's visible flag. This also fires when
        // onBindViewHolder calls setChecked.
        mSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
          if(root.getTag()!=null && root.getTag() instanceof StickerData){
            StickerData data = (StickerData)root.getTag();
            data.setVisible(isChecked?1:0);
          }
        });
      }
    }

    int mEditPosition;
    public int getEditPosition(){
      return mEditPosition;
    }

    final int TYPE_INFO = 1;
    final int TYPE_STICKER_ITEM = 0;
    private final List<StickerData> mRecyclerViewItems;
    int mGrayBackGroundColor;
    int mWhiteBackGroundColor;
    public StickerAdapter(List<StickerData> input) {
      mRecyclerViewItems = input;
      // -1 means no row has been tapped yet; onActivityResult skips single-row updates while it
      // holds.
      mEditPosition = -1;
      mGrayBackGroundColor = ContextCompat.getColor(StickerActivity.this, R.color.blur2);
      mWhiteBackGroundColor = ContextCompat.getColor(StickerActivity.this, R.color.backgroung_white);
    }

    @Override
    public int getItemCount() {
      // The extra 1 is the footer row: with 3 stickers this returns 4, and position 3 is the
      // footer.
      int count = mRecyclerViewItems.size() + 1;
      return count;
    }

    // the last row is the info footer
    @Override
    public int getItemViewType(int position) {
      // Any position at or past the sticker count is the footer, so 0..size-1 map to stickers.
      if(position >= mRecyclerViewItems.size()){
        return TYPE_INFO;
      }
      return TYPE_STICKER_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      if(viewType == TYPE_STICKER_ITEM){
        return new StickItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_sticker_item,parent,false));
      }
      else {
        return new InfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_sticker_info,parent,false));
      }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      int type = getItemViewType(position);
      // The footer row has no data to bind.
      if(type!=TYPE_STICKER_ITEM){
        return;
      }
      StickItemViewHolder stickItem = (StickItemViewHolder) holder;
      StickerData data = mRecyclerViewItems.get(position);
      // The tag links the row to its data for the click and switch handlers. It is set before
      // setChecked, whose listener writes to the tagged sticker.
      stickItem.root.setTag(data);
      // Any nonzero visible value turns the switch on; only 0 turns it off.
      boolean isChecked = data.getVisible()==0 ? false : true;
      stickItem.mSwitch.setChecked(isChecked);
      stickItem.mStyleView.setText(data.getText());
      // applyTextView runs after setText, so it styles the text already shown in the preview.
      data.applyTextView(stickItem.mStyleView,false);
    }

  }
}
