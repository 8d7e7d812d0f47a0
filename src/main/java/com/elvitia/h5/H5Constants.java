/*
 * Declares an empty final class with no fields or methods.
 */
package com.elvitia.h5;

public final class H5Constants {
}
