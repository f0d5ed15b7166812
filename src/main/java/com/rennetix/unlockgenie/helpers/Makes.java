/*
 * Holds a make's InfoData plus its models. sortDevices sorts mModels without a null check, so it
 * needs the two-argument constructor.
 */
package com.rennetix.unlockgenie.helpers;

import java.util.ArrayList;

public class Makes extends InfoData
{
  public ArrayList<InfoData> mModels;
  
  public Makes(InfoData data)
  {
    super(data);
  }
  
  public Makes(InfoData data, ArrayList<InfoData> devices)
  {
    super(data);
    mModels = devices;
  }
}
