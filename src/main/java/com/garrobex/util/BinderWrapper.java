/*
 * Wraps another IBinder and writes an info-level log line naming each call before forwarding it
 * unchanged to the wrapped binder, returning its result and letting its exceptions propagate. The
 * only state is the wrapped binder, fixed at construction, and a static log tag shared by every
 * instance.
 */
package com.garrobex.util;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.os.ShellCallback;
import android.util.Log;

import java.io.FileDescriptor;

/**
 * An overly simple IBinder wrapper that can be used to provide logging
 * capabilities to any IBinder that does not provide it.
 */

public class BinderWrapper implements IBinder {
	
	/**
	 * Logging tag.
	 */
	protected static String LOG_TAG = BinderWrapper.class.getName();
	
	/**
	 * Because LOG_TAG is static, a new tag applies to every BinderWrapper instance at once,
	 * including ones created earlier.
	 */
	public void setTag(String tag) {
		LOG_TAG = tag;
	}
	
	/**
	 * Our parent binder
	 */
	private final IBinder mBinder;
	
	/**
	 * Our constructor, simply store the binder that all calls are
	 * forwarded to.
	 * 
	 * @param parent is the binder to wrap.
	 */
	public BinderWrapper(IBinder parent) {
		// The parent is stored without a null check, so a null parent fails only on the first
		// forwarded call, with a NullPointerException.
		mBinder = parent;
	}
	
	@Override
	public String getInterfaceDescriptor() throws RemoteException {
		// Logging comes before delegation, so a call is recorded even when the wrapped binder then
		// throws RemoteException.
		Log.i(LOG_TAG, this.toString() + ".getInterfaceDescriptor()");
		return mBinder.getInterfaceDescriptor();
	}

	@Override
	public boolean pingBinder() {
		Log.i(LOG_TAG, this.toString() + ".pingBinder()");
		return mBinder.pingBinder();
	}

	@Override
	public boolean isBinderAlive() {
		Log.i(LOG_TAG, this.toString() + ".isBinderAlive()");
		return mBinder.isBinderAlive();
	}

	@Override
	public IInterface queryLocalInterface(String descriptor) {
		Log.i(LOG_TAG, this.toString() + ".queryLocalInterface()");
		return mBinder.queryLocalInterface(descriptor);
	}

	@Override
	public void dump(FileDescriptor fd, String[] args) throws RemoteException {
		Log.i(LOG_TAG, this.toString() + ".dump()");
		mBinder.dump(fd, args);
	}

	@Override
	public void dumpAsync(FileDescriptor fd, String[] args)
			throws RemoteException {
		Log.i(LOG_TAG, this.toString() + ".dumpAsync()");
		mBinder.dumpAsync(fd, args);
	}

	@Override
	public void shellCommand(FileDescriptor in, FileDescriptor out, FileDescriptor err,
			String[] args, ShellCallback shellCallback, ResultReceiver resultReceiver)
			throws RemoteException {
		Log.i(LOG_TAG, this.toString() + ".shellCommand()");
		mBinder.shellCommand(in, out, err, args, shellCallback, resultReceiver);
	}

	@Override
	public boolean transact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		// Only the code and the request Parcel's toString are logged. Because data is dereferenced
		// here, a null data Parcel throws before the wrapped binder sees the call.
		Log.i(LOG_TAG, this.toString() + ".transact(" + code + ", " + data.toString() + ", ...)");
		return mBinder.transact(code, data, reply, flags);
	}

	@Override
	public void linkToDeath(DeathRecipient recipient, int flags)
			throws RemoteException {
		Log.i(LOG_TAG, this.toString() + ".linkToDeath()");
		mBinder.linkToDeath(recipient, flags);
	}

	@Override
	public boolean unlinkToDeath(DeathRecipient recipient, int flags) {
		Log.i(LOG_TAG, this.toString() + ".unlinkToDeath()");
		return mBinder.unlinkToDeath(recipient, flags);
	}
}
