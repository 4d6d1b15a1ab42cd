/*
 * Holds typed references to a list panel's views (a RecyclerView, three TextViews and one
 * ImageView), each fixed once by the protected constructor for a subclass to supply.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListPanelBinding extends ViewDataBinding{
    public final RecyclerView recyclerView;
    public final TextView textFirst;
    public final TextView textSecond;
    public final ImageView imageFirst;
    public final TextView textThird;

    /**
     * The first three arguments go to ViewDataBinding, where _localFieldCount sizes its table of
     * observed fields.
     */
    protected ListPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, TextView textFirst, TextView textSecond, ImageView imageFirst, TextView textThird) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.imageFirst = imageFirst;
        this.textThird = textThird;
    }
}
