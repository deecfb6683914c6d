/*
 * Orders File objects by last-modified time with the newest first, for sorting file lists.
 */
package com.xm.ark.adcore.installReminder;

import java.io.File;
import java.util.Comparator;

class FileTimeComparator implements Comparator {
    @Override
    public int compare(Object object1, Object object2) {
        File file1 = (File) object1;
        File file2 = (File) object2;

        int result = 0;
        // A newer file1 returns -1 so it sorts earlier, and equal timestamps return 0.
        if (file1.lastModified() > file2.lastModified()) {
            result = -1;
        } else if (file1.lastModified() == file2.lastModified()) {
            result = 0;
        } else {
            result = 1;
        }
        return result;
    }
}
