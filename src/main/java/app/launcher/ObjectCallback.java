/*
 * Callback interface that receives one result, typed only as Object, through onResult.
 */
package app.launcher;

public interface ObjectCallback {
    void onResult(Object result);
}
