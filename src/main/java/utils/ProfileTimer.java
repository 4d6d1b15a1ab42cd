package utils;

import android.os.CountDownTimer;
import android.os.Message;

import com.miraria.Activity_Profile;

import java.util.Objects;

/**
 * A countdown that does nothing on each tick. When it finishes, it sends a message with what = 1
 * and the hub's pendingData to the handler that Activity_Profile holds in a static field, but only
 * if that field is set.
 */
class ProfileTimer extends CountDownTimer {
	final ConnectionHub connectionHub;

	ProfileTimer(final ConnectionHub hub, final long millisInFuture,
			final long countDownInterval) {
		super(millisInFuture, countDownInterval);
		connectionHub = hub;
	}

	@Override
	public void onFinish() {
		try {
			if ((Activity_Profile.messageHandler != null)) {
				Message msg = new Message();
				// If messageCodes is null this throws, the catch below runs, and no message is
				// sent.
				Objects.requireNonNull(connectionHub.state.messageCodes);
				msg.what = 1;
				msg.obj = connectionHub.pendingData;
				Activity_Profile.messageHandler.sendMessage(msg);
			}
		}
		catch (Exception e) {
			// Failures are logged through the hub state and printed, not rethrown, so the timer
			// finishes quietly.
			connectionHub.state.logException(e);
			e.printStackTrace();
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}
}
