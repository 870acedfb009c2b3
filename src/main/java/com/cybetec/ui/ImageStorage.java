package com.cybetec.ui;

/**
 * Keeps the template's images once loaded.
 */
public class ImageStorage {
}
