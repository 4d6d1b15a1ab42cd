/*
 * Declares the typed view references of a data-bound layout: a grid, several text fields, three
 * buttons plus an image close button, and the frames and linear layouts around them. A generated
 * subclass looks up the views and passes them to the protected constructor. The constructor
 * forwards the binding component, root and local field count to ViewDataBinding and stores each
 * view in a public final field that callers read directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RewardGridBinding extends ViewDataBinding {

    /**
     * Each field is set once by the constructor and never reassigned.
     */
    public final GridView gridView;
    public final LinearLayout detailLayout;
    public final LinearLayout firstLayout;
    public final LinearLayout footerLayout;
    public final Button leftButton;
    public final Button middleButton;
    public final Button rightButton;
    public final ImageButton closeButton;
    public final FrameLayout itemFrame;
    public final FrameLayout pageFrame;
    public final FrameLayout rootFrame;
    public final ImageView iconImage;
    public final TextView noteText;
    public final TextView titleText;
    public final TextView valueText;
    public final TextView countText;
    public final TextView nameText;
    public final TextView headerText;
    public final TextView subtitleText;
    public final TextView footerText;

    /**
     * Parameters are ordered differently from the fields above, so a subclass must pass views in
     * exactly this sequence. Swapping two views of the same type still compiles but stores the
     * wrong view in a field.
     */
    protected RewardGridBinding(Object bindingComponent,
                                View root,
                                int localFieldCount,
                                GridView gridView,
                                TextView titleText,
                                ImageView iconImage,
                                TextView subtitleText,
                                TextView valueText,
                                TextView countText,
                                TextView nameText,
                                LinearLayout firstLayout,
                                FrameLayout itemFrame,
                                FrameLayout pageFrame,
                                LinearLayout detailLayout,
                                TextView noteText,
                                ImageButton closeButton,
                                LinearLayout footerLayout,
                                Button leftButton,
                                Button middleButton,
                                Button rightButton,
                                TextView headerText,
                                TextView footerText,
                                FrameLayout rootFrame) {
        // These three values are passed through unchanged to ViewDataBinding before any view field
        // is assigned.
        super(bindingComponent, root, localFieldCount);

        this.gridView = gridView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.countText = countText;
        this.nameText = nameText;
        this.firstLayout = firstLayout;
        this.itemFrame = itemFrame;
        this.pageFrame = pageFrame;
        this.detailLayout = detailLayout;
        this.noteText = noteText;
        this.closeButton = closeButton;
        this.footerLayout = footerLayout;
        this.leftButton = leftButton;
        this.middleButton = middleButton;
        this.rightButton = rightButton;
        this.headerText = headerText;
        this.footerText = footerText;
        this.rootFrame = rootFrame;
    }
}
