/*
 * Shows plan progress results as a grid of cards, or an empty-state text when the list is empty.
 * The list comes from the arguments in onCreate. The inner GridItemAdapter inflates a card per
 * position, sizes it once when the view is new, and caches its views in a holder stored as the
 * view's tag. Each bind writes a PlanProgress object's step counts and two completed-day values
 * into nine digit views, along with its title and label.
 */
package app.leaderboard;

import com.miraria.R;

import app.bets.PlanProgress;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;


import java.util.ArrayList;

import utils.C;

public class ResultGridFragment extends Fragment {
    C scaler=C.getInstance();
    /**
     * Starts empty, but onCreate replaces it with the list from the arguments, which must be
     * non-null for isEmpty below.
     */
    ArrayList items = new ArrayList<>();
    TextView emptyBets;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        items=(ArrayList)getArguments().getSerializable("DATA");
    }
    public ResultGridFragment() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragmentResultGrid, container, false);
        GridView gv=view.findViewById(R.id.resultGrid);
        emptyBets= view.findViewById(R.id.emptyBetsText);
        if(!items.isEmpty())
        {
            gv.setAdapter(new GridItemAdapter());
            emptyBets.setVisibility(View.GONE);
        }
        else
        {
            // Both visibilities are set, so only one of grid or message shows.
            gv.setVisibility(View.GONE);
            emptyBets.setVisibility(View.VISIBLE);
            emptyBets.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleWidth(35));
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {}

    class GridItemAdapter extends BaseAdapter
    {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int pos) {
            return items.get(pos);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int pos, View convertView, ViewGroup parent) {
            GridItemHolder gridItemHolder;

            // Lookups and sizing run only for a newly inflated view. A recycled view reuses the
            // holder kept in its tag.
            if(convertView==null)
            {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.itemResultGrid,parent,false);
                gridItemHolder=new GridItemHolder();
                gridItemHolder.titleView =convertView.findViewById(R.id.resultTitle);
                gridItemHolder.subtitleView =convertView.findViewById(R.id.resultSubtitle);
                gridItemHolder.imageContainer = convertView.findViewById(R.id.resultImageContainer);


                gridItemHolder.titleView.setTypeface(scaler.typeface);
                gridItemHolder.subtitleView.setTypeface(scaler.typeface);
                for(int i=0;i<gridItemHolder.digitViews.length;i++)
                {
                    // Digit views are found by resource name, txtDigit0 to txtDigit8, so the item
                    // layout must declare all nine ids or the lookup fails.
                    int id= getResources().getIdentifier("txtDigit"+i,"id",getActivity().getPackageName());
                    gridItemHolder.digitViews[i]= convertView.findViewById(id);
                    gridItemHolder.digitViews[i].setTypeface(scaler.typeface);

                    LinearLayout.LayoutParams digitViewLayoutParams = (LinearLayout.LayoutParams)gridItemHolder.digitViews[i].getLayoutParams();
                    digitViewLayoutParams.leftMargin=scaler.scaleWidth(10);
                    gridItemHolder.digitViews[i].setPadding(0,scaler.scaleSize(5),0,scaler.scaleSize(5));
                    gridItemHolder.digitViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleSize(35));
                    gridItemHolder.digitViews[i].setTypeface(scaler.typeface);
                }


                LinearLayout.LayoutParams wrapLayoutParams = (LinearLayout.LayoutParams)gridItemHolder.imageContainer.getLayoutParams();
                // Width and height both start at scaleWidth(560), then height is cut to the
                // 560:160 ratio. For example, a width of 1120 gives 1120*160/560 = 320.
                wrapLayoutParams.height=wrapLayoutParams.width=scaler.scaleWidth(560);
                wrapLayoutParams.height=wrapLayoutParams.width*160/560;


                LinearLayout.LayoutParams layoutParamsTitle = (LinearLayout.LayoutParams)gridItemHolder.titleView.getLayoutParams();
                layoutParamsTitle.gravity= Gravity.TOP|Gravity.LEFT;
                layoutParamsTitle.topMargin= layoutParamsTitle.leftMargin=scaler.scaleWidth(10);
                FrameLayout.LayoutParams layoutParamsSubtitle = (FrameLayout.LayoutParams)gridItemHolder.subtitleView.getLayoutParams();
                layoutParamsSubtitle.topMargin= layoutParamsSubtitle.rightMargin=scaler.scaleWidth(15);
                gridItemHolder.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleSize(16));
                gridItemHolder.subtitleView.setTypeface(scaler.typeface);
                gridItemHolder.subtitleView.setPadding(scaler.scaleWidth(5)
                        ,scaler.scaleWidth(5)
                        ,scaler.scaleWidth(5)
                        ,scaler.scaleWidth(5));

                // Storing the holder as the tag lets the else branch skip findViewById on reuse.
                convertView.setTag(gridItemHolder);
            }
            else
            {
                gridItemHolder=(GridItemHolder)convertView.getTag();
            }

            // Every item must be a PlanProgress, or this cast throws.
            PlanProgress result=(PlanProgress)items.get(pos);
            // Indices 3 and 5 are skipped here; they hold the completed-day values below
            for(int i=0;i<result.getStepCounts().length;i++)
            {
                // Step count i goes to view i for 0 to 2, and to view i+3 from 3 on. So counts 3,
                // 4 and 5 land in views 6, 7 and 8. At most six counts fit, and view 4 is not
                // written here.
                int textViewID=i;
                if(i>=3)
                    textViewID=i+3;
                gridItemHolder.digitViews[textViewID].setText(""+result.getStepCounts()[i]);
            }
            gridItemHolder.subtitleView.setText(result.getTitle());
            gridItemHolder.digitViews[3].setText(""+result.getCompletedDays()[0]);
            gridItemHolder.digitViews[5].setText(""+result.getCompletedDays()[1]);
            // Builds the title from the resource prefix, then " #" and the label.
            gridItemHolder.titleView.setText(getResources().getString(R.string.resultTitlePrefix)+" #"+result.getLabel());

            return convertView;

        }
        class GridItemHolder
        {
            TextView titleView;
           /**
            * Nine slots, filled in order from the txtDigit ids.
            */
           TextView[] digitViews=new TextView[9];
            TextView subtitleView;
            FrameLayout imageContainer;
        }
    }
}
