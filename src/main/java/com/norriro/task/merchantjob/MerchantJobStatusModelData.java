/*
 * One timestamped message, with plain accessors and a toString.
 */
package com.norriro.task.merchantjob;

import java.io.Serializable;

/**
 * One status record; timestamp is in seconds.
 */
public class MerchantJobStatusModelData implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Seconds, as a long. Multiply by 1000 to compare with System.currentTimeMillis; for example,
     * 1500 s is 1500000 ms.
     */
    private long timestamp;
    private String message;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // The message is printed in single quotes, for example
        // MerchantJobStatusModelData{timestamp=5, message='ok'}. A null message prints as 'null'.
        return "MerchantJobStatusModelData{" +
                "timestamp=" + timestamp +
                ", message='" + message + '\'' +
                '}';
    }
}
