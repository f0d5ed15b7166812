/*
 * Holds an id, a parent id and a name for one list entry. toString returns the name, which is what
 * the spinner adapters display.
 */
package com.rennetix.unlockgenie.helpers;

public class InfoData
{
	public String	mID;
	public String 	mParentID;	
	public String	mName;
	
	public InfoData(){}
	
	public InfoData(String id, String parent_id, String name)
	{
		mID = id;
		mParentID = parent_id;
		mName = name;
	}
	
	public InfoData(InfoData data)
	{
		mID = data.mID;
		mParentID = data.mParentID;
		mName = data.mName;
	}
	
	@Override
	public String toString()
	{
		return mName;
	}
}
