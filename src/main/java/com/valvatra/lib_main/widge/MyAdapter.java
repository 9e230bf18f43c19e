package com.valvatra.lib_main.widge;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvatra.baselibrary.bean.NewsBean;
import com.valvatra.lib_main.R;

import java.util.List;

public class MyAdapter extends BaseQuickAdapter<NewsBean, MyViewHolder> {

    private List<NewsBean> mList;

    public List<NewsBean> getList() {
        return mList;
    }

    public void setList(List<NewsBean> list) {
        mList = list;
    }

    public MyAdapter(@Nullable List<NewsBean> data) {
        super(R.layout.recyclerview_item_layout, data);
        this.mList = data;
    }

    public void removeItem(int position) {
        mList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(MyViewHolder helper, NewsBean item) {
        helper.tvNewsTitle.setText(item.getTitle());
        helper.tvNewsTime.setText(item.getTime());
        helper.tvContent.setText(item.getContent());
    }

}
