package com.norriro.task.helper.chats;

import com.norriro.task.helper.unitbean.DataDataJobEmployer;

/**
 * 任务发布者.
 */
public class ChatGroupResponseDataDataJobEmployer extends DataDataJobEmployer {
}
