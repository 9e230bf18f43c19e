/*
 * Pages through the photos stored as AppState's query results, one page per photo, starting at the
 * "index" extra. onCreate takes the list before attaching PhotoPagerAdapter, which reads it from
 * the activity to count pages. The adapter fills each page with the image, a time and speed line
 * and the address. A page-change listener keeps currentIndex and the "position/total" counter in
 * step with the visible page.
 */
package com.valvatra.lib_log.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.valvatra.baselibrary.base.FinalBaseActivity;
import com.valvatra.baselibrary.common.ServerConfig;
import com.valvatra.baselibrary.util.AppState;
import com.valvatra.baselibrary.util.ImageLoader;
import com.valvatra.lib_log.R;
import com.valvatra.lib_log.R2;
import com.valvatra.lib_log.bean.QueryPhotoBean;

import java.util.List;

/**
 * Describe: 照片信息查询
 */

public class PhotoInfoActivity extends FinalBaseActivity {
    @BindView(R2.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.view_pager)
    ViewPager mViewPager;
    @BindView(R2.id.tv_index)
    TextView tvIndex;
    /**
     * This is the list last stored as AppState's query results, so it must hold
     * QueryPhotoBean.ListBean entries when this screen opens.
     */
    private List<QueryPhotoBean.ListBean> photoList;
    /**
     * Zero-based page position, and the counter shows it plus one.
     */
    private int currentIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photoinfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        currentIndex = getIntent().getIntExtra("index", 0);
        photoList = AppState.getInstance().getQueryResults();
        // set adapter
        mViewPager.setAdapter(new PhotoPagerAdapter(this));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentIndex = position;
                // The int sum is taken before the concatenation, so position 2 of 5 photos reads
                // "3/5".
                tvIndex.setText(currentIndex + 1 + "/" + photoList.size());
            }
        });
        mViewPager.setCurrentItem(currentIndex);
        // The counter is also set here for the starting page instead of relying on the listener
        // alone.
        tvIndex.setText(currentIndex + 1 + "/" + photoList.size());
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.photos_info);
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolbar;
    }

    private class PhotoPagerAdapter extends PagerAdapter {
        private LayoutInflater inflater;

        public PhotoPagerAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // A missing list gives zero pages.
            return photoList == null ? 0 : photoList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // The page is inflated unattached, added to container by hand and returned itself, so
            // isViewFromObject can compare by identity and destroyItem can remove it directly. The
            // image URL is the server photo URL with the photo's link appended, with ic_no_img_big
            // as the placeholder.
            View view = inflater.inflate(R.layout.info_page_item, container, false);
            // 加载照片
            ImageLoader.loadImageWithPlaceholder(ServerConfig.getInstance().getPhotoUrl() + photoList.get(position)
                            .getLink(),
                    view.findViewById(R.id.img),
                    R.mipmap.ic_no_img_big);
            TextView tvTimeSpeed = view.findViewById(R.id.tv_time_speed);
            tvTimeSpeed.setVisibility(View.VISIBLE);
            // Reads like "<time> , 60 km/h" for a speed of 60.
            tvTimeSpeed.setText(photoList.get(position).getTime() +
                    " , " + photoList.get(position).getSpeed() + " km/h");
            TextView textView = view.findViewById(R.id.tv_desc);
            textView.setText(photoList.get(position).getAddr());
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
