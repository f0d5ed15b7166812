/*
 * Fetches XML over HTTP GET from a phone service and turns it into lists of makes with their
 * models, countries with their operators, and a single price. Each public fetch opens a stream
 * with getRequestEx, then getParser checks the root tag and its err_code attribute. Depth-based
 * helpers then walk a fixed three-level tree, comparing parser depth to tell a child or sibling
 * from anything else. The parser itself is the shared state: each helper leaves it on a start tag
 * or at end of document, and the next helper starts from that position. Device and country lists
 * are sorted before return, and price records reduce to one float through getBestPrice.
 */
package com.rennetix.unlockgenie.helpers;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmlPullParse
{
    /**
     * Skips to the first start tag and requires its name to match. Its err_code attribute must be
     * "0"; any other code raises an IOException carrying the code followed by err_msg. On return
     * the parser sits on the root start tag, which later depth checks measure from.
     */
    public static void beginDocument(XmlPullParser parser, String firstElementName) throws XmlPullParserException, IOException
    {
        int type;
        while ((type=parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT)
        {
        }

        if (type != XmlPullParser.START_TAG)
        {
            throw new XmlPullParserException("No start tag found");
        }
        if (!parser.getName().equals(firstElementName))
        {
            throw new XmlPullParserException("Unexpected start tag: found " + parser.getName() + ", expected " + firstElementName);
        }
        String err_code = parser.getAttributeValue(null, "err_code");
        if (!err_code.equals("0"))
           throw new IOException("Error -" + err_code + parser.getAttributeValue(null, "err_msg"));
    }
    /**
     * No charset is passed to InputStreamReader, so the stream is decoded with the platform
     * default charset.
     */
    static XmlPullParser getParser(InputStream sIn, String start_tag) throws XmlPullParserException, IOException
    {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        XmlPullParser        parser  = factory.newPullParser();
        parser.setInput(new InputStreamReader(sIn));
        beginDocument(parser, start_tag);
        return parser;
    }
    /**
     * Advances to the next start tag at any depth and returns its name, or returns null at end of
     * document; text and end tags in between are passed over.
     */
    static String getNextTag(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        int type;
        while ((type=parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT)
        {
        }
        if (type == XmlPullParser.START_TAG)
            return parser.getName();
        return null;
    }
    /**
     * Reads the text of a simple element: it starts on the start tag and ends on the matching end
     * tag. An empty element such as <a/> gives "", and a child element in any position throws.
     */
    static String getNextText(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        if (parser.getEventType() != XmlPullParser.START_TAG)
        {
            throw new XmlPullParserException(parser.getPositionDescription() + ": parser must be on START_TAG to read next text", parser, null);
        }
        int eventType = parser.next();
        if (eventType == XmlPullParser.TEXT)
        {
            String result = parser.getText();
            eventType = parser.next();
            if (eventType != XmlPullParser.END_TAG)
            {
                throw new XmlPullParserException(parser.getPositionDescription() + ": event TEXT it must be immediately followed by END_TAG", parser, null);
            }
            return result;
        }
        else
        if (eventType == XmlPullParser.END_TAG)
        {
            return "";
        }
        else
        {
            throw new XmlPullParserException(parser.getPositionDescription() + ": parser must be on START_TAG or TEXT to read text", parser, null);
            }
    }
    /**
     * Works like getNextText, except when text is followed by a child start tag: then the rest of
     * the element is skipped and "" is returned. A child start tag with no text before it still
     * throws.
     */
    static String getNextTextEx(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        if (parser.getEventType() != XmlPullParser.START_TAG)
        {
            throw new XmlPullParserException(parser.getPositionDescription() + ": parser must be on START_TAG to read next text", parser, null);
        }
        int eventType = parser.next();
        if (eventType == XmlPullParser.TEXT)
        {
            String result = parser.getText();
            eventType = parser.next();
            if (eventType != XmlPullParser.END_TAG)
            {
                if (eventType == XmlPullParser.START_TAG)
                   skipCurrentTagEx(parser);
                return "";
            }
            return result;
        }
        else
        if (eventType == XmlPullParser.END_TAG)
        {
            return "";
        }
        else
        {
            throw new XmlPullParserException(parser.getPositionDescription() + ": parser must be on START_TAG or TEXT to read text", parser, null);
            }
    }

    /**
     * From a start tag at depth d, this stops on the first END_TAG at depth d, which is the
     * element's own end tag, so all nested content is consumed.
     */
    static void skipCurrentTag(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        int outerDepth = parser.getDepth();
        int type;
        while ((type=parser.next()) != XmlPullParser.END_DOCUMENT && (type != XmlPullParser.END_TAG
            || parser.getDepth() > outerDepth))
        {
        }
    }
    /**
     * The >= test means it stops only at an END_TAG shallower than the starting depth, the end tag
     * of the enclosing element. For example, starting on a child at depth 3, it ends on the
     * depth-2 end tag.
     */
    static void skipCurrentTagEx(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        int outerDepth = parser.getDepth();
        int type;
        while ((type=parser.next()) != XmlPullParser.END_DOCUMENT && (type != XmlPullParser.END_TAG
            || parser.getDepth() >= outerDepth))
        {
        }
    }
    /**
     * Accepts the next start tag only if it is deeper than the current one, and otherwise returns
     * null. Either way the parser has already moved to that start tag or to the end. For example,
     * on a make at depth 2, a model at depth 3 is a child, while the next make at depth 2 gives
     * null.
     */
    static String getFirstChild(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        int curDepth = parser.getDepth();
        String tag = getNextTag(parser);
        if (parser.getDepth() <= curDepth)
            tag = null;
        return tag;
    }
    /**
     * Called while on a child, it accepts the next start tag only at that same depth. A deeper
     * grandchild or a shallower next parent returns null with the parser left on it.
     * getCurrentList and the outer loops resume from that position.
     */
    static String getNextChild(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        int curDepth = parser.getDepth();
        String tag = getNextTag(parser);  
        if (parser.getDepth() != curDepth)
            tag = null;
        return tag;
    }
    /**
     * Per XmlPullParser.getAttributeValue, a missing id or name attribute becomes null.
     */
    static InfoData getInfoElement(XmlPullParser parser, String parent_id)
    {
        return new InfoData(parser.getAttributeValue(null, "id"), parent_id, parser.getAttributeValue(null, "name"));      
    }
    /**
     * Returns an empty list, not null, when there are no children. On return the parser is on the
     * start tag after the children, or at end of document.
     */
    static ArrayList<InfoData> getCurrentList(XmlPullParser parser, String parent_id) throws XmlPullParserException, IOException
    {
        ArrayList<InfoData> data = new ArrayList<InfoData>();
        String name = getFirstChild(parser);
        if (name != null)
        {
            data.add(getInfoElement(parser, parent_id));
            // A child that has its own nested element ends the list early, because getNextChild
            // returns null on the deeper tag.
            while (getNextChild(parser) != null)            
                data.add(getInfoElement(parser, parent_id));
        }
        return data;
    }
    static ArrayList<Makes> getAllDevices(InputStream sIn) throws XmlPullParserException, IOException
    {

        // Each make is a direct child of the DEVS root, and its models are the make's children.
        XmlPullParser parser = getParser(sIn, "DEVS");
        ArrayList<Makes> data = new ArrayList<Makes>();
        // An empty root yields null here, unlike getCurrentList, which yields an empty list.
        if (getFirstChild(parser) == null)
          return null;
        Makes cur = new Makes(getInfoElement(parser, null));
        cur.mModels = getCurrentList(parser, cur.mID);
        data.add(cur);
        // getName is null only at END_DOCUMENT, because getCurrentList always stops on a START_TAG
        // or at the end. The document must be exactly root, make, model deep. A deeper tag would
        // be taken as a make.
        while (parser.getName() != null)              
        {
            cur = new Makes(getInfoElement(parser, null));
            cur.mModels = getCurrentList(parser, cur.mID);
            data.add(cur);
        }
        // Sorting happens only after the whole document has been parsed.
        new SortHelpers().sortDevices(data);
        return data;
    }
    static ArrayList<Country> getAllCountries(InputStream sIn) throws XmlPullParserException, IOException
    {

        // The same walk as for devices, with countries under COUNTRIES and operators under each
        // country.
        XmlPullParser parser = getParser(sIn, "COUNTRIES");
        ArrayList<Country> data = new ArrayList<Country>();
        if (getFirstChild(parser) == null)
          return null;
        Country cur = new Country(getInfoElement(parser, null));
        cur.mOperators = getCurrentList(parser, cur.mID);
        data.add(cur);
        while (parser.getName() != null)              
        {
            cur = new Country(getInfoElement(parser, null));
            cur.mOperators = getCurrentList(parser, cur.mID);
            data.add(cur);
        }
        new SortHelpers().sortCountries(data);
        return data;
    }
    /**
     * Any status other than 200 shuts the client down and becomes an IOException whose message is
     * just the code. The caller closes the returned stream.
     */
    static InputStream getRequestEx(String url) throws IOException
    {
                // A new client is built for every request.
                HttpClient    client      = new DefaultHttpClient();
                HttpGet request = new HttpGet(url);
                HttpResponse response = client.execute(request);
                int respCode= response.getStatusLine().getStatusCode();
                if (respCode!=HttpURLConnection.HTTP_OK)
                {
                    client.getConnectionManager().shutdown();
                    throw new IOException(""+respCode);
                }
                // The entity stream is returned unread, and the try-with-resources in each caller
                // closes it.
                return response.getEntity().getContent();
    }
    public static ArrayList<Makes> getAllDevices() throws XmlPullParserException, IOException
    {
        String url = "http://phoneservice.example/app/phone_service.php?fn=getDevices";
        // The try-with-resources closes the stream even when parsing throws.
        try (InputStream        sIn = getRequestEx(url))
        {
            return getAllDevices(sIn);
        }
    }

    public static ArrayList<Country> getAllCountries() throws XmlPullParserException, IOException
    {
        String url = "http://phoneservice.example/app/phone_service.php?fn=getCountries";
        try (InputStream        sIn = getRequestEx(url))
        {
            return getAllCountries(sIn);
        }
    }

    /**
     * Each field copies one attribute of the current start tag; mPrice comes from an attribute
     * named "text", not from element text.
     */
    static PriceRecord getPriceRecord(XmlPullParser parser, String parent_id)
    {
        PriceRecord res = new PriceRecord();
        res.mCountry     = parser.getAttributeValue(null, "country");
        res.mCountryID   = parser.getAttributeValue(null, "country_id");
        res.mOperator    = parser.getAttributeValue(null, "operator");
        res.mOperatorID  = parser.getAttributeValue(null, "operator_id");
        res.mMake        = parser.getAttributeValue(null, "manifacturer");
        res.mMakeID      = parser.getAttributeValue(null, "manifacturer_id");       
        res.mModel       = parser.getAttributeValue(null, "device_id");
        res.mModelID     = parser.getAttributeValue(null, "device_id_id");
        res.mPrice       = parser.getAttributeValue(null, "text");
        return res;
    }
    /**
     * Expects the parser on the PRICE root and makes a record from each direct child.
     */
    public static ArrayList<PriceRecord> getPrices(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        ArrayList<PriceRecord> data = new ArrayList<PriceRecord>();
        String name = getFirstChild(parser);
        if (name == null)
            return data;
        PriceRecord cur = getPriceRecord(parser, null);
        data.add(cur);
        while ((name = getNextChild(parser)) != null)            
        {
            cur = getPriceRecord(parser, null);
            data.add(cur);
        }
        return data;
    }
    // Picks the price of the record that matches the most IDs; -1 if there is none.
    public static float getBestPrice(final ArrayList<PriceRecord> prices) throws XmlPullParserException, IOException
    {
        // The strict < keeps the earliest record on ties. For example, ID counts 2, 4, 4 select
        // index 1.
        int max_ids = -1;
        int max_index=0;
        if (prices.size()== 0)
            return -1f;
        // A lone record is returned without counting its IDs.
        if (prices.size()== 1)
            return Float.parseFloat(prices.get(0).mPrice);
        for (int i=0;i<prices.size();i++)
        {
            int cur_ids = prices.get(i).getIDsCount();
            if (max_ids < cur_ids)
            {
                max_ids = cur_ids;
                max_index = i;
            }
        }
        // Float.parseFloat throws NumberFormatException if the chosen price text is not a number.
        return Float.parseFloat(prices.get(max_index).mPrice);
    }
    public static float getPrice(String country_id, String operator_id, String make_id, String device_id) throws  XmlPullParserException, IOException
    {
       
        // Each ID is URL-encoded before being appended; null IDs are sent as the text null.
        try (InputStream        sIn = getRequestEx("http://phoneservice.example/app/phone_service.php?fn=getPrice&country_id="+encodeParam(country_id)+"&operator_id="+encodeParam(operator_id)+"&manifacturer_id="+encodeParam(make_id)+"&device_id="+encodeParam(device_id)))
        {
            XmlPullParser parser = getParser(sIn, "PRICE");
            ArrayList<PriceRecord> prices = getPrices(parser);
            return getBestPrice(prices);
        }
    }
    /**
     * Uses UTF-8 form encoding, so "a b&c" becomes "a+b%26c". A null value gives the four-letter
     * string "null" rather than an exception.
     */
    private static String encodeParam(String value) throws IOException
    {
        if (value == null)
            return "null";
        return URLEncoder.encode(value, "UTF-8");
    }

}
