/*
 * Declares an empty class with no fields or methods.
 */
package com.reactlibrary.media;

public class VideoConfig {}
