package lib;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files of the app on external storage.
 */
public class Utils {

    /**
     * Writes bmp as a JPEG to dirPath/photoName and returns that path. A null bmp writes nothing.
     */
    public static String savePhotoToSDCard(Bitmap bmp, String dirPath, String photoName) {
        File file = new File(dirPath, photoName);
        if (bmp != null) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                Log.e("Utils", "savePhotoToSDCard", e);
            }
        }
        return file.getPath();
    }

    /**
     * The app's folder on external storage, created if missing.
     */
    public static String genProjectPath() {
        File dir = new File(Environment.getExternalStorageDirectory(), "kuaigou");
        dir.mkdirs();
        return dir.getPath();
    }
}
