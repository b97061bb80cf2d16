package ixrelin.postermaker;

/**
 * Drawable ids of the pictures that the editors offer: one row of backgrounds a category, in
 * BackgroundFragment's order (Sale, Party, Food, Festival, Business, Travel, Brand, Education,
 * Medical, Nature, Service, Sport, Wedding), the logos and the text textures.
 */
public class ActivityConstants {
    /**
     * Each row holds one category's pictures. BackgroundFragment's category order must match the
     * row order, so a new category needs a row at the same place.
     */
    public static final int[][] BACKGROUND = {
            {R.drawable.bg_sale}, {R.drawable.bg_party}, {R.drawable.bg_food}, {R.drawable.bg_festival},
            {R.drawable.bg_business}, {R.drawable.bg_travel}, {R.drawable.bg_brand}, {R.drawable.bg_education},
            {R.drawable.bg_medical}, {R.drawable.bg_nature}, {R.drawable.bg_service}, {R.drawable.bg_sport},
            {R.drawable.bg_wedding}};
    /**
     * The grids index these arrays by position, so the order here is the order shown.
     */
    public static final int[] LOGOS = {R.drawable.logo_red, R.drawable.logo_green, R.drawable.logo_blue};
    public static final int[] TEXTURES = {R.drawable.texture_gold, R.drawable.texture_wood, R.drawable.texture_teal};
}
