/*
 * Groups unrelated static helpers: phone-number matching, video thumbnails, saving bitmaps as
 * JPEG, MIME type lookups, status-bar styling, image compression and GPS status. saveBitmap and
 * imageCompress both write into the app's external pictures directory, and imageCompress relies on
 * ViiiuApp.instance.
 */
package com.mibetec.viiiu.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import com.mibetec.viiiu.ViiiuApp;
import com.mibetec.viiiu.base.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class Utils {

    public static boolean isPhone(String mobiles) {
        // Whole-string match of 11 digits: a leading 1, an allowed second and third digit
        // (130–139, 145–149, 150–153, 155–159, 166–167, 171–178, 180–189 or certain 19x), then 8
        // digits; 13812345678 matches, 15412345678 does not.
        Pattern p = Pattern.compile("^((13[0-9])|(14[5-9])|(15([0-3]|[5-9]))|(16[6-7])|(17[1-8])|(18[0-9])|(19[1|3])|(19[5|6])|(19[8|9]))\\d{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    public static Bitmap getVideoThumb(String url) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(url);
            // Yields a representative frame, or null when none can be extracted; the finally block
            // releases the retriever even when setDataSource throws.
            return media.getFrameAtTime();
        } finally {
            try {
                media.release();
            } catch (IOException ignored) {
            }
        }
    }


    public static String saveBitmap(String name, Bitmap bitmap, Context context) {
        Log.d("Save Bitmap", "Ready to save picture");
        // Requires external storage to be available, since getExternalFilesDir returns null
        // otherwise.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        Log.d("Save Bitmap", "Save Path=" + dir.getPath());
        if (!dir.exists()) dir.mkdirs();
        File file = new File(dir.getPath(), name);
        // An existing file with this name is overwritten; the path is returned only on success,
        // otherwise an empty string.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Always JPEG at quality 80, whatever extension the name carries.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            Log.d("Save Bitmap", "The picture is save to your phone! path = " + file.getPath());
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 获取文件的mime类型
     *
     * @param filePath
     * @return image/png ; image/jpeg ; video/mp4 ; text/plain ; application/pdf ;
     */
    public static String getMimeType(Context context, String filePath) {

        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7.0 a content URI from this FileProvider authority is used; the path
            // must lie in a directory the provider exposes, or getUriForFile throws
            // IllegalArgumentException.
            uri = FileProvider.getUriForFile(context, "com.mibetec.viiiu.fileprovider", new File(filePath));
        } else {
            uri = Uri.fromFile(new File(filePath));
        }
        LogUtil.Companion.e(uri.toString());
        return context.getContentResolver().getType(uri);
    }

    /**
     * 获取文件的mime类型
     *
     * @return image/png ; image/jpeg ; video/mp4 ; text/plain ; application/pdf ;
     */
    public static String getMimeTypeByUri(Context context, Uri uri) {
        // May return null when the resolver knows no type for the URI.
        return context.getContentResolver().getType(uri);
    }

    public static void setStatusBarDrawable(Activity act, int resId) {
        // The status-bar background view has no public id, so it is found by name in the android
        // package; if no view turns up, nothing changes.
        int statusBarId = act.getResources().getIdentifier("statusBarBackground", "id","android");
        View v = act.getWindow().findViewById(statusBarId);
        if (v != null) {
            v.setBackgroundResource(resId);
        }
    }

    /**
     * 图片压缩
     */
    public static void imageCompress(String path, OnCompressListener listener) {
        // Runs asynchronously and reports through listener; files under 100 KB stay as they are,
        // and the filter skips empty paths and GIFs, matching the extension case-insensitively.
        Luban.with(ViiiuApp.instance)
                .load(path)                     //传人要压缩的图片
                .ignoreBy(100)                                  //设置忽略压缩的最小值
                .setTargetDir(ViiiuApp.instance.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath())                        //设置压缩后文件存储位置
                .filter(
                        new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                            }
                        })
                .setCompressListener(listener)              //设置回调
                .launch();
    }

    /**
     * 图片压缩
     */
    public static void imageCompress(List<String> paths, OnCompressListener listener) {
        // Same settings as the single-path version, applied to each path in the list.
        Luban.with(ViiiuApp.instance)
                .load(paths)                     //传人要压缩的图片
                .ignoreBy(100)                                  //设置忽略压缩的最小值
                .setTargetDir(ViiiuApp.instance.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath())                        //设置压缩后文件存储位置
                .filter(
                        new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                            }
                        })
                .setCompressListener(listener)              //设置回调
                .launch();
    }

    public static boolean getGpsStatus(Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Checks only the GPS provider, so a network-only location setting still yields false.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
