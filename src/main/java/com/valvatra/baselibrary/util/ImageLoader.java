package com.valvatra.baselibrary.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.a.a.e_2;

import java.io.IOException;
import java.io.InputStream;

/**
 * init must run before any other method. Only the application context is kept, so no Activity is
 * held.
 */
public class ImageLoader {
    private static Context appContext;

    public static void init(Context context) {
        ImageLoader.appContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return appContext;
    }

    public static void clearCache() {
        // This call runs on the calling thread. The next one runs on a new thread and may still be
        // running when clearCache returns.
        e_2.a(appContext).f();
        new Thread(new Runnable() {
            @Override
            public void run() {
                e_2.a(appContext).g();
            }
        }).start();
    }

    //加载网络图片
    public static void loadImage(String url, ImageView imageView, int placeholder, int errorImg) {
        com.a.a.k<Bitmap> request = e_2.b(appContext).g();
        com.a.a.g.d.a(placeholder);
        request.a(com.a.a.g.d.b(errorImg)
                        .b(com.a.a.c.b.h.a)
                )
                .a(url).a(imageView).d();
    }


    public static void loadImageWithPlaceholder(String url, ImageView imageView, int placeholder) {
        e_2.b(appContext)
                .g()
                .a(com.a.a.g.d.b(placeholder)
                        .b(com.a.a.c.b.h.a)
                )
                .a(url).a(imageView).d();
    }

    public static void loadImageUrl(String url, ImageView imageView) {
        e_2.b(appContext).g().a(url).a(imageView).d();
    }

    public static void loadImageRes(int resId, ImageView imageView) {
        e_2.b(appContext).g().a(Integer.valueOf(resId)).a(imageView).d();
    }

    /**
     * 本地图片加载
     */
    public static Bitmap loadBitmapFromAssets(String name) {
        // name is a path inside the app's assets. Returns null when the asset cannot be opened or
        // decoded.
        AssetManager assets = appContext.getResources().getAssets();
        Bitmap bitmap = null;
        try {
            InputStream is = assets.open(name);
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
