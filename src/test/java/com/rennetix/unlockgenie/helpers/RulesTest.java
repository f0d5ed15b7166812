/*
 * Tests that pin exact results for parsing the service's XML, choosing a best price, sorting
 * countries, reading exchange rates and Util.getPrice. The XML cases build documents in memory and
 * hand them to XmlPullParse, either directly or through getParser with the expected root tag. The
 * other cases build records, countries and loaders by hand. Each test makes its own inputs and
 * checks values down to the string.
 */
package com.rennetix.unlockgenie.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.rennetix.unlockgenie.AppTestBase;
import com.rennetix.unlockgenie.Util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** The rules that the jobs rest on: reading the service's documents, prices, order, rates. */
public class RulesTest extends AppTestBase {

	/**
	 * Every document here is plain ASCII, so the platform-default encoding used by getBytes() does
	 * not change the bytes under the usual charsets.
	 */
	static InputStream xml(String text) {
		return new ByteArrayInputStream(text.getBytes());
	}

	/**
	 * Only the four IDs and the price are set; the name fields keep their defaults.
	 */
	static PriceRecord record(String country, String operator, String make, String model, String price) {
		PriceRecord r = new PriceRecord();
		r.mCountryID = country;
		r.mOperatorID = operator;
		r.mMakeID = make;
		r.mModelID = model;
		r.mPrice = price;
		return r;
	}

	@Test
	public void readsTheThreeDocumentsAndRefusesAnError() throws Exception {
		// Makes and models arrive out of order (make 3 before 1, S4 before S3). The assertions
		// expect both lists sorted by name, and each model to carry its make's id as mParentID.
		ArrayList<Makes> makes = XmlPullParse.getAllDevices(xml("<?xml version=\"1.0\"?><DEVS err_code=\"0\">"
				+ "<make id=\"3\" name=\"Samsung\"><model id=\"302\" name=\"S4\"/><model id=\"301\" name=\"S3\"/></make>"
				+ "<make id=\"1\" name=\"HTC\"><model id=\"11\" name=\"One\"/></make></DEVS>"));
		assertEquals("[HTC, Samsung]", makes.toString());
		assertEquals("[S3, S4]", makes.get(1).mModels.toString());
		assertEquals("3", makes.get(1).mModels.get(0).mParentID);

		ArrayList<Country> countries = XmlPullParse.getAllCountries(xml("<COUNTRIES err_code=\"0\">"
				+ "<country id=\"44\" name=\"United Kingdom\"><operator id=\"2\" name=\"O2\"/><operator id=\"1\" name=\"EE\"/></country>"
				+ "</COUNTRIES>"));
		// Operators come back sorted by name as well, EE before O2, whatever their ids.
		assertEquals("[EE, O2]", countries.get(0).mOperators.toString());

		ArrayList<PriceRecord> prices = XmlPullParse.getPrices(XmlPullParse.getParser(xml("<PRICE err_code=\"0\">"
				+ "<p country_id=\"44\" operator_id=\"\" manifacturer=\"iPhone\" manifacturer_id=\"1\" device_id=\"5\" device_id_id=\"104\" text=\"36.00\"/>"
				+ "</PRICE>"), "PRICE"));
		// getIDsCount is 3 here: country 44, maker 1 and model 104 are set, while operator_id is
		// blank. The model's name comes from device_id and its ID from device_id_id.
		assertEquals("44/iPhone/1/5/104/36.00/3", prices.get(0).mCountryID + "/" + prices.get(0).mMake + "/"
				+ prices.get(0).mMakeID + "/" + prices.get(0).mModel + "/" + prices.get(0).mModelID + "/"
				+ prices.get(0).mPrice + "/" + prices.get(0).getIDsCount());
		// A price document with no p elements gives an empty list, not an error.
		assertTrue(XmlPullParse.getPrices(XmlPullParse.getParser(xml("<PRICE err_code=\"0\"/>"), "PRICE")).isEmpty());

		try {
			// A non-zero err_code must raise IOException with "Error -", then the code, then
			// err_msg as sent. The leading space of " no data" yields "Error -3 no data".
			XmlPullParse.getAllDevices(xml("<DEVS err_code=\"3\" err_msg=\" no data\"/>"));
			fail("err_code 3 is an error");
		} catch (IOException expected) {
			assertEquals("Error -3 no data", expected.getMessage());
		}
	}

	@Test
	public void bestPriceHasTheMostIdsAndTheEarliestOnATie() throws Exception {
		// -1 is the result when there is no record at all.
		assertEquals(-1f, XmlPullParse.getBestPrice(new ArrayList<PriceRecord>()), 0f);
		// Counting set IDs, with blank and null both unset, the first record has 1 (make), the
		// second 3 (44, 442, 1) and the third 3 (44, 1, 104). The tie at 3 goes to the earlier
		// record, so the result is 20, not 30.
		assertEquals(20f, XmlPullParse.getBestPrice(new ArrayList<PriceRecord>(Arrays.asList(
				record("", "", "1", null, "10"), record("44", "442", "1", "", "20"), record("44", "", "1", "104", "30")))), 0f);
	}

	@Test
	public void sortingIsCaseSensitiveAndSkipsCountriesWithoutOperators() {
		// String order compares char codes, so "Wales" (W is 87) sorts before "spain" (s is 115).
		ArrayList<Country> countries = new ArrayList<Country>(Arrays.asList(
				new Country(new InfoData("1", null, "spain")), new Country(new InfoData("2", null, "Wales"))));
		new SortHelpers().sortCountries(countries);
		assertEquals("[Wales, spain]", countries.toString());
		// mOperators stays null: sorting leaves a country without operators alone rather than
		// failing on it.
		assertNull(countries.get(0).mOperators);
	}

	@Test
	public void currencyLoaderReadsTheRateOfAQuoteLine() {
		// doInBackground is called directly, so it runs on the test thread. "1.1600" is the EUR
		// rate per pound in QuoteService's table at four decimals, and XYZ is absent from that
		// table, matching N/A.
		assertEquals("1.1600", new CurrencyLoader(null).doInBackground("EUR"));
		assertEquals("N/A", new CurrencyLoader(null).doInBackground("XYZ"));
	}

	@Test
	public void utilPricesEachBranch() {
		// There is one call per branch. BlackBerry gives 15 even with every other argument null.
		// Operator "3" in the United Kingdom gives 58 for any model. An unknown country falls to
		// 115, and a make with no branch gives 0.
		assertEquals(15f, Util.getPrice("BlackBerry", null, null, null), 0f);
		assertEquals(36f, Util.getPrice("iPhone", "4s", "o2", "United Kingdom"), 0f);
		assertEquals(58f, Util.getPrice("iPhone", "anything", "3", "United Kingdom"), 0f);
		assertEquals(115f, Util.getPrice("iPhone", "5C", "O2", "United Kingdom"), 0f);
		assertEquals(115f, Util.getPrice("iPhone", "4", "O2", "Narnia"), 0f);
		assertEquals(75f, Util.getPrice("iPhone", "4", "Mobilkom Austria", "Austria"), 0f);
		assertEquals(0f, Util.getPrice("Nokia", "3310", "O2", "United Kingdom"), 0f);
	}
}
