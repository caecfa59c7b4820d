/*
 * Holds one cup choice for a grid: a drawable resource id, the size as text and a selected flag,
 * each of which can be read and replaced through its accessors.
 */
package com.smart.coder.waterdrinkremainder.Model;

public class CupModelClass {
    private int CupImageResourse;
    private  String CupMl;
    private Boolean IsSelected;
    public Boolean getSelected(){
        return IsSelected;
    }
    public void setSelected(Boolean selected){
        this.IsSelected=selected;
    }
    /**
     * The primitive boolean argument is autoboxed into the Boolean field, so a newly built cup
     * never reports a null selection unless setSelected(null) is called later.
     */
    public CupModelClass(int cupImageResourse, String cupMl,boolean isSelected) {
        this.CupImageResourse = cupImageResourse;
        this.CupMl = cupMl;
        this.IsSelected=isSelected;
    }

    public int getCupImageResourse() {
        return CupImageResourse;
    }

    public void setCupImageResourse(int cupImageResourse) {
        this.CupImageResourse = cupImageResourse;
    }

    public String getCupMl() {
        return CupMl;
    }

    public void setCupMl(String cupMl) {
        this.CupMl = cupMl;
    }
}
