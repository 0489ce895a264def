/*
 * Subclass that inherits all its behavior from androidx FileProvider and adds nothing.
 */
package com.core.mp3.file_provider;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
