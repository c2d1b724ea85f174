/*
 * Tests the update flow, either from Settings' check button or by feeding chosen update types
 * straight into the version reply listener. Accepting the update dialog queues the download
 * service with a CheckVersionBean. The test builds and starts that service by hand; the service
 * writes the APK on its own thread and keeps notification 1001 with a progress view. It then opens
 * the installer with an ACTION_VIEW intent for the file. signApp sets the storage state and the
 * signatures the package manager reports, so one download can end either in an install or in the
 * file being deleted.
 */
package com.fenverex.apps.channel.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.fenverex.apps.channel.AppTest;
import com.fenverex.apps.channel.BuildConfig;
import com.fenverex.apps.channel.R;
import com.fenverex.apps.channel.model.CheckVersionBean;
import com.fenverex.apps.channel.service.DownloadApkFileService;
import com.fenverex.apps.channel.util.FileUtil;
import com.fenverex.apps.channel.util.UpdateManager;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.lang.reflect.Constructor;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The update check, its dialog, the APK download service and the hand-off to the installer. */
public class AppUpdateTest extends AppTest {

    @Test
    public void manualCheckOffersTheNewVersionDownloadsItWithProgressAndHandsItToTheInstaller() throws Exception {
        logIn();
        checkUpdate(startApp());
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ListView items = (ListView) dialog.getCustomView().findViewById(R.id.layout_check_update_dialog_list_view);
        // The dialog lists three entries; the one at position 1 is the change note checked next.
        assertEquals(3, items.getAdapter().getCount());
        assertEquals("优化视频下载", text(items, 1, R.id.layout_check_update_dialog_list_view_tv_content));
        // The archive gets the app's own signature, 070707, so this download is expected to go on
        // to the installer.
        File apk = signApp("070707");
        click(dialog.getActionButton(DialogAction.POSITIVE));

        Intent start = shadowOf(app()).getNextStartedService();
        assertEquals("1.1", ((CheckVersionBean) start.getSerializableExtra("checkVersionBean")).getTargetVersion());
        // Robolectric only records a started service, so the service is created from the recorded
        // intent and given start id 1 by hand.
        Robolectric.buildService(DownloadApkFileService.class, start).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        awaitDownload(apk);
        // The notification is read as soon as the file exists, before the main looper hands the
        // file on; at that point the bar is already above zero.
        Notification progress = shadowOf(notifications).getNotification(1001);
        View shown = progress.contentView.apply(app(), new FrameLayout(app()));
        assertEquals("0.00MB/0.00MB", ((TextView) shown.findViewById(R.id.update_apk_file_tv_value)).getText().toString());
        assertTrue(((ProgressBar) shown.findViewById(R.id.update_apk_file_progress)).getProgress() > 0);

        // The installer is started later from the main looper, so it is polled; once it has
        // started, notification 1001 has been cancelled.
        waitUntil("the installer", () -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent install = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getPath(), install.getData().getPath());
        assertNull(shadowOf(notifications).getNotification(1001));
        // The written file must equal the backend's APK byte for byte.
        assertArrayEquals(media("app-1.1.apk"), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void manualCheckOfTheBackendsVersionOnlyToastsUpToDate() throws Exception {
        logIn();
        // The latest version is read from the backend's data file. Checking that it differs from
        // the build's version makes sure that overriding versionName is a real change.
        String latest = new ObjectMapper().readTree(getClass().getResource("/backend/data.json"))
                .get("version").get("version").asText();
        assertNotEquals(latest, BuildConfig.VERSION_NAME);
        // The package manager now reports the backend's latest version as installed, so the check
        // finds nothing newer.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = latest;

        checkUpdate(startApp());
        assertEquals("已是最新版本", lastToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** The Train tab's own check of the real reply (an optional update, shown to no one) is TrainTabTest's. */
    @Test
    public void automaticCheckShowsOnlyForcedAndSilentUpdates() throws Exception {
        logIn();
        startApp();

        // Types 0 and 1 show no dialog and no toast; type 2 shows a dialog, and after that is
        // dismissed, type 3 shows a fresh one.
        answer(0);
        answer(1);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(lastToast());
        answer(2);
        MaterialDialog forced = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(forced.isShowing());
        forced.dismiss();
        answer(3);
        assertNotEquals(forced, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backKeyClosesAnOptionalUpdateDialogButNotAForcedOne() throws Exception {
        logIn();
        Activity home = startApp();
        SettingActivity settings = checkUpdate(home);
        MaterialDialog optional = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Checking against the build's own version gives a dialog that Back closes.
        back(optional);
        assertFalse(optional.isShowing());

        // Type 2 is answered on top of that, giving a dialog that ignores Back.
        answer(2);
        MaterialDialog forced = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertNotEquals(optional, forced);
        back(forced);
        assertTrue(forced.isShowing());
        // refusing a forced update closes the screen that offered it
        click(forced.getActionButton(DialogAction.NEGATIVE));
        assertTrue(settings.isFinishing());
        // Only Settings finishes; Home beneath it stays.
        assertFalse(home.isFinishing());
    }

    @Test
    public void downloadWithoutStorageOrWithAForeignSignatureInstallsNothing() throws Exception {
        logIn();
        checkUpdate(startApp());
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        Intent start = shadowOf(app()).getNextStartedService();

        // no storage mounted (Robolectric's default)
        Robolectric.buildService(DownloadApkFileService.class, start).create().startCommand(0, 1);
        // With no storage mounted, the service only shows a toast; it is polled because it may
        // come after startCommand returns.
        waitUntil("the storage notice", () -> "未检测到SD卡".equals(lastToast()));

        // A second run, now with storage, writes an APK whose reported signature, 060606, differs
        // from the app's 070707. The file is then deleted and no installer starts.
        File apk = signApp("060606");
        Robolectric.buildService(DownloadApkFileService.class, start).create().startCommand(0, 1);
        awaitDownload(apk);
        waitUntil("the foreign APK deleted", () -> !apk.exists());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /** Opens Settings of the started app and taps its update check; returns Settings once the reply is in. */
    private SettingActivity checkUpdate(Activity home) {
        // Each wait lets the preceding step's requests finish, so that the dialog or toast
        // afterwards comes from the update check's reply.
        SettingActivity settings = openSettings(home);
        waitForRequests();
        click(settings.findViewById(R.id.activity_setting_rl_check_update_container));
        waitForRequests();
        return settings;
    }

    /**
     * The host's part: a device with storage, where this app carries the signature 070707 and Android
     * reads the APK the update writes as carrying the given one. Returns that APK.
     */
    private File signApp(String archive) {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // This path must be where the service writes the update, so that the archive info
        // registered below applies to that file.
        File apk = new File(FileUtil.getAppDirectory() + "update/feilianbuke1.1.apk");
        PackageInfo installed = shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName());
        installed.signatures = new Signature[] {new Signature("070707")};
        PackageInfo read = new PackageInfo();
        read.packageName = app().getPackageName();
        read.signatures = new Signature[] {new Signature(archive)};
        // The archive info is keyed by absolute path, so the service has to read exactly this path
        // to get the given signature.
        shadowOf(app().getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), read);
        return apk;
    }

    /** Hands the update manager the backend's reply for this app's version with that update type. */
    @SuppressWarnings("unchecked")
    private static void answer(int updateType) throws Exception {
        // The reply comes from the running backend for this build's version. Only its result's
        // updateType is overwritten, so every other field stays as the backend sent it.
        JSONObject reply = post("version/findVersion", "{\"version\":\"" + BuildConfig.VERSION_NAME + "\",\"packageTag\":\"1\"}");
        reply.getJSONObject("result").put("updateType", updateType);
        // The reply listener is built by reflection around the instance that
        // UpdateManager.getInstance returns, and it is handed the reply directly, without a
        // request.
        Constructor<?> listener = Class.forName("com.fenverex.apps.channel.util.CheckVersionResponseListener")
                .getDeclaredConstructor(UpdateManager.class);
        listener.setAccessible(true);
        ((Response.Listener<JSONObject>) listener.newInstance(UpdateManager.getInstance())).onResponse(reply);
        // Running the main looper with no time passing lets anything the listener posted show up
        // before the caller looks for a dialog.
        advance(0);
    }

    /** Waits for the download thread to finish the file, before the main looper hands it on. */
    private static void awaitDownload(File apk) {
        // Polls every 20 ms and fails after 15 s; the file appearing is taken as the download
        // being done.
        for (long end = System.currentTimeMillis() + 15000; !apk.exists(); sleep(20)) {
            assertTrue("the APK download timed out", System.currentTimeMillis() < end);
        }
    }
}
