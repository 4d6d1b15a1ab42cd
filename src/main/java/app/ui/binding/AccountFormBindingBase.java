/*
 * Holds final references to the sixteen views of an account form and shares them with code that
 * works with the form. A concrete subclass finds the views and hands them to the protected
 * constructor in a fixed order. The constructor passes the binding component, root view and local
 * field count on to ViewDataBinding, then stores each view once. No variables, observers or
 * binding logic are declared here, so all behaviour beyond holding references comes from
 * ViewDataBinding and subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract because it holds the view references but declares nothing that fills them; instances
 * come only through a subclass calling the constructor below.
 */
public abstract class AccountFormBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final GridView gridView;
    @NonNull
    public final FrameLayout gridContainer;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout optionsLayout;
    @NonNull
    public final FrameLayout detailsContainer;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final LinearLayout radioLayout;
    /**
     * The two radio buttons and their group are kept as separate fields; nothing in this class
     * links a button to the group.
     */
    @NonNull
    public final RadioButton radioOne;
    @NonNull
    public final RadioButton radioTwo;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final EditText inputField;
    @NonNull
    public final CheckBox agreeCheckBox;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final FrameLayout footerContainer;

    protected AccountFormBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageButton backButton, GridView gridView, FrameLayout gridContainer, Button submitButton, TextView titleText, LinearLayout optionsLayout, FrameLayout detailsContainer, ImageView avatarImage, LinearLayout radioLayout, RadioButton radioOne, RadioButton radioTwo, RadioGroup radioGroup, EditText inputField, CheckBox agreeCheckBox, TextView footerText, FrameLayout footerContainer) {
        // Java requires the super call first; _localFieldCount tells ViewDataBinding how many
        // observable local fields the binding tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.gridView = gridView;
        this.gridContainer = gridContainer;
        this.submitButton = submitButton;
        this.titleText = titleText;
        this.optionsLayout = optionsLayout;
        this.detailsContainer = detailsContainer;
        this.avatarImage = avatarImage;
        this.radioLayout = radioLayout;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.radioGroup = radioGroup;
        this.inputField = inputField;
        this.agreeCheckBox = agreeCheckBox;
        this.footerText = footerText;
        this.footerContainer = footerContainer;
    }
}
