/*
 * Declares a getInstance accessor that takes a Context and throws RuntimeException when called.
 */
package media.requests;

import android.content.Context;

public abstract class RequestFactory {

	public static RequestFactory getInstance(final Context context) {
		throw new RuntimeException("Stub!");
	}
}
