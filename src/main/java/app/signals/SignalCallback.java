/*
 * Receives one signal result: a key and a signal on success, or an error text.
 */
package app.signals;

public interface SignalCallback {
   void onSuccess(String key, String signal, Object extra);

   void onFailure(String error);
}
