/*
 * Links the app to the diagnostics service and forwards events to it. bind gets the service,
 * either at once from DiagnosticServiceManager or later through mConnection. mService, mBound and
 * mBindRequested are the state that bind, the connection callbacks, send and unbind share. send
 * reads the event's "cmds", "euid" and "details" attributes and calls either append or send on the
 * service. bind must run before send, and unbind releases only a binding made through bindService.
 */
package com.garrobex.ddt.uapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.garrobex.ddt.DiagnosticServiceManager;
import com.garrobex.ddt.IDiagnosticService;

import java.util.ArrayList;

/**
 * Extending ContextWrapper lets bindService, unbindService and getApplicationInfo act on the
 * Context passed to the constructor.
 */
class DiagnosticsAgent extends ContextWrapper {
    private static final String LOG_TAG = DDT.LOG_TAG_PREFIX + DiagnosticsAgent.class.getName();
    private static final String DIAG_APP_SERVICE_PKG = "com.garrobex.infrastructure";
    private static final String DIAG_APP_SERVICE_CLASS = "com.garrobex.ddt.diagnostics.DiagnosticsService";

    /**
     * send checks this flag, not mService, before it uses the service; it is set only together
     * with a non-null mService.
     */
    private boolean mBound = false;
    /**
     * Holds the value bindService returned, so a bind that the system refused leaves it false and
     * unbind then does nothing.
     */
    private boolean mBindRequested = false;
    private IDiagnosticService mService = null;

    DiagnosticsAgent(Context ctx) {
        super(ctx);
    }

    /**
     * Tries to obtain the service directly first, then falls back to an asynchronous bind. In that
     * case mBound stays false until onServiceConnected. Sends made before then return
     * BIND_TO_SERVICE_ERROR. The result is false only if bindService threw. unbind releases
     * such a binding.
     */
    public boolean bind() {
        boolean success = true;

        try {
            // Any exception here is logged and treated like a null result, so the code falls back
            // to bindService.
            mService = DiagnosticServiceManager.getDiagnosticService();
        } catch (Exception e) {
            Log.e(LOG_TAG, e.toString());
        }

        if (mService != null) {
            mBound = true;
        } else {
            try {
                Intent intent = getDiagnosticsServiceIntent();
                mBindRequested = bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
            } catch (Exception se) {
                Log.e(LOG_TAG, se.toString());
                success = false;
            }
        }

        return success;
    }

    /**
     * Releases the binding that bind asked bindService for; a service obtained directly holds
     * none.
     */
    public void unbind() {
        if (mBindRequested) {
            unbindService(mConnection);
            mBindRequested = false;
            mService = null;
            mBound = false;
        }
    }

    /**
     * Synchronously sends the event to the Diagnostics Agent.
     * <p>It is recommended that this method not be used from the main thread of an application.
     *
     * @param evt {@link Event} that this DDT can transmit
     */
    public DDTError send(Event evt) {
        String cmds = null;
        int d1 = 0;
        int d2 = 0;
        int d3 = 0;
        int d4 = 0;
        long ret;
        DDTError err;

        if (evt == null) {
            Log.e(LOG_TAG, "Event is null");
            err = DDTError.EVENT_DATA_ERROR;
        } else if (!mBound) {
            Log.e(LOG_TAG, "Diagnostics service is not bound");
            err = DDTError.BIND_TO_SERVICE_ERROR;
        } else {

            // A "cmds" value that is not a String ends the send with EVENT_DATA_ERROR; when
            // absent, cmds stays null and is passed on as null for a new event.
            Object objCmd = evt.getAttribute("cmds");
            if (objCmd != null) {
                try {
                    cmds = (String) objCmd;
                } catch (ClassCastException cce) {
                    Log.e(LOG_TAG, cce.getMessage());
                    return DDTError.EVENT_DATA_ERROR;
                }
            }

            // if we got euid, then we have to append command data to an existing event
            Object objEuid = evt.getAttribute("euid");
            // An "euid" attribute selects the append path. The value must be a Long object, so an
            // Integer euid fails the cast and returns EVENT_DATA_ERROR.
            if (objEuid != null) {
                long euid;

                try {
                    euid = (Long) objEuid;
                } catch (ClassCastException cce) {
                    Log.e(LOG_TAG, cce.toString());
                    return DDTError.EVENT_DATA_ERROR;
                }

                if (cmds == null) {
                    Log.e(LOG_TAG, "Missing command for append data");
                    err = DDTError.EVENT_DATA_ERROR;
                } else {
                    try {
                        ret = mService.append(euid, cmds);
                    } catch (RemoteException re) {
                        Log.e(LOG_TAG, re.toString());
                        return DDTError.SEND_REMOTE_EXCEPTION_ERROR;
                    } catch (SecurityException se) {
                        Log.e(LOG_TAG, se.toString());
                        return DDTError.SEND_SECURITY_EXCEPTION_ERROR;
                    } catch (Exception e) {
                        Log.e(LOG_TAG, e.toString());
                        return DDTError.SEND_EVENT_ERROR;
                    }

                    // append signals failure only by -1; any other value, 0 included, counts as
                    // success and returns the plain NO_ERROR constant without the id.
                    if (ret == -1) {
                        Log.e(LOG_TAG, "Failed to append diagnostics event");
                        err = DDTError.SEND_EVENT_ERROR;
                    } else {
                        err = DDTError.NO_ERROR;
                    }
                }
            } else {
                // if no euid, then we have to create a new diagnostics event
                Object objDetails = evt.getAttribute("details");
                if (objDetails != null) {
                    ArrayList<Integer> details;
                    try {
                        // The cast checks only that the object is an ArrayList, so a List of
                        // another class returns EVENT_DATA_ERROR.
                        details = (ArrayList<Integer>) objDetails;
                    } catch (ClassCastException e) {
                        Log.e(LOG_TAG, "Unsupported list format, use ArrayList<Integer>");
                        err = DDTError.EVENT_DATA_ERROR;
                        return err;
                    }

                    // Only the first four elements are sent; any further elements are ignored and
                    // missing ones stay 0.
                    if (!details.isEmpty()) {
                        // For example, details [7, 9] gives d1=7, d2=9, d3=0, d4=0.
                        d1 = details.get(0);
                        d2 = details.size() > 1 ? details.get(1) : 0;
                        d3 = details.size() > 2 ? details.get(2) : 0;
                        d4 = details.size() > 3 ? details.get(3) : 0;
                    }
                }

                try {
                    // Sends the full type id with its diagnostics mask bits, the four detail
                    // values, this app's package name and cmds. Each exception type maps to its
                    // own DDTError.
                    ret = mService.send(evt.getEventTypeId(), d1, d2, d3, d4,
                            this.getApplicationInfo().packageName, cmds);
                } catch (RemoteException re) {
                    Log.e(LOG_TAG, re.toString());
                    return DDTError.SEND_REMOTE_EXCEPTION_ERROR;
                } catch (SecurityException se) {
                    Log.e(LOG_TAG, se.toString());
                    return DDTError.SEND_SECURITY_EXCEPTION_ERROR;
                } catch (Exception e) {
                    Log.e(LOG_TAG, e.toString());
                    return DDTError.SEND_EVENT_ERROR;
                }

                // send signals failure by 0. Any other value, such as 42, is returned as the text
                // "42" of a new DDTError built from NO_ERROR.
                if (ret == 0) {
                    Log.e(LOG_TAG, "Failed to send diagnostics event");
                    err = DDTError.SEND_EVENT_ERROR;
                } else {
                    err = new DDTError(DDTError.NO_ERROR, Long.toString(ret));
                }
            }
        }
        return err;
    }

    private Intent getDiagnosticsServiceIntent() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(DIAG_APP_SERVICE_PKG, DIAG_APP_SERVICE_CLASS));
        // Lets the explicit intent reach the service even while its package is in the stopped
        // state.
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        return intent;
    }


    private final ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder bnd) {
            Log.i(LOG_TAG, "onServiceConnected");
            // check if we need to initialize the service member
            if (mService == null) {
                mService = IDiagnosticService.Stub.asInterface(bnd);
                mBound = true;
                Log.i(LOG_TAG, "Diagnostics app service bound");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            Log.i(LOG_TAG, "onServiceDisconnected");
            // Until a reconnect, send returns BIND_TO_SERVICE_ERROR. mBindRequested stays true, so
            // unbind still releases the binding.
            mService = null;
            mBound = false;
        }
    };
}
