package lib.common.core.util;

/**
 * File helpers by path, on utilcode's FileUtils.
 */
public class FileUtils {
    public static boolean exists(String path) {
        return isFileExists(path);
    }

    public static boolean isFileExists(String path) {
        return com.blankj.utilcode.util.FileUtils.isFileExists(path);
    }

    /** Makes the folder and its parents; true when it exists afterwards. */
    public static boolean createDir(String path) {
        return com.blankj.utilcode.util.FileUtils.createOrExistsDir(path);
    }

    /** Deletes a file, or a folder with all it holds. */
    public static boolean delete(String path) {
        return com.blankj.utilcode.util.FileUtils.delete(path);
    }
}
