package com.valdaza.apps.root;

import com.valdaza.apps.root.exceptions.InvalidFormatException;
import com.valdaza.apps.root.file.FileLister;
import com.valdaza.apps.root.shell.CommandRunner;

public class Permissions {

    /**
     * Lists the path itself (not a folder's contents) as root and returns the first
     * whitespace-separated token of the output, its mode string.
     * Returns null if the command fails or prints nothing.
     */
    public static String getModeString(String path) {
        String mode = null;
        CommandRunner.Result cmd = new FileLister().setPath(path).setDirectoryOnly(true).setUseRoot(true).execute();
        if (cmd.isSuccess() && cmd.stdout != null) {
            mode = cmd.stdout.split("\\s+")[0];
        }
        return mode;
    }

    /**
     * Converts String of symbolic permissions to String of octal permissions.<br>
     * <i>rwxr-xr-x -> 0755</i>
     * 
     * @param permissions
     *            String of permissions.
     * @return String of octal permissions.
     * @throws InvalidFormatException
     *             if String length is not 9 or 10.
     */
    public static String toOctal(String permissions) throws InvalidFormatException {
        // A 9-character string lacks the file-type character, so '-' is prefixed to make indexes
        // 1-9 the permission slots. Example: "rwsr-xr-t" gives "5755". A lowercase 's' or 't' sets
        // the special digit and counts as execute; 'S' and 'T' set it without execute.
        int length = permissions.length();
        if (length == 9) {
            permissions = "-" + permissions;
        } else if (length != 10)
            throw new InvalidFormatException(
                    "Expecting 9 or 10 characters in this String");

        // The string is already 10 characters here, so getSpecialBits does not prefix it again.
        int specialBits = getSpecialBits(permissions);

        int ownerBits = getTripletValue(permissions.substring(1, 4));
        int groupBits = getTripletValue(permissions.substring(4, 7));
        int otherBits = getTripletValue(permissions.substring(7, 10));

        return String.format("%d%d%d%d", specialBits, ownerBits, groupBits,
                otherBits);
    }

    /**
     * Returns the octal equivalent of the triplet String.
     * 
     * @param perms
     *            A String of 3 permission characters
     * @return The octal equivalent of the triplet String.
     * @throws InvalidFormatException
     *             If the triplet String is not exactly 3 characters long.
     */
    public static int getTripletValue(String perms) throws InvalidFormatException {
        int val = 0;
        // s and t stand for execute plus a special bit; S and T for the special bit alone.
        boolean execute = perms.length() == 3 && "xXst".indexOf(perms.charAt(2)) >= 0;
        // Lowercasing first means 'R', 'W' and 'X' count the same as their lowercase forms.
        perms = perms.toLowerCase();

        if (perms.length() != 3)
            throw new InvalidFormatException(
                    "Expecting 9 or 10 characters in this String");

        // Any other character in a slot adds 0, including '-'.
        val += perms.charAt(0) == 'r' ? 4 : 0;
        val += perms.charAt(1) == 'w' ? 2 : 0;
        val += execute ? 1 : 0;

        return val;
    }

    /**
     * Returns the setuid, setgid and sticky bits of a String of symbolic
     * permissions as one octal digit.
     * 
     * @param permission
     *            String of 9 or 10 permission characters
     * @return The octal value of the special bits
     * @throws InvalidFormatException
     *             if String length is not 9 or 10.
     */
    public static int getSpecialBits(String permission) throws InvalidFormatException {
        int length = permission.length();
        if (length == 9)
            permission = "-" + permission;
        else if (length != 10)
            throw new InvalidFormatException(
                    "Expecting 9 or 10 characters in this String");

        permission = permission.toLowerCase();
        int val = 0;
        // Indexes 3, 6 and 9 are the execute slots of owner, group and other in the 10-character
        // form. Uppercase 'S' and 'T' count too, because of the lowercasing.
        val += permission.charAt(3) == 's' ? 4 : 0;
        val += permission.charAt(6) == 's' ? 2 : 0;
        val += permission.charAt(9) == 't' ? 1 : 0;

        return val;
    }
}
