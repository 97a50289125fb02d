/*
 * Serializable type with no fields, so its instances carry no data.
 */
package com.norriro.task.friends.detail;

import java.io.Serializable;

public class FriendsJobDetailResponseDataOrder implements Serializable {
    private static final long serialVersionUID = -2925676688807361161L;
}
