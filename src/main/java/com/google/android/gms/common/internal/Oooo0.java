/*
 * Rebuilds an Oooo000 from a safe-parcel layout. It reads the object header to learn where the
 * object's fields end, then loops over tagged fields, decoding ids 1 to 5 into an int, a binder,
 * an rf object and two booleans. It passes them to the constructor, and newArray supplies typed
 * arrays for the same creator.
 */
package com.google.android.gms.common.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.welritia.callbreakplay.rf;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class Oooo0 implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.OooOoO0(parcel);
        // Any field absent from the parcel keeps these defaults: 0, null or false.
        int version = 0;
        IBinder iBinder = null;
        rf result = null;
        boolean firstFlag = false;
        boolean secondFlag = false;
        // Reads fields 1-5 by id; unknown ids are skipped.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.OooOOo(parcel);
            int fieldId = SafeParcelReader.OooOO0o(header);
            if (fieldId == 1) {
                version = SafeParcelReader.OooOo00(parcel, header);
            } else if (fieldId == 2) {
                iBinder = SafeParcelReader.OooOOoo(parcel, header);
            } else if (fieldId == 3) {
                result = SafeParcelReader.OooO0o0(parcel, header, rf.CREATOR);
            } else if (fieldId == 4) {
                firstFlag = SafeParcelReader.OooOOO0(parcel, header);
            } else if (fieldId != 5) {
                // Ids outside 1 to 5 are skipped using their header, so the loop moves past fields
                // it does not decode instead of stopping.
                SafeParcelReader.OooOo(parcel, header);
            } else {
                secondFlag = SafeParcelReader.OooOOO0(parcel, header);
            }
        }
        SafeParcelReader.OooOO0O(parcel, end);
        return new Oooo000(version, iBinder, result, firstFlag, secondFlag);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new Oooo000[size];
    }
}
