/*
 * Declares typed references to the contacts screen's views so callers reach each one through a
 * public final field instead of looking it up by id. The fields are assigned once in the protected
 * constructor and never change afterwards. No binding variables are declared, so a concrete
 * subclass only has to locate the views and pass them to this constructor in parameter order. The
 * int argument is forwarded unchanged to ViewDataBinding as its count of observed local fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract because locating the views and running the binding pass belong to a concrete subclass;
 * instances are always made through that subclass.
 */
public abstract class ContactsScreenBinding extends ViewDataBinding {

    public final RecyclerView contactsList;
    public final ImageView backIcon;
    public final EditText searchInput;
    public final TextView emptyText;
    public final ImageView clearIcon;
    public final ImageView searchIcon;
    public final ImageView filterIcon;
    public final RelativeLayout headerLayout;
    public final ProgressBar loadingBar;
    public final RelativeLayout footerLayout;
    public final ImageView avatarImage;
    public final ConstraintLayout contentLayout;
    public final LinearLayout actionBar;
    public final Button retryButton;
    public final LinearLayout bottomBar;
    public final FrameLayout emptyContainer;
    public final TextView titleText;

    /**
     * Parameter order must match the order in which the subclass casts its lookup array. Many
     * parameters share a type, such as the four ImageView and two RelativeLayout arguments.
     * Swapping two of them at the call site would still compile but would bind the wrong view to a
     * field.
     */
    protected ContactsScreenBinding(Object obj, View view, int i,
                                    RecyclerView contactsList, ImageView backIcon, EditText searchInput,
                                    TextView emptyText, ImageView clearIcon, ImageView searchIcon,
                                    ImageView filterIcon, RelativeLayout headerLayout, ProgressBar loadingBar,
                                    RelativeLayout footerLayout, ImageView avatarImage,
                                    ConstraintLayout contentLayout, LinearLayout actionBar, Button retryButton,
                                    LinearLayout bottomBar, FrameLayout emptyContainer, TextView titleText) {
        super(obj, view, i);
        this.contactsList = contactsList;
        this.backIcon = backIcon;
        this.searchInput = searchInput;
        this.emptyText = emptyText;
        this.clearIcon = clearIcon;
        this.searchIcon = searchIcon;
        this.filterIcon = filterIcon;
        this.headerLayout = headerLayout;
        this.loadingBar = loadingBar;
        this.footerLayout = footerLayout;
        this.avatarImage = avatarImage;
        this.contentLayout = contentLayout;
        this.actionBar = actionBar;
        this.retryButton = retryButton;
        this.bottomBar = bottomBar;
        this.emptyContainer = emptyContainer;
        this.titleText = titleText;
    }

}
