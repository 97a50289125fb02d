package com.norriro.task.friends.detail;

import com.norriro.task.helper.unitbean.User;

/**
 * 报名者.
 */
public class FriendsJobDetailResponseDataJobSignsCustomer extends User {
}
