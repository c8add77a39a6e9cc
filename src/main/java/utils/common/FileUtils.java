/*
 * File copy and recursive delete helpers. copyFile streams through a 1 MiB buffer. delDir,
 * cleanDir and forceDel call one another recursively: delDir empties a directory with cleanDir and
 * then deletes it, cleanDir runs forceDel on each child, and forceDel sends subdirectories back to
 * delDir and deletes plain files directly.
 */
package utils.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {
    private static final int BUFF_SIZE = 1024*1024;

    public static void copyFile(String src, String dest) throws IOException {
        copyFile(new File(src), dest);
    }


    public static void copyFile(File src, String dest) throws IOException {
        InputStream in = new FileInputStream(src);
        // FileOutputStream creates dest or truncates an existing file before any bytes are copied.
        FileOutputStream fileOutputStream = new FileOutputStream(new File(dest));
        byte[] buff = new byte[BUFF_SIZE];
        int len;
        try {
            // read returns -1 at end of file, which ends the loop; each pass writes exactly the
            // bytes just read.
            while ((len = in.read(buff)) > 0) {
                fileOutputStream.write(buff, 0, len);
            }
            fileOutputStream.flush();
        } finally {
            in.close();
            fileOutputStream.close();
        }
    }

    public static void delDir(File source) throws IOException {
        // A missing directory is a silent no-op, unlike cleanDir, which throws for one.
        if (!source.exists()) {
            return;
        }
        cleanDir(source);

        if (!source.delete()) {
            String message = "Unable to delete directory " + source + ".";
            throw new IOException(message);
        }
    }

    public static void cleanDir(File directory) throws IOException {
        if (!directory.exists()) {
            String message = directory + " does not exist";
            throw new IllegalArgumentException(message);
        }

        if (!directory.isDirectory()) {
            String message = directory + " is not a directory";
            throw new IllegalArgumentException(message);
        }

        File[] files = directory.listFiles();
        // listFiles returns null on an I/O error or missing permission, so that case is reported
        // instead of looping.
        if(files == null){
            throw new IOException("Failed to list contents of " + directory);
        }
        IOException exception = null;
        // A failed child does not stop the loop; the rest are still tried, and only the last
        // exception is rethrown.
        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            try {
                forceDel(file);
            } catch (IOException ioe) {
                exception = ioe;
            }
        }
        if(exception != null){
            throw exception;
        }
    }

    public static void forceDel(File source) throws IOException {
        if (source.isDirectory()) {
            delDir(source);
        } else {
            // Existence is recorded before delete so a failed delete can be told apart: a file
            // that was never there gives FileNotFoundException, anything else gives IOException.
            boolean filePresent = source.exists();
            if (!source.delete()) {
                if(!filePresent){
                    throw new FileNotFoundException("File does not exist: " + source);
                }
                String message = "Unable to delete file: " + source;
                throw new IOException(message);
            }
        }
    }
}
