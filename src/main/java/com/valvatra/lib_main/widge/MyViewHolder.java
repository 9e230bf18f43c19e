/*
 * Row holder for the news list; its annotated views are filled in by ButterKnife.bind during
 * construction.
 */
package com.valvatra.lib_main.widge;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.valvatra.lib_main.R;

public class MyViewHolder extends BaseViewHolder {
    /**
     * Fields are package-private so the binding class in this package can assign them.
     */
    @BindView(R.id.tv_news_title)
    TextView tvNewsTitle;
    @BindView(R.id.tv_news_time)
    TextView tvNewsTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.item_delete)
    TextView itemDelete;
    @BindView(R.id.item_layout)
    LinearLayout itemLayout;

    MyViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
