/*
 * Keeps string, boolean and integer settings in three separate maps. Simple XML writes them as
 * inline string, boolean and integer elements under a settings root, with each key as an
 * attribute.
 */
package es.lordeza.mnsframework;

import java.util.HashMap;
import java.util.Map;

import org.simpleframework.xml.ElementMap;
import org.simpleframework.xml.Root;

@Root(name = "settings")
public class Settings 
{
	/**
	 * data = true writes string values as CDATA, so text containing < or & is kept as written.
	 */
	@ElementMap(entry="string", key="key", attribute=true, inline=true, required=false, data = true)
	private Map<String, String> stringMap = new HashMap<String, String>();
	
	@ElementMap(entry="boolean", key="key", attribute=true, inline=true, required=false)
	private Map<String, Boolean> booleanMap = new HashMap<String, Boolean>();
	
	@ElementMap(entry="integer", key="key", attribute=true, inline=true, required=false)
	private Map<String, Integer> integerMap = new HashMap<String, Integer>();
	
	/**
	 * Each getter returns null for a missing key. The maps are separate, so one key can hold a
	 * string and an integer at the same time.
	 */
	public String getString(String key) 
	{
		return stringMap.get(key);
	}
	
	public void setString(String key, String value) 
	{
		stringMap.put(key, value);
	}
	
	public Boolean getBooleanString(String key) 
	{
		return booleanMap.get(key);
	}
	
	public void setBooleanString(String key, Boolean value) 
	{
		booleanMap.put(key, value);
	}
	
	public Integer getInteger(String key) 
	{
		return integerMap.get(key);
	}
	
	public void setInteger(String key, Integer value) 
	{
		integerMap.put(key, value);
	}
}
