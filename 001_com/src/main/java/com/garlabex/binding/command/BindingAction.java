package com.garlabex.binding.command;

/**
 * A command's action without a parameter.
 */
public interface BindingAction {
    void call();
}
