/*
 * Holds one shared int array of nine resource values in ascending order.
 */
package ui.pager;

public abstract class IndicatorAttrs {

    public static final int[] indicatorStyleables = {
        2130969004, 2130969005, 2130969006, 2130969007,
        2130969095, 2130969642, 2130969643, 2130969755,
        2130969959
    };

}
