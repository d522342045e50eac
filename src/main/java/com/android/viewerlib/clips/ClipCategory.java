/*
 * Serializable holder of one clip category's numeric id and name; a category whose id was never
 * set reads 0.
 */
package com.android.viewerlib.clips;

/** Clip category from v1/clip/getcategories. */
public class ClipCategory implements java.io.Serializable {
    public int id;
    public String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


}
