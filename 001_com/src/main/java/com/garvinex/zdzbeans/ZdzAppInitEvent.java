/*
 * Defines an empty type whose instances hold no data beyond their class.
 */
package com.garvinex.zdzbeans;

public class ZdzAppInitEvent {
}
