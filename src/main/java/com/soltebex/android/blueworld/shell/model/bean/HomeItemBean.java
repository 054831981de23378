/*
 * Holds a JSON name, an image resource id and a display name as one item.
 */
package com.soltebex.android.blueworld.shell.model.bean;

public class HomeItemBean {
    public String listJson;
    public int imgResId;
    public String name;

    public HomeItemBean(String listJson, int imgResId, String name) {
        this.listJson = listJson;
        this.imgResId = imgResId;
        this.name = name;
    }
}
