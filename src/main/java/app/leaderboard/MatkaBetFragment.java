/*
 * Shows six bet panels for one draw of a number game, each with digit spinners, a bet-value
 * spinner, reset and submit buttons, plus either the results of a previous draw or the live status
 * of the current one. onCreate reads the draw id, the bet records and optional previous-result
 * JSON from the arguments. onCreateView then calls bindViews, updateTextSizes and bindDrawData in
 * that order, because the later two use views that bindViews looks up. A timer callback registered
 * with MatkaGameScreen pushes text through postStatus onto the UI thread. Picking a bet value
 * shows the panel's total, and submitting a complete panel sends the value picked in that panel
 * with the chosen digits as an "MPBT" event and clears that panel.
 */
package app.leaderboard;

import ui.ViewUtils;
import com.miraria.R;

import app.bets.BetRecord;

import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.miraria.MatkaGameScreen;
import com.miraria.ResourceIds;
import com.miraria.LayoutResources;
import com.miraria.ResourceIds2;

import java.util.ArrayList;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.Logger2;
import utils.EventSender;

public class MatkaBetFragment extends Fragment {

    /**
     * List of BetRecord read from the "DATA" argument. Index i feeds panel i, so it needs at least
     * as many entries as there are panels, which is six.
     */
    ArrayList drawBets;
    /**
     * drawId comes either from the prevDraw JSON or from the drawId argument. drawCtf is only set
     * from the previous-draw JSON and is then shown in statusText.
     */
    String drawId, drawCtf;
    /**
     * The "all_six" numbers of a previous draw. It stays null for a current draw, and bindDrawData
     * and updateStatus test that null to tell the two modes apart.
     */
    int[] bonusArray;
    /**
     * Entries of every digit spinner. The empty first entry is the default, nothing-chosen
     * selection, is hidden from the dropdown, and counts as incomplete on submit.
     */
    final String[] digitOptions = {"", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
    FrameLayout[] drawFrames = new FrameLayout[6];
    LinearLayout[] sideLayouts = new LinearLayout[6];
    TextView drawTitleText, statusText, ballLabelA, ballLabelB, ballLabelC, hiddenLabel, footerText, messageText;
    C scaler = C.getInstance();
    /**
     * digitViews holds nine result slots: 0-2 and 6-8 take the six previous-draw numbers, 3 and 5
     * take first_second, and slot 4 is never written here.
     */
    TextView[] digitViews = new TextView[9], footerLabels = new TextView[6], betLabels = new TextView[6];
    public TextView[] typeLabels = new TextView[6];
    TextView[] totalLabels = new TextView[6];
    /**
     * The "first_second" numbers of a previous draw, shown in digitViews[3] and digitViews[5].
     */
    int[] firstSecondNumbers;
    LinearLayout rootLayout;
    /**
     * One row of six digit spinners per panel. bindViews hides some of them in each row, and only
     * the ones left visible are read on submit.
     */
    Spinner[][] numberSpinners = new Spinner[6][6];
    /**
     * The bet-value spinner of each panel. Position 0 is a placeholder, and position p maps to
     * getBetValues()[p - 1] of that panel's BetRecord.
     */
    Spinner[] firstSpinners = new Spinner[6];
    Button[] resetButtons = new Button[6], submitButtons = new Button[6];

    public MatkaBetFragment() {

    }

    /**
     * Looks up every view in the inflated layout and applies the bold font, scaled sizes, margins,
     * adapters and listeners. Views inside a panel are found through drawFrames[i], so every panel
     * frame must contain the same child ids.
     */
    private void bindViews(View drawView) {
        rootLayout = drawView.findViewById(R.id.rootLayout);
        for (int i = 0; i < drawFrames.length; i++) {
            // Frame ids are resolved by name, drawFrame0 through drawFrame5, one per panel.
            int frameResId = getResources().getIdentifier("drawFrame" + i, "id", getActivity().getPackageName());
            drawFrames[i] = drawView.findViewById(frameResId);
        }
        drawTitleText = drawView.findViewById(R.id.txtDrawTitle);
        hiddenLabel = drawView.findViewById(R.id.txtHiddenLabel);
        hiddenLabel.setVisibility(View.GONE);
        statusText = drawView.findViewById(R.id.txtStatus);
        ballLabelA = drawView.findViewById(R.id.txtBallA);
        ballLabelB = drawView.findViewById(R.id.txtBallB);
        ballLabelC = drawView.findViewById(R.id.txtBallC);
        footerText = drawView.findViewById(R.id.txtFooter);
        messageText = drawView.findViewById(R.id.txtMessage);
        drawTitleText.setTypeface(scaler.boldFont);
        hiddenLabel.setTypeface(scaler.boldFont);
        statusText.setTypeface(scaler.boldFont);
        ballLabelA.setTypeface(scaler.boldFont);
        ballLabelB.setTypeface(scaler.boldFont);
        ballLabelC.setTypeface(scaler.boldFont);
        footerText.setTypeface(scaler.boldFont);
        messageText.setTypeface(scaler.boldFont);
        // The three ball labels share the same scaled left and vertical padding and the same text
        // size.
        ballLabelB.setPadding(scaler.scaleWidth(20), scaler.scaleWidth(10), 0, scaler.scaleWidth(10));
        ballLabelA.setPadding(scaler.scaleWidth(20), scaler.scaleWidth(10), 0, scaler.scaleWidth(10));
        ballLabelC.setPadding(scaler.scaleWidth(20), scaler.scaleWidth(10), 0, scaler.scaleWidth(10));
        ballLabelB.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleWidth(40));
        ballLabelA.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleWidth(40));
        ballLabelC.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleWidth(40));
        for (int i = 0; i < digitViews.length; i++) {
            // Ids are resolved by name, txtDigit0 through txtDigit8. The layout-params cast below
            // requires each digit view to sit inside a LinearLayout.
            int digitResId = getResources().getIdentifier("txtDigit" + i, "id", getActivity().getPackageName());
            digitViews[i] = drawView.findViewById(digitResId);
            digitViews[i].setTypeface(scaler.boldFont);
            ((LinearLayout.LayoutParams) digitViews[i].getLayoutParams()).leftMargin = scaler.scaleWidth(10);
            digitViews[i].setPadding(0, scaler.scaleHeight(5), 0, scaler.scaleHeight(5));
            digitViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleHeight(35));
        }
        // Adapter that hides the empty first item from the dropdown
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, digitOptions) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Styles the collapsed spinner face on every bind, because the view passed in may
                // be a recycled one.
                View itemView = super.getView(position, convertView, parent);
                TextView itemText = (TextView) itemView;
                itemText.setGravity(19);
                itemText.setPadding(scaler.scaleWidth(40), 0, 0, scaler.scaleWidth(6));
                itemText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleWidth(30));
                itemText.setTypeface(scaler.boldFont);
                return itemView;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View dropView;
                if (position == 0) {
                    // Return an empty view to hide it
                    TextView emptyView = new TextView(getContext());
                    dropView = emptyView;
                    emptyView.setHeight(0);
                    dropView.setVisibility(View.GONE);
                } else {
                    // Passes null rather than convertView, so a recycled zero-height placeholder
                    // view is never reused for a real digit row.
                    dropView = super.getDropDownView(position, null, parent);
                }
                parent.setVerticalScrollBarEnabled(false);
                return dropView;
            }
        };
        spinnerAdapter.setDropDownViewResource(R.layout.spinnerDropdownItem);
        // Both loops use numberSpinners.length, which is six in each dimension. Ids spnNum0 to
        // spnNum5 are looked up inside frame i, so each frame has its own spinners, while all of
        // them share the one adapter.
        for (int i = 0; i < numberSpinners.length; i++) {
            for (int j = 0; j < numberSpinners.length; j++) {
                int spinnerResId = getResources().getIdentifier("spnNum" + j, "id", getActivity().getPackageName());
                numberSpinners[i][j] = drawFrames[i].findViewById(spinnerResId);
                numberSpinners[i][j].setOnItemSelectedListener(noOpSelectListener);
                numberSpinners[i][j].setAdapter(spinnerAdapter);
                LinearLayout.LayoutParams numberParams = (LinearLayout.LayoutParams) numberSpinners[i][j].getLayoutParams();
                // Every spinner except the first and the fourth gets a left gap.
                if (j > 0 && j != 3) {
                    numberParams.leftMargin = scaler.scaleWidth(20);
                }
                numberParams.height = scaler.scaleHeight(50);
                // Resulting layout: panel 0 keeps all six spinners. Panel 1 shows spinners 0-1,
                // keeps 2 as invisible space and drops 3-5. Panels 2 and 4 show 0-2 and drop 3-5.
                // Panels 3 and 5 show only 0, keep 1-2 as invisible space and drop 3-5. A complete
                // submit therefore sends 6, 2, 3, 1, 3 and 1 digits for panels 0 to 5.
                if (i % 2 != 0 && j > 0) {
                    if (j < 3) {
                        if (i != 1 || j <= 1) {
                            if (i <= 1) {
                                // Only panel 1, spinner 1 reaches this continue, so it stays
                                // visible.
                                continue;
                            }
                        }
                        numberSpinners[i][j].setVisibility(View.INVISIBLE);
                    } else {
                        numberSpinners[i][j].setVisibility(View.GONE);
                    }
                } else if (i > 1 && j > 2) {
                    numberSpinners[i][j].setVisibility(View.GONE);
                }
            }
        }

        LinearLayout.LayoutParams spinnerParams;
        FrameLayout.LayoutParams buttonParams, layoutParams;
        for (int i = 0; i < firstSpinners.length; i++) {
            // The value spinner, buttons and labels use the same ids in every frame and are told
            // apart only by the frame they were found in. The listeners later map a clicked or
            // selected view back to its panel by comparing it against these arrays.
            firstSpinners[i] = drawFrames[i].findViewById(R.id.spnBetValue);
            resetButtons[i] = drawFrames[i].findViewById(R.id.btnReset);
            submitButtons[i] = drawFrames[i].findViewById(R.id.btnSubmit);
            betLabels[i] = drawFrames[i].findViewById(R.id.txtBetLabel);
            betLabels[i].setTypeface(scaler.boldFont);
            resetButtons[i].setTypeface(scaler.boldFont);
            submitButtons[i].setTypeface(scaler.boldFont);
            typeLabels[i] = drawFrames[i].findViewById(R.id.txtTypeLabel);
            typeLabels[i].setTypeface(scaler.boldFont);
            totalLabels[i] = drawFrames[i].findViewById(R.id.txtTotalLabel);
            totalLabels[i].setTypeface(scaler.boldFont);
            footerLabels[i] = drawFrames[i].findViewById(R.id.txtFooterLabel);
            footerLabels[i].setTypeface(scaler.boldFont);
            sideLayouts[i] = drawFrames[i].findViewById(R.id.sideLayout);
            ViewUtils.toClickable(submitButtons[i]).setOnClickListener(submitClickListener);
            ViewUtils.toClickable(resetButtons[i]).setOnClickListener(resetClickListener);
            firstSpinners[i].setOnItemSelectedListener(spinnerSelectListener);
            spinnerParams = (LinearLayout.LayoutParams) firstSpinners[i].getLayoutParams();
            spinnerParams.height = scaler.scaleHeight(50);
            buttonParams = (FrameLayout.LayoutParams) resetButtons[i].getLayoutParams();
            // Integer math scales a 190 px design width by screen width. At screenWidth 1280 the
            // button is 190 wide and 190 * 60 / 190 = 60 high; at 1920 it is 285 by 90.
            buttonParams.width = 1280 * scaler.screenWidth / 1280 * 190 / 1280;
            buttonParams.height = 1280 * scaler.screenWidth / 1280 * 190 / 1280 * 60 / 190;
            buttonParams = (FrameLayout.LayoutParams) submitButtons[i].getLayoutParams();
            buttonParams.width = 1280 * scaler.screenWidth / 1280 * 190 / 1280;
            buttonParams.height = 1280 * scaler.screenWidth / 1280 * 190 / 1280 * 60 / 190;
            layoutParams = (FrameLayout.LayoutParams) sideLayouts[i].getLayoutParams();
            layoutParams.leftMargin = scaler.scaleWidth(20);
            layoutParams.rightMargin = scaler.scaleWidth(20);
            layoutParams.topMargin = scaler.scaleWidth(75);
            layoutParams = (FrameLayout.LayoutParams) betLabels[i].getLayoutParams();
            layoutParams.rightMargin = scaler.scaleWidth(15);
            layoutParams.topMargin = scaler.scaleWidth(15);
            layoutParams = (FrameLayout.LayoutParams) footerLabels[i].getLayoutParams();
            layoutParams.leftMargin = scaler.scaleWidth(10);
            layoutParams.topMargin = scaler.scaleWidth(10);
            betLabels[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleHeight(24));
            footerLabels[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleHeight(30));
        }

    }


    /**
     * Called through postStatus on the UI thread. messageText changes on every call, while in
     * previous-draw mode statusText is left holding the drawCtf set by bindDrawData.
     */
    private void updateStatus(String timerText, String status) {
        // Runs on the UI thread; the status is only shown when there is no previous result
        messageText.setText(timerText);
        if (MatkaBetFragment.this.bonusArray == null) {
            MatkaBetFragment.this.statusText.setText(status);
        }
    }

    /**
     * Must run after bindViews, which assigns statusText and drawTitleText.
     */
    private void updateTextSizes() {
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleHeight(18));
        statusText.setPadding(scaler.scaleWidth(5), scaler.scaleWidth(5), scaler.scaleWidth(5), scaler.scaleWidth(5));
        drawTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleHeight(30));

    }

    /**
     * Registers the timer callback and fills the views from the parsed arguments. Each panel's
     * value spinner gets its own adapter built from its BetRecord, and its labels show betX, the
     * bets-placed counter and a zero total.
     */
    private void bindDrawData() {
        // The callback only forwards to postStatus, which moves the update onto the UI thread.
        MatkaGameScreen.setTimerCallback((s, ctf) -> {
            MatkaBetFragment.this.postStatus(s, ctf);
        });
        // If we have previous draw results, show the 6 numbers in digit views
        if (bonusArray != null) {
            for (int i = 0; i < bonusArray.length; i++) {
                // Indices 0-2 fill slots 0-2 and indices from 3 on shift by three. For example,
                // all_six [1,2,3,4,5,6] shows 1,2,3 in slots 0-2 and 4,5,6 in slots 6-8, leaving
                // slots 3-5 for first_second.
                int targetIdx = i >= 3 ? i + 3 : i;
                digitViews[targetIdx].setText("" + bonusArray[i]);
            }
            digitViews[3].setText("" + firstSecondNumbers[0]);
            digitViews[5].setText("" + firstSecondNumbers[1]);
            statusText.setText(drawCtf);
            drawTitleText.setText(getResources().getString(R.string.previousDrawTitle) + " #" + drawId);
        } else {
            drawTitleText.setText(getResources().getString(R.string.currentDrawTitle) + " #" + drawId);
        }

        for (int i = 0; i < firstSpinners.length; i++) {
            // One extra slot holds the placeholder. Values [10, 50] become [placeholder, "10",
            // "50"] after formatting, so spinner position p maps back to value p - 1.
            String[] betValuesWithPlaceholder = new String[((BetRecord) MatkaBetFragment.this.drawBets.get(i)).getBetValues().length + 1];
            betValuesWithPlaceholder[0] = MatkaBetFragment.this.getResources().getString(R.string.selectBetPlaceholder);
            for (int j = 1; j < betValuesWithPlaceholder.length; j++) {
                betValuesWithPlaceholder[j] = MatkaBetFragment.this.scaler.formatDecimalAmount(((BetRecord) MatkaBetFragment.this.drawBets.get(i)).getBetValues()[j - 1]);
                Logger2.log(Logger2.tag, "_BET VALUES:::::::" + betValuesWithPlaceholder[j]);
            }
            ArrayAdapter<String> valuesAdapter = new ArrayAdapter<String>(MatkaBetFragment.this.getActivity(), android.R.layout.simple_spinner_item, betValuesWithPlaceholder) {
                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View dropView;
                    if (position == 0) {
                        // Return an empty view to hide it
                        TextView emptyView = new TextView(getContext());
                        dropView = emptyView;
                        emptyView.setHeight(0);
                        dropView.setVisibility(View.GONE);
                    } else {
                        // Uses the same placeholder hiding as the digit adapter; null keeps a
                        // hidden recycled view out of real rows.
                        dropView = super.getDropDownView(position, null, parent);
                    }
                    parent.setVerticalScrollBarEnabled(false);
                    return dropView;
                }
            };
            valuesAdapter.setDropDownViewResource(R.layout.spinnerDropdownItem);
            firstSpinners[i].setAdapter(valuesAdapter);
            // Tries formatDecimalAmount first; if anything in this block throws, the raw betX is
            // shown instead.
            try {
                new StringBuilder().append("MATKA GAMES >>>>> ").append(((BetRecord) MatkaBetFragment.this.drawBets.get(i)).getBetX());
                new StringBuilder().append("MATKA GAMES 222>>>>> ").append(MatkaBetFragment.this.scaler.formatDecimalAmount(((BetRecord) MatkaBetFragment.this.drawBets.get(i)).getBetX()));
                MatkaBetFragment.this.betLabels[i].setText(MatkaBetFragment.this.scaler.formatDecimalAmount(((BetRecord) MatkaBetFragment.this.drawBets.get(i)).getBetX()));
            } catch (Exception e) {
                MatkaBetFragment.this.scaler.logException(e);
                e.printStackTrace();
                TextView textView = MatkaBetFragment.this.betLabels[i];
                textView.setText("" + ((BetRecord) MatkaBetFragment.this.drawBets.get(i)).getBetX());
            }
            MatkaBetFragment.this.typeLabels[i].setText(MatkaBetFragment.this.getResources().getString(R.string.betsPlacedLabel) + " : " + ((BetRecord) MatkaBetFragment.this.drawBets.get(i)).getBetPlacedCounter());
            // The total starts at 0.0 until a value is picked. The font tag colours the number,
            // and Html.fromHtml turns it into styled text.
            String betAmountText = MatkaBetFragment.this.getResources().getString(R.string.totalBetAmount) + " : <font color='#2FC131'>" + 0.0 + "</font>";
            MatkaBetFragment.this.totalLabels[i].setText(Html.fromHtml(betAmountText));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments to be set, with "DATA" holding a serializable list of BetRecord.
        drawBets = (ArrayList) getArguments().getSerializable("DATA");
        // With prevDraw, the fragment shows a past result parsed from JSON. Without it, only the
        // drawId argument is read and bonusArray stays null.
        if (getArguments().containsKey("prevDraw")) {
            String resultJson = getArguments().getString("prevDraw");
            try {
                JSONObject resultObj = new JSONObject(resultJson);
                drawId = resultObj.getString("drawid");
                drawCtf = resultObj.getString("ctf");

                // Each JSON array is copied element by element into an int array of the same
                // length.
                this.bonusArray = new int[resultObj.getJSONArray("all_six").length()];
                for (int i = 0; i < this.bonusArray.length; i++) {
                    this.bonusArray[i] = resultObj.getJSONArray("all_six").getInt(i);
                }
                this.firstSecondNumbers = new int[resultObj.getJSONArray("first_second").length()];
                for (int i = 0; i < this.firstSecondNumbers.length; i++) {
                    this.firstSecondNumbers[i] = resultObj.getJSONArray("first_second").getInt(i);
                }
            } catch (JSONException e) {
                scaler.logException(e);
                e.printStackTrace();
            }
        } else {
            drawId = getArguments().getString("drawId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater drawInflater, ViewGroup bonusContainer, Bundle savedState) {
        // attachToRoot is false because the fragment's host adds the returned view to the
        // container itself.
        View drawRootView = drawInflater.inflate(R.layout.fragmentMatkaBets, bonusContainer, false);
        bindViews(drawRootView);
        updateTextSizes();
        bindDrawData();
        return drawRootView;
    }

    /**
     * An empty override without a super call, so this fragment adds nothing to outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }


    /**
     * If the fragment has no activity, the update is dropped. Any exception is logged instead of
     * reaching the timer callback's caller.
     */
    private void postStatus(String timerText, String status) {
        try {
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    updateStatus(timerText, status);
                });
            }
        } catch (Exception e) {
            scaler.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Shared by all six value spinners; it finds the panel by comparing adapterView with
     * firstSpinners. Position 0, the placeholder that reset and submit also set, is skipped, so
     * those callers reset the total label themselves. Example: betX 2 with value 50 shows a total
     * of 100.
     */
    AdapterView.OnItemSelectedListener spinnerSelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int selectedPosition, long rowId) {
            for (int spinnerIndex = 0; spinnerIndex < MatkaBetFragment.this.firstSpinners.length; spinnerIndex++) {
                if (adapterView == MatkaBetFragment.this.firstSpinners[spinnerIndex] && selectedPosition != 0) {
                    String str = Logger2.tag;
                    double posBetVal = ((BetRecord) MatkaBetFragment.this.drawBets.get(spinnerIndex)).getBetValues()[selectedPosition - 1];
                    Logger2.log(str, "_POSITION......" + posBetVal + "::::::" + ((BetRecord) MatkaBetFragment.this.drawBets.get(spinnerIndex)).getBetX());
                    double totalAmount = ((BetRecord) MatkaBetFragment.this.drawBets.get(spinnerIndex)).getBetX() * ((BetRecord) MatkaBetFragment.this.drawBets.get(spinnerIndex)).getBetValues()[selectedPosition - 1];
                    String amountText = MatkaBetFragment.this.getResources().getString(R.string.totalBetAmount) + " : <font color='#2FC131'>" + MatkaBetFragment.this.scaler.formatDecimalAmount(totalAmount) + "</font>";
                    MatkaBetFragment.this.totalLabels[spinnerIndex].setText(Html.fromHtml(amountText));
                }
            }
            // Shrinks the text of the spinner's shown item. If that child is missing or is not a
            // TextView, the exception is logged and selection handling still completes.
            try {
                ((TextView) adapterView.getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, MatkaBetFragment.this.scaler.scaleWidth(25));
            } catch (Exception e) {
                MatkaBetFragment.this.scaler.logException(e);
                e.printStackTrace();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    };

    /**
     * Attached to the digit spinners, whose selections are read only at submit time.
     */
    AdapterView.OnItemSelectedListener noOpSelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long rowId) {
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    };

    View.OnClickListener resetClickListener = view -> resetSpinners(view);

    /**
     * Clears the panel whose reset button was clicked. All six digit spinners and the value
     * spinner go back to position 0, and the total shows 0.0.
     */
    private void resetSpinners(View btnReset) {
        for (int i = 0; i < MatkaBetFragment.this.resetButtons.length; i++) {
            if (btnReset == MatkaBetFragment.this.resetButtons[i]) {
                for (int j = 0; j < MatkaBetFragment.this.numberSpinners.length; j++) {
                    MatkaBetFragment.this.numberSpinners[i][j].setSelection(0);
                }
                MatkaBetFragment.this.firstSpinners[i].setSelection(0);
                String resetSpinnerText = MatkaBetFragment.this.getResources().getString(R.string.totalBetAmount) + " : <font color='#2FC131'>" + 0.0 + "</font>";
                MatkaBetFragment.this.totalLabels[i].setText(Html.fromHtml(resetSpinnerText));
            }
        }
    }

    /**
     * Finds the panel of the clicked button and checks that every visible digit spinner and the
     * value spinner have a real pick, then sends the bet. An incomplete panel shows an error
     * through MatkaGameScreen and keeps its selections.
     */
    View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View btnSubmit) {
            int i = 0;
            while (i < MatkaBetFragment.this.submitButtons.length) {
                if (btnSubmit == MatkaBetFragment.this.submitButtons[i]) {
                    try {
                        JSONObject payloadObj = new JSONObject();
                        JSONArray betArray = new JSONArray();
                        boolean isMovie = true;
                        for (int j = 0; j < MatkaBetFragment.this.numberSpinners.length; j++) {
                            // Only spinners left visible by bindViews count (View.VISIBLE is 0).
                            // Invisible and gone ones are skipped, which gives each panel its
                            // digit count.
                            if (MatkaBetFragment.this.numberSpinners[i][j].getVisibility() == 0) {
                                // A single blank pick, or no bet value, marks the whole panel
                                // incomplete. The loop still runs to the end and collects the
                                // other digits, which are then not sent.
                                if (MatkaBetFragment.this.numberSpinners[i][j].getSelectedItemPosition() == 0 || MatkaBetFragment.this.firstSpinners[i].getSelectedItemPosition() == 0) {
                                    isMovie = false;
                                } else {
                                    // Items here are "0" to "9", because position 0, the empty
                                    // string, was ruled out above, so parseInt gets a single
                                    // digit.
                                    betArray.put(Integer.parseInt(MatkaBetFragment.this.numberSpinners[i][j].getSelectedItem().toString()));
                                }
                            }
                        }
                        if (!isMovie) {
                            try {
                                // The error is shown only while the activity exists and is not
                                // finishing. The cast needs the host to be MatkaGameScreen.
                                if (MatkaBetFragment.this.getActivity() != null && !MatkaBetFragment.this.getActivity().isFinishing()) {
                                    ((MatkaGameScreen) MatkaBetFragment.this.getActivity()).showError(MatkaBetFragment.this.getResources().getString(R.string.incompleteBetSelection));
                                }
                            } catch (IllegalStateException e) {
                                MatkaBetFragment.this.scaler.logException(e);
                                e.printStackTrace();
                            } catch (Exception e2) {
                                MatkaBetFragment.this.scaler.logException(e2);
                                e2.printStackTrace();
                            }
                        } else {
                            // The amount goes through a String and back to a double; it is the
                            // value picked in this panel's value spinner.
                            String betText = String.valueOf(((BetRecord) MatkaBetFragment.this.drawBets.get(i)).getBetValues()[MatkaBetFragment.this.firstSpinners[i].getSelectedItemPosition() - 1]);
                            // The payload holds the bet amount, the digits in spinner order and
                            // the panel's BetRecord type, and is sent as event MPBT.
                            payloadObj.put("bet", Double.parseDouble(betText));
                            payloadObj.put("betno", betArray);
                            payloadObj.put("type", ((BetRecord) MatkaBetFragment.this.drawBets.get(i)).getBetType());
                            EventSender.sendEvent(payloadObj, "MPBT");
                            // After sending, the panel is cleared the same way resetSpinners
                            // clears it.
                            for (int j2 = 0; j2 < MatkaBetFragment.this.numberSpinners.length; j2++) {
                                MatkaBetFragment.this.numberSpinners[i][j2].setSelection(0);
                            }
                            MatkaBetFragment.this.firstSpinners[i].setSelection(0);
                            String resetAmountText = MatkaBetFragment.this.getResources().getString(R.string.totalBetAmount) + " : <font color='#2FC131'>" + 0.0 + "</font>";
                            MatkaBetFragment.this.totalLabels[i].setText(Html.fromHtml(resetAmountText));
                        }
                    } catch (Exception e3) {
                        MatkaBetFragment.this.scaler.logException(e3);
                        e3.printStackTrace();
                    }
                }
                i++;
            }
        }
    };
}
