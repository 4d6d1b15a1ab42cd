/*
 * Holds typed references to the eight views of the card header layout and creates the binding by
 * inflating that layout. The protected constructor stores each view argument in the public final
 * field of the same name. Callers then reach the views directly through those fields. Both inflate
 * overloads end in ViewDataBinding.inflateInternal, and the shorter one supplies the default
 * binding component.
 */
package app.ui.binding;

import com.miraria.R;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.miraria.LayoutResources;

import utils.MagicTextView;

public abstract class CardHeaderBinding extends ViewDataBinding {
	@NonNull public final AppCompatImageView cardImage;

	@NonNull public final AppCompatImageView cardBadge;

	@NonNull public final MagicTextView cardTitle;

	@NonNull public final AppCompatImageView cardIcon;

	@NonNull public final ConstraintLayout cardRoot;

	@NonNull public final AppCompatTextView cardSubtitle;

	@NonNull public final AppCompatTextView cardPrice;

	@NonNull public final AppCompatTextView cardFooter;

	/**
	 * Several parameters share a type, so a subclass must pass the views in exactly this order; a
	 * swapped pair still compiles and binds the wrong view.
	 */
	protected CardHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
			AppCompatImageView cardImage, AppCompatImageView cardBadge, MagicTextView cardTitle,
			AppCompatImageView cardIcon, ConstraintLayout cardRoot, AppCompatTextView cardSubtitle,
			AppCompatTextView cardPrice, AppCompatTextView cardFooter) {
		super( _bindingComponent, _root, _localFieldCount );
		this.cardImage = cardImage;
		this.cardBadge = cardBadge;
		this.cardTitle = cardTitle;
		this.cardIcon = cardIcon;
		this.cardRoot = cardRoot;
		this.cardSubtitle = cardSubtitle;
		this.cardPrice = cardPrice;
		this.cardFooter = cardFooter;
	}

	@NonNull
	public static CardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate( inflater, DataBindingUtil.getDefaultComponent() );
	}

	/**
	 * Inflates card_header with a null parent and without attaching, so the caller must add the
	 * returned root to a container. The cast fails if the binding made for that layout is not a
	 * CardHeaderBinding.
	 */
	@NonNull
	public static CardHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
		return (CardHeaderBinding) ViewDataBinding.inflateInternal( inflater, R.layout.card_header,
				null, false, bindingComponent );
	}
}
