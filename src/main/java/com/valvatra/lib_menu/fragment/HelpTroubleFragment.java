/*
 * Lists the common-question entries held by HelpHolder and opens HelpInfoActivity for a tapped
 * entry. The view is inflated and bound in onCreateView, filled in onViewCreated and unbound in
 * onDestroy. HelpHolder must already hold a HelpBean by the time the view is created.
 */
package com.valvatra.lib_menu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valvatra.lib_menu.HelpHolder;
import com.valvatra.lib_menu.R;
import com.valvatra.lib_menu.adapter.HelpTroubleAdapter;
import com.valvatra.lib_menu.bean.HelpBean;
import com.valvatra.lib_menu.menu.HelpInfoActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.List;

/**
 * 常见问题帮助的列表
 */

public class HelpTroubleFragment extends RxFragment {

    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;

    private Unbinder unbinder;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.include_recycler_view, container, false);
        unbinder = ButterKnife.bind(this, root);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setBackgroundResource(R.color.color_efe);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getHelp() is dereferenced directly, so setHelp must have run before this point.
        List<HelpBean.QuestionBean> question = HelpHolder.getInstance().getHelp().getQuestion();

        HelpTroubleAdapter adapter = new HelpTroubleAdapter();
        adapter.setNewData(question);
        // Passing false makes the load animation replay whenever a row comes into view, not only
        // on first display.
        adapter.isFirstOnly(false);
        // 列表加载动画类型
        adapter.openLoadAnimation(5);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((ad1, view1, i) -> {
            // Marks the tapped entry read, then refreshes the list so HelpTroubleAdapter swaps to
            // the read icon. The intent carries the title, the index i and isSystem=false, which
            // sets it apart from HelpSysTemFragment's launch with true.
            question.get(i).setRead(true);
            adapter.notifyDataSetChanged();
            startActivity(new Intent(getActivity(), HelpInfoActivity.class).putExtra("title",question.get(i).getTitle()).putExtra("position",i).putExtra("isSystem",false));
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the binding, which sets mRecyclerView back to null.
        unbinder.unbind();
    }

}
