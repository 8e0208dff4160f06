/*
 * Product with two prices and a percent discount; discountedPrice applies the discount and
 * truncates the result to two decimals.
 */
package com.misaza.modernwar.model;

public final class GemProduct {
    public int id;
    public double basePrice;
    public double vipPrice;
    public int count;
    public int discountPercent;//(打折百分比)
    public String name;

    /**
     * The flag selects vipPrice over basePrice. Example: basePrice 4.99 with discountPercent 20
     * gives 4.99/100*80 = 3.992; times 100 this is 399.2, cast to 399, so 3.99. The cast truncates
     * toward zero and never rounds up.
     */
    public final double discountedPrice(boolean passivated) {

        if (passivated) {
            return (int) (vipPrice / 100 * (100 - discountPercent) * 100) / 100.d;
        } else {
            return (int) (basePrice / 100 * (100 - discountPercent) * 100) / 100.d;
        }
    }

}
