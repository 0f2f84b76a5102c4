/*
 * Groups attribute id arrays per styleable, plus one index constant into the single-entry
 * SwipeRefreshLayout array.
 */
package androidx.swiperefreshlayout;

public abstract class R$styleable {
    public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968626, 2130969186};
    public static int[] FontFamily = {2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091};
    public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969082, 2130969092, 2130969093, 2130969094, 2130969790};
    public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static int[] GradientColorItem = {16843173, 16844052};
    public static int[] SwipeRefreshLayout = {2130969618};
    /**
     * Index 0 selects the array's only element, 2130969618, so any other index would be out of
     * range.
     */
    public static int SwipeRefreshLayout_swipeRefreshLayoutProgressSpinnerBackgroundColor = 0;
}
