/*
 * Downloads one URL to a file in the background and reports the file name and a status.
 * doInBackground takes the URL and a subfolder and builds the target path from a stored base
 * folder. It skips the transfer when the file already exists; otherwise it copies the stream in
 * 4096-byte blocks until end of data or cancellation. The returned list holds the file name, then
 * "OK" or an empty string.
 */
package es.lordeza.mnsframework;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;

public class DownloaderThread extends AsyncTask<String, Void, ArrayList<String>>
{		
		private static final int DOWNLOAD_BUFFER_SIZE = 4096;
	
		ThreadPoolExecutor executor;
		
        @Override
        protected ArrayList<String> doInBackground(String... params)
        {
        	// Holds [filename, status]. It stays empty if the URL fails before the name is known,
        	// so callers must check its size.
        	ArrayList<String> resultado = new ArrayList<String>();
        	File outfile = null;
        	try
        	{
        		// Spaces are encoded as %20 so that a name like "a b.mp3" forms a valid URL; other
        		// characters pass as given.
        		URL url = new URL(params[0].replace(" ", "%20"));
                URLConnection conn = url.openConnection();
                String filename = "file.bin";
                
                
                conn.setUseCaches(false);
                conn.getContentLength();
                // The filename is taken from the last path segment, without query or fragment; for
                // example ".../a%20b.mp3?v=2" gives "a b.mp3". A URL ending in '/' falls back to
                // "file.bin".
                int idx = url.getPath().lastIndexOf('/');
                if(idx >= 0)
                {
                	filename = url.getPath().substring(idx+1);
                	filename = filename.replace("%20", " ");
                }

                if(filename.equals("")) 
                	filename = "file.bin";
                
                Log.v(DownloaderThread.class.getName(), "Fichero descargado: " + filename);
                
                // The status starts empty and becomes OK only for a finished or already existing
                // file.
                resultado.add(filename);
                resultado.add("");
                
                // The base folder comes from the filePath preference in MisPreferencias and
                // defaults to the external storage root. params[1] is appended as is, so it must
                // carry its own separators: "/media/" gives root + "/media/a b.mp3".
                SharedPreferences preferencias = MyApp.getAppContext().getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
                String filepath = preferencias.getString("filePath", Environment.getExternalStorageDirectory().getAbsolutePath());
                filepath += params[1];
                
               	File dir = new File(filepath);       
               	// If the folder can't be made, opening the output stream below throws and the
               	// catch blocks take over.
               	dir.mkdirs();
                
                outfile = new File(filepath + filename);
                // A file already at the path counts as done without any network read, so an
                // existing file is never downloaded again.
                if(!outfile.exists())
                {
                	BufferedInputStream inStream = new BufferedInputStream(conn.getInputStream());
                	FileOutputStream fileStream= new FileOutputStream(outfile);
                    
                	BufferedOutputStream outStream = new BufferedOutputStream(fileStream, DOWNLOAD_BUFFER_SIZE);
                    byte[] data = new byte[DOWNLOAD_BUFFER_SIZE];
                    int totalread = 0;
                    int numread = 0;
                    // Cancellation is checked between 4096-byte reads, and a partial file is
                    // deleted below, as is the file of a download that fails.
                    try
                    {
                    	while((isCancelled()) == false) 
                    	{
                    		numread = inStream.read(data, 0, data.length);
                    		if(numread < 0) 
                    			break;
                    		outStream.write(data, 0, numread);
                    		totalread += numread;
                    	}
                    }
                    finally
                    {
                    	// The streams close even when a read or write throws. The buffered output
                    	// closes first, which flushes its buffer into the file.
                    	outStream.close();
                    	fileStream.close();
                    	inStream.close();    
                    }
                    
                    // Tells a stopped transfer from a finished one: a canceled task deletes the
                    // file and keeps the empty status.
                    if(isCancelled())
                    {
                    	outfile.delete();
                    }
                    else
                    {
                    	resultado.set(1, "OK");
                    }
                    
                }
                else
                {
                	resultado.set(1, "OK");
                }
        	}
        	catch (MalformedURLException e)
            {
                    // Each failure is only printed, which leaves the status empty.
                    e.printStackTrace();
            }
            catch (FileNotFoundException e)
            {
                    e.printStackTrace();
            }
            catch (Exception e)
            {
                    e.printStackTrace();
            }
            finally
            {
                    // A download that did not end OK leaves no file behind to be taken as done later.
                    if(outfile != null && !resultado.get(1).equals("OK"))
                    	outfile.delete();
            }
                
            return resultado;
        }
                
 }
