/*
 * Builds adapters for the make, country, operator and model spinners of the Activity given to the
 * constructor. Each method creates a BaseArrayAdapter subclass over a list and hands it to the
 * spinner wrapped in a NothingSelectedSpinnerAdapter along with the prompt text. The make and
 * country lists come from static lists in PageBase, which must be filled before setMakesSpinner or
 * setCountriesSpinner is called. Operator and model lists are passed in by the caller.
 */
package com.rennetix.unlockgenie.helpers;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.rennetix.unlockgenie.PageBase;
import com.rennetix.unlockgenie.R;

import java.util.ArrayList;

public class AdaptersHelper
{
  
  /**
   * This is an inner, non-static class because its constructor uses the outer mForm as the
   * Context, so instances are made with this.new. Items display through toString, which for
   * InfoData is mName.
   */
  public class BaseArrayAdapter<T> extends ArrayAdapter
  {
    protected BaseArrayAdapter(ArrayList<T> items)
    {
      super(mForm, android.R.layout.simple_spinner_dropdown_item, items);
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
      // This restyles only the closed-spinner view; dropdown rows use the layout set by
      // setDropDownViewResource. The cast requires that layout's root to be a TextView.
      TextView v = (TextView) super.getView(position, convertView, parent);
      v.setPadding(10, 0, 0, 10);
      v.setBackgroundColor(Color.TRANSPARENT);
      v.setGravity(Gravity.BOTTOM);
      return v;
    }
  }
  
  public class CountriesArrayAdapter<Country> extends BaseArrayAdapter
  {
    protected CountriesArrayAdapter(ArrayList countries)
    {
      super(countries);
    }
  }
  
  /**
   * Used for both operator and model lists.
   */
  public class ModelsAdapter<InfoData> extends BaseArrayAdapter
  {
    private ModelsAdapter(ArrayList<InfoData> models)
    {
      super(models);
    }
  }
  
  public class MakesArrayAdapter<Makes> extends BaseArrayAdapter
  {
    private MakesArrayAdapter(ArrayList<Makes> makes)
    {
      super(makes);
    }
  }
  
  /**
   * The Context for every adapter and the Activity searched for spinner ids; it is set once in the
   * constructor.
   */
  Activity         mForm;
  
  public AdaptersHelper(Activity form)
  {
    
    mForm = form;
  }
  
  public Spinner setMakesSpinner()
  {
    Spinner spinnyMake = (Spinner) mForm.findViewById(R.id.selectMake);        
    ArrayAdapter<Makes> adapter = this.new MakesArrayAdapter<Makes>(PageBase.mMakes);    
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinnyMake.setPrompt("Select Your Make");
    // The prompt is read back from the spinner so that the wrapper shows the same text.
    spinnyMake.setAdapter(new NothingSelectedSpinnerAdapter(adapter, spinnyMake.getPrompt().toString(), mForm));
    return spinnyMake;
  }
  
  public Spinner setCountriesSpinner()
  {
    Spinner spinnyCountry = (Spinner) mForm.findViewById(R.id.selectCountry);    
    ArrayAdapter<Country> adapter = this.new CountriesArrayAdapter<Country>(PageBase.mCountries);    
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinnyCountry.setPrompt("Choose Country of Origin");
    spinnyCountry.setAdapter(new NothingSelectedSpinnerAdapter(adapter, spinnyCountry.getPrompt().toString(), mForm));
    return spinnyCountry;
  }
  
  /**
   * This uses the same adapter class as setModelsAdapter; only the prompt differs.
   */
  public void setOperatorsAdapter(Spinner spinner, ArrayList<InfoData> operators)
  {    
    ArrayAdapter<InfoData> adapter = this.new ModelsAdapter<InfoData>(operators);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinner.setPrompt("Select Your Operator");
    spinner.setAdapter(new NothingSelectedSpinnerAdapter(adapter, spinner.getPrompt().toString(), mForm));
  }
  
  public void setModelsAdapter(Spinner spinner, ArrayList<InfoData> models)
  {
    ArrayAdapter<InfoData> adapter = this.new ModelsAdapter<InfoData>(models);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinner.setPrompt("Select Your Model");
    spinner.setAdapter(new NothingSelectedSpinnerAdapter(adapter, spinner.getPrompt().toString(), mForm));
  }
}
