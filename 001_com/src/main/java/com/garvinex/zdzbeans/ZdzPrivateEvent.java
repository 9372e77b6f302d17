/*
 * Empty class with no fields or methods; instances carry only their type.
 */
package com.garvinex.zdzbeans;

public class ZdzPrivateEvent {
}
