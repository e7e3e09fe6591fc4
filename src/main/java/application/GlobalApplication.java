/*
 * Sets up process-wide state at Android application start: LitePal initialisation, the Universal
 * Image Loader singleton and one shared DisplayImageOptions. Other code reads and writes the
 * public static fields directly, so login state, token, user id and the held fragment and activity
 * are shared by every screen.
 */
package application;

import Fragment.TImeFragment;

import activity.OthersShoppHistory;

import android.content.Context;
import android.graphics.Bitmap;

import com.taldevex.kg.R;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import org.litepal.LitePalApplication;

public class GlobalApplication extends LitePalApplication{
    public static DisplayImageOptions options;
    public static String VERSION="1.0";
    public static String token;
    public static ImageLoader imageLoader = ImageLoader.getInstance();
    public static boolean isLogin = false;
    public static int user_id;
    public static TImeFragment tImeFragment;
    public static int timefragent = 0;
    public static OthersShoppHistory OtherHistory;

    @Override
    public void onCreate() {
        super.onCreate();
         LitePalApplication.initialize(this);
        initImageLoader(getApplicationContext());
        // RGB_565 uses 2 bytes per pixel rather than 4, so an 800 by 800 bitmap takes 1,280,000
        // bytes instead of 2,560,000, with no alpha.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.loading)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheOnDisc()
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
    }
    public static void initImageLoader(Context context) {
        // LIFO loads the newest request first, and decoded images are capped at 800 by 800 and
        // kept in memory at one size each.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(4)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCacheExtraOptions(800, 800)
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        ImageLoader.getInstance().init(config);
    }
}
