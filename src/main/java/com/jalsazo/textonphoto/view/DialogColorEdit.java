/*
 * Shows a fixed list of three options, each row a title and a subtitle from string resources, and
 * passes the tapped row's position to the subclass's update() before dismissing. init() binds the
 * list and attaches an inner adapter that holds no data: its count is fixed at three, and getView
 * picks the texts by position. A subclass therefore receives 0, 1 or 2 and maps those values
 * itself.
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
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.jalsazo.textonphoto.R;

public abstract class DialogColorEdit  extends AppCompatDialog {
    /**
     * This one-argument constructor is protected, unlike the others, so only subclasses or code in
     * the same package can call it.
     */
    protected DialogColorEdit(Context context) {
        super(context);
        init();
    }

    public DialogColorEdit(Context context, int theme) {
        super(context, theme);
        init();
    }

    public DialogColorEdit(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }


    @BindView(R.id.dialog_listview)
    ListView mListView;

    private void init(){
        Window window = this.getWindow();
        if(window!=null){
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_listview);
        ButterKnife.bind(this);

        mListView.setAdapter(new SizeAdapter());

    }
    protected abstract void update(int select);

    @OnClick(R.id.dialog_close)
    void onClose(){
        dismiss();
    }
    @OnItemClick({R.id.dialog_listview})
    void OnSelected(AdapterView<?> parent, View view, int position, long id){
        // The raw position is passed on, so reordering the rows in getView changes what each value
        // means to update().
        update(position);
        dismiss();
    }

    private class SizeAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return 3;
        }

        /**
         * getItem returns null for every position, and getItemId returns 0 for all, so rows are
         * identified by position alone.
         */
        @Override
        public Integer getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if(convertView==null){
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_dialog_photo_edit,parent,false);
            }
            TextView textView1= convertView.findViewById(R.id.textview1);
            TextView textView2= convertView.findViewById(R.id.textview2);

            // Positions 0 and 1 get their own texts, and any other position falls to the else
            // branch, which with a count of three means only position 2.
            if(position==0) {
                textView1.setText(R.string.color_edit_dialog_item_ratio1);
                textView2.setText(R.string.color_edit_dialog_item_sub1);
            }else if(position==1) {
                textView1.setText(R.string.color_edit_dialog_item_ratio2);
                textView2.setText(R.string.color_edit_dialog_item_sub2);
            }else {
                textView1.setText(R.string.color_edit_dialog_item_ratio3);
                textView2.setText(R.string.color_edit_dialog_item_sub3);
            }
            return convertView;
        }
    }

}
