package com.norriro.task.helper.jobs;

import com.norriro.task.helper.unitbean.DataDataJobSigns;

/**
 * 报名情况: one application to a published job.
 */
public class PublishJobListDataDataSigns extends DataDataJobSigns {
}
