package com.r93.nlmw.umq.bean;

/**
 * One tile of the home grid: the tool's name and icon.
 */
public class CalculatorTypeBean {

    /**
     * Public fields with getters and setters; both routes read the same value.
     */
    public String name;
    public int icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
