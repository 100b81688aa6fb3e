/*
 * Gives integer sine, cosine and tangent of whole degrees as fixed-point values times 10000, cut
 * toward zero by the int cast.
 */
package unnamed;

/**
 * Trigonometry of whole degrees, scaled by 10000.
 */
public final class MathUtil {

    public static int sin(int degrees) {
        return (int) (Math.sin(Math.toRadians(degrees)) * 10000);
    }

    public static int cos(int degrees) {
        return (int) (Math.cos(Math.toRadians(degrees)) * 10000);
    }

    public static int tan(int degrees) {
        return (int) (Math.tan(Math.toRadians(degrees)) * 10000);
    }
}
