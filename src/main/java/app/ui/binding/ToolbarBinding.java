/*
 * Binds the toolbar layout. It exposes five views found in that layout and four more fields that
 * alias them. The constructor stores the five view arguments, then copies four of them into
 * badgeView, avatarView, seatIcon and seatFrame, so each alias is the same object as its source.
 * Instances are obtained with bind on an already inflated root.
 */
package app.ui.binding;

import com.miraria.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.miraria.LayoutResources;

public abstract class ToolbarBinding extends ViewDataBinding {
	@NonNull public final AppCompatImageView toolbarIcon;

	@NonNull public final AppCompatImageView toolbarLogo;

	@NonNull public final ConstraintLayout toolbarRoot;

	@NonNull public final AppCompatTextView toolbarTitle;
	public final android.view.View highlightView;
	public final ConstraintLayout badgeView;
	public final AppCompatImageView avatarView;
	public final AppCompatImageView seatIcon;
	public final AppCompatTextView seatFrame;

	protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
			AppCompatImageView toolbarIcon, AppCompatImageView toolbarLogo, ConstraintLayout toolbarRoot,
			AppCompatTextView toolbarTitle, android.view.View highlightView) {
		super( _bindingComponent, _root, _localFieldCount );
		this.toolbarIcon = toolbarIcon;
		this.toolbarLogo = toolbarLogo;
		this.toolbarRoot = toolbarRoot;
		this.toolbarTitle = toolbarTitle;
		this.highlightView = highlightView;
		// These are aliases, not copies: badgeView is toolbarRoot, avatarView is toolbarLogo,
		// seatIcon is toolbarIcon and seatFrame is toolbarTitle. A change made through either name
		// shows through the other.
		this.badgeView = toolbarRoot;
		this.avatarView = toolbarLogo;
		this.seatIcon = toolbarIcon;
		this.seatFrame = toolbarTitle;
	}

	@NonNull
	public static ToolbarBinding bind(@NonNull View root) {
		return bind( root, DataBindingUtil.getDefaultComponent() );
	}

	@NonNull
	public static ToolbarBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
		// Attaches a binding to a view already inflated from R.layout.toolbar. The cast needs that
		// binding to be a ToolbarBinding.
		return (ToolbarBinding)ViewDataBinding.bind( bindingComponent, root, R.layout.toolbar
 );
	}

	@NonNull
	public View getRootView() {
		// Returns the same view as getRoot().
		return getRoot();
	}
}
