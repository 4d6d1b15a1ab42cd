/*
 * Adapts the slider panel binding to the activity_level_up_new layout and keeps one extra typed
 * reference. The constructor forwards all eighteen views to SliderPanelBinding in the parent's
 * order and then stores one of them a second time. The static methods create or attach the binding
 * through DataBindingUtil with that layout id, which yields the concrete subclass registered for
 * it.
 */
package app.ui.binding;

import com.miraria.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import views.TextViewWithImages;

/**
 * The level-up layout's binding base: the slider panel views, with the rich text also named
 * textSeventh.
 */
public abstract class PlayerInfoBinding extends SliderPanelBinding {
    /**
     * Typed as TextViewWithImages rather than TextView, so that class's own methods are reachable
     * through this name.
     */
    public final TextViewWithImages textSeventh;

    /**
     * Argument order must match SliderPanelBinding's constructor exactly, since neighbours such as
     * imageFirst to imageFourth share a type and a swap would still compile.
     */
    protected PlayerInfoBinding(Object bindingComponent, View root, int localFieldCount,
            Guideline guideline,
            ImageView imageFirst,
            ImageView imageSecond,
            ImageView imageThird,
            ImageView imageFourth,
            Group group,
            ImageView imageFifth,
            ImageView imageSixth,
            ConstraintLayout constraintRoot,
            TextViewWithImages richText,
            ImageView imageSeventh,
            SeekBar seekBar,
            TextView textFirst,
            TextView textSecond,
            TextView textThird,
            TextView textFourth,
            TextView textFifth,
            TextView textSixth) {
        super(bindingComponent, root, localFieldCount, guideline, imageFirst, imageSecond, imageThird, imageFourth, group, imageFifth, imageSixth, constraintRoot, richText, imageSeventh, seekBar, textFirst, textSecond, textThird, textFourth, textFifth, textSixth);
        // Set from the argument itself after super returns, so it holds the same object the parent
        // received; a null richText leaves it null.
        this.textSeventh = richText;
    }

    /** The layout declares no variables this binding sets by id. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public static PlayerInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The result is inferred as PlayerInfoBinding, so the binding registered for
     * activity_level_up_new must extend this class.
     */
    public static PlayerInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_level_up_new, root, attachToRoot);
    }

    /**
     * The cast assumes the view was inflated from activity_level_up_new.
     */
    public static PlayerInfoBinding bind(View view) {
        return (PlayerInfoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_level_up_new);
    }
}
