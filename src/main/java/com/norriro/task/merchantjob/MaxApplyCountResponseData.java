/*
 * A single int, max, with a getter, a setter and toString. An unset max reads as 0, as any int
 * field does.
 */
package com.norriro.task.merchantjob;

import java.io.Serializable;

/**
 * The most units the customer may still take.
 */
public class MaxApplyCountResponseData implements Serializable {
    private static final long serialVersionUID = 1L;
    private int max;

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    @Override
    public String toString() {
        // Prints, for example, MaxApplyCountResponseData{max=3}.
        return "MaxApplyCountResponseData{" +
                "max=" + max +
                '}';
    }
}
