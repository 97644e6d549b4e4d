/** Stand-ins for the Unity LevelPlay init request and listener, which can't be had here: nothing initialises. */
package com.unity3d.ironsourceads

class InitRequest

interface InitListener
