/*
 * Renders the common-question entries of a HelpBean as rows with a title, detail text, a
 * read/unread marker and a server picture, using the same row layout as the system list.
 */
package com.valvatra.lib_menu.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvatra.baselibrary.common.ServerConfig;
import com.valvatra.baselibrary.util.ImageLoader;
import com.valvatra.lib_menu.R;
import com.valvatra.lib_menu.bean.HelpBean;

public class HelpTroubleAdapter extends BaseQuickAdapter<HelpBean.QuestionBean, BaseViewHolder> {

    public HelpTroubleAdapter() {
        super(R.layout.item_helpsystem);
    }


    /**
     * Both the text and the icon are set on every bind, because recycled rows would otherwise keep
     * the previous item's state.
     */
    protected void bindQuestion(BaseViewHolder helper, HelpBean.QuestionBean item) {
        helper.setText(R.id.tv_help_title, item.getTitle())
                .setText(R.id.tv_help_describe,item.getDetail());
        // The marker follows the item's read flag, which HelpTroubleFragment sets on click just
        // before it refreshes this adapter.
        if(item.isRead()){
            helper.setImageResource(R.id.img_read,R.mipmap.ic_read);
        }else{
            helper.setImageResource(R.id.img_read,R.mipmap.ic_unread);
        }

        ImageView ic_help_pic = helper.getView(R.id.img_help_pic);
        // The URL is the configured step-image base joined directly to the item's pic name, with
        // ic_no_img as the placeholder.
        ImageLoader.loadImageWithPlaceholder(ServerConfig.getInstance().getStepImageUrl()+item.getPic(),ic_help_pic, R.mipmap.ic_no_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpBean.QuestionBean item) {
        bindQuestion(helper,item);
    }
}
