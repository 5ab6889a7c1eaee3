/*
 * Delivers Event objects to a remote telemetry service over a bound AIDL connection. Each event is
 * flattened into a Bundle and handed to a small thread pool. Its tasks block on mBoundCond until
 * the connection callback marks the agent BOUND, then call the service. The bind state moves
 * UNBOUND, BINDING, BOUND under mBindStateLock. Managed agents bind by themselves on their first
 * send, using startService plus a background BindRunnable. Unmanaged agents rely on their holder
 * calling setBinding and then bindService with getServiceConnection. unbind lets queued sends
 * finish for up to three seconds before disconnecting.
 */
package com.garrobex.ddt.uapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.garrobex.ddt.ITelemetryService;
import com.garrobex.ddt.telemetry.TelemetryConstants;
import com.garrobex.ddt.util.FIFOConcurrentLinkedQueue;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Extending ContextWrapper makes startService, bindService and unbindService run against the
 * wrapped base context.
 */
public class TelemetryAgent extends ContextWrapper {
    private static final String TAG = DDT.LOG_TAG_PREFIX + TelemetryAgent.class.getSimpleName();

    /**
     * Package and class of the service component named explicitly by getTelemetryServiceIntent.
     */
    private static final String SERVICE_PKG = "com.garrobex.infrastructure";
    private static final String SERVICE_CLASS = "com.garrobex.ddt.telemetry.service.TelemetryService";

    /**
     * ThreadPoolExecutor adds a thread beyond the core size only when the queue refuses a task, so
     * with room for 100 pending sends they normally run one at a time in submission order.
     */
    private static final int CORE_POOL_SIZE = 1;
    private static final int MAXIMUM_POOL_SIZE = 2;
    private static final int KEEP_ALIVE_TIME = 1;

    /**
     * Seconds unbind waits for queued sends before it disconnects.
     */
    private static final int THREAD_POOL_WAIT_TIMEOUT = 3;

    private static final int MAX_EVENT_QUEUE = 100;

    /**
     * Assigned by onServiceConnected and read by pool tasks only after they have seen BOUND.
     */
    private ITelemetryService mService = null;

    /* Lock used for synchronizing access to the bind state;
     * mBoundCond is signalled once the service is bound
     */
    final Lock          mBindStateLock = new ReentrantLock();
    /**
     * Pool tasks await this while the state is not BOUND; onServiceConnected uses signalAll so
     * every waiting send wakes at once.
     */
    final Condition     mBoundCond = mBindStateLock.newCondition();
    /**
     * One executor per agent; unbind shuts it down.
     */
    private final ThreadPoolExecutor mThreadPoolExecutor;
    
    /* Bounded queue of pending send tasks used by the thread pool */
    private FIFOConcurrentLinkedQueue<Runnable> mEventQueue;
    
    /**
     * Cleared when the service rejects a send with SecurityException; isAuthorized reports it.
     */
    private boolean     mIsAuthorized = true;

    /**
     * True when sendEvent binds by itself; false when the holder binds, passing
     * getServiceConnection and calling setBinding first.
     */
    private final boolean mManagedAgent;

    // This should ONLY be updated while holding mBindStateLock
    enum BindState {
        UNBOUND,
        BINDING,
        BOUND;

        /**
         * Labels printed in the transition logs.
         */
        public String toString() {
            switch (this) {
                case UNBOUND:
                    return "Unbound";
                case BINDING:
                    return "Binding";
                case BOUND:
                    return "Bound";
                default:
                    return "Unbound";
            }
        }
    };
    /**
     * Volatile so that reads made without the lock, as in bind and setBinding, see the latest
     * state.
     */
    private volatile BindState mBindState = BindState.UNBOUND;

    /**
     * Builds "Old->New" log text from the current state, so it must be called before the new state
     * is assigned.
     */
    private String logStateTransitionTo(BindState transitionToState) {
        return mBindState + "->" + transitionToState;
    }
    
    /**
     * Framework callbacks; both take the lock so pool tasks see mService and the state change
     * together.
     */
    private final ServiceConnection mConnection = new ServiceConnection() {
        // Called when the connection with the service is established
        public void onServiceConnected(ComponentName className, IBinder service) {
            try {
                mBindStateLock.lock();

                // Get the AIDL interface used to call on the service
                mService = ITelemetryService.Stub.asInterface(service);
                
                // asInterface returns null for a null binder; the state then falls back to UNBOUND
                // and waiting sends are not woken.
                if (mService != null) {
                    Log.i(TAG, "onServiceConnected: " + logStateTransitionTo(BindState.BOUND) + " " + mService);
                    // mService and the state are set before the signal because woken tasks call
                    // mService straight away.
                    mBindState = BindState.BOUND;
                    mBoundCond.signalAll();
                } else {
                    Log.e(TAG, "onServiceConnected: Service is null! This should never happen!");
                    mBindState = BindState.UNBOUND;
                }
            }
            finally {
                mBindStateLock.unlock();
            }
        }

        // Called when the connection with the service disconnects unexpectedly
        public void onServiceDisconnected(ComponentName className) {
            try {
                mBindStateLock.lock();

                Log.i(TAG, "onServiceDisconnected: " + logStateTransitionTo(BindState.UNBOUND));
                // Going back to UNBOUND makes the next managed sendEvent start a new bind, and
                // tasks queued after this wait for the next BOUND.
                mBindState = BindState.UNBOUND;
            }
            finally {
                mBindStateLock.unlock();
            }
        }
    };

    public TelemetryAgent(Context base, boolean managedAgent) {
        super(base);
        mManagedAgent = managedAgent;
        // The queue is built first because the executor constructor takes it.
        mEventQueue = new FIFOConcurrentLinkedQueue<Runnable>(MAX_EVENT_QUEUE);
        mThreadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE_TIME, TimeUnit.SECONDS, mEventQueue);
    }
    
    /* Creates a managed agent, which binds to the service itself when sending events */
    public TelemetryAgent(Context base) {
        this(base, true);
    }
    
    /**
     * An unmanaged holder passes this to its own bindService call, so the callbacks still update
     * this agent's state.
     */
    public ServiceConnection getServiceConnection() {
        return mConnection;
    }
    
    public boolean isManaged() {
        return mManagedAgent;
    }

    /**
     * Runs bindService off the caller thread and rechecks the state under the lock, so two bind
     * requests made while UNBOUND lead to one bind.
     */
    private class BindRunnable implements Runnable {
        private Intent mIntent;
        private ServiceConnection mConnection;
        private TelemetryAgent mAgent;
        
        BindRunnable(Intent i, ServiceConnection connection, TelemetryAgent agent) {
            mIntent = i;
            mConnection = connection;
            mAgent = agent;
        }
        
        @Override
        public void run() {
            Log.d(TAG,"BindRunnable thread: " + Thread.currentThread().getId());
            try {
                mBindStateLock.lock();
                if (mBindState == BindState.UNBOUND) {
                    Log.i(TAG, "BindService: " + logStateTransitionTo(BindState.BINDING));

                    try {
                        // Success only moves to BINDING; BOUND comes later from
                        // onServiceConnected. A false return or a SecurityException leaves the
                        // state UNBOUND.
                        if (!mAgent.bindService(mIntent, mConnection, Context.BIND_AUTO_CREATE)) {
                            Log.e(TAG, "Could not bind to TelemetryService");
                        } else {
                            mBindState = BindState.BINDING;
                            Log.i(TAG, "Successfully bound to TelemetryService");
                        }
                    } catch (SecurityException se) {
                        Log.e(TAG, "SecurityException binding to TelemetryService - require permission");
                    }
                } else {
                    Log.e(TAG, "Not binding, service is in " + mBindState + " state");
                }
            } finally {
                mBindStateLock.unlock();
            }
        }      
    }

    public static Intent getTelemetryServiceIntent() {
        Intent i = new Intent();
        i.setComponent(new ComponentName(SERVICE_PKG, SERVICE_CLASS));
        
        // Stopped packages are included as targets of the intent.
        i.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        
        return i;
    }
    
    
    
    /* In order to track the bindState for unmanaged binding we have to provide an entry-point for determining
     * when binding occurs. In such cases, the holder of this agent should call this method immediately before it calls 
     * bindService(...). This will allow the bindState to move to BINDING.
     */
    public boolean setBinding() {
        if (mManagedAgent) throw new IllegalStateException("Managed agents cannot set binding");
        // Returns false while BINDING or BOUND, so a second bind by the holder is reported instead
        // of changing state.
        if (mBindState != BindState.UNBOUND) {
            Log.i(TAG, "setBinding, attempting to bind when not unbound");
            return false;
        }
        
        Log.d(TAG, "setBinding: " + logStateTransitionTo(BindState.BINDING));
        mBindState = BindState.BINDING;
        
        return true;
    }
    
    /**
     * Start the process of binding to the TelemetryService
     */
    boolean bind() {
        if (!mManagedAgent) throw new IllegalStateException("unmanaged agents should not call bind() directly");
        
        boolean retval = true;
        Intent i = getTelemetryServiceIntent();
        
        /* attempt to start the service before binding to it */
        try {
            // startService returns null when the component cannot be found; retval turns false and
            // no bind is attempted.
            if (startService(i) == null) {
                Log.e(TAG, "Could not start telemetry service");
                retval = false;
            }
        } catch (SecurityException se) {
            Log.e(TAG, "Could not startService, com.garrobex.ddt.permission.SEND_TELEMETRY_EVENTS permission needed");
            retval = false;
        }
        
        Thread t;
        BindRunnable bindRunnable;

        if (retval) {
            // Called from sendEvent with the lock held; because it is reentrant, the new
            // BindRunnable thread blocks on it until sendEvent releases it.
            if (mBindState == BindState.UNBOUND) {
                Log.i(TAG,"TelemetryService is started, Binding to Service");

                bindRunnable = new BindRunnable(i, mConnection, this);

                t = new Thread(bindRunnable);
                t.start();     
            } else {
                Log.i(TAG, "Not binding , current state is " + mBindState);
            }
        }

        // True means binding was started or is already under way, not that the service is bound.
        return retval;
    }
    
    /**
     * Drains pending sends first, while the connection is still up, and disconnects only
     * afterwards.
     */
    protected void unbind() {
        // After shutdown the executor takes no new sends; already queued ones still run while
        // unbind waits.
        mThreadPoolExecutor.shutdown();
        try {
            mThreadPoolExecutor.awaitTermination(THREAD_POOL_WAIT_TIMEOUT, TimeUnit.SECONDS);
        } catch (InterruptedException ie) {
            Log.i(TAG, "Interruted waiting for events to send");
        }
        try {
            mBindStateLock.lock();

            Log.i(TAG, "unbind: " + logStateTransitionTo(BindState.UNBOUND));
            
            // A BINDING agent is unbound too, and the sends still waiting for it are interrupted.
            if (mBindState != BindState.UNBOUND) {
                unbindService(mConnection);
                mBindState = BindState.UNBOUND;
                // Interrupts pool threads that are still running or stuck in await once the
                // connection is gone.
                mThreadPoolExecutor.shutdownNow();
            } else {
                Log.i(TAG, "Attempting to unbind while bindstate is " + mBindState);
            }
        } finally {
            mBindStateLock.unlock();
        }
    }
    
    boolean isAuthorized() {
        return mIsAuthorized;
    }
    
    /* Queues the event for sending; the send waits on a worker thread until the service is bound */
    DDTError sendEvent(Event event) {
        try {
            mBindStateLock.lock();
            // Unmanaged agents never bind here; their holder must have called setBinding, or the
            // send fails at once.
            if (mBindState == BindState.UNBOUND) {
                if (!mManagedAgent) {
                    return DDTError.BIND_TO_SERVICE_ERROR;
                }
                
                // False only when startService failed; a failed bindService inside BindRunnable is
                // only logged.
                if (!bind()) {
                    Log.d(TAG, "Could not send event due to unbound service");
                    return DDTError.BIND_TO_SERVICE_ERROR;
                }
            }
    
            if (mBindState == BindState.BINDING) {
                Log.i(TAG, "Queue event, client is binding");
            }
        } finally {
            mBindStateLock.unlock();
        }
        
        // Built outside the lock; the attributes are copied now, so later changes to the event do
        // not reach the queued send.
        final Bundle eventAttrBundle = eventToBundle(event);
        
        Log.d(TAG, "About to send Event with appname:"+eventAttrBundle.getString(TelemetryConstants.APPNAME)+" appversion:"+eventAttrBundle.getString(TelemetryConstants.APPVER));
        // Returns NO_ERROR as soon as the task is queued; the service result is only logged.
        mThreadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    mBindStateLock.lock();

                    if (mBindState != BindState.BOUND) {
                        Log.i(TAG, "Agent is not bound, waiting...");
                        // await releases the lock while waiting and takes it back when signalled,
                        // so callbacks and other sends can run meanwhile.
                        mBoundCond.await();
                        Log.i(TAG, "Agent is bound, executing!");
                    }

                    // The remote call runs with the lock held, so sends reach the service one at a
                    // time.
                    long result = mService.sendEvent(eventAttrBundle);
                    Log.d(TAG, "Sent Event with appname:"+eventAttrBundle.getString(TelemetryConstants.APPNAME)+" Result: " +result);
                } catch (RemoteException re) {
                    Log.e(TAG, "Failed to send event with appname:"+eventAttrBundle.getString(TelemetryConstants.APPNAME)+" Reason:"+re.getMessage());
                } catch (InterruptedException ie) {
                    Log.i(TAG, "Interrupted waiting to bind");
                } catch (SecurityException se) {
                    Log.e(TAG, "Could not sendEvent, check com.garrobex.ddt.permission.SEND_TELEMETRY_EVENTS permission");
                    // Later sends queued on this agent still run until the unbind thread shuts the
                    // pool down.
                    mIsAuthorized = false;
                    // unbind() waits for this pool to finish, so it runs on its own thread.
                    new Thread(TelemetryAgent.this::unbind).start();
                } finally {
                    mBindStateLock.unlock();
                }
            }
        });
        
        return DDTError.NO_ERROR;
    }
    
    /**
     * APPNAME and APPVER become top-level strings, or null when unset, and are removed from the
     * copied map so they are not sent twice. Example: attributes {APPNAME:"a", APPVER:"1", k:5}
     * give APPNAME "a", APPVER "1" and EVENT_DATA {k=5}.
     */
    private Bundle eventToBundle(Event event) {
        final Bundle eventAttrBundle = new Bundle();
        
        eventAttrBundle.putString(TelemetryConstants.APPNAME, (String)event.getAttribute(TelemetryConstants.APPNAME) );
        eventAttrBundle.putString(TelemetryConstants.APPVER, (String)event.getAttribute(TelemetryConstants.APPVER) );
        
        // A LinkedHashMap copy keeps insertion order, is Serializable, and lets the removals below
        // leave the event's own map unchanged.
        final Map<String,Object> serializableAttrs = new LinkedHashMap<String, Object>();
        // An event without attributes has no attribute map
        if (event.getSerializableAttrs() != null) {
            serializableAttrs.putAll(event.getSerializableAttrs());
        }
        serializableAttrs.remove(TelemetryConstants.APPNAME);
        serializableAttrs.remove(TelemetryConstants.APPVER);
        eventAttrBundle.putSerializable(TelemetryConstants.EVENT_DATA, (Serializable)serializableAttrs);
        
        return eventAttrBundle;
    }
}
