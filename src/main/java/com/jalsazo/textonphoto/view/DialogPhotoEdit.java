/*
 * Shows a fixed three-row menu in a list. Tapping a row passes its index (0, 1 or 2) to the
 * subclass's update and closes the dialog, while close only dismisses. init inflates the shared
 * list layout, binds it, and installs SizeAdapter, which takes each row's two labels from string
 * resources.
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

import butterknife.ButterKnife;

import com.jalsazo.textonphoto.R;

/** 사진편집메뉴 */
public abstract class DialogPhotoEdit extends AppCompatDialog {

    /** UI 변수 */
    ListView mListView;

    /** 닫기 */
    void onClose() {
        dismiss();
    }

    /** 항목 선택 */
    void OnSelected(AdapterView<?> parent, View view, int position, long id) {
        // position is the tapped row from the list's item-click listener, so update receives 0, 1
        // or 2; the view and id arguments are not used.
        update(position);
        // update runs before dismiss, while the dialog is still showing.
        dismiss();
    }

    /** 인터페이스 */
    protected abstract void update(int select);

    /** 생성자 */
    protected DialogPhotoEdit(Context context) {
        super(context);
        init();
    }

    public DialogPhotoEdit(Context context, int theme) {
        super(context, theme);
        init();
    }

    public DialogPhotoEdit(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    /** 초기화 */
    private void init() {
        /** Dialog Background Transparent */
        Window window = getWindow();
        if(window != null) window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        /** 타이틀표시안함 */
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Must follow the no-title request and come before bind, which fills mListView from this
        // layout.
        setContentView(R.layout.dialog_listview);
        ButterKnife.bind(this);
        // Set after bind, because mListView is null until then.
        mListView.setAdapter(new SizeAdapter());
    }

    /** 비율 리스트 어댑터 */
    private class SizeAdapter extends BaseAdapter {
        /** 생성자 */
        SizeAdapter() {
            super();
        }

        @Override
        public int getCount() {
            // The fixed count must stay in step with the branches in getView and with the indexes
            // that subclasses handle in update.
            return 3;
        }

        @Override
        public Integer getItem(int position) {
            // Rows carry no data object; a selection is reported by position alone.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Reuses a recycled row when one is given and inflates only otherwise; both labels are
            // rewritten on every call, so a reused row never keeps old text.
            if(view == null) view = LayoutInflater.from(getContext()).inflate(R.layout.item_dialog_photo_edit, parent, false);

            TextView textView1 = view.findViewById(R.id.textview1);
            TextView textView2 = view.findViewById(R.id.textview2);
            // For example, position 1 gets the ratio2 and sub2 strings; any other position that is
            // not 0 falls to the third pair, which with a count of 3 means only position 2.
            if(position == 0) {
                textView1.setText(R.string.color_edit_dialog_item_ratio1);
                textView2.setText(R.string.color_edit_dialog_item_sub1);
            } else if(position == 1) {
                textView1.setText(R.string.color_edit_dialog_item_ratio2);
                textView2.setText(R.string.color_edit_dialog_item_sub2);
            } else {
                textView1.setText(R.string.color_edit_dialog_item_ratio3);
                textView2.setText(R.string.color_edit_dialog_item_sub3);
            }

            return view;
        }
    }
}
