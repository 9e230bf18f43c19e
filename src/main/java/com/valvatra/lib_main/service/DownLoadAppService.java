/*
 * Downloads an app update package in the background and shows a progress dialog while it runs.
 * start() stores the caller's context and version info in static fields and launches the service
 * with the URL; onHandleIntent then hands the URL to FileDownloader, whose listener drives the
 * dialog. pending builds the dialog and progress fills in sizes and percent. completed or error
 * closes it, drops the stored context and posts an EventBus message. Callers must use start()
 * rather than a bare startService, because the listener reads the static fields it sets.
 */
package com.valvatra.lib_main.service;

import android.app.IntentService;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.valvatra.baselibrary.R;
import com.valvatra.baselibrary.event.EventMessage;
import com.valvatra.baselibrary.util.AppUtils;
import com.valvatra.lib_main.bean.VersionBean;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：下载app更新包
 */

public class DownLoadAppService extends IntentService {

    /**
     * Shared with the listener: the dialog is built on this context, and completed or error set it
     * back to null.
     */
    private static Context context;
    private static VersionBean versionBean;

    private AlertDialog dialog;
    private TextView percentView;//百分比
    private TextView downloadSizeView;//已下载多少kb
    private TextView totalSizeView;//文件大小
    private AppCompatSeekBar seekBar;

    /**
     * Lets progress set the seek bar maximum and the total size label only once per download;
     * pending resets it.
     */
    private boolean firstProgress = true;

    public DownLoadAppService() {
        super("DownLoadAppService");
    }

    //外来接口
    public static void start(Context context, VersionBean bean) {
        DownLoadAppService.context = context;
        versionBean = bean;
        Intent intent = new Intent(context, DownLoadAppService.class);
        intent.putExtra("url", bean.getUrl());
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // The URL comes from the extra that start() put. setForceReDownload(true) fetches again
        // even if a file already exists at the target path.
        FileDownloader.getImpl().create(intent.getExtras().getString("url"))
                .setForceReDownload(true)
                .setPath(AppUtils.getApkDir() + AppUtils.getAppName() + ".apk")//设置文件保存的完整路径
                .setListener(downloadListener)
                .start();
    }

    //监听下载进度
    FileDownloadListener downloadListener = new FileDownloadListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFar, int totalBytes) {
            showUpdateDialog(versionBean);
            firstProgress = true;
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFar, int totalBytes) {
            if (dialog == null)
                return;
            if (firstProgress) {
                firstProgress = false;
                // The seek bar counts raw bytes, so progress can pass soFar straight to
                // setProgress.
                seekBar.setMax(totalBytes);
                totalSizeView.setText(formatSize(totalBytes));
            }
            // The ratio is truncated to a whole number before being stored as a float, so 420 of
            // 1000 bytes shows as "42.0%".
            float percent = (int) (((float) soFar / totalBytes) * 100);
            downloadSizeView.setText(formatSize(soFar) + "/");
            percentView.setText(percent + "%");
            seekBar.setProgress(soFar);
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            if (dialog != null)
                dialog.dismiss();
            context = null;
            // Completion posts code 600 and error posts 601, so subscribers can tell the two
            // outcomes apart.
            EventBus.getDefault().post(new EventMessage<>(600));

        }

        @Override
        protected void paused(BaseDownloadTask task, int soFar, int totalBytes) {
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable throwable) {
            if (dialog != null)
                dialog.dismiss();
            context = null;
            EventBus.getDefault().post(new EventMessage<>(601));
        }

        @Override
        protected void warn(BaseDownloadTask task) {
        }
    };


    /**
     * 显示升级弹窗
     */
    private void showUpdateDialog(VersionBean versionBean) {
        dialog = new AlertDialog.Builder(context).create();
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_version, null, false);
        dialog.setView(dialogView);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        TextView titleView = (TextView) dialogView.findViewById(R.id.tv_dialog_title);
        TextView versionView = (TextView) dialogView.findViewById(R.id.tv_dialog_version);

        seekBar = (AppCompatSeekBar) dialogView.findViewById(R.id.dialog_seekBar);
        downloadSizeView = (TextView) dialogView.findViewById(R.id.tv_dialog_downloadSize);
        totalSizeView = (TextView) dialogView.findViewById(R.id.tv_dialog_totalSize);
        percentView = (TextView) dialogView.findViewById(R.id.tv_dialog_percent);

        seekBar.setProgress(0);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for the back key consumes it, and outside touches are disabled,
                // so the user cannot close the dialog; only completed or error dismiss it.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        TextView describeView = (TextView) dialogView.findViewById(R.id.tv_dialog_describe);

        titleView.setText(R.string.update_version);
        versionView.setText("v" + versionBean.getVersion());
        describeView.setText(versionBean.getDesc());
    }

    /**
     * 格式化文件大小
     */
    public String formatSize(long size) {
        String ret = "";
        //1G=1024*1024*1024
        //1M=1024*1024
        //1K=1024
        DecimalFormat df = new DecimalFormat("#.00");
        // Picks the largest unit the size reaches, divides by it and formats with two decimals.
        // For example, 512 gives "512.00B", 1536 gives "1.50K" and 3145728 gives "3.00M".
        if (size < 1024) {
            ret = df.format((double) size) + "B";
        } else if (size < 1024 * 1024) {
            ret = df.format((double) size / 1024) + "K";
        } else if (size < 1024 * 1024 * 1024) {
            ret = df.format((double) size / (1024 * 1024)) + "M";
        } else {
            ret = df.format((double) size / (1024 * 1024 * 1024)) + "G";
        }
        return ret;
    }
}
