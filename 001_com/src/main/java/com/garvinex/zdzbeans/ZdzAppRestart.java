/*
 * Defines another empty type whose instances carry no state at all.
 */
package com.garvinex.zdzbeans;

public class ZdzAppRestart {
}
