/*
 * Binds the game screen layout. At construction it turns the inflated view tree into a 124-slot
 * array and hands typed views from that array to its superclass. It also wires in one included
 * layout, whose binding lands in slot 2. A single long of dirty bits records whether a rebind is
 * due: invalidateAll sets it and schedules a rebind, executeBindings clears it and then runs the
 * inherited toolbarBinding, and hasPendingBindings checks it before asking toolbarBinding. Changes
 * reported through the one observed local field are folded into the same bits, and no layout
 * variables are accepted.
 */
package app.ui.binding;

import com.miraria.R;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.miraria.LayoutResources;
import com.miraria.ResourceIds;

/**
 * Data binding implementation for the game screen layout.
 *
 * <p>
 * Tracks dirty state and coordinates the layout with its included view
 * binding.
 */
public class GameScreenBinding extends LobbyLayoutBinding {

  /**
   * Describes the include: which view slot hosts the included layout and which slot receives its
   * binding. mapBindings reads it during construction.
   */
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;

  /**
   * Maps each layout view id to its slot in the array returned by mapBindings. Slot 0 (the root)
   * and slots 1 and 2 (the include host and its binding) are not listed here, so the numbered
   * slots start at 3.
   */
  private static final android.util.SparseIntArray viewsWithIds;

  static {
    includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(117);
    // Declares that the view in slot 1 contains an include of brag_sample_popup_item, whose
    // binding is stored in slot 2. The private constructor later casts slot 1 to FrameLayout and
    // slot 2 to ScoreBoardBaseBinding.
    includedLayouts.setIncludes(1, new String[] { "brag_sample_popup_item" },
        new int[] { 2 }, new int[] { R.layout.brag_sample_popup_item });

    viewsWithIds = new android.util.SparseIntArray();

    // Slot numbers here must match the indexes the private constructor reads. For example,
    // headerFrame goes to slot 3 and is cast to FrameLayout there, and headerText goes to slot 4
    // and is cast to TextView.
    viewsWithIds.put(R.id.headerFrame, 3);
    viewsWithIds.put(R.id.headerText, 4);
    viewsWithIds.put(R.id.primaryPanelFrame, 5);
    viewsWithIds.put(R.id.primaryImagesLayout, 6);
    viewsWithIds.put(R.id.primaryFirstImageFrame, 7);

    viewsWithIds.put(R.id.primaryFirstImage, 8);

    viewsWithIds.put(R.id.primarySecondImageFrame, 9);
    viewsWithIds.put(R.id.primarySecondImage, 10);
    viewsWithIds.put(R.id.primaryThirdImageFrame, 11);
    viewsWithIds.put(R.id.primaryThirdImage, 12);

    viewsWithIds.put(R.id.primaryTitleText, 13);

    viewsWithIds.put(R.id.primaryInfoLayout, 14);
    viewsWithIds.put(R.id.primaryInfoImage, 15);
    viewsWithIds.put(R.id.primaryInfoText, 16);

    viewsWithIds.put(R.id.primaryDetailFrame, 17);
    viewsWithIds.put(R.id.primaryDetailLayout, 18);
    viewsWithIds.put(R.id.primaryDetailText, 19);

    viewsWithIds.put(R.id.primaryDetailImage, 20);
    viewsWithIds.put(R.id.primaryDetailValueText, 21);
    viewsWithIds.put(R.id.primaryBottomFrame, 22);
    viewsWithIds.put(R.id.primaryBottomLayout, 23);

    viewsWithIds.put(R.id.primaryFirstIcon, 24);
    viewsWithIds.put(R.id.primarySecondIcon, 25);
    viewsWithIds.put(R.id.primaryThirdIcon, 26);

    viewsWithIds.put(R.id.primaryFirstRowLayout, 27);
    viewsWithIds.put(R.id.primaryFirstRowImage, 28);
    viewsWithIds.put(R.id.primaryFirstRowText, 29);
    viewsWithIds.put(R.id.primarySecondRowLayout, 30);
    viewsWithIds.put(R.id.primarySecondRowImage, 31);
    viewsWithIds.put(R.id.primarySecondRowText, 32);
    viewsWithIds.put(R.id.primaryThirdRowLayout, 33);
    viewsWithIds.put(R.id.primaryThirdRowImage, 34);
    viewsWithIds.put(R.id.primaryThirdRowText, 35);
    viewsWithIds.put(R.id.primaryMarkerImage, 36);

    viewsWithIds.put(R.id.primaryBadgeLayout, 37);

    viewsWithIds.put(R.id.primaryBadgeImage, 38);
    viewsWithIds.put(R.id.primaryBadgeIcon, 39);
    viewsWithIds.put(R.id.primaryFooterLayout, 40);
    viewsWithIds.put(R.id.primaryFooterText, 41);
    viewsWithIds.put(R.id.primaryFooterImage, 42);
    viewsWithIds.put(R.id.primaryFooterValueText, 43);

    // From secondaryImagesLayout through secondaryFooterValueText, each secondary view sits 40
    // slots after its primary counterpart. For example, primaryFirstImage is slot 8 and
    // secondaryFirstImage is slot 48, and primaryBadgeIcon is 39 while secondaryBadgeIcon is 79.
    viewsWithIds.put(R.id.secondaryPanelFrame, 44);
    viewsWithIds.put(R.id.secondaryPanelInnerFrame, 45);
    viewsWithIds.put(R.id.secondaryImagesLayout, 46);
    viewsWithIds.put(R.id.secondaryFirstImageFrame, 47);

    viewsWithIds.put(R.id.secondaryFirstImage, 48);
    viewsWithIds.put(R.id.secondarySecondImageFrame, 49);
    viewsWithIds.put(R.id.secondarySecondImage, 50);

    viewsWithIds.put(R.id.secondaryThirdImageFrame, 51);
    viewsWithIds.put(R.id.secondaryThirdImage, 52);
    viewsWithIds.put(R.id.secondaryTitleText, 53);

    viewsWithIds.put(R.id.secondaryInfoLayout, 54);
    viewsWithIds.put(R.id.secondaryInfoImage, 55);
    viewsWithIds.put(R.id.secondaryInfoText, 56);
    viewsWithIds.put(R.id.secondaryDetailFrame, 57);
    viewsWithIds.put(R.id.secondaryDetailLayout, 58);
    viewsWithIds.put(R.id.secondaryDetailText, 59);

    viewsWithIds.put(R.id.secondaryDetailImage, 60);
    viewsWithIds.put(R.id.secondaryDetailValueText, 61);
    viewsWithIds.put(R.id.secondaryBottomFrame, 62);
    viewsWithIds.put(R.id.secondaryBottomLayout, 63);

    viewsWithIds.put(R.id.secondaryFirstIcon, 64);
    viewsWithIds.put(R.id.secondarySecondIcon, 65);
    viewsWithIds.put(R.id.secondaryThirdIcon, 66);

    viewsWithIds.put(R.id.secondaryFirstRowLayout, 67);
    viewsWithIds.put(R.id.secondaryFirstRowImage, 68);
    viewsWithIds.put(R.id.secondaryFirstRowText, 69);
    viewsWithIds.put(R.id.secondarySecondRowLayout, 70);
    viewsWithIds.put(R.id.secondarySecondRowImage, 71);

    viewsWithIds.put(R.id.secondarySecondRowText, 72);
    viewsWithIds.put(R.id.secondaryThirdRowLayout, 73);
    viewsWithIds.put(R.id.secondaryThirdRowImage, 74);
    viewsWithIds.put(R.id.secondaryThirdRowText, 75);
    viewsWithIds.put(R.id.secondaryMarkerImage, 76);

    viewsWithIds.put(R.id.secondaryBadgeLayout, 77);
    viewsWithIds.put(R.id.secondaryBadgeImage, 78);

    viewsWithIds.put(R.id.secondaryBadgeIcon, 79);
    viewsWithIds.put(R.id.secondaryFooterLayout, 80);
    viewsWithIds.put(R.id.secondaryFooterText, 81);
    viewsWithIds.put(R.id.secondaryFooterImage, 82);
    viewsWithIds.put(R.id.secondaryFooterValueText, 83);

    // Action buttons and the list area take slots 84 to 101. Slot 92 (itemList) is later cast to
    // RecyclerView, and slot 94 (listButton) to Button.
    viewsWithIds.put(R.id.firstActionButton, 84);
    viewsWithIds.put(R.id.secondActionButton, 85);
    viewsWithIds.put(R.id.actionImage, 86);
    viewsWithIds.put(R.id.thirdActionButton, 87);
    viewsWithIds.put(R.id.listFrame, 88);
    viewsWithIds.put(R.id.listInnerFrame, 89);
    viewsWithIds.put(R.id.listLayout, 90);
    viewsWithIds.put(R.id.listContentFrame, 91);
    viewsWithIds.put(R.id.itemList, 92);
    viewsWithIds.put(R.id.listFooterLayout, 93);
    viewsWithIds.put(R.id.listButton, 94);

    viewsWithIds.put(R.id.listFooterText, 95);
    viewsWithIds.put(R.id.listOverlayFrame, 96);
    viewsWithIds.put(R.id.summaryLayout, 97);
    viewsWithIds.put(R.id.summaryImage, 98);
    viewsWithIds.put(R.id.summaryText, 99);
    viewsWithIds.put(R.id.summaryIcon, 100);

    viewsWithIds.put(R.id.summaryValueText, 101);
    // The fourth-row views of both panels sit after the summary block, at slots 102 to 107. Even
    // so, the constructor passes each one next to the other row views of its panel; for example,
    // slot 104 follows slot 35.
    viewsWithIds.put(R.id.primaryFourthRowLayout, 102);
    viewsWithIds.put(R.id.primaryFourthRowImage, 103);
    viewsWithIds.put(R.id.primaryFourthRowText, 104);
    viewsWithIds.put(R.id.secondaryFourthRowLayout, 105);
    viewsWithIds.put(R.id.secondaryFourthRowImage, 106);

    viewsWithIds.put(R.id.secondaryFourthRowText, 107);
    viewsWithIds.put(R.id.optionsLayout, 108);
    viewsWithIds.put(R.id.optionsButton, 109);
    viewsWithIds.put(R.id.inputPanelLayout, 110);
    viewsWithIds.put(R.id.inputPanelImage, 111);
    viewsWithIds.put(R.id.inputPanelIcon, 112);

    viewsWithIds.put(R.id.inputPanelList, 113);
    viewsWithIds.put(R.id.inputFrame, 114);
    viewsWithIds.put(R.id.inputText, 115);
    viewsWithIds.put(R.id.inputButton, 116);
    // Slots 117 to 123 are the last entries. Their views are passed as the trailing arguments of
    // the superclass call, ending with slot 123, redWinLayout, cast to LinearLayout.
    viewsWithIds.put(R.id.blackTotalText, 117);
    viewsWithIds.put(R.id.blackWinText, 118);
    viewsWithIds.put(R.id.redBalanceText, 119);
    viewsWithIds.put(R.id.redTotalText, 120);
    viewsWithIds.put(R.id.redWinText, 121);
    viewsWithIds.put(R.id.winAmountText, 122);
    viewsWithIds.put(R.id.redWinLayout, 123);
  }

  /**
   * Dirty bits for this binding: 0x1 marks a change reported through local field 0, and 0x2 marks
   * a full invalidation. It starts at -1L, with all bits set, so pending work is reported even
   * before invalidateAll runs.
   */
  private long dirtyFlagsApplyFlag = -1L;

  /**
   * Public entry point. mapBindings walks rootView and fills an array of 124 slots, using
   * includedLayouts and viewsWithIds to decide where each view or included binding goes. That
   * array is then handed to the private constructor.
   */
  public GameScreenBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View rootView) {
    this(bindingComponent, rootView,
        mapBindings(bindingComponent, rootView, 124, includedLayouts,
            viewsWithIds));
  }

  /**
   * Every slot this constructor reads must lie in 0 to 123 and hold null or a view of the cast
   * type. Otherwise construction fails with an array index or class cast exception.
   */
  private GameScreenBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View rootView,
      Object[] mappedBindings) {
    // Passing 1 as the local field count gives onFieldChange one slot, id 0. The view arguments
    // follow the superclass parameter order, not slot order: first comes slot 86 (actionImage,
    // cast to ImageView), then slot 37 (primaryBadgeLayout) and slot 77 (secondaryBadgeLayout).
    // Slot 0, the root, is cast to FrameLayout near the end.
    super(bindingComponent, rootView, 1,
        (android.widget.ImageView) mappedBindings[86],
        (android.widget.LinearLayout) mappedBindings[37],
        (android.widget.LinearLayout) mappedBindings[77],
        (android.widget.ImageView) mappedBindings[24],
        (android.widget.ImageView) mappedBindings[25],
        (android.widget.ImageView) mappedBindings[26],
        (android.widget.ImageView) mappedBindings[64],
        (android.widget.ImageView) mappedBindings[65],
        (android.widget.ImageView) mappedBindings[66],
        (app.ui.binding.ScoreBoardBaseBinding) mappedBindings[2],
        (android.widget.FrameLayout) mappedBindings[1],
        (android.widget.ImageView) mappedBindings[38],
        (android.widget.ImageView) mappedBindings[78],
        (android.widget.ImageView) mappedBindings[39],
        (android.widget.ImageView) mappedBindings[79],
        (android.widget.TextView) mappedBindings[29],
        (android.widget.TextView) mappedBindings[32],
        (android.widget.TextView) mappedBindings[35],
        (android.widget.TextView) mappedBindings[104],
        (android.widget.LinearLayout) mappedBindings[27],
        (android.widget.LinearLayout) mappedBindings[30],
        (android.widget.LinearLayout) mappedBindings[33],
        (android.widget.LinearLayout) mappedBindings[102],
        (android.widget.LinearLayout) mappedBindings[67],
        (android.widget.LinearLayout) mappedBindings[70],
        (android.widget.LinearLayout) mappedBindings[73],
        (android.widget.LinearLayout) mappedBindings[105],
        (android.widget.TextView) mappedBindings[69],
        (android.widget.TextView) mappedBindings[72],
        (android.widget.TextView) mappedBindings[75],
        (android.widget.TextView) mappedBindings[107],
        (android.widget.LinearLayout) mappedBindings[6],
        (android.widget.LinearLayout) mappedBindings[46],
        (android.widget.Button) mappedBindings[87],
        (android.widget.Button) mappedBindings[84],
        (android.widget.Button) mappedBindings[109],
        (android.widget.Button) mappedBindings[85],
        (android.widget.Button) mappedBindings[116],
        (android.widget.FrameLayout) mappedBindings[7],
        (android.widget.FrameLayout) mappedBindings[9],
        (android.widget.FrameLayout) mappedBindings[11],
        (android.widget.FrameLayout) mappedBindings[47],
        (android.widget.FrameLayout) mappedBindings[49],
        (android.widget.FrameLayout) mappedBindings[51],
        (android.widget.ImageView) mappedBindings[100],
        (android.widget.ImageView) mappedBindings[8],
        (android.widget.ImageView) mappedBindings[10],
        (android.widget.ImageView) mappedBindings[12],
        (android.widget.ImageView) mappedBindings[48],
        (android.widget.ImageView) mappedBindings[50],
        (android.widget.ImageView) mappedBindings[52],
        (android.widget.ImageView) mappedBindings[112],
        (android.widget.ImageView) mappedBindings[111],
        (android.widget.LinearLayout) mappedBindings[110],
        (android.widget.EditText) mappedBindings[115],
        (androidx.constraintlayout.widget.ConstraintLayout) mappedBindings[90],
        (android.widget.LinearLayout) mappedBindings[108],
        (android.widget.FrameLayout) mappedBindings[114],
        (android.widget.FrameLayout) mappedBindings[22],
        (android.widget.FrameLayout) mappedBindings[62],
        (android.widget.FrameLayout) mappedBindings[5],
        (android.widget.FrameLayout) mappedBindings[44],
        (android.widget.FrameLayout) mappedBindings[17],
        (android.widget.FrameLayout) mappedBindings[57],
        (android.widget.FrameLayout) mappedBindings[96],
        (android.widget.FrameLayout) mappedBindings[91],
        (android.widget.FrameLayout) mappedBindings[45],
        (android.widget.FrameLayout) mappedBindings[89],
        (android.widget.FrameLayout) mappedBindings[88],
        (android.widget.ImageView) mappedBindings[28],
        (android.widget.ImageView) mappedBindings[31],
        (android.widget.ImageView) mappedBindings[34],
        (android.widget.ImageView) mappedBindings[103],
        (android.widget.ImageView) mappedBindings[68],
        (android.widget.ImageView) mappedBindings[71],
        (android.widget.ImageView) mappedBindings[74],
        (android.widget.ImageView) mappedBindings[106],
        (android.widget.ImageView) mappedBindings[20],
        (android.widget.ImageView) mappedBindings[60],
        (android.widget.ImageView) mappedBindings[15],
        (android.widget.ImageView) mappedBindings[55],
        (android.widget.ImageView) mappedBindings[42],
        (android.widget.ImageView) mappedBindings[82],
        (android.widget.ImageView) mappedBindings[98],
        (android.widget.ImageView) mappedBindings[36],
        (android.widget.ImageView) mappedBindings[76],
        (androidx.constraintlayout.widget.ConstraintLayout) mappedBindings[23],
        (androidx.constraintlayout.widget.ConstraintLayout) mappedBindings[63],
        (android.widget.Button) mappedBindings[94],
        (android.widget.LinearLayout) mappedBindings[14],
        (android.widget.LinearLayout) mappedBindings[54],
        (android.widget.LinearLayout) mappedBindings[93],
        (android.widget.LinearLayout) mappedBindings[18],
        (android.widget.LinearLayout) mappedBindings[58],
        (androidx.recyclerview.widget.RecyclerView) mappedBindings[92],
        (androidx.recyclerview.widget.RecyclerView) mappedBindings[113],
        (android.widget.TextView) mappedBindings[99],
        (android.widget.LinearLayout) mappedBindings[97],
        (android.widget.TextView) mappedBindings[21],
        (android.widget.TextView) mappedBindings[19],
        (android.widget.TextView) mappedBindings[61],
        (android.widget.TextView) mappedBindings[59],
        (android.widget.TextView) mappedBindings[13],
        (android.widget.TextView) mappedBindings[53],
        (android.widget.TextView) mappedBindings[4],
        (android.widget.FrameLayout) mappedBindings[3],
        (android.widget.TextView) mappedBindings[95],
        (android.widget.TextView) mappedBindings[16],
        (android.widget.TextView) mappedBindings[56],
        (android.widget.TextView) mappedBindings[101],
        (android.widget.TextView) mappedBindings[43],
        (android.widget.TextView) mappedBindings[41],
        (android.widget.TextView) mappedBindings[83],
        (android.widget.TextView) mappedBindings[81],
        (android.widget.LinearLayout) mappedBindings[40],
        (android.widget.LinearLayout) mappedBindings[80],
        (android.widget.FrameLayout) mappedBindings[0], (android.widget.TextView) mappedBindings[117], (android.widget.TextView) mappedBindings[118], (android.widget.TextView) mappedBindings[119], (android.widget.TextView) mappedBindings[120], (android.widget.TextView) mappedBindings[121], (android.widget.TextView) mappedBindings[122], (android.widget.LinearLayout) mappedBindings[123]);

    // Registers the inherited toolbarBinding as contained in this binding, so rebind requests it
    // makes are forwarded here instead of being scheduled on their own.
    setContainedBinding(this.toolbarBinding);

    // Resets the tags of these two inherited views to null now that mapping has read the tree, so
    // the views carry no leftover tag value.
    this.frameContainer.setTag(null);
    this.frameExtra14.setTag(null);

    // Stores this binding as a tag on the root view, which lets the data-binding lookup methods
    // return it for that view later.
    setRootTag(rootView);
    // Marks everything dirty and schedules the first pass, so executeBindings runs once after
    // construction.
    invalidateAll();
  }

  // ----- Included binding change handling -----

  private boolean onChangeSampleItem(app.ui.binding.ScoreBoardBaseBinding sampleItem,
      int fieldId) {
    // Only field id 0 marks this binding dirty: it ORs in bit 0x1 and returns true, and that true
    // makes the runtime request a rebind. Any other id returns false and leaves the flags as they
    // were.
    if (fieldId == 0) {
      // This monitor guards dirtyFlagsApplyFlag, which every other method here also reads or
      // writes under the same lock.
      synchronized (this) {
        dirtyFlagsApplyFlag |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * The dirty bits are cleared under the lock before any work, so a change flagged while
   * toolbarBinding runs sets a fresh bit and stays pending. This binding sets no view values of
   * its own; it only drives toolbarBinding.
   */
  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlagsApplyFlag = 0;
    }
    // executeBindingsOn runs toolbarBinding's pending bindings immediately, as part of this pass.
    ViewDataBinding.executeBindingsOn(toolbarBinding);
  }

  /**
   * Reports pending work if any bit is set here. For example, after invalidateAll the flags are
   * 0x2, so this returns true without asking toolbarBinding. Only when the flags are 0 does the
   * answer depend on toolbarBinding.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlagsApplyFlag != 0) {
        return true;
      }
    }
    // The lock has already been released here, so toolbarBinding is queried without holding this
    // binding's monitor.
    return toolbarBinding.hasPendingBindings();
  }

  /**
   * Sets the flags to exactly 0x2, replacing any 0x1 bit. It then invalidates toolbarBinding and
   * requests a rebind of this binding.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlagsApplyFlag = 0x2L;
    }
    toolbarBinding.invalidateAll();
    requestRebind();
  }

  /**
   * Dispatches by local field slot. With one slot, only id 0 is handled, and its observable is
   * cast to ScoreBoardBaseBinding. Any other slot returns false, so no rebind follows.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeSampleItem(
            (app.ui.binding.ScoreBoardBaseBinding) observable, fieldId);
    }
    return false;
  }

  /**
   * Accepts no layout variables: every variable id returns false, telling the caller the variable
   * was not set.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
