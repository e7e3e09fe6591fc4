package org.litepal;

import android.app.Application;
import android.content.Context;

/**
 * Stands in for LitePal's LitePalApplication (not served by any registry): keeps the context that
 * the stand-in DataSupport opens its one SQLite database from.
 */
public class LitePalApplication extends Application {
    private static Context context;

    public LitePalApplication() {
        context = this;
    }

    public static void initialize(Context c) {
        context = c;
    }

    public static Context getContext() {
        return context;
    }
}
