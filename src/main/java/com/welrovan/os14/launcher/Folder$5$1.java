package com.welrovan.os14.launcher;

final class Folder$5$1 {
    final Object this$1;

    Folder$5$1(Object owner) {
        this.this$1 = owner;
    }
}
