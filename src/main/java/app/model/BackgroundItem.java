/*
 * A plain mutable holder with public fields and no validation; both fields stay null until
 * assigned.
 */
package app.model;

// One entry of a remote list: "title" is the image URL, "url" the link it stands for.
public class BackgroundItem {
    public String title;
    public String url;
}
