/*
 * Fixed tables of resource attribute IDs, grouped so that a styled-attribute lookup can read
 * values by their position in an array. Each array is in ascending order, as Android's
 * styled-attribute lookups expect, and every value in the other three arrays also appears in
 * fullAttrs.
 */
package app.runner;

public abstract class AttributeIds {
    /**
     * Thirteen IDs; the position of an ID here is the index used to read it back from the
     * resulting TypedArray.
     */
    public static final int[] baseAttrs = new int[] {
        2130968621,
        2130968622,
        2130968689,
        2130968729,
        2130969557,
        2130969558,
        2130969624,
        2130969625,
        2130969626,
        2130969627,
        2130969628,
        2130969922,
        2130969947
    };
    /**
     * Twenty IDs, a superset of baseAttrs, so indexes differ between the two arrays for the same
     * ID.
     */
    public static final int[] extendedAttrs = new int[] {
        2130968621,
        2130968622,
        2130968689,
        2130968729,
        2130968936,
        2130969101,
        2130969557,
        2130969558,
        2130969605,
        2130969608,
        2130969624,
        2130969625,
        2130969626,
        2130969627,
        2130969628,
        2130969673,
        2130969674,
        2130969889,
        2130969922,
        2130969947
    };
    /**
     * Thirty-two IDs, containing every ID of the other arrays.
     */
    public static final int[] fullAttrs = new int[] {
        2130968621,
        2130968622,
        2130968658,
        2130968689,
        2130968729,
        2130968936,
        2130968981,
        2130969101,
        2130969185,
        2130969186,
        2130969262,
        2130969557,
        2130969558,
        2130969559,
        2130969605,
        2130969606,
        2130969608,
        2130969624,
        2130969625,
        2130969626,
        2130969627,
        2130969628,
        2130969671,
        2130969673,
        2130969674,
        2130969676,
        2130969756,
        2130969889,
        2130969922,
        2130969947,
        2130969954,
        2130969955
    };
    /**
     * One ID, read back at index 0.
     */
    public static final int[] singleAttrs = new int[] {
        2130969606
    };
}
