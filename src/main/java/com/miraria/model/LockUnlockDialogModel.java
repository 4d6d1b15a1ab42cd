/*
 * Describes a dialog's content: title, message, up to two button labels, an optional close button,
 * a drawable and a URL for a button. Instances come only from the nested builder. The builder's
 * fields start with defaults ("Alert", two buttons labelled OK and Cancel, the default drawable).
 * build copies them into the model one by one through static read helpers. Builder setters return
 * the builder, so calls can be chained before build.
 */
package com.miraria.model;

import com.miraria.R;

import com.miraria.IdResources;

public class LockUnlockDialogModel {

    private String title;
    private String message;
    private int buttonCount;
    private boolean hasCloseButton;
    private int dialogRes;
    private String[] buttonTexts;
    private boolean hasButtons;
    private String dialogButtonURL;

    /**
     * Private, so a model can only be made through a builder.
     */
    private LockUnlockDialogModel() {
    }

    /**
     * Copies each builder field. The buttonTexts array is shared with the builder at this moment.
     * A later setButtonTexts on the same builder allocates a new array, so this model keeps the
     * old one.
     */
    private LockUnlockDialogModel(LockUnlockDialogModelBuilder lockUnlockDialogModelBuilder) {
        title = LockUnlockDialogModelBuilder.readTitle(lockUnlockDialogModelBuilder);
        message = LockUnlockDialogModelBuilder.readMessage(lockUnlockDialogModelBuilder);
        buttonCount = LockUnlockDialogModelBuilder.readButtonCount(lockUnlockDialogModelBuilder);
        hasCloseButton = LockUnlockDialogModelBuilder.readHasCloseButton(lockUnlockDialogModelBuilder);
        dialogRes = LockUnlockDialogModelBuilder.readDialogRes(lockUnlockDialogModelBuilder);
        buttonTexts = LockUnlockDialogModelBuilder.readButtonTexts(lockUnlockDialogModelBuilder);
        hasButtons = LockUnlockDialogModelBuilder.readHasButtons(lockUnlockDialogModelBuilder);
        dialogButtonURL = LockUnlockDialogModelBuilder.readDialogButtonURL(lockUnlockDialogModelBuilder);
    }

    /**
     * Equals the number of texts last passed to setButtonTexts, or 2 by default. It can be lower
     * than getButtonTexts().length, because that array is always two long.
     */
    public int getButtonCount() {
        return buttonCount;
    }

    public String[] getButtonTexts() {
        return buttonTexts;
    }

    public String getDialogButtonURL() {
        return dialogButtonURL;
    }

    public int getDialogRes() {
        return dialogRes;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    /**
     * False only after setButtonTexts was called with no texts.
     */
    public boolean isHasButtons() {
        return hasButtons;
    }

    public boolean isHasCloseButton() {
        return hasCloseButton;
    }

    /**
     * Collects settings with defaults, so callers set only what differs. Each build call makes a
     * new model from the current values.
     */
    public static class LockUnlockDialogModelBuilder {
        private String title = "Alert";
        private String message = "";
        private int buttonCount = 2;
        private boolean hasCloseButton = false;
        private int dialogRes = R.drawable.dialogDefault;
        private String[] buttonTexts = {"OK", "Cancel"};
        private boolean hasButtons = true;
        private String dialogButtonURL = "";

        /**
         * The read helpers hand the builder's current values to the model's constructor.
         */
        static int readButtonCount(LockUnlockDialogModelBuilder lockUnlockDialogModelBuilder) {
            return lockUnlockDialogModelBuilder.buttonCount;
        }

        static String[] readButtonTexts(LockUnlockDialogModelBuilder lockUnlockDialogModelBuilder) {
            return lockUnlockDialogModelBuilder.buttonTexts;
        }

        static String readDialogButtonURL(LockUnlockDialogModelBuilder lockUnlockDialogModelBuilder) {
            return lockUnlockDialogModelBuilder.dialogButtonURL;
        }

        static int readDialogRes(LockUnlockDialogModelBuilder lockUnlockDialogModelBuilder) {
            return lockUnlockDialogModelBuilder.dialogRes;
        }

        static boolean readHasCloseButton(LockUnlockDialogModelBuilder lockUnlockDialogModelBuilder) {
            return lockUnlockDialogModelBuilder.hasCloseButton;
        }

        static boolean readHasButtons(LockUnlockDialogModelBuilder lockUnlockDialogModelBuilder) {
            return lockUnlockDialogModelBuilder.hasButtons;
        }

        static String readMessage(LockUnlockDialogModelBuilder lockUnlockDialogModelBuilder) {
            return lockUnlockDialogModelBuilder.message;
        }

        static String readTitle(LockUnlockDialogModelBuilder lockUnlockDialogModelBuilder) {
            return lockUnlockDialogModelBuilder.title;
        }

        public LockUnlockDialogModel build() {
            return new LockUnlockDialogModel(this);
        }

        /**
         * Allocates a fresh two-slot array, copies the given texts into it in order and fills any
         * slot left over with an empty string. Example: setButtonTexts("Yes") gives {"Yes", ""},
         * buttonCount 1 and hasButtons true. With no arguments it gives {"", ""}, count 0 and
         * hasButtons false. The array has two slots, so at most two texts fit.
         */
        public LockUnlockDialogModelBuilder setButtonTexts(String... btnTexts) {
            buttonTexts = new String[2];
            int index = 0;
            // index is declared outside the loop so the padding loop can resume where copying
            // stopped.
            for (; index < btnTexts.length; index++) {
                buttonTexts[index] = btnTexts[index];
            }

            // Pad the remaining slots with empty texts
            for (; index < 2; index++) {
                buttonTexts[index] = "";
            }
            // The count comes from the arguments, not from the padded array.
            buttonCount = btnTexts.length;
            hasButtons = btnTexts.length > 0;
            return this;
        }

        public LockUnlockDialogModelBuilder setDialogButtonURL(String dialogButtonURL) {
            this.dialogButtonURL = dialogButtonURL;
            return this;
        }

        public LockUnlockDialogModelBuilder setDialogRes(int dialogRes) {
            this.dialogRes = dialogRes;
            return this;
        }

        public LockUnlockDialogModelBuilder setHasCloseButton(boolean hasCloseButton) {
            this.hasCloseButton = hasCloseButton;
            return this;
        }

        public LockUnlockDialogModelBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public LockUnlockDialogModelBuilder setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
