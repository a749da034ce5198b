package com.valdaza.dialogs;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import com.valdaza.res.ResourceStyles;

/**
 * Holds the dialog theme style ids and the dp/pixel helpers. The theme constants are fixed once,
 * when the class loads, from the running SDK level.
 */
public class DialogTheme {

	public static final int SDK_VERSION = Build.VERSION.SDK_INT;
	public static final int HONEYCOMB = 11;

	/**
	 * Below Honeycomb each of these three resolves to its non-Holo style. HOLO_LIGHT and
	 * HOLO_TRANSPARENT take the Holo style unconditionally, and getTheme is where those two fall
	 * back.
	 */
	public static final int BASE_THEME = isHoloThemeSupported() ? ResourceStyles.base_theme_holo : ResourceStyles.base_theme;
	public static final int ICS_THEME = isHoloThemeSupported() ? ResourceStyles.ics_theme_holo : ResourceStyles.ics_theme;
	public static final int ICS_CUSTOM = isHoloThemeSupported() ? ResourceStyles.custom_ics_holo : ResourceStyles.custom_ics;
	public static final int HOLO_LIGHT = ResourceStyles.holo_light;
	public static final int HOLO_TRANSPARENT = ResourceStyles.holo_transparent;
	/**
	 * Resolves to the same style as ICS_CUSTOM.
	 */
	public static final int DEFAULT_THEME = isHoloThemeSupported() ? ResourceStyles.custom_ics_holo : ResourceStyles.custom_ics;

	/**
	 * Built-in dialog themes.
	 */
	public enum DialogThemes {

		Default_Theme(DialogTheme.DEFAULT_THEME),

		Base_Theme(DialogTheme.BASE_THEME),

		Holo_Light(DialogTheme.HOLO_LIGHT),

		ICS(DialogTheme.ICS_THEME),

		Custom_ICS(DialogTheme.ICS_CUSTOM),

		Transparent(DialogTheme.HOLO_TRANSPARENT);

		private int themeId;

		private DialogThemes(int id) {
			themeId = id;
		}

		public final int getThemeId() {
			return themeId;
		}

	}

	/**
	 * This method is for converting size values like text size, height, width,
	 * paddings and margins to pixel values - converting the given size of dp to
	 * a pixel value as per the density of the device
	 */
	public static float convertDpToPixel(float dp, Context context) {
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// 160 dpi is the 1:1 baseline, so 16dp at 240 dpi gives 16 * 1.5 = 24px.
		return dp * (metrics.densityDpi / 160f);
	}

	/**
	 * This method is for converting pixel values to a dp (device independent
	 * pixel) value as per the density of the device
	 */
	public static float convertPixelsToDp(float px, Context context) {
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// Inverse of convertDpToPixel: 48px at 320 dpi gives 48 / 2 = 24dp.
		return px / (metrics.densityDpi / 160f);
	}

	/**
	 * Maps an enum value to a style id, and picks the Holo variant only on Honeycomb or later. A
	 * null theme throws, as a switch on a null enum does.
	 */
	public static int getTheme(DialogThemes theme) {
		switch (theme) {
		case Base_Theme:
			if (isHoloThemeSupported())
				return ResourceStyles.base_theme_holo;
			else
				return ResourceStyles.base_theme;
		case Custom_ICS:
			if (isHoloThemeSupported())
				return ResourceStyles.custom_ics_holo;
			else
				return ResourceStyles.custom_ics;
		case Default_Theme:
			return DEFAULT_THEME;
		case Holo_Light:
			if (isHoloThemeSupported())
				return ResourceStyles.holo_light;
			// falls through to the ICS theme without Holo support
		case ICS:
			if (isHoloThemeSupported())
				return ResourceStyles.ics_theme_holo;
			else
				return ResourceStyles.ics_theme;
		case Transparent:
			if (isHoloThemeSupported())
				return ResourceStyles.holo_transparent;
			// falls through to the default theme without Holo support
		default:
			return DEFAULT_THEME;
		}
	}

	/**
	 * Find out whether Holo themes are supported or not
	 * 
	 * @return true if holo is supported, false otherwise.
	 */
	public final static boolean isHoloThemeSupported() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

}
