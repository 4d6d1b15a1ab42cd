/*
 * Wraps each of three kinds of log record in a single event message, stamped with the client info
 * given at construction when it is non-null, and hands it to the Oooo0 made from the context. All
 * three methods follow one path: get a fresh builder from o0O0OOOo, add the client info, set the
 * one record, build, cast and send. Any Throwable is caught, and only a fixed line is written
 * under the BillingLogger tag, so none of the methods throws to its caller.
 */
package com.android.billingclient.api;

import android.content.Context;

import com.google.android.gms.internal.play_billing.o0O0000O;
import com.google.android.gms.internal.play_billing.o0O000Oo;
import com.google.android.gms.internal.play_billing.o0O00OOO;
import com.google.android.gms.internal.play_billing.o0O0OOO0;
import com.google.android.gms.internal.play_billing.o0O0OOOo;
import com.google.android.gms.internal.play_billing.o0O0o0;
import com.google.android.gms.internal.play_billing.o0ooOOo;

/** Implementation of {@link OooOo00} that logs billing events through an {@link Oooo0}. */
final class Oooo000 implements OooOo00 {

    private final Oooo0 OooO00o;
    /**
     * May be null; each method then leaves the client info out of the message.
     */
    private final o0O00OOO OooO00o_5;

    Oooo000(Context context, o0O00OOO clientInfo) {
        this.OooO00o = new Oooo0(context);
        this.OooO00o_5 = clientInfo;
    }

    @Override
    public final void OooO00o(o0O0000O billingLog) {
        try {
            o0O0OOO0 eventInfo =
                    o0O0OOOo.OooOoO();

            if (OooO00o_5 != null) {
                eventInfo.OooOOoo(OooO00o_5);
            }

            eventInfo.OooOOO(billingLog);
            o0O0OOOo message =
                    (o0O0OOOo) eventInfo.OooO0oo();

            OooO00o.OooO00o(message);

        } catch (Throwable t) {
            // A failure in building or sending ends here, so the record is dropped and never
            // retried.
            o0ooOOo.OooO("BillingLogger", "Unable to log.");
        }
    }

    @Override
    public final void OooO0O0(o0O0o0 actionLog) {
        try {
            o0O0OOO0 eventInfo =
                    o0O0OOOo.OooOoO();

            if (OooO00o_5 != null) {
                eventInfo.OooOOoo(OooO00o_5);
            }

            eventInfo.OooOo00(actionLog);
            o0O0OOOo message =
                    (o0O0OOOo) eventInfo.OooO0oo();

            OooO00o.OooO00o(message);

        } catch (Throwable t) {
            o0ooOOo.OooO("BillingLogger", "Unable to log.");
        }
    }

    @Override
    public final void OooO0OO(o0O000Oo stepLog) {
        try {
            o0O0OOO0 eventInfo =
                    o0O0OOOo.OooOoO();

            if (OooO00o_5 != null) {
                eventInfo.OooOOoo(OooO00o_5);
            }

            eventInfo.OooOOOO(stepLog);
            o0O0OOOo message =
                    (o0O0OOOo) eventInfo.OooO0oo();

            OooO00o.OooO00o(message);

        } catch (Throwable t) {
            o0ooOOo.OooO("BillingLogger", "Unable to log.");
        }
    }
}
