/*
 * Gives code typed, ready-made references to the views of one screen layout, as the abstract base
 * of an Android data-binding class. The protected constructor receives every view positionally. It
 * hands the binding component, root view and local field count to ViewDataBinding, then stores
 * each view in a public final field. The toolbar is kept as its own CommonLayoutBinding rather
 * than as a single view, and modeTitle is a second name for the same TextView as textView1. The
 * model arrives through the abstract setModel, which a subclass implements; the protected model
 * field is available to that subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.github.abdularis.civ.CircleImageView;
import com.romainpiel.shimmer.ShimmerTextView;

import utils.C;
import utils.HackedViewLocker;

import views.TextViewWithImages;

/**
 * Abstract, so it cannot be built directly: a subclass supplies the views through the protected
 * constructor and decides, in setModel, how a model value reaches them.
 */
public abstract class MainContentBinding extends ViewDataBinding {

    /**
     * Every view field is public and final, so any code holding the binding can read a view
     * directly but can never reassign one. Each is set exactly once, in the constructor, and keeps
     * that reference for the life of the binding. Fields are declared in the same order as the
     * constructor parameters, which keeps the two lists easy to match.
     */
    public final FrameLayout frameLayout1;
    public final ImageView imageView1;
    /**
     * Held as a whole binding rather than a view, so the toolbar's own views are reached one level
     * deeper, through the fields of CommonLayoutBinding.
     */
    public final CommonLayoutBinding toolbarBinding;

    public final LinearLayout linearLayout1;
    public final LinearLayout linearLayout2;

    public final ImageView imageView2;
    public final ImageView imageView3;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    /**
     * The only CheckBox in the layout. This class attaches no listener to it, so its checked state
     * is read and changed only by code that uses this field.
     */
    public final CheckBox checkBox;
    public final TextView textView4;
    public final TextView textView5;
    public final TextView textView6;

    public final FrameLayout frameLayout2;
    public final ImageView imageView4;
    public final LinearLayout linearLayout3;
    /**
     * HackedViewLocker appears nine times, viewLocker1 through viewLocker9. This class only stores
     * them and calls nothing on them, so their behaviour lies entirely in code that uses these
     * fields.
     */
    public final HackedViewLocker viewLocker1;
    public final TextView textView7;
    public final FrameLayout frameLayout3;
    public final TextView textView8;
    /**
     * A ViewFlipper shows one child at a time. Which child is visible, and any flipping, is driven
     * by code calling on this field, never from here.
     */
    public final ViewFlipper viewFlipper;
    public final TextView textView9;
    public final TextView textView10;
    public final TextView textView11;
    public final FrameLayout frameLayout4;
    public final FrameLayout frameLayout5;
    public final FrameLayout frameLayout6;
    /**
     * A ConstraintLayout Group applies visibility to every view it references at once. Setting
     * visibility on group1, or on group2 further down, therefore changes several views together
     * rather than one.
     */
    public final Group group1;
    public final TextView textView12;
    /**
     * Guidelines are invisible anchors that other views are constrained to. Moving guideline1 or
     * guideline2 at run time shifts every view positioned against them.
     */
    public final Guideline guideline1;
    public final Guideline guideline2;
    /**
     * Only one HorizontalScrollView is held, so any horizontal scrolling of content in this layout
     * is controlled through this field.
     */
    public final HorizontalScrollView horizontalScrollView;
    /**
     * Three CircleImageView fields here and a fourth, circleImageView4, near the end come from the
     * com.github.abdularis.civ library, which draws its image clipped to a circle.
     */
    public final CircleImageView circleImageView1;
    public final CircleImageView circleImageView2;
    public final CircleImageView circleImageView3;
    public final LinearLayout linearLayout4;
    public final ImageView imageView5;
    public final ImageView imageView6;
    public final ImageView imageView7;
    public final ImageView imageView8;
    public final ImageView imageView9;
    public final FrameLayout frameLayout7;
    public final ImageView imageView10;
    public final TextView textView13;
    /**
     * Typed as the project's own TextViewWithImages rather than TextView, so calls to that class's
     * extra methods go through this field without a cast.
     */
    public final TextViewWithImages textViewWithImages;
    public final TextView textView14;
    public final LinearLayout linearLayout5;
    public final TextView textView15;
    public final LinearLayout linearLayout6;
    /**
     * ShimmerTextView comes from the romainpiel shimmer library. Its shimmer animation is neither
     * started nor stopped here; that is up to code using this field.
     */
    public final ShimmerTextView shimmerTextView;
    public final FrameLayout frameLayout8;
    public final TextView textView16;
    public final FrameLayout frameLayout9;
    public final TextView textView17;
    public final ImageView imageView11;
    public final ImageView imageView12;
    public final ImageView imageView13;
    public final ImageView imageView14;
    public final ImageView imageView15;
    public final TextView textView18;
    public final TextView textView19;
    public final TextView textView20;
    public final ImageView imageView16;
    public final TextView textView21;

    /**
     * relativeLayout1 and relativeLayout2 are the only RelativeLayout containers. Both are held
     * directly so callers can change their visibility or children without a lookup.
     */
    public final RelativeLayout relativeLayout1;

    public final FrameLayout frameLayout10;
    public final TextView textView22;
    public final HackedViewLocker viewLocker2;
    public final FrameLayout frameLayout11;
    public final TextView textView23;
    public final TextView textView24;
    public final FrameLayout frameLayout12;
    public final HackedViewLocker viewLocker3;
    public final ImageView imageView17;
    public final FrameLayout frameLayout13;
    public final TextView textView25;
    public final ImageView imageView18;
    public final FrameLayout frameLayout14;
    public final TextView textView26;
    public final ImageView imageView19;
    public final HackedViewLocker viewLocker4;
    public final FrameLayout frameLayout15;
    public final TextView textView27;
    public final FrameLayout frameLayout16;
    public final HackedViewLocker viewLocker5;
    public final TextView textView28;
    public final ImageView imageView20;
    public final FrameLayout frameLayout17;
    public final HackedViewLocker viewLocker6;
    public final TextView textView29;
    public final ImageView imageView21;
    public final TextView textView30;
    public final FrameLayout frameLayout18;
    public final ImageView imageView22;
    public final HackedViewLocker viewLocker7;

    /**
     * constraintLayout1 and constraintLayout2 are the two ConstraintLayout containers held here.
     * Group and Guideline objects only take effect inside a ConstraintLayout parent.
     */
    public final ConstraintLayout constraintLayout1;

    public final ImageView imageView23;

    public final TextView textView31;
    public final TextView textView32;
    public final Group group2;
    public final TextView textView33;
    public final ImageView imageView24;
    public final TextView textView34;
    public final TextView textView35;
    public final FrameLayout frameLayout19;
    public final FrameLayout frameLayout20;
    public final FrameLayout frameLayout21;
    public final TextView textView36;
    public final TextView textView37;
    public final ImageView imageView25;
    public final HackedViewLocker viewLocker8;

    public final LinearLayout linearLayout7;

    public final ImageView imageView26;
    public final FrameLayout frameLayout22;
    public final HackedViewLocker viewLocker9;
    public final FrameLayout frameLayout23;
    public final TextView textView38;
    /**
     * seekBar1 and seekBar2 are the layout's two SeekBars. Nothing here sets their range, progress
     * or change listener, so those come from the caller.
     */
    public final SeekBar seekBar1;
    public final ImageView imageView27;
    public final ImageView imageView28;
    public final FrameLayout frameLayout24;

    public final LinearLayout linearLayout8;

    public final LinearLayout linearLayout9;

    public final TextView textView39;
    public final TextView textView40;
    public final TextView textView41;
    public final TextView textView42;

    public final LinearLayout linearLayout10;

    /**
     * The single ProgressBar. Its progress and visibility are left entirely to code using this
     * field.
     */
    public final ProgressBar progressBar;
    public final TextView textView43;
    public final FrameLayout frameLayout25;
    public final TextView textView44;
    public final FrameLayout frameLayout26;
    public final TextView textView45;
    public final SeekBar seekBar2;
    public final FrameLayout frameLayout27;
    /**
     * The only Button held. Click handling is not attached here.
     */
    public final Button button1;

    public final RelativeLayout relativeLayout2;

    public final LinearLayout linearLayout11;

    public final TextView textView46;
    public final TextView textView47;

    public final ConstraintLayout constraintLayout2;

    public final TextView textView48;
    public final TextView textView49;
    public final TextView textView50;
    public final CircleImageView circleImageView4;
    public final TextView textView51;
    public final TextView textView52;
    /**
     * Typed as plain View, so only View methods such as visibility, background or click listeners
     * are reachable without a cast.
     */
    public final View view1;
    public final ImageView imageView29;
    public final TextView textView53;
    /**
     * Not a separate view: the constructor points it at the same TextView object as textView1, and
     * it has no constructor parameter of its own. A change made through either name shows through
     * the other.
     */
    public final TextView modeTitle;

    /**
     * Protected and not final, unlike the view fields. Nothing in this class assigns it, so it
     * stays null unless subclass code sets it.
     */
    protected C model;

    /**
     * Takes the three ViewDataBinding arguments first, then one argument per view field in
     * declaration order, with modeTitle excepted. Many neighbouring parameters share a type, such
     * as runs of TextView or FrameLayout. Swapping two same-typed arguments at a call site still
     * compiles and silently binds the wrong views, so callers must keep the exact order. Adding a
     * view means adding a field, a parameter in the matching slot and an assignment below.
     */
    protected MainContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 FrameLayout frameLayout1, ImageView imageView1, CommonLayoutBinding toolbarBinding,
                                 LinearLayout linearLayout1, LinearLayout linearLayout2,
                                 ImageView imageView2, ImageView imageView3, TextView textView1, TextView textView2,
                                 TextView textView3, CheckBox checkBox, TextView textView4, TextView textView5,
                                 TextView textView6, FrameLayout frameLayout2, ImageView imageView4, LinearLayout linearLayout3,
                                 HackedViewLocker viewLocker1, TextView textView7, FrameLayout frameLayout3, TextView textView8,
                                 ViewFlipper viewFlipper, TextView textView9, TextView textView10, TextView textView11,
                                 FrameLayout frameLayout4, FrameLayout frameLayout5, FrameLayout frameLayout6, Group group1,
                                 TextView textView12, Guideline guideline1, Guideline guideline2, HorizontalScrollView horizontalScrollView,
                                 CircleImageView circleImageView1, CircleImageView circleImageView2, CircleImageView circleImageView3,
                                 LinearLayout linearLayout4, ImageView imageView5, ImageView imageView6, ImageView imageView7,
                                 ImageView imageView8, ImageView imageView9, FrameLayout frameLayout7, ImageView imageView10,
                                 TextView textView13, TextViewWithImages textViewWithImages, TextView textView14, LinearLayout linearLayout5,
                                 TextView textView15, LinearLayout linearLayout6, ShimmerTextView shimmerTextView, FrameLayout frameLayout8,
                                 TextView textView16, FrameLayout frameLayout9, TextView textView17, ImageView imageView11, ImageView imageView12,
                                 ImageView imageView13, ImageView imageView14, ImageView imageView15, TextView textView18, TextView textView19,
                                 TextView textView20, ImageView imageView16, TextView textView21, RelativeLayout relativeLayout1,
                                 FrameLayout frameLayout10, TextView textView22, HackedViewLocker viewLocker2, FrameLayout frameLayout11, TextView textView23,
                                 TextView textView24, FrameLayout frameLayout12, HackedViewLocker viewLocker3, ImageView imageView17, FrameLayout frameLayout13,
                                 TextView textView25, ImageView imageView18, FrameLayout frameLayout14, TextView textView26, ImageView imageView19,
                                 HackedViewLocker viewLocker4, FrameLayout frameLayout15, TextView textView27, FrameLayout frameLayout16, HackedViewLocker viewLocker5,
                                 TextView textView28, ImageView imageView20, FrameLayout frameLayout17, HackedViewLocker viewLocker6, TextView textView29, ImageView imageView21,
                                 TextView textView30, FrameLayout frameLayout18, ImageView imageView22, HackedViewLocker viewLocker7, ConstraintLayout constraintLayout1,
                                 ImageView imageView23, TextView textView31, TextView textView32, Group group2, TextView textView33, ImageView imageView24,
                                 TextView textView34, TextView textView35, FrameLayout frameLayout19, FrameLayout frameLayout20, FrameLayout frameLayout21, TextView textView36,
                                 TextView textView37, ImageView imageView25, HackedViewLocker viewLocker8, LinearLayout linearLayout7, ImageView imageView26, FrameLayout frameLayout22,
                                 HackedViewLocker viewLocker9, FrameLayout frameLayout23, TextView textView38, SeekBar seekBar1, ImageView imageView27, ImageView imageView28,
                                 FrameLayout frameLayout24, LinearLayout linearLayout8, LinearLayout linearLayout9, TextView textView39, TextView textView40,
                                 TextView textView41, TextView textView42, LinearLayout linearLayout10, ProgressBar progressBar, TextView textView43, FrameLayout frameLayout25,
                                 TextView textView44, FrameLayout frameLayout26, TextView textView45, SeekBar seekBar2, FrameLayout frameLayout27, Button button1, RelativeLayout relativeLayout2,
                                 LinearLayout linearLayout11, TextView textView46, TextView textView47, ConstraintLayout constraintLayout2, TextView textView48, TextView textView49, TextView textView50,
                                 CircleImageView circleImageView4, TextView textView51, TextView textView52, View view1, ImageView imageView29, TextView textView53) {
        // Java requires the super call first. It gives ViewDataBinding the binding component, the
        // root view of the inflated layout and the count of local observable fields it tracks.
        super(_bindingComponent, _root, _localFieldCount);
        // Each assignment stores the argument reference as given, with no null check. A null
        // argument leaves that field null, and the problem only shows when the field is later
        // used.
        this.frameLayout1 = frameLayout1;
        this.imageView1 = imageView1;
        this.toolbarBinding = toolbarBinding;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.checkBox = checkBox;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.frameLayout2 = frameLayout2;
        this.imageView4 = imageView4;
        this.linearLayout3 = linearLayout3;
        this.viewLocker1 = viewLocker1;
        this.textView7 = textView7;
        this.frameLayout3 = frameLayout3;
        this.textView8 = textView8;
        this.viewFlipper = viewFlipper;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.frameLayout4 = frameLayout4;
        this.frameLayout5 = frameLayout5;
        this.frameLayout6 = frameLayout6;
        this.group1 = group1;
        this.textView12 = textView12;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.horizontalScrollView = horizontalScrollView;
        this.circleImageView1 = circleImageView1;
        this.circleImageView2 = circleImageView2;
        this.circleImageView3 = circleImageView3;
        this.linearLayout4 = linearLayout4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.imageView9 = imageView9;
        this.frameLayout7 = frameLayout7;
        this.imageView10 = imageView10;
        this.textView13 = textView13;
        this.textViewWithImages = textViewWithImages;
        this.textView14 = textView14;
        this.linearLayout5 = linearLayout5;
        this.textView15 = textView15;
        this.linearLayout6 = linearLayout6;
        this.shimmerTextView = shimmerTextView;
        this.frameLayout8 = frameLayout8;
        this.textView16 = textView16;
        this.frameLayout9 = frameLayout9;
        this.textView17 = textView17;
        this.imageView11 = imageView11;
        this.imageView12 = imageView12;
        this.imageView13 = imageView13;
        this.imageView14 = imageView14;
        this.imageView15 = imageView15;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.textView20 = textView20;
        this.imageView16 = imageView16;
        this.textView21 = textView21;
        this.relativeLayout1 = relativeLayout1;
        this.frameLayout10 = frameLayout10;
        this.textView22 = textView22;
        this.viewLocker2 = viewLocker2;
        this.frameLayout11 = frameLayout11;
        this.textView23 = textView23;
        this.textView24 = textView24;
        this.frameLayout12 = frameLayout12;
        this.viewLocker3 = viewLocker3;
        this.imageView17 = imageView17;
        this.frameLayout13 = frameLayout13;
        this.textView25 = textView25;
        this.imageView18 = imageView18;
        this.frameLayout14 = frameLayout14;
        this.textView26 = textView26;
        this.imageView19 = imageView19;
        this.viewLocker4 = viewLocker4;
        this.frameLayout15 = frameLayout15;
        this.textView27 = textView27;
        this.frameLayout16 = frameLayout16;
        this.viewLocker5 = viewLocker5;
        this.textView28 = textView28;
        this.imageView20 = imageView20;
        this.frameLayout17 = frameLayout17;
        this.viewLocker6 = viewLocker6;
        this.textView29 = textView29;
        this.imageView21 = imageView21;
        this.textView30 = textView30;
        this.frameLayout18 = frameLayout18;
        this.imageView22 = imageView22;
        this.viewLocker7 = viewLocker7;
        this.constraintLayout1 = constraintLayout1;
        this.imageView23 = imageView23;
        this.textView31 = textView31;
        this.textView32 = textView32;
        this.group2 = group2;
        this.textView33 = textView33;
        this.imageView24 = imageView24;
        this.textView34 = textView34;
        this.textView35 = textView35;
        this.frameLayout19 = frameLayout19;
        this.frameLayout20 = frameLayout20;
        this.frameLayout21 = frameLayout21;
        this.textView36 = textView36;
        this.textView37 = textView37;
        this.imageView25 = imageView25;
        this.viewLocker8 = viewLocker8;
        this.linearLayout7 = linearLayout7;
        this.imageView26 = imageView26;
        this.frameLayout22 = frameLayout22;
        this.viewLocker9 = viewLocker9;
        this.frameLayout23 = frameLayout23;
        this.textView38 = textView38;
        this.seekBar1 = seekBar1;
        this.imageView27 = imageView27;
        this.imageView28 = imageView28;
        this.frameLayout24 = frameLayout24;
        this.linearLayout8 = linearLayout8;
        this.linearLayout9 = linearLayout9;
        this.textView39 = textView39;
        this.textView40 = textView40;
        this.textView41 = textView41;
        this.textView42 = textView42;
        this.linearLayout10 = linearLayout10;
        this.progressBar = progressBar;
        this.textView43 = textView43;
        this.frameLayout25 = frameLayout25;
        this.textView44 = textView44;
        this.frameLayout26 = frameLayout26;
        this.textView45 = textView45;
        this.seekBar2 = seekBar2;
        this.frameLayout27 = frameLayout27;
        this.button1 = button1;
        this.relativeLayout2 = relativeLayout2;
        this.linearLayout11 = linearLayout11;
        this.textView46 = textView46;
        this.textView47 = textView47;
        this.constraintLayout2 = constraintLayout2;
        this.textView48 = textView48;
        this.textView49 = textView49;
        this.textView50 = textView50;
        this.circleImageView4 = circleImageView4;
        this.textView51 = textView51;
        this.textView52 = textView52;
        this.view1 = view1;
        this.imageView29 = imageView29;
        this.textView53 = textView53;
        // Assigned last, from the textView1 parameter, so modeTitle always equals textView1. If
        // the argument passed as textView1 ever changes, modeTitle changes with it.
        this.modeTitle = textView1;
    }

    /**
     * Left abstract: each subclass decides how a C value is stored and applied to the views above.
     * This class never calls it itself.
     */
    public abstract void setModel(C model);

}
