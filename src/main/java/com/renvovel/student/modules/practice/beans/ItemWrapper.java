package com.renvovel.student.modules.practice.beans;

/**
 * Wraps any item with its index; status starts at 0 and enalbe starts false.
 */
public class ItemWrapper<T>{
    public int index;
    public int status=0;
    public T item;
    public boolean enalbe;

    public ItemWrapper(int index, T item) {
        this.index = index;
        this.item = item;
    }
}
