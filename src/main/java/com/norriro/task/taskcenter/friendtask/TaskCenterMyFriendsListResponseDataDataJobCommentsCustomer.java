package com.norriro.task.taskcenter.friendtask;

import com.norriro.task.helper.unitbean.DataDataJobCommentsCustomer;

/**
 * 被评价的圈友.
 */
public class TaskCenterMyFriendsListResponseDataDataJobCommentsCustomer extends DataDataJobCommentsCustomer {
}
