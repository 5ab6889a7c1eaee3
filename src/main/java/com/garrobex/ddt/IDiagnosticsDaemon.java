package com.garrobex.ddt;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

/**
 * Binder interface of the diagnostics daemon "diagnosticsd", in the form the aidl tool gives.
 */
public interface IDiagnosticsDaemon extends IInterface {

    int dumpKernelLogs(ParcelFileDescriptor pfd) throws RemoteException;

    int startShellLogging(int type, String path) throws RemoteException;

    int stopShellLogging(int id) throws RemoteException;

    abstract class Stub extends Binder implements IDiagnosticsDaemon {
        public static final String DESCRIPTOR = "com.garrobex.ddt.IDiagnosticsDaemon";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * @return the interface behind the binder, or null when there is none
         */
        public static IDiagnosticsDaemon asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return (iin instanceof IDiagnosticsDaemon) ? (IDiagnosticsDaemon) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
