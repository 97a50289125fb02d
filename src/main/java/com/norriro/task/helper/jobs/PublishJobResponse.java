package com.norriro.task.helper.jobs;

import com.norriro.task.helper.HttpCommonResponse;

/**
 * 发布任务结果: status and msg only.
 */
public class PublishJobResponse extends HttpCommonResponse {
    private static final long serialVersionUID = 1L;
}
