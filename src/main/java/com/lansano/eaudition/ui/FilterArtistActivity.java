/*
 * Screen for choosing artist gallery filters. A category list sits on the left, and the right side
 * shows the matching control: a checklist of sub-values for list categories, or a range slider or
 * "with image" checkbox for range categories. The category list arrives through the Intent.
 * Checkbox choices are written straight into its items, and slider bounds are kept in string
 * fields. Apply returns the list, the bounds and the image flag as extras with RESULT_OK. Back
 * returns RESULT_CANCELED. Both adapters share the same filterList objects, so edits made in
 * either are what Apply sends back.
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

/**
 * Handles clicks for the Apply, Clear and back views in onClick. All other interaction goes
 * through anonymous listeners set up in onCreate.
 */
public class FilterArtistActivity extends Activity implements View.OnClickListener {
    CheckBox checkShowWithImage;
    ListView listCategory, listSubCategory;
    CrystalRangeSeekbar rangeSeekbar5, rangeSeekbarHeight, rangeSeekbarWeight, rangeSeekbarChest, rangeSeekbarBust;
    CrystalRangeSeekbar rangeSeekbarProfileRating;
    LinearLayout llProfileRating;
    FilterCategoryAdapter categoryAdapter;
    FilterSubCategoryAdapter subCategoryAdapter;
    /**
     * Range bounds are kept as text and passed back as-is. An empty string means that bound was
     * never set or was cleared, so the caller sees no limit.
     */
    public String range = "", min = "", max = "", minHeight = "", maxHeight = "", minWeight = "", maxWeight = "";
    public String minChest = "", maxChest = "", minBust = "", maxBust = "";
    public String minRating = "", maxRating = "";

    /**
     * Holds "1" when only profiles with an image are wanted and "0" otherwise. The checkbox
     * listener keeps it in step with checkShowWithImage.
     */
    public String Image = "1";
    public boolean isAgeSelected = false;
    /**
     * Index of the category currently highlighted in red. It starts at 0, so the first click can
     * clear the highlight on item 0.
     */
    int lastCatSelected = 0;
    TextView textMinHeight, textMaxHeight, textMinWeight, textMaxWeight, textMinChest, textMaxChest, textMinBust, textMaxBust;
    TextView textMinProfileRating, textMaxProfileRating;
    LinearLayout ll_back, llAge, llHeight, llWeight, llChest, llBust, llProfileWithImage, llFilterList;
    TextView tvMin, tvMax, txtHeader, txt_Apply, txtClear;
    ProgressDialog pDialog;
    /**
     * Filter categories passed in by the caller. Each category's sub-list carries the check state
     * that is edited here and returned on Apply.
     */
    private ArrayList<FilterCategory> filterList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_eaudition);
        PrefrenceServices.init(this);
        pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        Image = getIntent().getStringExtra("ProfileWithImage");
        filterList = (ArrayList<FilterCategory>) getIntent().getSerializableExtra("list");
        txtHeader = (TextView) findViewById(R.id.txtHeader);
        txt_Apply = (TextView) findViewById(R.id.txt_Apply);
        txtClear = (TextView) findViewById(R.id.txtClear);

        rangeSeekbar5 = (CrystalRangeSeekbar) findViewById(R.id.rangeSeekbar5);
        rangeSeekbarHeight = (CrystalRangeSeekbar) findViewById(R.id.rangeSeekbarHeight);
        rangeSeekbarWeight = (CrystalRangeSeekbar) findViewById(R.id.rangeSeekbarWeight);
        rangeSeekbarChest = (CrystalRangeSeekbar) findViewById(R.id.rangeSeekbarChest);
        rangeSeekbarBust = (CrystalRangeSeekbar) findViewById(R.id.rangeSeekbarBust);

        rangeSeekbarProfileRating = (CrystalRangeSeekbar) findViewById(R.id.rangeSeekbarProfileRating);
        llProfileRating = findViewById(R.id.llProfileRating);

        checkShowWithImage = (CheckBox) findViewById(R.id.checkShowWithImage);
        tvMin = (TextView) findViewById(R.id.textMin5);
        tvMax = (TextView) findViewById(R.id.textMax5);

        textMinHeight = (TextView) findViewById(R.id.textMinHeight);
        textMaxHeight = (TextView) findViewById(R.id.textMaxHeight);

        textMaxWeight = (TextView) findViewById(R.id.textMaxWeight);
        textMinWeight = (TextView) findViewById(R.id.textMinWeight);

        textMinChest = (TextView) findViewById(R.id.textMinChest);
        textMaxChest = (TextView) findViewById(R.id.textMaxChest);

        textMinBust = (TextView) findViewById(R.id.textMinBust);
        textMaxBust = (TextView) findViewById(R.id.textMaxBust);

        textMinProfileRating = (TextView) findViewById(R.id.textMinProfileRating);
        textMaxProfileRating = (TextView) findViewById(R.id.textMaxProfileRating);

        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        llFilterList = (LinearLayout) findViewById(R.id.llFilterList);
        llAge = (LinearLayout) findViewById(R.id.llAge);
        llHeight = (LinearLayout) findViewById(R.id.llHeight);
        llWeight = (LinearLayout) findViewById(R.id.llWeight);
        llChest = (LinearLayout) findViewById(R.id.llChest);
        llBust = (LinearLayout) findViewById(R.id.llBust);
        llProfileWithImage = (LinearLayout) findViewById(R.id.llProfileWithImage);
        listCategory = (ListView) findViewById(R.id.listCategory);
        listSubCategory = (ListView) findViewById(R.id.listSubCategory);

        txtHeader.setText("Filter Artist Gallery");
        txt_Apply.setOnClickListener(this);
        txtClear.setOnClickListener(this);
        ll_back.setOnClickListener(this);
        // At start only the "with image" panel is visible. Every other right-hand panel stays
        // hidden until a category is tapped.
        llProfileWithImage.setVisibility(View.VISIBLE);
        llFilterList.setVisibility(View.GONE);
        llAge.setVisibility(View.GONE);
        llHeight.setVisibility(View.GONE);
        llWeight.setVisibility(View.GONE);
        llChest.setVisibility(View.GONE);
        llBust.setVisibility(View.GONE);
        llProfileRating.setVisibility(View.GONE);
        // Both adapters hold the same FilterCategory and FilterSubCategory objects as filterList,
        // not copies. That is why checks made in the sub-list show up in the list returned on
        // Apply.
        categoryAdapter = new FilterCategoryAdapter(getApplicationContext(), filterList);
        listCategory.setAdapter(categoryAdapter);
        // The first category's values are shown by default. The panel that contains this list
        // stays hidden until a list-type category is picked.
        subCategoryAdapter = new FilterSubCategoryAdapter(getApplicationContext(), filterList.get(0).getList());
        listSubCategory.setAdapter(subCategoryAdapter);
        listCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Moves the highlight. For example, with lastCatSelected 0 and a tap on item 2,
                // item 2 becomes selected, item 0 is cleared and lastCatSelected becomes 2.
                // Tapping the already selected item just leaves it selected.
                filterList.get(position).setSelection(true);
                if (lastCatSelected != position) {
                    filterList.get(lastCatSelected).setSelection(false);
                }
                categoryAdapter.notifyDataSetChanged();
                lastCatSelected = position;
                // A first sub-item whose attr is the text "null" marks a range-type category. The
                // panel is then picked by the category id; any other attr means a checklist of
                // values.
                if (filterList.get(position).getList().get(0).getAttr().equalsIgnoreCase("null")) {
                    if (filterList.get(position).getId().equalsIgnoreCase("age")) {
                        llFilterList.setVisibility(View.GONE);
                        llAge.setVisibility(View.VISIBLE);
                        llHeight.setVisibility(View.GONE);
                        llChest.setVisibility(View.GONE);
                        llBust.setVisibility(View.GONE);
                        llWeight.setVisibility(View.GONE);
                        llProfileRating.setVisibility(View.GONE);
                        llProfileWithImage.setVisibility(View.GONE);
                    } else if (filterList.get(position).getId().equalsIgnoreCase("height")) {
                        llFilterList.setVisibility(View.GONE);
                        llAge.setVisibility(View.GONE);
                        llChest.setVisibility(View.GONE);
                        llHeight.setVisibility(View.VISIBLE);
                        llBust.setVisibility(View.GONE);
                        llWeight.setVisibility(View.GONE);
                        llProfileRating.setVisibility(View.GONE);
                        llProfileWithImage.setVisibility(View.GONE);
                    } else if (filterList.get(position).getId().equalsIgnoreCase("image")) {
                        llFilterList.setVisibility(View.GONE);
                        llAge.setVisibility(View.GONE);
                        llChest.setVisibility(View.GONE);
                        llHeight.setVisibility(View.GONE);
                        llBust.setVisibility(View.GONE);
                        llWeight.setVisibility(View.GONE);
                        llProfileRating.setVisibility(View.GONE);
                        llProfileWithImage.setVisibility(View.VISIBLE);
                    } else if (filterList.get(position).getId().equalsIgnoreCase("weight")) {
                        llFilterList.setVisibility(View.GONE);
                        llAge.setVisibility(View.GONE);
                        llHeight.setVisibility(View.GONE);
                        llWeight.setVisibility(View.VISIBLE);
                        llChest.setVisibility(View.GONE);
                        llBust.setVisibility(View.GONE);
                        llProfileRating.setVisibility(View.GONE);
                        llProfileWithImage.setVisibility(View.GONE);
                    } else if (filterList.get(position).getId().equalsIgnoreCase("chest")) {
                        llFilterList.setVisibility(View.GONE);
                        llAge.setVisibility(View.GONE);
                        llHeight.setVisibility(View.GONE);
                        llWeight.setVisibility(View.GONE);
                        llChest.setVisibility(View.VISIBLE);
                        llBust.setVisibility(View.GONE);
                        llProfileRating.setVisibility(View.GONE);
                        llProfileWithImage.setVisibility(View.GONE);
                    } else if (filterList.get(position).getId().equalsIgnoreCase("bust")) {
                        llFilterList.setVisibility(View.GONE);
                        llAge.setVisibility(View.GONE);
                        llHeight.setVisibility(View.GONE);
                        llWeight.setVisibility(View.GONE);
                        llChest.setVisibility(View.GONE);
                        llBust.setVisibility(View.VISIBLE);
                        llProfileRating.setVisibility(View.GONE);
                        llProfileWithImage.setVisibility(View.GONE);
                    } else if (filterList.get(position).getId().equalsIgnoreCase("ratings")) {
                        llFilterList.setVisibility(View.GONE);
                        llAge.setVisibility(View.GONE);
                        llHeight.setVisibility(View.GONE);
                        llWeight.setVisibility(View.GONE);
                        llChest.setVisibility(View.GONE);
                        llBust.setVisibility(View.GONE);
                        llProfileRating.setVisibility(View.VISIBLE);
                        llProfileWithImage.setVisibility(View.GONE);
                    } else {
                        llFilterList.setVisibility(View.GONE);
                        llAge.setVisibility(View.GONE);
                        llHeight.setVisibility(View.GONE);
                        llWeight.setVisibility(View.GONE);
                        llChest.setVisibility(View.GONE);
                        llBust.setVisibility(View.GONE);
                        llProfileRating.setVisibility(View.GONE);
                        llProfileWithImage.setVisibility(View.GONE);
                    }
                } else {
                    // List-type category: only the checklist panel is shown.
                    llFilterList.setVisibility(View.VISIBLE);
                    llAge.setVisibility(View.GONE);
                    llHeight.setVisibility(View.GONE);
                    llWeight.setVisibility(View.GONE);
                    llChest.setVisibility(View.GONE);
                    llBust.setVisibility(View.GONE);
                    llProfileRating.setVisibility(View.GONE);
                    llProfileWithImage.setVisibility(View.GONE);

                    // A new adapter is built for each tap because FilterSubCategoryAdapter has no
                    // way to swap its list. The activity field is replaced too, so Clear refreshes
                    // the list currently shown.
                    subCategoryAdapter = new FilterSubCategoryAdapter(getApplicationContext(), filterList.get(position).getList());
                    listSubCategory.setAdapter(subCategoryAdapter);
                }
            }
        });
//        age filter
        rangeSeekbar5.setOnRangeSeekbarFinalValueListener(new OnRangeSeekbarFinalValueListener() {
            @Override
            public void finalValue(Number minValue, Number maxValue) {
                // Age bounds are stored only when the final-value callback fires. Labels update
                // while dragging, but min and max change only then.
                min = String.valueOf(minValue);
                max = String.valueOf(maxValue);

            }
        });
        rangeSeekbar5.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener() {
            @Override
            public void valueChanged(Number minValue, Number maxValue) {
                tvMin.setText(String.valueOf(minValue));
                tvMax.setText(String.valueOf(maxValue));
                // Any max above 99 is shown as "100+". Only the label changes; max still gets the
                // raw number.
                if (Integer.parseInt(String.valueOf(maxValue)) > 99) {
                    tvMax.setText("100+");
                }
            }
        });

//        height filter
        rangeSeekbarHeight.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener() {
            @Override
            public void valueChanged(Number minValue, Number maxValue) {
                //  inches to feet.inches converter
                int feet = Integer.parseInt(String.valueOf(minValue)) / 12;
                int inch = Integer.parseInt(String.valueOf(minValue)) % 12;
                // Labels show whole feet, a dot, then the remaining inches. For example, 65 inches
                // gives 65/12 = 5 and 65%12 = 5, so the label reads "5.5".
                textMinHeight.setText(String.valueOf(feet) + "." + String.valueOf(inch));

                // feet and inch are reused for the max value, so from here on they describe
                // maxValue, not minValue.
                feet = Integer.parseInt(String.valueOf(maxValue)) / 12;
                inch = Integer.parseInt(String.valueOf(maxValue)) % 12;
                textMaxHeight.setText(String.valueOf(feet) + "." + String.valueOf(inch));

                // The text is read as a decimal to test for anything past 7 feet. For example, 84
                // inches gives "7.0", which is not greater than 7, while 86 gives "7.2", which
                // shows as "7+".
                if (Double.parseDouble(feet + "." + inch) > 7) {
                    textMaxHeight.setText("7+");
                }

                // Height has no final-value listener, so its bounds are updated on every change,
                // in feet.inches form, not inches.
                minHeight = textMinHeight.getText().toString();
                maxHeight = String.valueOf(feet) + "." + String.valueOf(inch);

                // A minimum of 0 inches produces "0.0", which counts as no lower bound.
                if (textMinHeight.getText().toString().equalsIgnoreCase("0.0")) {
                    minHeight = "";
                }
                // 88 inches is 7*12+4, so "7.4" is the slider's top. Reaching it counts as no
                // upper bound.
                if (maxHeight.equalsIgnoreCase("7.4")) {
                    maxHeight = "";
                }
            }
        });

//        weight filter
        rangeSeekbarWeight.setOnRangeSeekbarFinalValueListener(new OnRangeSeekbarFinalValueListener() {
            @Override
            public void finalValue(Number minValue, Number maxValue) {
                // Weight bounds, like age, are stored only when a drag finishes.
                minWeight = String.valueOf(minValue);
                maxWeight = String.valueOf(maxValue);

            }
        });
        rangeSeekbarWeight.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener() {
            @Override
            public void valueChanged(Number minValue, Number maxValue) {
                textMinWeight.setText(String.valueOf(minValue));
                textMaxWeight.setText(String.valueOf(maxValue));
                // Weight labels switch to "120+" once the max goes above 119.
                if (Integer.parseInt(String.valueOf(maxValue)) > 119) {
                    textMaxWeight.setText("120+");
                }
            }
        });

//        chest filter
        rangeSeekbarChest.setOnRangeSeekbarFinalValueListener(new OnRangeSeekbarFinalValueListener() {
            @Override
            public void finalValue(Number minValue, Number maxValue) {
                // Chest bounds are stored only on the final value.
                minChest = String.valueOf(minValue);
                maxChest = String.valueOf(maxValue);

            }
        });
        rangeSeekbarChest.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener() {
            @Override
            public void valueChanged(Number minValue, Number maxValue) {
                textMinChest.setText(String.valueOf(minValue));
                textMaxChest.setText(String.valueOf(maxValue));
                // Any chest max above 49 is labelled "50+".
                if (Integer.parseInt(String.valueOf(maxValue)) > 49) {
                    textMaxChest.setText("50+");
                }
            }
        });

//        bust filter
        rangeSeekbarBust.setOnRangeSeekbarFinalValueListener(new OnRangeSeekbarFinalValueListener() {
            @Override
            public void finalValue(Number minValue, Number maxValue) {
                // Bust bounds are stored only on the final value.
                minBust = String.valueOf(minValue);
                maxBust = String.valueOf(maxValue);

            }
        });
        rangeSeekbarBust.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener() {
            @Override
            public void valueChanged(Number minValue, Number maxValue) {
                textMinBust.setText(String.valueOf(minValue));
                textMaxBust.setText(String.valueOf(maxValue));
                // Any bust max above 49 is labelled "50+".
                if (Integer.parseInt(String.valueOf(maxValue)) > 49) {
                    textMaxBust.setText("50+");
                }
            }
        });

//        profile ratings filter
        rangeSeekbarProfileRating.setOnRangeSeekbarFinalValueListener(new OnRangeSeekbarFinalValueListener() {
            @Override
            public void finalValue(Number minValue, Number maxValue) {
                // Rating bounds are stored only on the final value.
                minRating = String.valueOf(minValue);
                maxRating = String.valueOf(maxValue);

            }
        });
        rangeSeekbarProfileRating.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener() {
            @Override
            public void valueChanged(Number minValue, Number maxValue) {
                // Rating labels show the raw values with no capped "+" text.
                textMinProfileRating.setText(String.valueOf(minValue));
                textMaxProfileRating.setText(String.valueOf(maxValue));

            }
        });

        // Sets the checkbox from the passed-in flag before the listener is attached. That way this
        // first setChecked does not run the listener.
        checkShowWithImage.setChecked(Image.equalsIgnoreCase("1"));
        checkShowWithImage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Maps the checkbox state back onto the "1"/"0" text that Apply returns.
                if (isChecked) {
                    Image = "1";
                } else {
                    Image = "0";
                }
            }
        });


    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Back gives the caller a cancelled result with an empty Intent and no filter
                // data.
                Intent intent1 = new Intent();
                setResult(RESULT_CANCELED, intent1);
                finish();
                break;

            case R.id.txt_Apply:
                Intent intent = new Intent();
                // The list goes back with every sub-item's "yes"/"no" check state as edited on
                // this screen. The range extras follow as text, where "" means unset.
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
                intent.putExtra("maxRating", maxRating);
                intent.putExtra("minRating", minRating);
                // The image flag is returned even when the user never opened that panel. It then
                // keeps whatever value came in through the Intent.
                intent.putExtra("image", Image);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.txtClear:
                // Every sub-item in every category is unchecked. Categories with a null sub-list
                // are skipped.
                for (int i = 0; i < filterList.size(); i++) {
                    if (filterList.get(i).getList() != null)
                        for (int k = 0; k < filterList.get(i).getList().size(); k++)
                            filterList.get(i).getList().get(k).setCheck("no");
                }
                // Both adapters are refreshed so visible rows redraw with the cleared state. The
                // category highlight and the visible panel are left as they are.
                categoryAdapter.notifyDataSetChanged();
                subCategoryAdapter.notifyDataSetChanged();
                tvMin.setText("0");
                tvMax.setText("100");
                // Each slider is moved back to the full range used by its labels: age 0–100,
                // height 0–88 inches, weight 0–100, chest and bust 0–50, rating 0–10. The ranges
                // are emptied, because resetting the bars tells only their change listeners
                // (height's resets its own values).
                min = max = minWeight = maxWeight = minChest = maxChest = minBust = maxBust = minRating = maxRating = "";
                rangeSeekbar5.setMinStartValue((float) 0).setMaxStartValue((float) 100).apply();

                // The height labels are set by hand. The reset to 0–88 then runs the change
                // listener, which rewrites these labels and clears minHeight and maxHeight through
                // the "0.0" and "7.4" checks.
                textMinHeight.setText("0");
                textMaxHeight.setText("7+");
                rangeSeekbarHeight.setMinStartValue((float) 0).setMaxStartValue((float) 88).apply();
                textMinWeight.setText("0");
                textMaxWeight.setText("100");
                rangeSeekbarWeight.setMinStartValue((float) 0).setMaxStartValue((float) 100).apply();
                textMinChest.setText("0");
                textMaxChest.setText("50");
                rangeSeekbarChest.setMinStartValue((float) 0).setMaxStartValue((float) 50).apply();
                textMinBust.setText("0");
                textMaxBust.setText("50");
                rangeSeekbarBust.setMinStartValue((float) 0).setMaxStartValue((float) 50).apply();

                textMinProfileRating.setText("0");
                textMaxProfileRating.setText("10");
                rangeSeekbarProfileRating.setMinStartValue((float) 0).setMaxStartValue((float) 10).apply();
                // Checking the box runs its listener when it was unchecked, which sets Image back
                // to "1".
                checkShowWithImage.setChecked(true);


                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Cancelled result for the hardware back key, like the on-screen back view.
        super.onBackPressed();
        Intent intent1 = new Intent();
        setResult(RESULT_CANCELED, intent1);
    }

    // filter category adapter
    public class FilterCategoryAdapter extends BaseAdapter {
        /**
         * The category list, shared with the activity's filterList.
         */
        private ArrayList<FilterCategory> mItems;
        private Context context;

        /**
         * Rows are inflated with the given context. The activity passes the application context
         * here.
         */
        public FilterCategoryAdapter(Context context, ArrayList<FilterCategory> mFeaturedListItems) {
            this.context = context;
            this.mItems = mFeaturedListItems;
        }

        @Override
        public int getCount() {
            // Needs a non-null list. A null list throws as soon as the ListView asks for the
            // count.
            return mItems.size();
        }

        @Override
        public FilterCategory getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // The view-holder pattern is used: new rows are inflated once and tagged with their
            // holder, and recycled rows reuse it. This avoids findViewById on every bind.
            if (convertView == null) {
                LayoutInflater layoutInflater = LayoutInflater.from(context);
                convertView = layoutInflater.inflate(R.layout.row_category, parent, false);
                holder = new ViewHolder();
                holder.title_subcat = (TextView) convertView.findViewById(R.id.txtCat);
                // The colour and the 30-pixel padding are set only when a row is created. The
                // colour is set again below on every bind, so recycled rows show the right
                // highlight.
                holder.title_subcat.setTextColor(getResources().getColor(R.color.black));
                holder.title_subcat.setPadding(30, 30, 30, 30);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            // Range categories get a unit suffix chosen by id, e.g. a value "Age" shows as
            // "Age(years)". Ratings and image show the plain value.
            if (getItem(position).getId().equalsIgnoreCase("age")) {
                holder.title_subcat.setText(getItem(position).getValue() + "(years)");
            } else if (getItem(position).getId().equalsIgnoreCase("height")) {
                holder.title_subcat.setText(getItem(position).getValue() + "(feet.inches)");
            } else if (getItem(position).getId().equalsIgnoreCase("weight")) {
                holder.title_subcat.setText(getItem(position).getValue() + "(kg)");
            } else if (getItem(position).getId().equalsIgnoreCase("chest")) {
                holder.title_subcat.setText(getItem(position).getValue() + "(inches)");
            } else if (getItem(position).getId().equalsIgnoreCase("bust")) {
                holder.title_subcat.setText(getItem(position).getValue() + "(inches)");
            } else if (getItem(position).getId().equalsIgnoreCase("ratings")) {
                holder.title_subcat.setText(getItem(position).getValue());
            } else if (getItem(position).getId().equalsIgnoreCase("image")) {
                holder.title_subcat.setText(getItem(position).getValue());
            } else {
                // Any other category shows how many sub-values it has. The loop just counts the
                // sub-list, so a list of 4 gives "(4)".
                int count = 0;
                for (int i = 0; i < getItem(position).getList().size(); i++) {
                    count++;
                }
                holder.title_subcat.setText(getItem(position).getValue() + "(" + count + ")");
            }

            // Red marks the category last tapped; all others are black.
            if (getItem(position).isSelection()) {
                holder.title_subcat.setTextColor(getResources().getColor(R.color.red));
            } else {
                holder.title_subcat.setTextColor(getResources().getColor(R.color.black));
            }

            return convertView;
        }

        /**
         * Caches the row's text view so recycled rows skip the lookup.
         */
        private class ViewHolder {
            TextView title_subcat;

        }
    }

    // filter subcategory adapter
    public class FilterSubCategoryAdapter extends BaseAdapter {
        /**
         * The current category's sub-values. Their check strings are changed in place by the row
         * checkboxes.
         */
        private ArrayList<FilterSubCategory> mItems;
        private Context context;

        /**
         * A new instance is made each time a different list-type category is tapped.
         */
        public FilterSubCategoryAdapter(Context context, ArrayList<FilterSubCategory> mFeaturedListItems) {
            this.context = context;
            this.mItems = mFeaturedListItems;
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public FilterSubCategory getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                LayoutInflater layoutInflater = LayoutInflater.from(context);
                // Reuses the category row layout. The text view is hidden and the checkbox shown,
                // so one row file serves both lists.
                convertView = layoutInflater.inflate(R.layout.row_category, parent, false);
                holder = new ViewHolder();
                holder.title_subcat = (TextView) convertView.findViewById(R.id.txtCat);
                holder.check = (CheckBox) convertView.findViewById(R.id.check);
                holder.title_subcat.setVisibility(View.GONE);
                holder.check.setVisibility(View.VISIBLE);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            // The label is the value followed by its count in brackets, e.g. an attr "Male" with
            // count 12 shows "Male (12)".
            holder.check.setText(getItem(position).getAttr() + " (" + getItem(position).getCount() + ")");
            holder.check.setTextColor(getResources().getColor(R.color.textDarkColor));
            // The tag is set to the row position before setChecked. That way any listener still
            // attached from a recycled row reads the new position and writes back the state just
            // loaded, instead of changing the old row's item.
            holder.check.setTag(position);
            // Only "no" (in any case) shows unchecked. Every other value, including "yes", shows
            // checked.
            if (getItem(position).getCheck().equalsIgnoreCase("no")) {
                holder.check.setChecked(false);
            } else {
                holder.check.setChecked(true);
            }
            // The listener is replaced on every bind. It finds its item through the tag, not
            // through the captured position.
            holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        // Writes "yes"/"no" straight into the shared FilterSubCategory. This is
                        // how the state reaches the list returned on Apply.
                        FilterSubCategory data = getItem((Integer) compoundButton.getTag());
                        data.setCheck("yes");
                    } else {
                        FilterSubCategory data = getItem((Integer) compoundButton.getTag());
                        data.setCheck("no");
                    }
                    // Redraws the list after a toggle so every visible row matches the data.
                    FilterSubCategoryAdapter.this.notifyDataSetChanged();
                }
            });

            return convertView;
        }

        /**
         * Caches the row's text view and checkbox. Only the checkbox is shown in this list.
         */
        private class ViewHolder {
            TextView title_subcat;
            CheckBox check;
        }
    }
}
