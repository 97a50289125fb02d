package com.norriro.task.helper.feedback;

import com.norriro.task.helper.HttpCommonResponse;

/**
 * 反馈提交结果: status and msg only.
 */
public class FeedbackResponse extends HttpCommonResponse
{
    private static final long serialVersionUID = 1L;
}
