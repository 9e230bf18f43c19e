/*
 * Lets the user choose which page the app opens on and turn push notifications on or off. Both
 * choices are kept in SpUtil. The push flag is stored under "open"; it is switched locally and
 * applied through PushManager at once. The first page is stored under "FirstPager" as home, map or
 * list, and is changed through a reusable dialog. The new choice is first sent to the server as
 * SettingBean JSON, and only a successful reply updates the field, the label and the stored value.
 */
package com.valvatra.lib_menu.menu;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.valvatra.baselibrary.base.FinalBaseActivity;
import com.valvatra.baselibrary.util.AppUtils;
import com.valvatra.baselibrary.util.NetworkUtils;
import com.valvatra.baselibrary.util.SpUtil;
import com.valvatra.baselibrary.util.ToastUtil;
import com.valvatra.lib_menu.R;
import com.valvatra.lib_menu.R2;
import com.valvatra.lib_menu.api.RetrofitClient;
import com.valvatra.lib_menu.bean.SettingBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 系统设置
 */
@Route(path = "/menu/SettingActivity")
public class SettingActivity extends FinalBaseActivity {

    @BindView(R2.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.tv_page_name)
    TextView tvPageName;
    @BindView(R2.id.ll_first_page)
    LinearLayout llFirstPage;
    @BindView(R2.id.acc_switch)
    TextView accSwitch;
    @BindView(R2.id.ll_push)
    LinearLayout llPush;

    /**
     * Expected to hold home, map or list. Any other value leaves the label and the radio buttons
     * unchanged.
     */
    private String firstPage;

    /**
     * The dialog's content view, inflated on first open and reused after that. Its tag holds the
     * bound ViewHolder.
     */
    private View firstPageView;
    private AlertDialog firstPageDialog;
    /**
     * Reused for every save; only its first page is set before it is turned into JSON.
     */
    private SettingBean settingBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Push counts as on until the user turns it off, because the default is true.
        if (SpUtil.getBoolean2("open", true)) {
            accSwitch.setBackgroundResource(R.mipmap.ic_switch_on);
        } else {
            accSwitch.setBackgroundResource(R.mipmap.ic_switch_off);
        }
        initListener();
        settingBean = new SettingBean();
        // Defaults to home when nothing has been saved. It must be set before
        // updateFirstPageLabel, which calls equals on it.
        firstPage = SpUtil.getString2("FirstPager", "home");
        updateFirstPageLabel();
    }

    @Override
    public void initListener() {
        llFirstPage.setOnClickListener(view -> showFirstPageDialog());
        llPush.setOnClickListener(view -> {
            // The stored flag, not the icon, decides which way the toggle goes. The flag is
            // written first, then the icon and the push service are switched to match.
            if (SpUtil.getBoolean2("open", true)) {
                SpUtil.putBoolean2("open", false);
                accSwitch.setBackgroundResource(R.mipmap.ic_switch_off);
                PushManager.getInstance().turnOffPush(this);
            } else {
                SpUtil.putBoolean2("open", true);
                accSwitch.setBackgroundResource(R.mipmap.ic_switch_on);
                PushManager.getInstance().turnOnPush(this);
            }
        });
    }

    private void showFirstPageDialog() {
        ViewHolder viewHolder;
        // The dialog and its view are created together, so a non-null view means the dialog
        // already exists.
        if (firstPageView == null) {
            firstPageDialog = new AlertDialog.Builder(SettingActivity.this, R.style.dialog).create();
            firstPageView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_firstpage, null);
            viewHolder = new ViewHolder(firstPageView);
            firstPageView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) firstPageView.getTag();
        }
        firstPageDialog.setView(firstPageView);
        if (!firstPageDialog.isShowing()) firstPageDialog.show();
        // Re-checks the radio button for the saved choice each time the dialog opens.
        if (firstPage.equals("home")) {
            viewHolder.rdbHome.setChecked(true);
        } else if (firstPage.equals("map")) {
            viewHolder.rdbMap.setChecked(true);
        } else if (firstPage.equals("list")) {
            viewHolder.rdbList.setChecked(true);
        }
        // Listeners are set again on every open. Each set replaces the previous one, so a click
        // never runs twice. positiveButton only closes the dialog without saving.
        viewHolder.positiveButton.setOnClickListener(v -> firstPageDialog.dismiss());
        viewHolder.negativeButton.setOnClickListener(view -> {
            // Without a connection the click does nothing: no request is sent, no toast is shown,
            // and the dialog stays open.
            if (!NetworkUtils.isConnected()) return;
            // If no radio button is checked, settingBean keeps the first-page value it already
            // had.
            if (viewHolder.rdbHome.isChecked()) {
                settingBean.setFirstPage("home");
            } else if (viewHolder.rdbMap.isChecked()) {
                settingBean.setFirstPage("map");
            } else if (viewHolder.rdbList.isChecked()) {
                settingBean.setFirstPage("list");
            }
            String json = new Gson().toJson(settingBean);
            AppUtils.showLoading(SettingActivity.this);
            RetrofitClient.getInstance()
                    .saveSetting(json)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(baseBean -> {
                        AppUtils.dismissLoading();
                        if (RetrofitClient.checkResponse(baseBean)) return;
                        // Local state changes only after the server accepts. For example, choosing
                        // map sets firstPage to map, shows page_map in the label and stores map
                        // under FirstPager.
                        firstPage = settingBean.getFirstPage();
                        updateFirstPageLabel();
                        SpUtil.putString2("FirstPager", settingBean.getFirstPage());
                        ToastUtil.showToastRes(R.string.toast_set_success);
                    }, throwable -> {
                        AppUtils.dismissLoading();
                        ToastUtil.showToastRes(R.string.toast_nonet);
                    });
            // This runs right after the request starts, so the dialog closes while the loading
            // indicator is showing and before any reply arrives.
            firstPageDialog.dismiss();
        });
    }

    /**
     * Maps the stored key to a label string. Any other key leaves the text as it was.
     */
    private void updateFirstPageLabel() {
        if (firstPage.equals("home")) {
            tvPageName.setText(R.string.page_home);
        } else if (firstPage.equals("map")) {
            tvPageName.setText(R.string.page_map);
        } else if (firstPage.equals("list")) {
            tvPageName.setText(R.string.page_list);
        }
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.setting_system);
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolbar;
    }

    /**
     * Holds the dialog's widgets, which ButterKnife fills in the constructor from the given view.
     */
    static class ViewHolder {
        @BindView(R2.id.rdb_home)
        RadioButton rdbHome;
        @BindView(R2.id.rdb_map)
        RadioButton rdbMap;
        @BindView(R2.id.rdb_list)
        RadioButton rdbList;
        @BindView(R2.id.positiveButton)
        Button positiveButton;
        @BindView(R2.id.negativeButton)
        Button negativeButton;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
