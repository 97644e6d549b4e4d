/*
 * Holds one owner reference, fixed when the holder is built.
 */
package com.welrovan.os14.launcher;

final class LoadingTermsHolder {
    final Object owner;

    LoadingTermsHolder(Object owner) {
        this.owner = owner;
    }
}
