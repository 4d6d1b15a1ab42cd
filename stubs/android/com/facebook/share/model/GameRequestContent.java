// Stand-in for the Facebook SDK (not served here): there is no Facebook app to share through, so a dialog never shows and its callback gets an error.
package com.facebook.share.model;

import java.util.List;

public final class GameRequestContent {
    public enum ActionType { SEND, ASKFOR, TURN, INVITE }

    private final String message;
    private final List<String> recipients;
    private final String title;
    private final ActionType actionType;
    private final String objectId;

    private GameRequestContent(Builder b) {
        message = b.message;
        recipients = b.recipients;
        title = b.title;
        actionType = b.actionType;
        objectId = b.objectId;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getRecipients() {
        return recipients;
    }

    public String getTitle() {
        return title;
    }

    public ActionType getActionType() {
        return actionType;
    }

    public String getObjectId() {
        return objectId;
    }

    public static final class Builder {
        private String message;
        private List<String> recipients;
        private String title;
        private ActionType actionType;
        private String objectId;

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /** One recipient id, or several separated by commas. */
        public Builder setTo(String to) {
            recipients = to == null ? null : java.util.Arrays.asList(to.split(","));
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setActionType(ActionType actionType) {
            this.actionType = actionType;
            return this;
        }

        public Builder setObjectId(String objectId) {
            this.objectId = objectId;
            return this;
        }

        public GameRequestContent build() {
            return new GameRequestContent(this);
        }
    }
}
