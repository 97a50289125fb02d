package com.norriro.task.helper.upgrade;

import com.norriro.task.helper.resume.ResumeData;

/**
 * 升级申请内容: the resume submitted for the upgrade.
 */
public class UpgradeData extends ResumeData
{
    private static final long serialVersionUID = 1L;
}
