package com.norriro.task.friends.detail;

import com.norriro.task.helper.CustomerInfo;

/**
 * A customer's tag inside job and customer beans; the same shape as CustomerInfo.TagData.
 */
public class CustomerTag extends CustomerInfo.TagData
{
    private static final long serialVersionUID = 1L;
    
    public CustomerTag()
    {
        super(null, null);
    }
}
