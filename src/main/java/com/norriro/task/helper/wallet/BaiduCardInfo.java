package com.norriro.task.helper.wallet;

import com.norriro.task.helper.payment.CardInfo;

/**
 * 银行卡查询结果: status 1 means the card number is valid.
 */
public class BaiduCardInfo extends CardInfo
{
    private static final long serialVersionUID = 1L;
}
