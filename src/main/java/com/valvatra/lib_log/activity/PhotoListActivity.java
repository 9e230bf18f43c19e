package com.valvatra.lib_log.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;

import butterknife.BindView;

import com.valvatra.baselibrary.base.FinalBaseActivity;
import com.valvatra.baselibrary.util.AppState;
import com.valvatra.lib_log.R;
import com.valvatra.lib_log.R2;
import com.valvatra.lib_log.adapter.PhotoListAdapter;

/**
 * Describe: 照片回放：查询拍照列表
 */

public class PhotoListActivity extends FinalBaseActivity {

    @BindView(R2.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.recycle_view)
    RecyclerView mRecycleView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shows AppState's query results directly. PhotoInfoActivity reads the same
        // list, so the clicked position selects the same photo there.
        PhotoListAdapter adapter = new PhotoListAdapter(AppState.getInstance().getQueryResults());
        // This layout is shown when that list is empty.
        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecycleView.getParent());
        mRecycleView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> startActivity(new Intent(this, PhotoInfoActivity.class)
                .putExtra("index", position)));
    }

    @Override
    protected String getTitleText() {
        // The title reads "<photo history title> (<query plate>)". 20 is only the initial buffer
        // capacity.
        return new StringBuffer(20).append(getString(R.string.query_photos_history))
                .append(" (").append(AppState.getInstance().getQueryPlate()).append(")").toString();
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolbar;
    }
}
