package com.garrobex.ddt;

import android.content.Context;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.os.ServiceManager;

import com.garrobex.util.Log;

import java.util.List;

/**
 * Thin wrapper over the system "diagnostics" binder. The service proxy, context and creator id are
 * static, so every instance and the static helpers share them.
 */
public class DiagnosticServiceManager implements IDiagnosticService {
    public static final String DIAGNOSTIC_SERVICE                 = "diagnostics" ;
 
    private static final String LOG_TAG = DiagnosticServiceManager.class.getName();

    /**
     * Cached proxy. Once a lookup succeeds it is never set back to null, so later calls reuse the
     * same proxy without looking it up again.
     */
    private static IDiagnosticService mService = null;
    /**
     * Set only by the Context constructor. The last instance built with a context wins for all
     * callers of sendEvent.
     */
    private static Context mContext = null;
    private static String creator_id = null;

    /**
     * Any value set here is overwritten by sendEvent whenever a context has been supplied.
     */
    protected static void setCreatorId(String creator_id){
        DiagnosticServiceManager.creator_id = creator_id;
    }
    
    @Override
    public IBinder asBinder() {
        // Returns null until a lookup has succeeded, so callers must handle a null binder.
        if (isBound()) {
            return mService.asBinder();
        } else {
            return null;
        }
    }

    /**
     * Forwards the creator_id argument as given. The static creator_id used by sendEvent plays no
     * part here.
     */
    @Override
    public long send(int etype, // Event type.
                     int d1, // Integer data.
                     int d2, // Integer data.
                     int d3, // Integer data.
                     int d4, // Integer data.
                     String creator_id, // id of the sending application
                     String cmds
    ) throws RemoteException {
        // Retries the lookup on every call while unbound. If the service is still absent, this
        // throws RemoteException instead of NullPointerException.
        checkInstance();
        
        return mService.send( etype, d1, d2, d3, d4, creator_id, cmds );
    }


    @Override
    public int append(long euid, // Event identifier from send() method
                    String cmds
    ) throws RemoteException {
        checkInstance();
        
        return mService.append( euid, cmds );
    }


    @Override
    public int append_log(long euid, // Event identifier from send() method
                    int dtype,// content type
                    String params
    ) throws RemoteException {
        checkInstance();
        
        return mService.append_log( euid, dtype, params );
    }


    @Override
    public ParcelFileDescriptor open( long euid, // Event identifier from send()
                                                 // method
                    String name,
                    String type
    ) throws RemoteException {
        checkInstance();
        
        return mService.open(euid, name, type);
    }


    @Override
    public int send_file( long euid, // Event identifier from send() method
                    ParcelFileDescriptor pfd,
                    String name,
                    long byteCount
    ) throws RemoteException {
        checkInstance();
        
        return mService.send_file( euid, pfd, name, byteCount);
    }

    @Override
    public String get_guid( long euid // Event identifier from send() method
    ) throws RemoteException {
        checkInstance();
        
        return mService.get_guid(euid);
    }


    @Override
    public String get_sysvars() throws RemoteException {
        checkInstance();
        
        return mService.get_sysvars();
    }


    @Override
    public String admin(String cmd
    ) throws RemoteException {
        checkInstance();
        
        return mService.admin( cmd );
    }


    @Deprecated
    public DiagnosticServiceManager() {
        getDiagnosticService();
    }
    
    public DiagnosticServiceManager(Context context){
        getDiagnosticService();
        mContext = context;
    }

    /**
     * Constructor for inheritance mechanism.
     * 
     * @param creator_id - a unique identifier of the Application
     */
    protected DiagnosticServiceManager(String creator_id){
        // Unlike the public constructors, this one does not look up the service. The lookup waits
        // until the first call that reaches getDiagnosticService.
        setCreatorId(creator_id);
    }

    /**
     * Binds the class to Diagnostic service.
     * 
     * @throws RemoteException if the service cannot be bound
     */
    private static void checkInstance() throws RemoteException {
        // getDiagnosticService returns the cached proxy when there is one, so this only queries
        // ServiceManager while mService is still null.
        mService = getDiagnosticService();
        if (mService == null) {
            throw new RemoteException("Unable to bind to diagnostic service");
        }
    }
    
    public static IDiagnosticService getDiagnosticService(){
        if( mService == null){
            IBinder b = ServiceManager.getService(DIAGNOSTIC_SERVICE);
            // A null binder from ServiceManager yields a null proxy, which leaves mService null so
            // the next call tries again.
            mService = IDiagnosticService.Stub.asInterface(b);
        }
        return mService;
    }

    /**
     * Used to create new event in the Diagnostic Service database
     * @param etype
     * @param details
     * @param cmds
     * @return uuid of the event, or -1 if it could not be sent
     */
    public static long sendEvent(int etype, List<Integer> details, String cmds) {
        // An absent service throws an unchecked exception, but a failed remote call returns -1.
        // Callers must handle both.
        Log.d(LOG_TAG, "sendEvent()");
        IDiagnosticService svc = DiagnosticServiceManager.getDiagnosticService();
        if( svc == null ){
            throw new RuntimeException("Diagnostic service is not bound");
        }
        int d1 = 0, d2 = 0, d3 = 0, d4 = 0;
        long euid;
        try {
            // A non-empty list needs at least four elements, and none of them may be null.
            // Otherwise the exception escapes, because only RemoteException is caught. Elements
            // past the fourth are ignored, and a null or empty list sends zeros.
            if (details != null && !details.isEmpty()) {
                d1 = details.get(0);
                d2 = details.get(1);
                d3 = details.get(2);
                d4 = details.get(3);
            }
            // The package name of the context takes precedence as creator id
            if (mContext != null) {
                // Writes the static field, so the package name also becomes the creator id for
                // later calls and for other instances.
                creator_id = mContext.getApplicationInfo().packageName;
            }

            // Fall back to the package of this class
            if (creator_id == null) {
                creator_id = DiagnosticServiceManager.class.getPackage().getName();
            }
            
            euid = svc.send(etype, d1, d2, d3, d4, creator_id, cmds);
        } catch (RemoteException re) {
            Log.wtf(LOG_TAG, "Unable to send: " + re.getMessage());
            if( re.getCause() != null)
            {
                Log.wtf(LOG_TAG, re.getCause());
            }
            // -1 is the failure value documented for this method.
            euid = -1; // invalid uuid
        }
        return euid;
    }

    /**
     * This method is used to append variables to corresponding bug report.
     * @param euid unique bug report identifier
     * @param cmds
     */
    public static void appendData(long euid, String cmds) {
        Log.d(LOG_TAG, "appendData()");
        IDiagnosticService svc = DiagnosticServiceManager.getDiagnosticService();
        if( svc == null ){
            throw new RuntimeException("Diagnostic service is not bound");
        }
        
        // Only 0 is rejected as an identifier. An empty or null command is refused before any
        // remote call.
        if( euid == 0  || cmds == null || cmds.isEmpty()){
            throw new IllegalArgumentException("Invalid euid or command");
        }
        try {
            svc.append(euid, cmds);
        } catch (RemoteException e) {
            // A remote failure is only printed, and the caller gets no sign of it.
            e.printStackTrace();
        }
    }

    /**
     * The method used to append a log to a bug report.
     * @param euid - unique bug report id to which the log is to be appended
     * @param ltype - log type
     * @param params - log parameters
     */
    public static void appendLog(long euid, int ltype, String params) {
        Log.d(LOG_TAG, "appendLog()");
        IDiagnosticService svc = DiagnosticServiceManager.getDiagnosticService();
        if( svc == null ){
            throw new RuntimeException("Diagnostic service is not bound");
        }
        
        // params is passed on unchecked and may be null.
        if( euid == 0 ){
            throw new IllegalArgumentException("Invalid euid");
        }
        
        try {
            svc.append_log(euid, ltype, params);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a boolean value whether the class is bound to Diagnostic service
     * @return true if the class is bound to Diagnostic service
     */
    public static  boolean isBound(){
        return mService != null;
    }

    @Override
    public int getStreamLoggingState() {
        // The stream-logging calls catch every Throwable and return -1, or null for the path,
        // instead of throwing. This differs from send and append, which propagate RemoteException.
        try {
            checkInstance();
            return mService.getStreamLoggingState();
        }
        catch (Throwable t) {
            Log.e(LOG_TAG, "Can't call getStreamLoggingState():", t);
            return -1;
        }
    }

    @Override
    public int startStreamLogging(int streamLoggingMask, int saveLocationId) {
        try {
            checkInstance();
            return mService.startStreamLogging(streamLoggingMask, saveLocationId);
        }
        catch (Throwable t) {
            Log.e(LOG_TAG, "Can't call startStreamLogging():", t);
            return -1;
        }
    }

    @Override
    public int stopStreamLogging() {
        try {
            checkInstance();
            return mService.stopStreamLogging();
        }
        catch (Throwable t) {
            Log.e(LOG_TAG, "Can't call stopStreamLogging():", t);
            return -1;
        }
    }

    @Override
    public String getStreamLoggingLastLogPath() {
        try {
            checkInstance();
            return mService.getStreamLoggingLastLogPath();
        }
        catch (Throwable t) {
            Log.e(LOG_TAG, "Can't call getStreamLoggingLastLogPath():", t);
            return null;
        }
    }
}
