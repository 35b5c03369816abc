// Stand-in for Tapdaq's banner view: a plain placeholder banner, no server is reached.
package com.tapdaq.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tapdaq.sdk.common.TMBannerAdSizes;
import com.tapdaq.sdk.listeners.TMAdListener;

public class TMBannerAdView extends FrameLayout {

    public TMBannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void load(Activity activity, String placement, TMBannerAdSizes size, TMAdListener listener) {
        float dp = getResources().getDisplayMetrics().density;
        TextView ad = new TextView(getContext());
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.LTGRAY);
        ad.setTextColor(Color.DKGRAY);
        addView(ad, new LayoutParams((int) (size.width * dp), (int) (size.height * dp), Gravity.CENTER));
        // Loaded is reported synchronously, never a failure, and each call adds another
        // placeholder.
        listener.didLoad();
    }
}
