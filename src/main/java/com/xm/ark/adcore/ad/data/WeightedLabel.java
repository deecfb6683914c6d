/*
 * Plain mutable holder pairing a label with a numeric weight; only label and weight are stored,
 * and the alias and note setters discard their arguments.
 */
package com.xm.ark.adcore.ad.data;

/**
 * 带“权重"的标签对象。
 */
public class WeightedLabel {
    private String label;
    private double weight;

    public void setLabel(String label) {
        this.label = label;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public String getLabel() {
        return label;
    }

    public double getWeight() {
        return weight;
    }

    // 该字段已停用，调用无效果
    public void setAlias(String alias) {
    }

    // 该字段已停用，调用无效果
    public void setNote(String note) {
    }

}
