// Stand-in for the Lebo cast SDK (com.hpplay), which is not served here: orders LogCache's files oldest first.
package com.hpplay.logwriter;

import java.io.File;
import java.util.Comparator;

public class FileTimeComparator implements Comparator<File> {
    @Override
    public int compare(File a, File b) {
        return Long.compare(a.lastModified(), b.lastModified());
    }
}
