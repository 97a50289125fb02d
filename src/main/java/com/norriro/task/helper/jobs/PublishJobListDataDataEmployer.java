package com.norriro.task.helper.jobs;

import com.norriro.task.helper.unitbean.User;

/**
 * 任务发布者.
 */
public class PublishJobListDataDataEmployer extends User {
}
