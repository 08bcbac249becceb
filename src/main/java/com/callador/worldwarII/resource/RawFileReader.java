/*
 * Reads a text file under the assets' raw folder into a single string.
 */
package com.callador.worldwarII.resource;

import android.content.res.AssetManager;
import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class RawFileReader {
	private Resources resources;
	private AssetManager assets;
	
	public RawFileReader(Resources resources){
		this.resources = resources;
		this.assets = this.resources.getAssets();
	}
	
	public final String readRaw(final String rawFile){
		InputStream istream = null;
		BufferedReader reader;
		String result="";
		try{
			istream = assets.open("raw/" + rawFile);
			reader = new BufferedReader(new InputStreamReader(istream));
			String line;
			while((line = reader.readLine()) != null) result += line + "\n";
		}catch(IOException e){
			// A missing or unreadable file surfaces as an unchecked exception that wraps the
			// IOException.
			throw new IllegalArgumentException(e);
		}finally{
			if(istream != null) try{istream.close();}catch(Exception e){}
		}
		return result;
	}
}
