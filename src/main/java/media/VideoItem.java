package media;

/** A video found on the device. */
public final class VideoItem {
}
