/*
 * Holds the views of the acticity_notification layout for data binding and creates the binding
 * from that layout. The constructor stores the located views, and rootLayout is filled from the
 * same listLayout argument, so both fields refer to one LinearLayout. The static methods route
 * through DataBindingUtil, which returns the concrete binding registered for the layout.
 */
package app.ui.binding;

import com.miraria.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base for the notification list screen. rootLayout is the root, also named listLayout.
 */
public abstract class ListBaseBinding2 extends ViewDataBinding {
    public final ImageButton closeButton;
    public final TextView titleText;
    public final LinearLayout listLayout;
    public final ListView notificationList;
    public final LinearLayout headerLayout;
    public final FrameLayout headerFrame;
    public final LinearLayout rootLayout;

    protected ListBaseBinding2(Object bindingComponent, View root, int localFieldCount,
            ImageButton closeButton,
            TextView titleText,
            LinearLayout listLayout,
            ListView notificationList,
            LinearLayout headerLayout,
            FrameLayout headerFrame) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.listLayout = listLayout;
        this.notificationList = notificationList;
        this.headerLayout = headerLayout;
        this.headerFrame = headerFrame;
        // There is no separate root argument; rootLayout mirrors listLayout, so a change made
        // through either name affects the same view.
        this.rootLayout = listLayout;
    }

    /** The layout declares no variables this binding sets by id. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public static ListBaseBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The generic result is inferred as ListBaseBinding2, so the binding registered for
     * acticity_notification must extend this class.
     */
    public static ListBaseBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.acticity_notification, root, attachToRoot);
    }

    /**
     * The cast assumes the view was inflated from acticity_notification.
     */
    public static ListBaseBinding2 bind(View view) {
        return (ListBaseBinding2) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.acticity_notification);
    }
}
