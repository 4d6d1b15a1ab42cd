/*
 * Passes all six rotation arguments unchanged to Rotate3dAnimation and adds no behaviour.
 */
package utils;

import common.Rotate3dAnimation;

public class FlipAnimation extends Rotate3dAnimation {
    public FlipAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, float depthZ, boolean reverse) {
        super(fromDegrees, toDegrees, centerX, centerY, depthZ, reverse);
    }
}
