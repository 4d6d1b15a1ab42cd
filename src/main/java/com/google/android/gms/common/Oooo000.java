/*
 * Holds one string, three flags and a Context that crosses a parcel as a binder. CREATOR (Oooo0)
 * reads the object back, and writeToParcel writes it with field ids 1 to 5 in the same layout.
 */
package com.google.android.gms.common;

import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.welritia.callbreakplay.ParcelFieldWriter;
import com.welritia.callbreakplay.aa0;
import com.welritia.callbreakplay.lu0;
import com.welritia.callbreakplay.o00O0O;

public final class Oooo000 extends o00O0O {
    /**
     * Parcelable requires this static creator field to rebuild instances.
     */
    public static final Parcelable.Creator<Oooo000> CREATOR = new Oooo0();
    private final String OooO00o_4;
    private final boolean OooO0O0;
    private final boolean OooO0OO;
    private final Context OooO00o_5;
    private final boolean OooO0Oo;

    Oooo000(String str, boolean firstFlag, boolean secondFlag, IBinder binder, boolean thirdFlag) {
        this.OooO00o_4 = str;
        this.OooO0O0 = firstFlag;
        this.OooO0OO = secondFlag;
        // The binder passes through aa0.OooO00o.OoooOO0 and lu0.OoooOOO before the cast, so a
        // result that is not a Context throws ClassCastException here.
        this.OooO00o_5 = (Context) lu0.OoooOOO(aa0.OooO00o.OoooOO0(binder));
        this.OooO0Oo = thirdFlag;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int i1 = ParcelFieldWriter.OooO00o(parcel);
        ParcelFieldWriter.OooOOo0(parcel, 1, OooO00o_4, false);
        ParcelFieldWriter.OooO0OO(parcel, 2, OooO0O0);
        ParcelFieldWriter.OooO0OO(parcel, 3, OooO0OO);
        // The stored Context is turned back into an IBinder through lu0.o00O000o so that it
        // travels as field 4, as the reader expects.
        ParcelFieldWriter.OooOO0(parcel, 4, (IBinder) lu0.o00O000o(OooO00o_5), false);
        ParcelFieldWriter.OooO0OO(parcel, 5, OooO0Oo);
        // Takes the value from the first writer call, so that call must come before every field
        // write.
        ParcelFieldWriter.OooO0O0(parcel, i1);
    }
}
