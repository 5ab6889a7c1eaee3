/*
 * Stand-in for the device's diagnostics service: "diagnostics" in ServiceManager, and the
 * component com.garrobex.ddt.diagnostics.DiagnosticsService of com.garrobex.infrastructure that
 * DiagnosticsAgent binds when ServiceManager has none. It keeps the events it is sent under the
 * euids it assigns, runs their capture commands through the library's own LogRunner and keeps the
 * results with them, stores files and configuration parameters, and keeps the stream-logging state.
 */
package com.garrobex.ddt.diagnostics;

import android.os.ParcelFileDescriptor;

import com.garrobex.ddt.IDiagnosticService;
import com.garrobex.ddt.config.StreamLoggingConstants;
import com.garrobex.ddt.logs.LogRunner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class DiagnosticsService extends IDiagnosticService.Stub {

    /** An event as the service keeps it. */
    public static class StoredEvent {
        public final int type;
        public final int[] details;
        public final String creator;
        public final List<String> commands = new ArrayList<>();
        public final List<Object> results = new ArrayList<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final String guid = UUID.randomUUID().toString();

        StoredEvent(int type, int[] details, String creator) {
            this.type = type;
            this.details = details;
            this.creator = creator;
        }
    }

    public final Map<Long, StoredEvent> events = new LinkedHashMap<>();
    /** Configuration parameters, as configure_set stores them. */
    public final Map<String, String> parameters = new LinkedHashMap<>();
    private final File mFileStore;
    private long mNextEuid = 1;
    private int mStreamState = StreamLoggingConstants.STATE_STREAM_LOGGING_READY;
    private String mStreamPath;
    private String mLastLogPath;

    /** @param fileStore where files that are opened for an event are kept */
    public DiagnosticsService(File fileStore) {
        mFileStore = fileStore;
    }

    @Override
    public synchronized long send(int etype, int d1, int d2, int d3, int d4, String creatorId, String cmds) {
        long euid = mNextEuid++;
        events.put(euid, new StoredEvent(etype, new int[] {d1, d2, d3, d4}, creatorId));
        if (cmds != null) {
            run(events.get(euid), cmds);
        }
        return euid;
    }

    @Override
    public synchronized int append(long euid, String cmds) {
        StoredEvent event = events.get(euid);
        if (event == null) {
            return -1;
        }
        run(event, cmds);
        return 0;
    }

    private static void run(StoredEvent event, String cmds) {
        try {
            JSONArray array = new JSONArray(cmds);
            for (int i = 0; i < array.length(); i++) {
                event.commands.add(array.get(i).toString());
            }
        } catch (JSONException e) {
            event.commands.add(cmds);
        }
        event.results.addAll(new LogRunner().parseFromJSON(cmds));
    }

    @Override
    public synchronized int append_log(long euid, int dtype, String params) {
        StoredEvent event = events.get(euid);
        if (event == null) {
            return -1;
        }
        List<Object> results = new LogRunner().parse(dtype, params);
        if (results == null) {
            return -1;
        }
        event.results.addAll(results);
        return 0;
    }

    @Override
    public synchronized ParcelFileDescriptor open(long euid, String name, String type) {
        if (!events.containsKey(euid)) {
            return null;
        }
        try {
            File file = new File(mFileStore, euid + "_" + new File(name).getName());
            file.getParentFile().mkdirs();
            file.createNewFile();
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE);
        } catch (IOException e) {
            return null;
        }
    }

    /** What was written to a file opened for an event. */
    public byte[] openedFile(long euid, String name) throws IOException {
        try (InputStream in = new FileInputStream(new File(mFileStore, euid + "_" + new File(name).getName()))) {
            return readAll(in);
        }
    }

    @Override
    public synchronized int send_file(long euid, ParcelFileDescriptor pfd, String name, long byteCount) {
        StoredEvent event = events.get(euid);
        if (event == null) {
            return -1;
        }
        try (InputStream in = new ParcelFileDescriptor.AutoCloseInputStream(pfd)) {
            byte[] data = readAll(in);
            event.files.put(name, data);
            return data.length;
        } catch (IOException e) {
            return -1;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    @Override
    public synchronized String get_guid(long euid) {
        StoredEvent event = events.get(euid);
        return event == null ? null : event.guid;
    }

    @Override
    public synchronized String get_sysvars() {
        try {
            return new JSONObject().put("events", events.size()).put("next_euid", mNextEuid)
                    .put("stream_logging_state", mStreamState).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public synchronized String admin(String cmd) {
        try {
            if (cmd.equals("configure")) {
                JSONArray configuration = new JSONArray();
                for (Map.Entry<String, String> parameter : parameters.entrySet()) {
                    configuration.put(new JSONObject().put("name", parameter.getKey()).put("value", parameter.getValue()));
                }
                return answer(0, "OK").put("configuration", configuration).toString();
            }
            if (cmd.startsWith("configure_set ")) {
                JSONArray configuration = new JSONObject(cmd.substring("configure_set ".length()))
                        .getJSONArray("configuration");
                for (int i = 0; i < configuration.length(); i++) {
                    JSONObject parameter = configuration.getJSONObject(i);
                    parameters.put(parameter.getString("name"), parameter.getString("value"));
                }
                return answer(0, "OK").toString();
            }
            return answer(1, "unknown command: " + cmd).toString();
        } catch (JSONException e) {
            return "{\"ret_code\":[{\"code\":2,\"message\":\"bad configuration\"}]}";
        }
    }

    private static JSONObject answer(int code, String message) throws JSONException {
        return new JSONObject().put("ret_code", new JSONArray().put(new JSONObject().put("code", code).put("message", message)));
    }

    /** A stop is reported as stopping once; the log is then closed and the service ready again. */
    @Override
    public synchronized int getStreamLoggingState() {
        int state = mStreamState;
        if (state == StreamLoggingConstants.STATE_STREAM_LOGGING_STOPPING) {
            mLastLogPath = mStreamPath;
            mStreamState = StreamLoggingConstants.STATE_STREAM_LOGGING_READY;
        }
        return state;
    }

    @Override
    public synchronized int startStreamLogging(int streamLoggingMask, int saveLocationId) {
        if (mStreamState != StreamLoggingConstants.STATE_STREAM_LOGGING_READY
                || streamLoggingMask == StreamLoggingConstants.UNDEFINED_MASK) {
            return -1;
        }
        mStreamState = StreamLoggingConstants.STATE_STREAM_LOGGING_INPROGRESS;
        mStreamPath = new File(mFileStore, "stream_" + streamLoggingMask + "_" + saveLocationId + ".log").getPath();
        return 0;
    }

    @Override
    public synchronized int stopStreamLogging() {
        if (mStreamState != StreamLoggingConstants.STATE_STREAM_LOGGING_INPROGRESS) {
            return -1;
        }
        mStreamState = StreamLoggingConstants.STATE_STREAM_LOGGING_STOPPING;
        return 0;
    }

    @Override
    public synchronized String getStreamLoggingLastLogPath() {
        return mLastLogPath;
    }

    /** What dumpsys shows of the service: its events and its stream-logging state. */
    @Override
    protected synchronized void dump(FileDescriptor fd, PrintWriter pw, String[] args) {
        pw.println("DIAGNOSTICS SERVICE (dumpsys " + String.join(" ", args) + ")");
        for (Map.Entry<Long, StoredEvent> event : events.entrySet()) {
            pw.println("  event " + event.getKey() + ": type " + event.getValue().type
                    + ", creator " + event.getValue().creator + ", commands " + event.getValue().commands);
        }
        pw.println("  stream logging state " + mStreamState);
    }
}
