package com.ralrarix.juduoduo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;
import android.os.PowerManager;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralrarix.juduoduo.activity.SecondSplashActivity;
import com.ralrarix.juduoduo.activity.ShortCutActivity;
import com.ralrarix.juduoduo.activity.SplashActivity;
import com.ralrarix.juduoduo.activity.SuggestionActivity;
import com.ralrarix.juduoduo.activity.EmptyActivity;
import com.ralrarix.juduoduo.activity.WebActivity;
import com.ralrarix.juduoduo.activity.main.MainActivity;
import com.ralrarix.juduoduo.mvp.base.ApiConfig;
import com.ralrarix.juduoduo.push.MipushActivity;
import com.ralrarix.juduoduo.service.ForeSecondService;
import com.ralrarix.juduoduo.service.ForeService;
import com.ralrarix.juduoduo.service.LocalForeSecondGroundService;
import com.ralrarix.juduoduo.service.NotifyWorker;
import com.ralrarix.juduoduo.util.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.zip.ZipFile;

import jdk.security.jarsigner.JarSigner;
import stubserver.AccountApi;
import stubserver.ServerState;
import stubserver.SystemApi;

/** Issue 12: warm-start ad, shortcut / push / router entries, scheme routing, balance notifications, app update. */
@RunWith(RobolectricTestRunner.class)
public class SystemEntriesTest {

    private AppHost host;
    private final List<ActivityController<? extends Activity>> stopped = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private JsonObject launch() {
        return host.server.state.configValue("launchConfig");
    }

    /** The log service entries of one event, as the server received them. */
    private List<JsonObject> logs(String xwhat) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (host.server.state.logs) {
            for (String l : host.server.state.logs) {
                JsonObject o = JsonParser.parseString(l).getAsJsonObject();
                if (o.has("xwhat") && xwhat.equals(o.get("xwhat").getAsString())) out.add(o);
            }
        }
        return out;
    }

    private List<Activity> opened(Class<?> cls) {
        List<Activity> out = new ArrayList<>();
        for (ActivityController<? extends Activity> c : host.started) if (cls.isInstance(c.get())) out.add(c.get());
        return out;
    }

    /** The user leaves the app (the screen turned off, or another app opened) for some seconds,
     * then comes back to the main screen. */
    private void away(boolean screenOff, int seconds) throws Exception {
        PowerManager power = (PowerManager) host.app.getSystemService(Context.POWER_SERVICE);
        shadowOf(power).setIsInteractive(!screenOff);
        for (ActivityController<? extends Activity> c : host.started) {
            if (!stopped.contains(c) && !c.get().isDestroyed()) {
                c.pause().stop();
                stopped.add(c);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        shadowOf(power).setIsInteractive(true);
        for (ActivityController<? extends Activity> c : host.started) {
            if (c.get() instanceof MainActivity && !c.get().isFinishing()) {
                c.restart().resume();
                stopped.remove(c);
            }
        }
        host.settle(1000, 10000);
    }

    // ---- warm-start ad ----

    @Test
    public void backAfterTheScreenSleptShowsTheWakeAdThenMain() throws Exception {
        host.loggedInUser();
        host.startToMain();
        int wait = host.server.state.configValue("adConfig").getAsJsonObject("sleepAd").get("waittime").getAsInt();

        away(true, wait + 1);

        List<Activity> ads = opened(SecondSplashActivity.class);
        assertEquals(1, ads.size());
        assertTrue(ads.get(0).getIntent().getBooleanExtra("isSleep", false));
        assertTrue(ads.get(0).isFinishing());
        assertTrue(host.top() instanceof MainActivity);
        assertEquals(1, opened(MainActivity.class).size());
        assertTrue(logs("page_view").stream().anyMatch(l -> "ScreenPage".equals(l.get("page_id").getAsString())));
    }

    @Test
    public void backFromAnotherAppShowsTheStayAdOnlyAfterItsTime() throws Exception {
        host.loggedInUser();
        host.startToMain();
        int remain = host.server.state.configValue("adConfig").getAsJsonObject("stayAd").get("remaintime").getAsInt();
        int sleepWait = host.server.state.configValue("adConfig").getAsJsonObject("sleepAd").get("waittime").getAsInt();

        away(false, sleepWait + 1);
        assertTrue(opened(SecondSplashActivity.class).isEmpty());

        away(false, remain + 1);
        List<Activity> ads = opened(SecondSplashActivity.class);
        assertEquals(1, ads.size());
        assertFalse(ads.get(0).getIntent().getBooleanExtra("isSleep", true));
        assertTrue(host.top() instanceof MainActivity);
    }

    @Test
    public void warmStartWithAStoredConfigLackingAdConfigStillClosesBackToMain() throws Exception {
        host.loggedInUser();
        host.startToMain();
        // The config the app keeps, as a server without the ad block would have sent it.
        JsonObject stored = JsonParser.parseString(SpUtil.get("FeatureBean", "")).getAsJsonObject();
        stored.remove("adConfig");
        SpUtil.put("FeatureBean", stored.toString());
        int wait = host.server.state.configValue("adConfig").getAsJsonObject("sleepAd").get("waittime").getAsInt();

        away(true, wait + 1);

        List<Activity> ads = opened(SecondSplashActivity.class);
        assertEquals(1, ads.size());
        assertTrue(ads.get(0).isFinishing());
        assertTrue(host.top() instanceof MainActivity);
    }

    // ---- entries ----

    @Test
    public void launcherShortcutWhileTheAppIsNotRunningOpensItsTabThroughTheSplash() throws Exception {
        // A user of an earlier run (the one that made the shortcut): logged in, the guide seen.
        host.loggedInUser();
        SpUtil.put("has_show_guide", true);
        // The intent MainActivity gave the launcher for a shortcut of the config (createDynamicShortcuts).
        Intent shortcut = new Intent(Intent.ACTION_VIEW).setClass(host.app, ShortCutActivity.class)
                .putExtra("from", "我的钱包").putExtra("toPage", "withdraw");

        host.start(shortcut);
        host.settle(1000, 10000);
        Screens.acceptConsent();
        host.settle(2000, 30000);

        MainActivity main = (MainActivity) host.top();
        assertEquals(2, main.viewPager.getCurrentItem());
        assertTrue(logs("uninstall").stream().anyMatch(l -> "我的钱包".equals(l.get("scene").getAsString())));
    }

    @Test
    public void pushClickWhileTheAppIsNotRunningStartsThroughTheSplashWithItsScene() throws Exception {
        Intent click = new Intent(host.app, MipushActivity.class).putExtra("body", "{\"msg_id\":\"m-1\",\"body\":{\"title\":\"新剧上线\"}}");

        host.start(click);
        host.settle(1000, 10000);
        assertEquals(1, opened(SplashActivity.class).size());
        Screens.acceptConsent();
        host.settle(2000, 30000);

        assertFalse(opened(MainActivity.class).get(0).isFinishing());
        assertTrue(opened(MipushActivity.class).get(0).isFinishing());
        assertEquals("3", logs("launch").get(0).get("scene").getAsString());
    }

    @Test
    public void routerLinkWhileTheAppRunsBringsBackTheOneMainScreen() throws Exception {
        MainActivity main = host.startToMain();

        host.start(new Intent(Intent.ACTION_VIEW).setClassName(host.app, EmptyActivity.class.getName()));
        host.settle(1000, 10000);

        assertEquals(main, host.top());
        assertEquals(1, opened(MainActivity.class).size());
        assertTrue(opened(EmptyActivity.class).get(0).isFinishing());
        assertTrue(logs("launch").stream().anyMatch(l -> "3".equals(l.get("referer").getAsString())));
    }

    // ---- scheme routing ----

    @Test
    public void myPageFunctionsRouteByTheirSchemes() throws Exception {
        launch().addProperty("privacyPolicy", "https://static.example/privacy.html");
        launch().add("funcConfigs", AppHost.array(AppHost.obj("tag", "app://feedback", "name", "意见反馈", "icon", ""),
                AppHost.obj("tag", "app://privacy", "name", "隐私政策", "icon", ""),
                AppHost.obj("tag", "https://static.example/help.html", "name", "帮助中心", "icon", "")));
        host.loggedInUser();
        MainActivity main = host.startToMain();
        Screens.row(main.rvbottom, 3).performClick();
        host.settle(500, 5000);
        Screens.frames(main);

        Screens.tapRow(Screens.text(main.getWindow().getDecorView(), "意见反馈"));
        host.settle(500, 5000);
        assertTrue(host.top() instanceof SuggestionActivity);
        host.top().finish();

        Screens.tapRow(Screens.text(main.getWindow().getDecorView(), "隐私政策"));
        host.settle(500, 5000);
        assertEquals("https://static.example/privacy.html", shadowOf(((WebActivity) host.top()).webView).getLastLoadedUrl());
        host.top().finish();

        Screens.tapRow(Screens.text(main.getWindow().getDecorView(), "帮助中心"));
        host.settle(500, 5000);
        assertEquals("https://static.example/help.html", shadowOf(((WebActivity) host.top()).webView).getLastLoadedUrl());
    }

    @Test
    public void withdrawTabsSuggestionIconOpensFeedbackThatSendsOnlyAWrittenSuggestion() throws Exception {
        ServerState.User user = host.loggedInUser();
        MainActivity main = host.startToMain();
        Screens.tapRow(Screens.text(main.rvbottom, "提现"));
        host.settle(1000, 10000);
        Screens.frames(main);
        Screens.shown(main, R.id.iv_suggestion).performClick();
        host.settle(500, 5000);
        Activity page = host.top();
        assertTrue(page instanceof SuggestionActivity);

        page.findViewById(R.id.tv_confirm).performClick();
        host.settle(500, 5000);
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        assertEquals(0, host.calls("/iap/app/iaa/user/suggestion"));

        ((TextView) page.findViewById(R.id.et_message)).setText("希望多上新剧");
        ((TextView) page.findViewById(R.id.et_phone)).setText("13800138000");
        page.findViewById(R.id.tv_confirm).performClick();
        host.settle(1000, 10000);

        AccountApi.Suggestion sent = host.server.account.suggestions.get(user.deviceId).get(0);
        assertEquals("希望多上新剧", sent.msg);
        assertEquals("13800138000", sent.phone);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    // ---- balance notifications ----

    /** The services the app's start had started through WorkManager: the work the app enqueued,
     * run by WorkManager on its own threads, and each service it started run as the system does. */
    @SuppressWarnings("unchecked")
    private Map<Class<?>, Service> servicesTheAppsWorkStarted() throws Exception {
        Map<Class<?>, Service> out = new HashMap<>();
        WorkManager work = WorkManager.getInstance(host.app);
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && (out.size() < 3
                || work.getWorkInfosForUniqueWork("NotifyWorker").get().get(0).getState() == WorkInfo.State.RUNNING)) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent i = shadowOf(host.app).getNextStartedService();
            if (i == null) {
                Thread.sleep(50);
                continue;
            }
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(i.getComponent().getClassName());
            out.put(cls, Robolectric.buildService(cls, i).create().startCommand(0, 1).get());
        }
        // NotifyWorker's work, periodic: once run it waits for its next run (one-time work would have succeeded).
        List<WorkInfo> infos = work.getWorkInfosForUniqueWork("NotifyWorker").get();
        assertEquals(1, infos.size());
        assertTrue(infos.get(0).getTags().contains(NotifyWorker.class.getName()));
        assertEquals(WorkInfo.State.ENQUEUED, infos.get(0).getState());
        return out;
    }

    private static String balance(Service service) {
        Notification n = shadowOf(service).getLastForegroundNotification();
        TextView text = n.contentView.apply(service, null).findViewById(R.id.tv_balance);
        return text.getText().toString();
    }

    @Test
    public void theAppsWorkStartsTheNotificationsWithTheServersBalanceAndATapOpensMain() throws Exception {
        ServerState.User user = host.loggedInUser();
        user.redPacketFen = 1234;
        // The withdraw progress the app cached earlier (read by the services beside the user info).
        SpUtil.put("ProcessBean", "{\"goldShortage\":\"0\",\"availableForWithdrawal\":\"12.34\",\"withdrawalProgress\":100}");
        MainActivity main = host.startToMain();

        Map<Class<?>, Service> services = servicesTheAppsWorkStarted();

        assertEquals(3, services.size());
        assertEquals("可提现余额还有12.34元", balance(services.get(ForeSecondService.class)));
        assertEquals("可提现余额还有12.34元", balance(services.get(LocalForeSecondGroundService.class)));
        assertNotNull(shadowOf(services.get(ForeService.class)).getLastForegroundNotification());

        shadowOf(services.get(ForeSecondService.class)).getLastForegroundNotification().contentIntent.send();
        host.settle(1000, 5000);
        assertEquals(main, host.top());
        assertEquals(1, opened(MainActivity.class).size());
        assertEquals(1, logs("backtip_click").size());
    }

    @Test
    public void withoutACachedUserTheNotificationShowsTheDefaultBalance() throws Exception {
        Map<Class<?>, Service> services = servicesTheAppsWorkStarted();

        assertEquals("可提现余额还有100元", balance(services.get(ForeSecondService.class)));
    }

    // ---- app update ----

    private static final char[] PASS = "secret".toCharArray();

    /** Two signing keys made for this run: "app" signed the installed app, "other" is anyone else's. */
    private KeyStore keys() throws Exception {
        File file = File.createTempFile("keys", ".p12");
        file.delete();
        for (String alias : new String[]{"app", "other"}) {
            Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", alias,
                    "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=" + alias, "-validity", "2", "-keystore", file.getPath(),
                    "-storetype", "PKCS12", "-storepass", "secret", "-keypass", "secret").redirectErrorStream(true).start();
            p.getInputStream().readAllBytes();
            assertEquals(0, p.waitFor());
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            keys.load(in, PASS);
        }
        return keys;
    }

    /** This app's package as the build made it, signed with one key. */
    private static byte[] signedPackage(KeyStore keys, String alias) throws Exception {
        Properties config = new Properties();
        try (InputStream in = SystemEntriesTest.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
            config.load(in);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipFile apk = new ZipFile(config.getProperty("android_resource_apk"))) {
            new JarSigner.Builder((PrivateKey) keys.getKey(alias, PASS), CertificateFactory.getInstance("X.509")
                    .generateCertPath(Arrays.asList(keys.getCertificateChain(alias)))).build().sign(apk, out);
        }
        return out.toByteArray();
    }

    /** The phone's package manager reading a downloaded archive: its package from the framework's
     * own parse, its signer from the archive's verified JAR signature (Robolectric collects no
     * APK certificates itself). */
    private void phoneReads(File apk) throws Exception {
        PackageManager pm = host.app.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apk.getPath(), 0);
        try (JarFile jar = new JarFile(apk, true)) {
            JarEntry manifest = jar.getJarEntry("AndroidManifest.xml");
            jar.getInputStream(manifest).readAllBytes();
            Certificate[] signers = manifest.getCertificates();
            info.signatures = signers == null ? null : new Signature[]{new Signature(signers[0].getEncoded())};
        }
        shadowOf(pm).setPackageArchiveInfo(apk.getPath(), info);
    }

    private void offerUpdate(String oldVersions) {
        launch().addProperty("upgradeSwitch", true);
        launch().add("upgradeConfig", AppHost.array(AppHost.obj("oldVersion", oldVersions, "weight", 1, "upgradeTip", "新版本：修复已知问题",
                "newVersionLink", ApiConfig.baseUrl + SystemApi.APK_PATH, "forcedUpgradeSwitch", false)));
    }

    private static Dialog shownDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Taps "update" on the offer and waits for the download of size bytes; the phone then reads it. */
    private File updateAndDownload(int size) throws Exception {
        Dialog offer = shownDialog();
        assertEquals("新版本：修复已知问题", ((TextView) offer.findViewById(R.id.tv_content)).getText().toString());
        offer.findViewById(R.id.tv_update_dialog_ok).performClick();
        File dir = host.app.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            File[] files = dir.listFiles((d, name) -> name.endsWith("_sampleapp.apk"));
            if (files != null && files.length == 1 && files[0].length() == size) {
                phoneReads(files[0]);
                return files[0];
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the update package was not downloaded");
    }

    /** Runs the main looper until the app starts an installer, or 5 s pass. */
    private Intent installIntent() throws Exception {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(host.app).getNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) return next;
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void updateOfferDownloadsFromTheServerAndInstallsThroughTheFileProvider() throws Exception {
        KeyStore keys = keys();
        shadowOf(host.app.getPackageManager()).getInternalMutablePackageInfo(host.app.getPackageName()).signatures =
                new Signature[]{new Signature(keys.getCertificate("app").getEncoded())};
        host.server.system.apk = signedPackage(keys, "app");
        offerUpdate("1");
        host.startToMain();

        File apk = updateAndDownload(host.server.system.apk.length);
        Intent install = installIntent();

        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.ralrarix.juduoduo.fileProvider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(apk.exists());
    }

    @Test
    public void packageSignedByAnotherKeyIsDeletedInsteadOfInstalled() throws Exception {
        KeyStore keys = keys();
        shadowOf(host.app.getPackageManager()).getInternalMutablePackageInfo(host.app.getPackageName()).signatures =
                new Signature[]{new Signature(keys.getCertificate("app").getEncoded())};
        host.server.system.apk = signedPackage(keys, "other");
        offerUpdate("1");
        host.startToMain();

        File apk = updateAndDownload(host.server.system.apk.length);

        assertNull(installIntent());
        assertFalse(apk.exists());
    }

    @Test
    public void noUpdateOfferWhenTheInstalledVersionIsNotListedAsOld() throws Exception {
        offerUpdate("0");
        host.startToMain();

        Dialog shown = shownDialog();
        assertTrue(shown == null || shown.findViewById(R.id.tv_update_dialog_ok) == null);
    }
}
