/*
 * Lets the user pick one of eight date/time display styles from a list of live previews. A tap
 * passes the row index (0–7) to the subclass's update and closes the dialog. StyleAdapter builds a
 * single DateData from the stored date data's font and value, with a fixed text colour, then
 * restyles and resizes that one object for each row it draws.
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

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.jalsazo.textonphoto.R;
import com.jalsazo.textonphoto.data.DataInstance;
import com.jalsazo.textonphoto.data.DateData;
import com.jalsazo.textonphoto.data.DateValue;
import com.jalsazo.textonphoto.ui.daytimeview.DayTimeView;

/** 시간 스타일 선택 메뉴 */
public abstract class DialogTimeStyle extends AppCompatDialog {

    /** UI 변수 */
    ListView mListView;

    /** 닫기 */
    void onClose() {
        dismiss();
    }

    /** 항목 선택 */
    void OnSelected(AdapterView<?> parent, View view, int position, long id) {
        // position is the tapped row, which is also the style index used for that row's preview.
        update(position);
        dismiss();
    }

    /** 인터페이스 */
    protected abstract void update(int select);

    /** 생성자 */
    protected DialogTimeStyle(Context context) {
        super(context);
        init();
    }

    public DialogTimeStyle(Context context, int theme) {
        super(context, theme);
        init();
    }

    public DialogTimeStyle(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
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

        // Shares the list layout with the photo edit menu; it comes after the no-title request and
        // before bind.
        setContentView(R.layout.dialog_listview);
        ButterKnife.bind(this);
        // The adapter is created after bind, since its constructor and rows depend on a bound,
        // inflated dialog.
        mListView.setAdapter(new StyleAdapter());
    }

    /** 스타일 리스트 어댑터 */
    private class StyleAdapter extends BaseAdapter {

        /** 멤버 변수 */
        DateData mDateData;

        /** 생성자 */
        StyleAdapter() {
            super();
            // A new DateData is used, so restyling previews does not touch the object returned by
            // DataInstance.GetDateData.
            mDateData = new DateData();
            // Reads the stored date data so the previews show the user's own value and font in
            // each style.
            DateValue value = DataInstance.GetDateData(getContext()).getValue();
            // The text colour comes from a resource, not from the stored data.
            mDateData.setColor(ContextCompat.getColor(getContext(), R.color.primary_dark_text));
            mDateData.setFont(DataInstance.GetDateData(getContext()).getFont());
            // Sets the preview's own value array from the stored value's array, instead of
            // replacing the preview's DateValue object.
            mDateData.getValue().setArray(value.getArray());
        }

        @Override
        public int getCount() {
            // Eight styles, indices 0–7, matching setStyle(position) below and the index passed to
            // update.
            return 8;
        }

        @Override
        public Integer getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Reuses a recycled row when one is given; the DayTimeView is reconfigured on every
            // call.
            if(view == null) view = LayoutInflater.from(getContext()).inflate(R.layout.item_time_style, parent, false);

            DayTimeView dayTimeView = view.findViewById(R.id.item_daytimeview);
            int size = 20;
            // For example, position 1 or 7 gets size 36 and position 4 gets 20.
            if(position == 0 || position == 1 || position == 7) size = 36;

            // The same DateData is changed before each row and handed straight to that row's
            // DayTimeView.
            mDateData.setStyle(position);
            mDateData.setSize(size);
            dayTimeView.setDayTime(mDateData);

            return view;
        }
    }
}
