package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miraria.ResourceIds;

/**
 * Binding for the bonus detail layout. The root view itself is handed to the parent constructor as
 * the frame container, so that field and the root are one and the same view.
 */
public class BonusDetailBinding extends PlayerBoardBinding  
{
    private static final ViewDataBinding.IncludedLayouts includes = null;
    
    /**
     * Slots 1 to 50 are given to named views, while slot 0 always holds the root.
     */
    private static final SparseIntArray idToIndex = new SparseIntArray();
    
    // 뷰 ID와 바인딩 배열 인덱스 매핑
    static  {
        idToIndex.put(ResourceIds.bonusDetailFrame, 1);
        idToIndex.put(ResourceIds.bonusDetailImage1, 2);
        idToIndex.put(ResourceIds.bonusDetailText1, 3);
        idToIndex.put(ResourceIds.bonusDetailLayout1, 4);
        idToIndex.put(ResourceIds.bonusDetailText2, 5);
        idToIndex.put(ResourceIds.bonusDetailImage2, 6);
        idToIndex.put(ResourceIds.bonusDetailText3, 7);
        idToIndex.put(ResourceIds.bonusDetailImage3, 8);
        idToIndex.put(ResourceIds.bonusDetailText4, 9);
        idToIndex.put(ResourceIds.bonusDetailLayout2, 10);
        idToIndex.put(ResourceIds.bonusDetailText5, 11);
        idToIndex.put(ResourceIds.bonusDetailImage4, 12);
        idToIndex.put(ResourceIds.bonusDetailText6, 13);
        idToIndex.put(ResourceIds.bonusDetailImage5, 14);
        idToIndex.put(ResourceIds.bonusDetailText7, 15);
        idToIndex.put(ResourceIds.bonusDetailImage6, 16);
        idToIndex.put(ResourceIds.bonusDetailLayout3, 17);
        idToIndex.put(ResourceIds.bonusDetailText8, 18);
        idToIndex.put(ResourceIds.bonusDetailText9, 19);
        idToIndex.put(ResourceIds.bonusDetailImage7, 20);
        idToIndex.put(ResourceIds.bonusDetailText10, 21);
        idToIndex.put(ResourceIds.bonusDetailImage8, 22);
        idToIndex.put(ResourceIds.bonusDetailLayout4, 23);
        idToIndex.put(ResourceIds.bonusDetailText11, 24);
        idToIndex.put(ResourceIds.bonusDetailText12, 25);
        idToIndex.put(ResourceIds.bonusDetailImage9, 26);
        idToIndex.put(ResourceIds.bonusDetailText13, 27);
        idToIndex.put(ResourceIds.bonusDetailImage10, 28);
        idToIndex.put(ResourceIds.bonusDetailLayout5, 29);
        idToIndex.put(ResourceIds.bonusDetailText14, 30);
        idToIndex.put(ResourceIds.bonusDetailText15, 31);
        idToIndex.put(ResourceIds.bonusDetailImage11, 32);
        idToIndex.put(ResourceIds.bonusDetailText16, 33);
        idToIndex.put(ResourceIds.bonusDetailImage12, 34);
        idToIndex.put(ResourceIds.bonusDetailLayout6, 35);
        idToIndex.put(ResourceIds.bonusDetailText17, 36);
        idToIndex.put(ResourceIds.bonusDetailText18, 37);
        idToIndex.put(ResourceIds.bonusDetailImage13, 38);
        idToIndex.put(ResourceIds.bonusDetailText19, 39);
        idToIndex.put(ResourceIds.bonusDetailImage14, 40);
        idToIndex.put(ResourceIds.bonusDetailLayout7, 41);
        idToIndex.put(ResourceIds.bonusDetailText20, 42);
        idToIndex.put(ResourceIds.bonusDetailText21, 43);
        idToIndex.put(ResourceIds.bonusDetailImage15, 44);
        idToIndex.put(ResourceIds.bonusDetailText22, 45);
        idToIndex.put(ResourceIds.bonusDetailImage16, 46);
        idToIndex.put(ResourceIds.bonusDetailLayout8, 47);
        idToIndex.put(ResourceIds.bonusDetailText23, 48);
        idToIndex.put(ResourceIds.bonusDetailText24, 49);
        idToIndex.put(ResourceIds.bonusDetailImage17, 50);
    }
    
    private long dirtyFlags = -1;
    
    public BonusDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 51 is the highest slot (50) plus one, so the array can hold the last mapped
        // view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 51, includes, idToIndex));
    }
    
    private BonusDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)     
    {
        // The parent constructor's parameters follow its own declared order, not slot order. For
        // example, slot 16 is passed fourth while slot 6 comes later. To add a view, extend both
        // the map and this list at the matching parameter position.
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
        // frameContainer is the root view (slot 0), which the parent constructor has already
        // assigned, so this clears the root's tag through that field.
        this.frameContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    protected void executeBindings()     
    {
        synchronized (this) 
        {
            // Nothing is bound, so a pass only marks the binding clean again.
            dirtyFlags = 0;
        }
    }
    
    @Override
    public boolean hasPendingBindings()
    { 
        synchronized (this) 
        {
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
            // Set to 1 rather than to a per-field bit, since this binding tracks no individual
            // variables.
            dirtyFlags = 1L;
        }
        
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int i, Object object, int i2)     
    {
        // Returning false tells the framework that no field change needs a rebind.
        return false;
    }
}
