/*
 * Wraps Glide image loading around an application Context stored by init, which must run before
 * any other method. The load methods decode as Bitmap into an ImageView, some with placeholder and
 * error drawables and full disk caching. clearCache empties Glide's memory and disk caches, and
 * loadBitmapFromAssets decodes an asset file directly without Glide.
 */
package com.valvatra.baselibrary.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.IOException;
import java.io.InputStream;

public class ImageLoader {
    private static Context appContext;

    public static void init(Context context) {
        // Keeps the application context rather than the passed one, so Glide requests here follow
        // the application lifecycle instead of any Activity's.
        ImageLoader.appContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return appContext;
    }

    public static void clearCache() {
        Glide.get(appContext).clearMemory();
        // Glide requires disk cache clearing off the main thread, hence the background thread,
        // while memory clearing runs on the calling thread, which Glide requires to be the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(appContext).clearDiskCache();
            }
        }).start();
    }

    //加载网络图片
    public static void loadImage(String url, ImageView imageView, int placeholder, int errorImg) {
        RequestBuilder<Bitmap> request = Glide.with(appContext).asBitmap();
        request.apply(RequestOptions.placeholderOf(placeholder)
                        .error(errorImg)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                )
                .load(url).into(imageView);
    }


    public static void loadImageWithPlaceholder(String url, ImageView imageView, int placeholder) {
        Glide.with(appContext)
                .asBitmap()
                .apply(RequestOptions.placeholderOf(placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                )
                .load(url).into(imageView);
    }

    public static void loadImageUrl(String url, ImageView imageView) {
        Glide.with(appContext).asBitmap().load(url).into(imageView);
    }

    public static void loadImageRes(int resId, ImageView imageView) {
        Glide.with(appContext).asBitmap().load(Integer.valueOf(resId)).into(imageView);
    }

    /**
     * 本地图片加载
     */
    public static Bitmap loadBitmapFromAssets(String name) {
        AssetManager assets = appContext.getResources().getAssets();
        Bitmap bitmap = null;
        try {
            // A missing asset or read error is printed and returns null; decodeStream also gives
            // null for data it cannot decode.
            InputStream is = assets.open(name);
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
