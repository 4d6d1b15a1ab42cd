// Stand-in for the Facebook SDK (not served here): there is no Facebook app to share through, so a dialog never shows and its callback gets an error.
package com.facebook.share;

public interface Sharer {
    final class Result {
        private final String postId;

        public Result(String postId) {
            this.postId = postId;
        }

        public String getPostId() {
            return postId;
        }
    }
}
