/*
 * Serializable type with no fields, used as the order part of JobDetailModelData.
 */
package com.norriro.task.merchantjob;

import java.io.Serializable;

public class JobDetailModelDataOrder implements Serializable {

    private static final long serialVersionUID = 4988815450933110235L;
}
