package com.cydavio.krakenattack;

import com.badlogic.gdx.Gdx;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class Settings {
	static private final String key = "ExampleStudio/KrakenAttack"; //XOR key for the settings file
	static public final double version = 1.0; //1.0 Version
	static public boolean soundEnabled = true; //boolean sound is enabled or not
	static public String file = ".gamename"; //the app file name -- just appname and it will work
	static private int i; 
	static public boolean oneTimeTutorial = false;
	static public int tutorialCount = 0; //in case of tutorial implementation, otherwise not needed
	
	
	/**
	 * Any failure, such as a missing file or an empty file, is swallowed.
	 * Fields not yet assigned keep their current values.
	 */
	static public void load()
	{
		BufferedReader in = null;
		try
		{
			in = new BufferedReader(new InputStreamReader(Gdx.files.local(file).read()));
			Gdx.files.local(file).path();
			// The XOR text may hold line breaks, so the whole file is read.
			StringBuilder text = new StringBuilder();
			for (int c = in.read(); c != -1; c = in.read()) {
				text.append((char) c);
			}
			String line = text.toString();
			// Expects four comma-separated fields, each decrypted separately: version, sound,
			// tutorial flag, tutorial count.
			String[] settings = line.split(",\\s*");
			for(i=0;i<settings.length;i++) //Decrypt each string now. 
			{
				settings[i] = decryptString(settings[i]);
			}

			float vr = Float.parseFloat(settings[0]);
			// The version is saved as 10, so this gives 1.0.
			vr /= 10; 
			boolean sounds = Boolean.parseBoolean(settings[1]); //check sound settings
			soundEnabled = sounds;
			oneTimeTutorial = Boolean.parseBoolean(settings[2]); //parse one time tutorial
			tutorialCount = Integer.parseInt(settings[3]); //save tutorial count
			
		}catch(Throwable e){
		}finally{
			if(in != null)
			{
				try{
				in.close();
			}catch(IOException e) {}
		}
		}
	}
	
	static public void save()
	{
		BufferedWriter out = null;
		try{
			// false overwrites the file instead of appending.
			out = new BufferedWriter(new OutputStreamWriter(Gdx.files.local(file).write(false)));
			out.write(encryptString(Integer.toString(10))); //encrypt the version number
			out.write(",");
			out.write(encryptString(Boolean.toString(soundEnabled))); //encrypt the sound check
			out.write(",");
			out.write(encryptString(Boolean.toString(oneTimeTutorial)));//either true/false
			out.write(",");
			out.write(encryptString(Integer.toString(tutorialCount)));//tutorial count incremented value
			// split() drops the trailing empty field, so load still sees exactly four entries.
			out.write(",");
		}catch(Throwable e)
		{
		}finally{
			if(out != null)
			{
				try{
					out.close();
				}catch (IOException e)
				{
					
				}
			}
		}
		
	}
	/**
	 * XOR with the key repeated over the text. Applying it twice restores the input, which is why
	 * decryptString just calls this. Output length equals input length.
	 */
	static private String encryptString(String str)
	{
		
		StringBuffer sb = new StringBuffer(str);
		 int lenStr = str.length();
		 int lenKey = key.length();
		
		 for ( int i=0, j=0; i<lenStr; i++, j++ )
		 {
		    if ( j >= lenKey ) j = 0;
		    sb.setCharAt ( i, (char)( str.charAt(i) ^ key.charAt(j) ) );
		 }
		  
		return sb.toString();
	}
	static private String decryptString(String str) // encryption and decryption. 
	{
		return encryptString(str);
	}
}
