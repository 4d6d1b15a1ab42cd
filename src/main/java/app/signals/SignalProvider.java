/*
 * Declares signal collection at two levels. Three entry points report to a SignalsListener for a
 * fixed set of formats, a listed set, or one ad unit. Two lower-level methods take an OooO00o_2
 * and a SignalBundle to fill for a single format.
 */
package app.signals;

import android.content.Context;

import app.model.AdFormat;

import com.unity3d.scar.adapter.common.OooO00o_2;

import java.util.List;

public interface SignalProvider {
   void collectSignals(Context context, boolean includeBanner, SignalsListener listener);

   void collectSignalsForFormats(Context context, List formats, SignalsListener listener);

   void collectSignalsForAdUnit(Context context, String adUnitId, AdFormat format, SignalsListener listener);

   void collectSignalsWithCollector(Context context, String adUnitId, AdFormat format, OooO00o_2 collector, SignalBundle bundle);

   void collectFormatSignals(Context context, AdFormat format, OooO00o_2 collector, SignalBundle bundle);
}
