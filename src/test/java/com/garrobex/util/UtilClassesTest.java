/*
 * Checks the com.garrobex.util helpers under Robolectric. FileUtils is tested for size, stats and
 * copying on a TemporaryFolder tree. BinderWrapper and ContextDebugger are tested as forwarding
 * wrappers whose calls show up in ShadowLog under their LOG_TAG. DDT.createTempFile is checked
 * against the folder that Device.install sets up. logged() is shared by the wrapper tests to
 * search captured log messages.
 */
package com.garrobex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Binder;
import android.os.IInterface;
import android.os.Parcel;

import com.garrobex.stubs.Device;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;

@RunWith(RobolectricTestRunner.class)
public class UtilClassesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Returns true once any message logged under the tag contains the text; a substring match, so
     * ".transact(21" accepts whatever follows it.
     */
    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void fileUtilsMeasureAndCopyAFolder() throws Exception {
        // The tree holds a.txt (10 bytes) and sub/b.log (5 bytes): 15 bytes in 2 files, and the
        // sub folder itself is not counted as a file.
        File src = tmp.newFolder("src");
        Files.write(new File(src, "a.txt").toPath(), new byte[10]);
        File sub = new File(src, "sub");
        sub.mkdir();
        Files.write(new File(sub, "b.log").toPath(), new byte[5]);

        assertEquals(15, FileUtils.sizeOf(src.getPath()));
        FileUtils.Stats stats = FileUtils.statsOf(src);
        assertEquals(2, stats.files);
        assertEquals(15, stats.size);
        // The filter keeps only names ending in .log, so just b.log counts.
        assertEquals(1, FileUtils.statsOf(src, f -> f.getName().endsWith(".log")).files);

        File dst = new File(tmp.getRoot(), "dst");
        FileUtils.copyDirectory(src, dst, null, false);
        assertEquals(15, FileUtils.sizeOf(dst));
        assertEquals(5, new File(dst, "sub/b.log").length());
        // A second copy onto the now-existing dst must throw IllegalArgumentException; the
        // AssertionError thrown inside the try is not caught by that catch, so the test fails if
        // no exception comes.
        try {
            FileUtils.copyDirectory(src, dst, null, false);
            throw new AssertionError("copied over an existing folder");
        } catch (IllegalArgumentException expected) {
        }
        // A path that does not exist measures 0 rather than throwing.
        assertEquals(0, FileUtils.sizeOf(new File(tmp.getRoot(), "missing")));
    }

    @Test
    public void binderWrapperForwardsEachCallAndLogsIt() throws Exception {
        Binder inner = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Answers every transaction with twice its code, so transact(21) must bring back
                // 42 through the wrapper.
                reply.writeInt(code * 2);
                return true;
            }
        };
        IInterface local = () -> inner;
        // Binder.attachInterface makes the inner binder report this descriptor and return this
        // local interface, which the wrapper is expected to pass through unchanged.
        inner.attachInterface(local, "demo.Interface");
        BinderWrapper wrapper = new BinderWrapper(inner);
        assertEquals("demo.Interface", wrapper.getInterfaceDescriptor());
        assertSame(local, wrapper.queryLocalInterface("demo.Interface"));
        assertTrue(wrapper.pingBinder());
        assertTrue(wrapper.isBinderAlive());
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        assertTrue(wrapper.transact(21, data, reply, 0));
        // writeInt advanced the reply parcel's position, so it is rewound before reading.
        reply.setDataPosition(0);
        assertEquals(42, reply.readInt());
        assertTrue(logged(BinderWrapper.LOG_TAG, ".transact(21"));
        assertTrue(logged(BinderWrapper.LOG_TAG, ".queryLocalInterface()"));
    }

    @Test
    public void contextDebuggerForwardsAndLogs() {
        Application app = RuntimeEnvironment.getApplication();
        ContextDebugger debugger = new ContextDebugger(app);
        assertEquals(app.getPackageName(), debugger.getPackageName());
        assertSame(app, debugger.getBaseContext());
        Intent service = new Intent().setClassName(app, "demo.Service");
        debugger.startService(service);
        // Robolectric records services started on the application, so seeing the intent there
        // shows the debugger forwarded the call to its base context.
        assertEquals(service, org.robolectric.Shadows.shadowOf(app).getNextStartedService());
        assertTrue(logged(ContextDebugger.LOG_TAG, "Initializing ContextDebugger"));
        assertTrue(logged(ContextDebugger.LOG_TAG, "startService()"));
        assertTrue(logged(ContextDebugger.LOG_TAG, "getPackageName()"));
    }

    @Test
    public void createTempFileMakesAWorldReadableFileInTheDeviceFolder() throws Exception {
        // Device.install runs first, as the expected parent folder is Device.STORAGE.
        Device.install(RuntimeEnvironment.getApplication());
        File file = DDT.createTempFile("report.tar.gz");
        // Canonical files are compared so differing relative paths or symlinks to the same folder
        // still match.
        assertEquals(Device.STORAGE.getCanonicalFile(), file.getParentFile().getCanonicalFile());
        // Accepts any text between the report.tar start and the .gz end of the name.
        assertTrue(file.getName(), file.getName().startsWith("report.tar") && file.getName().endsWith(".gz"));
        assertTrue(Files.getPosixFilePermissions(file.toPath()).contains(PosixFilePermission.OTHERS_READ));
        assertFalse(file.getName().contains("/"));
    }
}
