// Stand-in for the FenteNix payment SDK: its logger.
package com.fentenix.utils;

import android.util.Log;

public final class Logger {
    public static void error(String message) {
        Log.e("FenteNix", message);
    }
}
