package com.garrobex.ddt;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the telemetry service, in the form the aidl tool gives.
 */
public interface ITelemetryService extends IInterface {

    long sendEvent(Bundle event) throws RemoteException;

    abstract class Stub extends Binder implements ITelemetryService {
        public static final String DESCRIPTOR = "com.garrobex.ddt.ITelemetryService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * @return the interface behind the binder, or null when there is none
         */
        public static ITelemetryService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return (iin instanceof ITelemetryService) ? (ITelemetryService) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
