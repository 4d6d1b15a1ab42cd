/*
 * Adds nothing to ChipAnimator; it only exposes it in the common package.
 */
package common;

import utils.ChipAnimator;

public class ChipAnimationSet extends ChipAnimator {
}
