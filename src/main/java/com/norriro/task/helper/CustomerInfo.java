/*
 * Holds a customer's profile as parsed from JSON by Gson in CustomerInfoHelper. The top level
 * carries the request outcome (status, msg), data holds the profile, and tags sit inside it. The
 * nested Data class has getters only, so its fields are filled by Gson's reflection and never set
 * by app code. @SerializedName maps the server's snake_case keys onto camelCase fields. The same
 * shape serves the logged-in customer and others; CustomerInfoHelper also builds an empty instance
 * with a blank Data when it has nothing cached.
 */
package com.norriro.task.helper;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 用户信息: the profile of a customer, the logged-in one or another.
 */
public class CustomerInfo implements Serializable
{
    private static final long serialVersionUID = 1L;
    /**
     * False when the server refused the request. CustomerInfoHelper caches only answers whose
     * status is true, and an empty instance also reads false.
     */
    private boolean status;
    /**
     * There is a getter but no setter, so it is only ever filled by parsing.
     */
    private String msg;
    /**
     * Null unless the server sent it or setData was called; the empty cache fallback sets a blank
     * Data.
     */
    private Data data;
    
    public boolean isStatus()
    {
        return status;
    }
    
    public void setStatus(boolean status)
    {
        this.status = status;
    }
    
    public String getMsg()
    {
        return msg;
    }
    
    public Data getData()
    {
        return data;
    }
    
    public void setData(Data data)
    {
        this.data = data;
    }
    
    @Override
    public String toString()
    {
        return "CustomerInfo{" + "status=" + status + ", msg='" + msg + '\'' + ", data=" + data + '}';
    }
    
    /**
     * Fields keep their defaults when a key is missing from the JSON: 0 for numbers, null for
     * strings and tags.
     */
    public static class Data implements Serializable
    {
        private static final long serialVersionUID = 1L;
        private int id;
        private String nickname;
        private String photo;
        private String gender;
        private String cellphone;
        private String email;
        private String role;
        private String realname;
        /** milliseconds; 0 when unset */
        private long birthday;
        private int rank;
        /**
         * Maps the server key real_auth_stats; isRealname reads this value.
         */
        @SerializedName("real_auth_stats")
        private int realAuthStats;
        @SerializedName("individual_stats")
        private int individualStats;
        @SerializedName("max_deploy")
        private int maxDeploy;
        @SerializedName("max_get")
        private int maxGet;
        /**
         * Null, not empty, when the answer has no tags, so callers must check before iterating.
         */
        private List<TagData> tags;
        
        public int getId()
        {
            return id;
        }
        
        public String getNickname()
        {
            return nickname;
        }
        
        public String getPhoto()
        {
            return photo;
        }
        
        public String getGender()
        {
            return gender;
        }
        
        public String getCellphone()
        {
            return cellphone;
        }
        
        public String getEmail()
        {
            return email;
        }
        
        public String getRole()
        {
            return role;
        }
        
        public String getRealname()
        {
            return realname;
        }
        
        /**
         * True once the real-name check passed.
         */
        public boolean isRealname()
        {
            // Only the value 2 counts as passed; for example 0, 1 or 3 all return false.
            return realAuthStats == 2;
        }
        
        public long getBirthday()
        {
            return birthday;
        }
        
        public int getRank()
        {
            return rank;
        }
        
        public int getRealAuthStats()
        {
            return realAuthStats;
        }
        
        public int getIndividualStats()
        {
            return individualStats;
        }
        
        public int getMaxDeploy()
        {
            return maxDeploy;
        }
        
        public int getMaxGet()
        {
            return maxGet;
        }
        
        public List<TagData> getTags()
        {
            return tags;
        }
        
        public void setTags(List<TagData> tags)
        {
            this.tags = tags;
        }
        
        @Override
        public String toString()
        {
            // Leaves out photo, email, role, realname, birthday, maxDeploy and maxGet.
            return "Data{" + "id=" + id + ", nickname='" + nickname + '\'' + ", gender='" + gender + '\''
                + ", cellphone='" + cellphone + '\'' + ", rank=" + rank + ", realAuthStats=" + realAuthStats
                + ", individualStats=" + individualStats + ", tags=" + tags + '}';
        }
    }
    
    /**
     * A customer's tag: name is the role key, description its label.
     */
    public static class TagData implements Serializable
    {
        private static final long serialVersionUID = 1L;
        private String name;
        private String description;
        
        /**
         * Both values may be null; CustomerTag passes null for both and leaves them to parsing.
         */
        public TagData(String name, String description)
        {
            this.name = name;
            this.description = description;
        }
        
        public String getName()
        {
            return name;
        }
        
        public String getDescription()
        {
            return description;
        }
        
        @Override
        public String toString()
        {
            return "TagData{" + "name='" + name + '\'' + ", description='" + description + '\'' + '}';
        }
    }
}
