package lib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Picture helpers for the share-post photos.
 */
public class BitmapUtils {

    /**
     * A file-name-safe name from the path's hash.
     */
    public static String toRegularHashCode(String imagePath) {
        return Integer.toHexString(imagePath.hashCode());
    }

    /**
     * Writes the picture, scaled to at most maxSize pixels a side, as a JPEG named destName in
     * the app's folder.
     */
    public static void compressBitmap(String srcPath, String destName, int maxSize) {
        Bitmap bitmap = decodeBitmap(srcPath, maxSize);
        if (bitmap != null) {
            Utils.savePhotoToSDCard(bitmap, Utils.genProjectPath(), destName);
        }
    }

    /**
     * Decodes the picture down to at most size pixels a side; null if it can't be decoded.
     */
    public static Bitmap decodeBitmap(String imagePath, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int longest = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        while (longest / (options.inSampleSize * 2) >= size) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        if (bitmap == null) {
            return null;
        }
        float scale = (float) size / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale >= 1) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
