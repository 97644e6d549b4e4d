package com.ironsource.mediationsdk.adunit.adapter.utility;

/** Stand-in for the ironSource LevelPlay ad info, which can't be had here: no ad is loaded, so none is described. */
public class AdInfo {
}
