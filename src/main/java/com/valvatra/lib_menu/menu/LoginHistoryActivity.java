/*
 * Lists login history records fetched from the server in a vertical RecyclerView. onCreate sets up
 * an empty adapter first, then requests the history on an io thread and handles the result on the
 * main thread. There each record is numbered and the list is handed to the adapter. The
 * subscription is tied to the activity's DESTROY event, and a failed request only shows a
 * no-network toast.
 */
package com.valvatra.lib_menu.menu;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.valvatra.baselibrary.base.FinalBaseActivity;
import com.valvatra.baselibrary.util.ToastUtil;
import com.valvatra.lib_menu.R;
import com.valvatra.lib_menu.R2;
import com.valvatra.lib_menu.api.RetrofitClient;
import com.valvatra.lib_menu.adapter.LoginHistoryAdapter;
import com.valvatra.lib_menu.bean.LoginHistoryBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

@Route(path = "/menu/LoginHistoryActivity")
public class LoginHistoryActivity extends FinalBaseActivity {

    @BindView(R2.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R2.id.common_toolbar)
    Toolbar mToolbar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty and is filled only when a usable response arrives.
        LoginHistoryAdapter adapter = new LoginHistoryAdapter();
        mRecycleView.setAdapter(adapter);

        RetrofitClient.getInstance()
                .getLoginHistory("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(loginHistoryBean -> {
                    // When checkResponse returns true, the response is not used and the list stays
                    // empty.
                    if (RetrofitClient.checkResponse(loginHistoryBean)) return;

                    List<LoginHistoryBean.ListBean> list = loginHistoryBean.getList();
                    int listSize = list.size();
                    // Numbers count down from the list size. With three records they read 3, 2, 1,
                    // so the first record gets the highest number.
                    for (int i = 0; i < listSize; i++)
                        list.get(i).setNum(String.valueOf(listSize - i));//用于在adapter中显示
                    adapter.setNewData(list);
                }, throwable -> ToastUtil.showToastRes(R.string.toast_nonet));
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.menu_history);
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolbar;
    }
}
