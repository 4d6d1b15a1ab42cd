/*
 * Shows a list of bet results in an ExpandableListView fed by GameResultAdapter, or an empty-state
 * text when there are none. The list is read from the arguments in onCreate, which runs before
 * onCreateView builds the views. Group clicks are handled here, so opening a group closes the one
 * opened before it. Each toggle is reported to a static GroupToggleListener shared by every
 * instance of the fragment.
 */
package app.leaderboard;

import com.miraria.R;

import app.adapters.GameResultAdapter;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;


import java.util.ArrayList;

import utils.C;
import utils.Logger2;

public class BetHistoryFragment extends Fragment {
    C scaler=C.getInstance();
    ArrayList data;
    ExpandableListView expandableList;
    TextView emptyBets;

    /**
     * Static, so one listener set here serves all instances and stays until it is replaced. A null
     * listener means toggles are not reported.
     */
    static GroupToggleListener groupListener;
    public static void setGroupListener(GroupToggleListener listener) {
        groupListener=listener;
    }

    public interface GroupToggleListener
    {
        void onGroupToggled(boolean isExpanded, int position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: the arguments hold a non-null list under "DATA", because onCreateView
        // calls isEmpty on it.
        data=(ArrayList)getArguments().getSerializable("DATA");
    }
    public BetHistoryFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragmentBetHistory, container, false);
        expandableList=view.findViewById(R.id.betHistoryList);
        emptyBets= view.findViewById(R.id.emptyBetsText);

        GameResultAdapter adapter = new GameResultAdapter(getActivity(),data);
        if(!data.isEmpty())
        {
            expandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                // Position of the group opened last, with -1 meaning none yet. It is only updated
                // on expand, not on collapse.
                int lastExpandedGroup=-1;
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    Logger2.log(Logger2.tag, "_setOnGroupExpandListener....." + expandableList.isGroupExpanded(groupPosition));
                    if (expandableList.isGroupExpanded(groupPosition))
                    {
                        expandableList.collapseGroup(groupPosition);

                    }
                    else
                    {
                        // Keep only one group expanded at a time
                        if(lastExpandedGroup!=-1 && lastExpandedGroup!=groupPosition )
                        {
                            expandableList.collapseGroup(lastExpandedGroup);
                        }
                        lastExpandedGroup=groupPosition;
                        expandableList.expandGroup(groupPosition);
                    }
                    if(groupListener!=null)
                        groupListener.onGroupToggled(expandableList.isGroupExpanded(groupPosition),groupPosition);
                    // Returning true consumes the click, so the list's built-in toggle does not
                    // also run and undo the change made above.
                    return true;
                }
            });
            expandableList.setAdapter(adapter);
            emptyBets.setVisibility(View.GONE);
        }
        else
        {
            emptyBets.setVisibility(View.VISIBLE);
            // Only the empty case sets a text size. The list gets no adapter in this branch.
            emptyBets.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleWidth(35));
        }

        return view;
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {}

}
