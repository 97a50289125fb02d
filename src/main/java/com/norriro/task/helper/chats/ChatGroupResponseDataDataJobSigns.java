package com.norriro.task.helper.chats;

import com.norriro.task.helper.unitbean.DataDataJobSigns;

/**
 * 任务的一个报名.
 */
public class ChatGroupResponseDataDataJobSigns extends DataDataJobSigns {
}
