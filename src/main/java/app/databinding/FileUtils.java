/*
 * Returns a file's canonical path, or its absolute path after printing the stack trace if
 * resolving the canonical path throws an IOException.
 */
package app.databinding;

import java.io.File;
import java.io.IOException;

public class FileUtils {

     public static String getCanonicalPathSafe(File file)  {
         try   {
             return file.getCanonicalPath();
         } catch (IOException e) {
             e.printStackTrace();
             return file.getAbsolutePath();
         }
      }
}
