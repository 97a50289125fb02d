package com.norriro.task.merchantjob;

import com.norriro.task.helper.HttpCommonResponse;

/**
 * 领取任务结果: status and msg only.
 */
public class JobApplyRespone extends HttpCommonResponse {
    private static final long serialVersionUID = 1L;
}
