/*
 * Declares a Pipeline builder that takes a Request; each of its methods throws RuntimeException
 * when called.
 */
package media.requests;

public abstract class Pipeline {

	public static class Builder {

		public Pipeline build() {
			throw new RuntimeException("Stub!");
		}

		public Builder setRequest(final Request request) {
			throw new RuntimeException("Stub!");
		}

	}
}
