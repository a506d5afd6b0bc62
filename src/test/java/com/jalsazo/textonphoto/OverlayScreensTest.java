/*
 * Drives the signature, date stamp and sticker screens through Robolectric with real clicks,
 * dialogs and seek bar key presses, then reads the results back through DataInstance after
 * TestState.reset(). The static helpers share one pattern: act on a view, then idle the main
 * looper so listeners, dialogs and popups settle before the next check. tap, dialog and typeText
 * chain together for every text entry: the latest dialog must be showing, its sign edit field is
 * filled, and OK confirms it. The sticker tests pass intents and result codes between the list and
 * detail activities by hand, because Robolectric does not route them.
 */
package com.jalsazo.textonphoto;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TimePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsazo.textonphoto.data.DataInstance;
import com.jalsazo.textonphoto.data.DateData;
import com.jalsazo.textonphoto.data.DateValue;
import com.jalsazo.textonphoto.data.SignData;
import com.jalsazo.textonphoto.data.StickerData;
import com.jalsazo.textonphoto.ui.daytimeview.DayTimeView;
import com.jalsazo.textonphoto.ui.edit.ItemFont;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The signature, date stamp and sticker screens, driven as a user would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OverlayScreensTest {

    @Before
    public void setUp() throws Exception {
        // Every test starts from this reset, and several call it again before reading data back,
        // so their assertions check what survived the reset rather than what the screen still
        // holds.
        TestState.reset();
    }

    /** A tap, then the looper runs, so ButterKnife's debounce lets the next tap through. */
    static void tap(View v) {
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Moves a seek bar by delta as the arrow keys do, which counts as the user's move. */
    static void drag(SeekBar bar, int delta) {
        // The increment is set to the size of the move so that one key press shifts the bar by
        // exactly delta. For example, delta -55 gives an increment of 55 and a left press, so
        // progress drops by 55.
        bar.setKeyProgressIncrement(Math.abs(delta));
        // Only the first argument picks the direction; the event object always carries the right
        // key code.
        bar.onKeyDown(delta > 0 ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        shadowOf(getMainLooper()).idle();
    }

    static Dialog dialog() {
        // Idling first lets the dialog opened by the previous tap appear before the latest dialog
        // is fetched and checked.
        shadowOf(getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d;
    }

    static void typeText(String text) {
        // The same sign edit dialog serves signature names and sticker texts, so both screens use
        // this helper.
        Dialog d = dialog();
        ((EditText) d.findViewById(R.id.dialog_sign_edit)).setText(text);
        tap(d.findViewById(R.id.dialog_ok));
    }

    /** The tile of the font with this alias in the open font panel. */
    public static ItemFont tile(View popup, String alias) {
        GridView grid = popup.findViewById(R.id.viewall_grid);
        // Only the grid's laid-out children are searched, so the font must be visible in the open
        // panel; contentEquals compares with the CharSequence label.
        for (int i = 0; i < grid.getChildCount(); i++) {
            ItemFont item = (ItemFont) grid.getChildAt(i);
            if (alias.contentEquals(((TextView) item.findViewById(R.id.item_font_select_text)).getText())) {
                return item;
            }
        }
        throw new AssertionError("no font " + alias);
    }

    static void pickFont(View popup, String alias) {
        // The select button inside the tile is tapped, not the tile itself.
        tap(tile(popup, alias).findViewById(R.id.item_font_select_btn));
    }

    /** Taps the colour at this position of the open colour panel and returns it. */
    static int pickColor(View popup, int position) {
        GridView grid = popup.findViewById(R.id.viewall_grid);
        // The colour is read from the adapter before the click, so the caller can compare it with
        // what gets saved.
        int color = (Integer) grid.getAdapter().getItem(position);
        grid.performItemClick(grid.getChildAt(position), position, position);
        shadowOf(getMainLooper()).idle();
        return color;
    }

    @Test
    public void signature() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        DataInstance.LoadBackGroundBitmap("stubs/photos/Pictures/beach.jpg");
        ActivityController<SignatureActivity> c = Robolectric.buildActivity(SignatureActivity.class).setup();
        SignatureActivity a = c.get();
        View contents = a.findViewById(R.id.sign_content_frame);
        ViewGroup popup = a.findViewById(R.id.popup_frame);
        // The signature contents stay hidden until the switch is turned on.
        assertEquals(View.GONE, contents.getVisibility());

        tap(a.findViewById(R.id.sign_switch));
        assertEquals(View.VISIBLE, contents.getVisibility());
        tap(a.findViewById(R.id.sign_name_button));
        typeText("Kim");
        assertEquals("Kim", ((TextView) a.findViewById(R.id.sign_name)).getText().toString());

        tap(a.findViewById(R.id.sign_font));
        pickFont(popup, "Serif");
        // Picking a font closes the panel by hiding the popup frame.
        assertEquals(View.GONE, popup.getVisibility());
        assertEquals("Serif", ((TextView) a.findViewById(R.id.sign_font_name)).getText().toString());
        tap(a.findViewById(R.id.sign_color));
        int color = pickColor(popup, 2);
        tap(a.findViewById(R.id.sign_shadow_color));
        int shadow = pickColor(popup, 3);
        // After a colour is picked, the colour panel's view is removed from the frame instead of
        // hidden.
        assertEquals(0, popup.getChildCount());

        drag(a.findViewById(R.id.sign_size_seek), 8);
        // The alpha ends at 200 after a move of 55 to the left, so it starts at 255.
        drag(a.findViewById(R.id.sign_alpha_seek), -55);
        // One distance bar feeds both shadow offsets, which is why shadowx and shadowy are both
        // expected to be 3.
        drag(a.findViewById(R.id.sign_shadow_dist_seek), 3);
        drag(a.findViewById(R.id.sign_shadow_radius_seek), 4);
        tap(a.findViewById(R.id.sign_align_frame));
        // Left alignment is the value stored as 0.
        tap(dialog().findViewById(R.id.dialog_align_left));
        StartApp.screenshot(a.getWindow().getDecorView(), "s_signature.png");
        // Back from another app, the blurred photo is shown again.
        c.pause().stop().restart().start().resume();
        // After a restart the background view holds a bitmap again; the photo was loaded before
        // setup.
        assertNotNull(((BitmapDrawable) a.mBackGroundImageView.getDrawable()).getBitmap());
        // Stopping the activity before the reset is what lets the checks below find the edited
        // values.
        c.pause().stop();

        TestState.reset();
        SignData s = DataInstance.GetSignData(ctx);
        assertEquals(1, s.getVisible());
        assertEquals("Kim", s.getText());
        assertEquals("Serif", s.getFont());
        assertEquals(color, s.getColor());
        assertEquals(shadow, s.getShadowcolor());
        // 38 is the stored size after a drag of 8, so the size is not the raw seek bar progress.
        assertEquals(38, s.getSize());
        assertEquals(200, s.getAlpha());
        assertEquals(3f, s.getShadowx(), 0f);
        assertEquals(3f, s.getShadowy(), 0f);
        assertEquals(4f, s.getShadowradius(), 0f);
        assertEquals(0, s.getAlign());
    }

    @Test
    public void dateStamp() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        TimeDateActivity a = Robolectric.buildActivity(TimeDateActivity.class).setup().get();
        ViewGroup popup = a.findViewById(R.id.popup_frame);
        SeekBar size = a.findViewById(R.id.sign_size_seek);
        tap(a.findViewById(R.id.sign_switch));
        assertEquals(View.VISIBLE, a.findViewById(R.id.sign_content_frame).getVisibility());

        tap(a.findViewById(R.id.date_button));
        Dialog d = dialog();
        ((DatePicker) d.findViewById(R.id.dialog_datepick)).updateDate(2020, 1, 29);
        tap(d.findViewById(R.id.dialog_ok));
        tap(a.findViewById(R.id.time_button));
        d = dialog();
        ((TimePicker) d.findViewById(R.id.time_picker)).setHour(7);
        ((TimePicker) d.findViewById(R.id.time_picker)).setMinute(5);
        tap(d.findViewById(R.id.dialog_ok));
        assertEquals("2020.02.29", ((TextView) a.findViewById(R.id.date_name)).getText().toString());
        assertEquals("07 : 05", ((TextView) a.findViewById(R.id.time_name)).getText().toString());

        // Style 0 allows 36..63: 30 was raised to 36, and a drag of 20 gives 56.
        assertEquals(27, size.getMax());
        drag(size, 20);
        assertEquals(56, DataInstance.GetDateData(ctx).getSize());
        tap(a.findViewById(R.id.style_button1));
        ListView list = dialog().findViewById(R.id.dialog_listview);
        // The style list is clicked directly by position; position 2 selects style 2.
        list.performItemClick(list.getChildAt(2), 2, 2);
        shadowOf(getMainLooper()).idle();
        // Style 2 allows 12..25, so 56 comes down to 25.
        assertEquals("25", ((TextView) a.findViewById(R.id.sign_size_view)).getText().toString());
        // Style 2's range gives a maximum of 25 - 12 = 13. The following drag of -5 takes 25 to
        // the saved 20.
        assertEquals(13, size.getMax());
        drag(size, -5);

        tap(a.findViewById(R.id.sign_font));
        pickFont(popup, "Monospace");
        tap(a.findViewById(R.id.sign_color));
        int color = pickColor(popup, 4);
        StartApp.screenshot(a.getWindow().getDecorView(), "s_datestamp.png");
        tap(a.findViewById(R.id.back_btn));
        // The back button both finishes the screen and keeps the values that are checked after the
        // reset.
        assertTrue(a.isFinishing());

        TestState.reset();
        DateData s = DataInstance.GetDateData(ctx);
        assertEquals(1, s.getVisible());
        assertEquals(2, s.getStyle());
        assertEquals(20, s.getSize());
        assertEquals("Monospace", s.getFont());
        assertEquals(color, s.getColor());
        DateValue v = s.getValue();
        assertArrayEquals(new int[]{2020, 1, 29, 7, 5},
                new int[]{v.getYear(), v.getMonth(), v.getDayofmonth(), v.getHourofday(), v.getMinute()});
    }

    /** Adds a sticker from a new sticker list, which closes again with the add. */
    static void addSticker(String text) {
        StickerActivity list = Robolectric.buildActivity(StickerActivity.class).setup().get();
        tap(list.findViewById(R.id.sticker_add));
        Intent add = shadowOf(list).getNextStartedActivity();
        // An intent without sticker_index opens the detail screen for a new sticker, while openRow
        // expects the row index.
        assertFalse(add.hasExtra("sticker_index"));
        StickerDetailActivity d = Robolectric.buildActivity(StickerDetailActivity.class, add).setup().get();
        tap(d.findViewById(R.id.sign_name_button));
        typeText(text);
        tap(d.findViewById(R.id.sticker_add_done));
        assertTrue(d.isFinishing());
        // The detail's result code is handed back to the list by hand; the list is expected to
        // close once it gets it.
        shadowOf(list).receiveResult(add, shadowOf(d).getResultCode(), null);
        assertTrue(list.isFinishing());
    }

    static StickerDetailActivity openRow(StickerActivity list, int row) {
        RecyclerView rv = list.findViewById(R.id.sticker_recyclerview);
        tap(rv.getChildAt(row).findViewById(R.id.sticker_root));
        Intent edit = shadowOf(list).getNextStartedActivity();
        // The started intent carries the tapped row's position as sticker_index.
        assertEquals(row, edit.getIntExtra("sticker_index", -1));
        return Robolectric.buildActivity(StickerDetailActivity.class, edit).setup().get();
    }

    static String rowText(RecyclerView rv, int row) {
        // Each row's style view shows the sticker's text.
        return ((TextView) rv.getChildAt(row).findViewById(R.id.sticker_style_view)).getText().toString();
    }

    @Test
    public void stickers() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        addSticker("First");
        addSticker("Second");
        // This list object is kept for the whole test; the later checks on it show that the
        // screens change this same list.
        List<StickerData> data = DataInstance.GetStickDatas(ctx);

        ActivityController<StickerActivity> c = Robolectric.buildActivity(StickerActivity.class).setup();
        StickerActivity list = c.get();
        RecyclerView rv = list.findViewById(R.id.sticker_recyclerview);
        // The newest sticker comes first, then the footer row.
        assertEquals(3, rv.getChildCount());
        assertEquals("Second", rowText(rv, 0));
        assertEquals("First", rowText(rv, 1));

        StickerDetailActivity d = openRow(list, 1);
        tap(d.findViewById(R.id.sign_name_button));
        typeText("First!");
        tap(d.findViewById(R.id.back_btn));
        // Passing the result back to the list makes it show the edited text, which was kept by
        // leaving with the back button.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, shadowOf(d).getResultCode(), null);
        shadowOf(getMainLooper()).idle();
        assertEquals("First!", rowText(rv, 1));

        tap(rv.getChildAt(1).findViewById(R.id.sticker_switch));
        // The row switch turns off visibility on that sticker only.
        assertEquals(0, data.get(1).getVisible());
        // A row rebound to the other sticker leaves the one it showed before as it was.
        rv.getAdapter().bindViewHolder(rv.getChildViewHolder(rv.getChildAt(0)), 1);
        assertEquals(1, data.get(0).getVisible());
        // Binding row 0 back to position 0 restores it before the screenshot.
        rv.getAdapter().bindViewHolder(rv.getChildViewHolder(rv.getChildAt(0)), 0);
        StartApp.screenshot(list.getWindow().getDecorView(), "s_stickers.png");

        // Emptying a stored sticker's text asks before it is deleted.
        d = openRow(list, 0);
        tap(d.findViewById(R.id.sign_name_button));
        typeText("");
        tap(d.findViewById(R.id.back_btn));
        // The delete question keeps the detail open until it is answered; dialog_btn confirms the
        // deletion.
        assertFalse(d.isFinishing());
        tap(dialog().findViewById(R.id.dialog_btn));
        assertTrue(d.isFinishing());
        // After the deletion, the other sticker moves up to row 0.
        assertEquals(1, data.size());
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, shadowOf(d).getResultCode(), null);
        shadowOf(getMainLooper()).idle();
        assertEquals("First!", rowText(rv, 0));

        tap(rv.getChildAt(0).findViewById(R.id.sticker_delete));
        // The row's delete button removes the sticker at once, and the reload after destroy and
        // reset confirms that the removal was stored.
        assertTrue(data.isEmpty());
        c.pause().stop().destroy();
        TestState.reset();
        assertTrue(DataInstance.GetStickDatas(ctx).isEmpty());
    }

    static int checkMark(ViewGroup popup, int position) {
        // The grid item at this position shows a check view only for the panel's current value.
        return ((GridView) popup.findViewById(R.id.viewall_grid)).getChildAt(position)
                .findViewById(R.id.viewall_item_check).getVisibility();
    }

    @Test
    public void panelsMarkTheCurrentValueAndATapOrBackFirstClosesTheOpenOne() throws Exception {
        SignatureActivity a = Robolectric.buildActivity(SignatureActivity.class).setup().get();
        ViewGroup popup = a.findViewById(R.id.popup_frame);
        tap(a.findViewById(R.id.sign_color));
        // The text colour panel marks position 0 as the current colour, and the shadow panel below
        // marks position 1.
        assertEquals(View.VISIBLE, checkMark(popup, 0));
        assertEquals(View.INVISIBLE, checkMark(popup, 1));
        tap(a.findViewById(R.id.sign_font));
        // Tapping another panel button while a panel is open only closes the open panel, so the
        // font panel needs a second tap.
        assertEquals(0, popup.getChildCount());

        tap(a.findViewById(R.id.sign_font));
        assertEquals(View.VISIBLE, tile(popup, "Default").findViewById(R.id.item_font_selected_view).getVisibility());
        assertEquals(View.GONE, tile(popup, "Serif").findViewById(R.id.item_font_selected_view).getVisibility());
        tap(popup.findViewById(R.id.viewall_close));
        assertEquals(View.GONE, popup.getVisibility());

        tap(a.findViewById(R.id.sign_shadow_color));
        assertEquals(View.VISIBLE, checkMark(popup, 1));
        // The first back press closes the open panel, and only the second finishes the activity.
        a.onBackPressed();
        assertEquals(0, popup.getChildCount());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void dateSwitchRestartsFromNowAndBackClosesAPopupBeforeSaving() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        TimeDateActivity a = Robolectric.buildActivity(TimeDateActivity.class).setup().get();
        tap(a.findViewById(R.id.sign_switch));
        tap(a.findViewById(R.id.date_button));
        Dialog d = dialog();
        ((DatePicker) d.findViewById(R.id.dialog_datepick)).updateDate(2001, 0, 1);
        tap(d.findViewById(R.id.dialog_ok));
        tap(a.findViewById(R.id.sign_switch));
        // Turning the switch back off drops the picked 2001 date, and the stored value returns to
        // the current year.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), DataInstance.GetDateData(ctx).getValue().getYear());

        File saved = new File(Configure.GetTextDir(ctx), "date.json");
        tap(a.findViewById(R.id.sign_shadow_color));
        a.onBackPressed();
        assertEquals(View.GONE, a.findViewById(R.id.popup_frame).getVisibility());
        // While a popup is open, back only hides it and nothing is written to date.json yet.
        assertFalse(saved.exists() || a.isFinishing());
        a.onBackPressed();
        assertTrue(saved.exists() && a.isFinishing());

        // Each of the eight styles that the style dialog offers draws a stamp.
        DateData data = DataInstance.GetDateData(ctx);
        for (int style = 0; style < 8; style++) {
            data.setStyle(style);
            // Each style is drawn by a new DayTimeView built from the same data, and each must
            // give one child view.
            DayTimeView stamp = new DayTimeView(ctx);
            stamp.setDayTime(data);
            assertEquals("style " + style, 1, stamp.getChildCount());
        }
    }

    @Test
    public void anEmptyNewStickerIsDroppedAndClosingTheDeleteQuestionKeepsOne() throws Exception {
        List<StickerData> data = DataInstance.GetStickDatas(RuntimeEnvironment.getApplication());
        addSticker("");
        // Adding a sticker with empty text stores nothing.
        assertTrue(data.isEmpty());
        addSticker("A");
        StickerActivity list = Robolectric.buildActivity(StickerActivity.class).setup().get();
        StickerDetailActivity d = openRow(list, 0);
        tap(d.findViewById(R.id.sign_name_button));
        typeText("");
        tap(d.findViewById(R.id.back_btn));
        // dialog_close dismisses the question without deleting, so the detail stays open and the
        // sticker is kept.
        tap(dialog().findViewById(R.id.dialog_close));
        assertFalse(d.isFinishing());
        assertEquals(1, data.size());
    }
}
