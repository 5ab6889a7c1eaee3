package com.garrobex.ddt.uapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.RemoteException;
import android.os.UserHandle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The DDT class represents a one-way communication path between an application
 * and the system components collecting telemetry and diagnostics events.
 * <p/>
 * Telemetry events are only sent while telemetry consent is granted. The consent
 * state is read from the secure settings at init and updated by the telemetry
 * consent broadcasts. Diagnostic events are sent regardless of telemetry consent.
 * <p/>
 * shutdown - used to disconnect from and undo what an {@code init} call did.
 */
public final class DDT {
    /**
     * LOG_TAG_PREFIX is a compile-time constant, so using it before its declaration still reads
     * its value.
     */
    private static final String LOG_TAG = DDT.LOG_TAG_PREFIX + DDT.class.getSimpleName();
    public static final String LOG_TAG_PREFIX = "apiDDT_";

    /**
     * Synchronized on the class, the same lock as init and send. Updates from the receiver are
     * therefore seen by isTelemetryEnabled.
     */
    private static synchronized void setTelemetryEnabled(boolean isEnabled) {
        sTelemetryEnabled = isEnabled;
    }
    // keep private global Context reference
    private static Context sCtx;
    private static DiagnosticsAgent sDiagAgent = null;
    private static Map<Integer, TelemetryAgent> sTelemetryAgentMap = new HashMap<>();
    private static boolean sTelemetryEnabled = false;
    private static final String TELEMETRY_ACCEPTED = "com.garrobex.ddt.intent.TELEMETRY_ACCEPTANCE";
    private static final String TELEMETRY_DECLINED = "com.garrobex.ddt.intent.TELEMETRY_DECLINED";

    /**
     * Only the two consent actions change the state; any other action leaves it as it is.
     */
    private static final BroadcastReceiver sTelemetryConsentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case TELEMETRY_ACCEPTED:
                    DDT.setTelemetryEnabled(true);
                    break;
                case TELEMETRY_DECLINED:
                    DDT.setTelemetryEnabled(false);
                    break;
            }
        }

    };

    // key of the agent registered by a managed init
    private static final int DEFAULT_USER = Integer.MAX_VALUE;
    private static final String CONSENT_SETTING = "bbry_telemetry_consent";

    // cannot be instantiated
    private DDT() {
    }

    /**
     * Initializes the interface. All other methods should be called after this.
     * Allows application to specify whether a managed telemetry agent is bound
     * for the default user in addition to the diagnostics agent.
     *
     * @param ctx The enclosing Context of the DDT. Must not be {@code null}.
     * @param managedTelemetryAgent whether to bind a managed telemetry agent
     *
     * @return {@code true} if the DDT was properly initialized
     * @throws NullPointerException if ctx is null
     */
    public static synchronized boolean init(@NonNull Context ctx, boolean managedTelemetryAgent) {
        // @NonNull is not enforced at runtime, hence the explicit check.
        if (ctx == null) {
            throw new NullPointerException("Context must not be null");
        }

        // clean up a previous initialization first
        if (sCtx != null) {
            Log.i(LOG_TAG, "Re-initializing, cleanup first");
            // Unbinds and drops every telemetry agent, including unmanaged ones added through
            // addUserTelemetryAgent, unbinds the diagnostics agent and unregisters the consent
            // receiver.
            shutdown();
        }
        sCtx = ctx;

        // A missing setting reads as 0 and disables telemetry; any positive value enables it.
        int telemetryConsent = Settings.Secure.getInt(ctx.getContentResolver(), CONSENT_SETTING, 0);
        if (telemetryConsent > 0) {
            setTelemetryEnabled(true);
        } else {
            setTelemetryEnabled(false);
        }

        // register Telemetry Consent Receiver
        IntentFilter filter = new IntentFilter();
        filter.addAction(TELEMETRY_ACCEPTED);
        filter.addAction(TELEMETRY_DECLINED);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Consent broadcasts are accepted only from senders holding this permission.
        sCtx.registerReceiver(sTelemetryConsentReceiver, filter, "com.garrobex.ddt.permission.SEND_TELEMETRY_EVENTS", null);

        sDiagAgent = new DiagnosticsAgent(sCtx);
        boolean success;
        if (managedTelemetryAgent) {
            TelemetryAgent agent = new TelemetryAgent(sCtx);
            // Stored under DEFAULT_USER, the key send(Event) looks up.
            sTelemetryAgentMap.put(DEFAULT_USER, agent);

            success = agent.bind();
            // Both binds are attempted. The result is true if either one succeeded.
            success |= sDiagAgent.bind();
        } else {
            success = sDiagAgent.bind();
        }
        return success;
    }


    /**
     * Overloaded init method.  Telemetry agent will be bound in managed mode,
     * by default.
     *
     * @param ctx The enclosing Context of the DDT
     * @return {@code true} if the DDT was properly initialized
     */
    public static synchronized boolean init(Context ctx) {
        return init(ctx, true);
    }

    /**
     * Register a new unmanaged TelemetryAgent and associate it with handle.
     *
     * @param handle the user the agent sends events for
     * @param agent the unmanaged telemetry agent
     */
    public static synchronized void addUserTelemetryAgent(UserHandle handle, TelemetryAgent agent) {

        // Managed agents are only created by init.
        if (agent.isManaged()) {
                throw new IllegalStateException("addUserTelemetryAgent can only add unmanaged agents");
        }

        // Keyed by handle.hashCode(), the same key sendAsUser(Event, UserHandle) looks up. Adding
        // again for the same handle replaces the earlier entry.
        sTelemetryAgentMap.put(handle.hashCode(), agent);
    }

    /**
     * Used by clients to clean up binds with agents used by the DDT. The shutdown method
     * should be called by the application before it exits.
     */
    public static synchronized void shutdown() {
        Log.i(LOG_TAG, "Shutting down apiDDT");

        // Iterate over all our agents and unbind.
        Iterator<Integer> it = sTelemetryAgentMap.keySet().iterator();
        // Removing through the iterator avoids a ConcurrentModificationException while clearing
        // the map.
        while (it.hasNext()) {
            sTelemetryAgentMap.get(it.next()).unbind();
            it.remove();
        }
        if (sDiagAgent != null) {
            sDiagAgent.unbind();
        }
        try {
            if (sCtx != null) {
                sCtx.unregisterReceiver(sTelemetryConsentReceiver);
            }
        } catch (IllegalArgumentException iae) {
            Log.d(LOG_TAG, "Could not unregister TelemetryConsent Receiver, likely not registered");
        }
    }

    /**
     * Synchronously sends the event to the telemetry and diagnostics agents for the default user.
     * <p>It is recommended that this method not be used from the main thread of an application.
     *
     * @param event {@link Event} that this DDT can transmit
     * @throws RemoteException
     */
    public static synchronized DDTError send(Event event) throws RemoteException {

        return sendAsUser(event, DEFAULT_USER);
    }

    /**
     * Synchronously sends the event to the telemetry and diagnostics agents on behalf of
     * {@code handle} user.
     * <p>It is recommended that this method not be used from the main thread of an application.
     *
     * @param event {@link Event} that this DDT can transmit
     * @param handle The user handle of the user
     * @throws RemoteException
     */
    public static synchronized DDTError sendAsUser(Event event, UserHandle handle) throws RemoteException {

        return sendAsUser(event, handle.hashCode());
    }

    private static DDTError handleNullEvent() {
        String errLogStr = "Event is null. " + DDTError.EVENT_DATA_ERROR.getDescription();
        Log.i(LOG_TAG, errLogStr);
        return DDTError.EVENT_DATA_ERROR;
    }

    /**
     * Only logs; the send outcome is decided in sendAsUser.
     */
    private static void logErrorMsgIfInvalidAgentData(int userId) {

        // These are not necessarily error states, just don't want to send events
        if ((sTelemetryAgentMap == null)
            || (null == sTelemetryAgentMap.get(userId))) {
            String errLogStr = "Telemetry "
                               + DDTError.EVENT_HANDLER_ERROR.getDescription()
                               + "userId: " + userId;
            Log.e(LOG_TAG, errLogStr);
        }

        if (sDiagAgent == null) {
            String errLogStr = "Diagnostics " + DDTError.EVENT_HANDLER_ERROR.getDescription();
            Log.e(LOG_TAG, errLogStr);
        }
    }

    private static DDTError sendTelemetryEvent(TelemetryAgent telemetryAgent, Event event) {
        DDTError err;
        // Without consent, nothing reaches the agent and TELEMETRY_CONSENT_NOT_GRANTED is
        // returned.
        if (DDT.isTelemetryEnabled()) {
            err = telemetryAgent.sendEvent(event);
            if (err.isError()) {
                Log.e(LOG_TAG, "Failed to send Telemetry Event - " + err.getDescription());
                err.setDomain(DDTError.DDTErrorDomain.TELEMETRY);
            }

        } else {
            err = DDTError.TELEMETRY_CONSENT_NOT_GRANTED;
            Log.i(LOG_TAG, "Telemetry Event not sent - " + err.getDescription());
            err.setDomain(DDTError.DDTErrorDomain.TELEMETRY);
        }
        return err;
    }

    private static DDTError sendDiagnosticEvent(Event evt) {
        DDTError err;

        // Any Throwable becomes SEND_EVENT_ERROR, so this method never throws.
        try {
            err = sDiagAgent.send(evt);
        } catch (Throwable t) {
            Log.e(LOG_TAG, "Failed to send dianostics event" + t.toString());
            err = DDTError.SEND_EVENT_ERROR;
        }
        if (err.isError()) {
            Log.e(LOG_TAG, "Failed to send dianostics event" + err.getDescription());
            err.setDomain(DDTError.DDTErrorDomain.DIAGNOSTICS);
        } else {
            Log.i(LOG_TAG, "Done send diag event creator id " + evt.getCreatorId());
        }

        return err;
    }

    /**
     * Telemetry is sent first. An event that is both types reaches diagnostics only if telemetry
     * succeeded. The last result is returned.
     */
    private static synchronized DDTError sendAsUser(Event evt, int usrId) throws RemoteException {
        DDTError err;
        if (evt == null) {
            err = handleNullEvent();
        } else {
            logErrorMsgIfInvalidAgentData(usrId);
            // setting this to null if no handler for user
            TelemetryAgent telemetryAgent = (null == sTelemetryAgentMap ? null : sTelemetryAgentMap.get(usrId));

            err = DDTError.NO_ERROR;
            boolean foundValidEvent = false;

            // A telemetry event for a user with no registered agent is not handled here. Unless it
            // is also a diagnostics event, it ends as EVENT_DATA_ERROR.
            boolean isTelemetryEvent = (telemetryAgent != null && evt.isTelemetry());
            boolean isDiagnosticsEvent = (sDiagAgent != null && evt.isDiagnostics());

            if (isTelemetryEvent) {
                foundValidEvent = true;
                if (telemetryAgent.isAuthorized()) {
                    err = sendTelemetryEvent(telemetryAgent, evt);
                } else {
                    Log.e(LOG_TAG, "Not authorized to send telemetry events");
                    // Returns at once, so a dual event never reaches diagnostics.
                    err = DDTError.SEND_SECURITY_EXCEPTION_ERROR;
                    return err;
                }

                // don't continue if we wasn't successful
                if (err.isError()) {
                    return err;
                }
            }

            if (isDiagnosticsEvent) {
                foundValidEvent = true;
                err = sendDiagnosticEvent(evt);
                // don't continue if we wasn't successful
                if (err.isError()) {
                    return err;
                }
            }

            if (!foundValidEvent) {
                String errLogStr = "Event was not a valid handled Event: " + DDTError.EVENT_DATA_ERROR.getDescription();
                Log.i(LOG_TAG, errLogStr);
                err = DDTError.EVENT_DATA_ERROR;
            }
        }

        return err;
    }


    /**
     * Returns the current Telemetry State as set by the user
     * @return Telemetry enabled flag
     */
    public static synchronized boolean isTelemetryEnabled() {
        return sTelemetryEnabled;
    }
}
