/*
 * Holds the three text fields and the file list of a resume as Gson reads them. UpgradeData
 * extends this class to carry the same content for an upgrade application, matching the three text
 * parts that TaskApi's submitUpgrade sends.
 */
package com.norriro.task.helper.resume;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 简历内容: introduction, experience, strength and the files shown.
 */
public class ResumeData implements Serializable
{
    private static final long serialVersionUID = 1L;
    private String introduction;
    private String experience;
    private String strength;
    /**
     * Gson leaves this null when the key is absent, so callers must check before looping; toString
     * copes, because Arrays.toString prints null.
     */
    private String[] files;
    
    public String getIntroduction()
    {
        return introduction;
    }
    
    public void setIntroduction(String introduction)
    {
        this.introduction = introduction;
    }
    
    public String getExperience()
    {
        return experience;
    }
    
    public void setExperience(String experience)
    {
        this.experience = experience;
    }
    
    public String getStrength()
    {
        return strength;
    }
    
    public void setStrength(String strength)
    {
        this.strength = strength;
    }
    
    public String[] getFiles()
    {
        return files;
    }
    
    public void setFiles(String[] files)
    {
        this.files = files;
    }
    
    @Override
    public String toString()
    {
        return "ResumeData{" + "introduction='" + introduction + '\''
            + ", experience='" + experience + '\'' + ", strength='" + strength + '\''
            + ", files=" + Arrays.toString(files) + '}';
    }
}
