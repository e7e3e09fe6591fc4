// Stand-in for the FenteNix payment SDK. No billing service is behind it: a payment answers unpaid
// unless test code sets paidForTest.
package com.fentenix.sdk.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.fentenix.DeviceInfo;
import com.fentenix.env.AppGlobal;
import com.fentenix.interfaces.callback.IPayResultCallback;
import com.fentenix.utils.SdkRuntime;

public final class FenteNix {
    public static final int RESULT_FAILED = 2;
    /** Set only by test code: startPay then answers paid, handing back the order as its sign value. */
    public static boolean paidForTest = false;

    public static void init(Activity activity, int mode, String appid) {
        AppGlobal.init(activity);
        DeviceInfo.getInstance().init(activity);
        SdkRuntime.INSTANCE.setAppId(appid);
    }

    public static void startPay(Activity activity, String transdata, IPayResultCallback callback, int requestCode) {
        final boolean paid = paidForTest;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (paid)
                callback.onPayResult(0, transdata, "paid");
            else
                callback.onPayResult(RESULT_FAILED, null, "no payment service");
        });
    }
}
