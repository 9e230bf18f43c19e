package com.valvatra.lib_main.widge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.a.a.c.b.h;
import com.a.a.e_2;
import com.a.a.g.d;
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

    @Override
    public void UpdateUI(Context context, int position, Object data) {
        //设置数据
        e_2.b(context)
                .g()
                .a(data)
                .a(d.b(R.mipmap.ic_no_img).c(R.mipmap.ic_no_img).b(h.a))
                .a(imageView);
    }
}
