/*
 * Holds the 22 views of the activity_specialoffer layout for data binding and creates the binding
 * from that layout. The views are handed in already located and stored once in final fields; the
 * class itself sets no values on them and attaches no listeners. The static inflate and bind
 * methods rely on DataBindingUtil to construct the concrete binding registered for the layout id,
 * and the returned object is typed as this class.
 */
package app.ui.binding;

import com.miraria.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base for the activity_specialoffer layout; the fields carry the view ids' names.
 */
public abstract class OfferBinding extends ViewDataBinding {
    /**
     * The numbers in these names are part of the view ids; the shown code relies on no numeric
     * order, and fields follow constructor order instead.
     */
    public final TextView volumeText20;
    public final TextView volumeText3;
    public final TextView volumeText11;
    public final TextView volumeText21;
    public final TextView volumeText16;
    public final TextView volumeText4;
    public final LinearLayout volumeRow9;
    public final LinearLayout contentRow;
    /**
     * Taken as its own argument rather than from the root View, so its value is whatever
     * LinearLayout the subclass passes.
     */
    public final LinearLayout rootLayout;
    public final TextView volumeText15;
    public final ImageView volumeImage10;
    public final ImageView volumeImage14;
    public final TextView volumeText13;
    public final TextView volumeText12;
    public final FrameLayout volumeFrame6;
    /**
     * The only interactive widget among the fields; no listener is attached to it here.
     */
    public final SeekBar volumeSeekBar;
    public final ImageView volumeImage5;
    public final TextView volumeText2;
    public final FrameLayout contentFrame;
    public final TextView volumeText18;
    public final TextView volumeText17;
    public final TextView volumeText19;

    /**
     * Thirteen of the 22 views are TextViews, so only their positions keep each one in the right
     * field; two swapped TextView arguments compile and show text in the wrong place.
     */
    protected OfferBinding(Object bindingComponent, View root, int localFieldCount,
            TextView volumeText20,
            TextView volumeText3,
            TextView volumeText11,
            TextView volumeText21,
            TextView volumeText16,
            TextView volumeText4,
            LinearLayout volumeRow9,
            LinearLayout contentRow,
            LinearLayout rootLayout,
            TextView volumeText15,
            ImageView volumeImage10,
            ImageView volumeImage14,
            TextView volumeText13,
            TextView volumeText12,
            FrameLayout volumeFrame6,
            SeekBar volumeSeekBar,
            ImageView volumeImage5,
            TextView volumeText2,
            FrameLayout contentFrame,
            TextView volumeText18,
            TextView volumeText17,
            TextView volumeText19) {
        super(bindingComponent, root, localFieldCount);
        this.volumeText20 = volumeText20;
        this.volumeText3 = volumeText3;
        this.volumeText11 = volumeText11;
        this.volumeText21 = volumeText21;
        this.volumeText16 = volumeText16;
        this.volumeText4 = volumeText4;
        this.volumeRow9 = volumeRow9;
        this.contentRow = contentRow;
        this.rootLayout = rootLayout;
        this.volumeText15 = volumeText15;
        this.volumeImage10 = volumeImage10;
        this.volumeImage14 = volumeImage14;
        this.volumeText13 = volumeText13;
        this.volumeText12 = volumeText12;
        this.volumeFrame6 = volumeFrame6;
        this.volumeSeekBar = volumeSeekBar;
        this.volumeImage5 = volumeImage5;
        this.volumeText2 = volumeText2;
        this.contentFrame = contentFrame;
        this.volumeText18 = volumeText18;
        this.volumeText17 = volumeText17;
        this.volumeText19 = volumeText19;
    }

    /** The layout declares no variables this binding sets by id. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false reports to the data binding framework that the given id was not used by
        // this binding.
        return false;
    }

    /**
     * Inflates with no parent and without attaching, leaving placement of the root view to the
     * caller.
     */
    public static OfferBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The result is inferred as OfferBinding, so the binding registered for activity_specialoffer
     * must extend this class.
     */
    public static OfferBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_specialoffer, root, attachToRoot);
    }

    /**
     * The cast assumes the view was inflated from activity_specialoffer.
     */
    public static OfferBinding bind(View view) {
        return (OfferBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_specialoffer);
    }
}
