package app.image;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public abstract class FileCopier {
    public static void copyFile(String fromFile, String toFile) throws IOException {
        FileChannel in = null, out = null;
        try {
            // Copying a path onto itself is skipped, since opening it for output would truncate
            // the source first.
            if (! fromFile.equalsIgnoreCase(toFile)) {
                in = new FileInputStream(new File(fromFile)).getChannel();
                out = new FileOutputStream(new File(toFile)).getChannel();
                // One transferTo call covers the full source size.
                in.transferTo(0, in.size(), out);
                in.close();
            }
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }

    }
}
