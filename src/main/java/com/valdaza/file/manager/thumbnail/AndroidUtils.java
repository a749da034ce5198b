/*
 * Small stateless helpers for Android code: converting dp to pixels, reporting the dialog theme,
 * checking for a connected network and posting a notification. Each method takes the Context it
 * needs.
 */
package com.valdaza.file.manager.thumbnail;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.NotificationCompat;

import com.valdaza.apps.dialog.ThemedDialog;

public class AndroidUtils {

	public static float dpToPx(float dp, Context context) {
		// densityDpi / 160 scales against the 160 dpi baseline, so 10 dp at 480 dpi gives 10 * 3 =
		// 30 px; the float divisor keeps factors such as 1.5 at 240 dpi.
		return dp * (context.getResources().getDisplayMetrics().densityDpi / 160f);
	}

	public static int getDialogTheme() {
		return ThemedDialog.defaultTheme;
	}

	public static boolean isNetworkConnected(Context context) {
		boolean connected = false;
		ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo[] info = conManager.getAllNetworkInfo();
		// Every network is visited, so the result is true if any one is CONNECTED and false for an
		// empty array.
		for (NetworkInfo i : info)
			if (i.getState() == NetworkInfo.State.CONNECTED) {
				connected = true;
			}
		return connected;
	}

	public static void showNotification(Context context, int iconResId, CharSequence tickerText, CharSequence title, CharSequence text,
			int id) {
		// The content intent wraps an empty Intent with request code 0 and no flags.
		PendingIntent pi = PendingIntent.getActivity(context, 0, new Intent(), 0);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		builder.setSmallIcon(iconResId);
		builder.setWhen(System.currentTimeMillis());
		builder.setTicker(tickerText);
		builder.setDefaults(Notification.DEFAULT_VIBRATE);
		builder.setAutoCancel(true);
		builder.setContentTitle(title);
		builder.setContentText(text);
		builder.setContentIntent(pi);
		// Posting again with an id that is already shown replaces that notification.
		Notification notify = builder.getNotification();
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notify);
	}
}
