/*
 * Binds the views of a dashboard layout to a model of type C and to one included dashboard_ac
 * layout. The static tables tell the data-binding base class how to find 152 views; the
 * constructor passes them to the superclass, clears their binding tags and calls invalidateAll to
 * schedule the first pass. setModel and change callbacks from the included binding set bits in a
 * shared dirtyFlags mask under the instance lock. executeBindings takes and clears that mask,
 * applies the full-pass visibility settings, writes the formatted total of the model's two amounts
 * into textView11, and then runs the included binding.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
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

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.abdularis.civ.CircleImageView;
import com.romainpiel.shimmer.ShimmerTextView;
import com.miraria.LayoutResources;
import com.miraria.ResourceIds;

import game.ui.helpers.GeneralHelper;

import app.ui.binding.TextSetter;

import utils.C;
import utils.HackedViewLocker;

import app.ui.binding.ViewHelper;

import views.TextViewWithImages;

/**
 * The binding holds one observed local field, the included layout's binding at local field id 0
 * (the constructor passes a count of 1). Dirty bits are 1 for a change in that included binding, 2
 * for a new model and 4 for a full rebind.
 */
public class DashboardTempGoldBinding extends MainContentBinding {

    /**
     * Describes the single include: the layout at slot 2 embeds dashboard_ac, whose binding lands
     * in slot 57 of the mapped array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts bindingInfo;

    /**
     * Maps the view ids of views found by id rather than by binding tag to their slots in the
     * mapped array (58 through 151).
     */
    @Nullable
    private static final SparseIntArray viewIdToIndex;

    /**
     * Starts with every bit set so that any pass run before invalidateAll would refresh
     * everything; the constructor's invalidateAll then replaces it with 4.
     */
    private long dirtyFlags = -1L;

    static {
        // 152 is the size of the mapped view array, and it must match the count passed to
        // mapBindings in the public constructor.
        bindingInfo = new ViewDataBinding.IncludedLayouts(152);
        bindingInfo.setIncludes(2, new String[] {"dashboard_ac"}, new int[] {57}, new int[] {R.layout.dashboard_ac});
        // Slots 0 to 57 are not listed here: they are filled from binding tags or from the
        // include, so only id-located views need entries.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.image_view_58, 58);
        viewIdToIndex.put(R.id.image_view_59, 59);
        viewIdToIndex.put(R.id.button_60, 60);
        viewIdToIndex.put(R.id.linear_layout_61, 61);
        viewIdToIndex.put(R.id.circle_image_view_62, 62);
        viewIdToIndex.put(R.id.circle_image_view_63, 63);
        viewIdToIndex.put(R.id.circle_image_view_64, 64);
        viewIdToIndex.put(R.id.image_view_65, 65);
        viewIdToIndex.put(R.id.linear_layout_66, 66);
        viewIdToIndex.put(R.id.image_view_67, 67);
        viewIdToIndex.put(R.id.constraint_layout_68, 68);
        viewIdToIndex.put(R.id.linear_layout_69, 69);
        viewIdToIndex.put(R.id.circle_image_view_70, 70);
        viewIdToIndex.put(R.id.seek_bar_71, 71);
        viewIdToIndex.put(R.id.view_flipper_72, 72);
        viewIdToIndex.put(R.id.linear_layout_73, 73);
        viewIdToIndex.put(R.id.relative_layout_74, 74);
        viewIdToIndex.put(R.id.frame_layout_75, 75);
        viewIdToIndex.put(R.id.frame_layout_76, 76);
        viewIdToIndex.put(R.id.frame_layout_77, 77);
        viewIdToIndex.put(R.id.frame_layout_78, 78);
        viewIdToIndex.put(R.id.linear_layout_79, 79);
        viewIdToIndex.put(R.id.image_view_80, 80);
        viewIdToIndex.put(R.id.image_view_81, 81);
        viewIdToIndex.put(R.id.image_view_82, 82);
        viewIdToIndex.put(R.id.image_view_83, 83);
        viewIdToIndex.put(R.id.relative_layout_84, 84);
        viewIdToIndex.put(R.id.frame_layout_85, 85);
        viewIdToIndex.put(R.id.image_view_86, 86);
        viewIdToIndex.put(R.id.image_view_87, 87);
        viewIdToIndex.put(R.id.frame_layout_88, 88);
        viewIdToIndex.put(R.id.image_view_89, 89);
        viewIdToIndex.put(R.id.image_view_90, 90);
        viewIdToIndex.put(R.id.horizontal_scroll_view_91, 91);
        viewIdToIndex.put(R.id.linear_layout_92, 92);
        viewIdToIndex.put(R.id.frame_layout_93, 93);
        viewIdToIndex.put(R.id.image_view_94, 94);
        viewIdToIndex.put(R.id.view_locker_95, 95);
        viewIdToIndex.put(R.id.frame_layout_96, 96);
        viewIdToIndex.put(R.id.image_view_97, 97);
        viewIdToIndex.put(R.id.linear_layout_98, 98);
        viewIdToIndex.put(R.id.linear_layout_99, 99);
        viewIdToIndex.put(R.id.linear_layout_100, 100);
        viewIdToIndex.put(R.id.frame_layout_101, 101);
        viewIdToIndex.put(R.id.seek_bar_102, 102);
        viewIdToIndex.put(R.id.frame_layout_103, 103);
        viewIdToIndex.put(R.id.image_view_104, 104);
        viewIdToIndex.put(R.id.image_view_105, 105);
        viewIdToIndex.put(R.id.progress_bar_106, 106);
        viewIdToIndex.put(R.id.view_locker_107, 107);
        viewIdToIndex.put(R.id.constraint_layout_108, 108);
        viewIdToIndex.put(R.id.image_view_109, 109);
        viewIdToIndex.put(R.id.image_view_110, 110);
        viewIdToIndex.put(R.id.guideline_111, 111);
        viewIdToIndex.put(R.id.guideline_112, 112);
        viewIdToIndex.put(R.id.group_113, 113);
        viewIdToIndex.put(R.id.image_view_114, 114);
        viewIdToIndex.put(R.id.text_view_115, 115);
        viewIdToIndex.put(R.id.group_116, 116);
        viewIdToIndex.put(R.id.view_locker_117, 117);
        viewIdToIndex.put(R.id.frame_layout_118, 118);
        viewIdToIndex.put(R.id.image_view_119, 119);
        viewIdToIndex.put(R.id.frame_layout_120, 120);
        viewIdToIndex.put(R.id.image_view_121, 121);
        viewIdToIndex.put(R.id.frame_layout_122, 122);
        viewIdToIndex.put(R.id.image_view_123, 123);
        viewIdToIndex.put(R.id.view_locker_124, 124);
        viewIdToIndex.put(R.id.frame_layout_125, 125);
        viewIdToIndex.put(R.id.image_view_126, 126);
        viewIdToIndex.put(R.id.view_locker_127, 127);
        viewIdToIndex.put(R.id.frame_layout_128, 128);
        viewIdToIndex.put(R.id.image_view_129, 129);
        viewIdToIndex.put(R.id.view_locker_130, 130);
        viewIdToIndex.put(R.id.frame_layout_131, 131);
        viewIdToIndex.put(R.id.image_view_132, 132);
        viewIdToIndex.put(R.id.frame_layout_133, 133);
        viewIdToIndex.put(R.id.image_view_134, 134);
        viewIdToIndex.put(R.id.view_locker_135, 135);
        viewIdToIndex.put(R.id.frame_layout_136, 136);
        viewIdToIndex.put(R.id.image_view_137, 137);
        viewIdToIndex.put(R.id.view_locker_138, 138);
        viewIdToIndex.put(R.id.frame_layout_139, 139);
        viewIdToIndex.put(R.id.image_view_140, 140);
        viewIdToIndex.put(R.id.view_locker_141, 141);
        viewIdToIndex.put(R.id.view_142, 142);
        viewIdToIndex.put(R.id.linear_layout_143, 143);
        viewIdToIndex.put(R.id.frame_layout_144, 144);
        viewIdToIndex.put(R.id.frame_layout_145, 145);
        viewIdToIndex.put(R.id.image_view_146, 146);
        viewIdToIndex.put(R.id.frame_layout_147, 147);
        viewIdToIndex.put(R.id.frame_layout_148, 148);
        viewIdToIndex.put(R.id.frame_layout_149, 149);
        viewIdToIndex.put(R.id.frame_layout_150, 150);
        viewIdToIndex.put(R.id.frame_layout_151, 151);
    }

    /**
     * Entry point for callers: scans the view tree once to fill a 152-slot array and then hands it
     * to the private constructor.
     */
    public DashboardTempGoldBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 152, bindingInfo, viewIdToIndex));
    }

    private DashboardTempGoldBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each slot is cast to the view type the superclass expects for that parameter, so a
        // layout change that alters a view's type or slot would fail here with a
        // ClassCastException.
        super(bindingComponent, view, 1, (FrameLayout) bindings[118], (ImageView) bindings[59], (CommonLayoutBinding) bindings[57], (LinearLayout) bindings[2], (LinearLayout) bindings[73], (ImageView) bindings[80], (ImageView) bindings[146], (TextView) bindings[11], (TextView) bindings[16], (TextView) bindings[12], (CheckBox) bindings[56], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[42], (FrameLayout) bindings[133], (ImageView) bindings[134], (LinearLayout) bindings[143], (HackedViewLocker) bindings[117], (TextView) bindings[45], (FrameLayout) bindings[76], (TextView) bindings[19], (ViewFlipper) bindings[72], (TextView) bindings[50], (TextView) bindings[4], (TextView) bindings[6], (FrameLayout) bindings[85], (FrameLayout) bindings[88], (FrameLayout) bindings[151], (Group) bindings[116], (TextView) bindings[48], (Guideline) bindings[111], (Guideline) bindings[112], (HorizontalScrollView) bindings[91], (CircleImageView) bindings[62], (CircleImageView) bindings[63], (CircleImageView) bindings[64], (LinearLayout) bindings[61], (ImageView) bindings[65], (ImageView) bindings[81], (ImageView) bindings[58], (ImageView) bindings[83], (ImageView) bindings[82], (FrameLayout) bindings[147], (ImageView) bindings[119], (TextView) bindings[17], (TextViewWithImages) bindings[10], (TextView) bindings[9], (LinearLayout) bindings[92], (TextView) bindings[51], (LinearLayout) bindings[79], (ShimmerTextView) bindings[21], (FrameLayout) bindings[0], (TextView) bindings[46], (FrameLayout) bindings[120], (TextView) bindings[37], (ImageView) bindings[121], (ImageView) bindings[86], (ImageView) bindings[89], (ImageView) bindings[87], (ImageView) bindings[90], (TextView) bindings[23], (TextView) bindings[24], (TextView) bindings[52], (ImageView) bindings[114], (TextView) bindings[115], (RelativeLayout) bindings[84], (FrameLayout) bindings[78], (TextView) bindings[18], (HackedViewLocker) bindings[130], (FrameLayout) bindings[150], (TextView) bindings[55], (TextView) bindings[39], (FrameLayout) bindings[125], (HackedViewLocker) bindings[127], (ImageView) bindings[126], (FrameLayout) bindings[131], (TextView) bindings[41], (ImageView) bindings[132], (FrameLayout) bindings[136], (TextView) bindings[43], (ImageView) bindings[137], (HackedViewLocker) bindings[138], (FrameLayout) bindings[149], (TextView) bindings[54], (FrameLayout) bindings[93], (HackedViewLocker) bindings[95], (TextView) bindings[25], (ImageView) bindings[94], (FrameLayout) bindings[139], (HackedViewLocker) bindings[141], (TextView) bindings[44], (ImageView) bindings[140], (TextView) bindings[40], (FrameLayout) bindings[128], (ImageView) bindings[129], (HackedViewLocker) bindings[124], (ConstraintLayout) bindings[108], (ImageView) bindings[109], (TextView) bindings[36], (TextView) bindings[35], (Group) bindings[113], (TextView) bindings[34], (ImageView) bindings[110], (TextView) bindings[33], (TextView) bindings[22], (FrameLayout) bindings[145], (FrameLayout) bindings[122], (FrameLayout) bindings[148], (TextView) bindings[38], (TextView) bindings[53], (ImageView) bindings[123], (HackedViewLocker) bindings[135], (LinearLayout) bindings[69], (ImageView) bindings[97], (FrameLayout) bindings[96], (HackedViewLocker) bindings[107], (FrameLayout) bindings[101], (TextView) bindings[32], (SeekBar) bindings[102], (ImageView) bindings[104], (ImageView) bindings[105], (FrameLayout) bindings[103], (LinearLayout) bindings[100], (LinearLayout) bindings[98], (TextView) bindings[26], (TextView) bindings[27], (TextView) bindings[28], (TextView) bindings[29], (LinearLayout) bindings[99], (ProgressBar) bindings[106], (TextView) bindings[5], (FrameLayout) bindings[75], (TextView) bindings[15], (FrameLayout) bindings[144], (TextView) bindings[49], (SeekBar) bindings[71], (FrameLayout) bindings[77], (Button) bindings[60], (RelativeLayout) bindings[74], (LinearLayout) bindings[66], (TextView) bindings[30], (TextView) bindings[31], (ConstraintLayout) bindings[68], (TextView) bindings[3], (TextView) bindings[47], (TextView) bindings[1], (CircleImageView) bindings[70], (TextView) bindings[7], (TextView) bindings[8], (View) bindings[142], (ImageView) bindings[67], (TextView) bindings[20]);
        // Registers the included binding so that lifecycle and rebind handling reach it through
        // this binding.
        this.setContainedBinding(toolbarBinding);
        // The binding tags used by mapBindings to locate tagged views are cleared once the views
        // are captured, so they do not remain on the views.
        this.linearLayout1.setTag(null);
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        this.checkBox.setTag(null);
        this.textView4.setTag(null);
        this.textView5.setTag(null);
        this.textView6.setTag(null);
        this.textView7.setTag(null);
        this.textView8.setTag(null);
        this.textView9.setTag(null);
        this.textView10.setTag(null);
        this.textView11.setTag(null);
        this.textView12.setTag(null);
        this.textView13.setTag(null);
        this.textViewWithImages.setTag(null);
        this.textView14.setTag(null);
        this.textView15.setTag(null);
        this.shimmerTextView.setTag(null);
        this.frameLayout8.setTag(null);
        this.textView16.setTag(null);
        this.textView17.setTag(null);
        this.textView18.setTag(null);
        this.textView19.setTag(null);
        this.textView20.setTag(null);
        this.textView22.setTag(null);
        this.textView23.setTag(null);
        this.textView24.setTag(null);
        this.textView25.setTag(null);
        this.textView26.setTag(null);
        this.textView27.setTag(null);
        this.textView28.setTag(null);
        this.textView29.setTag(null);
        this.textView30.setTag(null);
        this.textView31.setTag(null);
        this.textView32.setTag(null);
        this.textView33.setTag(null);
        this.textView34.setTag(null);
        this.textView35.setTag(null);
        this.textView36.setTag(null);
        this.textView37.setTag(null);
        this.textView38.setTag(null);
        this.textView39.setTag(null);
        this.textView40.setTag(null);
        this.textView41.setTag(null);
        this.textView42.setTag(null);
        this.textView43.setTag(null);
        this.textView44.setTag(null);
        this.textView45.setTag(null);
        this.textView46.setTag(null);
        this.textView47.setTag(null);
        this.textView48.setTag(null);
        this.textView49.setTag(null);
        this.textView50.setTag(null);
        this.textView51.setTag(null);
        this.textView52.setTag(null);
        this.textView53.setTag(null);
        // Associates this binding with the root view so it can later be looked up from that view.
        setRootTag(view);
        // Schedules the first full pass; without it no view would be populated until a model is
        // set.
        invalidateAll();
    }

    /**
     * Only field id 0, a change to all of the included binding's properties, marks bit 1; any
     * other id is ignored and reported as unhandled by returning false.
     */
    private boolean onChangeDashboardAc(CommonLayoutBinding commonLayoutBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags | 1L;
        }
        return true;
    }

    /**
     * Runs one binding pass using the bits collected since the last pass.
     */
    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        String formatNumber;
        long flags;
        // The snapshot and reset happen together under the lock, so a setModel that arrives during
        // the pass keeps its bit for the next pass instead of being wiped.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        C config = this.model;
        // Bits 2 and 4 both require recomputing the text: flags 2 (new model) gives 6 & 2 = 2,
        // flags 4 (full pass) gives 4, while flags 1 gives 0 and skips it.
        long modelFlags = 6 & flags;
        if (modelFlags != 0) {
            int extraAmount;
            int baseAmount;
            // A null model is treated as zero for both amounts, so the text is still set rather
            // than left stale.
            if (config != null) {
                extraAmount = config.extraAmount;
                baseAmount = config.baseAmount;
            } else {
                baseAmount = 0;
                extraAmount = 0;
            }
            // Example: baseAmount 1200 and extraAmount 300 are combined by GeneralHelper.add, and
            // the result is passed through GeneralHelper.formatNumber to become the string shown
            // in textView11.
            formatNumber = GeneralHelper.formatNumber(GeneralHelper.add(baseAmount, extraAmount));
        } else {
            // Stays null only when the text is not written below, so the null never reaches a
            // view.
            formatNumber = null;
        }
        // Visibility is applied only on a full pass (bit 4), not on a plain model change; with
        // flags 2 this whole block is skipped.
        if ((flags & 4) != 0) {
            ViewHelper.setVisibility(this.textView1, 0);
            ViewHelper.setVisibility(this.textView2, 0);
            ViewHelper.setVisibility(this.textView3, 0);
            ViewHelper.setVisibility(this.checkBox, 0);
            ViewHelper.setVisibility(this.textView4, 0);
            ViewHelper.setVisibility(this.textView5, 0);
            ViewHelper.setVisibility(this.textView6, 0);
            ViewHelper.setVisibility(this.textView7, 0);
            ViewHelper.setVisibility(this.textView8, 0);
            ViewHelper.setVisibility(this.textView9, 0);
            ViewHelper.setVisibility(this.textView10, 0);
            ViewHelper.setVisibility(this.textView11, 0);
            ViewHelper.setVisibility(this.textView12, 0);
            ViewHelper.setVisibility(this.textView13, 0);
            ViewHelper.setVisibility(this.textViewWithImages, 0);
            ViewHelper.setVisibility(this.textView14, 0);
            ViewHelper.setVisibility(this.textView15, 0);
            ViewHelper.setVisibility(this.shimmerTextView, 0);
            ViewHelper.setVisibility(this.textView16, 0);
            ViewHelper.setVisibility(this.textView17, 0);
            ViewHelper.setVisibility(this.textView18, 0);
            ViewHelper.setVisibility(this.textView19, 0);
            ViewHelper.setVisibility(this.textView20, 0);
            ViewHelper.setVisibility(this.textView22, 0);
            ViewHelper.setVisibility(this.textView23, 0);
            ViewHelper.setVisibility(this.textView24, 0);
            ViewHelper.setVisibility(this.textView25, 0);
            ViewHelper.setVisibility(this.textView26, 0);
            ViewHelper.setVisibility(this.textView27, 0);
            ViewHelper.setVisibility(this.textView28, 0);
            ViewHelper.setVisibility(this.textView29, 0);
            ViewHelper.setVisibility(this.textView30, 0);
            ViewHelper.setVisibility(this.textView31, 0);
            ViewHelper.setVisibility(this.textView32, 1);
            ViewHelper.setVisibility(this.textView33, 0);
            ViewHelper.setVisibility(this.textView34, 0);
            ViewHelper.setVisibility(this.textView35, 0);
            ViewHelper.setVisibility(this.textView36, 0);
            ViewHelper.setVisibility(this.textView37, 0);
            ViewHelper.setVisibility(this.textView38, 0);
            ViewHelper.setVisibility(this.textView39, 0);
            ViewHelper.setVisibility(this.textView40, 0);
            ViewHelper.setVisibility(this.textView41, 0);
            ViewHelper.setVisibility(this.textView42, 0);
            ViewHelper.setVisibility(this.textView43, 0);
            ViewHelper.setVisibility(this.textView44, 0);
            ViewHelper.setVisibility(this.textView45, 0);
            ViewHelper.setVisibility(this.textView46, 0);
            ViewHelper.setVisibility(this.textView47, 0);
            ViewHelper.setVisibility(this.textView48, 0);
            ViewHelper.setVisibility(this.textView49, 0);
            ViewHelper.setVisibility(this.textView50, 0);
            ViewHelper.setVisibility(this.textView51, 0);
            ViewHelper.setVisibility(this.textView52, 0);
            ViewHelper.setVisibility(this.textView53, 0);
        }
        // Guarded by the same mask as the computation, so textView11 is written only when
        // formatNumber was actually computed.
        if (modelFlags != 0) {
            TextSetter.setText(this.textView11, formatNumber);
        }
        // Runs on every pass, including one triggered only by bit 1, so pending changes in the
        // included layout are applied here.
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
    }

    /**
     * Pending work exists if any own dirty bit is set or if the included binding itself has
     * pending bindings.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.toolbarBinding.hasPendingBindings();
    }

    /**
     * Assigns 4 rather than OR-ing it in, because a full pass already covers the model and include
     * bits; the included binding is invalidated as well, and then a rebind is requested.
     */
    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Local field 0 is the only observed field; changes reported for any other id are declined.
     */
    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeDashboardAc((CommonLayoutBinding) object, fieldId);
    }

    /**
     * Stores the model first and then marks bit 2 under the lock, so the next executeBindings
     * reads the new model.
     */
    @Override // app.ui.binding.MainContentBinding
    public void setModel(@Nullable C config) {
        this.model = config;
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags | 2L;
        }
        // Tells property-change listeners about id 5 before the rebind is scheduled.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Returns false for every variable id, so this binding takes no variables through this path
     * and its model must be given through setModel.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
