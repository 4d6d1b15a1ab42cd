/*
 * Declares an abstract binding layer that adds nothing of its own and passes its four image slots,
 * the image text view, the pager and the field count to BannerBindingBase unchanged.
 */
package binding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import app.ui.binding.BannerBindingBase;

import views.TextViewWithImages;

/**
 * Binding base for pager dialogs whose arrows page the pager.
 */
public abstract class BannerBinding extends BannerBindingBase {
    /**
     * Protected, so only subclasses such as DlMapNavigateBinding build it, each passing views
     * already found in its layout.
     */
    protected BannerBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageSlot0, ImageView imageSlot1, ImageView imageSlot2, ImageView imageSlot3, TextViewWithImages images, ViewPager pager) {
        super(bindingComponent, root, localFieldCount, imageSlot0, imageSlot1, imageSlot2, imageSlot3, images, pager);
    }
}
