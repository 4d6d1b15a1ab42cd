/*
 * Client stub for a remote loader binder. Each method fills a parcel from obtainRequest, sends it
 * with a fixed transaction code through transactForReply, and decodes one value from the reply
 * before recycling it. Three methods return an int read from the reply, and four return an aa0
 * built from the reply's binder. The order in which arguments are written is what the remote side
 * reads, so it must stay as written for each code.
 */
package com.google.android.gms.dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.welritia.callbreakplay.ParcelHelper;
import com.welritia.callbreakplay.RemoteProxy;
import com.welritia.callbreakplay.aa0;

// Binder proxy for the IDynamiteLoader interface.
public final class Oooo000 extends RemoteProxy {
    Oooo000(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoader");
    }

    public final int OooO0OO() throws RemoteException {
        // Code 6 sends an empty request, and the reply carries one int.
        Parcel reply = transactForReply(6, obtainRequest());
        int readInt = reply.readInt();
        reply.recycle();
        // The reply is recycled once the int is read, so only the copied value is returned.
        return readInt;
    }

    /**
     * Codes 3 and 5 send the same wrapper, string and boolean layout but are separate remote
     * calls.
     */
    public final int OoooOOO(aa0 wrapper, String name, boolean flag) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelHelper.writeInterface(data, wrapper);
        data.writeString(name);
        // The flag goes through ParcelHelper rather than a raw Parcel method, keeping its encoding
        // consistent with the other calls.
        ParcelHelper.writeBoolean(data, flag);
        Parcel reply = transactForReply(3, data);
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    public final int o00O000o(aa0 wrapper, String name, boolean flag) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelHelper.writeInterface(data, wrapper);
        data.writeString(name);
        ParcelHelper.writeBoolean(data, flag);
        Parcel reply = transactForReply(5, data);
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    /**
     * Codes 2 and 4 share a wrapper, string and int layout.
     */
    public final aa0 o00O0OO0(aa0 wrapper, String name, int value) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelHelper.writeInterface(data, wrapper);
        data.writeString(name);
        data.writeInt(value);
        Parcel reply = transactForReply(2, data);
        aa0 result = aa0.OooO00o.OoooOO0(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    /**
     * Code 8 uses the layout of codes 2 and 4 and appends a second wrapper after the int.
     */
    public final aa0 o00OO000(aa0 wrapper, String name, int value, aa0 otherWrapper) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelHelper.writeInterface(data, wrapper);
        data.writeString(name);
        data.writeInt(value);
        ParcelHelper.writeInterface(data, otherWrapper);
        Parcel reply = transactForReply(8, data);
        aa0 result = aa0.OooO00o.OoooOO0(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final aa0 o00OoO00(aa0 wrapper, String name, int value) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelHelper.writeInterface(data, wrapper);
        data.writeString(name);
        data.writeInt(value);
        Parcel reply = transactForReply(4, data);
        aa0 result = aa0.OooO00o.OoooOO0(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    /**
     * Code 7 is the only call here that sends a long, written after the boolean.
     */
    public final aa0 o00OoOoo(aa0 wrapper, String name, boolean flag, long longValue) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelHelper.writeInterface(data, wrapper);
        data.writeString(name);
        ParcelHelper.writeBoolean(data, flag);
        data.writeLong(longValue);
        Parcel reply = transactForReply(7, data);
        aa0 result = aa0.OooO00o.OoooOO0(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
