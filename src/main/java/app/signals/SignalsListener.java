package app.signals;

public interface SignalsListener {
   /**
    * Receives all collected signals as one string, or a failure message.
    */
   void onSignalsCollected(String signals);

   void onSignalsCollectionFailed(String error);
}
