/*
 * Rebuilds an Oooo000 from a parcel. createFromParcel reads the end position first, walks the
 * field records up to it and stores each one in a local chosen by its field id. It then passes the
 * collected values to the Oooo000 constructor. Fields absent from the parcel keep their defaults,
 * null or false.
 */
package com.google.android.gms.common;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class Oooo0 implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned position bounds the loop below, so reading stops at this object's end even
        // if more data follows in the parcel.
        int end = SafeParcelReader.OooOoO0(parcel);
        String str = null;
        IBinder binder = null;
        boolean firstFlag = false;
        boolean secondFlag = false;
        boolean thirdFlag = false;
        // Reads each field by its id; unknown ids are skipped.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.OooOOo(parcel);
            int fieldId = SafeParcelReader.OooOO0o(header);
            // Ids match Oooo000.writeToParcel: 1 is the string, 2, 3 and 5 are booleans and 4 is
            // the binder; a repeated id overwrites the earlier value.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        if (fieldId != 4) {
                            if (fieldId != 5) {
                                SafeParcelReader.OooOo(parcel, header);
                            } else {
                                thirdFlag = SafeParcelReader.OooOOO0(parcel, header);
                            }
                        } else {
                            binder = SafeParcelReader.OooOOoo(parcel, header);
                        }
                    } else {
                        secondFlag = SafeParcelReader.OooOOO0(parcel, header);
                    }
                } else {
                    firstFlag = SafeParcelReader.OooOOO0(parcel, header);
                }
            } else {
                str = SafeParcelReader.OooO0o(parcel, header);
            }
        }
        // Runs once the loop has consumed the fields, with the same end that bounded the loop.
        SafeParcelReader.OooOO0O(parcel, end);
        // Argument order differs from field id order: the binder (id 4) is passed before the third
        // flag (id 5).
        return new Oooo000(str, firstFlag, secondFlag, binder, thirdFlag);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Oooo000[i];
    }
}
