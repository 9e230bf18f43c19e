/*
 * Shows the details of the car currently selected in CarListCache: an image, a set of text fields,
 * a grid of signal states and a list of reminders. onCreate takes one snapshot of the car, fills
 * every view from it and then installs the click listeners. Two inner BaseAdapters feed the grid
 * and the list. The signal and remind headers each toggle their section open and closed, and
 * tapping the driver opens the dialer with the driver's phone number when there is one.
 */
package com.valvatra.lib_monitor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valvatra.baselibrary.base.FinalBaseActivity;
import com.valvatra.baselibrary.common.ServerConfig;
import com.valvatra.baselibrary.custom.CustomGridView;
import com.valvatra.baselibrary.custom.CustomListView;
import com.valvatra.baselibrary.util.ImageLoader;
import com.valvatra.lib_monitor.CarListCache;
import com.valvatra.lib_monitor.R;
import com.valvatra.lib_monitor.R2;
import com.valvatra.lib_monitor.bean.RealTimeLocationBean;

import java.util.List;

public class CarInfoActivity extends FinalBaseActivity {
    @BindView(R2.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.img_car)
    ImageView imgCar;
    @BindView(R2.id.img_signal_open_close)
    ImageView imgSignalOpenClose;
    @BindView(R2.id.img_remind_open_close)
    ImageView imgRemindOpenClose;
    @BindView(R2.id.acc_grid_view)
    CustomGridView accGridView;
    @BindView(R2.id.tv_car_time_state)
    TextView tvCarTimeState;
    @BindView(R2.id.remind_list_view)
    CustomListView remindListView;
    @BindView(R2.id.tv_info_plate)
    TextView tvInfoPlate;
    @BindView(R2.id.tv_info_signal_socket)
    TextView tvInfoSignalSocket;
    @BindView(R2.id.tv_info_acc_state)
    TextView tvInfoAccState;
    @BindView(R2.id.tv_info_driver)
    TextView tvInfoDriver;
    @BindView(R2.id.tv_info_team)
    TextView tvInfoTeam;
    @BindView(R2.id.tv_info_speed)
    TextView tvInfoSpeed;
    @BindView(R2.id.tv_info_plate_color)
    TextView tvInfoPlateColor;
    @BindView(R2.id.tv_info_gps)
    TextView tvInfoGps;
    @BindView(R2.id.tv_info_all_mile)
    TextView tvInfoAllMile;
    @BindView(R2.id.tv_info_address)
    TextView tvInfoAddress;
    @BindView(R2.id.tv_info_running_time)
    TextView tvInfoRunningTime;
    @BindView(R2.id.tv_info_today_mile)
    TextView tvInfoTodayMile;
    @BindView(R2.id.tv_info_sim)
    TextView tvInfoSim;
    @BindView(R2.id.tv_info_port)
    TextView tvInfoPort;
    @BindView(R2.id.tv_info_service_time)
    TextView tvInfoServiceTime;
    @BindView(R2.id.tv_info_update_time)
    TextView tvInfoUpdateTime;
    @BindView(R2.id.ll_signal_info)
    LinearLayout llSignalInfo;
    @BindView(R2.id.rl_signal)
    RelativeLayout rlSignal;
    @BindView(R2.id.rl_remind)
    RelativeLayout rlRemind;
    @BindView(R2.id.info_remind)
    LinearLayout infoRemind;
    /**
     * Snapshot taken in onCreate; the driver click listener reads the phone number from it later.
     */
    private RealTimeLocationBean.ListBean carBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        carBean = CarListCache.getInstance().getSelectedCar();

        // With no selected car, the screen stays unfilled and initListener never runs, so the
        // headers and the driver field don't respond to taps.
        if (carBean == null){
            return;
        }



        // uploadFlag is compared as the string "true". A match loads bigIcon from the car images
        // base URL; any other value loads it from the big image base URL. ic_logo is the
        // placeholder either way.
        if (carBean.getUploadFlag().equals("true")){
            ImageLoader.loadImageWithPlaceholder(ServerConfig.getInstance().getCarImagesUrl() + carBean.getBigIcon(),
                    imgCar,R.mipmap.ic_logo);  //加载图片
        }else {
            ImageLoader.loadImageWithPlaceholder(ServerConfig.getInstance().getCarBigImageUrl() + carBean.getBigIcon(),
                    imgCar,R.mipmap.ic_logo);  //加载图片
        }

        // A plate equal to the name is shown once; otherwise the name follows in brackets, so
        // plate AB123 with name Van becomes "AB123 (Van)".
        if (carBean.getCarPlate().equals(carBean.getCarName())){
            tvInfoPlate.setText(carBean.getCarPlate());
        } else {
            tvInfoPlate.setText(carBean.getCarPlate() + " (" + carBean.getCarName() + ")");
        }

        // An empty driver name shows R.string.no and drops any drawable. A name with a non-empty
        // phone gets a phone icon on the right, and a name without a phone keeps whatever
        // drawables the layout gave it.
        if (carBean.getDrvName().equals("")){
            tvInfoDriver.setText(R.string.no);
            tvInfoDriver.setCompoundDrawables(null,null,null,null);
        }else{
            tvInfoDriver.setText(carBean.getDrvName());
            if (carBean.getDrvPhone() == null || carBean.getDrvPhone().equals("")){
                //暂无电话
            }else {
                Drawable drawableRight = ContextCompat.getDrawable(this, R.mipmap.ic_phone);
                // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be
                // set to its minimum size first or the icon would not show.
                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                tvInfoDriver.setCompoundDrawables(null, null, drawableRight, null);
            }
        }

        // Only the text before the first "-" is compared with R.string.stop: "a-b" yields "a", and
        // a value with no "-" is compared whole.
        if (carBean.getRunStopTime().split("-")[0].equals(getString(R.string.stop))){
            tvCarTimeState.setText(R.string.common_stoop_time);
        }else{
            tvCarTimeState.setText(R.string.common_running_time);
        }

        tvInfoGps.setText(carBean.getSatl());

        tvInfoSignalSocket.setText(carBean.getSgn());

        // The service time field always shows no_info rather than a value from the car.
        tvInfoServiceTime.setText(R.string.no_info);
        tvInfoPort.setText(carBean.getTmnNo());

        tvInfoSim.setText(carBean.getSimCard());

        tvInfoAddress.setText(carBean.getAddr());
        tvInfoTeam.setText(carBean.getTeamName());
        tvInfoUpdateTime.setText(carBean.getTime());
        tvInfoAccState.setText(carBean.getAccTime());
        // Mileage values get a bare km suffix, so a mile of 120 reads "120km".
        tvInfoAllMile.setText(carBean.getMile() + "km");
        tvInfoPlateColor.setText(carBean.getPlateColor());
        tvInfoRunningTime.setText(carBean.getRunStopTime());
        tvInfoTodayMile.setText(carBean.getPreMile() + "km");
        // Speed, direction and state share one line, so a speed of 60 reads "60 km/h," followed by
        // the direction, " | " and the state.
        tvInfoSpeed.setText(carBean.getSpeed() + " km/h," + carBean.getDrctCn() + " | " + carBean.getStateCn());

        // Both adapters keep the car's lists as given and call size on them, so getSgnStts and
        // getReminds must not return null.
        SignalAdapter signalAdapter =  new SignalAdapter(this,carBean.getSgnStts());
        accGridView.setAdapter(signalAdapter);
        RemindAdapter remindAdapter = new RemindAdapter(this,carBean.getReminds());
        remindListView.setAdapter(remindAdapter);
        initListener();

    }

    @Override
    public void initListener() {
        // Each header keeps its arrow's selected state in step with its section: selected while
        // the section is visible, not selected while it is gone.
        rlSignal.setOnClickListener((v)->{
            if (llSignalInfo.getVisibility() == View.VISIBLE){
                llSignalInfo.setVisibility(View.GONE);
                imgSignalOpenClose.setSelected(false);
            }else {
                imgSignalOpenClose.setSelected(true);
                llSignalInfo.setVisibility(View.VISIBLE);

            }
        });

        rlRemind.setOnClickListener((v)->{
            if (infoRemind.getVisibility() == View.VISIBLE){
                infoRemind.setVisibility(View.GONE);
                imgRemindOpenClose.setSelected(false);
            }else {
                imgRemindOpenClose.setSelected(true);
                infoRemind.setVisibility(View.VISIBLE);

            }
        });

        // ACTION_DIAL opens the dialer with the number filled in but does not place the call; an
        // empty or null phone does nothing.
        tvInfoDriver.setOnClickListener((v)->{
            String phone = carBean.getDrvPhone();
            if (phone == null || phone.equals("")){
                //暂无电话
            }else {
                startActivity(new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + phone)));
            }
        });

    }
    /**
     * Grid adapter over the car's signal states; each item's id is its position.
     */
    private class SignalAdapter extends BaseAdapter {
        private Context context;
        private List<RealTimeLocationBean.ListBean.SgnSttsBean> signals;

        private class SignalHolder {
            TextView title;
            TextView value;
        }

        public SignalAdapter(Context context,List<RealTimeLocationBean.ListBean.SgnSttsBean> signals) {
            this.context = context;
            this.signals = signals;
        }

        @Override
        public int getCount() {
            return signals.size();
        }

        @Override
        public Object getItem(int i) {
            return signals.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Recycles convertView when one is given, reusing the SignalHolder stored in its tag, so
         * findViewById runs only when a cell is first inflated.
         */
        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            SignalHolder holder = null;
            if (convertView == null){
                holder = new SignalHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_signal,null);
                holder.title = (TextView) convertView.findViewById(R.id.tv_signal_title);
                holder.value = (TextView) convertView.findViewById(R.id.tv_signal_value);
                convertView.setTag(holder);

            }else {
                holder = (SignalHolder) convertView.getTag();

            }

            // Titles carry a 1-based index, so position 0 with name N shows "1_N".
            holder.title.setText((i+1) +"_"+signals.get(i).getName());
            holder.value.setText(signals.get(i).getValue());

            return convertView;
        }

    }
    
    /**
     * List adapter over the car's reminders, built like SignalAdapter, with a holder cached in
     * each row's tag.
     */
    private class RemindAdapter extends BaseAdapter {
        private Context context;
        private List<RealTimeLocationBean.ListBean.RemindsBean> reminds;

        public RemindAdapter(Context context,List<RealTimeLocationBean.ListBean.RemindsBean> reminds) {
            this.context = context;
            this.reminds = reminds;
        }

        @Override
        public int getCount() {
            return reminds.size();
        }

        @Override
        public Object getItem(int i) {
            return reminds.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            RemindHolder holder = null;
            if (convertView == null){
                holder = new RemindHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_remind,null);
                holder.number = (TextView) convertView.findViewById(R.id.tv_remind_number);
                holder.title = (TextView) convertView.findViewById(R.id.tv_remind_title);
                holder.value = (TextView) convertView.findViewById(R.id.tv_remind_value);
                convertView.setTag(holder);
            }else {
                holder = (RemindHolder) convertView.getTag();
            }



            // The number column shows the 1-based position, so the first reminder shows 1.
            holder.number.setText(String.valueOf(i+1));
            holder.title.setText(reminds.get(i).getName());
            holder.value.setText(reminds.get(i).getValue());

            return convertView;
        }

        private class RemindHolder{
            TextView number,title,value;

        }
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.car_info);
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolbar;
    }
}
