/*
 * Hooks choose each step: getToolbar wins over getCustomToolbar, and getTitleText wins over
 * getToolbarTitle. With neither toolbar the screen gets no action bar. The toolbar's home button
 * finishes the activity. EventBus registration depends on isRegisterEvent, but onDestroy
 * unregisters whenever the bus reports the activity as registered, so every path ends
 * unsubscribed.
 */
package com.valvatra.baselibrary.base;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.valvatra.baselibrary.common.BarController;
import com.valvatra.baselibrary.event.EventMessage;
import com.valvatra.baselibrary.util.AppState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Sets the layout, binds the views, registers with AppState and EventBus, then sets up the
 * toolbar. Subclasses call their own listener hooks.
 */
public abstract class FinalBaseActivity extends RxAppCompatActivity {
    /**
     * Built with this activity when the field is initialised, but only used by initToolbar when
     * isStatusBarEnabled returns true, which it does not by default.
     */
    protected BarController barController = new BarController(this);
    private Unbinder unbinder;

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding comes after setContentView because ButterKnife looks views up in the content
        // just set; the Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        AppState.getInstance().addActivity(this);
        if (isRegisterEvent()) {
            EventBus.getDefault().register(this);
        }
        initToolbar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        AppState.getInstance().removeActivity(this);
        unbinder.unbind();
    }

    protected Toolbar getToolbar() {
        return null;
    }

    protected Toolbar getCustomToolbar() {
        return null;
    }

    protected String getTitleText() {
        return null;
    }

    protected String getToolbarTitle() {
        return null;
    }

    public void initToolbar() {
        // Each getter may be called twice, so a subclass getter should return the same toolbar
        // every time.
        Toolbar toolbar = getToolbar() != null ? getToolbar() : getCustomToolbar();
        if (toolbar == null) return;
        if (isStatusBarEnabled()) {
            barController.init(toolbar, true);
        }
        // A null title leaves whatever title the toolbar already has.
        String title = getTitleText() != null ? getTitleText() : getToolbarTitle();
        if (title != null) {
            toolbar.setTitle(title);
        }
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The up arrow shows only when both isNavigationEnabled and isBackEnabled return true;
            // both default to true.
            getSupportActionBar().setDisplayHomeAsUpEnabled(isNavigationEnabled() && isBackEnabled());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public boolean isNavigationEnabled() {
        return true;
    }

    public boolean isBackEnabled() {
        return true;
    }

    public boolean isStatusBarEnabled() {
        return false;
    }

    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Defaults to isEventBusEnabled, so a subclass can turn registration off by overriding either
     * method.
     */
    public boolean isRegisterEvent() {
        return isEventBusEnabled();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage message) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(EventMessage message) {
    }

    public void initListener() {
    }

    public void initListeners() {
    }

    public void setListeners() {
    }
}
