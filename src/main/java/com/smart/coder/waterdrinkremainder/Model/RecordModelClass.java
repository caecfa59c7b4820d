/*
 * Holds one drink record: an image resource id, the amount as text and a time as text, each with a
 * getter and setter. The empty constructor leaves the id at 0 and both strings null.
 */
package com.smart.coder.waterdrinkremainder.Model;

public class RecordModelClass {
    private int mImageResourse;
    private String textMl;
    private String mTime;

    public RecordModelClass() {
    }

    public RecordModelClass(int mImageResourse, String textMl, String mTime) {
        this.mImageResourse = mImageResourse;
        this.textMl = textMl;
        this.mTime = mTime;
    }

    public int getmImageResourse() {
        return mImageResourse;
    }

    public void setmImageResourse(int mImageResourse) {
        this.mImageResourse = mImageResourse;
    }

    public String getTextMl() {
        return textMl;
    }

    public void setTextMl(String textMl) {
        this.textMl = textMl;
    }

    public String getmTime() {
        return mTime;
    }

    public void setmTime(String mTime) {
        this.mTime = mTime;
    }
}
