/*
 * Declares the calls of the diagnostics service: creating an event, adding commands, logs and
 * files to it by its euid, reading its guid and the system variables, an admin command, and
 * starting, stopping and querying stream logging. Stub ties an implementation to its binder under
 * DESCRIPTOR, and asInterface finds it again from that binder.
 */
package com.garrobex.ddt;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

/**
 * Binder interface of the diagnostics service "diagnostics", in the form the aidl tool gives.
 */
public interface IDiagnosticService extends IInterface {

    long send(int etype, int d1, int d2, int d3, int d4, String creator_id, String cmds) throws RemoteException;

    int append(long euid, String cmds) throws RemoteException;

    int append_log(long euid, int dtype, String params) throws RemoteException;

    ParcelFileDescriptor open(long euid, String name, String type) throws RemoteException;

    int send_file(long euid, ParcelFileDescriptor pfd, String name, long byteCount) throws RemoteException;

    String get_guid(long euid) throws RemoteException;

    String get_sysvars() throws RemoteException;

    String admin(String cmd) throws RemoteException;

    int getStreamLoggingState() throws RemoteException;

    int startStreamLogging(int streamLoggingMask, int saveLocationId) throws RemoteException;

    int stopStreamLogging() throws RemoteException;

    String getStreamLoggingLastLogPath() throws RemoteException;

    abstract class Stub extends Binder implements IDiagnosticService {
        /**
         * The key that links the Stub constructor to asInterface; both must use the same string or
         * the lookup finds nothing.
         */
        public static final String DESCRIPTOR = "com.garrobex.ddt.IDiagnosticService";

        public Stub() {
            // Registers this object under DESCRIPTOR, which is what lets queryLocalInterface on
            // this binder return it.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * @return the interface behind the binder, or null when there is none
         */
        public static IDiagnosticService asInterface(IBinder obj) {
            // A null binder gives null rather than an exception.
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // Returns the object only when the binder itself holds one registered under DESCRIPTOR
            // that implements this interface; any other binder gives null.
            return (iin instanceof IDiagnosticService) ? (IDiagnosticService) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
