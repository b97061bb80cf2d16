/*
 * Converts dp to pixels as dp times densityDpi over 160, so 48 dp at 320 dpi is 96.
 */
package jalrifen;

import android.content.Context;
import android.util.DisplayMetrics;

public class UtiliteFunctions {
    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT;
    }
}
