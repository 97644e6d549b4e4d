/*
 * Holds one owner reference, set once in the constructor.
 */
package com.welrovan.os14.launcher;

final class TabListenerHolder {
    final Object owner;

    TabListenerHolder(Object owner) {
        this.owner = owner;
    }
}
