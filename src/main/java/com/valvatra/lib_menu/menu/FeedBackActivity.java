/*
 * Lets the user send feedback: a click on the submit view validates the title and content fields,
 * then sends title, content and phone through RetrofitClient off the main thread and reports the
 * outcome with toasts. The last submitted title and content are remembered so the same pair cannot
 * be sent twice in a row.
 */
package com.valvatra.lib_menu.menu;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.valvatra.baselibrary.base.FinalBaseActivity;
import com.valvatra.baselibrary.util.NetworkUtils;
import com.valvatra.baselibrary.util.ToastUtil;
import com.valvatra.lib_menu.R;
import com.valvatra.lib_menu.api.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@Route(path = "/menu/FeedBackActivity")
public class FeedBackActivity extends FinalBaseActivity {


    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_feedback)
    EditText etFeedback;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_sub_feed)
    TextView tvSubFeed;

    /**
     * Set when the server answers, before checkResponse, so even a response that fails the check
     * blocks resending the same text; the error path leaves them unchanged.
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

            // With no network the click is ignored without any message.
            if (!NetworkUtils.isNetworkConnected()) {
                return;
            }
            String title = etTitle.getText().toString();
            String phone = etPhone.getText().toString();
            String content = etFeedback.getText().toString();
            // The phone field is optional; only title and content are required.
            if (title.isEmpty()) {
                ToastUtil.showToastRes(R.string.toast_input_module);
                return;
            }
            if (content.isEmpty()) {
                ToastUtil.showToastRes(R.string.toast_feedback_content);
                return;
            }
            // Compares only title and content: after sending "A"/"B", sending "A"/"B" again with a
            // different phone number is still refused.
            if (lastTitle.equals(title) && lastContent.equals(content)) {
                ToastUtil.showToastRes(R.string.toast_feedback_up_again);
                return;
            }
            RetrofitClient.getInstance().submitFeedback(
                    title, content, phone)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(baseBean -> {
                        lastTitle = title;
                        lastContent = content;
                        if (RetrofitClient.checkResponse(baseBean)) {
                            return;
                        }

                        ToastUtil.showToastRes(R.string.toast_feedback_sub_success);
                    }, throwable -> ToastUtil.showToastRes(R.string.toast_nonet));

        });
    }
}
