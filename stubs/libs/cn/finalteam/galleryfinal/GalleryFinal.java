// Stand-in for GalleryFinal (not served by any registry). No device gallery or camera is here, so
// picking or taking a photo makes a real PNG (one solid colour; square when the FunctionConfig asks
// for a square crop) in the app's cache directory and reports its path.
package cn.finalteam.galleryfinal;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class GalleryFinal {
    private static CoreConfig mCoreConfig;

    public static void init(CoreConfig coreConfig) {
        mCoreConfig = coreConfig;
    }

    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        deliverPhoto(requestCode, Color.rgb(0x3F, 0x51, 0xB5), callback);
    }

    private static void deliverPhoto(int requestCode, int color, OnHanlderResultCallback callback) {
        int width = 120;
        int height = mCoreConfig.functionConfig.cropSquare ? width : 90;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(mCoreConfig.context.getCacheDir(), "galleryfinal_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            callback.onHanlderFailure(requestCode, e.getMessage());
            return;
        }
        PhotoInfo photoInfo = new PhotoInfo();
        photoInfo.setPhotoPath(file.getAbsolutePath());
        List<PhotoInfo> resultList = new ArrayList<>();
        resultList.add(photoInfo);
        callback.onHanlderSuccess(requestCode, resultList);
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
