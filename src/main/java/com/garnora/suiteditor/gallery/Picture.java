/*
 * Mutable data holder; the constructor only copies its four arguments into public fields, with no
 * checks.
 */
package com.garnora.suiteditor.gallery;

// One picture of an album in the gallery grid.
public class Picture {
    public long id;
    public String name;
    public String path;
    public boolean selected;

    public Picture(long id, String name, String path, boolean selected) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.selected = selected;
    }
}
