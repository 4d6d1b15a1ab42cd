/*
 * Base callback whose onSuccess and onError do nothing, so subclasses override only the outcome
 * they handle.
 */
package app.callback2;

public abstract class CallbackAdapter {
   public void onSuccess(Object result) {
   }

   public void onError(Object error) {
   }
}
