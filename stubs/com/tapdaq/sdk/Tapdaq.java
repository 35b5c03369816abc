// Stand-in for the Tapdaq SDK: placeholder full-screen ads, no server is reached.
package com.tapdaq.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.tapdaq.sdk.listeners.TMAdListener;

import java.util.HashSet;
import java.util.Set;

public class Tapdaq {

    private static final Tapdaq INSTANCE = new Tapdaq();
    private final Set<String> ready = new HashSet<>();

    public static Tapdaq getInstance() {
        return INSTANCE;
    }

    public void loadInterstitial(Activity activity, String placement, TMAdListener listener) {
        ready.add("Interstitial ad" + placement);
        // The load always succeeds, synchronously, before this method returns, unlike the SDK's
        // network load.
        listener.didLoad();
    }

    public void loadVideo(Activity activity, String placement, TMAdListener listener) {
        ready.add("Video ad" + placement);
        listener.didLoad();
    }

    public boolean isInterstitialReady(Context context, String placement) {
        return ready.contains("Interstitial ad" + placement);
    }

    public boolean isVideoReady(Context context, String placement) {
        return ready.contains("Video ad" + placement);
    }

    public void showInterstitial(Activity activity, String placement, TMAdListener listener) {
        show(activity, "Interstitial ad", placement, listener);
    }

    public void showVideo(Activity activity, String placement, TMAdListener listener) {
        show(activity, "Video ad", placement, listener);
    }

    private void show(Activity activity, String kind, String placement, TMAdListener listener) {
        if (ready.remove(kind + placement)) {
            new AlertDialog.Builder(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen).setCancelable(false).setMessage(kind)
                    .setPositiveButton("Close", (dialog, which) -> listener.didClose()).show();
        }
    }
}
