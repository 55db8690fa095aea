/*
 * Reads and writes files either under the app's private data directory or under the external
 * storage root, taking a name relative to that root. Each public method joins the root and the
 * name with the platform separator, then hands the absolute path to a private worker for
 * Java-serialized objects, bitmaps or audio players. Writers call createDirectoriesForFile first
 * so that missing parent folders exist before the output stream opens. I/O failures are printed
 * and reported as a false or null result rather than thrown, so callers must check what comes
 * back.
 */
package es.lordeza.mnsframework;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class StorageHelper {
/////////////////////////////////// Reader (Private) /////////////////////////////////// 
	
	private static <T> T readObject(ObjectInputStream in) throws IOException, ClassNotFoundException{
		// The cast is unchecked, so a stored object of the wrong type surfaces as a
		// ClassCastException where the caller assigns the result, not here.
		return (T)in.readObject();
	}
	
	/////////////////////////////////// Existence /////////////////////////////////// 
	
	public static boolean existFileAbsoltePath(String absolutePath)
	{
		// Unlike the other methods, this one takes an absolute path, and it is also true for a
		// directory.
		File file = new File(absolutePath);

		return file.exists();
	}

	public static boolean existFile(String filename)
	{
		// The name is relative to the app's data directory, so a name such as "cache/a.bin"
		// reaches into subfolders.
		String myPath = MyApp.getAppContext().getApplicationInfo().dataDir + File.separator + filename;
		File file = new File(myPath);

		return file.exists();
	}
	
	/////////////////////////////////// Delete /////////////////////////////////// 
	
	public static boolean deleteFile(String filename)
	{
		String myPath = MyApp.getAppContext().getApplicationInfo().dataDir + File.separator + filename;
		File file = new File(myPath);

		// File.delete returns false when nothing exists at the path or it cannot be removed,
		// including a non-empty directory.
		return file.delete();
	}
	
	/////////////////////////////////// Create directories for a file /////////////////////////////////// 
	
	public static boolean createDirectoriesForFile(String absolutePath)
	{
		boolean directoryCreated = false;

		// Nothing is created when the target already exists, and the result is then false.
		if(!existFileAbsoltePath(absolutePath))
		{
			// Worked example: "/data/app/cache/a.bin" is cut at its last separator to
			// "/data/app/cache"; a path with no separator, or only one at index 0, leaves no
			// directory to create.
			int position = absolutePath.lastIndexOf(File.separator);
			if(position > 0)
			{
				String directoryPath = absolutePath.substring(0, position);
				File file = new File(directoryPath);

				// mkdirs also returns false when the folder is already there, so a false result
				// here does not mean the write that follows will fail.
				directoryCreated = file.mkdirs();
			}
		}

		return directoryCreated;
	}

	/////////////////////////////////// Object /////////////////////////////////// 
	
	public static boolean saveObject(Object object, String filename)
	{
		// Turns false when writing or closing the file throws.
		boolean succesfullySave = true;

		ObjectOutputStream objectOutputStream = null;
		FileOutputStream fileOutputStream = null;
		try {
			// Create the file if it doesn't exist
			String myPath = MyApp.getAppContext().getApplicationInfo().dataDir + File.separator + filename;
			// The result is ignored: if the folders could not be made, the FileOutputStream below
			// throws and the save reports false.
			createDirectoriesForFile(myPath);

			File file = new File(myPath);
			// Opening the stream creates or truncates the file, so a previously stored object is
			// lost even if writeObject then fails.
			fileOutputStream = new FileOutputStream(file);
			objectOutputStream = new ObjectOutputStream(fileOutputStream);

			//Write the object
			objectOutputStream.writeObject(object);
		} catch (IOException e) {
			e.printStackTrace();
			succesfullySave = false;
		} finally {
			try {
				if (objectOutputStream != null) {
					// The object stream is closed first so that its buffered bytes are flushed
					// into the file stream before that one closes.
					objectOutputStream.close();
				}
				if (fileOutputStream != null) {
					fileOutputStream.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
				succesfullySave = false;
			}
		}

		return succesfullySave;
	}

	/**
	 * Returns null for a missing file, a read error or an unknown class, since every exception is
	 * caught and only printed; that null looks the same as a stored null object.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T readObject(String filename) {		
		T value = null;  

		ObjectInputStream objectInputStream = null;
		FileInputStream fileInputStream = null;
		try {
			String myPath = MyApp.getAppContext().getApplicationInfo().dataDir + File.separator + filename;
			fileInputStream = new FileInputStream(myPath);
			objectInputStream = new ObjectInputStream(fileInputStream);

			value = readObject(objectInputStream);
		}catch (Exception e) {
			e.printStackTrace();
		}finally {
			try{
				if(objectInputStream != null){
					objectInputStream.close();
				}
				if(fileInputStream != null){
					fileInputStream.close();
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}

		return value;
	}
	
	/////////////////////////////////// Image /////////////////////////////////// 
	
	private static Bitmap readImage(String absolutePath)
	{
		Bitmap imageBitmap = null;
		FileInputStream fileInputStream = null;
		try {
			File file = new File(absolutePath);
			fileInputStream = new FileInputStream(file);
			// decodeStream yields null when the bytes are not a decodable image, so a null result
			// covers both missing and unreadable files.
			imageBitmap = BitmapFactory.decodeStream(fileInputStream);

		} catch (Exception e) {
			e.printStackTrace();
		} finally
		{
			if(fileInputStream != null)
			{
				try {
					fileInputStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}

		return imageBitmap;
	}

	public static Bitmap readImageFromInternalStorage(String filename)
	{
		String myPath = MyApp.getAppContext().getApplicationInfo().dataDir + File.separator + filename;
		Bitmap bitmap = null;

		// Checking existence first avoids a printed FileNotFoundException for an absent image; the
		// result is simply null.
		if(existFileAbsoltePath(myPath))
		{
			bitmap = readImage(myPath);
		}

		return bitmap;
	}

	public static Bitmap readImageFromExternalStorage(String filename)
	{
		// Same lookup as the internal variant, but rooted at the external storage directory
		// instead of the app's data directory.
		String myPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + filename;
		Bitmap bitmap = null;

		if(existFileAbsoltePath(myPath))
		{
			bitmap = readImage(myPath);
		}
		
		return bitmap;
	}

	private static boolean saveImage(Bitmap image, String absolutePath)
	{
		boolean succesfullySave = true;

		FileOutputStream fileOutputStream = null;
		try {
			// Create the file if it doesn't exist
			createDirectoriesForFile(absolutePath);

			File file = new File(absolutePath);
			fileOutputStream = new FileOutputStream(file);

			//Write the object
			succesfullySave = image.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
		} catch (IOException e) {
			e.printStackTrace();
			succesfullySave = false;
		} finally {
			try {
				if (fileOutputStream != null) {
					fileOutputStream.close();
				}
			} catch (Exception e) {
				// A failed close also counts as a failed save.
				e.printStackTrace();
				succesfullySave = false;
			}
		}

		return succesfullySave;
	}

	public static boolean saveImageToInternalStorage(Bitmap image, String filename)
	{
		String myPath = MyApp.getAppContext().getApplicationInfo().dataDir + File.separator + filename;
		return saveImage(image, myPath);
	}

	public static boolean saveImageToExternalStorage(Bitmap image, String filename)
	{
		String myPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + filename;
		return saveImage(image, myPath);
	}	
	
	/////////////////////////////////// Audio /////////////////////////////////// 
	
	private static MediaPlayer readAudio(String absolutePath)
	{
		MediaPlayer mediaPlayer = null;;
		FileInputStream fileInputStream = null;
		try {
			File file = new File(absolutePath);
			fileInputStream = new FileInputStream(file);
			mediaPlayer = new MediaPlayer();
			// Only the file descriptor is handed to the player, and the stream is closed in
			// finally right after this call.
			mediaPlayer.setDataSource(fileInputStream.getFD());

		} catch (Exception e) {
			e.printStackTrace();
		} finally
		{
			if(fileInputStream != null)
			{
				try {
					fileInputStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}

		return mediaPlayer;
	}

	public static MediaPlayer readAudioFromInternalStorage(String filename)
	{
		String myPath = MyApp.getAppContext().getApplicationInfo().dataDir + File.separator + filename;
		MediaPlayer mediaPlayer = null;;

		// Returns null without creating a player when no file is at the path.
		if(existFileAbsoltePath(myPath))
		{
			mediaPlayer = readAudio(myPath);
		}
		
		return mediaPlayer;
	}

	public static MediaPlayer readAudioFromExternalStorage(String filename)
	{
		String myPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + filename;
		MediaPlayer mediaPlayer = null;;

		if(existFileAbsoltePath(myPath))
		{
			mediaPlayer = readAudio(myPath);
		}
		
		return mediaPlayer;
	}

	// Only creates the file; the audio content is not written
	private static boolean saveAudio(MediaPlayer mediaPlayer, String absolutePath)
	{
		boolean succesfullySave = true;

		FileOutputStream fileOutputStream = null;
		try {
			// Create the file if it doesn't exist
			createDirectoriesForFile(absolutePath);

			File file = new File(absolutePath);
			// Opening the stream creates an empty file, or empties an existing one.
			fileOutputStream = new FileOutputStream(file);
		} catch (IOException e) {
			e.printStackTrace();
			succesfullySave = false;
		} finally {
			try {
				if (fileOutputStream != null) {
					fileOutputStream.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return succesfullySave;
	}

	public static boolean saveAudioToInternalStorage(MediaPlayer mediaPlayer, String filename)
	{
		String myPath = MyApp.getAppContext().getApplicationInfo().dataDir + File.separator + filename;
		return saveAudio(mediaPlayer, myPath);
	}

	public static boolean saveAudioToExternalStorage(MediaPlayer mediaPlayer, String filename)
	{
		String myPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + filename;
		return saveAudio(mediaPlayer, myPath);
	}	
}
