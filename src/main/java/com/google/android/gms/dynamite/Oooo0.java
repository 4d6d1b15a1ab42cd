/*
 * Client stub that forwards two calls to a remote binder. Each one writes its arguments into a
 * request parcel in a fixed order: wrapper, string, int, second wrapper. Each then reads a single
 * binder from the reply and wraps it as an aa0. The two methods differ only in transaction code, 2
 * or 3.
 */
package com.google.android.gms.dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.welritia.callbreakplay.ParcelHelper;
import com.welritia.callbreakplay.RemoteProxy;
import com.welritia.callbreakplay.aa0;

// Binder proxy for the IDynamiteLoaderV2 interface.
public final class Oooo0 extends RemoteProxy {
    Oooo0(IBinder iBinder) {
        // The descriptor passed to the base class names the interface the remote object must
        // implement.
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
    }

    public final aa0 OoooOOO(aa0 wrapper, String name, int value, aa0 otherWrapper) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelHelper.writeInterface(data, wrapper);
        data.writeString(name);
        data.writeInt(value);
        ParcelHelper.writeInterface(data, otherWrapper);
        Parcel reply = transactForReply(2, data);
        // The reply is read before it is recycled, and is not touched afterwards.
        aa0 result = aa0.OooO00o.OoooOO0(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final aa0 o00O000o(aa0 wrapper, String name, int value, aa0 otherWrapper) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelHelper.writeInterface(data, wrapper);
        data.writeString(name);
        data.writeInt(value);
        ParcelHelper.writeInterface(data, otherWrapper);
        Parcel reply = transactForReply(3, data);
        aa0 result = aa0.OooO00o.OoooOO0(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
