/*
 * Declares a Request builder that takes options, items, a Playlist, image and icon URIs, a title
 * and a Callback, and whose result is what Pipeline.Builder.setRequest accepts. Every method here
 * throws RuntimeException with the message "Stub!", so a chain of builder calls fails at its first
 * call.
 */
package media.requests;

import requestconfig.Callback;
import requestconfig.Options;

import android.net.Uri;

import java.util.List;

public abstract class Request {

	public static class Builder {

		public Request build() {
			throw new RuntimeException("Stub!");
		}

		public Builder setOptions(final Options options) {
			throw new RuntimeException("Stub!");
		}

		public Builder setItems(final List items) {
			throw new RuntimeException("Stub!");
		}

		public Builder setPlaylist(final Playlist playlist) {
			throw new RuntimeException("Stub!");
		}

		public Builder setImageUri(final Uri imageUri) {
			throw new RuntimeException("Stub!");
		}

		public Builder setIconUri(final Uri iconUri) {
			throw new RuntimeException("Stub!");
		}

		public Builder setTitle(final String title) {
			throw new RuntimeException("Stub!");
		}

		public Builder setCallback(final Callback callback) {
			throw new RuntimeException("Stub!");
		}
	}
}
