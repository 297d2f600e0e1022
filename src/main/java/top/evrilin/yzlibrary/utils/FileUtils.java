/*
 * Writes a whole string to a file in one call and reports success as a boolean rather than
 * throwing.
 */
package top.evrilin.yzlibrary.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class FileUtils {

    /**
     * Writes content to the file as UTF-8, creating its folders and replacing an older file.
     * Returns false when writing fails.
     */
    public static boolean writeContentFromPath(String path, String content) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // If the folders cannot be made, opening the stream throws and false is returned.
            parent.mkdirs();
        }
        Writer writer = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            // Null content writes an empty file.
            writer.write(content == null ? "" : content);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
