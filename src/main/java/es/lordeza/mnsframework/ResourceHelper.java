/*
 * Finds an image or audio resource by file name, trying in turn the app's drawable and raw
 * resources, the assets folder, internal storage and external storage. Resource id lookups use the
 * part of the name before the first dot, while assets and storage use the full path. showLogs
 * controls only some of the progress messages.
 */
package es.lordeza.mnsframework;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;

import java.io.IOException;
import java.io.InputStream;

public class ResourceHelper {

	public static Bitmap loadImage(String resourcePath)
	{
		return loadImage(resourcePath, false);
	}
	
	public static Bitmap loadImage(String resourcePath, boolean showLogs)
    {
		if (Utils.isNullOrEmpty(resourcePath))
			return null;
		else {
			Bitmap temp = null;
			
			// For "logo.png" the resource name is "logo"; for "a.b.png" it is just "a".
			String name = resourcePath.split("\\.")[0];
			Resources resources = MyApp.getAppContext().getResources();         
	        int id = resources.getIdentifier(name, "drawable", MyApp.getAppContext().getPackageName()); 
	        
	        // getIdentifier returns 0 when no resource has that name.
	        if (id != 0)
	        {
	        	temp = BitmapFactory.decodeResource(resources, id);
	        }
	        else
	        {
	        	if (showLogs)
		    		Utils.dlog("Imagen en drawable no encontrada, buscando en el raw...");
	        	
	        	id = resources.getIdentifier(name, "raw", MyApp.getAppContext().getPackageName());
		        if (id != 0)
		        {
		        	temp = BitmapFactory.decodeResource(resources, id);
		        }
		        else
		        {        
			    	if (showLogs)
			    		Utils.dlog("Imagen en raw no encontrada, buscando en el assets...");
		        	try
			        {
			            // Only an IOException from opening the asset moves the search on to
			            // storage. An asset that opens but does not decode leaves null here
			            // without any further search.
			            InputStream data = MyApp.getAppContext().getAssets().open(resourcePath);
			            temp = BitmapFactory.decodeStream(data);
			            data.close();
			        } 
			        catch (IOException ex) 
			        {
			        	// Printed regardless of showLogs.
			        	Utils.dlog("Imagen en assets no encontrada, buscando en el teléfono...");
			        	
			        	// A null from StorageHelper sends the search on to external storage.
			        	temp = StorageHelper.readImageFromInternalStorage(resourcePath);
			        	
			        	if (temp != null)
			        	{
			        		return temp;
			        	}
			        	else
			        	{
			        		if (showLogs)
			        			Utils.dlog("Imagen en el teléfono no encontrada, buscando en la SD...");
			        		
			        		temp = StorageHelper.readImageFromExternalStorage(resourcePath);
			        		
			        		if (temp != null)
				        	{
				        		return temp;
				        	}
				        	else
				        	{
				        		if (showLogs)
				        			Utils.dlog("Imagen en la SD no encontrada.");
				        	}
			        	}
			        }
		        }
	        }
	        
	        return temp;
		}
    }
	
	public static MediaPlayer loadAudio(String resourcePath)
	{
		return loadAudio(resourcePath, false);
	}
	
	/**
	 * Searches in the same order as loadImage but without drawables. Raw resources go through
	 * MediaPlayer.create, which prepares the player itself; players from assets and storage are
	 * prepared here.
	 */
	public static MediaPlayer loadAudio(String resourcePath, boolean showLogs)
	{
		if (Utils.isNullOrEmpty(resourcePath))
			return null;
		else {
			
			String name = resourcePath.split("\\.")[0];
			Resources resources = MyApp.getAppContext().getResources();
			int id = resources.getIdentifier(name, "raw", MyApp.getAppContext().getPackageName()); 
			if (id != 0 )
			{
				return MediaPlayer.create(MyApp.getAppContext(), id); 
			}
			else
			{
				if (showLogs)
		    		Utils.dlog("Audio en raw no encontrado, buscando en el assets...");
				MediaPlayer tempMP = null;
				try 
				{
				    // If the asset can't be read, this player is released before the search goes on.
				    tempMP=new MediaPlayer();
				    AssetFileDescriptor descriptor;
				    // The asset is read by offset and length inside the package file descriptor.
				    // The descriptor is closed once the player has taken it as its data source.
				    descriptor = MyApp.getAppContext().getAssets().openFd(resourcePath);
				    tempMP.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
				    descriptor.close();
				    tempMP.prepare();
				} 
				catch (IOException ex) 
				{
					tempMP.release();
					Utils.dlog("Audio en assets no encontrado, buscando en el teléfono...");
		        	
		        	// A player from internal storage that fails to prepare is released, and the
		        	// search goes on to external storage.
		        	tempMP = StorageHelper.readAudioFromInternalStorage(resourcePath);
					
					if (tempMP != null)
		        	{
		        		try 
		        		{
							tempMP.prepare();
							return tempMP;
						} catch (IOException e) {
							tempMP.release();
							Utils.dlog("Audio en el teléfono no encontrado, buscando en la SD...");
						}
		        	}
		        	else
		        	{
		        		if (showLogs)
		        			Utils.dlog("Audio en el teléfono no encontrado, buscando en la SD...");
		        	}
		        	
		        	tempMP = StorageHelper.readAudioFromExternalStorage(resourcePath);
					
					if (tempMP != null)
		        	{
		        		try 
		        		{
							tempMP.prepare();
						} catch (IOException e) {
							Utils.dlog("Audio en la SD no encontrado.");
						}
		        	}
		        	else
		        	{
		        		if (showLogs)
		        			Utils.dlog("Audio en la SD no encontrado.");
		        	}
				}
				// Reached with the asset player, the external storage player, or null.
				return tempMP;
			}
		}
	}
}
