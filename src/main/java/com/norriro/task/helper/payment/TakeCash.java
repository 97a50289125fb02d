package com.norriro.task.helper.payment;

import com.norriro.task.helper.HttpCommonResponse;

/**
 * 提现结果: status and msg only.
 */
public class TakeCash extends HttpCommonResponse
{
    private static final long serialVersionUID = 1L;
}
