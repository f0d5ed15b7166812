/*
 * Sorts makes and countries in place by name, sorting each entry's inner list of models or
 * operators before the outer list.
 */
package com.rennetix.unlockgenie.helpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SortHelpers {

	static class InfoDataSorter implements Comparator<InfoData> {

		@Override
		public int compare(InfoData arg0, InfoData arg1) {
			// Uses case-sensitive String order, so "Zebra" sorts before "apple".
			return arg0.mName.compareTo(arg1.mName);
		}
	}
	
	public void sortDevices(ArrayList<Makes> devs){
		
		for( int ii = 0; ii < devs.size(); ii++)
			Collections.sort(devs.get(ii).mModels, new InfoDataSorter());

		Collections.sort(devs, new InfoDataSorter());
	}
	
	public void sortCountries(ArrayList<Country> countries){
		
		for( int ii = 0; ii < countries.size(); ii++){
			// Countries built without operators are skipped here. sortDevices has no such check.
			if (countries.get(ii).mOperators != null)
				Collections.sort(countries.get(ii).mOperators, new InfoDataSorter());
		}

		Collections.sort(countries, new InfoDataSorter());
	}
}
