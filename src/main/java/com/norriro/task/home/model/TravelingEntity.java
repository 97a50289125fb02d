package com.norriro.task.home.model;

import java.io.Serializable;

/**
 * A blank row of the task list, used to fill it while there is no data.
 */
public class TravelingEntity implements Serializable {

    private static final long serialVersionUID = -1902674021937160285L;
}
