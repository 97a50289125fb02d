package com.norriro.task.taskcenter.friendtask;

import com.norriro.task.helper.unitbean.DataDataJobEmployer;

/**
 * 任务发布者.
 */
public class TaskCenterMyFriendsListResponseDataDataJobEmployer extends DataDataJobEmployer {
}
