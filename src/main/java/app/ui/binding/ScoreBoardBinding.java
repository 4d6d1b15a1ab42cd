/*
 * Holds final references to twenty-one views of a score board: three buttons, nine icons, five
 * labels and four TickerView counters. Instances come only through the protected constructor,
 * which stores each argument in the field of the same name. Nothing here inflates a layout or sets
 * any view value, so a subclass or caller does both.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.robinhood.ticker.TickerView;

public abstract class ScoreBoardBinding extends ViewDataBinding {

  @NonNull
  public final Button buttonOne;

  @NonNull
  public final Button buttonThree;

  @NonNull
  public final Button buttonTwo;

  @NonNull
  public final ImageView iconEight;

  @NonNull
  public final ImageView iconFive;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final ImageView iconNine;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconSeven;

  @NonNull
  public final ImageView iconSix;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TickerView tickerFour;

  @NonNull
  public final TickerView tickerOne;

  @NonNull
  public final TickerView tickerThree;

  @NonNull
  public final TickerView tickerTwo;

  /**
   * Parameters run buttonOne to buttonThree, then iconOne and labelOne, then icons two to nine,
   * labels two to five and tickers one to four. This differs from the field declaration order, so
   * a subclass must follow the parameter list. Many parameters share a type, so swapped arguments
   * compile and only show as wrong views at run time.
   */
  protected ScoreBoardBinding(Object _bindingComponent, View _root, int _localFieldCount,Button buttonOne,Button buttonTwo,Button buttonThree,ImageView iconOne,TextView labelOne,ImageView iconTwo,ImageView iconThree,ImageView iconFour,ImageView iconFive,ImageView iconSix,ImageView iconSeven,ImageView iconEight,ImageView iconNine,TextView labelTwo,TextView labelThree,TextView labelFour,TextView labelFive,TickerView tickerOne,TickerView tickerTwo,TickerView tickerThree,TickerView tickerFour) {
    super( _bindingComponent, _root, _localFieldCount );
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.buttonThree = buttonThree;
    this.iconOne = iconOne;
    this.labelOne = labelOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.iconSix = iconSix;
    this.iconSeven = iconSeven;
    this.iconEight = iconEight;
    this.iconNine = iconNine;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.tickerOne = tickerOne;
    this.tickerTwo = tickerTwo;
    this.tickerThree = tickerThree;
    this.tickerFour = tickerFour;
  }
}
