package com.garrobex.ddt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.DropBoxManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.garrobex.ddt.logs.DropboxTask;
import com.garrobex.ddt.logs.LogRunner;
import com.garrobex.ddt.logs.LogType;
import com.garrobex.ddt.logs.LogTypeURI;
import com.garrobex.stubs.Device;
import com.garrobex.stubs.ShadowDevicePackageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LogRunnerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Device device;
    private LogRunner runner;

    @Before
    public void freshDevice() {
        // Without clearing these handles, the runner would keep talking to the services of the
        // device installed by an earlier test.
        ReflectionHelpers.setStaticField(DiagnosticServiceManager.class, "mService", null);
        ReflectionHelpers.setStaticField(DropboxTask.class, "dropboxService", null);
        device = Device.install(app);
        runner = new LogRunner();
    }

    /**
     * Builds a JSON array of the given command strings and copies the runner's results into an
     * ArrayList, so tests can index them and compare them with lists.
     */
    private List<Object> run(String... commands) {
        return new ArrayList<>(runner.parseFromJSON(new org.json.JSONArray(Arrays.asList(commands)).toString()));
    }

    /**
     * Treats a result as a file path and returns the file's text as UTF-8; a result that is not a
     * String fails with a ClassCastException.
     */
    private static String content(Object result) throws Exception {
        return new String(Files.readAllBytes(new File((String) result).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void fileSchemasGiveExistingPathsAndTheOthersTheirMarkers() throws Exception {
        File existing = File.createTempFile("capture", ".log");
        // The file, pkg and ramdump schemas each give the path of an existing file unchanged, and
        // give no result for a missing one.
        for (String schema : new String[] {"file", "pkg", "ramdump"}) {
            assertEquals(Collections.singletonList(existing.getPath()), run(schema + "://" + existing.getPath()));
            assertEquals(Collections.emptyList(), run(schema + "://" + existing.getPath() + ".missing"));
        }
        assertEquals(Collections.singletonList("<manifest>"), run("manifest://"));
        assertEquals(Collections.emptyList(), run("crash://com.example/trace.txt"));
        assertEquals(Collections.emptyList(), run("crash://com.example"));
        assertEquals(Collections.emptyList(), run("app://com.example"));
        // an unknown schema runs nothing, and a bad entry is skipped while the rest run
        assertEquals(Collections.singletonList("<manifest>"),
                new ArrayList<>(runner.parseFromJSON("[\"nvram://x\", {\"a\":\"manifest://\",\"b\":\"manifest://\"}, {\"/etc/x\":\"manifest://\"}, \"manifest://\"]")));
    }

    @Test
    public void annotationsAreStoredInTheDiagnosticsService() {
        assertEquals(Collections.emptyList(), run("annotations://INC0042/someone@example.com"));
        assertEquals("INC0042", device.diagnostics.parameters.get("cso_incident_number"));
        assertEquals("someone@example.com", device.diagnostics.parameters.get("cso_email_address"));
    }

    @Test
    public void execLogcatAndDumpsysGiveFilesWithTheirOutput() throws Exception {
        assertEquals("hello world\n", content(run("exec://echo hello world").get(0)));

        Log.i("CaptureTest", "wanted line");
        Log.d("CaptureTest", "too low");
        Log.i("OtherTag", "not asked for");
        // After "main/", the logcat argument is a tag filter: CaptureTest at info or above, with
        // every other tag silenced, so the debug line and OtherTag's line are left out.
        String log = content(run("logcat://main/CaptureTest:I *:S").get(0));
        assertTrue(log, log.contains("I/CaptureTest: wanted line"));
        assertFalse(log, log.contains("too low") || log.contains("OtherTag"));
        // An empty radio buffer still gives a file, which is empty.
        assertEquals("", content(run("logcat://radio").get(0)));

        // Stores one event directly in the service so that the dumpsys output has an entry to
        // list.
        device.diagnostics.send(7, 0, 0, 0, 0, "me", null);
        String dump = content(run("dumpsys://diagnostics/-a").get(0));
        assertTrue(dump, dump.startsWith("DIAGNOSTICS SERVICE (dumpsys -a)"));
        assertTrue(dump, dump.contains("event 1: type 7, creator me"));
    }

    @Test
    public void dropboxGivesTheTagsEntriesSinceATime() throws Exception {
        device.dropbox.addData("app_crash", "old crash".getBytes(), DropBoxManager.IS_TEXT);
        // The time is placed 1000 ms ahead and the test then sleeps 1100 ms: the old entry, added
        // at t, falls before since = t + 1000, and the later entries fall at t + 1100 or after.
        long since = System.currentTimeMillis() + 1000;
        Thread.sleep(1100);
        device.dropbox.addData("app_crash", "first crash".getBytes(), DropBoxManager.IS_TEXT);
        device.dropbox.addData("other", "not this".getBytes(), DropBoxManager.IS_TEXT);
        device.dropbox.addData("app_crash", "second crash".getBytes(), DropBoxManager.IS_TEXT);

        String file = content(run("dropbox://app_crash/" + since).get(0));
        assertTrue(file, file.contains("Text: first crash") && file.contains("Text: second crash"));
        assertFalse(file, file.contains("old crash") || file.contains("not this"));
        // A time that is not a number gives back the command wrapped in braces instead of a file.
        assertEquals(Collections.singletonList("{dropbox://app_crash/yesterday}"), run("dropbox://app_crash/yesterday"));
    }

    @Test
    @Config(shadows = ShadowDevicePackageManager.class)
    public void appGivesAStreamNamedForTheActionWithThePackagesInfo() throws Exception {
        DdtInputStream installed = (DdtInputStream) run("app://" + app.getPackageName() + "/installed").get(0);
        assertTrue(installed.getFileName().startsWith("package_action_installed_"));
        String info = new String(installed.readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(info, info.startsWith("PACKAGE NAME:" + app.getPackageName() + "\nACTION: installed\n"));
        assertTrue(info, info.contains("VersionName=1.0") && info.contains("packageName=" + app.getPackageName()));

        DdtInputStream removed = (DdtInputStream) run("app://" + app.getPackageName() + "/removed").get(0);
        String removedInfo = new String(removed.readAllBytes(), StandardCharsets.UTF_8);
        // For "removed" the stream holds only the package-name and action header lines, with no
        // package info after them.
        assertEquals("PACKAGE NAME:" + app.getPackageName() + "\nACTION: removed\n", removedInfo);
    }

    /** A provider of another app, sharing one file. */
    public static class ReportsProvider extends ContentProvider {
        /**
         * Set by the test before the provider is registered; openFile ignores the URI and mode and
         * always opens this file read-only.
         */
        static File shared;

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(shared, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void contentCopiesTheProvidersFileIntoBugreports() throws Exception {
        ReportsProvider.shared = File.createTempFile("report", ".txt");
        Files.write(ReportsProvider.shared.toPath(), "the report".getBytes());
        Robolectric.setupContentProvider(ReportsProvider.class, "com.example.reports");

        Object copied = run("content://com.example.reports/today/bug.txt").get(0);
        // The provider's file is copied into bugreports under Device.STORAGE, named after the
        // URI's last path segment.
        assertEquals(new File(Device.STORAGE, "bugreports/bug.txt").getPath(), copied);
        assertEquals("the report", content(copied));
    }

    /**
     * Robolectric's pipe is a file, not a stream: the task's reader finds its end before the
     * daemon writes and closes it, so the daemon's write fails and the task gives nothing.
     */
    @Test
    public void kerneldumpReachesTheDaemonAsFarAsRobolectricsPipeLets() throws Exception {
        assertEquals(Collections.emptyList(), run("kerneldump://"));
        // The failure is seen through the error that SysTasks logs, which is read back with a
        // logcat filter for that tag.
        String log = content(run("logcat://main/com.garrobex.ddt.logs.SysTasks:E *:S").get(0));
        assertTrue(log, log.contains("Error getting kernel dump logs"));
    }

    @Test
    public void tcpdumpIsHeldToTenSecondsAtLeastAndGivesTheCapture() throws Exception {
        long start = System.nanoTime();
        Object capture = run("tcpdump://3").get(0);
        assertTrue("held to at least 10 s", System.nanoTime() - start >= 10_000_000_000L);
        assertTrue(new File((String) capture).getName().startsWith("tcpdump_10"));
        assertTrue(content(capture).contains("Inter-|"));
    }

    @Test
    public void namedResultsAndTypeIdsMapToSchemas() throws Exception {
        // The object's key names the file: "hello.txt" gives a file matching hello*.txt, with
        // extra characters between the stem and the extension.
        String named = (String) run("{\"hello.txt\":\"exec://echo hi\"}").get(0);
        assertTrue(named, new File(named).getName().matches("hello.*\\.txt"));

        // parse works by type id: USR_MANIFEST gives the marker, SYS_FILE gives the path, and an
        // unknown id such as 0x999 gives null rather than an empty list.
        assertEquals(Collections.singletonList("<manifest>"), runner.parse(LogType.USR_MANIFEST, null));
        File existing = File.createTempFile("capture", ".log");
        assertEquals(Collections.singletonList(existing.getPath()), runner.parse(LogType.SYS_FILE, existing.getPath()));
        assertNull(runner.parse(0x999, ""));

        // For these four types, getTypeID undoes getURI.
        for (int type : new int[] {LogType.SYS_FILE, LogType.SYS_KERNELDUMP, LogType.USR_FILE, LogType.USR_ANNOTATIONS}) {
            assertEquals(type, LogTypeURI.getTypeID(LogTypeURI.getURI(type)));
        }
        // A fresh String instance shows that the schema lookup compares by content, not by
        // identity; an unknown schema gives -1.
        assertEquals(LogType.USR_MANIFEST, LogTypeURI.getTypeID(new String("manifest")));
        assertEquals(-1, LogTypeURI.getTypeID("no such schema"));
    }
}
