/*
 * Plain data holder for one book-city entry: three strings, two ints and a nested ZdzBlockBean
 * list, each read or replaced directly by its getter and setter.
 */
package com.garvinex.zdzbeans;

import java.util.List;

public class ZdzBookCityResult {
    private String background;
    /**
     * The setter stores the given reference and the getter returns it, so callers share one list;
     * it is null until setBlock_list runs.
     */
    private List<ZdzBlockBean> block_list;
    private String right_name;
    /**
     * The int fields default to 0 when never set, so zero cannot be told apart from absent.
     */
    private int tpl_id;
    private String tpl_name;
    private int weight;

    public String getBackground() {
        return background;
    }

    public List<ZdzBlockBean> getBlock_list() {
        return block_list;
    }

    public String getRight_name() {
        return right_name;
    }

    public int getTpl_id() {
        return tpl_id;
    }

    public String getTpl_name() {
        return tpl_name;
    }

    public int getWeight() {
        return weight;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setBlock_list(List<ZdzBlockBean> block_list) {
        this.block_list = block_list;
    }

    public void setRight_name(String right_name) {
        this.right_name = right_name;
    }

    public void setTpl_id(int tpl_id) {
        this.tpl_id = tpl_id;
    }

    public void setTpl_name(String tpl_name) {
        this.tpl_name = tpl_name;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
