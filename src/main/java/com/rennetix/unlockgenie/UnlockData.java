/*
 * Holds one unlock order, with a string for each choice and its id plus a float price, and carries
 * it between activities as a Parcelable. The private Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them, so the two must change together.
 */
package com.rennetix.unlockgenie;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The order as the pages fill it in, passed from page to page as the extra "data".
 */
public class UnlockData implements Parcelable {

	/**
	 * Any string field may still be null when parcelled, as in a fresh object; Parcel.writeString
	 * and readString carry null through unchanged.
	 */
	private String mMake;
	private String mMakeID;
	private String mModel;
	private String mModelID;
	private String mEmail;
	private String mPrd;
	private String mCountry;
	private String mCountryID;
	private String mNetwork;
	private String mNetworkID;
	private String mImei;
	/**
	 * Stays 0 until a price has been set, and is written last so it is read last.
	 */
	private float mPrice;

	/**
	 * Android looks this field up by name to rebuild the object from an Intent extra; without it
	 * getParcelableExtra cannot recreate the order.
	 */
	public static final Parcelable.Creator<UnlockData> CREATOR = new Parcelable.Creator<UnlockData>() {
		public UnlockData createFromParcel(Parcel in) {
			return new UnlockData(in);
		}

		public UnlockData[] newArray(int size) {
			return new UnlockData[size];
		}
	};

	public UnlockData() {
	}

	/**
	 * Reading a field out of order shifts every later value into the wrong field, so this list
	 * must mirror writeToParcel line for line.
	 */
	private UnlockData(Parcel in) {
		mMake = in.readString();
		mMakeID = in.readString();
		mModel = in.readString();
		mModelID = in.readString();
		mEmail = in.readString();
		mPrd = in.readString();
		mCountry = in.readString();
		mCountryID = in.readString();
		mNetwork = in.readString();
		mNetworkID = in.readString();
		mImei = in.readString();
		mPrice = in.readFloat();
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(mMake);
		out.writeString(mMakeID);
		out.writeString(mModel);
		out.writeString(mModelID);
		out.writeString(mEmail);
		out.writeString(mPrd);
		out.writeString(mCountry);
		out.writeString(mCountryID);
		out.writeString(mNetwork);
		out.writeString(mNetworkID);
		out.writeString(mImei);
		out.writeFloat(mPrice);
	}

	/**
	 * No file descriptors are written, so there are no special contents to report.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public String getMake() {
		return mMake;
	}

	public void setMake(String make) {
		mMake = make;
	}

	public String getMakeID() {
		return mMakeID;
	}

	public void setMakeID(String makeID) {
		mMakeID = makeID;
	}

	public String getModel() {
		return mModel;
	}

	public void setModel(String model) {
		mModel = model;
	}

	public String getModelID() {
		return mModelID;
	}

	public void setModelID(String modelID) {
		mModelID = modelID;
	}

	public String getEmail() {
		return mEmail;
	}

	public void setEmail(String email) {
		mEmail = email;
	}

	public String getPrd() {
		return mPrd;
	}

	public void setPrd(String prd) {
		mPrd = prd;
	}

	public String getCountry() {
		return mCountry;
	}

	public void setCountry(String country) {
		mCountry = country;
	}

	public String getCountryID() {
		return mCountryID;
	}

	public void setCountryID(String countryID) {
		mCountryID = countryID;
	}

	public String getNetwork() {
		return mNetwork;
	}

	public void setNetwork(String network) {
		mNetwork = network;
	}

	public String getNetworkID() {
		return mNetworkID;
	}

	public void setNetworkID(String networkID) {
		mNetworkID = networkID;
	}

	public String getImei() {
		return mImei;
	}

	public void setImei(String imei) {
		mImei = imei;
	}

	public float getPrice() {
		return mPrice;
	}

	public void setPrice(float price) {
		mPrice = price;
	}
}
