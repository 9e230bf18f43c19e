/*
 * Manages Baidu offline maps in a two-page pager: the first page lists cities that can be
 * downloaded, the second lists maps already downloaded or in progress. Taps on either list call
 * start, pause, remove or update on one MKOfflineMap instance, and each such action and each
 * download progress callback re-reads all update info and hands it to the download adapter. A
 * radio tab bar built into the toolbar and the pager keep each other in step: tab clicks set the
 * page, page changes check the matching button. The map object is initialised in onCreate and
 * destroyed in onDestroy.
 */
package com.valvatra.lib_menu.menu;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvatra.baselibrary.base.FinalBaseActivity;
import com.valvatra.baselibrary.common.ToolbarHelper;
import com.valvatra.baselibrary.util.ToastUtil;
import com.valvatra.lib_menu.R;
import com.valvatra.lib_menu.adapter.CityAdapter;
import com.valvatra.lib_menu.adapter.DownAdapter;

import java.util.ArrayList;

/**
 * 下载地图界面
 */

@Route(path = "/menu/DownMapActivity")
public class DownMapActivity extends FinalBaseActivity implements ViewPager.OnPageChangeListener, MKOfflineMapListener {

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * The two page roots, city list then download list; the pager adapter shows these same View
     * objects rather than inflating new ones.
     */
    private ArrayList<View> pageViews;
    private RecyclerView cityRecycle;
    private RecyclerView downRecycle;
    /**
     * Radio tab bar placed in the toolbar by initToolbar; onPageSelected reads it, so it must be
     * set before a page change is reported.
     */
    private View tabBar;

    private MKOfflineMap offlineMap = null;
    /**
     * Current download states, re-read on every refresh; the download adapter's click positions
     * index into this list, so it is replaced together with the adapter data.
     */
    private ArrayList<MKOLUpdateElement> updateElements = null;
    private ArrayList<MKOLSearchRecord> cityRecords = null;
    private DownAdapter downAdapter;
    private CityAdapter cityAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dwnmap;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        offlineMap = new MKOfflineMap();
        // Passing this registers the activity as the listener that receives onGetOfflineMapState,
        // and init runs before the city list is read below.
        offlineMap.init(this);
        pageViews = new ArrayList<>();

        cityRecords = new ArrayList<>();

        DownMapPagerAdapter pagerAdapter = new DownMapPagerAdapter();

        View cityView = LayoutInflater.from(this).inflate(R.layout.fragment_city, null);
        View downView = LayoutInflater.from(this).inflate(R.layout.fragment_down, null);
        cityRecycle = cityView.findViewById(R.id.recycle_view);
        downRecycle = downView.findViewById(R.id.recycle_view);
        cityRecycle.setLayoutManager(new LinearLayoutManager(this));
        downRecycle.setLayoutManager(new LinearLayoutManager(this));
        pageViews.add(cityView);
        pageViews.add(downView);

        // Only records with cityID below 9000 are kept, so positions in cityAdapter index
        // cityRecords, not the full SDK list.
        for (MKOLSearchRecord r : offlineMap.getOfflineCityList()) {
            if (r.cityID < 9000) {
                cityRecords.add(r);
            }
        }

        cityAdapter = new CityAdapter(cityRecords);
        cityRecycle.setAdapter(cityAdapter);

        /**
         * 获取所有已下过的离线地图信息
         */
        updateElements = offlineMap.getAllUpdateInfo();
        downAdapter = new DownAdapter(updateElements);
        downRecycle.setAdapter(downAdapter);

        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(this);

        // Runs last because it attaches listeners to both adapters created above.
        initListener();
    }

    @Override
    public void initListener() {
        cityAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // After starting a download the pager jumps to the download list so its progress
                // can be seen.
                startDownload(cityRecords.get(position).cityID);
                mViewPager.setCurrentItem(1);
            }
        });
        downAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Looked up in updateElements, which refreshUpdateInfo keeps equal to the
                // adapter's data so the position matches the tapped row.
                MKOLUpdateElement trueElement = updateElements.get(position);
                int viewId = view.getId();
                if (viewId == R.id.img_delete) {//删除
                    deleteDownload(trueElement.cityID);
                } else if (viewId == R.id.img_start_stop) {//下载/暂停/更新
                    // The start/stop button acts by state: a suspended map resumes; a finished map
                    // is updated only when its update flag is set, otherwise a toast says it is
                    // current; a downloading map pauses.
                    if (trueElement.status == MKOLUpdateElement.SUSPENDED) {
                        startDownload(trueElement.cityID);
                    } else if (trueElement.status == MKOLUpdateElement.FINISHED) {
                        if (trueElement.update) {
                            updateDownload(trueElement.cityID);
                        } else {
                            ToastUtil.showToastRes(R.string.toast_down_newest);
                        }
                    } else if (trueElement.status == MKOLUpdateElement.DOWNLOADING) {
                        pauseDownload(trueElement.cityID);
                    } else {
                        // Any other state is decided by progress: ratio 100 updates the map, while
                        // e.g. ratio 40 starts the download again.
                        if (trueElement.ratio == 100) {
                            updateDownload(trueElement.cityID);
                        } else {
                            startDownload(trueElement.cityID);
                        }
                    }
                }
            }
        });

    }

    /************  tab 两个切换 ************/
    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        // Page 0 checks the city button, every other page the download button.
        if (i == 0) ((RadioButton) tabBar.findViewById(R.id.rdb_city)).setChecked(true);
        else ((RadioButton) tabBar.findViewById(R.id.rdb_down)).setChecked(true);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    /**
     * Created with the activity instance, so it already exists when initToolbar hands it to the
     * tab bar.
     */
    View.OnClickListener tabClickListener = view -> {
        switch (view.getId()) {
            case R.id.rdb_city:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.rdb_down:
                mViewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    };

    /************  搜索城市 ************/
    public void search(View view) {

    }

    /**
     * Each action calls the SDK for the city, shows a toast, then refreshes the list so the row
     * reflects the new state at once.
     */
    public void startDownload(int cityid) {
        /**
         * 根据cityid启动下载
         */
        offlineMap.start(cityid);
        ToastUtil.showToastRes(R.string.toast_down_begin);
        refreshUpdateInfo();
    }

    public void pauseDownload(int cityid) {
        /**
         * 根据cityid暂停下载
         */
        offlineMap.pause(cityid);
        ToastUtil.showToastRes(R.string.toast_down_pause);
        refreshUpdateInfo();
    }

    public void deleteDownload(int cityid) {
        /**
         * 根据cityid删除已下载文件
         */
        offlineMap.remove(cityid);
        ToastUtil.showToastRes(R.string.toast_down_delete);
        refreshUpdateInfo();
    }

    public void updateDownload(int cityid) {
        /**
         * 根据cityid更新已下载文件
         */
        offlineMap.update(cityid);
        ToastUtil.showToastRes(R.string.toast_down_update);
        refreshUpdateInfo();
    }

    /**
     * Replaces both the field and the adapter data with a fresh read, so later clicks index the
     * same list that is shown.
     */
    public void refreshUpdateInfo() {
        updateElements = offlineMap.getAllUpdateInfo();
        downAdapter.setNewData(updateElements);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy; the instance is not used after this.
        offlineMap.destroy();
        super.onDestroy();
    }

    @Override
    public void onGetOfflineMapState(int type, int state) {
        switch (type) {
            case MKOfflineMap.TYPE_DOWNLOAD_UPDATE: {
                // For a progress event the state value is used as the city id to fetch that city's
                // info, and the whole list is refreshed only when info comes back.
                MKOLUpdateElement update = offlineMap.getUpdateInfo(state);
                //处理下载进度更新提示
                if (update != null) {
                    refreshUpdateInfo();
                }
            }
            break;
            case MKOfflineMap.TYPE_NEW_OFFLINE:
                // For a new-offline event the state value is logged as the count of maps added.
                Log.d("OfflineDemo", String.format("add offlinemap num:%d", state));
                break;
            case MKOfflineMap.TYPE_VER_UPDATE:
                break;
        }
    }

    /**
     * Serves the two prebuilt page views; the same object is added to the container each time its
     * page is created, so it must have been removed by destroyItem before it can be added again.
     */
    private class DownMapPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pageViews.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            container.removeView((View) object);
        }
    }


    @Override
    protected String getToolbarTitle() {
        return "";
    }

    /**
     * Returns null because initToolbar is overridden below and sets up mToolbar itself.
     */
    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    @Override
    public void initToolbar() {
        // Returning here leaves tabBar unassigned.
        if (mToolbar == null) {
            return;
        }
        barController.init(mToolbar, false);
        // Inflates the city/download radio bar into the toolbar with its buttons wired to
        // tabClickListener; the returned view is kept for onPageSelected.
        tabBar = ToolbarHelper.inflateChooseToolbar(this, mToolbar, tabClickListener);

        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }
}
