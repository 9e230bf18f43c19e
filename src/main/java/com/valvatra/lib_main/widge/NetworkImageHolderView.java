/*
 * Supplies one page view for an image carousel. createView inflates the page and keeps its
 * ImageView, and UpdateUI loads the given data into that view with Glide, so createView must run
 * first on the same instance.
 */
package com.valvatra.lib_main.widge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bigkoo.convenientbanner.holder.Holder;
import com.valvatra.lib_main.R;

//轮播图中展示图片的Holder
public class NetworkImageHolderView implements Holder{

    private ImageView imageView;
    private View rootview;

    @Override
    public View createView(Context context) {
        rootview= ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.image_view, null);
        imageView=(ImageView) rootview.findViewById(R.id.img_main);
        return rootview;
    }

    /**
     * Whatever data holds is passed to Glide's load. The no-image mipmap shows while loading and
     * on failure, and DiskCacheStrategy.ALL caches the image on disk.
     */
    @Override
    public void UpdateUI(Context context, int position, Object data) {
        //设置数据
        Glide.with(context)
                .asBitmap()
                .load(data)
                .apply(RequestOptions.placeholderOf(R.mipmap.ic_no_img).error(R.mipmap.ic_no_img).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
    }
}
