package com.norriro.task.taskcenter.friendtask;

import com.norriro.task.helper.unitbean.DataDataEmployer;

/**
 * 任务发布者.
 */
public class TaskCenterMyFriendsListResponseDataDataEmployer extends DataDataEmployer {
}
