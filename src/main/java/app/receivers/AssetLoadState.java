package app.receivers;

/** Told whether a downloaded wallpaper was set. */
public interface AssetLoadState {
    void onSuccess();

    void onError(Throwable error);
}
