/*
 * Checks the server for a newer app version and, depending on the update type returned, either
 * says the app is current or shows a dialog that lists the changes. checkUpdate stores the
 * context, request queue and manual flag on the single shared instance, then posts the installed
 * version name with Volley to listeners built around this manager. handleUpdateType and
 * startDownloadService need versionInfo to be set beforehand, and every step needs a context
 * stored by checkUpdate. The change list sits in a static list split from the server's text, and
 * the dialog's adapter reads it row by row.
 */
package com.fenverex.apps.channel.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fenverex.apps.channel.R;
import com.fenverex.apps.channel.model.CheckVersionBean;
import com.fenverex.apps.channel.service.DownloadApkFileService;
import com.fenverex.apps.channel.storage.ApiEndpoints;
import com.fenverex.apps.channel.storage.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 更新版本公共类
 */
public class UpdateManager {
    /**
     * Update types as compared with versionInfo.getUpdateType(); any other value makes
     * handleUpdateType do nothing.
     */
    private static final int UPDATE_NONE = 0x00000000;
    private static final int UPDATE_OPTIONAL = 0x00000001;
    static final int UPDATE_FORCE = 0x00000002;
    private static final int UPDATE_SILENT = 0x00000003;

    /**
     * One shared instance; each checkUpdate call overwrites its context, queue and flag, so the
     * values of the latest caller win.
     */
    private static UpdateManager instance = null;
    Context context;
    private com.android.volley.RequestQueue requestQueue;

    /**
     * Static, so the list is shared across instances and adapters, and it is refilled before each
     * dialog is shown.
     */
    private static ArrayList<String> updateContentItems = new ArrayList<String>();
    private ListView listView;
    private View dialogView;
    private LayoutInflater layoutInflater;
    private UpdateAdapter adapter;

    private String versionName = "";
    /**
     * True when the user asked for the check; it decides whether the no-update toast and optional
     * updates are shown.
     */
    boolean manualCheck;
    CheckVersionBean versionInfo;

    com.afollestad.materialdialogs.MaterialDialog dialog;

    public static UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    /**
     * Check if update, if new version exists, display a dialog
     *
     * @param manualCheck whether is manual check
     */
    public void checkUpdate(Context context, com.android.volley.RequestQueue requestQueue,
            boolean manualCheck) {
        this.context = context;
        this.requestQueue = requestQueue;
        this.manualCheck = manualCheck;
        // Without a network no request is sent, and the toast appears even on an automatic check.
        if (!NetworkUtils.isNetworkAvailable(this.context)) {
            CommonUtils.showShortToast(this.context,
                    this.context
                            .getResources()
                            .getString(R.string.app_network_not_available_notice_title_name));
        } else {
            // The version name is loaded first because it is the value sent in the request.
            loadAppVersionName();
            requestVersionInfo();
        }
    }

    /**
     * 获得检查版本JSON数据
     */
    private void requestVersionInfo() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("version", versionName);
        params.put("packageTag", "1");
        JSONObject jsonObject = new JSONObject(params);
        com.android.volley.toolbox.JsonObjectRequest jsonObjectRequest =
                new com.android.volley.toolbox.JsonObjectRequest(com.android.volley.Request.Method.POST,
                        ApiEndpoints.findVersionUrl(),
                        jsonObject,
                        new CheckVersionResponseListener(this),
                        new CheckVersionErrorListener(this));
        requestQueue.add(jsonObjectRequest);
        requestQueue.start();
    }

    /**
     * 处理检查版本结果
     */
    final void handleUpdateType() {
        int updateType = versionInfo.getUpdateType();
        // Example: type 1 shows nothing on an automatic check and shows the dialog on a manual
        // one; types 2 and 3 show the dialog either way; type 0 shows a toast only when the check
        // is manual.
        if (updateType == UPDATE_NONE) {
            // 无更新
            if (manualCheck) {
                CommonUtils.showShortToast(
                        context,
                        context.getResources().getString(
                                R.string.layout_check_version_latest_notice_title_name));
            }
        } else if (updateType == UPDATE_OPTIONAL) {
            // 选择更新
            if (manualCheck) {
                fillUpdateContent();
                showUpdateDialog(updateType);
            }
        } else if (updateType == UPDATE_FORCE) {
            // 强制更新
            fillUpdateContent();
            showUpdateDialog(updateType);
        } else if (updateType == UPDATE_SILENT) {
            // 静默更新
            fillUpdateContent();
            showUpdateDialog(updateType);
        }
    }

    /**
     * 填充更新内容
     */
    private ArrayList<String> fillUpdateContent() {
        // Clearing first stops a repeated check from appending to the old entries; a null
        // versionInfo leaves the list empty.
        if (updateContentItems != null)
            updateContentItems.clear();
        if (versionInfo != null) {
            String updateContent = versionInfo.getUpdateContent();
            // Entries are split on semicolons, so "Fix login;Faster load" gives two rows; a
            // trailing semicolon adds no empty row, since split drops trailing empty strings.
            String[] updateContents = updateContent.split(";");
            for (String content : updateContents) {
                updateContentItems.add(content);
            }
        }
        return updateContentItems;
    }

    /**
     * 获得当前应用版本名
     */
    private void loadAppVersionName() {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // If the package lookup fails, versionName keeps its previous value, and that value is
            // what gets sent.
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * 显示更新框
     */
    private void showUpdateDialog(int updateType) {
        // A new adapter, inflater and view are built for each dialog; the inflater set here is the
        // one getView uses for its rows.
        adapter = new UpdateAdapter();
        layoutInflater = LayoutInflater.from(context);
        dialogView = layoutInflater.inflate(R.layout.layout_check_update_dialog_view, null);
        listView = (ListView) dialogView.findViewById(
                R.id.layout_check_update_dialog_list_view);
        listView.setAdapter(adapter);
        // The callback gets the update type along with this manager; customView's false argument
        // stops MaterialDialog from wrapping the list in a scroll view.
        dialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(
                context)
                .positiveText(R.string.layout_check_version_positive_text_name)
                .negativeText(R.string.layout_check_version_negative_text_name)
                .customView(dialogView, false)
                .callback(new UpdateDialogCallback(this, updateType))
                .show();
        // back key event
        dialog.setOnKeyListener(new UpdateDialogKeyListener(this));
    }

    /**
     * 启动下载服务
     */
    final void startDownloadService() {
        Intent intent = new Intent(context, DownloadApkFileService.class);
        // The whole version bean goes to the service as the "checkVersionBean" extra, so its type
        // has to be Serializable or Parcelable for putExtra to accept it.
        intent.putExtra("checkVersionBean", versionInfo);
        context.startService(intent);
    }

    /**
     * Shows one row per entry of the static change list; getItem returns the position itself and
     * getItemId returns 0 for every row, so neither one identifies the content.
     */
    public class UpdateAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return updateContentItems.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            UpdateViewHolder updateViewHolder;
            // Rows are recycled: a new view gets a holder stored in its tag, a reused view hands
            // its holder back, and only the text is set again.
            if (convertView == null) {
                convertView =
                        layoutInflater.inflate(
                                R.layout.layout_check_update_dialog_list_view_item, null);
                updateViewHolder = new UpdateViewHolder(convertView);
                convertView.setTag(updateViewHolder);
            } else
                updateViewHolder = (UpdateViewHolder) convertView.getTag();
            updateViewHolder.tvNoticeContent.setText(updateContentItems
                    .get(position));
            return convertView;
        }

        /**
         * Holds the row's text view, which ButterKnife binds when the holder is built from the row
         * view.
         */
        public class UpdateViewHolder {
            @InjectView(R.id.layout_check_update_dialog_list_view_tv_content)
            TextView tvNoticeContent;

            public UpdateViewHolder(View v) {
                ButterKnife.inject(this, v);
            }
        }
    }
}
