package com.valvatra.lib_menu.menu;

import a.a.a.b.a_2;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.valvatra.baselibrary.base.FinalBaseActivity;
import com.valvatra.baselibrary.bean.BaseBean;
import com.valvatra.baselibrary.util.NetworkUtils;
import com.valvatra.baselibrary.util.ToastUtil;
import com.valvatra.lib_menu.R;
import com.valvatra.lib_menu.a.RetrofitClient;

public class FeedBackActivity extends FinalBaseActivity {


    @BindView(R.mipmap.ic_history_line)
    Toolbar mToolbar;
    @BindView(R.mipmap.ic_monitor_history)
    EditText etTitle;
    @BindView(R.mipmap.ic_monitor_add)
    EditText etFeedback;
    @BindView(R.mipmap.ic_monitor_car)
    EditText etPhone;
    @BindView(R.id.tv_sub_feed)
    TextView tvSubFeed;

    /**
     * Title and content of the last submission that got a response; both start empty.
     */
    private String lastTitle = "";
    private String lastContent = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.menu_feedback);
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initListener();
    }

    @Override
    public void initListener() {
        tvSubFeed.setOnClickListener(v -> {

            // Without a network the tap is ignored with no message.
            if (!NetworkUtils.isNetworkConnected()) {
                return;
            }
            String title = etTitle.getText().toString();
            String phone = etPhone.getText().toString();
            String content = etFeedback.getText().toString();
            // Title and content are required; phone may be empty.
            if (title.isEmpty()) {
                ToastUtil.showToastRes(R.string.toast_input_module);
                return;
            }
            if (content.isEmpty()) {
                ToastUtil.showToastRes(R.string.toast_feedback_content);
                return;
            }
            // Blocks resending identical text. The starting empty values never match here, since
            // an empty title already returned above.
            if (lastTitle.equals(title) && lastContent.equals(content)) {
                ToastUtil.showToastRes(R.string.toast_feedback_up_again);
                return;
            }
            RetrofitClient.getInstance().submitFeedback(
                    title, content, phone)
                    .b(a.a.i.a_2.b())
                    .a(a_2.a())
                    .a((a.a.d.f<BaseBean>) baseBean -> {
                        // Stored before checkResponse, so a rejected response also blocks
                        // resending the same text.
                        lastTitle = title;
                        lastContent = content;
                        if (RetrofitClient.checkResponse(baseBean)) {
                            return;
                        }

                        ToastUtil.showToastRes(R.string.toast_feedback_sub_success);
                    });

        });
    }
}
