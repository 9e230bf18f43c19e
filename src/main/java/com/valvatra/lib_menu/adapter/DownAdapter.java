/*
 * Binds offline-map download entries to rows showing the name, server size and percent progress,
 * and picks the start/stop icon from the download status. Taps on the start/stop and delete icons
 * go to the adapter's child-click listener.
 */
package com.valvatra.lib_menu.adapter;

import android.widget.ImageView;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvatra.lib_menu.R;

import java.util.List;

public class DownAdapter extends BaseQuickAdapter<MKOLUpdateElement, BaseViewHolder> {

    public DownAdapter(List<MKOLUpdateElement> data) {
        super(R.layout.item_down_map, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MKOLUpdateElement item) {
        bindDown(helper,item);
    }

    protected void bindDown(BaseViewHolder helper, MKOLUpdateElement item) {
        // The progress text is the ratio followed by " %", so a ratio of 45 shows "45 %".
        helper.setText(R.id.tv_province, item.cityName)
                .setText(R.id.tv_down_ize, formatSize(item.serversize))
                .setText(R.id.tv_progress, item.ratio + " %");
        helper.addOnClickListener(R.id.img_start_stop);
        helper.addOnClickListener(R.id.img_delete);

        ImageView img = helper.getView(R.id.img_start_stop);
        // The branches are tested in order, so a DOWNLOADING item shows the stop icon even at
        // ratio 100. The finished icon needs FINISHED status, or a ratio of 100 when the item is
        // not downloading, suspended or waiting. Any other status falls back to the stop icon.
        if(item.status==MKOLUpdateElement.DOWNLOADING){
            img.setImageResource(R.mipmap.ic_down_stop);
        }else if(item.status==MKOLUpdateElement.SUSPENDED || item.status==MKOLUpdateElement.WAITING){
            img.setImageResource(R.mipmap.ic_down_start);
        }else if(item.status==MKOLUpdateElement.FINISHED || item.ratio==100){
            img.setImageResource(R.mipmap.ic_down_rest);
        }else{
            img.setImageResource(R.mipmap.ic_down_stop);
        }
    }


    /**
     * 返回转换的文件大小
     */
    public String formatSize(long kSize) {
        // Under 1048576 this prints whole units of 1024 with "K", so 204800 gives "200K".
        // Otherwise it prints one decimal of 1048576 with "M".
        if (kSize < (1 << 20)) {
            return String.format("%dK", kSize / (1 << 10));
        } else {
            return String.format("%.1fM", kSize / (double) (1 << 20));
        }
    }


}
