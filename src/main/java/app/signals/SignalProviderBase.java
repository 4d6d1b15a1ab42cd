/*
 * Implements the three listener-facing entry points on top of collectFormatSignals and
 * collectSignalsWithCollector, which subclasses supply. Each call creates its own OooO00o_2 and
 * SignalBundle and calls OooO00o once before handing off each format. It then passes OooO0OO a
 * SignalRunnable that turns the bundle into exactly one listener call. getSignalKey maps the three
 * known formats to fixed key strings.
 */
package app.signals;

import android.content.Context;

import app.model.AdFormat;

import com.unity3d.scar.adapter.common.OooO00o_2;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class SignalProviderBase implements SignalProvider {
   @Override
   public void collectSignals(Context context, boolean includeBanner, SignalsListener listener) {
      OooO00o_2 collector = new OooO00o_2();
      SignalBundle bundle = new SignalBundle();
      // OooO00o is called once per format handed off, so this path makes two calls, or three when
      // banner is included.
      collector.OooO00o();
      this.collectFormatSignals(context, AdFormat.INTERSTITIAL, collector, bundle);
      collector.OooO00o();
      this.collectFormatSignals(context, AdFormat.REWARDED, collector, bundle);
      // Interstitial and rewarded are always requested; banner is requested only when
      // includeBanner is true.
      if (includeBanner) {
         collector.OooO00o();
         this.collectFormatSignals(context, AdFormat.BANNER, collector, bundle);
      }

      // The listener is reached only through the SignalRunnable given to OooO0OO.
      collector.OooO0OO(new SignalRunnable(listener, bundle));
   }

   @Override
   public void collectSignalsForFormats(Context context, List formats, SignalsListener listener) {
      OooO00o_2 collector = new OooO00o_2();
      SignalBundle bundle = new SignalBundle();
      // An empty list makes no OooO00o or collectFormatSignals calls and goes straight to OooO0OO.
      // A format listed twice is collected twice into the same bundle.
      Iterator iterator = formats.iterator();

      while(iterator.hasNext()) {
         AdFormat format = (AdFormat)iterator.next();
         collector.OooO00o();
         this.collectFormatSignals(context, format, collector, bundle);
      }

      collector.OooO0OO(new SignalRunnable(listener, bundle));
   }

   @Override
   public void collectSignalsForAdUnit(Context context, String adUnitId, AdFormat format, SignalsListener listener) {
      OooO00o_2 collector = new OooO00o_2();
      SignalBundle bundle = new SignalBundle();
      collector.OooO00o();
      // Unlike the other entry points, this one delegates to collectSignalsWithCollector, which
      // also receives the ad unit id.
      this.collectSignalsWithCollector(context, adUnitId, format, collector, bundle);
      collector.OooO0OO(new SignalRunnable(listener, bundle));
   }

   /**
    * Gives fixed keys for BANNER, INTERSTITIAL and REWARDED; any other value takes the default
    * branch. A null format throws NullPointerException at the switch.
    */
   public String getSignalKey(AdFormat format) {
      String key;
      switch(format) {
      case BANNER:
         key = "gmaScarBiddingBannerSignal";
         break;
      case INTERSTITIAL:
         key = "gmaScarBiddingInterstitialSignal";
         break;
      case REWARDED:
         key = "gmaScarBiddingRewardedSignal";
         break;
      default:
         key = "";
      }

      return key;
   }

   /**
    * Reads the shared bundle only when run, so it sees whatever the callbacks stored before then.
    */
   private class SignalRunnable implements Runnable {
      private SignalsListener listener;
      private SignalBundle bundle;

      public SignalRunnable(SignalsListener listener, SignalBundle bundle) {
         this.listener = listener;
         this.bundle = bundle;
      }

      @Override
      public void run() {
         Map signals = this.bundle.getSignals();
         // A collected signal wins over an error. With one signal stored under key k and an error
         // also set, the listener receives the JSON object text containing k, and no failure is
         // reported.
         if (signals.size() > 0) {
            JSONObject json = new JSONObject(signals);
            this.listener.onSignalsCollected(json.toString());
         } else {
            // With no signals, a stored error is reported as a failure; if no error was ever set,
            // success is reported with an empty string.
            if (this.bundle.getError() == null) {
               this.listener.onSignalsCollected("");
            } else {
               this.listener.onSignalsCollectionFailed(this.bundle.getError());
            }
         }

      }
   }
}
