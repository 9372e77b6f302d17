/*
 * Inherits all of FileProvider's content-URI file sharing unchanged, adding no members of its own.
 */
package com.garvinex.zdzact.provider;

import androidx.core.content.FileProvider;

public class VMFileProvider extends FileProvider {
}
