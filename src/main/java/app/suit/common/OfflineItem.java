/*
 * Plain mutable record read by OnlineStickerAdapter and its click listener.
 */
package app.suit.common;

// One suit or sticker of a remote list: "title" is its image URL.
public class OfflineItem {
    public String title;
}
