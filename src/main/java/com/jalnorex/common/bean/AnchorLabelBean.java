/*
 * Carries one label's display fields as plain strings and can be stored with standard Java
 * serialization. Identity rests on the id alone: equals and hashCode ignore the colours, name and
 * counts, so a set or map key treats two instances with the same id as the same label.
 */
package com.jalnorex.common.bean;

import java.io.Serializable;
import java.util.Objects;

public class AnchorLabelBean implements Serializable {
    private String colour;
    private String colour2;
    private String id;
    private String ifcheck;
    private String name;
    private String nums;
    private String tetx_colour;

    /**
     * Matches only on id and requires the exact same class, so a subclass instance never equals a
     * base one; two beans whose ids are both null count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AnchorLabelBean that = (AnchorLabelBean) o;
        return Objects.equals(id, that.id);
    }

    public String getColour() {
        return colour;
    }

    public String getColour2() {
        return colour2;
    }

    public String getId() {
        return id;
    }

    public String getIfcheck() {
        return ifcheck;
    }

    public String getName() {
        return name;
    }

    public String getNums() {
        return nums;
    }

    public String getTetx_colour() {
        return tetx_colour;
    }

    @Override
    public int hashCode() {
        // must match equals, which compares only the id
        return Objects.hash(id);
    }

    public void setColour(String colour) {
        this.colour = colour;
    }

    public void setColour2(String colour2) {
        this.colour2 = colour2;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIfcheck(String ifcheck) {
        this.ifcheck = ifcheck;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public void setTetx_colour(String tetx_colour) {
        this.tetx_colour = tetx_colour;
    }
}
