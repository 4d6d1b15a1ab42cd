/*
 * Declares typed references for a poker table screen, plus static entry points that inflate it.
 * The inflate methods load R.layout.pokerTableLayout through ViewDataBinding.inflateInternal and
 * cast the returned binding to this type. A concrete subclass supplies thirty-six references to
 * the protected constructor, which stores each one by name. Twenty of those references are
 * GridBinding objects for the seats rather than plain views.
 */
package app.ui.binding;

import com.miraria.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.miraria.LayoutResources;

public abstract class PokerTableBinding extends ViewDataBinding {
    @NonNull public final ConstraintLayout boardLayout;
    @NonNull public final AppCompatImageView dealerIcon;
    @NonNull public final HorizontalScrollView cardScroll;
    /**
     * Seat fields hold GridBinding objects, not views, so a seat's own views are reached through
     * its seat field; the declaration order here (1, 10 to 19, 2, 20, 3 to 9) does not affect
     * assignment, which goes by name.
     */
    @NonNull public final GridBinding seat1;
    @NonNull public final GridBinding seat10;
    @NonNull public final GridBinding seat11;
    @NonNull public final GridBinding seat12;
    @NonNull public final GridBinding seat13;
    @NonNull public final GridBinding seat14;
    @NonNull public final GridBinding seat15;
    @NonNull public final GridBinding seat16;
    @NonNull public final GridBinding seat17;
    @NonNull public final GridBinding seat18;
    @NonNull public final GridBinding seat19;
    @NonNull public final GridBinding seat2;
    @NonNull public final GridBinding seat20;
    @NonNull public final GridBinding seat3;
    @NonNull public final GridBinding seat4;
    @NonNull public final GridBinding seat5;
    @NonNull public final GridBinding seat6;
    @NonNull public final GridBinding seat7;
    @NonNull public final GridBinding seat8;
    @NonNull public final GridBinding seat9;
    @NonNull public final ConstraintLayout footerLayout;
    @NonNull public final AppCompatImageView muteIcon;
    @NonNull public final AppCompatImageView backIcon;
    @NonNull public final AppCompatImageView helpIcon;
    @NonNull public final AppCompatImageView closeIcon;
    @NonNull public final AppCompatTextView balanceLabel;
    @NonNull public final AppCompatTextView nameLabel;
    @NonNull public final AppCompatTextView timerLabel;
    @NonNull public final AppCompatTextView potLabel;
    @NonNull public final AppCompatTextView statusLabel;
    @NonNull public final AppCompatTextView messageLabel;
    @NonNull public final AppCompatTextView titleText;
    @NonNull public final LinearLayout tableLayout;

    /**
     * Takes the seats in numeric order, seat1 through seat20, then six AppCompatTextView labels;
     * with twenty adjacent GridBinding parameters and six adjacent labels, a caller that shifts
     * one argument still compiles but binds seats or labels to the wrong fields.
     */
    protected PokerTableBinding(Object bindingComponent, View root, int localFields, LinearLayout tableLayout, AppCompatTextView titleText, ConstraintLayout boardLayout, AppCompatImageView dealerIcon, HorizontalScrollView cardScroll, AppCompatImageView muteIcon, AppCompatImageView backIcon, AppCompatImageView helpIcon, AppCompatImageView closeIcon, ConstraintLayout footerLayout, GridBinding seat1, GridBinding seat2, GridBinding seat3, GridBinding seat4, GridBinding seat5, GridBinding seat6, GridBinding seat7, GridBinding seat8, GridBinding seat9, GridBinding seat10, GridBinding seat11, GridBinding seat12, GridBinding seat13, GridBinding seat14, GridBinding seat15, GridBinding seat16, GridBinding seat17, GridBinding seat18, GridBinding seat19, GridBinding seat20, AppCompatTextView potLabel, AppCompatTextView balanceLabel, AppCompatTextView timerLabel, AppCompatTextView nameLabel, AppCompatTextView statusLabel, AppCompatTextView messageLabel) {
        // localFields tells ViewDataBinding how many observable fields the subclass tracks; this
        // class adds none of its own.
        super(bindingComponent, root, localFields);
        this.boardLayout = boardLayout;
        this.dealerIcon = dealerIcon;
        this.cardScroll = cardScroll;
        this.seat1 = seat1;
        this.seat10 = seat10;
        this.seat11 = seat11;
        this.seat12 = seat12;
        this.seat13 = seat13;
        this.seat14 = seat14;
        this.seat15 = seat15;
        this.seat16 = seat16;
        this.seat17 = seat17;
        this.seat18 = seat18;
        this.seat19 = seat19;
        this.seat2 = seat2;
        this.seat20 = seat20;
        this.seat3 = seat3;
        this.seat4 = seat4;
        this.seat5 = seat5;
        this.seat6 = seat6;
        this.seat7 = seat7;
        this.seat8 = seat8;
        this.seat9 = seat9;
        this.footerLayout = footerLayout;
        this.muteIcon = muteIcon;
        this.backIcon = backIcon;
        this.helpIcon = helpIcon;
        this.closeIcon = closeIcon;
        this.balanceLabel = balanceLabel;
        this.nameLabel = nameLabel;
        this.timerLabel = timerLabel;
        this.potLabel = potLabel;
        this.statusLabel = statusLabel;
        this.messageLabel = messageLabel;
        this.titleText = titleText;
        this.tableLayout = tableLayout;
    }

    /**
     * Inflates the table layout without a parent, with the default binding component.
     */
    @NonNull
    public static PokerTableBinding inflate(@NonNull final LayoutInflater inflater) {
        // Delegates so both entry points share one layout id and one cast; getDefaultComponent
        // returns whatever was set through DataBindingUtil.setDefaultComponent, or null when
        // nothing was, and inflateWithComponent accepts null.
        return PokerTableBinding.inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Each call inflates a fresh view tree and binding; because attachToRoot is false and no
     * parent is given, the caller must add getRoot() to a container itself.
     */
    @NonNull
    public static PokerTableBinding inflateWithComponent(
            @NonNull final LayoutInflater inflater, @Nullable final Object component) {
        // A null parent with attachToRoot false means layout params from the root element are not
        // resolved against a container. The cast only holds if R.layout.pokerTableLayout is
        // a data-binding layout whose generated class extends this type.
        return (PokerTableBinding)
                ViewDataBinding.inflateInternal(inflater, R.layout.pokerTableLayout, null, false, component);
    }
}
