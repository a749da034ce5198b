package com.valdaza.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

/**
 * This class holds the context, root view, default shared preferences and
 * a {@link Handler} used by the dialog builders.
 */
public class ViewData {

	/**
	 * The {@link Handler} instance that connects to the Looper
	 * of the thread that created it.
	 */
	protected static Handler mHandler;
	/**
	 * The {@link SharedPreferences} values.
	 */
	protected static SharedPreferences mPrefs;
	
	/**
	 * The rootView for the dialog builders.
	 */
	protected ViewGroup mRootView;
	/**
	 * The {@link Context} for the dialog builders.
	 */
	protected Context mContext;

	/**
	 * @param activity <b>(Activity)</b> which to use as the {@link Context} and rootView
	 */
	public ViewData(Activity activity) {
		// The root of the content frame is the activity window's top-level view.
		this(activity, (ViewGroup) activity.findViewById(android.R.id.content).getRootView());
	}

	/**
	 * @param context <b>(Context)</b> to use
	 * @param rootView <b>(ViewGroup)</b> parent of the dialog
	 */
	public ViewData(Context context, ViewGroup rootView) {
		// Both fields are static, so every new ViewData overwrites the preferences and Handler
		// that all instances and the static getters share.
		mPrefs = PreferenceManager.getDefaultSharedPreferences(context);

		mRootView = rootView;
		mContext = context;
		// A Handler built this way binds to the calling thread's Looper, so the constructor must
		// run on a thread that has one.
		mHandler = new Handler();
	}

	/**
	 * @return <b>(Handler)</b> the shared Handler instance
	 */
	public static Handler getHandler() {
		// Returns null until some ViewData has been constructed.
		return mHandler;
	}
	
	/**
	 * @return <b>(SharedPreferences)</b> default SharedPreferences
	 */
	public static SharedPreferences getSharedPreferences() {
		return mPrefs;
	}

}
