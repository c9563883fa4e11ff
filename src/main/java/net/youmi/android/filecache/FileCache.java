/*
 * A file cache rooted at one directory, with optional limits on total size in bytes and on file
 * age in milliseconds. The constructor rejects a null directory or one that is an existing plain
 * file, creates the directory, and starts a CacheTrimTask thread when either limit is positive.
 * CacheTrimTask reads directory, maxSize, listFiles and isExpired from here.
 */
package net.youmi.android.filecache;

import java.io.File;
import java.io.IOException;

public class FileCache {
   
    File directory;
   
    /**
     * A value of -1 or any value not above zero means no size limit.
     */
    long maxSize = -1;
   
    private long maxAge = -1;
   
    /**
     * @param directory 文件缓存路径
     * @param maxSize 缓存文件最大的size，单位byte
     * @param maxAge 缓存文件最长过期生命周期,单位毫秒
     * @throws IOException
     */
    public FileCache(File directory, long maxSize, long maxAge) throws IOException {
	if (directory == null) {
	    throw new IOException("directory must not be null");
	}
	if (directory.exists() && !directory.isDirectory()) {
	    throw new IOException("please set a file cache directory");
	}
	this.directory = directory;
	this.maxSize = maxSize;
	this.maxAge = maxAge;

	ensureDirectory();
	trimCache();
    }
    
    boolean isExpired(File file) {
	// A file is expired only when maxAge is positive and the file is older than it. With maxAge
	// 60000, a file last modified 90000 ms ago is expired, and one modified 60000 ms ago is not.
	return !(file == null || maxAge == -1 || maxAge <= 0 || (System.currentTimeMillis() - file.lastModified()) <= maxAge);
    }
    
    /**
     * 创建缓存文件夹
     */
    private void ensureDirectory() {
	try {
	    if (this.directory != null && !this.directory.exists()) {
		this.directory.mkdirs();
	    }
	} catch (Throwable e) {
	}
    }

    /**
     * 启动线程清理缓存文件
     */
    private void trimCache() {
	try {
	    if ((maxSize != -1 || maxAge != -1) && (maxSize > 0 || maxAge > 0)) {
		// 需要管理
		(new Thread(new CacheTrimTask(this))).start();
	    }
	} catch (Throwable e) {
	}
    }
    
    public String getFilePath(String fileName) {
    	return directory.getAbsolutePath() + "/" + fileName;
    }
    
    public File[] listFiles() {
    	return this.directory.listFiles();
    }

    public File getFile(String fileName) {
	File file = null;
	try {
	    String path = getFilePath(fileName);
	    file = new File(path);
	} catch (Throwable e) {
	}
	return file;
    }
}
