/*
 * Holds the names, IDs and price for one country, operator, make and model selection; all of them
 * start null.
 */
package com.rennetix.unlockgenie.helpers;

public class PriceRecord
{
	public String	mCountry		= null;
	public String	mOperator		= null;
	public String	mMake			= null;
	public String	mModel			= null;

	public String	mCountryID		= null;
	public String	mOperatorID	= null;
	public String	mMakeID		= null;
	public String	mModelID		= null;
	
	public String	mPrice			= null;

	public int getIDsCount()
	{
		// Counts IDs that are non-null and non-empty, from 0 to 4. For example, country and make
		// IDs set with operator "" gives 2.
		int count = 0;
		if ((mCountryID != null) && (mCountryID.length() > 0)) 				count++;
		if ((mOperatorID != null) && (mOperatorID.length() > 0)) 		count++;
		if ((mMakeID != null) && (mMakeID.length() > 0)) 							count++;
		if ((mModelID != null) && (mModelID.length() > 0))					count++;				
		return count;
	}
}
