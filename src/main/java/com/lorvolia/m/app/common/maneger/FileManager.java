package com.lorvolia.m.app.common.maneger;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.util.DisplayMetrics;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Files live under app-private directories from Context.getDir. The no-arg constructor leaves the
 * context null, so getDir, read, save, readAsBitmap and delete then throw.
 */
public class FileManager {

	public static final String DIR_ZIP     = "zip";
	public static final String DIR_PICTURE = "pictures";
	public static final String DIR_SO      = "so";
	
	private Context mContext;
	
	/**
	 * Exactly 1 MiB (1024 x 1024). Every inputStreamToByteArray call allocates a buffer this size.
	 */
	private static final int BUFFER_SIZE = 1048576;

	public FileManager(Context context) {
		mContext = context;
	}
	
	public FileManager() {
	}
	
	/**
	 * internal storage에서 디렉토리를 생성하는 메소드, 없는 경우 자동 생성한다.
	 * @param dir	생성할 디렉토리 명
	 * @return
	 */
	public File getDir(String dir) {
		// Creates the directory when absent. MODE_PRIVATE keeps it to this app.
		return mContext.getDir(dir, Context.MODE_PRIVATE);
	}
	
	/**
	 * internal storage에 저장된 file을 읽어서 byte array로 반환한다.
	 * @param dir
	 * @param fileName
	 * @return	read한 파일의 content
	 */
	public byte[] read(String dir, String fileName) throws FileNotFoundException, IOException {
		File readDir = getDir(dir);
		File fileToRead = new File(readDir, fileName);
		// A missing file throws FileNotFoundException. A later read error throws IOException.
		return inputStreamToByteArray(new FileInputStream(fileToRead));
	}
	
	/**
	 * internal storage에 byte array 형태로 저장한다.
	 * @param dir
	 * @param fileName
	 * @param content	byte array
	 * @return	저장됭 파일 정보
	 * @throws FileNotFoundException
	 */
	public File save(String dir, String fileName, byte[] content) throws FileNotFoundException {
		File writeTo = new File(getDir(dir), fileName);
			
		FileOutputStream outs = new FileOutputStream( writeTo );
		BufferedOutputStream bouts = new BufferedOutputStream( outs, BUFFER_SIZE );
		
		// Write and close errors are thrown as FileNotFoundException carrying the cause.
		IOException failure = null;
		try {
			bouts.write(content);
		} catch (IOException e) {
			failure = e;
		}
		finally {
			try {
				bouts.flush();
				bouts.close();
			} catch (IOException e) {
				if (failure == null) {
					failure = e;
				}
			}
		}
		if (failure != null) {
			FileNotFoundException notSaved = new FileNotFoundException(failure.getMessage());
			notSaved.initCause(failure);
			throw notSaved;
		}
		
		return writeTo;
	}
	
	public void save(String dir, String fileName, InputStream inputStream) throws IOException {
		// The whole stream is held in memory first. A read failure throws IOException and nothing
		// is saved.
		byte[] content = inputStreamToByteArray( inputStream );
		save(dir, fileName, content);
	}

	public Bitmap readAsBitmap(String dir, String fileName) throws FileNotFoundException {
		File readDir = getDir(dir);
		File fileToRead = new File(readDir, fileName);
		Bitmap bitmap;
		
		// A missing file or a decode exception gives a white screen-sized bitmap. BitmapFactory
		// returns null for undecodable data without throwing, so null can still come back.
		if( fileToRead != null && fileToRead.exists() ) {
			InputStream imgStream = new BufferedInputStream( new FileInputStream(fileToRead) );
			try {
				bitmap = BitmapFactory.decodeStream(imgStream);
			} catch (Exception e) {
				e.printStackTrace();
				bitmap = FileManager.createColorBitmap(mContext, Color.WHITE);
			} finally {
				try {
					imgStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		else {
			bitmap = FileManager.createColorBitmap(mContext, Color.WHITE);
		}

		return bitmap;
	}
	
	private static Bitmap createColorBitmap(Context context, int color) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;
		// ARGB_8888 uses 4 bytes per pixel, e.g. 1080x1920 takes 8,294,400 bytes.
		Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		image.eraseColor(color);
		
		return image;
	}
	
	
	/**
	 * True only for MEDIA_MOUNTED. Read-only media returns false.
	 */
	public static boolean isExternalStorageWritable() {
	    boolean mExternalStorageAvailable = false;
	    boolean mExternalStorageWriteable = false;
	    String state = Environment.getExternalStorageState();

	    if ( Environment.MEDIA_MOUNTED.equals(state) ) {
	        // We can read and write the media
	    	mExternalStorageAvailable = mExternalStorageWriteable = true;
	    } else if ( Environment.MEDIA_MOUNTED_READ_ONLY.equals(state) ) {
	        // We can only read the media
	    	mExternalStorageAvailable = true;
	    	mExternalStorageWriteable = false;
	    } else {
	        // Something else is wrong. It may be one of many other states, but all we need to know is we can neither read nor write
	    	mExternalStorageAvailable = mExternalStorageWriteable = false;
	    }
	    return (mExternalStorageAvailable && mExternalStorageWriteable);
	}
	
	public static byte[] inputStreamToByteArray(InputStream ins) throws IOException {
		// A null stream yields an empty array rather than an exception.
		if (ins == null) {
			return new byte[0];
		}
		
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] data = new byte[BUFFER_SIZE];
		int nRead;
		
		try {
			// Reads until -1. The stream is always closed afterwards, so callers must not reuse
			// it.
			while ( ( nRead = ins.read(data, 0, data.length) ) != -1 ) {
				buffer.write(data, 0, nRead);
			}
			buffer.flush();
		} catch(IOException exception) {
			exception.printStackTrace();
			// Bytes read before the error are discarded.
			throw exception;
		}
		finally {
			try {
				ins.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
				
		return buffer.toByteArray();		
	}
	
	public static void unzip(String zipSrcDir, String zipFileName, String zipTargetDir)
	{
	}
	
	public boolean delete(String dir, String fileName) {
		File fileToDelete = new File(getDir(dir), fileName);
		
		// False when the file is absent or cannot be removed.
		return fileToDelete.delete();
	}

}
