package com.norriro.task.taskcenter.friendtask;

import com.norriro.task.helper.unitbean.DataDataJobSigns;

/**
 * 任务的一个报名.
 */
public class TaskCenterMyFriendsListResponseDataDataJobSigns extends DataDataJobSigns {
}
