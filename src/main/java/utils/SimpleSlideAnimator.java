/*
 * Inherits SlideInAnimator unchanged and adds no members.
 */
package utils;

public class SimpleSlideAnimator extends SlideInAnimator {
}
