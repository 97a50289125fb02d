/*
 * Holds a submitted-info reply whose data maps names to string maps, and reads per-field values
 * out of it by position. Both lookups turn an index into the key "field" plus the index, so index
 * 3 reads "field3". getTextAttrInIndex looks in the "attributes" map; getFileUrlInIndex looks in
 * the "attachments" map and appends the app's current token as a "token" query parameter. Either
 * one returns an empty string when data, the map or the key is absent.
 */
package com.norriro.task.merchantjob;

import com.norriro.task.App;

import java.io.Serializable;
import java.util.HashMap;

public class SubmittedInfoResponse implements Serializable {

    private boolean status;
    private HashMap<String, HashMap<String, String>> data;
    private String msg;

    private static final long serialVersionUID = 8620123453301924521L;

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public HashMap<String, HashMap<String, String>> getData() {
        return data;
    }

    public void setData(HashMap<String, HashMap<String, String>> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTextAttrInIndex(int idx) {
        if (data != null) {
            HashMap<String, String> textAttrs = data.get("attributes");
            String attrId = "field" + idx;
            if (textAttrs != null && textAttrs.containsKey(attrId)) {
                return textAttrs.get(attrId);
            }
        }
        return "";
    }

    public String getFileUrlInIndex(int idx) {
        if (data != null) {
            HashMap<String, String> fileAttrs = data.get("attributes");
            String attrId = "field" + idx;
            HashMap<String, String> attachmentUrl = data.get("attachments");
            if (attachmentUrl != null && attachmentUrl.containsKey(attrId)) {
                return attachmentUrl.get(attrId) + "?" + "token=" + App.getInstance().getToken();
            }
        }
        return "";
    }

}
