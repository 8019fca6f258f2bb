/*
 * Loads the signed-in artist's submissions with a POST request each time the fragment resumes,
 * turns every JSON entry into a string map, and lists them in a single-column RecyclerView through
 * the inner adapter. If the reply's status is not "true" or parsing fails, it clears the list and
 * shows an empty-state message that links to the live auditions listing. The adapter binds each
 * map to a row and offers two actions, withdraw and follow-up reminder, each confirmed by a dialog
 * and sent as its own POST request. A successful action calls GetmySubmission again, so the list
 * is rebuilt with a new adapter rather than edited in place. One ProgressDialog, created in
 * onCreateView, is shared by the fragment and the non-static adapter, so every request needs the
 * view to have been created first.
 */
package com.lansano.eaudition.Fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.lansano.eaudition.PrefrenceServices;
import com.lansano.eaudition.R;
import com.lansano.eaudition.customView.BubbleSeekBar;
import com.lansano.eaudition.eAuditionApplication;
import com.lansano.eaudition.ui.ExoVideoPlayerActivity;
import com.lansano.eaudition.ui.LiveAuditionsListingActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MySubmissionDashboardFragment extends Fragment {
    GridView gridView;
    TextView txtError;
    private RecyclerView recyclerView;
    MySubmissionDashboardRecyclerAdapter mySubmissionDashboardRecyclerAdapter;
    ProgressDialog pDialog;
    TextView txtErrorNew;

    /**
     * Factory used instead of the constructor; the argument Bundle is empty, so nothing is read
     * from it.
     */
    public static MySubmissionDashboardFragment newInstance() {
        Bundle args = new Bundle();
        MySubmissionDashboardFragment fragment = new MySubmissionDashboardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        View view = inflater.inflate(R.layout.fragment_submission_dashboard, container, false);
        gridView = view.findViewById(R.id.gridView);
        txtError = view.findViewById(R.id.txtError);
        txtErrorNew = view.findViewById(R.id.txtErrorNew);
        recyclerView = view.findViewById(R.id.recyclerView);
        // A span count of 1 makes the grid a plain single-column list.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(mLayoutManager);
        // Tapping the "Explore opportunities." text of the empty state opens the live auditions
        // listing.
        txtErrorNew.setOnClickListener(view1 -> startActivity(new Intent(getActivity(),LiveAuditionsListingActivity.class)));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than in onCreateView reloads the list every time the user comes
        // back to this screen, for example after watching a video.
        GetmySubmission();
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    //    Get My Submission
    private void GetmySubmission() {
        showpDialog();
        // A new list is built for each request and handed to a new adapter, so an earlier
        // adapter's data is never changed by a later load.
        ArrayList<HashMap<String, String>> mItems = new ArrayList<>();
        StringRequest strReq = new StringRequest(Request.Method.POST, "https://casting.example/public/index.php/api/getmysubmission", response -> {
            // The reply can arrive after the fragment is detached; without this check
            // getActivity() could be null and the views touched below would belong to a view that
            // is gone.
            if (!isAdded()) {
                return;
            }
            boolean found = false;
            JSONObject jObj = null;
            try {
                jObj = new JSONObject(response);
                // Only the exact lower-case string "true" counts as success here, while the
                // adapter's requests compare ignoring case.
                if (jObj.getString("status").equals("true")) {
                    recyclerView.setVisibility(View.VISIBLE);
                    // "data" is read as a string and parsed again, which under org.json works
                    // whether the field holds an array or a string of array JSON.
                    JSONArray getmysubmissionarray = new JSONArray(jObj.getString("data"));
                    for (int i = 0; i < getmysubmissionarray.length(); i++) {
                        JSONObject jObj1 = getmysubmissionarray.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<>();
                        // getString throws on a missing key, so every map that reaches the list
                        // has all 13 keys with non-null values, and the adapter relies on that
                        // when it calls equalsIgnoreCase on map values.
                        map.put("id", jObj1.getString("id"));
                        map.put("video_url", jObj1.getString("video_url"));
                        map.put("job_title", jObj1.getString("job_title"));
                        map.put("auditioner_name", jObj1.getString("auditioner_name"));
                        map.put("script_logo", jObj1.getString("script_logo"));
                        map.put("added", jObj1.getString("added"));
                        map.put("review", jObj1.getString("review"));
                        map.put("shortlisted", jObj1.getString("shortlisted"));
                        map.put("unselected", jObj1.getString("unselected"));
                        map.put("selected", jObj1.getString("selected"));
                        map.put("status", jObj1.getString("status"));
                        map.put("reupload", jObj1.getString("reupload"));
                        map.put("response", jObj1.getString("response"));
                        mItems.add(map);

                    }
                    // found turns true only after every entry has parsed. A JSONException anywhere
                    // leaves it false and shows the empty state even if the status was "true".
                    found = true;

                } else {
                    found = false;
                    recyclerView.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (found) {
                txtError.setText("");
                txtErrorNew.setText("");
                txtErrorNew.setVisibility(View.GONE);


                // The activity is the adapter's context for Glide, dialogs and starting the video
                // player.
                mySubmissionDashboardRecyclerAdapter = new MySubmissionDashboardRecyclerAdapter(getActivity(), mItems);

                recyclerView.setAdapter(mySubmissionDashboardRecyclerAdapter);


            } else {
                txtErrorNew.setVisibility(View.VISIBLE);
                txtError.setText("No eAudition Submitted yet ! ");
                txtErrorNew.setText("Explore opportunities.");
                // Removing the adapter clears rows left from an earlier load.
                recyclerView.setAdapter(null);
            }

            // The dialog is dismissed only after the list or the empty state is in place.
            hidepDialog();
        }, error -> {
            if (!isAdded()) {
                return;
            }

            hidepDialog();
            // Each known Volley error type gets a fixed message, and NetworkError and
            // AuthFailureError share the same text. Any other error falls back to its toString().
            String msg = error.toString();
            if (error instanceof NetworkError) {
                msg = "Cannot connect to Internet...Please check your connection!";
            } else if (error instanceof ServerError) {
                msg = "The server could not be found. Please try again after some time!!";
            } else if (error instanceof AuthFailureError) {
                msg = "Cannot connect to Internet...Please check your connection!";
            } else if (error instanceof ParseError) {
                msg = "Parsing error! Please try again after some time!!";
            } else if (error instanceof TimeoutError) {
                msg = "Connection TimeOut! Please check your internet connection.";
            }
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // The artist id comes from stored preferences; it is the only parameter, sent as a
                // form field of the POST body.
                params.put("artist", PrefrenceServices.getInstance().getUserId());
                return params;
            }
        };

        // Each attempt waits 30 seconds, with Volley's default retry count and backoff multiplier.
        strReq.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = eAuditionApplication.requestQueue(getActivity());
        requestQueue.add(strReq);
    }



    /**
     * The isShowing guard makes a second call while a request is running do nothing. After show,
     * the custom progress_bar layout replaces the dialog's content and the window background is
     * made transparent, so only that layout is seen.
     */
    private void showpDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
            pDialog.setContentView(R.layout.progress_bar);
            pDialog.getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent);
                        }
    }

    /**
     * Dismisses only when showing, so the several callbacks and onDestroyView can each call it
     * without checking first.
     */
    private void hidepDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // The view may go, the screen left or turned, while a request is pending: its dialog goes with it.
        hidepDialog();
        super.onDestroyView();
    }



 /**
  * Declared as an inner, non-static class so its lambdas can use the enclosing fragment's dialog
  * helpers, isAdded and GetmySubmission.
  */
 public class MySubmissionDashboardRecyclerAdapter extends RecyclerView.Adapter<MySubmissionDashboardRecyclerAdapter.MyViewHolder> {
      /**
       * Holds the same list the fragment built, not a copy.
       */
      private ArrayList<HashMap<String,String >> mItems ;
      private Context context;

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Returning the position gives every row its own view type. RecyclerView then reuses a
         * holder only at the same position, and onCreateViewHolder's parameter named position
         * actually receives this view type.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

    /**
     * id, status and FollowUp are copied from the row's map at bind time, so the click handlers
     * read the values of the row they belong to.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

         String id="";
         String status="";
         String FollowUp="";
        ImageView image;
        BubbleSeekBar Bubble_submission;
        LinearLayout ll_withdraw_main_layout;
        RelativeLayout main;
        TextView txtName, txtJobtype,Videourl,txtSubmissionDate,Date,txtDateReviewed,txtDateShortlisted,txtDateUnseleted,txt_Name_Auditioner;
        ImageView Img_Set_Reminder;
        TextView txtResponce;
        public MyViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            Bubble_submission = view.findViewById(R.id.Bubble_submission);
            ll_withdraw_main_layout = view.findViewById(R.id.ll_withdraw_main_layout);
            main = view.findViewById(R.id.main);
            txtName = view.findViewById(R.id.txtName);
            txtJobtype= view.findViewById(R.id.txtJobtype);
            Videourl= view.findViewById(R.id.Videourl);
            txtSubmissionDate= view.findViewById(R.id.txtSubmissionDate);
            Date= view.findViewById(R.id.Date);
            txtDateReviewed= view.findViewById(R.id.txtDateReviewed);
            txtDateShortlisted= view.findViewById(R.id.txtDateShortlisted);
            txtDateUnseleted= view.findViewById(R.id.txtDateUnseleted);
            txt_Name_Auditioner= view.findViewById(R.id.txt_Name_Auditioner);
            Img_Set_Reminder= view.findViewById(R.id.Img_Set_Reminder);
            txtResponce= view.findViewById(R.id.txtResponce);
        }
    }
        MySubmissionDashboardRecyclerAdapter(Context context, ArrayList<HashMap<String, String>> mItems) {
            this.context = context;
            this.mItems = mItems;
        }

        @NonNull
        @Override
        public MySubmissionDashboardRecyclerAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.row_my_submission_dashboard_auditions, viewGroup, false);
            return new MySubmissionDashboardRecyclerAdapter.MyViewHolder(itemView);
        }


        @Override
        public void onBindViewHolder(@NonNull MySubmissionDashboardRecyclerAdapter.MyViewHolder myViewHolder, int position) {
            // Every key read below is present, because the fragment stores all of them for each
            // entry.
            final HashMap<String, String> map = mItems.get(position);
            Glide.with(context).load(map.get("script_logo")).into(myViewHolder.image);
            myViewHolder.txtName.setText(map.get("auditioner_name"));
            myViewHolder.txtJobtype.setText(map.get("job_title"));
            myViewHolder.Videourl.setText("click hear to watch your submitted video.");
            myViewHolder.id = map.get("id");
            myViewHolder.Date.setText(map.get("added"));
            // The "added" value fills both Date and txtSubmissionDate.
            myViewHolder.txtSubmissionDate.setText(map.get("added"));
            myViewHolder.txtDateReviewed.setText(map.get("review"));
            myViewHolder.txtDateShortlisted.setText(map.get("shortlisted"));
            myViewHolder.txt_Name_Auditioner.setText(map.get("auditioner_name"));
            myViewHolder.FollowUp  = map.get("reupload");
            myViewHolder.status = map.get("status");

            myViewHolder.txtResponce.setText(map.get("response"));

            //            set follow up logo here
            if(myViewHolder.FollowUp.equalsIgnoreCase("0")) // When reupload flag is 0 Then show follw logo.
            {
                myViewHolder.Img_Set_Reminder.setImageResource(R.drawable.follow);
            }
            else if(myViewHolder.FollowUp.equalsIgnoreCase("1")) // When reupload flag is 1 Then show filled follw logo.
            {
                myViewHolder.Img_Set_Reminder.setImageResource(R.drawable.follow_fill);
            }
            else if(myViewHolder.FollowUp.equalsIgnoreCase("2")) // When reupload flag is 2 Then show Copy follw logo.
            {
                myViewHolder.Img_Set_Reminder.setImageResource(R.drawable.follow_copy);
            }
            else if(myViewHolder.FollowUp.equalsIgnoreCase("")) // When reupload flag is empty Then show follw logo.
            {
                // A flag other than "0", "1", "2" or empty leaves the icon unchanged.
                myViewHolder.Img_Set_Reminder.setImageResource(R.drawable.follow);
            }

            //   set bubble position here
            if(myViewHolder.status.equalsIgnoreCase("0")){
                myViewHolder.Bubble_submission.setProgress(0);
            }
            else if(myViewHolder.status.equalsIgnoreCase("1")){
                myViewHolder.Bubble_submission.setProgress(33);
            }
            else if(myViewHolder.status.equalsIgnoreCase("2")){
                myViewHolder.Bubble_submission.setProgress(66);
            }
            else if(myViewHolder.status.equalsIgnoreCase("3")){
                myViewHolder.Bubble_submission.setProgress(66);
            }
            else if(myViewHolder.status.equalsIgnoreCase("4")){
                // For "4" with a non-empty selected value X, the label reads "Selected", then X on
                // a second line; "5" does the same with "Not Selected" and the unselected value.
                myViewHolder.Bubble_submission.setProgress(100);
                if(!map.get("selected").equalsIgnoreCase("")){
                    myViewHolder.txtDateUnseleted.setText("Selected \n"+ map.get("selected"));
                    myViewHolder.txtResponce.setText(map.get("response"));
                }
            }
            else if(myViewHolder.status.equalsIgnoreCase("5")){
                myViewHolder.Bubble_submission.setProgress(100);
                if(!map.get("unselected").equalsIgnoreCase("")){
                    myViewHolder.txtDateUnseleted.setText("Not Selected \n"+ map.get("unselected"));
                    myViewHolder.txtResponce.setText(map.get("response"));
                }
            }

//            withdraw submission function call here
            myViewHolder.ll_withdraw_main_layout.setOnClickListener(view -> {
                // Only OK sends the withdraw request, using the id stored on this holder; CANCEL
                // just closes the dialog.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                alertDialog.setTitle("Remove?");
                alertDialog.setMessage("Are you sure you want to Withdraw the Submission?");
                alertDialog.setPositiveButton("OK", (dialogInterface, which) -> {
                    WithdrawSubmission(myViewHolder.id,position);
                });
                alertDialog.setNegativeButton("CANCEL", (dialog, which) -> dialog.dismiss());

                alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
                alertDialog.show();

            });

            // The reminder click listener is attached only when the reupload flag is "1", so
            // tapping the icon for any other flag does nothing.
            if(myViewHolder.FollowUp.equalsIgnoreCase("1")){
                //            follow up feature work start
                myViewHolder.Img_Set_Reminder.setOnClickListener(view -> {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getFragment().getContext());
                    alertDialog.setTitle("Reminder Email");
                    alertDialog.setMessage("A Reminder email will be sent to " + map.get("auditioner_name") + " to review your eAudtion.");
                                     alertDialog.setPositiveButton("OK", (dialogInterface, which) -> {
                        SubmissionReminder(myViewHolder.id,position);
                                     });
                                     alertDialog.setNegativeButton("CANCEL", (dialog, which) -> dialog.dismiss());

                    Drawable mIcon = getFragment().getActivity().getResources().getDrawable(R.drawable.ic_not_varified);
                    alertDialog.setIcon(mIcon);
                    // AlertDialog builds its buttons when it is shown, so getButton is called
                    // after show to restyle buttons that actually exist.
                    AlertDialog dialog = alertDialog.create();
                    dialog.show();
                    Button negativeButton =  dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    negativeButton.setBackground(getFragment().getActivity().getResources().getDrawable(R.drawable.button));
                    negativeButton.setTextColor(getFragment().getActivity().getResources().getColor(R.color.white));
                    Button positiveButton =  dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    positiveButton.setBackground(getFragment().getActivity().getResources().getDrawable(R.drawable.button));
                    positiveButton.setTextColor(getFragment().getActivity().getResources().getColor(R.color.white));

                });
                //           follow up ends
            }


            myViewHolder.Videourl.setOnClickListener(v -> {
                // Opens the player with this row's video_url and an empty "From" extra.
                context.startActivity(new Intent(context, ExoVideoPlayerActivity.class)
                        .putExtra("video_url", map.get("video_url"))
                        .putExtra("From","").
                        setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            });

        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }


//        this function is to send a follow up email
        private void SubmissionReminder(String id,int Position){

            // Uses the fragment's shared dialog, so it also blocks the screen while the reminder
            // is sent.
            showpDialog();

            StringRequest strReq = new StringRequest(Request.Method.POST,
                    "https://casting.example/public/index.php/api/followup", response -> {
                // isAdded here is the enclosing fragment's, so a reply arriving after the fragment
                // is detached is dropped.
                if (!isAdded()) {
                    return;
                }

                try {
                    JSONObject jObj = new JSONObject(response);
                    String status = jObj.getString("status");
                    // On success the server's msg is shown and the whole list is fetched again.
                    if (status.equalsIgnoreCase("true")) {
                        Toast.makeText(context, jObj.getString("msg"), Toast.LENGTH_SHORT).show();
                        getFragment().GetmySubmission();
                    }

                    // Dismissal happens for any reply that parses, whatever its status.
                    hidepDialog();
                    String msg = jObj.getString("msg");

                    // Rebinds the current rows at once; the refetch started above later swaps in a
                    // new adapter.
                    notifyDataSetChanged();


                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                   // A reply that is not valid JSON is reported by showing the exception text.
                   String errorMsg = e.toString();
                    hidepDialog();
                    Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                }


            }, error -> {
                if (!isAdded()) {
                    return;
                }

                getFragment().hidepDialog();
                String msg = error.toString();
                if (error instanceof NetworkError) {
                    msg = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ServerError) {
                    msg = "The server could not be found. Please try again after some time!!";
                } else if (error instanceof AuthFailureError) {
                    msg = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ParseError) {
                    msg = "Parsing error! Please try again after some time!!";
                } else if (error instanceof TimeoutError) {
                    msg = "Connection TimeOut! Please check your internet connection.";
                }
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }) {

                protected Map<String, String> getParams() {

                    Map<String, String> params = new HashMap<>();
                    // Sends the submission id together with the artist's id and name from
                    // preferences.
                    params.put("subid", id);
                    params.put("artist", PrefrenceServices.getInstance().getUserId());
                    params.put("name", PrefrenceServices.getInstance().getName());
                    return params;
                }
            };

            // The same 30-second timeout and default retries as the list request.
            strReq.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueue requestQueue = eAuditionApplication.requestQueue(context);
            requestQueue.add(strReq);
        }


//        this function is to withdraw the submission.
        private void WithdrawSubmission(String id,int position){
            showpDialog();

            StringRequest strReq = new StringRequest(Request.Method.POST,
                    "https://casting.example/public/index.php/api/withdraw", response -> {
                if (!isAdded()) {
                    return;
                }
                String msg="";
                try {
                    JSONObject jObj = new JSONObject(response);
                    String status = jObj.getString("status");


                    // Only a "true" status, in any case, triggers the refetch that drops the
                    // withdrawn entry.
                    if (status.equalsIgnoreCase("true")) {
                        getFragment().GetmySubmission();
                    }

                    getFragment().hidepDialog();
                    msg = jObj.getString("msg");

                    notifyDataSetChanged();


                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                    msg = e.toString();
                    getFragment().hidepDialog();
                }

                // The toast shows either the server's msg, for any status, or the parse
                // exception's text.
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();

            }, error -> {
                if (!isAdded()) {
                    return;
                }

                getFragment().hidepDialog();
                String msg = error.toString();
                if (error instanceof NetworkError) {
                    msg = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ServerError) {
                    msg = "The server could not be found. Please try again after some time!!";
                } else if (error instanceof AuthFailureError) {
                    msg = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ParseError) {
                    msg = "Parsing error! Please try again after some time!!";
                } else if (error instanceof TimeoutError) {
                    msg = "Connection TimeOut! Please check your internet connection.";
                }
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }) {

                protected Map<String, String> getParams() {

                    Map<String, String> params = new HashMap<>();
                    // Only the submission id is sent; unlike the other requests, no artist id is
                    // included.
                    params.put("submission", id);
                    return params;
                }
            };

            strReq.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueue requestQueue = eAuditionApplication.requestQueue(context);
            requestQueue.add(strReq);
        }



    }

    /**
     * Gives the adapter's lambdas a way to reach the outer fragment; it is the same as
     * MySubmissionDashboardFragment.this.
     */
    private MySubmissionDashboardFragment getFragment(){
        return this;
    }

}
