// Stand-in for the ad banner. The ad network is an outside service that is not rebuilt: the
// banner shows the app's own house ad, at the bottom of the screen.
package com.valdaza.adhelper;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class Ad {

    private final Activity activity;
    private final ImageView banner;

    public Ad(Activity activity, int layout, int defaultDrawable) {
        this.activity = activity;
        banner = (ImageView) activity.getLayoutInflater().inflate(layout, null);
        activity.addContentView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        banner.setVisibility(View.GONE);
    }

    /** Ads from a feed are not served here; the house ad shows instead. */
    public void loadAdFromJSON() {
    }

    public void setAdmobAd(String publisherId) {
    }

    public void setDefaultAd(int drawable) {
        banner.setImageResource(drawable);
        banner.setVisibility(View.VISIBLE);
    }

    public void onDestroy() {
        ((ViewGroup) banner.getParent()).removeView(banner);
    }
}
