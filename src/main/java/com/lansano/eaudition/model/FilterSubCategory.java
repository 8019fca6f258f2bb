package com.lansano.eaudition.model;

import java.io.Serializable;

/**
 * One value of a filter category, its count, and whether it is ticked ("yes" or "no").
 */
public class FilterSubCategory implements Serializable {
    private String attr;
    private String count;
    private String check = "no";

    public String getAttr() {
        return attr;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCheck() {
        return check;
    }

    public void setCheck(String check) {
        this.check = check;
    }
}
