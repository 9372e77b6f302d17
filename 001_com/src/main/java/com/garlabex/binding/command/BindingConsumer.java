package com.garlabex.binding.command;

/**
 * A command's action with one parameter (the clicked view, a checked state, a text).
 */
public interface BindingConsumer<T> {
    void call(T t);
}
