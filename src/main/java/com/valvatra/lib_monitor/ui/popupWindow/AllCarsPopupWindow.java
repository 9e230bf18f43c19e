/*
 * A full-screen, dimmed popup that lists cars in a RecyclerView through a CarsListAdapter, with a
 * label above the list showing how many cars there are. The constructor inflates the layout, wires
 * the item listener and the label listener, and installs the touch rule that dismisses the popup.
 * showAsDropDown refreshes the count and sorts the list by plate or by name, depending on the
 * "carNumber" preference, before it shows the popup. updateCars takes a new list, sorts it by the
 * same rule and hands the result to the adapter.
 */
package com.valvatra.lib_monitor.ui.popupWindow;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvatra.baselibrary.util.SortUtils;
import com.valvatra.baselibrary.util.LogUtil;
import com.valvatra.baselibrary.util.SpUtil;
import com.valvatra.lib_monitor.R;
import com.valvatra.lib_monitor.R2;
import com.valvatra.lib_monitor.adapter.CarsListAdapter;
import com.valvatra.lib_monitor.bean.RealTimeLocationBean;

import java.util.List;

public class AllCarsPopupWindow extends PopupWindow {
    private Context context;
    /**
     * Created once in the constructor. updateCars swaps this adapter's data instead of creating a
     * new adapter.
     */
    public CarsListAdapter adapter;
    private ViewHolder viewHolder;
    /**
     * Holds the list last passed in. showAsDropDown reads it for the count and for the sort.
     */
    private List<RealTimeLocationBean.ListBean> carList;

    static class ViewHolder{
        @BindView(R2.id.recycle_view_all_car)
        RecyclerView recycleView;
        @BindView(R2.id.tv_all_num)
        TextView tvAllNum;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }

    public AllCarsPopupWindow(Context context, List<RealTimeLocationBean.ListBean> carList, BaseQuickAdapter.OnItemClickListener listener, View.OnClickListener onClickListener) {
        this.carList = carList;
        this.context = context;
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.popup_all_cars, null);
        viewHolder = new ViewHolder(view);
        viewHolder.recycleView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CarsListAdapter(carList);
        viewHolder.recycleView.setAdapter(adapter);
        adapter.openLoadAnimation(2);
        // With isFirstOnly(false), the load animation plays again each time an item comes into
        // view, not only the first time.
        adapter.isFirstOnly(false);
        adapter.setOnItemClickListener(listener);
        viewHolder.tvAllNum.setOnClickListener(onClickListener);
        // When the list is null, the label keeps the text from its layout.
        if (carList != null) {
            // The count fills the argument of the popup_all_car string; for example, a list of 12
            // cars puts 12 into it.
            viewHolder.tvAllNum.setText(context.getString(R.string.popup_all_car,carList.size()));
        }
        this.setContentView(view);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // 0x4C000000 is black with an alpha of 0x4C (76 of 255), so whatever the list does not
        // cover shows through, dimmed.
        this.setBackgroundDrawable(new ColorDrawable(0x4C000000));
        // Returning true consumes every touch on the root view. Only an ACTION_UP whose event x
        // lies right of the R.id.layout view's right edge dismisses the popup.
        view.setOnTouchListener((v, event) -> {
            //判断是否在内容区域右侧外点击了
            int right = view.findViewById(R.id.layout).getRight();
            int x = (int) event.getX();
            // Logs the touch x and the content's right edge on every touch the root receives.
            LogUtil.error(x+"   "+right);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (x > right) {
                    dismiss();
                }
            }
            return true;
        });
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The count is refreshed each time before the popup shows, because updateCars changes the
        // list without touching the label.
        viewHolder.tvAllNum.setText(context.getString(R.string.popup_all_car,carList.size()));
        // The "carNumber" preference (default false) picks the sort key: "carPlate" when it is
        // true, "carName" otherwise.
        if (SpUtil.getBoolean2("carNumber",false)){
            carList = SortUtils.sortByField(carList, "carPlate",true);
        }else {
            carList = SortUtils.sortByField(carList, "carName",true);
        }
        adapter.notifyDataSetChanged();
        // On API 24 and later, the height is set to the space below the anchor's visible bottom.
        // For example, a 1920 px display with the anchor's bottom at 400 px gives a height of 1520
        // px. On older versions the MATCH_PARENT height from the constructor stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * Stores the new list, sorts it with the same preference rule as showAsDropDown, and passes
     * the result to setNewData, which replaces the adapter's data. The count label is not updated
     * until the next showAsDropDown.
     */
    public void updateCars(List<RealTimeLocationBean.ListBean> carList){
        this.carList = carList;
        List<RealTimeLocationBean.ListBean> cars ;
        if (SpUtil.getBoolean2("carNumber",false)){
            cars = SortUtils.sortByField(carList,"carPlate",true);
        }else {
            cars = SortUtils.sortByField(carList,"carName",true);
        }


        if (adapter != null) {
            adapter.setNewData(cars);
        }
    }

}
