package app.suit.common;

// One suit or sticker of a remote list: "title" and "url" name its image.
public class OfflineItem {
    public String title;
    public String url;
}
