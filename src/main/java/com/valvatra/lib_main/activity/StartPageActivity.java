/*
 * Shows a first-run guide as a swipeable series of full-width images, with a button that appears
 * only on the last page and leads to login. The button writes the "startpage" flag as false, and
 * WelcomeActivity reads that flag to choose login instead of this guide on later launches. An
 * inner pager adapter builds each page on demand from the image resource array.
 */
package com.valvatra.lib_main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvatra.baselibrary.util.ImageLoader;
import com.valvatra.baselibrary.util.SpUtil;
import com.valvatra.lib_main.R;
import com.valvatra.lib_main.R2;

/**
 * 功能：引导页面
 *
 */
public class StartPageActivity extends AppCompatActivity {
    @BindView(R2.id.view_pager)
    ViewPager mViewPager;
    @BindView(R2.id.tv_goto_in)
    TextView tvGotoIn;

    /**
     * Holds four pages, in page order; the last entry is the page on which the enter button
     * appears.
     */
    private int[] imageResIds = {
            R.mipmap.ic_welcome,
            R.mipmap.ic_welcome,
            R.mipmap.ic_welcome,
            R.mipmap.bg_welcome
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_page);
        ButterKnife.bind(this);
        ImagePagerAdapter adapter = new ImagePagerAdapter(this);
        mViewPager.setAdapter(adapter);
        tvGotoIn.setOnClickListener(v -> {
            // Writes the "startpage" flag as false before opening login, and leaves the guide.
            SpUtil.putBoolean2("startpage", false);
            startActivity(new Intent(StartPageActivity.this,LoginActivity.class));
            finish();
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // Index 3 is the last page only while imageResIds holds four entries.
                if (arg0 == 3) {
                    tvGotoIn.setVisibility(View.VISIBLE);
                } else {
                    tvGotoIn.setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * Builds each page as a new ImageView stretched to the page width, and removes that view again
     * when the pager drops the page.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        private Context context;

        public ImagePagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return imageResIds == null ? 0 : imageResIds.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView iv = new ImageView(context);
            iv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.loadImageRes(imageResIds[position], iv);
            container.addView(iv);
            // The ImageView itself serves as the page key, which is why isViewFromObject compares
            // by identity.
            return iv;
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
