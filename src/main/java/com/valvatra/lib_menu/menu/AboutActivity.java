/*
 * Shows the about screen. On creation it requests the about data once through RetrofitClient on an
 * IO thread, then on the main thread fills the text views and builds a tabbed pager with one page
 * per entry of the returned list. That list is held in listBeans, which the inner pager adapter
 * reads for its page count, titles and page contents, so it has to be stored before the adapter is
 * attached. A request error only shows the no-network toast and leaves the views and the pager
 * empty.
 */
package com.valvatra.lib_menu.menu;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.valvatra.baselibrary.base.FinalBaseActivity;
import com.valvatra.baselibrary.common.ServerConfig;
import com.valvatra.baselibrary.util.ImageLoader;
import com.valvatra.baselibrary.util.ToastUtil;
import com.valvatra.lib_menu.R;
import com.valvatra.lib_menu.api.RetrofitClient;
import com.valvatra.lib_menu.bean.AboutBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

@Route(path = "/menu/AboutActivity")
public class AboutActivity extends FinalBaseActivity {

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.tv_version)//版本
    TextView tvVersion;
    @BindView(R.id.tv_issue_time)//发布时间
    TextView tvIssueTime;
    @BindView(R.id.tv_company_name)//公司
    TextView tvCompanyName;
    @BindView(R.id.tv_company_people)//联系人
    TextView tvCompanyPeople;
    @BindView(R.id.tv_company_phone)//电话
    TextView tvCompanyPhone;
    @BindView(R.id.tv_company_emile)//邮件
    TextView tvCompanyEmile;
    @BindView(R.id.tv_company_address)//地址
    TextView tvCompanyAddress;
    @BindView(R.id.tv_official_website)//官网
    TextView tvOfficialWebsite;
    @BindView(R.id.tv_platform_website)//平台
    TextView tvPlatformWebsite;

    @BindView(R.id.recycle_about)
    RecyclerView recycleAbout;

    /**
     * Entries from the last accepted response; null until then, and every AboutPagerAdapter method
     * indexes into it.
     */
    private List<AboutBean.ListBean> listBeans;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.menu_about_us);
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // bindUntilEvent(DESTROY) disposes the subscription when the activity is destroyed, so a
        // late response never reaches views that are already gone.
        RetrofitClient.getInstance().getAboutInfo(
                "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(aboutBean -> {
                    // When checkResponse returns true the handler stops here, so no view is filled
                    // and no adapter is set.
                    if (RetrofitClient.checkResponse(aboutBean)) {
                        return;
                    }
                    // The version is shown with a leading "v", e.g. version 2.1 becomes "v2.1".
                    tvVersion.setText("v" + aboutBean.getVersion());
                    tvIssueTime.setText(aboutBean.getDate());
                    tvCompanyName.setText(aboutBean.getCnName());
                    tvCompanyPeople.setText(aboutBean.getLinkman());
                    tvCompanyPhone.setText(aboutBean.getPhone());
                    tvCompanyEmile.setText(aboutBean.getEmail());
                    tvCompanyAddress.setText(aboutBean.getAddr());
                    tvOfficialWebsite.setText(aboutBean.getCmpUrl());
                    tvPlatformWebsite.setText(aboutBean.getPlatformUrl());

                    // Stored before setAdapter, because setAdapter calls getCount, which reads
                    // this list.
                    listBeans = aboutBean.getList();
                    AboutPagerAdapter pagerAdapter = new AboutPagerAdapter(AboutActivity.this);
                    mViewPager.setAdapter(pagerAdapter);
                    // Pages within 6 of the current one stay alive; farther ones are destroyed.
                    mViewPager.setOffscreenPageLimit(6);
                    // Called after setAdapter so the tabs are built from the adapter's page
                    // titles, one tab per list entry.
                    mTabLayout.setupWithViewPager(mViewPager);
                }, throwable -> ToastUtil.showToastRes(R.string.toast_nonet));
    }


    /**
     * Each page is a freshly inflated code_view holding a QR image and a version line for one list
     * entry; pages are keyed by their own View, which isViewFromObject compares by identity.
     */
    private class AboutPagerAdapter extends PagerAdapter {

        private LayoutInflater inflater;

        public AboutPagerAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return listBeans.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching so the view can be added explicitly below and also
            // returned as the page key.
            View codeView = inflater.inflate(R.layout.code_view, container, false);
            ImageView imgCode = codeView.findViewById(R.id.img_code);
            // The image URL is the login QR base URL from ServerConfig with the entry id appended
            // directly, with no separator.
            ImageLoader.loadImageUrl(ServerConfig.getInstance().getLoginQrUrl() + listBeans.get(position).getId(), imgCode);
            TextView tvVesion = codeView.findViewById(R.id.tv_version);
            // For name "Android" and version "1.3" the label reads "最新Android版本  v1.3".
            tvVesion.setText("最新" + listBeans.get(position).getName() + "版本  v" + listBeans.get(position).getVersion());
            container.addView(codeView);
            return codeView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The removed view is not kept, so a page created again is inflated anew and loads its
            // image again.
            container.removeView((View) object);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return listBeans.get(position).getName();
        }

    }


}
