/*
 * Binds each photo record to a row with its time and speed caption, its address and an image
 * fetched from the photo server.
 */
package com.valvatra.lib_log.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvatra.baselibrary.common.ServerConfig;
import com.valvatra.baselibrary.util.ImageLoader;
import com.valvatra.lib_log.R;
import com.valvatra.lib_log.bean.QueryPhotoBean;

import java.util.List;

/**
 * @Describe 照片
 */

public class PhotoListAdapter extends BaseQuickAdapter<QueryPhotoBean.ListBean,BaseViewHolder> {

    public PhotoListAdapter(List<QueryPhotoBean.ListBean>image) {
        super(R.layout.item_photo, image);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryPhotoBean.ListBean item) {
        bindPhotoItem(helper,item);
    }

    protected void bindPhotoItem(BaseViewHolder holder, QueryPhotoBean.ListBean bean){
        // Time and speed are joined with two spaces and the unit added, for example a time of
        // "10:00" and a speed of 60 give "10:00  60 km/h".
        holder.setText(R.id.tv_photo_time,bean.getTime()+"  "+bean.getSpeed()+" km/h")
              .setText(R.id.tv_photo_address,bean.getAddr());
        ImageView view = holder.getView(R.id.img_photo);
        // The full image URL is the server's photo base URL with the bean's link appended;
        // ic_no_img is passed for both image resource arguments.
        ImageLoader.loadImage(ServerConfig.getInstance().getPhotoUrl() + bean.getLink() ,view,R.mipmap.ic_no_img,R.mipmap.ic_no_img);
    }
}
