/*
 * Static fields shared across the app: AdMob ids, mutable state from the background picker, and
 * fixed key strings and fragment type codes.
 */
package jalrifen;

import android.graphics.Bitmap;
import android.net.Uri;

public class Constants {
    /**
     * The banner, interstitial and rewarded ids below are all-zero placeholders of the ad unit format.
     */
    public static  String   app_id_admob = "ca-app-pub-3940256099942544~3347511713";
    public static  String bnr_admob = "ca-app-pub-0000000000000000/0000000000";
    public static String int_admob = "ca-app-pub-0000000000000000/1111111111";
    public static String rwd_admob = "ca-app-pub-0000000000000000/3333333333";

    /**
     * When true, ImageGridAdapter uses the tall background cell size; BackgroundFragment sets it
     * on creation.
     */
    public static boolean BackGroundIma;
    public static Uri uri;
    /**
     * Holds the bitmap decoded from the last grid pick in BackgroundFragment, which clears uri at
     * the same moment.
     */
    public static Bitmap BackGround;
    public static final String FONT_LIST = "FONT_LIST";
    public static final String IS_TEXT_SELECTED = "I_T_S";
    public static final int TEXT_FRAGMENT = 1;
    public static final int IMAGE_FRAGMENT = 2;
    public static String SHADOW_DX = "DX", SHADOW_DY = "DY", SHADOW_RADIUS = "T_RADIUS", TEXT_COLOR = "TEXT COLOR";

}
