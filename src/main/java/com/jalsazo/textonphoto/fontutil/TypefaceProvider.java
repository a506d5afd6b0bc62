/*
 * Builds a font catalog from the bundled font/fontlicenselist.json asset and turns its entries
 * into Typeface objects. Most public lookups first call createFontList, which rebuilds the list
 * and the file-name map when the device language differs from the last one seen or the catalog was
 * never loaded. For Korean the catalog starts with the kr entries, for other languages with a
 * built-in Default system font, and both then get the en entries. The last typeface created is
 * cached by name, so repeated requests for one font reuse it.
 */
package com.jalsazo.textonphoto.fontutil;

import android.content.Context;
import android.graphics.Typeface;

import com.alibaba.fastjson.JSON;
import com.jalsazo.textonphoto.Configure;
import com.jalsazo.textonphoto.utils.AndroidUtils;
import com.jalsazo.textonphoto.utils.LogUtils;
import com.jalsazo.textonphoto.utils.StreamUtils;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TypefaceProvider {
    /**
     * Single-entry cache: the name and Typeface of the most recently created font.
     */
    private static String mTypefaceName = null;
    private static Typeface mTypeface = null;


    /**
     * Catalog state shared by all lookups and rebuilt together by createFontData2; mLang records
     * the language it was built for.
     */
    private static List<JsonData.Data> mFontList = null;
    private static JsonData.Font mFont = null;
    private static String mLang = null;

    /**
     * Entries keyed by file name; a later entry with the same file name replaces an earlier one
     * here, while both stay in mFontList.
     */
    private static HashMap<String, JsonData.Data> mTypeFaceMap = null;

    public static List<JsonData.Data> GetListAllFont(Context context)
    {
        createFontList(context);

        return mFontList;
    }

    /**
     * Returns the cached typeface when the name matches; otherwise builds it from the catalog
     * entry and caches it only on success. Unknown names and failed loads return null.
     */
    public static Typeface GetTypeFace(Context context, String fontName) {
        createFontList(context);

        if (mTypefaceName != null && mTypeface != null && mTypefaceName.equals(fontName)) {
            LogUtils.d("Load Memory Typeface = " + fontName);
            return mTypeface;
        }

        Typeface tf = null;

        JsonData.Data font = mTypeFaceMap.get(fontName);
        if (font != null) {
            tf = createTypeface(context, font);
            if (tf != null) {
                mTypefaceName = fontName;
                mTypeface = tf;
                LogUtils.d("Create Typeface = " + fontName);
            }
        }
        return tf;
    }

    /**
     * Drops the cached typeface so the next GetTypeFace call builds it again.
     */
    public static void ClrearTypeFace(Context context)
    {
        createFontList(context);
        mTypeface = null;
        mTypefaceName = null;
    }

    /**
     * Returns the drawable id named by the entry's thumbnail, or 0 for an unknown key or a missing
     * thumbnail.
     */
    public static int GetTypeFaceDrawableID(Context context, String key) {
        createFontList(context);

        JsonData.Data font = mTypeFaceMap.get(key);
        if (font != null) {
            return getDrawableID(context, font.getThumnail());
        }
        return 0;
    }


    /**
     * Keys not in the catalog count as downloaded, so only a known repo 2 entry without a local
     * file returns false.
     */
    public static boolean IsDownLoaded(Context context, String key)
    {
        createFontList(context);

        JsonData.Data font = mTypeFaceMap.get(key);
        if( font != null ) {
            return IsDownloaded2(context, font);
        } else {
            return true;
        }
    }

    private static void createFontList(Context context)
    {
        String lang = AndroidUtils.getCurrentLanguage(context);

        // Reload the font list when the language changed or nothing is loaded yet
        if(mLang == null || mLang.equals(lang) == false || mFont == null || mTypeFaceMap == null || mFontList == null ) {
            createFontData2(context);
        }

        // mLang is set after the rebuild attempt; if loading fails, the null checks above still
        // trigger, so the next call tries again.
        mLang = lang;
    }

    /**
     * Only repo 2 entries need a file in the font directory; entries from other repos always count
     * as present.
     */
    public static boolean IsDownloaded2(Context context, JsonData.Data data) {
        if(data.getRepo() == 2) {
            File file = new File(Configure.GetFontDir(context), data.getFile());
            return  file.exists() ;
        }
        return true;
    }

    public static String GetTypefaceName(Context context, String key) {

        createFontList(context);

        JsonData.Data font = mTypeFaceMap.get(key);

        if(font != null ) {
            return font.getAlias();
        }
        return null;
    }

    /**
     * Reads the catalog asset and refills the map and list; if reading or parsing throws partway,
     * the new collections may be partly filled and the error is swallowed.
     */
    private static void createFontData2(Context context)
    {
        try {
            InputStream is = context.getAssets().open("font/fontlicenselist.json");
            String json = StreamUtils.readStream(is);
            is.close();

            if(json == null)
                return;

            mFont = JSON.parseObject(json, JsonData.Font.class);

            if( mFont == null )
                return;

            mTypeFaceMap = new HashMap<>();
            mFontList = new ArrayList<>();

            if( AndroidUtils.getCurrentLanguage(context).equals("ko")) {

                List<JsonData.Data> list = mFont.getKr();

                if (list != null) {

                    // Entry order here sets the order GetListAllFont returns.
                    for (JsonData.Data data : list) {
                        mTypeFaceMap.put(data.getFile(), data);
                        mFontList.add(data);
                    }
                }
            } else  {

                // Repo 0 with the file name Default makes createTypeface ask for the Default
                // family in normal style.
                JsonData.Data data = new JsonData.Data();

                data.setFile("Default");
                data.setStyle(Typeface.NORMAL);
                data.setRepo(0);
                data.setAlias("Default");

                mTypeFaceMap.put( data.getFile() , data);
                mFontList.add( data );
            }

            List<JsonData.Data> list = mFont.getEn();

            if(list != null ) {

                for( JsonData.Data data : list ) {
                    mTypeFaceMap.put( data.getFile() , data);
                    mFontList.add( data );
                }
            }

        } catch (Exception e) {
        }

    }

    /**
     * Parses font/licenselist.json on every call without caching; returns null if reading gives
     * null or anything throws.
     */
    public static List<JsonData.FontLicense> GetFontLicenseList(Context context)
    {
        List<JsonData.FontLicense> fontLicenseList = null;

        try {
            InputStream is = context.getAssets().open("font/licenselist.json");
            String json = StreamUtils.readStream(is);
            is.close();

            if(json == null)
                return null;

            fontLicenseList = JSON.parseArray(json, JsonData.FontLicense.class);

        } catch (Exception e) {
        }

        return fontLicenseList;
    }

    /**
     * Resources.getIdentifier returns 0 when no drawable has that name, which matches the 0
     * returned for a null name.
     */
    private static int getDrawableID(Context context, String name) {
        if (name == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    private static Typeface createTypeface(Context context, JsonData.Data font) {
        String file = font.getFile();
        int style = font.getStyle();

        // repo: 0 = system font, 1 = bundled asset, 2 = downloaded file
        switch( font.getRepo()) {
            case 0:
            {
                // The checks run in this order, so a file name holding several of these words
                // takes the first match; any other name falls back to serif.
                if(file.contains("Default")) {
                    return Typeface.create("Default", style);
                } else if(file.contains("Monospace")) {
                    return Typeface.create("monospace", style);
                } else if(file.contains("Sans serif")) {
                    return Typeface.create("sans-serif", style);
                } else {
                    return Typeface.create("serif", style);
                }
            }
            case 1: {
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), file);
                LogUtils.d("create Type face from asset / " + file);

                return typeface;
            }
            case 2: {
                // Downloaded fonts are looked up by file name in the font directory; a missing
                // file returns null and leaves the cache unchanged.
                File fontFile = new File(Configure.GetFontDir(context), file);

                if(fontFile.exists() == false ) {
                    return  null;
                }

                Typeface typeface = null;

                try {
                    typeface = Typeface.createFromFile(fontFile);
                    // From API 26 a file that does not load gives Typeface.DEFAULT, not an exception
                    if (typeface == Typeface.DEFAULT) typeface = null;
                } catch (Exception e) {
                }

                // Remove a font file that could not be loaded
                if( typeface == null && fontFile.exists() ) {
                    try {
                        fontFile.delete();
                    } catch (Exception e) {
                        LogUtils.e(e);
                    }
                }

                return  typeface;
            }
            default:
                return  null;
        }
    }
}
