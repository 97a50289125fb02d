package com.norriro.task.friends.detail;

import com.norriro.task.helper.unitbean.User;

/**
 * 被评价的圈友.
 */
public class FriendsJobDetailResponseDataJobCommentsCustomer extends User {
}
