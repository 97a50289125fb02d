package com.norriro.task.home.model;

import java.io.Serializable;

/**
 * A category entry of a FilterView. The filters built so far offer no categories, so it has no
 * fields yet.
 */
public class FilterTwoEntity implements Serializable {

    private static final long serialVersionUID = 7746301948275106223L;
}
