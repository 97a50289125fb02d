package com.norriro.task.helper.unitbean;

import com.norriro.task.helper.upgrade.RealAuthResponseData;

/**
 * 发布者的实名信息.
 */
public class DataDataJobEmployerReal_info extends RealAuthResponseData
{
}
