/*
 * Simple value holder for a grade entry, built in one step by the constructor from an icon int, a
 * name and a level number named leve; the setters allow later changes.
 */
package com.jalnorex.live.bean;

public class GradeBean {

    private int grade_icon;
    private String name;
    private int leve;
    public GradeBean(int grade_icon, String name, int leve) {
        this.grade_icon = grade_icon;
        this.name = name;
        this.leve = leve;
    }

    public int getGrade_icon() {
        return grade_icon;
    }

    public int getLeve() {
        return leve;
    }

    public String getName() {
        return name;
    }

    public void setGrade_icon(int grade_icon) {
        this.grade_icon = grade_icon;
    }

    public void setLeve(int leve) {
        this.leve = leve;
    }

    public void setName(String name) {
        this.name = name;
    }

}
