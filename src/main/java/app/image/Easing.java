/*
 * Cubic easing curves: each maps time t within duration d to a value that starts at b and changes
 * by c.
 */
package app.image;

public abstract class Easing {

    public static float easeInOutCubic(float t, float b, float c, float d) {
        t /= d/2;
        float ret;
		if (t < 1) { 
			ret = c/2*t*t*t + b;
		} else {
			t -= 2;
			ret = c/2*(t*t*t + 2) + b;
		}
        return ret;
    }

    public static float easeOutCubic(float t, float b, float c, float d) {
        t /= d;
        t--;
        float ret = c*(t*t*t + 1) + b;
        return ret;
    }

}
