/*
 * Binds a game-table layout's forty view slots to the view fields of GameTableBinding2 and binds
 * no data of its own. The public constructor has mapBindings walk the root and fill a 40-slot
 * array, with slot 0 for the root and sViewsWithIds giving the slot of each view found by id. The
 * private constructor casts each slot and hands it to the superclass in that constructor's
 * parameter order. A single dirty bit, guarded by the instance lock, is set by invalidateAll and
 * cleared by executeBindings, so a pass only resets state.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;


public class ButtonGridBinding extends GameTableBinding2 {

    /**
     * No included layouts are declared, so mapBindings has no nested bindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; the ids here take slots 1 to 39 and the
     * root takes slot 0, which is why 40 is passed as the array size. Adding a view needs a new
     * slot here, a larger size and a matching cast below.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageAvatar5, 1);
        sViewsWithIds.put(R.id.imageAvatar6, 2);
        sViewsWithIds.put(R.id.textTag6, 3);
        sViewsWithIds.put(R.id.imageAvatar4, 4);
        sViewsWithIds.put(R.id.checkHot4, 5);
        sViewsWithIds.put(R.id.imageCoin4, 6);
        sViewsWithIds.put(R.id.textCoinCount4, 7);
        sViewsWithIds.put(R.id.textCoinCount2, 8);
        sViewsWithIds.put(R.id.spinnerPlayerCount, 9);
        sViewsWithIds.put(R.id.imageAvatar2, 10);
        sViewsWithIds.put(R.id.imageGiftIcon, 11);
        sViewsWithIds.put(R.id.checkHot2, 12);
        sViewsWithIds.put(R.id.imageCoin2, 13);
        sViewsWithIds.put(R.id.layoutBettingRoot, 14);
        sViewsWithIds.put(R.id.textBet0, 15);
        sViewsWithIds.put(R.id.textBet2, 16);
        sViewsWithIds.put(R.id.textBet4, 17);
        sViewsWithIds.put(R.id.textMyScore, 18);
        sViewsWithIds.put(R.id.layoutChatRoot, 19);
        sViewsWithIds.put(R.id.editChatMessage, 20);
        sViewsWithIds.put(R.id.btnEmoji, 21);
        sViewsWithIds.put(R.id.btnSend, 22);
        sViewsWithIds.put(R.id.textTag2, 23);
        sViewsWithIds.put(R.id.imageTag6, 24);
        sViewsWithIds.put(R.id.imageCoin6, 25);
        sViewsWithIds.put(R.id.textCoinCount6, 26);
        sViewsWithIds.put(R.id.textCoinCount3, 27);
        sViewsWithIds.put(R.id.imageAvatar3, 28);
        sViewsWithIds.put(R.id.textTag3, 29);
        sViewsWithIds.put(R.id.checkHot3, 30);
        sViewsWithIds.put(R.id.imageCoin3, 31);
        sViewsWithIds.put(R.id.textTag4, 32);
        sViewsWithIds.put(R.id.imageTag4, 33);
        sViewsWithIds.put(R.id.textMaxWin, 34);
        sViewsWithIds.put(R.id.textCoinCount5, 35);
        sViewsWithIds.put(R.id.imageAvatar1, 36);
        sViewsWithIds.put(R.id.imageCoin5, 37);
        sViewsWithIds.put(R.id.textTag1, 38);
        sViewsWithIds.put(R.id.imageTag2, 39);
    }
    // variables
    private long dirtyFlags = -1L;

    /**
     * Fills the slot array from the inflated root and delegates; a view the layout lacks leaves
     * its slot null, and the casts below pass that null through unchanged.
     */
    public ButtonGridBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    /**
     * Each argument's slot must agree with both the id table and the superclass parameter order;
     * for example slot 6, registered for imageCoin4, is passed first as an ImageView. A slot
     * holding a view of another type throws ClassCastException here, when the binding is built.
     */
    private ButtonGridBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[6]
                , (ImageView) bindings[13]
                , (ImageView) bindings[20]
                , (ImageView) bindings[27]
                , (ImageView) bindings[34]
                , (Button) bindings[10]
                , (Button) bindings[17]
                , (Button) bindings[24]
                , (Button) bindings[31]
                , (Button) bindings[38]
                , (ImageView) bindings[2]
                , (ImageView) bindings[11]
                , (ImageView) bindings[18]
                , (ImageView) bindings[25]
                , (ImageView) bindings[32]
                , (ImageView) bindings[39]
                , (TextView) bindings[3]
                , (ImageView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (Button) bindings[9]
                , (Button) bindings[16]
                , (Button) bindings[23]
                , (Button) bindings[30]
                , (Button) bindings[37]
                , (TextView) bindings[8]
                , (TextView) bindings[15]
                , (TextView) bindings[22]
                , (TextView) bindings[29]
                , (TextView) bindings[36]
                , (HorizontalScrollView) bindings[4]
                , (TextView) bindings[7]
                , (TextView) bindings[14]
                , (TextView) bindings[21]
                , (TextView) bindings[28]
                , (TextView) bindings[35]
                , (ImageView) bindings[5]
                , (ImageView) bindings[12]
                , (ImageView) bindings[19]
                , (ImageView) bindings[26]
                , (ImageView) bindings[33]
        );
        // Clears the tag left on the root layout now that mapping has located it.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Marks the binding dirty and requests the first pass, so hasPendingBindings reports true
        // until that pass runs.
        invalidateAll();
    }


    @Override
    protected void executeBindings() {
        // Only the flag is reset; there are no expressions to apply, so a pass changes no view.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock the writers use; any nonzero value means a pass is
        // still due.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, since 1 is the only bit this binding uses.
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, as the superclass was given a local field count of 0,
        // so no field change triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused by returning false.
        return false;
    }
}
