package com.norriro.task.friends.detail;

import com.norriro.task.helper.unitbean.User;

/**
 * 任务发布者.
 */
public class FriendsJobDetailResponseDataJobEmployer extends User {
}
