/*
 * Plain holder with public mutable fields. count is kept as a String, ready for display.
 */
package app.editor.main.models;

// One album row of the gallery: its name, newest picture and picture count.
public class AlbumInfo {
    public String name;
    public String coverPath;
    public String count;

    public AlbumInfo(String name, String coverPath, String count) {
        this.name = name;
        this.coverPath = coverPath;
        this.count = count;
    }
}
