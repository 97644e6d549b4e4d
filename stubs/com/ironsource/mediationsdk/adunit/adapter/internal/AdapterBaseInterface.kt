package com.ironsource.mediationsdk.adunit.adapter.internal

/** Stand-in for the ironSource adapter interface, which can't be had here. */
interface AdapterBaseInterface
