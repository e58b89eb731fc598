/*
 * Builds storage paths that use external storage when it is mounted and a fixed app-data directory
 * otherwise. It also keeps a Properties file named config in the app's private config directory.
 * That file is reached through a lazily created singleton holding a Context, and updateProperties
 * reads it whole, merges new entries and writes it all back. Read and write errors are swallowed,
 * so callers see missing keys or an empty set rather than exceptions.
 */
package com.evsarex.app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

public class ConfigStore {

	private static ConfigStore instance;
	private Context context;
	
	
	
	public static SharedPreferences getPreferences(Context context){
        return context.getSharedPreferences("im.dayi.app", Context.MODE_PRIVATE);
    }
	
    /**
     * The first caller's context is kept; later calls ignore their argument.
     */
    public static ConfigStore getInstance(Context context){
        if(instance == null){
            instance = new ConfigStore();
            instance.context = context;
        }
        return instance;
    }
    
    /**
     * Picks the external path when media is mounted and a path under the data directory otherwise;
     * no directory is created here.
     */
    public static String getCacheDbPath(){
    	String path = "";
    	if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
    		path = Environment.getExternalStorageDirectory() + "/evsarex.com/you/evsarex_cache.db";
    	}
    	else{
            path = Environment.getDataDirectory() +
            		File.separator + "data"+ File.separator+"com.evsarex.www"+ File.separator + "evsarex_cache.db";
    	}
    	return path;
    }
    
    /**
     * Null gives null. A leading separator is added when missing, and the root already ends with
     * one, so the joined result holds two in a row; for example, "/evsarex.com/you/caches/" on
     * mounted storage becomes the external directory + "//evsarex.com/you/caches/".
     */
    public static String getStoragePath(String path) {
    	if(path == null) {
    		return null;
    	}
    	String fullPath = path;
    	if(!path.startsWith(File.separator)) {
    		fullPath = File.separator + path;
    	}
    	String rootPath = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
           rootPath = Environment.getExternalStorageDirectory() + File.separator;
        }
        else{
            rootPath = Environment.getDataDirectory() + 
            		File.separator + "data" + File.separator + "com.evsarex.www" + File.separator;
        }
        return rootPath + fullPath;
    }
    
    /**
     * Overwrites the whole file with the given set; if any exception occurs, it is printed and the
     * save is lost.
     */
    private void saveProperties(Properties properties){
        
        FileOutputStream fos = null;
        try{
            // getDir creates the directory when it is absent, and mode 0 keeps it private to the
            // app.
            File dirConf = this.context.getDir("config", 0);
            File confFile = new File(dirConf, "config");
            fos = new FileOutputStream(confFile);
            properties.store(fos, null);      
            fos.flush();
        }
        catch(Exception e){
            e.printStackTrace();
        }
        finally{
            try {
                fos.close();
            } catch (Exception e) {}
        }
    }
    
    /**
     * Reads the file afresh on each call; a missing key or an unreadable file both give null.
     */
    public String getProperty(String prop){
        Properties props = loadProperties();
        if(null != props)
            return props.getProperty(prop);
        
        return null;
    }
    
    /**
     * Returns an empty set when the file is missing or unreadable, since load errors are ignored;
     * a failed close, including on a null stream, is ignored as well.
     */
    public Properties loadProperties(){
        Properties props = new Properties();
        FileInputStream fis = null;
        try{
            File dirConf = context.getDir("config", 0);
            fis = new FileInputStream(dirConf.getPath() +   
                    File.separator + "config");
            props.load(fis);
        }
        catch(Exception e){}
        finally{
            try {
                fis.close();
            } catch (Exception e) {}
        }
        return props;
    }
    
    /**
     * Entries in p replace existing keys of the same name, and keys absent from p are kept.
     */
    public void updateProperties(Properties p){
        Properties props = loadProperties();
        props.putAll(p);
        saveProperties(props);
    }
}
