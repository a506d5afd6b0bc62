/*
 * Robolectric tests that drive the editor's detail menus the way a user would. open builds
 * EditMainActivity from a fresh DataInstance with either a colour or a photo background. tap and
 * clickText press views found by tag or by text, and shown and seek reach controls on the pager
 * page that is on screen. Each step ends with idle so posted work runs before the asserts, which
 * check both the DataInstance data and the canvas views. Native graphics mode gives real bitmap
 * pixels for the photo and blur paths.
 */
package com.jalsazo.textonphoto;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsazo.textonphoto.data.DataInstance;
import com.jalsazo.textonphoto.data.StyleData;
import com.jalsazo.textonphoto.data.TextData;
import com.jalsazo.textonphoto.ui.edit.EditConfig;
import com.jalsazo.textonphoto.ui.edit.ViewAllColor;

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
import java.io.FileOutputStream;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The editor's detail menus (Style, Font, Color, Effect) and view-all panels, used as a user would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditMenusTest {

    @Before
    public void setUp() throws Exception {
        // Shared state is reset before each test so one test's selections do not leak into the
        // next.
        TestState.reset();
    }

    /** Opens the editor as StartActivity does for a colour background, or with a photo when photo is set. */
    static ActivityController<EditMainActivity> open(boolean photo) throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // DataInstance is static, so the previous background bitmap is recycled before a new data
        // set starts.
        DataInstance.RecycleBackGroundBitmap();
        DataInstance.NewDataSet(ctx, Color.RED);
        Intent it = new Intent(ctx, EditMainActivity.class);
        if (photo) {
            // Photo mode writes a 300x200 solid blue JPEG to the cache and passes it as the
            // intent's data URI.
            File file = new File(ctx.getCacheDir(), "photo.jpg");
            Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.BLUE);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            it.setData(Uri.fromFile(file));
            it.putExtra(EditMainActivity.MODE_EXTRA_KEY, false);
        } else {
            // Colour mode uses the colour flag with a 1:1 ratio and the colour given to
            // NewDataSet.
            it.putExtra(EditMainActivity.MODE_EXTRA_KEY_COLOR, true);
            it.putExtra(EditMainActivity.MODE_EXTRA_KEY, false);
            it.putExtra(EditMainActivity.MODE_EXTRA_KEY_COLOR_RATIO, 1f);
        }
        // setup runs the activity through creation, start and resume until it is visible.
        ActivityController<EditMainActivity> c = Robolectric.buildActivity(EditMainActivity.class, it).setup();
        idle();
        return c;
    }

    static void idle() {
        // Advances the paused main looper by 500 ms, which runs the tasks due in that time,
        // delayed posts included.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Taps the entry of the editor's menu (or a detail page item) tagged with this value. */
    static void tap(View root, Object tag) {
        // Tags are compared with equals, so a String label or an Integer style id both match.
        View v = root.findViewWithTag(tag);
        assertNotNull("no view tagged " + tag, v);
        v.performClick();
        idle();
    }

    /** The view with this id inside the shown page of the detail menu's pager (the pager also holds its neighbours). */
    static <T extends View> T shown(EditMainActivity a, int id) {
        // The pager keeps neighbouring pages attached, so a plain findViewById could return a
        // control from a page that is not on screen.
        androidx.viewpager.widget.ViewPager pager = findPager(a.mDetailContents);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The page whose left edge equals the pager's scroll offset is the visible one; the
            // others are one page width away.
            if (page.getLeft() - pager.getScrollX() == 0) {
                T v = page.findViewById(id);
                if (v != null) {
                    return v;
                }
            }
        }
        // Controls outside the pager, such as the top bar, are looked up in the whole detail
        // frame.
        return a.mDetailFrame.findViewById(id);
    }

    /**
     * Depth-first search that returns the first ViewPager found, or null if there is none.
     */
    private static androidx.viewpager.widget.ViewPager findPager(View v) {
        if (v instanceof androidx.viewpager.widget.ViewPager) {
            return (androidx.viewpager.widget.ViewPager) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                androidx.viewpager.widget.ViewPager p = findPager(((ViewGroup) v).getChildAt(i));
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    private static void seek(EditMainActivity a, int id, int progress) {
        SeekBar bar = shown(a, id);
        // setProgress calls the bar's change listener, which is how the editor receives the value.
        bar.setProgress(progress);
        idle();
    }

    @Test
    public void styleMenuSetsStyleAlphaColourAndBlurOnTheCanvas() throws Exception {
        EditMainActivity a = open(true).get();
        tap(a.mMenuEdit, a.getString(R.string.edit_menu_style));
        assertTrue(a.mDetailFrame.isShown());

        // The second style, so the view-all check below is expected on grid index 1.
        int style = EditConfig.PHOTO_STYLE[1];
        tap(a.mDetailContents, style);
        StyleData data = DataInstance.GetStyleData(a);
        assertEquals(style, data.getStyle());
        // Picking a style also resets its alpha to that style's default.
        assertEquals(EditConfig.GetStyleAlpha(style), data.getAlpha());
        assertEquals(style, a.mEditImageView.getStyle());

        seek(a, R.id.style_trans_seekbar, 100);
        assertEquals(100, data.getAlpha());
        assertEquals(100, a.mEditImageView.getStyleAlpha());

        RecyclerView colours = a.mDetailTopContents.findViewById(R.id.color_recyclerview);
        // The third swatch corresponds to style_colors[2].
        colours.getChildAt(2).findViewById(R.id.colorview).performClick();
        idle();
        int colour = a.getResources().getIntArray(R.array.style_colors)[2];
        assertEquals(colour, data.getColor());
        assertEquals(colour, a.mEditImageView.getSytleColor());

        a.mDetailTopContents.findViewById(R.id.blur_checkbox).performClick();
        idle();
        // Blur on is stored as 1, and the canvas then shows the blurred background bitmap itself.
        assertEquals(1, data.getBlur());
        assertSame(DataInstance.GetBackGroundBitmapBlur(), a.mEditImageView.getImage());

        clickText(a.mDetailFrame, a.getString(R.string.common_viewall));
        GridView all = a.mViewAllFrame.findViewById(R.id.viewall_grid);
        // The entry for the current style, index 1, shows its check mark.
        assertEquals(View.VISIBLE, all.getChildAt(1).findViewById(R.id.viewall_item_check).getVisibility());
        all.performItemClick(all.getChildAt(2), 2, 2);
        idle();
        assertEquals(EditConfig.PHOTO_STYLE[2], data.getStyle());
        assertEquals(EditConfig.PHOTO_STYLE[2], a.mEditImageView.getStyle());
        // Picking an entry closes the view-all panel, which leaves the frame empty.
        assertEquals(0, a.mViewAllFrame.getChildCount());
    }

    @Test
    public void fontMenuAndItsViewAllSetFontAndSize() throws Exception {
        EditMainActivity a = open(false).get();
        tap(a.mMenuEdit, a.getString(R.string.edit_menu_font));
        TextData data = DataInstance.GetTextData(a);
        String before = data.getFont();

        // The second font entry, chosen so the font is sure to change from the default.
        View item = shown(a, R.id.itemfont2);
        item.findViewById(R.id.item_font_select_btn).performClick();
        idle();
        assertNotEquals(before, data.getFont());

        seek(a, R.id.edit_menu_detail_top_size_seekbar, 40);
        // Progress 40 is stored as size 50, so the bar runs 10 below the size; the view applies it
        // scaled by the display density.
        assertEquals(50, data.getSize());
        assertEquals(50 * a.getResources().getDisplayMetrics().density, a.mEditText.getTextSize(), 0.1f);

        clickText(a.mDetailFrame, a.getString(R.string.common_viewall));
        assertEquals(1, a.mViewAllFrame.getChildCount());
        View panel = a.mViewAllFrame.getChildAt(0);
        ViewGroup grid = panel.findViewById(R.id.viewall_grid);
        grid.getChildAt(0).findViewById(R.id.item_font_select_btn).performClick();
        idle();
        assertEquals(0, a.mViewAllFrame.getChildCount());
        // The first view-all entry is the "Default" font, and choosing it returns to the detail
        // menu.
        assertEquals("Default", data.getFont());
        assertTrue(a.mDetailFrame.isShown());
    }

    @Test
    public void colourMenuAndItsViewAllSetTextColourAndAlign() throws Exception {
        EditMainActivity a = open(false).get();
        tap(a.mMenuEdit, a.getString(R.string.edit_menu_font_color));
        int[] colours = a.getResources().getIntArray(R.array.font_colors);
        TextData data = DataInstance.GetTextData(a);

        // The third colour button corresponds to font_colors[2].
        shown(a, R.id.imagebttton3).performClick();
        idle();
        assertEquals(colours[2], data.getColor());
        assertEquals(colours[2], a.mEditText.getCurrentTextColor());

        a.mDetailTopContents.findViewById(R.id.edit_menu_detail_top_align_left).performClick();
        idle();
        // Left alignment is stored as 0 and applied as left gravity.
        assertEquals(0, data.getAlign());
        assertEquals(Gravity.LEFT, a.mEditText.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);

        clickText(a.mDetailFrame, a.getString(R.string.common_viewall));
        ViewAllColor panel = (ViewAllColor) a.mViewAllFrame.getChildAt(0);
        GridView grid = panel.findViewById(R.id.viewall_grid);
        // The tenth grid cell corresponds to font_colors[9].
        grid.performItemClick(grid.getChildAt(9), 9, 9);
        idle();
        assertEquals(colours[9], data.getColor());
        assertEquals(0, a.mViewAllFrame.getChildCount());
    }

    @Test
    public void effectMenuSetsAlphaRotationShadowAndSpacing() throws Exception {
        EditMainActivity a = open(false).get();
        tap(a.mMenuEdit, a.getString(R.string.edit_menu_effect));
        TextData data = DataInstance.GetTextData(a);
        View detail = a.mDetailContents;

        // Shadow size progress 6 is stored as radius 6, and position progress 8 as offset 3, which
        // the text view uses as its vertical shadow offset.
        seek(a, R.id.shadow_size_seekbar, 6);
        seek(a, R.id.shadow_pos_seekbar, 8);
        assertEquals(6f, data.getShadowradius(), 0f);
        assertEquals(3f, data.getShadowx(), 0f);
        assertEquals(6f, a.mEditText.getShadowRadius(), 0f);
        assertEquals(3f, a.mEditText.getShadowDy(), 0f);
        shown(a, R.id.shadow_color_btn).performClick();
        // The colour button opens a dialog whose grid is the palette; its third cell is
        // font_colors[2].
        GridView palette = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_grid);
        palette.performItemClick(palette.getChildAt(2), 2, 0);
        idle();
        int red = a.getResources().getIntArray(R.array.font_colors)[2];
        assertEquals(red, data.getShadowcolor());
        assertEquals(red, a.mEditText.getShadowColor());

        // Jumps to the second page without animation, so the scroll offset settles before shown
        // looks for the visible page.
        findPager(detail).setCurrentItem(1, false);
        idle();
        seek(a, R.id.page_effect_trans_seek, 128);
        seek(a, R.id.page_effect_rotate_seekbar, 21);
        assertEquals(128, data.getAlpha());
        // Rotate progress 21 is stored as 30 degrees and applied as the view's rotation.
        assertEquals(30, data.getDegree());
        assertEquals(128, Color.alpha(a.mEditText.getCurrentTextColor()));
        assertEquals(30f, a.mEditText.getRotation(), 0f);

        findPager(detail).setCurrentItem(2, false);
        idle();
        seek(a, R.id.spacing_line_seekbar, 15);
        seek(a, R.id.spacing_letter_seekbar, 12);
        // Line progress 15 becomes a multiplier of 1.5 and letter progress 12 a spacing of 0.2.
        assertEquals(1.5f, data.getLinespacing(), 0.001f);
        assertEquals(0.2f, data.getLetterspacing(), 0.001f);
        assertEquals(1.5f, a.mEditText.getLineSpacingMultiplier(), 0.001f);
        assertEquals(0.2f, a.mEditText.getLetterSpacing(), 0.001f);
    }

    /**
     * Clicks the first view under root whose text contains the given text, ignoring case, and
     * fails if there is none.
     */
    static void clickText(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue("no " + text, !found.isEmpty());
        found.get(0).performClick();
        idle();
    }
}
