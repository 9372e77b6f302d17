/*
 * Empty FileProvider subclass; all file-sharing behaviour comes unchanged from androidx
 * FileProvider.
 */
package com.selvinor.redblue.provider;

import androidx.core.content.FileProvider;

public class VMFileProvider extends FileProvider {
}
