/*
 * Declares, as an abstract ViewDataBinding, the view handles of a bonus screen together with one
 * data variable, dailyBonus, whose setter a subclass supplies. The protected constructor passes
 * the binding component, root and local field count to ViewDataBinding, then stores each view
 * argument in a final field. It then fills a second set of fields with the same objects. The
 * checkDay, contentLayout, dayLayout, coinImage, label and bonusRow fields, and six single names,
 * are aliases rather than separate views, so one view can be reached under two names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.miraria.model.DailyBonusData;

import nl.dionsegijn.konfetti.KonfettiView;

/**
 * Being abstract, this class is only created through a subclass. That subclass must implement
 * setDailyBonus and the abstract ViewDataBinding methods such as executeBindings and setVariable.
 */
public abstract class DailyBonusBinding2 extends ViewDataBinding {

    /**
     * This class never assigns the field, so it holds its default null until subclass code writes
     * it. Protected access lets a subclass both store and read it.
     */
    protected DailyBonusData dailyBonus; // 데이터 바인딩 변수

    /**
     * Kept under this single name only; no alias field refers to it.
     */
    public final FrameLayout frameContainer;

    /**
     * A ConstraintLayout Group draws nothing itself. It applies its visibility to the views it
     * references, so hiding it hides all of them at once.
     */
    public final Group bonusGroup;

    public final ImageView iconImageView;

    /**
     * Seven check boxes, numbered 1 to 7, each given a second name further down.
     */
    public final CheckBox checkBox1;
    public final CheckBox checkBox2;
    public final CheckBox checkBox3;
    public final CheckBox checkBox4;
    public final CheckBox checkBox5;
    public final CheckBox checkBox6;
    public final CheckBox checkBox7;

    /**
     * A run of fourteen LinearLayouts, all of which are given second names further down.
     */
    public final LinearLayout linearLayout1;
    public final LinearLayout linearLayout2;
    public final LinearLayout linearLayout3;
    public final LinearLayout linearLayout4;
    public final LinearLayout linearLayout5;
    public final LinearLayout linearLayout6;
    public final LinearLayout linearLayout7;
    public final LinearLayout linearLayout8;
    public final LinearLayout linearLayout9;
    public final LinearLayout linearLayout10;
    public final LinearLayout linearLayout11;
    public final LinearLayout linearLayout12;
    public final LinearLayout linearLayout13;
    public final LinearLayout linearLayout14;

    /**
     * Seven ConstraintLayouts, numbered 1 to 7 to line up with the check boxes above.
     */
    public final ConstraintLayout layout1;
    public final ConstraintLayout layout2;
    public final ConstraintLayout layout3;
    public final ConstraintLayout layout4;
    public final ConstraintLayout layout5;
    public final ConstraintLayout layout6;
    public final ConstraintLayout layout7;

    /**
     * No alias refers to this view, and no other field holds it.
     */
    public final LinearLayout layoutFooter;

    /**
     * Of these 35 ImageViews, fifteen keep a single name: imageView1 to imageView14, and
     * imageView35.
     */
    public final ImageView imageView1;
    public final ImageView imageView2;
    public final ImageView imageView3;
    public final ImageView imageView4;
    public final ImageView imageView5;
    public final ImageView imageView6;
    public final ImageView imageView7;
    public final ImageView imageView8;
    public final ImageView imageView9;
    public final ImageView imageView10;
    public final ImageView imageView11;
    public final ImageView imageView12;
    public final ImageView imageView13;
    public final ImageView imageView14;
    public final ImageView imageView15;
    public final ImageView imageView16;
    public final ImageView imageView17;
    public final ImageView imageView18;
    public final ImageView imageView19;
    public final ImageView imageView20;
    public final ImageView imageView21;
    public final ImageView imageView22;
    public final ImageView imageView23;
    public final ImageView imageView24;
    public final ImageView imageView25;
    public final ImageView imageView26;
    public final ImageView imageView27;
    public final ImageView imageView28;
    public final ImageView imageView29;
    public final ImageView imageView30;
    public final ImageView imageView31;
    public final ImageView imageView32;
    public final ImageView imageView33;
    public final ImageView imageView34;
    public final ImageView imageView35;

    public final ConstraintLayout layoutCard;
    /**
     * imageCard has no alias, although layoutCard and imageNumbers, declared on either side of it,
     * both do.
     */
    public final ImageView imageCard;
    public final ImageView imageNumbers;

    /**
     * All 32 TextViews in this run receive a second name further down.
     */
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final TextView textView6;
    public final TextView textView7;
    public final TextView textView8;
    public final TextView textView9;
    public final TextView textView10;
    public final TextView textView11;
    public final TextView textView12;
    public final TextView textView13;
    public final TextView textView14;
    public final TextView textView15;
    public final TextView textView16;
    public final TextView textView17;
    public final TextView textView18;
    public final TextView textView19;
    public final TextView textView20;
    public final TextView textView21;
    public final TextView textView22;
    public final TextView textView23;
    public final TextView textView24;
    public final TextView textView25;
    public final TextView textView26;
    public final TextView textView27;
    public final TextView textView28;
    public final TextView textView29;
    public final TextView textView30;
    public final TextView textView31;
    public final TextView textView32;

    /**
     * These four LinearLayouts reappear further down as bonusRow fields, but not in the order
     * written here.
     */
    public final LinearLayout layoutTicker;
    public final LinearLayout layoutBet;
    public final LinearLayout listLayout;
    public final LinearLayout layoutListRoot;

    public final ImageView imageOverlay;

    /**
     * No other field refers to this RelativeLayout.
     */
    public final RelativeLayout layoutOverlay;

    public final ImageView imageText;

    public final TextView textTitle;

    public final KonfettiView konfettiView; // 축하 효과 뷰
    /**
     * From here to the constructor, every field is a second name for an object declared above and
     * has no constructor parameter of its own. The checkDay and contentLayout fields are declared
     * in pairs with the same number.
     */
    public final CheckBox checkDay1;
    public final ConstraintLayout contentLayout1;
    public final CheckBox checkDay2;
    public final ConstraintLayout contentLayout2;
    public final CheckBox checkDay3;
    public final ConstraintLayout contentLayout3;
    public final CheckBox checkDay4;
    public final ConstraintLayout contentLayout4;
    public final CheckBox checkDay5;
    public final ConstraintLayout contentLayout5;
    public final CheckBox checkDay6;
    public final ConstraintLayout contentLayout6;
    public final CheckBox checkDay7;
    public final ConstraintLayout contentLayout7;
    /**
     * dayLayoutN holds linearLayoutN for N from 1 to 13. The fourteenth LinearLayout of that run
     * is exposed only as footerLayout.
     */
    public final LinearLayout dayLayout1;
    public final LinearLayout dayLayout2;
    public final LinearLayout dayLayout3;
    public final LinearLayout dayLayout4;
    public final LinearLayout dayLayout5;
    public final LinearLayout dayLayout6;
    public final LinearLayout dayLayout7;
    public final LinearLayout dayLayout8;
    public final LinearLayout dayLayout9;
    public final LinearLayout dayLayout10;
    public final LinearLayout dayLayout11;
    public final LinearLayout dayLayout12;
    public final LinearLayout dayLayout13;
    /**
     * Holds linearLayout14, not layoutFooter. The two footer-named fields are filled from separate
     * constructor parameters and can refer to different views.
     */
    public final LinearLayout footerLayout;
    /**
     * Each coinImage keeps the number of the imageView it aliases, so numbering starts at 15. The
     * twenty fields cover imageView15 to imageView34, and there is no coinImage1 to coinImage14.
     */
    public final ImageView coinImage15;
    public final ImageView coinImage16;
    public final ImageView coinImage17;
    public final ImageView coinImage18;
    public final ImageView coinImage19;
    public final ImageView coinImage20;
    public final ImageView coinImage21;
    public final ImageView coinImage22;
    public final ImageView coinImage23;
    public final ImageView coinImage24;
    public final ImageView coinImage25;
    public final ImageView coinImage26;
    public final ImageView coinImage27;
    public final ImageView coinImage28;
    public final ImageView coinImage29;
    public final ImageView coinImage30;
    public final ImageView coinImage31;
    public final ImageView coinImage32;
    public final ImageView coinImage33;
    public final ImageView coinImage34;
    /**
     * labelN holds textViewN for N from 1 to 32, so the class has 64 TextView fields but only 32
     * distinct views. Setting text through label5 changes the same view as textView5.
     */
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;
    public final TextView label5;
    public final TextView label6;
    public final TextView label7;
    public final TextView label8;
    public final TextView label9;
    public final TextView label10;
    public final TextView label11;
    public final TextView label12;
    public final TextView label13;
    public final TextView label14;
    public final TextView label15;
    public final TextView label16;
    public final TextView label17;
    public final TextView label18;
    public final TextView label19;
    public final TextView label20;
    public final TextView label21;
    public final TextView label22;
    public final TextView label23;
    public final TextView label24;
    public final TextView label25;
    public final TextView label26;
    public final TextView label27;
    public final TextView label28;
    public final TextView label29;
    public final TextView label30;
    public final TextView label31;
    public final TextView label32;
    /**
     * bonusRow1 is layoutTicker, bonusRow2 is listLayout, bonusRow3 is layoutBet and bonusRow4 is
     * layoutListRoot. The middle two are therefore swapped relative to the order in which those
     * layouts are declared above.
     */
    public final LinearLayout bonusRow1;
    public final LinearLayout bonusRow2;
    public final LinearLayout bonusRow3;
    public final LinearLayout bonusRow4;
    /**
     * The last six fields each repeat a single view: cardLayout is layoutCard, titleText is
     * textTitle, iconImage is iconImageView, overlayImage is imageOverlay, rowImage is imageText
     * and extraImage is imageNumbers.
     */
    public final ConstraintLayout cardLayout;
    public final TextView titleText;
    public final ImageView iconImage;
    public final ImageView overlayImage;
    public final ImageView rowImage;
    public final ImageView extraImage;

    /**
     * Only the views declared before checkDay1 have parameters, and every field declared after
     * them is filled from those same parameters. The binding component arrives typed as Object and
     * is forwarded unchanged to ViewDataBinding.
     */
    protected DailyBonusBinding2(Object _bindingComponent, View _root,
                                 int _localFieldCount,
                                 FrameLayout frameContainer,
                                 Group bonusGroup,
                                 ImageView iconImageView,
                                 CheckBox checkBox1, CheckBox checkBox2, CheckBox checkBox3,
                                 CheckBox checkBox4, CheckBox checkBox5, CheckBox checkBox6,
                                 CheckBox checkBox7,
                                 LinearLayout linearLayout1, LinearLayout linearLayout2, LinearLayout linearLayout3,
                                 LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6,
                                 LinearLayout linearLayout7, LinearLayout linearLayout8, LinearLayout linearLayout9,
                                 LinearLayout linearLayout10, LinearLayout linearLayout11, LinearLayout linearLayout12,
                                 LinearLayout linearLayout13, LinearLayout linearLayout14,
                                 ConstraintLayout layout1, ConstraintLayout layout2, ConstraintLayout layout3,
                                 ConstraintLayout layout4, ConstraintLayout layout5, ConstraintLayout layout6,
                                 ConstraintLayout layout7,
                                 LinearLayout layoutFooter,
                                 ImageView imageView1, ImageView imageView2, ImageView imageView3,
                                 ImageView imageView4, ImageView imageView5, ImageView imageView6,
                                 ImageView imageView7, ImageView imageView8, ImageView imageView9,
                                 ImageView imageView10, ImageView imageView11, ImageView imageView12,
                                 ImageView imageView13, ImageView imageView14, ImageView imageView15,
                                 ImageView imageView16, ImageView imageView17, ImageView imageView18,
                                 ImageView imageView19, ImageView imageView20, ImageView imageView21,
                                 ImageView imageView22, ImageView imageView23, ImageView imageView24,
                                 ImageView imageView25, ImageView imageView26, ImageView imageView27,
                                 ImageView imageView28, ImageView imageView29, ImageView imageView30,
                                 ImageView imageView31, ImageView imageView32, ImageView imageView33,
                                 ImageView imageView34, ImageView imageView35,
                                 ConstraintLayout layoutCard,
                                 ImageView imageCard,
                                 ImageView imageNumbers,
                                 TextView textView1, TextView textView2, TextView textView3,
                                 TextView textView4, TextView textView5, TextView textView6,
                                 TextView textView7, TextView textView8, TextView textView9,
                                 TextView textView10, TextView textView11, TextView textView12,
                                 TextView textView13, TextView textView14, TextView textView15,
                                 TextView textView16, TextView textView17, TextView textView18,
                                 TextView textView19, TextView textView20, TextView textView21,
                                 TextView textView22, TextView textView23, TextView textView24,
                                 TextView textView25, TextView textView26, TextView textView27,
                                 TextView textView28, TextView textView29, TextView textView30,
                                 TextView textView31, TextView textView32,
                                 LinearLayout layoutTicker,
                                 LinearLayout layoutBet,
                                 LinearLayout listLayout,
                                 LinearLayout layoutListRoot,
                                 ImageView imageOverlay,
                                 RelativeLayout layoutOverlay,
                                 ImageView imageText,
                                 TextView textTitle,
                                 KonfettiView konfettiView) {
        // Java requires this call to come first. _localFieldCount tells ViewDataBinding how many
        // observable slots the subclass tracks, and this class registers none of its own.
        super(_bindingComponent, _root, _localFieldCount);

        // Arguments are stored as given, with no null checks. A null argument leaves both its
        // field and any alias of it null.
        this.frameContainer = frameContainer;
        this.bonusGroup = bonusGroup;

        this.iconImageView = iconImageView;

        this.checkBox1 = checkBox1;
        this.checkBox2 = checkBox2;
        this.checkBox3 = checkBox3;
        this.checkBox4 = checkBox4;
        this.checkBox5 = checkBox5;
        this.checkBox6 = checkBox6;
        this.checkBox7 = checkBox7;

        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.linearLayout5 = linearLayout5;
        this.linearLayout6 = linearLayout6;
        this.linearLayout7 = linearLayout7;
        this.linearLayout8 = linearLayout8;
        this.linearLayout9 = linearLayout9;
        this.linearLayout10 = linearLayout10;
        this.linearLayout11 = linearLayout11;
        this.linearLayout12 = linearLayout12;
        this.linearLayout13 = linearLayout13;
        this.linearLayout14 = linearLayout14;

        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.layout4 = layout4;
        this.layout5 = layout5;
        this.layout6 = layout6;
        this.layout7 = layout7;

        this.layoutFooter = layoutFooter;

        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.imageView9 = imageView9;
        this.imageView10 = imageView10;
        this.imageView11 = imageView11;
        this.imageView12 = imageView12;
        this.imageView13 = imageView13;
        this.imageView14 = imageView14;
        this.imageView15 = imageView15;
        this.imageView16 = imageView16;
        this.imageView17 = imageView17;
        this.imageView18 = imageView18;
        this.imageView19 = imageView19;
        this.imageView20 = imageView20;
        this.imageView21 = imageView21;
        this.imageView22 = imageView22;
        this.imageView23 = imageView23;
        this.imageView24 = imageView24;
        this.imageView25 = imageView25;
        this.imageView26 = imageView26;
        this.imageView27 = imageView27;
        this.imageView28 = imageView28;
        this.imageView29 = imageView29;
        this.imageView30 = imageView30;
        this.imageView31 = imageView31;
        this.imageView32 = imageView32;
        this.imageView33 = imageView33;
        this.imageView34 = imageView34;
        this.imageView35 = imageView35;

        this.layoutCard = layoutCard;
        this.imageCard = imageCard;
        this.imageNumbers = imageNumbers;

        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.textView17 = textView17;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.textView20 = textView20;
        this.textView21 = textView21;
        this.textView22 = textView22;
        this.textView23 = textView23;
        this.textView24 = textView24;
        this.textView25 = textView25;
        this.textView26 = textView26;
        this.textView27 = textView27;
        this.textView28 = textView28;
        this.textView29 = textView29;
        this.textView30 = textView30;
        this.textView31 = textView31;
        this.textView32 = textView32;

        this.layoutTicker = layoutTicker;
        this.layoutBet = layoutBet;
        this.listLayout = listLayout;
        this.layoutListRoot = layoutListRoot;

        this.imageOverlay = imageOverlay;
        this.layoutOverlay = layoutOverlay;
        this.imageText = imageText;
        this.textTitle = textTitle;
        // konfettiView gets no second name, unlike most of the fields around it.
        this.konfettiView = konfettiView;
        // Each field in this alias block receives an object already stored above, so the pairs are
        // the same reference; for example, checkDay3 == checkBox3 and contentLayout3 == layout3.
        // Because the fields are final, these pairings cannot change after construction.
        this.checkDay1 = checkBox1;
        this.contentLayout1 = layout1;
        this.checkDay2 = checkBox2;
        this.contentLayout2 = layout2;
        this.checkDay3 = checkBox3;
        this.contentLayout3 = layout3;
        this.checkDay4 = checkBox4;
        this.contentLayout4 = layout4;
        this.checkDay5 = checkBox5;
        this.contentLayout5 = layout5;
        this.checkDay6 = checkBox6;
        this.contentLayout6 = layout6;
        this.checkDay7 = checkBox7;
        this.contentLayout7 = layout7;
        this.dayLayout1 = linearLayout1;
        this.dayLayout2 = linearLayout2;
        this.dayLayout3 = linearLayout3;
        this.dayLayout4 = linearLayout4;
        this.dayLayout5 = linearLayout5;
        this.dayLayout6 = linearLayout6;
        this.dayLayout7 = linearLayout7;
        this.dayLayout8 = linearLayout8;
        this.dayLayout9 = linearLayout9;
        this.dayLayout10 = linearLayout10;
        this.dayLayout11 = linearLayout11;
        this.dayLayout12 = linearLayout12;
        this.dayLayout13 = linearLayout13;
        this.footerLayout = linearLayout14;
        this.coinImage15 = imageView15;
        this.coinImage16 = imageView16;
        this.coinImage17 = imageView17;
        this.coinImage18 = imageView18;
        this.coinImage19 = imageView19;
        this.coinImage20 = imageView20;
        this.coinImage21 = imageView21;
        this.coinImage22 = imageView22;
        this.coinImage23 = imageView23;
        this.coinImage24 = imageView24;
        this.coinImage25 = imageView25;
        this.coinImage26 = imageView26;
        this.coinImage27 = imageView27;
        this.coinImage28 = imageView28;
        this.coinImage29 = imageView29;
        this.coinImage30 = imageView30;
        this.coinImage31 = imageView31;
        this.coinImage32 = imageView32;
        this.coinImage33 = imageView33;
        this.coinImage34 = imageView34;
        this.label1 = textView1;
        this.label2 = textView2;
        this.label3 = textView3;
        this.label4 = textView4;
        this.label5 = textView5;
        this.label6 = textView6;
        this.label7 = textView7;
        this.label8 = textView8;
        this.label9 = textView9;
        this.label10 = textView10;
        this.label11 = textView11;
        this.label12 = textView12;
        this.label13 = textView13;
        this.label14 = textView14;
        this.label15 = textView15;
        this.label16 = textView16;
        this.label17 = textView17;
        this.label18 = textView18;
        this.label19 = textView19;
        this.label20 = textView20;
        this.label21 = textView21;
        this.label22 = textView22;
        this.label23 = textView23;
        this.label24 = textView24;
        this.label25 = textView25;
        this.label26 = textView26;
        this.label27 = textView27;
        this.label28 = textView28;
        this.label29 = textView29;
        this.label30 = textView30;
        this.label31 = textView31;
        this.label32 = textView32;
        this.bonusRow1 = layoutTicker;
        this.bonusRow2 = listLayout;
        this.bonusRow3 = layoutBet;
        this.bonusRow4 = layoutListRoot;
        this.cardLayout = layoutCard;
        this.titleText = textTitle;
        this.iconImage = iconImageView;
        this.overlayImage = imageOverlay;
        this.rowImage = imageText;
        // extraImage points at imageNumbers, not at any numbered imageView field.
        this.extraImage = imageNumbers;
    }

    /**
     * Because the setter is abstract, the subclass decides how the value reaches dailyBonus and
     * when the views refresh; this class declares only the signature.
     */
    public abstract void setDailyBonus(DailyBonusData dailyBonus);
}
