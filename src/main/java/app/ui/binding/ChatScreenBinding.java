/*
 * Holds the thirteen views of a chat screen layout in public final fields that callers reach
 * directly. The constructor only stores each view it is handed and passes the component, root and
 * field count on to ViewDataBinding. It binds no variables and has no binding logic, so a concrete
 * subclass must supply the views and any behaviour.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ChatScreenBinding
        extends ViewDataBinding {

    public final Button sendButton;
    public final ImageView attachImage;
    public final ConstraintLayout rootLayout;
    /**
     * A ConstraintLayout Group, so changing its visibility changes the visibility of every view it
     * references at once.
     */
    public final Group emptyGroup;
    public final RecyclerView messageList;
    public final EditText messageInput;
    public final RecyclerView stickerList;
    public final ImageView emojiImage;
    public final ImageView cameraImage;
    public final ImageView micImage;
    public final ImageView galleryImage;
    public final Button cancelButton;
    public final Button confirmButton;

    /**
     * Each view is stored exactly as passed, with no null check, so the subclass calling this
     * decides what every field points to.
     */
    protected ChatScreenBinding(Object bindingComponent, View root, int bindingFieldCount, Button sendButton, ImageView attachImage, ConstraintLayout rootLayout, Group emptyGroup, RecyclerView messageList, EditText messageInput, RecyclerView stickerList, ImageView emojiImage, ImageView cameraImage, ImageView micImage, ImageView galleryImage, Button cancelButton, Button confirmButton) {
        super(bindingComponent, root, bindingFieldCount);
        this.sendButton = sendButton;
        this.attachImage = attachImage;
        this.rootLayout = rootLayout;
        this.emptyGroup = emptyGroup;
        this.messageList = messageList;
        this.messageInput = messageInput;
        this.stickerList = stickerList;
        this.emojiImage = emojiImage;
        this.cameraImage = cameraImage;
        this.micImage = micImage;
        this.galleryImage = galleryImage;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }
}
