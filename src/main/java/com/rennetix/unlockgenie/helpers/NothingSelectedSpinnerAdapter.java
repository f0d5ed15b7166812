/*
 * Wraps another spinner adapter and puts a prompt row at position 0, shifting every wrapped row
 * down by EXTRA, so position 3 here is wrapped row 2. Each method maps the position the same way
 * and answers for the prompt row itself: a null item, id -1, a disabled row, a prompt view when
 * closed and an empty view in the open list.
 */
package com.rennetix.unlockgenie.helpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.rennetix.unlockgenie.R;

/**
 * Shows the wrapped adapter's rows after one first row that holds the prompt. That row's item is
 * null, so a spinner left on it has no selection; every other row is the wrapped one, one place on.
 */
public class NothingSelectedSpinnerAdapter extends BaseAdapter
{
  /**
   * The number of rows placed before the wrapped ones; every position check compares against it.
   */
  protected static final int EXTRA = 1;

  protected SpinnerAdapter mAdapter;
  protected String         mPrompt;
  protected Context        mContext;

  public NothingSelectedSpinnerAdapter(SpinnerAdapter adapter, String prompt, Context context)
  {
    mAdapter = adapter;
    mPrompt = prompt;
    mContext = context;
  }

  @Override
  public int getCount()
  {
    return mAdapter.getCount() + EXTRA;
  }

  @Override
  public Object getItem(int position)
  {
    return position < EXTRA ? null : mAdapter.getItem(position - EXTRA);
  }

  @Override
  public long getItemId(int position)
  {
    return position < EXTRA ? -1 : mAdapter.getItemId(position - EXTRA);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    // Views are never recycled between the prompt row and the wrapped rows.
    if (position >= EXTRA)
      return mAdapter.getView(position - EXTRA, null, parent);
    // The prompt view is inflated fresh each time from a layout whose root must be a TextView, or
    // the cast fails.
    TextView row = (TextView) LayoutInflater.from(mContext).inflate(
        R.layout.spinner_row_nothing_selected, parent, false);
    row.setText(mPrompt);
    return row;
  }

  @Override
  public View getDropDownView(int position, View convertView, ViewGroup parent)
  {
    // The prompt is not offered in the open list.
    if (position < EXTRA)
      return new View(mContext);
    return mAdapter.getDropDownView(position - EXTRA, null, parent);
  }

  @Override
  public boolean isEnabled(int position)
  {
    return position >= EXTRA;
  }

  @Override
  public boolean areAllItemsEnabled()
  {
    // Must be false because position 0 is disabled; isEnabled decides row by row.
    return false;
  }
}
