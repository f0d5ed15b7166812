/*
 * Holds a country's InfoData plus its operators. The one-argument constructor leaves mOperators
 * null, and sortCountries skips such countries.
 */
package com.rennetix.unlockgenie.helpers;

import java.util.ArrayList;

public class Country extends InfoData
{
	public ArrayList<InfoData>	mOperators;
	
	public Country(InfoData data)
	{
		super(data);
	}
	
	public Country(InfoData data, ArrayList<InfoData> operators){
		super(data);
		mOperators = operators;
	}
}
