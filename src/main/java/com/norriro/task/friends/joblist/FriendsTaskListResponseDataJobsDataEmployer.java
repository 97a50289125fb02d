package com.norriro.task.friends.joblist;

import com.norriro.task.helper.unitbean.User;

/**
 * 任务发布者.
 */
public class FriendsTaskListResponseDataJobsDataEmployer extends User {
}
