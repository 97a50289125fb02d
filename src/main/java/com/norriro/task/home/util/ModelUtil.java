package com.norriro.task.home.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Data the home screen shows before the server answers.
 */
public class ModelUtil {

    /**
     * The banner URLs before the banner request returns: none.
     */
    public static List<String> getAdData() {
        return new ArrayList<>();
    }
}
