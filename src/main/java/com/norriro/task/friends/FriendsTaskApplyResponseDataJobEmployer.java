package com.norriro.task.friends;

import com.norriro.task.helper.unitbean.User;

/**
 * 任务发布者.
 */
public class FriendsTaskApplyResponseDataJobEmployer extends User {
}
