/*
 * Shows help content in a two-page pager of system and trouble fragments. The help data comes from
 * the "helpBean" object saved through SpUtil when one exists, and from a server request otherwise;
 * either way it is put into the HelpHolder singleton before the fragments are created. On destroy
 * the holder's current help is saved back under the same key, so after one successful load later
 * openings use the saved copy and skip the request. The toolbar holds a two-button tab bar that
 * switches pages and follows page changes.
 */
package com.valvatra.lib_menu.menu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.valvatra.baselibrary.base.FinalBaseActivity;
import com.valvatra.baselibrary.common.ToolbarHelper;
import com.valvatra.baselibrary.util.SpUtil;
import com.valvatra.baselibrary.util.ToastUtil;
import com.valvatra.lib_menu.HelpHolder;
import com.valvatra.lib_menu.R;
import com.valvatra.lib_menu.adapter.MenuPagerAdapter;
import com.valvatra.lib_menu.api.RetrofitClient;
import com.valvatra.lib_menu.bean.HelpBean;
import com.valvatra.lib_menu.fragment.HelpSysTemFragment;
import com.valvatra.lib_menu.fragment.HelpTroubleFragment;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/menu/HelpActivity")
public class HelpActivity extends FinalBaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Radio bar from initToolbar; onPageSelected reads it to check the button for the current
     * page.
     */
    private View tabBar;

    @Override
    public int getLayoutId() {
        // Reuses the download-map layout, which supplies the toolbar and view pager bound above.
        return R.layout.activity_dwnmap;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        HelpBean helpBean = (HelpBean) SpUtil.getObject(this, "helpBean");
        // A saved copy is used without any request, so once saved the help is not fetched from the
        // server again by this screen.
        if (helpBean != null) {

            HelpHolder.getInstance().setHelp(helpBean);
            List<Fragment> fragments = new ArrayList<>();
            fragments.add(new HelpSysTemFragment());
            fragments.add(new HelpTroubleFragment());
            MenuPagerAdapter adapter = new MenuPagerAdapter(getSupportFragmentManager(), fragments);
            mViewPager.setAdapter(adapter);
            mViewPager.addOnPageChangeListener(this);

        } else {
            RetrofitClient.getInstance().getHelpInfo(
                    "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(newHelpBean -> {
                        // When checkResponse returns true the pager is left without an adapter and
                        // nothing is put into HelpHolder.
                        if (RetrofitClient.checkResponse(newHelpBean)) {
                            return;
                        }

                        HelpHolder.getInstance().setHelp(newHelpBean);
                        List<Fragment> fragments = new ArrayList<>();
                        fragments.add(new HelpSysTemFragment());
                        fragments.add(new HelpTroubleFragment());
                        MenuPagerAdapter adapter = new MenuPagerAdapter(getSupportFragmentManager(), fragments);
                        mViewPager.setAdapter(adapter);
                        mViewPager.addOnPageChangeListener(HelpActivity.this);

                    }, throwable -> ToastUtil.showToastRes(R.string.toast_nonet));
        }


    }

    /************  tab 两个切换 ************/
    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        // The radio ids are rdb_city and rdb_down but carry the system and question labels here;
        // page 0 checks the first, every other page the second.
        if (i == 0) ((RadioButton) tabBar.findViewById(R.id.rdb_city)).setChecked(true);
        else ((RadioButton) tabBar.findViewById(R.id.rdb_down)).setChecked(true);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    View.OnClickListener tabClickListener = view -> {
        int viewId = view.getId();
        if (viewId == R.id.rdb_city) {
            mViewPager.setCurrentItem(0);
        } else if (viewId == R.id.rdb_down) {
            mViewPager.setCurrentItem(1);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saved after super.onDestroy; whatever HelpHolder holds at this point becomes the saved
        // copy read on the next opening.
        SpUtil.putObject(this, "helpBean", HelpHolder.getInstance().getHelp());
    }

    @Override
    protected String getToolbarTitle() {
        return "";
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    public void initToolbar() {
        if (mToolbar == null) {
            return;
        }
        barController.init(mToolbar, false);

        // Builds the radio bar with the system and question labels, both buttons wired to
        // tabClickListener.
        tabBar = ToolbarHelper.inflateChooseToolbarTwo(
                this, mToolbar,
                getString(R.string.help_system), getString(R.string.help_question), tabClickListener);

        setSupportActionBar(mToolbar);

        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
