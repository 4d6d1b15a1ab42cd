/*
 * Gives typed, final references to forty views of one game-table layout: seventeen images, ten
 * buttons, eleven text views, a horizontal scroll view and the root ConstraintLayout. The
 * constructor is the only behaviour. It hands the component, root and count to ViewDataBinding,
 * then copies each view argument into its field so callers can reach each widget through a field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class GameTableBinding2 extends ViewDataBinding {

    /**
     * The first five images are stored as cardImageOne to cardImageFive. The numbering of the
     * later images continues from six, so imageSix is the image that follows these five.
     */
    public final ImageView cardImageOne;
    public final ImageView cardImageTwo;
    public final ImageView cardImageThree;
    public final ImageView cardImageFour;
    public final ImageView cardImageFive;
    public final Button buttonOne;
    public final Button buttonTwo;
    public final Button buttonThree;
    public final Button buttonFour;
    public final Button buttonFive;
    public final ImageView imageSix;
    public final ImageView imageSeven;
    public final ImageView imageEight;
    public final ImageView imageNine;
    public final ImageView imageTen;
    public final ImageView imageEleven;
    public final TextView titleText;
    public final ImageView imageTwelve;
    public final ConstraintLayout rootLayout;
    public final Button buttonSix;
    public final Button buttonSeven;
    public final Button buttonEight;
    public final Button buttonNine;
    public final Button buttonTen;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;
    public final TextView textFive;
    public final HorizontalScrollView scrollView;
    public final TextView textSix;
    public final TextView textSeven;
    public final TextView textEight;
    public final TextView textNine;
    public final TextView textTen;
    public final ImageView imageThirteen;
    public final ImageView imageFourteen;
    public final ImageView imageFifteen;
    public final ImageView imageSixteen;
    public final ImageView imageSeventeen;

    /**
     * The arguments are positional and many share a type, so swapping two ImageView or Button
     * arguments compiles but wires the wrong view to a field. A concrete binding must pass them in
     * this order: five images, five buttons, six images, the title, one image, the layout, five
     * buttons, five texts, the scroll view, five texts and five images.
     */
    protected GameTableBinding2(Object component, View root, int viewCount,
                                ImageView img1, ImageView img2, ImageView img3, ImageView img4, ImageView img5,
                                Button btn1, Button btn2, Button btn3, Button btn4, Button btn5,
                                ImageView img6, ImageView img7, ImageView img8, ImageView img9, ImageView img10, ImageView img11,
                                TextView title, ImageView img12,
                                ConstraintLayout layout,
                                Button btn6, Button btn7, Button btn8, Button btn9, Button btn10,
                                TextView text1, TextView text2, TextView text3, TextView text4, TextView text5,
                                HorizontalScrollView scroll,
                                TextView text6, TextView text7, TextView text8, TextView text9, TextView text10,
                                ImageView img13, ImageView img14, ImageView img15, ImageView img16, ImageView img17) {

        // The component, root and count go to ViewDataBinding unchanged; this class reads none of
        // them itself.
        super(component, root, viewCount);

        this.cardImageOne = img1;
        this.cardImageTwo = img2;
        this.cardImageThree = img3;
        this.cardImageFour = img4;
        this.cardImageFive = img5;

        this.buttonOne = btn1;
        this.buttonTwo = btn2;
        this.buttonThree = btn3;
        this.buttonFour = btn4;
        this.buttonFive = btn5;

        this.imageSix = img6;
        this.imageSeven = img7;
        this.imageEight = img8;
        this.imageNine = img9;
        this.imageTen = img10;
        this.imageEleven = img11;

        // The title is the one TextView outside the numbered textOne to textTen groups. In the
        // argument list it sits between img11 and img12.
        this.titleText = title;
        this.imageTwelve = img12;

        this.rootLayout = layout;

        this.buttonSix = btn6;
        this.buttonSeven = btn7;
        this.buttonEight = btn8;
        this.buttonNine = btn9;
        this.buttonTen = btn10;

        // The ten text views arrive in two groups of five, split by the scroll view argument,
        // which is why textSix comes after scrollView.
        this.textOne = text1;
        this.textTwo = text2;
        this.textThree = text3;
        this.textFour = text4;
        this.textFive = text5;

        this.scrollView = scroll;

        this.textSix = text6;
        this.textSeven = text7;
        this.textEight = text8;
        this.textNine = text9;
        this.textTen = text10;

        this.imageThirteen = img13;
        this.imageFourteen = img14;
        this.imageFifteen = img15;
        this.imageSixteen = img16;
        this.imageSeventeen = img17;
    }
}
