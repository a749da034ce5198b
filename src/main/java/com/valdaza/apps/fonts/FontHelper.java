/*
 * Loads the bundled font from the assets on every call, with no caching. The title variant passes
 * that typeface through Typeface.create with the BOLD style, and the text variant returns it as
 * loaded.
 */
package com.valdaza.apps.fonts;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

/**
 * The typefaces the app ships in its assets.
 */
public class FontHelper {

    private static final String FONT = "fonts/DejaVuSans.ttf";

    public static Typeface getTitleTypeface(Context context) {
        return Typeface.create(getAssetTypeface(context.getAssets()), Typeface.BOLD);
    }

    public static Typeface getTextTypeface(Context context) {
        return getAssetTypeface(context.getAssets());
    }

    public static Typeface getAssetTypeface(AssetManager assets) {
        return Typeface.createFromAsset(assets, FONT);
    }
}
