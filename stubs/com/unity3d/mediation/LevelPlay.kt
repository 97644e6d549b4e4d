/** Stand-ins for the Unity LevelPlay ad info, error and init listener, which can't be had here: no ad loads. */
package com.unity3d.mediation

class LevelPlayAdInfo

class LevelPlayAdError

interface LevelPlayInitListener
