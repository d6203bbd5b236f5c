// Stand-in helper for the AdMob SDK: a load never fills, and the listener hears that once on the main looper.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

class NoFill {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean pending;

    void load() {
        pending = true;
        handler.post(this::report);
    }

    // The listener may be set before or after loadAd; either order ends in one failure callback.
    void setListener(AdListener listener) {
        this.listener = listener;
        if (pending) handler.post(this::report);
    }

    private void report() {
        if (pending && listener != null) {
            pending = false;
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }
}
