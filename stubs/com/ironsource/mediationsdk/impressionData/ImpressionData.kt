/** Stand-ins for the ironSource impression data and its listener, which can't be had here: no impression is reported. */
package com.ironsource.mediationsdk.impressionData

class ImpressionData

interface ImpressionDataListener
