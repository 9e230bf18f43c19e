/*
 * Lets the user list, add, edit and delete stored platform entries, each a name with an IP address
 * and a port held by SystemManager. onCreate builds the list, and a row tap records the selected
 * index that the delete and modify buttons act on. One dialog serves both adding and editing: it
 * checks the fields and writes through SystemManager, then loadPlatforms reloads the list from
 * storage so the adapter shows what was saved. Row 0 can never be selected, so it is never edited
 * or deleted here.
 */
package com.valvatra.lib_main.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvatra.baselibrary.bean.ChartItem;
import com.valvatra.baselibrary.base.FinalBaseActivity;
import com.valvatra.baselibrary.db.SystemManager;
import com.valvatra.baselibrary.util.SpUtil;
import com.valvatra.baselibrary.util.ToastUtil;
import com.valvatra.lib_main.PlatFromAdapter;
import com.valvatra.lib_main.R;
import com.valvatra.lib_main.R2;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description:平台Activity
 */
public class PlatFormActivity extends FinalBaseActivity {
    @BindView(R2.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.tv_add)
    TextView tvAdd;
    @BindView(R2.id.tv_delete)
    TextView tvDelete;
    @BindView(R2.id.tv_modify)
    TextView tvModify;


    private PlatFromAdapter adapter;
    /**
     * Row index of the chosen platform, or -1 when none is chosen; it is reset to -1 after a
     * delete but kept after an edit.
     */
    private int selectedPosition = -1;
    /**
     * Last list read from SystemManager; it stays null until loadPlatforms first runs, and the
     * same list is handed to the adapter.
     */
    private List<ChartItem> platforms;

    @Override
    public int getLayoutId() {
        return R.layout.activity_platform;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initListeners();
        adapter = new PlatFromAdapter();
        mRecyclerView.setAdapter(adapter);
        loadPlatforms();
        // Tapping row 0 only shows a toast and leaves any earlier selection in place. Any other
        // row becomes the selection, and the whole list is redrawn to show the highlight.
        adapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            if (position == 0) {
                ToastUtil.showToastRes(R.string.toast_system_default);
            } else {
                selectedPosition = position;
                this.adapter.setSelectedPosition(selectedPosition);
                this.adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initListeners() {
        tvAdd.setOnClickListener(v -> {
            // Empty name, IP and port open the dialog blank, and the add title later tells the
            // save button to create a new entry.
            showEditDialog(getString(R.string.toast_system_add), "", "", "");
        });

        tvDelete.setOnClickListener(v -> {
            if (platforms == null) {
                ToastUtil.showToastRes(R.string.toast_system_not_delete);
                return;
            }
            if (selectedPosition == -1) {
                ToastUtil.showToastRes(R.string.toast_system_choose_delete);
                return;
            }

            // Deletes the selected row's record, then reloads so the list matches storage. The
            // stored "systemId" row index keeps its platform, or goes to the first row with it.
            int chosen = SpUtil.getInt2("systemId", 0);
            // Example with a stored index of 3: deleting row 1 moves it to 2, deleting row 3
            // resets it to 0, and deleting row 5 leaves it at 3.
            SpUtil.putInt2("systemId", chosen == selectedPosition ? 0 : chosen > selectedPosition ? chosen - 1 : chosen);
            // The id is read from the chosen row before the selection is reset to -1.
            SystemManager.getInstance().deleteSystem(platforms.get(selectedPosition).getSystemId());
            selectedPosition = -1;
            adapter.setSelectedPosition(selectedPosition);
            loadPlatforms();

        });

        tvModify.setOnClickListener(v -> {
            if (platforms == null) {
                ToastUtil.showToastRes(R.string.toast_system_not_modify);
                return;
            }
            if (selectedPosition == -1) {
                ToastUtil.showToastRes(R.string.toast_system_choose_modify);
                return;
            }
            ChartItem item = platforms.get(selectedPosition);
            // Prefills the dialog with the chosen entry; because the title is not the add title,
            // saving updates that same entry.
            showEditDialog(getString(R.string.toast_system_modify), item.getName(), item.getIp(), item.getPort());

        });

    }

    @Override
    protected String getTitleText() {
        return getString(R.string.menu_platform);
    }

    @Override
    protected Toolbar getToolbar() {
        return mToolbar;
    }


    private void showEditDialog(String title, String name, String ip, String port) {
        // The dialog uses a custom layout and is shown before its views are looked up and wired.
        AlertDialog dialog = new AlertDialog.Builder(PlatFormActivity.this, R.style.dialog).create();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_normal_layout, null);
        dialog.setView(view);

        // If the activity is finishing, nothing is shown and no listeners are set.
        if (!isFinishing() && !dialog.isShowing()) {
            dialog.show();
        } else {
            return;
        }
        
        // Switches the shared layout from a plain message to the platform input fields.
        view.findViewById(R.id.message).setVisibility(View.GONE);
        view.findViewById(R.id.tv_line).setVisibility(View.GONE);
        view.findViewById(R.id.ll_system).setVisibility(View.VISIBLE);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        Button positiveButton = (Button) view.findViewById(R.id.positiveButton);
        Button negativeButton = (Button) view.findViewById(R.id.negativeButton);
        EditText etName = (EditText) view.findViewById(R.id.et_name);
        EditText etIp = (EditText) view.findViewById(R.id.et_ip);
        EditText etPort = (EditText) view.findViewById(R.id.et_port);

        if (!ip.equals("")) {
            etIp.setText(ip);
        }
        if (!etName.equals("")) {
            etName.setText(name);
            etName.setSelection(name.length());
        }
        if (!port.equals("")) {
            etPort.setText(port);
        }
        tv_title.setText(title);

        // The positive button only closes the dialog and discards the input.
        positiveButton.setOnClickListener(((View v) -> {
            dialog.dismiss();
        }));
        // The negative button saves. It checks, in order, that name, IP and port are filled, that
        // the IP is well formed and that the port is in range, and it stops at the first failure
        // with a toast.
        negativeButton.setOnClickListener((v) -> {
            String ipAddress = etIp.getText().toString();
            String portNumber = etPort.getText().toString();
            String name1 = etName.getText().toString();
            if (name1.isEmpty()) {
                ToastUtil.showToastRes(R.string.toast_system_not_name_empty);
                return;
            }
            if (ipAddress.isEmpty()) {
                ToastUtil.showToastRes(R.string.toast_system_not_ip_empty);
                return;
            }
            if (portNumber.isEmpty()) {
                ToastUtil.showToastRes(R.string.toast_system_not_port_empty);
                return;
            }

            if (!isValidIp(ipAddress)) {
                ToastUtil.showToastRes(R.string.toast_system_ip_input);
                return;
            }

            // Valid ports run from 0 to 65535 inclusive; a number too long for an int is out of range.
            int portValue;
            try {
                // A negative entry such as "-5" parses, but the range check below rejects it, just
                // as it rejects anything that is not a number.
                portValue = Integer.valueOf(portNumber);
            } catch (NumberFormatException e) {
                portValue = -1;
            }
            if (portValue < 0 || portValue > 65535) {
                ToastUtil.showToastRes(R.string.toast_system_port_num);
                return;
            }
            // Add mode is recognised by comparing the title with the add string. Only new entries
            // are checked for a duplicate IP and port pair; an edit writes over the selected
            // entry's id.
            if (title.equals(getString(R.string.toast_system_add))) {
                boolean isUnique = SystemManager.getInstance().isUnique(ipAddress, portNumber);
                if (!isUnique) {
                    ToastUtil.showToastRes(R.string.toast_system_ip_exists);
                    return;
                }
                SystemManager.getInstance().addSystemWithCheck(ipAddress, portNumber, name1, "", "", true, false);
            } else {
                SystemManager.getInstance().updateSystem(platforms.get(selectedPosition).getSystemId(), ipAddress, portNumber, name1);
            }
            // The list is reloaded before the dialog closes so it shows the stored result. After
            // any failed check the dialog stays open.
            loadPlatforms();
            dialog.dismiss();
        });
    }

    /**
     * 功能：加载平台列表
     *
     */
    private void loadPlatforms() {
        // Replaces the cached list with a fresh read, so the positions used by delete and modify
        // match the rows on screen.
        platforms = SystemManager.getInstance().loadSystems();
        adapter.setNewData(platforms);
    }
    /**
     * 功能：ip地址匹配规则
     *
     */
    public boolean isValidIp(String ip) {
        if (ip.length() < 7 || ip.length() > 15 || "".equals(ip)) {
            return false;
        }
        String rexp = "([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}";
        Pattern pat = Pattern.compile(rexp);
        Matcher mat = pat.matcher(ip);
        return mat.matches();
    }

}
