/*
 * Shows a filter screen built from a category list that the launching Intent passes under "list".
 * The screen has a category column and, beside it, either a checkbox list of sub-values or one of
 * five range panels (age, height, weight, chest, bust). Clicking a category marks it selected in
 * the shared filterList and either swaps in a sub-category adapter or shows the matching range
 * panel. Checkbox changes write "yes"/"no" into those same model objects, and range bar listeners
 * store bounds as strings in fields. Apply returns the list and the strings with RESULT_OK, Clear
 * resets everything, and back returns RESULT_CANCELED.
 */
package com.lansano.eaudition.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.lansano.eaudition.PrefrenceServices;
import com.lansano.eaudition.R;
import com.lansano.eaudition.model.FilterCategory;
import com.lansano.eaudition.model.FilterSubCategory;

import java.util.ArrayList;

public class FilterEauditionActivity extends Activity implements View.OnClickListener
{
	ListView listCategory, listSubCategory;
	/**
	 * rangeSeekbar5 feeds min/max and the tvMin/tvMax labels; each other bar has its own label
	 * pair and bound fields.
	 */
	CrystalRangeSeekbar rangeSeekbar5, rangeSeekbarHeight, rangeSeekbarWeight,rangeSeekbarChest;
	
	/**
	 * Bounds returned on Apply, kept as strings; an empty string means that bound was never set or
	 * was cleared. Height is written on every move, and the other bars only when the user releases
	 * the thumb.
	 */
	public String range = "", min = "", max = "",minHeight="",maxHeight="",minWeight="",maxWeight="",minChest="",maxChest="",minBust="",maxBust="";
	ProgressDialog pDialog;
	public boolean isAgeSelected = false;
	TextView textMinHeight, textMaxHeight,textMaxWeight,textMinWeight,textMinChest,textMaxChest,textMinBust,textMaxBust,txtClear;
	CrystalRangeSeekbar rangeSeekbarBust;
	/**
	 * The one list that both adapters, the click handler and Clear read and mutate; Apply sends it
	 * back as it stands.
	 */
	private ArrayList<FilterCategory> filterList;
	FilterCategoryAdapter categoryAdapter;
	FilterSubCategoryAdapter subCategoryAdapter;
	/**
	 * Right-hand panels: llFilterList holds the checkbox list and the others hold the range bars;
	 * the click handler shows at most one at a time.
	 */
	LinearLayout llFilterList, llAge, ll_back,llHeight,llWeight,llChest,llBust;
	/**
	 * Starts at 0, the category the caller marks as selected, so the first click on another row
	 * clears index 0.
	 */
	int lastCatSelected = 0;
	TextView txtHeader;
	TextView txt_Apply;
	TextView tvMin, tvMax;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_filter_eaudition);
		PrefrenceServices.init(FilterEauditionActivity.this);
		pDialog = new ProgressDialog(FilterEauditionActivity.this);
		pDialog.setCancelable(false);
		// The cast is unchecked, and the list must be non-null and non-empty, because later lines
		// call filterList.get(0) and filterList.size() without checks.
		filterList = (ArrayList<FilterCategory>) getIntent().getSerializableExtra("list");
		txtHeader = (TextView) findViewById(R.id.txtHeader);
		txt_Apply = (TextView) findViewById(R.id.txt_Apply);
		txtClear = findViewById(R.id.txtClear);
		tvMin = (TextView) findViewById(R.id.textMin5);
		tvMax = (TextView) findViewById(R.id.textMax5);
		rangeSeekbar5 = (CrystalRangeSeekbar) findViewById(R.id.rangeSeekbar5);
		rangeSeekbarHeight = findViewById(R.id.rangeSeekbarHeight);
		rangeSeekbarWeight = findViewById(R.id.rangeSeekbarWeight);
		rangeSeekbarChest = findViewById(R.id.rangeSeekbarChest);
		rangeSeekbarBust = findViewById(R.id.rangeSeekbarBust);
		textMinHeight = findViewById(R.id.textMinHeight);
		textMaxHeight = findViewById(R.id.textMaxHeight);
		textMaxWeight = findViewById(R.id.textMaxWeight);
		textMinWeight = findViewById(R.id.textMinWeight);
		textMinChest = findViewById(R.id.textMinChest);
		textMaxChest = findViewById(R.id.textMaxChest);
		textMinBust = findViewById(R.id.textMinBust);
		textMaxBust = findViewById(R.id.textMaxBust);
		llHeight = findViewById(R.id.llHeight);
		llWeight = findViewById(R.id.llWeight);
		llChest = findViewById(R.id.llChest);
		llBust = findViewById(R.id.llBust);
		ll_back = (LinearLayout) findViewById(R.id.ll_back);
		llFilterList = (LinearLayout) findViewById(R.id.llFilterList);
		llAge = (LinearLayout) findViewById(R.id.llAge);
		listCategory = (ListView) findViewById(R.id.listCategory);
		listSubCategory = (ListView) findViewById(R.id.listSubCategory);

		txt_Apply.setOnClickListener(this);
		txtClear.setOnClickListener(this);
		ll_back.setOnClickListener(this);
		// The starting view always shows the age panel, whatever category sits at index 0.
		llFilterList.setVisibility(View.GONE);
		llAge.setVisibility(View.VISIBLE);
		llHeight.setVisibility(View.GONE);
		llWeight.setVisibility(View.GONE);
		llChest.setVisibility(View.GONE);
		llBust.setVisibility(View.GONE);
		categoryAdapter = new FilterCategoryAdapter(getApplicationContext(), filterList);
			listCategory.setAdapter(categoryAdapter);
		// The sub-category list is bound to category 0's items up front, although its panel stays
		// hidden until a checkbox category is clicked.
		subCategoryAdapter = new FilterSubCategoryAdapter(getApplicationContext(), filterList.get(0).getList());
			listSubCategory.setAdapter(subCategoryAdapter);

			listCategory.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					// Clicking the row that is already selected leaves it selected, because the
					// old index is cleared only when it differs.
					filterList.get(position).setSelection(true);
					if (lastCatSelected != position)
					{
						filterList.get(lastCatSelected).setSelection(false);
					}
					categoryAdapter.notifyDataSetChanged();
					lastCatSelected = position;
					// A category whose first sub-item has the literal attr "null" is treated as a
					// range category. Its id then picks the panel, and an unknown id hides every
					// panel. The category's list must hold at least one item.
					if(filterList.get(position).getList().get(0).getAttr().equalsIgnoreCase("null"))
					{
						if(filterList.get(position).getId().equalsIgnoreCase("age"))
						{
							llFilterList.setVisibility(View.GONE);
							llAge.setVisibility(View.VISIBLE);
							llHeight.setVisibility(View.GONE);
							llChest.setVisibility(View.GONE);
							llBust.setVisibility(View.GONE);
							llWeight.setVisibility(View.GONE);
						}
						else if((filterList.get(position).getId().equalsIgnoreCase("height")))
						{
							llFilterList.setVisibility(View.GONE);
							llAge.setVisibility(View.GONE);
							llChest.setVisibility(View.GONE);
							llHeight.setVisibility(View.VISIBLE);
							llBust.setVisibility(View.GONE);
							llWeight.setVisibility(View.GONE);
						}
						else if((filterList.get(position).getId().equalsIgnoreCase("weight")))
						{
							llFilterList.setVisibility(View.GONE);
							llAge.setVisibility(View.GONE);
							llHeight.setVisibility(View.GONE);
							llWeight.setVisibility(View.VISIBLE);
							llChest.setVisibility(View.GONE);
							llBust.setVisibility(View.GONE);
						}
						else if((filterList.get(position).getId().equalsIgnoreCase("chest")))
						{
							llFilterList.setVisibility(View.GONE);
							llAge.setVisibility(View.GONE);
							llHeight.setVisibility(View.GONE);
							llWeight.setVisibility(View.GONE);
							llChest.setVisibility(View.VISIBLE);
							llBust.setVisibility(View.GONE);
						}
						else if((filterList.get(position).getId().equalsIgnoreCase("bust")))
						{
							llFilterList.setVisibility(View.GONE);
							llAge.setVisibility(View.GONE);
							llHeight.setVisibility(View.GONE);
							llWeight.setVisibility(View.GONE);
							llChest.setVisibility(View.GONE);
							llBust.setVisibility(View.VISIBLE);
						}
						else
						{
							llFilterList.setVisibility(View.GONE);
							llAge.setVisibility(View.GONE);
							llHeight.setVisibility(View.GONE);
							llWeight.setVisibility(View.GONE);
							llChest.setVisibility(View.GONE);
							llBust.setVisibility(View.GONE);

						}
					}
					else
					{
						llFilterList.setVisibility(View.VISIBLE);
						llAge.setVisibility(View.GONE);
						llHeight.setVisibility(View.GONE);
						llWeight.setVisibility(View.GONE);
						llChest.setVisibility(View.GONE);
						llBust.setVisibility(View.GONE);
					// A fresh adapter is built over the clicked category's own list, so checkbox
					// states survive switching because they live in the model objects. The field
					// now points at this adapter, which is the one Clear refreshes.
					subCategoryAdapter = new FilterSubCategoryAdapter(getApplicationContext(), filterList.get(position).getList());
					listSubCategory.setAdapter(subCategoryAdapter);
					}
				}
			});


		rangeSeekbar5.setOnRangeSeekbarFinalValueListener(new OnRangeSeekbarFinalValueListener()
		{
			@Override
			public void finalValue(Number minValue, Number maxValue)
			{
				// Bounds are stored only when the thumb is released; the change listener below
				// just updates labels.
				min = String.valueOf(minValue); max = String.valueOf(maxValue);
			}
		});
		rangeSeekbar5.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener()
		{
			@Override
			public void valueChanged(Number minValue, Number maxValue)
			{
				tvMin.setText(String.valueOf(minValue));
				tvMax.setText(String.valueOf(maxValue));
				// String.valueOf then Integer.parseInt works only while the bar reports whole
				// numbers, since a text such as "5.0" would throw. A max of 100 shows "100+" while
				// the stored max stays "100".
				if(Integer.parseInt(String.valueOf(maxValue))>99)
				{
					tvMax.setText("100+");
				}
			}
		});

		rangeSeekbarHeight.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener()
		{
			@Override
			public void valueChanged(Number minValue, Number maxValue)
			{
				// seekbar values are inches, shown as "feet.inches"
				int minFeet=(Integer.parseInt(String.valueOf(minValue)))/12;
				// For example, 70 gives 70/12 = 5 and 70%12 = 10, shown as "5.10".
				int minInch=(Integer.parseInt(String.valueOf(minValue)))%12;
				textMinHeight.setText(String.valueOf(minFeet)+"."+String.valueOf(minInch));
				int maxFeet=(Integer.parseInt(String.valueOf(maxValue)))/12;
				int maxInch=(Integer.parseInt(String.valueOf(maxValue)))%12;
				textMaxHeight.setText(String.valueOf(maxFeet)+"."+String.valueOf(maxInch));
				// The "feet.inches" text is parsed as a decimal, so "5.10" compares as 5.1. A
				// value of 88 gives "7.4", which is above 7 and shows "7+". A value of 84 gives
				// "7.0", which is not above 7 and shows as is.
				if(Double.parseDouble(maxFeet+"."+maxInch)>7)
				{
					textMaxHeight.setText("7+");
				}

				// The min label is never replaced by a "+" text, so reading it back gives the
				// "feet.inches" string.
				minHeight=textMinHeight.getText().toString();
				maxHeight=String.valueOf(maxFeet)+"."+String.valueOf(maxInch);

				// A minimum of 0 inches gives "0.0" and is stored as empty, meaning no lower
				// bound.
				if(textMinHeight.getText().toString().equalsIgnoreCase("0.0"))
				{
					minHeight="";
				}
				// "7.4" is what 88 inches (the top value Clear restores) produces, so a max thumb
				// at that value is stored as empty, meaning no upper bound.
				if(maxHeight.equalsIgnoreCase("7.4"))
				{
					maxHeight="";
				}
			}
		});

		rangeSeekbarWeight.setOnRangeSeekbarFinalValueListener(new OnRangeSeekbarFinalValueListener()
		{
			@Override
			public void finalValue(Number minValue, Number maxValue)
			{
				minWeight =  String.valueOf(minValue); maxWeight =  String.valueOf(maxValue);
			}
		});
		rangeSeekbarWeight.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener()
		{
			@Override
			public void valueChanged(Number minValue, Number maxValue)
			{
				textMinWeight.setText(String.valueOf(minValue));
				textMaxWeight.setText(String.valueOf(maxValue));

				// Values of 120 and above show "120+"; the stored bound is set only by the
				// final-value listener.
				if(Integer.parseInt(String.valueOf(maxValue))>119)
				{
					textMaxWeight.setText("120+");
				}
			}
		});

		rangeSeekbarChest.setOnRangeSeekbarFinalValueListener(new OnRangeSeekbarFinalValueListener()
		{
			@Override
			public void finalValue(Number minValue, Number maxValue)
			{
				minChest =  String.valueOf(minValue); maxChest =  String.valueOf(maxValue);
			}
		});
		rangeSeekbarChest.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener()
		{
			@Override
			public void valueChanged(Number minValue, Number maxValue)
			{
				textMinChest.setText(String.valueOf(minValue));
				textMaxChest.setText(String.valueOf(maxValue));
				// Values of 50 and above show "50+", the same cap the bust bar uses below.
				if(Integer.parseInt(String.valueOf(maxValue))>49)
				{
					textMaxChest.setText("50+");
				}
			}
		});

		rangeSeekbarBust.setOnRangeSeekbarFinalValueListener(new OnRangeSeekbarFinalValueListener()
		{
			@Override
			public void finalValue(Number minValue, Number maxValue)
			{
				minBust =  String.valueOf(minValue);
				maxBust =  String.valueOf(maxValue);
			}
		});

		rangeSeekbarBust.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener()
		{
			@Override
			public void valueChanged(Number minValue, Number maxValue)
			{
				textMinBust.setText(String.valueOf(minValue));
				textMaxBust.setText(String.valueOf(maxValue));
				if(Integer.parseInt(String.valueOf(maxValue))>49)
				{
					textMaxBust.setText("50+");
				}
			}
		});
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.ll_back:
			// The caller gets an Intent with no extras.
			setResult(RESULT_CANCELED, new Intent());
			finish();
			break;

		case R.id.txt_Apply:

			Intent intent = new Intent();
			// The whole list goes back through Serializable, carrying each category's selection
			// flag and each sub-item's "yes"/"no" state. Range bounds the user never set are sent
			// as empty strings.
			intent.putExtra("returnKey", filterList);
			intent.putExtra("returnMin", min);
			intent.putExtra("returnMax", max);
			intent.putExtra("maxHeight", maxHeight);
			intent.putExtra("minHeight", minHeight);
			intent.putExtra("maxWeight", maxWeight);
			intent.putExtra("minWeight", minWeight);
			intent.putExtra("maxChest", maxChest);
			intent.putExtra("minChest", minChest);
			intent.putExtra("maxBust", maxBust);
			intent.putExtra("minBust", minBust);
			setResult(RESULT_OK, intent);
			finish();
			break;

		case R.id.txtClear:

			// Every sub-item of every category with a non-null list is unchecked; category
			// selection flags and the visible panel are left as they are.
			for(int j=0;j<filterList.size();j++)
			{
				if(filterList.get(j).getList()!=null)
				{
					for (int i = 0; i < filterList.get(j).getList().size(); i++)
					{
						filterList.get(j).getList().get(i).setCheck("no");
					}
				}

			}

			// Both adapters are refreshed so the rows redraw from the cleared model.
			categoryAdapter.notifyDataSetChanged();
			subCategoryAdapter.notifyDataSetChanged();

			tvMin.setText("0");
			tvMax.setText("100");
			// Labels are set by hand and the ranges emptied, because resetting the bars tells only
			// their change listeners (height's resets its own values).
			min = max = minWeight = maxWeight = minChest = maxChest = minBust = maxBust = "";
			rangeSeekbar5.setMinStartValue(0).setMaxStartValue(100).apply();

			textMinHeight.setText("0");
			textMaxHeight.setText("7+");
			// 88 inches is 7 ft 4 in; the height change listener turns it into the "7+" label and
			// an empty maxHeight, and 0 turns into an empty minHeight.
			rangeSeekbarHeight.setMinStartValue(0).setMaxStartValue(88).apply();

			textMinWeight.setText("0");
			textMaxWeight.setText("100");
			// The weight bar is reset to a max of 100 with the label "100", not to the "120+" cap
			// shown by its change listener.
			rangeSeekbarWeight.setMinStartValue(0).setMaxStartValue(100).apply();

			textMinChest.setText("0");
			textMaxChest.setText("50");
			rangeSeekbarChest.setMinStartValue(0).setMaxStartValue(50).apply();

			textMinBust.setText("0");
			textMaxBust.setText("50");
			rangeSeekbarBust.setMinStartValue(0).setMaxStartValue(50).apply();

			break;
		}

	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		setResult(RESULT_CANCELED, new Intent());
	}

	/**
	 * Draws each category as its value plus a suffix: a unit for the five range ids, or an item
	 * count for the rest. The selected row is drawn in red.
	 */
	public class FilterCategoryAdapter extends BaseAdapter
	{
		private ArrayList<FilterCategory> mItems;
		private Context context;

		public FilterCategoryAdapter(Context context, ArrayList<FilterCategory> items)
		{
			this.context = context;
			this.mItems = items;
		}

		@Override
		public int getCount()
		{
			return mItems.size();
		}

		@Override
		public FilterCategory getItem(int position)
		{
			return mItems.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// The standard holder pattern: a row is inflated once, and recycled rows reuse the
			// TextView stored in their tag.
			ViewHolder holder = null;

			View row = convertView;

			if (convertView == null)
			{
				holder = new ViewHolder();
				row = LayoutInflater.from(context).inflate(R.layout.row_category, parent, false);
				holder.title_subcat = (TextView) row.findViewById(R.id.txtCat);
				holder.title_subcat.setTextColor(getResources().getColor(R.color.black));
				holder.title_subcat.setPadding(30, 30, 30, 30);
				row.setTag(holder);
			}

			else
			{
				holder = (ViewHolder) convertView.getTag();
			}

			if(getItem(position).getId().equalsIgnoreCase("age"))
			{
				holder.title_subcat.setText(getItem(position).getValue()+"(years)");
			}
			else if((getItem(position).getId().equalsIgnoreCase("height")))
			{
				holder.title_subcat.setText(getItem(position).getValue()+"(feet.inches)");
			}

			else if((getItem(position).getId().equalsIgnoreCase("weight")))
			{
				holder.title_subcat.setText(getItem(position).getValue()+"(kg)");
			}
			else if((getItem(position).getId().equalsIgnoreCase("chest")))
			{
				holder.title_subcat.setText(getItem(position).getValue()+"(inches)");
			}

			else if((getItem(position).getId().equalsIgnoreCase("bust")))
			{
				holder.title_subcat.setText(getItem(position).getValue()+"(inches)");
			}

			else
			{
				// The loop counts one per item, so count equals the list size; for example, value
				// "Colour" with 3 items shows "Colour(3)". A null list would throw here.
				int count=0;
				for(int i=0;i<getItem(position).getList().size();i++)
				{
					count++;
				}
				holder.title_subcat.setText(getItem(position).getValue() + "("+count+")");
			}

			// The colour is set on every bind because recycled rows keep whatever colour their
			// previous item had.
			if (getItem(position).isSelection())
			{
				holder.title_subcat.setTextColor(getResources().getColor(R.color.red));
			}
			else
			{
				holder.title_subcat.setTextColor(getResources().getColor(R.color.black));
			}
			return row;
		}

		private class ViewHolder
		{
			TextView title_subcat;
		}
	}

	/**
	 * Draws sub-items as checkboxes that use the row_category layout with its text hidden. The
	 * check state is read from and written straight back into the shared FilterSubCategory
	 * objects.
	 */
	public class FilterSubCategoryAdapter extends BaseAdapter
	{
		private ArrayList<FilterSubCategory> mItems;
		private Context context;

		public FilterSubCategoryAdapter(Context context, ArrayList<FilterSubCategory> items)
		{
			this.context = context;
			this.mItems = items;
		}

		@Override
		public int getCount()
		{
			return mItems.size();
		}

		@Override
		public FilterSubCategory getItem(int position)
		{
			return mItems.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@SuppressLint("SetTextI18n")
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder = null;

			View row = convertView;

			if (convertView == null)
			{
				holder = new ViewHolder();
				row = LayoutInflater.from(context).inflate(R.layout.row_category, parent, false);
				holder.title_subcat = (TextView) row.findViewById(R.id.txtCat);
				holder.check = (CheckBox) row.findViewById(R.id.check);
				holder.title_subcat.setVisibility(View.GONE);
				holder.check.setVisibility(View.VISIBLE);
				row.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}

			// Shows the attr with its count, for example "Red (4)".
			holder.check.setText(getItem(position).getAttr()+ " (" + getItem(position).getCount() + ")");
			holder.check.setTextColor(getResources().getColor(R.color.textDarkColor));
			// The position is stored on the checkbox so the listener finds the item the row shows
			// now, not the one it was first inflated for. Because it is set before setChecked, a
			// listener left over from an earlier bind writes to this item the state it already
			// has.
			holder.check.setTag(Integer.valueOf(position));

			// Any value other than "no" (case-insensitive) counts as checked.
			if (getItem(position).getCheck().equalsIgnoreCase("no"))
			{
				holder.check.setChecked(false);
			}
			else
			{
				holder.check.setChecked(true);
			}
			// A new listener replaces the old one on each bind, so only the latest binding's
			// adapter handles taps.
			holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
			{
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					if (isChecked)
					{
						getItem((Integer) buttonView.getTag()).setCheck("yes");
					}
					else
					{
						getItem((Integer) buttonView.getTag()).setCheck("no");
					}

					// Refreshing redraws the rows from the model, which holds the value just
					// written.
					notifyDataSetChanged();
				}
			});

			return row;

		}

		private class ViewHolder
		{
			TextView title_subcat;
			CheckBox check;
		}
	}
}
