/*
 * Declares a single callback method that receives an android.os.Message.
 */
package callbacks;

import android.os.Message;

public interface MessageListener {
    void onEvent(Message message);
}
