/*
 * Static helpers that set a TextView's typeface, either from an app asset named after the font or
 * from the backed-up fallback font file. The AssetManager and the last backup Typeface are kept in
 * static fields shared by all callers.
 */
package com.cy.fontmanager.install;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.widget.TextView;

import com.cy.fontmanager.data.entity.DownloadInfo;
import com.cy.fontmanager.util.FontPaths;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FontLoader {
    private static final String tag = FontLoader.class.getSimpleName();
    static AssetManager assets;
    static Typeface currentTypeface;
    static File systemFontFile = new File(FontPaths.systemFallbackFontPath);
    /**
     * Only emptied here, by clearPreviewCache; nothing in this class adds entries.
     */
    private static Map<TextView, Boolean> previewCache = new HashMap<TextView, Boolean>();
    private static Map<String, Typeface> typefaceCache = new HashMap<String, Typeface>();

    public static void clearPreviewCache() {
        previewCache.clear();
    }

    public static void applyAssetFont(Context context, TextView tv, DownloadInfo info) {
        // The AssetManager is fetched from the first context passed in and reused by every later
        // call.
        if (assets == null) {
            assets = context.getAssets();
        }
        // Looks up FileName plus ".ttf" at the root of the app's assets; e.g. FileName "abc" loads
        // asset "abc.ttf".
        Typeface typeface = Typeface.createFromAsset(assets, info.FileName + ".ttf");
        tv.setTypeface(typeface);
    }

    public static void applyBackupFont(TextView tv) {
        File file = new File(FontPaths.backupFallbackFontPath);
        // If the backup file is missing, the TextView keeps its current typeface and
        // currentTypeface stays unchanged.
        if (file.exists()) {
            currentTypeface = Typeface.createFromFile(file);
            tv.setTypeface(currentTypeface);
        }
    }

}
