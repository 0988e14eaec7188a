/*
 * Keeps one shared SnappyDB handle for the whole process. Every with overload first returns the
 * existing handle when it is still open, and only builds a new one through Builder when none
 * exists or the last was closed. Because of this, the dir and name arguments only matter on the
 * call that actually opens the database. Later calls get the same handle whatever they pass.
 * closeDB and destroyDB act on a handle the caller already holds.
 */
package com.renvovel.student.utils;

import android.content.Context;
import android.text.TextUtils;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappyDB;
import com.snappydb.SnappydbException;

import java.io.File;

public class SnappyDBFactory {
    /**
     * volatile makes a handle assigned inside the lock visible to threads that read it in the
     * unlocked first check.
     */
    private static volatile DB singleton;
	
	/**
	 * Double-checked locking: the outer test skips the lock on the fast path, and the inner test
	 * stops two threads from both opening a database.
	 */
	public static DB with(Context context,  String dir, String name) throws SnappydbException {
        if(singleton == null || !singleton.isOpen()){
	        // Every overload locks on the same class object, so opening is serialized across all
	        // of them.
	        synchronized(SnappyDB.class){
	        	if(singleton == null || !singleton.isOpen()){
	        		singleton =  getBuilder(context, dir, name).build();
	            }
	        }
        }

        return singleton;
    }
	
	public static DB with(Context context, File dir, String name) throws SnappydbException {
        if(singleton == null || !singleton.isOpen()){
	        synchronized(SnappyDB.class){
	        	if(singleton == null || !singleton.isOpen()){
	        		singleton =  getBuilder(context, dir.getAbsolutePath(), name).build();
	            }
	        }
        }

        return singleton;
    }
	
	public static DB with(Context context, File dir) throws SnappydbException {
        if(singleton == null || !singleton.isOpen()){
	        synchronized(SnappyDB.class){
	        	if(singleton == null || !singleton.isOpen()){
	        		singleton =  getBuilder(context, dir.getAbsolutePath(), null).build();
	            }
	        }
        }

        return singleton;
    }
	
	public static DB with(Context context) throws SnappydbException {
        if(singleton == null || !singleton.isOpen()){
	        synchronized(SnappyDB.class){
	        	if(singleton == null || !singleton.isOpen()){
	        		singleton =  getBuilder(context, null, null).build();
	            }
	        }
        }

        return singleton;
    }
	public static DB with(Context context, String name) throws SnappydbException {
        if(singleton == null || !singleton.isOpen()){
	        synchronized(SnappyDB.class){
	        	if(singleton == null || !singleton.isOpen()){
	        		singleton =  getBuilder(context, null, name).build();
	            }
	        }
        }

        return singleton;
    }
	
	/**
	 * dir and name are passed on only when StringUtils.isEmpty reports them non-empty. Otherwise
	 * the builder keeps null and build falls back to the context-based or unnamed DBFactory.open.
	 */
	private static Builder getBuilder(Context context, String dir, String name) {
		Builder builder = new Builder(context);
		
		if(!StringUtils.isEmpty(dir))
			builder.directory(dir);
		
		if(!StringUtils.isEmpty(name))
			builder.name(name);
		
		return builder;
	}
	
	/**
	 * Closing makes isOpen false, so the next with call opens a fresh handle.
	 */
	public static void closeDB(DB db)  throws SnappydbException{
		db.close();
	}
	public static void destroyDB(DB db)  throws SnappydbException{
		db.destroy();
	}
	
    /**
     * Collects the context, optional directory and name, and a Kryo instance, then opens the
     * database in build.
     */
    public static class Builder {
        private final Context context;
        private Kryo kryo;

        private String name;
        private String dir;

        public Builder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("Context must not be null.");
            }
            // Stores the application context rather than the context passed in.
            this.context = context.getApplicationContext();

            kryo = new Kryo();
            // ASM-based access is enabled on this Kryo before it is handed to DBFactory.open.
            kryo.setAsmEnabled(true);
        }

        /**
         * Set database name
         *
         * @param name of database, must not null
         * @return builder
         */
        public Builder name(String name) {
            if (TextUtils.isEmpty(name)) {
            	throw new IllegalArgumentException("Database name must not be empty or null.");
            }
            this.name = name;
            return this;
        }
        /**
         * Set database directory parameter
         *
         * @param dir custom directory for db, must not null
         * @return builder
         */
        public Builder directory(String dir) {
            if (TextUtils.isEmpty(dir)) {
                throw new IllegalArgumentException("Database directory must not be empty or null.");
            }
            this.dir = dir;
            return this;
        }

        /**
         * Registrations only reach the database if made before build, because kryo is passed to
         * open there.
         */
        public Builder registerSerializers(Class type, Serializer serializer) {
            if (type == null) {
                throw new IllegalArgumentException("Class type must not be null.");
            }
            if (serializer == null) {
                throw new IllegalArgumentException("Serializer must not be null.");
            }
        	kryo.register(type, serializer);

            return this;
        }

        /**
         * Picks one of four DBFactory.open calls from whether dir and name are set. A null dir
         * uses the context's default location.
         */
        public DB build() throws SnappydbException {
            if(dir != null){
            	File path = new File(dir);
                // Evaluates as (!mkdirs && !isDirectory) || !canWrite. An existing directory makes
                // mkdirs false but isDirectory true, so it passes only if it is writable.
                if(!path.mkdirs() && !path.isDirectory() || !path.canWrite()) {
                    throw new IllegalStateException("Can't create or access directory " + dir);
                } else{
                	if (name != null) {
                		return DBFactory.open(dir, name, kryo);
                	} else {
                		return DBFactory.open(dir, kryo);
                	}
                }
            } else{
            	if (name != null) {
                	return DBFactory.open(context, name, kryo);
        		} else {
        			return DBFactory.open(context, kryo);
        		}
            }
        }
    }
}
