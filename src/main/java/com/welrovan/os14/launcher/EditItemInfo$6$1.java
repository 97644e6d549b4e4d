package com.welrovan.os14.launcher;

final class EditItemInfo$6$1 {
    final Object this$1;

    EditItemInfo$6$1(Object owner) {
        this.this$1 = owner;
    }
}
