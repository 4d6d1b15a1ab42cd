/*
 * Declares a Playlist builder that takes a Uri and a list of items. Every builder method throws
 * RuntimeException when called, so no Playlist is produced here.
 */
package media.requests;

import android.net.Uri;

import java.util.List;

public abstract class Playlist {

    public static class Builder {

        public Playlist build() {
            throw new RuntimeException("Stub!");
        }

        public Builder setUri(final Uri uri) {
            throw new RuntimeException("Stub!");
        }

        public Builder setItems(List items) {
            throw new RuntimeException("Stub!");
        }
    }
}
