/*
 * Binds offline-map city search records to list rows, showing each city's name and a formatted
 * data size, and sends taps on the download icon to the adapter's child-click listener.
 */
package com.valvatra.lib_menu.adapter;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvatra.lib_menu.R;

import java.util.List;

public class CityAdapter extends BaseQuickAdapter<MKOLSearchRecord,BaseViewHolder> {

    public CityAdapter(List<MKOLSearchRecord> data) {
        super(R.layout.item_city_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MKOLSearchRecord item) {
        bindCity(helper,item);
    }

    protected void bindCity(BaseViewHolder helper,MKOLSearchRecord item){
        helper.setText(R.id.tv_province,item.cityName)
                .setText(R.id.tv_size,formatSize(item.dataSize));
        // Registering img_down makes taps on that icon reach the adapter's item-child-click
        // callback.
        helper.addOnClickListener(R.id.img_down);
    }

    /**
     * 返回转换的文件大小
     */
    public String formatSize(long kSize) {
        // Values below 1048576 are divided by 1024 and truncated, so 512000 gives "500K". Larger
        // values are divided by 1048576 with one decimal, so 1572864 gives "1.5M". The decimal
        // mark follows the default locale.
        if (kSize < (1 << 20)) {
            return String.format("%dK", kSize / (1 << 10));
        } else {
            return String.format("%.1fM", kSize / (double) (1 << 20));
        }
    }
}
