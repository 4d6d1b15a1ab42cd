/*
 * Binds a fixed view tree that has no layout variables. The static table tells
 * ViewDataBinding.mapBindings which array slot each view id fills, and the public constructor
 * builds that 51-slot array from the root. The private constructor then passes every slot to the
 * PlayerBoardBinding parent, in the order the parent's parameters expect. After construction the
 * only state is dirtyFlags: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it, each under this object's lock.
 */
package app.ui.binding;

import com.miraria.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miraria.ResourceIds;

public class BonusDetailBinding extends PlayerBoardBinding  
{
    /**
     * There are no included layouts, so mapBindings receives null in place of an include table.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    
    /**
     * One table is shared by all instances and filled once, when the class loads. Indices run from
     * 1 to 50 with no gaps or repeats. Slot 0 is not in the table, and the constructor reads it as
     * the root FrameLayout.
     */
    private static final SparseIntArray idToIndex = new SparseIntArray();
    
    // 뷰 ID와 바인딩 배열 인덱스 매핑
    static  {
        // Adding a view takes three matching changes: a new index here, a larger slot count in the
        // public constructor, and an argument in the right place in the call to the parent
        // constructor.
        idToIndex.put(R.id.bonusDetailFrame, 1);
        idToIndex.put(R.id.bonusDetailImage1, 2);
        idToIndex.put(R.id.bonusDetailText1, 3);
        idToIndex.put(R.id.bonusDetailLayout1, 4);
        idToIndex.put(R.id.bonusDetailText2, 5);
        idToIndex.put(R.id.bonusDetailImage2, 6);
        idToIndex.put(R.id.bonusDetailText3, 7);
        idToIndex.put(R.id.bonusDetailImage3, 8);
        idToIndex.put(R.id.bonusDetailText4, 9);
        idToIndex.put(R.id.bonusDetailLayout2, 10);
        idToIndex.put(R.id.bonusDetailText5, 11);
        idToIndex.put(R.id.bonusDetailImage4, 12);
        idToIndex.put(R.id.bonusDetailText6, 13);
        idToIndex.put(R.id.bonusDetailImage5, 14);
        idToIndex.put(R.id.bonusDetailText7, 15);
        idToIndex.put(R.id.bonusDetailImage6, 16);
        idToIndex.put(R.id.bonusDetailLayout3, 17);
        idToIndex.put(R.id.bonusDetailText8, 18);
        idToIndex.put(R.id.bonusDetailText9, 19);
        idToIndex.put(R.id.bonusDetailImage7, 20);
        idToIndex.put(R.id.bonusDetailText10, 21);
        idToIndex.put(R.id.bonusDetailImage8, 22);
        idToIndex.put(R.id.bonusDetailLayout4, 23);
        idToIndex.put(R.id.bonusDetailText11, 24);
        // The highest index is 50, which is why the slot count passed to mapBindings is 51.
        idToIndex.put(R.id.bonusDetailText12, 25);
        idToIndex.put(R.id.bonusDetailImage9, 26);
        idToIndex.put(R.id.bonusDetailText13, 27);
        idToIndex.put(R.id.bonusDetailImage10, 28);
        idToIndex.put(R.id.bonusDetailLayout5, 29);
        idToIndex.put(R.id.bonusDetailText14, 30);
        idToIndex.put(R.id.bonusDetailText15, 31);
        idToIndex.put(R.id.bonusDetailImage11, 32);
        idToIndex.put(R.id.bonusDetailText16, 33);
        idToIndex.put(R.id.bonusDetailImage12, 34);
        idToIndex.put(R.id.bonusDetailLayout6, 35);
        idToIndex.put(R.id.bonusDetailText17, 36);
        idToIndex.put(R.id.bonusDetailText18, 37);
        idToIndex.put(R.id.bonusDetailImage13, 38);
        idToIndex.put(R.id.bonusDetailText19, 39);
        idToIndex.put(R.id.bonusDetailImage14, 40);
        idToIndex.put(R.id.bonusDetailLayout7, 41);
        idToIndex.put(R.id.bonusDetailText20, 42);
        idToIndex.put(R.id.bonusDetailText21, 43);
        idToIndex.put(R.id.bonusDetailImage15, 44);
        idToIndex.put(R.id.bonusDetailText22, 45);
        idToIndex.put(R.id.bonusDetailImage16, 46);
        idToIndex.put(R.id.bonusDetailLayout8, 47);
        idToIndex.put(R.id.bonusDetailText23, 48);
        idToIndex.put(R.id.bonusDetailText24, 49);
        idToIndex.put(R.id.bonusDetailImage17, 50);
    }
    
    /**
     * The starting value -1 is nonzero, so hasPendingBindings reports true before invalidateAll
     * runs. Apart from 0, the only value this class writes is 1.
     */
    private long dirtyFlags = -1;
    
    public BonusDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The slot count 51 is the highest index, 50, plus one. A smaller count would leave no
        // slot for bonusDetailImage17.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 51, includes, idToIndex));
    }
    
    private BonusDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)     
    {
        // The 0 is the local field count, which matches onFieldChange watching nothing. The views
        // follow the parent's parameter order, not slot order: the fourth view passed is
        // bindings[16] (bonusDetailImage6), right after bindings[3]. Each slot from 0 to 50 is
        // passed exactly once. A cast throws ClassCastException if the view with that id has
        // another type.
        super(bindingComponent, root, 0
            , (FrameLayout)bindings[0]
            , (ImageView)bindings[2]
            , (TextView)bindings[3]
            , (ImageView)bindings[16]
            , (ImageView)bindings[22]
            , (ImageView)bindings[28]
            , (ImageView)bindings[34]
            , (ImageView)bindings[40]
            , (ImageView)bindings[46]
            , (TextView)bindings[5]
            , (TextView)bindings[7]
            , (ImageView)bindings[8]
            , (ImageView)bindings[6]
            , (ImageView)bindings[14]
            , (ImageView)bindings[20]
            , (ImageView)bindings[26]
            , (ImageView)bindings[32]
            , (ImageView)bindings[38]
            , (ImageView)bindings[44]
            , (ImageView)bindings[50]
            , (ImageView)bindings[12]
            , (LinearLayout)bindings[17]
            , (LinearLayout)bindings[23]
            , (LinearLayout)bindings[29]
            , (LinearLayout)bindings[35]
            , (LinearLayout)bindings[41]
            , (LinearLayout)bindings[47]
            , (TextView)bindings[19]
            , (TextView)bindings[25]
            , (TextView)bindings[31]
            , (TextView)bindings[37]
            , (TextView)bindings[43]
            , (TextView)bindings[49]
            , (TextView)bindings[18]
            , (TextView)bindings[24]
            , (TextView)bindings[30]
            , (TextView)bindings[36]
            , (TextView)bindings[42]
            , (TextView)bindings[48]
            , (LinearLayout)bindings[4]
            , (FrameLayout)bindings[1]
            , (LinearLayout)bindings[10]
            , (TextView)bindings[21]
            , (TextView)bindings[27]
            , (TextView)bindings[33]
            , (TextView)bindings[39]
            , (TextView)bindings[45]
            , (TextView)bindings[15]
            , (TextView)bindings[9]
            , (TextView)bindings[11]
            , (TextView)bindings[13]
            );
        // frameContainer is inherited from the parent. Its tag is set to null before setRootTag
        // records this binding on the root view.
        this.frameContainer.setTag(null);
        setRootTag(root);
        // This sets dirtyFlags to 1 and asks for a rebind, so the first executeBindings pass runs
        // and drops the flag to 0.
        invalidateAll();
    }
    
    @Override
    protected void executeBindings()     
    {
        // With no variables there is nothing to copy into views, so a binding pass only marks the
        // binding clean.
        synchronized (this) 
        {
            dirtyFlags = 0;
        }
    }
    
    @Override
    public boolean hasPendingBindings()
    { 
        synchronized (this) 
        {
            // Any nonzero value counts, including the initial -1, so the result stays true from
            // construction until executeBindings runs.
            if (dirtyFlags != 0L) 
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
            // The value is overwritten rather than a bit being ORed in, because 1 is the only
            // dirty state this class uses.
            dirtyFlags = 1L;
        }
        
        // The rebind is requested after the lock has been released.
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int i, Object object, int i2)     
    {
        // There are no local fields (the constructor passes a count of 0), so no field id ever
        // reports a change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This binding holds no variables, so every variable id is rejected and nothing is stored.
        return false;
    }
}
