/*
 * Adds nothing to User; it only gives the comment customer its own type.
 */
package com.norriro.task.helper.unitbean;

public class DataDataJobCommentsCustomer extends User
{
    public DataDataJobCommentsCustomer()
    {
        // do nothing
    }
}
