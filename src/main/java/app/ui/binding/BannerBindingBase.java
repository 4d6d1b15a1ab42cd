/*
 * Holds four image slots, one text-with-images view and a pager, set once by the protected
 * constructor of this abstract ViewDataBinding subclass. The pager is stored under two names,
 * pager and viewPager, which always refer to the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import views.TextViewWithImages;

public abstract class BannerBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView imageSlot0;
    @NonNull
    public final ImageView imageSlot1;
    @NonNull
    public final ImageView imageSlot2;
    @NonNull
    public final ImageView imageSlot3;
    @NonNull
    public final TextViewWithImages images;
    @NonNull
    public final ViewPager pager;
    public final ViewPager viewPager;

    protected BannerBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageSlot0, ImageView imageSlot1, ImageView imageSlot2, ImageView imageSlot3, TextViewWithImages images, ViewPager pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageSlot0 = imageSlot0;
        this.imageSlot1 = imageSlot1;
        this.imageSlot2 = imageSlot2;
        this.imageSlot3 = imageSlot3;
        this.images = images;
        this.pager = pager;
        this.viewPager = pager;
    }
}
