/*
 * Routes SignalCallback results into a shared SignalBundle, then calls OooO0O0 on the collector.
 * OooO0O0 is called exactly once per callback, on success and on failure alike.
 */
package app.signals;

import com.unity3d.scar.adapter.common.OooO00o_2;

public class SignalCallbackImpl implements SignalCallback {
   private OooO00o_2 collector;
   private SignalBundle bundle;

   public SignalCallbackImpl(OooO00o_2 collector, SignalBundle bundle) {
      this(collector, null, bundle);
   }

   public SignalCallbackImpl(OooO00o_2 collector, SignalFormatBase format, SignalBundle bundle) {
      this.collector = collector;
      this.bundle = bundle;
   }

   @Override
   public void onSuccess(String key, String signal, Object extra) {
      // The bundle is written before OooO0O0 is called, so code reached from that call can already
      // read this result.
      this.bundle.putSignal(key, signal);
      this.collector.OooO0O0();
   }

   @Override
   public void onFailure(String error) {
      this.bundle.setError(error);
      this.collector.OooO0O0();
   }
}
