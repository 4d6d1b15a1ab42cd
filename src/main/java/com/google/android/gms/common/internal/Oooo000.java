/*
 * Holds five values sent across a Binder boundary: an int, an optional IBinder, an rf object and
 * two booleans. writeToParcel writes them under ids 1 to 5, the same ids Oooo0 reads back. OooOO0
 * turns the stored binder into an OooOO0O on demand and returns null when none was sent. Equality
 * looks only at the rf object and the interfaces made from the binders, ignoring the int and both
 * booleans.
 */
package com.google.android.gms.common.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.welritia.callbreakplay.ObjectUtils;
import com.welritia.callbreakplay.ParcelFieldWriter;
import com.welritia.callbreakplay.o00O0O;
import com.welritia.callbreakplay.rf;

public final class Oooo000 extends o00O0O {
    /**
     * Creator the platform uses to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<Oooo000> CREATOR = new Oooo0();

    final int OooO00o_4;

    final IBinder OooO00o_5;

    private final rf OooO00o_6;

    private final boolean OooO0O0;

    private final boolean OooO0OO;

    Oooo000(int version, IBinder iBinder, rf result, boolean firstFlag, boolean secondFlag) {
        this.OooO00o_4 = version;
        this.OooO00o_5 = iBinder;
        this.OooO00o_6 = result;
        this.OooO0O0 = firstFlag;
        this.OooO0OO = secondFlag;
    }

    /**
     * Wraps the binder anew on each call rather than caching the interface.
     */
    public final OooOO0O OooOO0() {
        IBinder iBinder = this.OooO00o_5;
        if (iBinder == null) {
            return null;
        }
        return OooOO0O.OooO00o.OoooOO0(iBinder);
    }

    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Oooo000)) {
            return false;
        }
        Oooo000 other = (Oooo000) obj;
        // Both sides go through OooOO0, so two instances without a binder compare equal here when
        // their rf objects do.
        return this.OooO00o_6.equals(other.OooO00o_6) && ObjectUtils.equal(OooOO0(), other.OooOO0());
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // headerStart is handed to finishObjectHeader only after the last field, so all five
        // fields are framed by one header.
        int headerStart = ParcelFieldWriter.beginObjectHeader(parcel);
        ParcelFieldWriter.writeInt(parcel, 1, this.OooO00o_4);
        ParcelFieldWriter.writeIBinder(parcel, 2, this.OooO00o_5, false);
        ParcelFieldWriter.writeParcelable(parcel, 3, this.OooO00o_6, flags, false);
        ParcelFieldWriter.writeBoolean(parcel, 4, this.OooO0O0);
        ParcelFieldWriter.writeBoolean(parcel, 5, this.OooO0OO);
        ParcelFieldWriter.finishObjectHeader(parcel, headerStart);
    }

    public final rf OooO0oO() {
        return this.OooO00o_6;
    }
}
