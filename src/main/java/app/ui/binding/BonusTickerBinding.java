/*
 * Binds a layout whose root ConstraintLayout is kept in this class. The buttons, images, texts and
 * four TickerView counters found by id go to the ScoreBoardBinding parent. The public constructor
 * fills a 22-slot array from the root using the static id table, and the private one hands those
 * slots out. dirtyFlags then follows a set-to-1, clear-to-0 cycle under this object's lock.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.robinhood.ticker.TickerView;
import com.miraria.ResourceIds;

public class BonusTickerBinding extends ScoreBoardBinding  
{
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Ids map to slots 1 to 21, each used once. Slot 0 holds the root, which is read separately as
     * rootLayout.
     */
    private static final SparseIntArray idToIndex = new SparseIntArray();
    
    /**
     * This field is kept here because the parent receives only slots 1 to 21.
     */
    private final ConstraintLayout rootLayout;
    
    /**
     * The value is nonzero from the start, so bindings count as pending until executeBindings
     * clears it.
     */
    private long dirtyFlags = -1;
    
    // 뷰 ID와 바인딩 배열 인덱스 매핑
    static  {
        // The four counters take the consecutive slots 4 to 7.
        idToIndex.put(R.id.bonusTickerImage1, 1);
        idToIndex.put(R.id.bonusTickerText1, 2);
        idToIndex.put(R.id.bonusTickerImage2, 3);
        idToIndex.put(R.id.bonusTickerCounter1, 4);
        idToIndex.put(R.id.bonusTickerCounter2, 5);
        idToIndex.put(R.id.bonusTickerCounter3, 6);
        idToIndex.put(R.id.bonusTickerCounter4, 7);
        idToIndex.put(R.id.bonusTickerText2, 8);
        idToIndex.put(R.id.bonusTickerButton1, 9);
        idToIndex.put(R.id.bonusTickerImage3, 10);
        idToIndex.put(R.id.bonusTickerImage4, 11);
        idToIndex.put(R.id.bonusTickerText3, 12);
        idToIndex.put(R.id.bonusTickerButton2, 13);
        idToIndex.put(R.id.bonusTickerImage5, 14);
        idToIndex.put(R.id.bonusTickerButton3, 15);
        idToIndex.put(R.id.bonusTickerImage6, 16);
        idToIndex.put(R.id.bonusTickerImage7, 17);
        idToIndex.put(R.id.bonusTickerText4, 18);
        idToIndex.put(R.id.bonusTickerImage8, 19);
        idToIndex.put(R.id.bonusTickerImage9, 20);
        idToIndex.put(R.id.bonusTickerText5, 21);
    }
    
    public BonusTickerBinding(DataBindingComponent bindingComponent, View root) {
        // The slot count 22 is the highest index, 21, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, includes, idToIndex));
    }
    
    private BonusTickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)  {
        // Arguments follow the parent's parameter order. The three Buttons from slots 15, 9 and 13
        // come first, and the TickerViews from slots 4 to 7 come last.
        super(bindingComponent, root, 0
            , (Button)bindings[15]
            , (Button)bindings[9]
            , (Button)bindings[13]
            , (ImageView)bindings[19]
            , (TextView)bindings[21]
            , (ImageView)bindings[11]
            , (ImageView)bindings[10]
            , (ImageView)bindings[3]
            , (ImageView)bindings[14]
            , (ImageView)bindings[17]
            , (ImageView)bindings[1]
            , (ImageView)bindings[16]
            , (ImageView)bindings[20]
            , (TextView)bindings[18]
            , (TextView)bindings[2]
            , (TextView)bindings[8]
            , (TextView)bindings[12]
            , (TickerView)bindings[4]
            , (TickerView)bindings[5]
            , (TickerView)bindings[6]
            , (TickerView)bindings[7]
            );
        
        this.rootLayout = (ConstraintLayout)bindings[0];
        // A root that is not a ConstraintLayout fails at the cast above, before the tag is reset
        // to null.
        this.rootLayout.setTag(null);
        
        setRootTag(root);
        // Because there are no variables, the requested rebind only resets dirtyFlags.
        invalidateAll();
    }
    
    @Override
    protected void executeBindings()     
    {
        synchronized (this) 
        {
            // There is nothing to apply to the views, so the pass just marks the binding clean.
            this.dirtyFlags = 0;
        }
    }
    
    @Override
    public boolean hasPendingBindings() 
    {
        synchronized (this) 
        {
            // This is true for the initial -1 as well as for 1.
            if (this.dirtyFlags != 0L) 
            {
                return true;
            }
        }
        
        return false;
    }
    
    @Override
    public void invalidateAll()
    {
        synchronized (this) 
        {
            this.dirtyFlags = 1L;
        }
        
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int i, Object object, int i2)     
    {
        // There are no local fields (the constructor passes a count of 0), so every change reports
        // false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is refused.
        return false;
    }
}
