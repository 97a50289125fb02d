package com.norriro.task.friends;

import com.norriro.task.helper.unitbean.DataDataJobSigns;

/**
 * 任务的一个报名.
 */
public class FriendsTaskApplyResponseDataJobSigns extends DataDataJobSigns {
}
