/*
 * Lists the stored platforms and fills the account fields from the one chosen. On login it points
 * every API client at that platform, sends the request, saves the session and opens a start page.
 * State is shared through platforms, reloaded in each onResume, and through the adapter's index,
 * which fillAccount and login both read, so that index must stay inside the list. The login type
 * is kept in SpUtil under "loginType": it is written whenever the radio button toggles and read
 * back at login. On success the chosen platform row is saved with the credentials and flags, and
 * the screen finishes after navigating.
 */
package com.valvatra.lib_main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.valvatra.baselibrary.api.RetrofitClient;
import com.valvatra.baselibrary.base.FinalBaseActivity;
import com.valvatra.baselibrary.bean.ChartItem;
import com.valvatra.baselibrary.common.App;
import com.valvatra.baselibrary.common.ServerConfig;
import com.valvatra.baselibrary.db.SystemManager;
import com.valvatra.baselibrary.util.AppUtils;
import com.valvatra.baselibrary.util.SpUtil;
import com.valvatra.baselibrary.util.ToastUtil;
import com.valvatra.lib_main.R;
import com.valvatra.lib_main.R2;
import com.valvatra.lib_main.api.RetrofitManager;
import com.valvatra.lib_monitor.api.MonitorApiManager;
import com.valvatra.lib_main.widge.SystemAdapter;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 功能：登录（选择平台、账号密码、用户/车辆登录、自动登录）
 */
public class LoginActivity extends FinalBaseActivity {
    @BindView(R2.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.rv_system)
    RecyclerView rvSystem;
    @BindView(R2.id.tv_platform)
    TextView tvPlatform;
    @BindView(R2.id.et_account)
    EditText etAccount;
    @BindView(R2.id.et_password)
    EditText etPassword;
    @BindView(R2.id.rb_car)
    RadioButton rbCar;
    @BindView(R2.id.cb_auto_login)
    CheckBox cbAutoLogin;
    @BindView(R2.id.btn_login)
    Button btnLogin;

    /**
     * Its index is the selected platform position, the single value that fillAccount and login use
     * to pick a row.
     */
    private SystemAdapter adapter;
    /**
     * Assigned only in onResume, which always runs before the user can touch the screen. Reloading
     * there makes changes to the platform table, made while another screen was in front, appear on
     * return.
     */
    private List<ChartItem> platforms;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 平台表为空时写入默认平台
        if (SystemManager.getInstance().loadSystems().isEmpty()) {
            // Seeds one row from string resources with empty account and password and both flags
            // false, so a fresh install has a row to read at the saved index.
            SystemManager.getInstance().addSystem(0, getString(R.string.default_platform_ip),
                    getString(R.string.default_platform_port), getString(R.string.default_platform_name),
                    "", "", false, false);
        }
        rvSystem.setLayoutManager(new LinearLayoutManager(this));
        // Created without data; rows arrive in onResume through setNewData.
        adapter = new SystemAdapter(null);
        rvSystem.setAdapter(adapter);
        // Restores the platform position saved under systemId by the last successful login,
        // defaulting to the first row.
        adapter.setIndex(SpUtil.getInt2("systemId", 0));
        // Car mode is set only when the stored type is exactly "car". It is set before
        // initListeners attaches the change listener, so restoring the state does not write it
        // back.
        rbCar.setChecked("car".equals(SpUtil.getString2("loginType", "user")));
        initListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        platforms = SystemManager.getInstance().loadSystems();
        // A saved index can point past the end after rows are removed. For example, index 2 with
        // two rows falls back to 0; without this, fillAccount's get would throw.
        if (adapter.getIndex() >= platforms.size()) {
            adapter.setIndex(0);
        }
        adapter.setNewData(platforms);
        // Runs on every resume, so anything typed in the fields is replaced by the stored values
        // when the user returns to this screen.
        fillAccount();
    }

    @Override
    public void initListeners() {
        // A tap moves the index, redraws every row so the highlight follows, and loads that
        // platform's saved credentials into the fields.
        adapter.setOnItemClickListener((a, view, position) -> {
            adapter.setIndex(position);
            adapter.notifyDataSetChanged();
            fillAccount();
        });
        tvPlatform.setOnClickListener(v -> startActivity(new Intent(this, PlatFormActivity.class)));
        // Stored immediately; login reads the type back from SpUtil, not from the button.
        rbCar.setOnCheckedChangeListener((v, car) -> SpUtil.putString2("loginType", car ? "car" : "user"));
        btnLogin.setOnClickListener(v -> login());
    }

    private void fillAccount() {
        // Depends on the index being within platforms, which onResume and the click handler keep
        // true.
        ChartItem item = platforms.get(adapter.getIndex());
        etAccount.setText(item.getAccount());
        etPassword.setText(item.getPassword());
        cbAutoLogin.setChecked(item.isAutoLogin());
    }

    private void login() {
        // The account is trimmed but the password is taken as typed, so leading or trailing spaces
        // in a password count.
        String account = etAccount.getText().toString().trim();
        String password = etPassword.getText().toString();
        if (account.isEmpty()) {
            ToastUtil.showToastRes(R.string.toast_login_account_empty);
            return;
        }
        if (password.isEmpty()) {
            ToastUtil.showToastRes(R.string.toast_login_password_empty);
            return;
        }
        int index = adapter.getIndex();
        ChartItem item = platforms.get(index);
        // 各接口客户端只在创建时读取地址，切换平台后重建
        ServerConfig.getInstance().setServer(item.getIp(), item.getPort());
        // setServer must run before these resets, because each rebuilt client takes whatever
        // address ServerConfig holds when it is next created.
        RetrofitManager.resetInstance();
        RetrofitClient.reset();
        com.valvatra.lib_log.api.RetrofitClient.reset();
        com.valvatra.lib_menu.api.RetrofitClient.reset();
        MonitorApiManager.reset();
        String loginType = SpUtil.getString2("loginType", "user");
        // loginWay and loginLang are read from SpUtil with empty defaults and sent unchanged.
        // Results are observed on the main thread because the handler reads a view and starts
        // screens. Binding until DESTROY drops a reply that arrives after the screen is gone.
        RetrofitManager.getService()
                .login(account, password, loginType, SpUtil.getString2("loginWay", ""), SpUtil.getString2("loginLang", ""))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(bean -> {
                    // When checkResponse returns true, the handler stops here, before anything is
                    // stored or opened.
                    if (RetrofitManager.checkResponse(bean)) return;
                    // index was captured before the request, so changing the selection while
                    // waiting does not change which platform is saved.
                    SpUtil.putInt2("systemId", index);
                    SpUtil.putString2("sessionId", bean.getSessionId());
                    SpUtil.putString2("carId", bean.getCarId());
                    SpUtil.putInt2("CarNum", bean.getCarNum());
                    // openFirstPage reads this value straight back, defaulting to "home".
                    SpUtil.putString2("FirstPager", bean.getAppCfg().getFirstPage());
                    // item is the same object held in platforms, so the in-memory list also
                    // reflects the new credentials.
                    item.setAccount(account);
                    item.setPassword(password);
                    item.setAutoLogin(cbAutoLogin.isChecked());
                    item.setLoggedIn(true);
                    item.setLoginType(loginType);
                    // Saves the credentials, auto-login flag, logged-in flag and type, so
                    // fillAccount shows them on later visits.
                    App.getInstance().getDaoSession().getSystemBeanDao().update(item);
                    AppUtils.loadAlarmTypes();
                    openFirstPage(loginType);
                }, throwable -> ToastUtil.showToastRes(R.string.toast_request_error));
    }

    /**
     * 与欢迎页自动登录的跳转一致
     */
    private void openFirstPage(String loginType) {
        // A car login always opens the single-car view with the stored carId, while a user login
        // follows FirstPager. For example, "map" opens RealTimeActivity with CarShow set. A value
        // other than home, map or list opens nothing.
        if (loginType.equals("car")) {
            ARouter.getInstance().build("/monitor/CarRealTimeActivity")
                    .withString("carId", SpUtil.getString2("carId", "")).navigation();
        } else {
            String startPage = SpUtil.getString2("FirstPager", "home");
            if (startPage.equals("home")) {
                startActivity(new Intent(this, HomeActivity.class));
            } else if (startPage.equals("map")) {
                ARouter.getInstance().build("/monitor/RealTimeActivity").withString("CarShow", "CarShow").navigation();
            } else if (startPage.equals("list")) {
                ARouter.getInstance().build("/monitor/MonitorListActivity").withString("CarShow", "CarShow").navigation();
            }
        }
        // Runs on every path, so the login screen closes even when no page was opened.
        finish();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.login);
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolbar;
    }
}
