/*
 * A Parcelable with no state: writeToParcel writes nothing and the CREATOR reads nothing,
 * returning a new empty FileCount, so parcelling never carries data across and newArray only
 * allocates null-filled arrays.
 */
package com.jrummyapps.android.io.files;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The counted contents of a folder, kept with a LocalFile and parcelled with it.
 */
public class FileCount implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<FileCount> CREATOR = new Creator<FileCount>() {
        @Override
        public FileCount createFromParcel(Parcel in) {
            return new FileCount();
        }

        @Override
        public FileCount[] newArray(int size) {
            return new FileCount[size];
        }
    };
}
