/*
 * Shows one help entry as swipeable pages, each with a step picture and its detail text, plus an
 * "n/total" position label. onCreate reads the isSystem and position extras from the launching
 * intent. It takes the children of the matching entry from the HelpHolder singleton and hands that
 * list to the inner pager adapter. The adapter reads the outer isSystem flag to choose which bean
 * class to cast each child to, so the flag and the list must come from the same branch.
 */
package com.valvatra.lib_menu.menu;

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
import com.valvatra.baselibrary.util.ImageLoader;
import com.valvatra.lib_menu.HelpHolder;
import com.valvatra.lib_menu.R;
import com.valvatra.lib_menu.R2;
import com.valvatra.lib_menu.bean.HelpBean;

import java.util.List;

/**
 * 相片/帮助信息查看器
 */
public class HelpInfoActivity extends FinalBaseActivity {

    @BindView(R2.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.view_pager)
    ViewPager mViewPager;
    @BindView(R2.id.tv_index)
    TextView tvIndex;

    /**
     * Zero-based index of the shown page. The label adds one, so page 0 of 5 reads 1/5.
     */
    private int currentIndex = 0;
    /**
     * Raw list whose elements are SystemBean.ChildrenBean when isSystem is true, otherwise
     * QuestionBean.ChildrenBeanX.
     */
    private List items;
    private boolean isSystem = true;//true为解决方法 flase为常见问题

    @Override
    public int getLayoutId() {
        return R.layout.activity_photoinfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing isSystem extra falls back to true, and a missing position extra to 0, the
        // first entry of the chosen list.
        isSystem = getIntent().getBooleanExtra("isSystem", true);
        if (isSystem) {
            items = HelpHolder.getInstance().getHelp().getSystem().get(getIntent().getIntExtra("position", 0)).getChildren();
        } else {
            items = HelpHolder.getInstance().getHelp().getQuestion().get(getIntent().getIntExtra("position", 0)).getChildren();
        }

        ImagePagerAdapter adapter = new ImagePagerAdapter(this, items);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Kept in step with the pager so the label matches the selected page.
                currentIndex = position;
                tvIndex.setText(currentIndex + 1 + "/" + items.size());
            }
        });
        // currentIndex is still 0 here, so the pager opens on the first page.
        mViewPager.setCurrentItem(currentIndex);
        // The label is filled in here as well, since selecting page 0 while it is already current
        // does not fire onPageSelected.
        tvIndex.setText(currentIndex + 1 + "/" + items.size());
    }

    @Override
    protected String getToolbarTitle() {
        // The title comes from the intent's title extra and is null if the caller did not put one.
        return getIntent().getStringExtra("title");
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolbar;
    }

    /**
     * Builds one page per child item. Pages are inflated when the pager asks for them and removed
     * again in destroyItem.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        private LayoutInflater inflater;
        private List items;

        public ImagePagerAdapter(Context context, List items) {
            inflater = LayoutInflater.from(context);
            this.items = items;
        }

        @Override
        public int getCount() {
            // A null list gives an empty pager instead of an exception.
            return items == null ? 0 : items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View imageLayout = inflater.inflate(R.layout.info_page_item, container, false);
            if (isSystem) {
                // The image URL is the configured step-image base followed by the child's pic
                // value, with ic_no_img_big as the placeholder.
                ImageLoader.loadImageWithPlaceholder(ServerConfig.getInstance().getStepImageUrl() + ((HelpBean.SystemBean.ChildrenBean) items.get(position)).getPic(),
                        imageLayout.findViewById(R.id.img), R.mipmap.ic_no_img_big);
                TextView textView = imageLayout.findViewById(R.id.tv_desc);
                textView.setText(((HelpBean.SystemBean.ChildrenBean) items.get(position)).getDetail());
            } else {
                ImageLoader.loadImageWithPlaceholder(ServerConfig.getInstance().getStepImageUrl() + ((HelpBean.QuestionBean.ChildrenBeanX) items.get(position)).getPic(),
                        imageLayout.findViewById(R.id.img), R.mipmap.ic_no_img_big);
                TextView textView = imageLayout.findViewById(R.id.tv_desc);
                textView.setText(((HelpBean.QuestionBean.ChildrenBeanX) items.get(position)).getDetail());
            }
            // The page is attached to the container here, and destroyItem removes that same view
            // object.
            container.addView(imageLayout);
            return imageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
