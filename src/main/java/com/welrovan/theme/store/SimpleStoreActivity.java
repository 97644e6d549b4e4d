package com.welrovan.theme.store;

import androidx.appcompat.app.AppCompatActivity;

/** The store screen; an image picked in it opens WallpaperSetActivity. */
public class SimpleStoreActivity extends AppCompatActivity {
}
