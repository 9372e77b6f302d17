/*
 * Extends androidx FileProvider with no added members, so it inherits all of FileProvider's
 * behavior.
 */
package com.garvinex.zdzutils;

import androidx.core.content.FileProvider;

public class MyProvider extends FileProvider {
}
