/*
 * Loads the stored messages once in onCreate into a single list. That list sits in a one-page
 * ViewPager whose adapter always hands back the same RecyclerView. A tap updates the stored read
 * state, and a delete removes the message from both storage and the adapter. Both actions then
 * post a freshly counted unread total over EventBus as event 500. The empty-state view follows the
 * adapter's current list after loading and after each delete.
 */
package com.valvatra.lib_main.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.valvatra.baselibrary.base.FinalBaseActivity;
import com.valvatra.baselibrary.bean.NewsBean;
import com.valvatra.baselibrary.custom.NoScrollViewPager;
import com.valvatra.baselibrary.db.NewsManager;
import com.valvatra.baselibrary.event.EventMessage;
import com.valvatra.lib_main.R;
import com.valvatra.lib_main.R2;
import com.valvatra.lib_main.widge.MyAdapter;
import com.valvatra.lib_main.widge.OnItemClickListener;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 消息列表：未读在前，点击标为已读，可删除
 */
public class NoticeActivity extends FinalBaseActivity implements OnItemClickListener {
    @BindView(R2.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.no_scroll)
    NoScrollViewPager mViewPager;
    @BindView(R2.id.ll_no_date)
    LinearLayout llNoDate;

    private MyAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loadNews(false) is the set that postUnreadCount counts as unread. Appending the
        // loadNews(true) results after it keeps those rows first.
        List<NewsBean> news = NewsManager.getInstance().loadNews(false);
        news.addAll(NewsManager.getInstance().loadNews(true));
        adapter = new MyAdapter(news);
        adapter.setItemListener(this);
        // Built in code, not inflated; the pager below gets this one view as its only page.
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A single page means instantiateItem is only asked for position 0, so it can
                // return the same view each time.
                return 1;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(recyclerView);
                return recyclerView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page object is the view itself, so an identity check is enough.
                return view == object;
            }
        });
        showNoData();
    }

    @Override
    public void onItemClick(View v, int position) {
        // Only storage changes here; the list is not reloaded, so the row keeps its place until
        // the screen is opened again.
        NewsManager.getInstance().setReadState(adapter.getList().get(position).getNewsId(), true);
        postUnreadCount();
    }

    @Override
    public void onDeleteClick(int position) {
        // The id is looked up before removeItem, because the position only matches the adapter's
        // list until the row is removed.
        NewsManager.getInstance().deleteNews(adapter.getList().get(position).getNewsId());
        adapter.removeItem(position);
        showNoData();
        postUnreadCount();
    }

    private void showNoData() {
        llNoDate.setVisibility(adapter.getList().isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void postUnreadCount() {
        // Recounts from storage, so the posted number matches what is stored even though the
        // adapter list is never reloaded.
        EventBus.getDefault().post(new EventMessage<>(500, NewsManager.getInstance().loadNews(false).size()));
    }

    @Override
    public boolean isNavigationEnabled() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.notice);
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolbar;
    }
}
