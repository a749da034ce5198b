/*
 * Searches the directories in StorageEnvironment.pathDirs for a file named "su" and records
 * whether it exists, its permissions, whether this process can run it and the version it reports.
 * detect performs a fresh scan on each call. getInstance runs detect once and caches the result
 * with double-checked locking on a volatile field. Accessibility is first tested by running "su
 * --version" from a plain shell. If that fails or prints nothing, the permission bits for the
 * matching access class decide instead. The result parcels with the file and permission as nested
 * Parcelables.
 */
package com.jrummyapps.android.shell.superuser.check;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.jrummyapps.android.io.files.LocalFile;
import com.jrummyapps.android.io.permissions.FilePermission;
import com.jrummyapps.android.io.storage.StorageEnvironment;
import com.valdaza.apps.root.shell.Shell;

public class SuCheck implements Parcelable {

    public final LocalFile suFile;
    public final FilePermission suPermission;
    public final boolean exists;
    public final boolean isAccessible;
    public final String version;

    private SuCheck(LocalFile suFile, FilePermission suPermission, boolean exists, boolean isAccessible, String version) {
        this.suFile = suFile;
        this.suPermission = suPermission;
        this.exists = exists;
        this.isAccessible = isAccessible;
        this.version = version;
    }

    protected SuCheck(Parcel in) {
        suFile = in.readParcelable(LocalFile.class.getClassLoader());
        suPermission = in.readParcelable(FilePermission.class.getClassLoader());
        exists = in.readByte() != 0;
        isAccessible = in.readByte() != 0;
        version = in.readString();
    }

    public static SuCheck getInstance() {
        if (instance == null) {
            synchronized (SuCheck.class) {
                if (instance == null) {
                    instance = detect();
                }
            }
        }
        return instance;
    }

    public static SuCheck detect() {
        boolean exists = false;
        boolean isAccessible = false;
        FilePermission suPermission = null;
        LocalFile suFile = null;

        // Stops at the first directory that holds su, so the order of pathDirs decides which
        // binary is reported.
        for (String path : StorageEnvironment.pathDirs) {
            suFile = new LocalFile(path, "su");
            if (suFile.exists()) {
                exists = true;
                suPermission = suFile.getPermission();
                break;
            }
        }

        // Without this reset, suFile would still point at the last directory tried even though no
        // su was found there.
        if (!exists) {
            // no su binary was found in any of the directories
            suFile = null;
        }

        String version = null;

        // First try to run su --version
        if (suFile != null) {
            String command = String.format("%s --version", suFile.absolutePath);
            // Runs through sh rather than su, so success only shows that the binary responds; its
            // trimmed stdout becomes the version.
            Shell.CommandResult result = Shell.SH.run(command);
            if (result.isSuccessful() && !TextUtils.isEmpty(result.stdout)) {
                isAccessible = true;
                version = result.stdout.trim();
            } else if (suPermission != null) {
                // Then try to parse the permissions
                switch (FilePermission.getAccessClass(suPermission)) {
                    // In a string like "-rwxr-x---", index 3 is the owner execute bit, 6 the
                    // group's and 9 everyone else's. With class 'a' that string yields '-' at 9,
                    // so not accessible. Any other class leaves isAccessible false.
                    case 'u':
                        isAccessible = suPermission.permissions.charAt(3) != '-';
                        break;
                    case 'g':
                        isAccessible = suPermission.permissions.charAt(6) != '-';
                        break;
                    case 'a':
                        isAccessible = suPermission.permissions.charAt(9) != '-';
                        break;
                }
            }
        }

        return new SuCheck(suFile, suPermission, exists, isAccessible, version);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor.
        dest.writeParcelable(suFile, 0);
        dest.writeParcelable(suPermission, 0);
        dest.writeByte((byte) (exists ? 1 : 0));
        dest.writeByte((byte) (isAccessible ? 1 : 0));
        dest.writeString(version);
    }

    @SuppressWarnings("unused")
    public static final Creator<SuCheck> CREATOR = new Creator<SuCheck>() {
        @Override
        public SuCheck createFromParcel(Parcel in) {
            return new SuCheck(in);
        }

        @Override
        public SuCheck[] newArray(int size) {
            return new SuCheck[size];
        }
    };

    /**
     * Assigned only inside the synchronized block in getInstance; volatile makes the finished
     * object visible to other threads.
     */
    private static volatile SuCheck instance;
}
