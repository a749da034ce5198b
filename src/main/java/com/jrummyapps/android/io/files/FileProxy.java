/*
 * A Parcelable marker interface with a type parameter and no members of its own.
 */
package com.jrummyapps.android.io.files;

import android.os.Parcelable;

public interface FileProxy<T> extends Parcelable {
}
