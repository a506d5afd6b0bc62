/*
 * Holds the editor's shared state in static fields: a background bitmap with a blurred copy, and
 * the text, style, date, sign and sticker settings. Each Get method loads its object from a JSON
 * file in the text directory on first call and then keeps returning that same in-memory object, so
 * callers change it in place and must call the matching Save method to keep the change. Set
 * methods replace the in-memory object, using a fresh default for null, and save at once. Reads
 * and writes go through fastjson and swallow failures, so a missing or unreadable file yields
 * default objects.
 */
package com.jalsazo.textonphoto.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alibaba.fastjson.JSON;
import com.jalsazo.textonphoto.Configure;
import com.jalsazo.textonphoto.ui.edit.EditConfig;
import com.jalsazo.textonphoto.utils.AndroidUtils;
import com.jalsazo.textonphoto.utils.BitmapUtils;
import com.jalsazo.textonphoto.utils.LogUtils;
import com.jalsazo.textonphoto.utils.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

public class DataInstance {
    /**
     * Cached settings objects; null means not loaded yet, and the matching Get method fills them
     * from disk.
     */
    private static StyleData INSTANCE_STYLE = null;
    private static DateData INSTANCE_DATE = null;
    private static TextData INSTANCE_TEXT = null;
    private static SignData INSTANCE_SIGN = null;
    private static List<StickerData> INSTANCE_STICKERS = null;
    /**
     * Full-size background and its blurred copy; LoadBackGroundBitmap sets both together or leaves
     * both null.
     */
    private static Bitmap BACKGROUND_BITMAP = null;
    private static Bitmap BACKGROUND_BITMAP_BLUR = null;

    /**
     * Returns null when no background is loaded or it was recycled, so callers never receive a
     * recycled bitmap.
     */
    public static Bitmap GetBackGroundBitmap() {
        if (BACKGROUND_BITMAP != null && !BACKGROUND_BITMAP.isRecycled()) {
            return BACKGROUND_BITMAP;
        }
        return null;
    }
    public static Bitmap GetBackGroundBitmapBlur() {
        if (BACKGROUND_BITMAP_BLUR != null && !BACKGROUND_BITMAP_BLUR.isRecycled()) {
            return BACKGROUND_BITMAP_BLUR;
        }
        return null;
    }

    /**
     * Recycles the blurred copy first, then the original, and nulls both fields; an exception is
     * swallowed, leaving the fields as they were at that point.
     */
    public static void RecycleBackGroundBitmap() {
        try {
            if (BACKGROUND_BITMAP_BLUR != null && !BACKGROUND_BITMAP_BLUR.isRecycled()) {
                BACKGROUND_BITMAP_BLUR.recycle();
            }
            if (BACKGROUND_BITMAP != null && !BACKGROUND_BITMAP.isRecycled()) {
                BACKGROUND_BITMAP.recycle();
            }

            BACKGROUND_BITMAP_BLUR = null;
            BACKGROUND_BITMAP = null;
        } catch (Exception e) {
        }
    }

    /**
     * Replaces the background with the image at the given path; the old pair is freed first, so a
     * null path or a failed decode leaves no background at all.
     */
    public static void LoadBackGroundBitmap(String file) {
        RecycleBackGroundBitmap();

        if( file == null )
            return;

        try {
            Bitmap org = BitmapFactory.decodeFile(file);

            Bitmap blur = null;

            if(org != null) {
                // A second decode, with options from BitmapUtils.GetBitmapOption, feeds the blur,
                // and that intermediate bitmap is recycled once blurred.
                Bitmap scaledbitmap = BitmapFactory.decodeFile(file, BitmapUtils.GetBitmapOption(file, 480));

                if ( scaledbitmap != null && !scaledbitmap.isRecycled()) {
                    blur = BitmapUtils.blur2(scaledbitmap, 5, false);
                    scaledbitmap.recycle();
                }
            }

            // Both bitmaps are kept only when both exist; if the blur failed, the full-size decode
            // is recycled so it does not leak, and the fields stay null from the earlier recycle.
            if( org != null && blur != null ) {
                BACKGROUND_BITMAP = org;
                BACKGROUND_BITMAP_BLUR = blur;
            } else if( org != null ) {
                org.recycle();
            }

        } catch (Exception e) {
        }
    }

    /**
     * Resets the date to the current day and time, the text to empty with default spacing, full
     * alpha, no rotation and origin position, and the style to the given color with the
     * STYLE_CENTER_NONE preset, then saves those three files; sign and sticker data are left
     * untouched.
     */
    public static void NewDataSet(Context context, int color) {
        GetDateData(context).getValue().setArray(AndroidUtils.getCurrentDayTime());

        TextData tData = GetTextData(context);

        tData.setText("");
        tData.setLetterspacing(0);
        tData.setLinespacing(1);
        tData.setAlpha(255);
        tData.setDegree(0);
        tData.setX(0);
        tData.setY(0);

        StyleData data = GetStyleData(context);

        data.setColor( color );
        data.setStyle(EditConfig.STYLE_CENTER_NONE);
        data.setAlpha( EditConfig.GetStyleAlpha(EditConfig.STYLE_CENTER_NONE));
        data.setBlur(0);

        SaveDateData(context);
        SaveTextData(context);
        SaveStyleData(context);
    }

    /**
     * Returns null when the file is missing or cannot be parsed; the context is not used.
     */
    public static ProjectData LoadProjectData(Context context, String file) {
        return loadFile(new File(file), ProjectData.class);
    }

    /**
     * A null argument resets to a new default TextData, and the result is written to text.json
     * immediately.
     */
    public static void SetTextData(Context context, TextData data) {
        if (data == null) {
            INSTANCE_TEXT = new TextData();
        } else {
            INSTANCE_TEXT = data;
        }
        SaveTextData(context);
    }

    /**
     * Same null-to-default rule, saved to style.json.
     */
    public static void SetStyleData(Context context, StyleData data) {
        if (data == null) {
            INSTANCE_STYLE = new StyleData();
        } else {
            INSTANCE_STYLE = data;
        }
        SaveStyleData(context);
    }

    public static void SetSignData(Context context, SignData data) {
        if (data == null) {
            INSTANCE_SIGN = new SignData();
        } else {
            INSTANCE_SIGN = data;
        }
        SaveSignData(context);
    }

    public static void SetDateData(Context context, DateData data) {
        if (data == null) {
            INSTANCE_DATE = new DateData();
        } else {
            INSTANCE_DATE = data;
        }
        SaveDateData(context);
    }

    /**
     * Every stored sticker is hidden with visible 0, and stored stickers whose non-empty text
     * equals a new sticker's text are dropped. The new list is then inserted at the front in its
     * own order, keeping its own visibility. Example: stored [A, B] and new [B2, C], where B2 has
     * B's text, give [B2, C, A]. A null or empty list only hides and saves.
     */
    public static void SetStickerDatas(Context context, List<StickerData> datas) {
        List<StickerData> items = GetStickDatas(context);

        for (StickerData item : items) {
            item.setVisible(0);
        }

        if(datas != null && datas.size() > 0 ) {
            // Drop stored stickers whose text matches one of the new stickers, then prepend the new ones
            for( StickerData newSticker : datas ) {
                // New stickers with null or empty text skip the matching step but are still added
                // below.
                String newText = newSticker.getText();
                if(newText == null)
                    continue;
                if(newText.isEmpty())
                    continue;
                for( StickerData item : items ) {
                    String storedText = item.getText();
                    if(storedText == null)
                        continue;
                    if(storedText.isEmpty())
                        continue;
                    if( storedText.equals(newText) ) {
                        // Only the first stored match is removed for each new sticker; the break
                        // right after remove is required because going on with this for-each loop
                        // after a removal would throw ConcurrentModificationException.
                        items.remove(item);
                        break;
                    }
                }
            }
            items.addAll(0, datas);
        }
        SaveStickerDatas(context);
    }


    /**
     * Loads stickers.json on first call; later calls return the same mutable list, which
     * SetStickerDatas edits in place.
     */
    public static List<StickerData> GetStickDatas(Context context) {
        if (INSTANCE_STICKERS == null) {
            INSTANCE_STICKERS = createStickerDatas(context);
        }
        return INSTANCE_STICKERS;
    }

    /**
     * Like the other Get methods, loads on first use and falls back to a default object, so it
     * never returns null.
     */
    public static StyleData GetStyleData(Context context) {
        if (INSTANCE_STYLE == null) {
            INSTANCE_STYLE = createStyleData(context);
        }
        return INSTANCE_STYLE;
    }

    public static SignData GetSignData(Context context) {
        if (INSTANCE_SIGN == null) {
            INSTANCE_SIGN = createSignData(context);
        }
        return INSTANCE_SIGN;
    }

    public static TextData GetTextData(Context context) {
        if (INSTANCE_TEXT == null) {
            INSTANCE_TEXT = createTextData(context);
        }
        return INSTANCE_TEXT;
    }

    public static DateData GetDateData(Context context) {
        if (INSTANCE_DATE == null) {
            INSTANCE_DATE = createDateData(context);
        }
        return INSTANCE_DATE;
    }

    /**
     * Serializes the whole project to the given file and logs the full JSON.
     */
    public static void SaveProject(ProjectData data, File file) {
        String json =  JSON.toJSONString(data);
        writeFile(json, file);
        LogUtils.d("save project data");
        LogUtils.d(json);
    }

    /**
     * Each Save method serializes the current in-memory object, loading it first if it was never
     * read, and overwrites its JSON file.
     */
    public static void SaveStyleData(Context context) {
        String json =  JSON.toJSONString(GetStyleData(context));
        writeFile(json, getStyleFile(context));
    }
    public static void SaveSignData(Context context) {
        String json =  JSON.toJSONString(GetSignData(context));
        writeFile(json, getSingFile(context));
    }

    public static void SaveTextData(Context context) {
        String json =  JSON.toJSONString(GetTextData(context));
        writeFile(json, getTextFile(context));
    }

    public static void SaveDateData(Context context) {
        String json =  JSON.toJSONString(GetDateData(context));
        writeFile(json, getDateFile(context));
    }

    public static void SaveStickerDatas(Context context) {
        String json =  JSON.toJSONString(GetStickDatas(context));
        writeFile(json, getStickerFile(context));
    }

    /**
     * A missing or unparseable stickers.json gives an empty list, so the sticker cache is never
     * null.
     */
    private static List<StickerData> createStickerDatas(Context context) {
        List<StickerData> items = loadFileArrayData(getStickerFile(context), StickerData.class);

        if( items == null ) {
            items = new ArrayList<>();
        }
        return items;
    }

    private static StyleData createStyleData(Context context) {
        StyleData data = loadFile(getStyleFile(context), StyleData.class);
        if (data == null) {
            data = new StyleData();
        }
        return data;
    }

    private static SignData createSignData(Context context) {
        SignData data = loadFile(getSingFile(context), SignData.class);
        if (data == null) {
            data = new SignData();
        }
        return data;
    }

    private static TextData createTextData(Context context) {
        TextData data = loadFile(getTextFile(context), TextData.class);
        if (data == null) {
            data = new TextData();
        }
        return data;
    }

    /**
     * A missing or unreadable date.json gives a default DateData; a loaded one without a value
     * gets the current day and time.
     */
    private static DateData createDateData(Context context) {
        DateData data = loadFile(getDateFile(context), DateData.class);
        if (data == null) {
            data = new DateData();
            return data;
        }

        if(data.getValue() != null)
            return data;

        data.setValue(new DateValue(AndroidUtils.getCurrentDayTime()));

        return data;
    }

    /**
     * Every settings file lives in the directory from Configure.GetTextDir; this one is sign.json.
     */
    private static File getSingFile(Context context) {
        return new File(Configure.GetTextDir(context), "sign.json");
    }
    private static File getTextFile(Context context) {
        return new File(Configure.GetTextDir(context), "text.json");
    }

    private static File getDateFile(Context context) {
        return new File(Configure.GetTextDir(context), "date.json");
    }

    private static File getStyleFile(Context context) {
        return new File(Configure.GetTextDir(context), "style.json");
    }

    private static File getStickerFile(Context context) {
        return new File(Configure.GetTextDir(context), "stickers.json");
    }

    /**
     * Returns null when the file does not exist or when reading or parsing throws; callers turn
     * null into a default object.
     */
    private static <T> T loadFile(File file, Class<T> cls) {
        T data = null;
        try {
            if (file.exists() == false) {
                return null;
            }
            FileInputStream fis = new FileInputStream(file);
            String json = StreamUtils.readStream(fis);
            fis.close();
            data = JSON.parseObject(json, cls);
        } catch (Exception e) {
            return null;
        }
        return data;
    }

    /**
     * Like loadFile but parses a JSON array; returns null for a missing file or on any failure.
     */
    public static <T> List<T> loadFileArrayData(File file, Class<T> cls) {
        List<T> data = null;
        try {
            if (file.exists() == false) {
                return null;
            }
            FileInputStream fis = new FileInputStream(file);
            String json = StreamUtils.readStream(fis);
            fis.close();
            data = JSON.parseArray(json, cls);

        } catch (Exception e) {
        }
        return data;
    }

    /**
     * Writes a fresh ".tmp" file beside the target and then renames it over the target, so a
     * write that fails midway leaves the old file as it was. If createNewFile returns false,
     * nothing is written. IOExceptions are swallowed.
     */
    private static void writeFile(String raw, File file) {
        File tmp = new File(file.getPath() + ".tmp");
        try {
            // A temp file left by an earlier write is removed first so that createNewFile can
            // succeed.
            if (tmp.exists()) {
                tmp.delete();
            }
            if (tmp.createNewFile()) {

                FileOutputStream fos = new FileOutputStream(tmp);
                OutputStreamWriter osw = new OutputStreamWriter(fos);
                osw.append(raw);
                osw.close();
                fos.flush();
                fos.close();
                tmp.renameTo(file);
            }
        } catch (IOException e) {
        }
    }

}
