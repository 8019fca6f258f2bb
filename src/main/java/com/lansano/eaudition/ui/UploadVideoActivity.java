/*
 * Lets the user choose a video, preview it, shrink it when it is large, and send it to the server
 * either as an audition submission or as the profile video; the "From" intent extra decides which.
 * onCreate asks for camera and storage permissions. In the picker flows it then opens a video
 * chooser, whose result goes through onActivityResult and into onVideoSelected; in the
 * "FromProfile" flow it loads the stored profile video instead. The chosen file is kept in the
 * static tempFile, filePath and FileSIZE fields, which outlive the activity instance; the back and
 * cross buttons clear them. The upload button picks the request: Retrofit multipart below API 23,
 * AsyncHttpClient from 23 on, or a file-less profile submission, sometimes after a promotional
 * dialog for non-elite users.
 */
package com.lansano.eaudition.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.StringRequest;
import com.lansano.eaudition.ConnectionDetector;
import com.lansano.eaudition.PrefrenceServices;
import com.lansano.eaudition.R;
import com.lansano.eaudition.Retrofit.RetrofitClient;
import com.lansano.eaudition.Retrofit.RetrofitInterface;
import com.lansano.eaudition.Util;
import com.lansano.eaudition.eAuditionApplication;
import com.lansano.eaudition.marshmallowpermissions.ActivityManagePermission;
import com.lansano.eaudition.marshmallowpermissions.PermissionResult;
import com.lansano.eaudition.model.AddSubmissionResponse;
import com.lansano.eaudition.model.UpdateVideoResponse;
import com.lansano.eaudition.videocompressor.VideoCompress;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Screen for choosing and uploading one video. It extends ActivityManagePermission so it can use
 * askCompactPermissions, and it handles its own button clicks through onClick.
 */
public class UploadVideoActivity extends ActivityManagePermission implements View.OnClickListener {
    /**
     * Request code for the chooser. onActivityResult handles only results that carry this code.
     */
    private static final int REQUEST_TAKE_GALLERY_VIDEO = 1;
    /**
     * Size of the chosen file in whole megabytes, truncated. onVideoSelected compares it with 20
     * to decide whether to compress.
     */
    public static int FileSIZE;
    @SuppressLint("StaticFieldLeak")
    static TextView txtMsg;
    /**
     * Horizontal progress dialog with a maximum of 100, built in onCreate. The compression
     * callbacks in onVideoSelected show it, update it and dismiss it.
     */
    private static ProgressDialog dialogCompress;
    /**
     * Path of the picked video, or the URL of the profile video. An empty string means nothing was
     * chosen, and onRestart closes the screen in that case. Because it is static, the back button
     * resets it to empty.
     */
    private static String filePath = "";
    @SuppressLint("StaticFieldLeak")
    private static TextView txtSize;
    TextView txtPercentage;
    ProgressBar progressBar;
    ImageView imageTimer;
    /**
     * VideoUrl is filled only by getVideoCatData. promotion is set to "1" or "0" from the checkbox
     * on each upload press. From holds the flow name that onCreate reads from the intent.
     */
    private String VideoUrl = "", promotion = "", From = "";
    Context context = this;
    private VideoView videoPreview;
    TextView btnUpload;
    private TextView txtTime;
    private CheckBox checkTnC;
    private LinearLayout rl_addComment;
    private ImageView cross;
    /**
     * Retrofit service used by the multipart uploads that run on devices below API 23.
     */
    private RetrofitInterface retrofitInterface = RetrofitClient.getRetrofitClient().create(RetrofitInterface.class);
    private EditText edtComment;
    /**
     * Spinner dialog shared by every network call. showpDialog and hidepDialog check isShowing, so
     * extra calls do nothing.
     */
    private ProgressDialog pDialog;
    /**
     * The file that will be uploaded. It starts as the picked file and is replaced by the
     * compressed copy when compression succeeds. A null value, or an empty path, makes the upload
     * button reopen the picker instead of uploading.
     */
    private static File tempFile;

    /**
     * Reads the single locale field of the Configuration; getLocale uses it below API 24.
     */
    public static Locale getSystemLocaleLegacy(Configuration config) {
        return config.locale;
    }

    /**
     * Reads the first entry of the configuration's locale list, which is only available from API
     * 24 (N).
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getSystemLocale(Configuration config) {
        return config.getLocales().get(0);
    }

    @SuppressLint({"ResourceAsColor", "ServiceCast"})
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Both dialogs are built before the layout is set, so that pDialog exists before any
        // request calls showpDialog and dialogCompress exists before any compression callback uses
        // it.
        pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        progressBar = new ProgressBar(this);
        dialogCompress = new ProgressDialog(this);
        dialogCompress.setMax(100);
        dialogCompress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialogCompress.setCancelable(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_video);
        TextView txtComment = findViewById(R.id.txtComment);
        LinearLayout ll_back = findViewById(R.id.ll_back);
        videoPreview = findViewById(R.id.videoPreview);
        txtTime = findViewById(R.id.txtTime);
        txtPercentage = findViewById(R.id.txtPercentage);
        ImageView ImagePreview = findViewById(R.id.ImagePreview);
        progressBar = findViewById(R.id.progressBar);
        btnUpload = findViewById(R.id.btnUpload);
        TextView txtFileSize = findViewById(R.id.txtFileSize);
        imageTimer = findViewById(R.id.imageTimer);
        // Recognized values are "FromCamera", "selfProfile" and "FromProfile", compared ignoring
        // case in permissionGranted, onClick and onRestart. Any other value leads to no picker and
        // no video load.
        From = getIntent().getStringExtra("From");
        checkTnC = findViewById(R.id.checkTnC);
        LinearLayout ll_Promote_video = findViewById(R.id.ll_Promote_video);
        rl_addComment = findViewById(R.id.rl_addComment);
        RelativeLayout timer = findViewById(R.id.timer);
        ImageView info = findViewById(R.id.info);
        txtSize = findViewById(R.id.txtSize);
        edtComment = findViewById(R.id.edtComment);
        cross = findViewById(R.id.cross);
        txtMsg = findViewById(R.id.txtMsg);
        ll_back.setOnClickListener(this);
        btnUpload.setOnClickListener(this);
        info.setOnClickListener(this);
        cross.setOnClickListener(this);
        // Builds the comment label from two HTML font spans made by getColoredRemark: the title in
        // black and "(Optional)" in grey, with three spaces between them.
        txtComment.setText(Html.fromHtml(getColoredRemark("Add Comment / Remark ", "#000000") + "   " + getColoredRemark("(Optional)", "#979797")));
        // All three permissions are asked for together. If they are denied, the activity finishes;
        // if they are granted, the flow from From begins.
        askCompactPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionResult() {
            @SuppressLint("IntentReset")
            @Override
            public void permissionGranted() {
                // When the extra file-manager pick action resolves on this device, the chooser
                // opens with it and lists the standard gallery pick as an extra choice through
                // EXTRA_INITIAL_INTENTS. Otherwise the chooser offers only the gallery pick. The
                // selection comes back to onActivityResult under request code 1.
                if (From.equalsIgnoreCase("FromCamera")) {
                    Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    pickIntent.setType("video/*");
                    String pickTitle = "Select file";
                    Intent chooserIntent;
                    Intent intentSamsung = new Intent("com.sec.android.app.myfiles.PICK_DATA");
                    intentSamsung.addCategory(Intent.CATEGORY_DEFAULT);
                    intentSamsung.setType("video/*");
                    if (getPackageManager().resolveActivity(intentSamsung, 0) != null) {
                        Intent[] intentArray = {pickIntent};
                        chooserIntent = Intent.createChooser(intentSamsung, pickTitle);
                        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
                    } else chooserIntent = Intent.createChooser(pickIntent, pickTitle);
                    try {
                        startActivityForResult(chooserIntent, REQUEST_TAKE_GALLERY_VIDEO);
                    } catch (android.content.ActivityNotFoundException ex) {
                        Toast.makeText(getApplicationContext(), "No suitable File Manager was found.", Toast.LENGTH_SHORT).show();
                    }
                } else if (From.equalsIgnoreCase("selfProfile")) {
                    // The comment section is hidden in this flow because the profile upload
                    // requests send no comment field.
                    rl_addComment.setVisibility(View.GONE);
                    Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    pickIntent.setType("video/*");
                    String pickTitle = "Select file";
                    Intent chooserIntent;
                    Intent intentSamsung = new Intent("com.sec.android.app.myfiles.PICK_DATA");
                    intentSamsung.addCategory(Intent.CATEGORY_DEFAULT);
                    intentSamsung.setType("video/*");
                    if (getPackageManager().resolveActivity(intentSamsung, 0) != null) {
                        Intent[] intentArray = {pickIntent};
                        chooserIntent = Intent.createChooser(intentSamsung, pickTitle);
                        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
                    } else chooserIntent = Intent.createChooser(pickIntent, pickTitle);
                    try {
                        startActivityForResult(chooserIntent, REQUEST_TAKE_GALLERY_VIDEO);
                    } catch (android.content.ActivityNotFoundException ex) {
                        Toast.makeText(getApplicationContext(), "No suitable File Manager was found.", Toast.LENGTH_SHORT).show();
                    }
                } else if (From.equalsIgnoreCase("FromProfile")) {
                    // This flow opens no picker: getVideoCatData fetches the video already stored
                    // on the server and sets filePath and tempFile from it.
                    getVideoCatData();
                }
            }

            @Override
            public void permissionDenied() {
                finish();
            }
        });
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the chooser's result is handled here; other request codes reach only the
        // superclass.
        if (requestCode == REQUEST_TAKE_GALLERY_VIDEO) {
            // If the user backs out of the chooser, or no data comes back, the screen closes.
            if (resultCode == RESULT_OK && data != null) {

                try {
                    // A path without a dot, such as "/external/video/media/57" from a media
                    // content URI, is treated as needing the DATA column lookup. In both branches
                    // the DATA column replaces the URI path whenever the query returns a row.
                    filePath = Objects.requireNonNull(data.getData().getPath());
                    if (!filePath.contains(".")) {
                        Uri selectedVideoUri = data.getData();
                        String[] filePathColumn = {MediaStore.MediaColumns.DATA};
                        // Get the cursor
                        Cursor cursor = getContentResolver().query(selectedVideoUri, filePathColumn, null, null, null);
                        // This branch uses getColumnIndexOrThrow and reads the cursor without a
                        // null check. The other branch checks for a null cursor and uses
                        // getColumnIndex.
                        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                        cursor.moveToFirst();
                        // Get the file path of the selected video
                        filePath = cursor.getString(columnIndex);
                    } else {
                        Uri selectedVideoUri = data.getData();
                        String[] filePathColumn = {MediaStore.MediaColumns.DATA};
                        // Get the cursor
                        Cursor cursor = getContentResolver().query(selectedVideoUri, filePathColumn, null, null, null);

                        // When the query returns no cursor, filePath keeps the raw URI path taken
                        // above.
                        if (cursor != null) {
                            int columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                            // Get the file path of the selected video
                            cursor.moveToFirst();
                            filePath = cursor.getString(columnIndex);
                        }
                    }

                    // new File throws NullPointerException when filePath is null. That is caught
                    // here, and tempFile then keeps whatever it held before.
                    try {
                        tempFile = new File(filePath);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                    try {
                        // Bytes are divided by 1024 twice and cast to int, which truncates. For
                        // example, 31,457,280 bytes gives exactly 30, while 21,500,000 bytes gives
                        // 20.50 and becomes 20. A file has to reach 21 × 1,048,576 bytes before
                        // FileSIZE exceeds 20.
                        double bytes = tempFile.length();
                        FileSIZE = (int) ((bytes / 1024) / 1024);

                        // Any exception from the preview or the compression set-up is printed here
                        // and not thrown.
                        onVideoSelected(filePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            } else {
                finish();
            }
        }
    }

    /**
     * Shows the chosen video and, above 20 MB, compresses it before upload.
     */
    private void onVideoSelected(final String videoPath) {

        // The preview is given the same path twice, first as a path and then parsed as a URI.
        // Playback then starts so that a frame is shown.
        txtMsg.setVisibility(View.VISIBLE);
        videoPreview.setVideoPath(videoPath);
        videoPreview.setMinimumWidth(300);
        videoPreview.setVideoURI(Uri.parse(videoPath));
        videoPreview.requestFocus();
        videoPreview.getDisplay();
        videoPreview.start();
        // Showing the cross button lets the user drop this file and pick again.
        cross.setVisibility(View.VISIBLE);
        // The timer ticks once at the start and finishes after 1.2 seconds. At that point playback
        // is paused, leaving the preview on an early frame.
        new CountDownTimer(1200, 1000) {

            public void onTick(long millisUntilFinished) {
                // not used
            }

            public void onFinish() {
                videoPreview.pause();
            }
        }.start();


        // Files of 20 MB or less, by the truncated count, are uploaded as picked, and their size
        // is shown directly.
        if (FileSIZE <= 20) {
            txtSize.setText(FileSIZE + " MB");
        } else {
            // Videos larger than 20 MB are compressed into the Downloads folder first
            final String destPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss", getLocale()).format(new Date()) + ".mp4";
            // The four callbacks below drive dialogCompress and decide which file tempFile points
            // to.
            VideoCompress.compressVideoLow(videoPath, destPath, new VideoCompress.CompressListener() {
                @Override
                public void onStart() {
                    // The dialog is reset to 0 before it is shown, so a second compression does
                    // not start from the last run's percentage. The start time is written through
                    // Util.writeFile.
                    dialogCompress.setMessage("Compressing... Please wait");
                    dialogCompress.setProgress(0);
                    dialogCompress.show();
                    txtMsg.setVisibility(View.VISIBLE);
                    Util.writeFile(UploadVideoActivity.this, "Start at: " + new SimpleDateFormat("HH:mm:ss", getLocale()).format(new Date()) + "\n");
                }

                @Override
                public void onSuccess() {
                    // After the end time is written, tempFile is switched to the compressed
                    // output, so the upload sends that copy. filePath keeps the original path.
                    dialogCompress.dismiss();
                    Util.writeFile(UploadVideoActivity.this, "End at: " + new SimpleDateFormat("HH:mm:ss", getLocale()).format(new Date()) + "\n");
                    Util.writeFile(UploadVideoActivity.this);
                    tempFile = new File(destPath);
                    // tempFile.length() is a long, so the division is done on whole numbers before
                    // it is turned into a Double. For example, 13,000,000 bytes gives 12, which is
                    // shown as "12.0 MB".
                    Double resultLengthInMb = Double.valueOf(tempFile.length() / 1024 / 1024);
                    txtSize.setText(resultLengthInMb + " MB");
                }

                @Override
                public void onFail() {
                    // On failure the message stays on screen for 3 seconds before the dialog
                    // closes. tempFile still points to the original, uncompressed file, which is
                    // what will then be uploaded.
                    dialogCompress.setMessage("Compressing... Failed");
                    new CountDownTimer(3000, 1000) {

                        public void onTick(long millisUntilFinished) {
                            // not used
                        }

                        public void onFinish() {
                            dialogCompress.dismiss();
                        }
                    }.start();
                }

                @Override
                public void onProgress(float percent) {
                    // The percentage is truncated, so 42.7 is shown as 42.
                    dialogCompress.setProgress((int) percent);
                }
            });
        }
    }

    /**
     * Picks the current locale with the API that matches the running SDK level. The
     * SimpleDateFormat calls above use it for file names and log times.
     */
    private Locale getLocale() {
        Configuration config = getResources().getConfiguration();

        Locale sysLocale = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sysLocale = getSystemLocale(config);
        } else {
            sysLocale = getSystemLocaleLegacy(config);
        }
        return sysLocale;
    }

    /**
     * Upload path for devices below API 23. It sends a multipart form with artist, audition (the
     * static ArtistsDetailsActivity.id), promote, comment and name, plus the vid part holding
     * tempFile under its own file name. The spinner is shown before the call is queued, and the
     * answer goes to SubmissionUploadCallback.
     */
    private void updateSubmissionVideo() {
        showpDialog();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("artist", PrefrenceServices.getInstance().getUserId())
                .addFormDataPart("audition", ArtistsDetailsActivity.id)
                .addFormDataPart("promote", promotion)
                .addFormDataPart("comment", edtComment.getText().toString())
                .addFormDataPart("name", PrefrenceServices.getInstance().getName())
                .addFormDataPart("vid", tempFile.getName(), RequestBody.create(MultipartBody.FORM, tempFile));
        MultipartBody requestBody = builder.build();

        Call<AddSubmissionResponse> call = retrofitInterface.addSubmission(requestBody);
        call.enqueue(new SubmissionUploadCallback(this));
    }

    /**
     * Upload path for API 23 and up. It sends the same fields as updateSubmissionVideo through
     * AsyncHttpClient, and ProgressResponseHandler handles the answer.
     */
    private void updateSubmissionVideoData() {
        AsyncHttpClient client=new AsyncHttpClient();
        RequestParams params=new RequestParams();
        params.put("artist",PrefrenceServices.getInstance().getUserId());
        params.put("audition",ArtistsDetailsActivity.id);
        params.put("promote",promotion);
        params.put("comment",edtComment.getText().toString());
        params.put("name",PrefrenceServices.getInstance().getName());
        // RequestParams.put(File) throws FileNotFoundException for a missing file. The exception
        // is printed here, and the post is still sent, without a vid part.
        try {
            params.put("vid",tempFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Log.e("params",String.valueOf(params));
        client.post(UploadVideoActivity.this, "https://stagecall.example/public/index.php/api/addsubmission", params, new ProgressResponseHandler(this));
    }

    /**
     * Profile video upload for API 23 and up. It sends id, promote, a type of "mp4" and the vid
     * file, and uses no comment.
     */
    private void UpdateProfileVideoData() {
        AsyncHttpClient client=new AsyncHttpClient();
        RequestParams params=new RequestParams();
        params.put("id",PrefrenceServices.getInstance().getUserId());
        params.put("promote",promotion);
        params.put("type","mp4");
        try {
            params.put("vid",tempFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Log.e("params",String.valueOf(params));
        // The upload's progress and failure are shown as for a submission; only its answer differs.
        client.post(UploadVideoActivity.this, "https://stagecall.example/public/index.php/api/updatevideo", params, new ProgressResponseHandler(this) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("Response", String.valueOf(response));
                try {
                    if (response.getString("status").equalsIgnoreCase("true")) {
                        Toast.makeText(getApplicationContext(), response.getString("msg"), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                txtMsg.setVisibility(View.GONE);
                txtPercentage.setVisibility(View.GONE);
                imageTimer.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                btnUpload.setEnabled(true);
            }
        });

    }

    /**
     * Profile video upload for devices below API 23. It builds the same fields as
     * UpdateProfileVideoData as a Retrofit multipart body.
     */
    private void updateProfileVideo() {
        showpDialog();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("id", PrefrenceServices.getInstance().getUserId())
                .addFormDataPart("promote", promotion)
                .addFormDataPart("type","mp4")
                .addFormDataPart("vid", tempFile.getName(), RequestBody.create(MultipartBody.FORM, tempFile));
        MultipartBody requestBody = builder.build();

        Call<UpdateVideoResponse> call = retrofitInterface.updateVideo(requestBody);
        call.enqueue(new Callback<UpdateVideoResponse>() {
            @Override
            public void onResponse(@NonNull Call<UpdateVideoResponse> call, @NonNull Response<UpdateVideoResponse> response) {
                // The spinner is hidden first, so it closes for every answer, including one that
                // is passed on to onFailure.
                hidepDialog();
                UpdateVideoResponse body = response.body();
                // A reply other than 2xx has no body: it is a failure.
                if (body == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // Both outcomes show the server's message. Only "true" closes the screen;
                // otherwise the button is enabled again so the user can retry.
                if (body.getStatus().equalsIgnoreCase("true")) {
                    Toast.makeText(getApplicationContext(), body.getMsg(), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), body.getMsg(), Toast.LENGTH_SHORT).show();
                    btnUpload.setEnabled(true);
                }
            }

            @Override
            public void onFailure(@NonNull Call<UpdateVideoResponse> call, @NonNull Throwable t) {
                // Handles network errors as well as replies without a body passed on from
                // onResponse. It shows no message; it only unblocks the screen.
                hidepDialog();
                btnUpload.setEnabled(true);
            }
        });
    }

    //------------ Check Submission Video in API------------------
    private void checkVideoUploaded() {
        // A "true" status means the server already holds this submission, so the dashboard opens
        // on tab index 2. Any other status shows the submitted toast and the spinner, and the
        // dashboard opens on tab index 2 five seconds later.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://203.0.113.10/public/index.php/api/verifysubmission", response -> {
            // A reply that is not JSON, or that has no status key, skips both branches and the
            // view hiding. Only the progress bar is then hidden, after the catch.
            try {
                JSONObject obj = new JSONObject(response);
                Log.e("resp", response);
                if (obj.getString("status").equals("true")) {
                    Toast.makeText(UploadVideoActivity.this, "" + obj.getString("msg"), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getApplicationContext(), MyDashBoardProfileActivity.class).putExtra("indexing", true).putExtra("goto", 2));
                    finish();
                } else {
                    Toast.makeText(UploadVideoActivity.this, "Video submitted successfully", Toast.LENGTH_SHORT).show();
                    showpDialog();
                    new DelayedRedirectThread(this).start();
                }
                txtMsg.setVisibility(View.GONE);
                txtPercentage.setVisibility(View.GONE);
                imageTimer.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            progressBar.setVisibility(View.GONE);

        }, error -> {
            // Known Volley error types get a readable message; any other type falls back to the
            // error's own toString text.
            String message = error.toString();

            if (error instanceof NetworkError) {
                message = "Cannot connect to Internet...Please check your connection!";
            } else if (error instanceof ServerError) {
                message = "The server could not be found. Please try again after some time!!";
            } else if (error instanceof AuthFailureError) {
                message = "AuthFailureError...Please try again after some time!!";
            } else if (error instanceof ParseError) {
                message = "Parsing error! Please try again after some time!!";
            } else if (error instanceof TimeoutError) {
                message = "Connection TimeOut! Please check your internet connection.";
            }
            Toast.makeText(UploadVideoActivity.this, message, Toast.LENGTH_SHORT).show();


        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> MyData = new HashMap<>();
                MyData.put("artist", PrefrenceServices.getInstance().getUserId());
                MyData.put("audition", ArtistsDetailsActivity.id);
                return MyData;
            }

        };
        // Volley waits 30 seconds per attempt and uses the library's default retry count and
        // backoff multiplier.
        int socketTimeout = 30000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        eAuditionApplication.requestQueue(this).add(stringRequest);

    }

    /**
     * The layout is replaced after show(), because the dialog window is created on the first show.
     * The transparent background leaves only the progress_bar layout visible. pDialog must already
     * exist, so this works only after onCreate.
     */
    final void showpDialog() {

        if (!pDialog.isShowing()) {
            pDialog.show();
            pDialog.setContentView(R.layout.progress_bar);
            pDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    final void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    @SuppressLint("IntentReset")
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. onCreate registers four views: back, cross, info
        // and upload.
        switch (v.getId()) {
            case R.id.ll_back:
                // The static file fields are cleared so that a later instance of this screen does
                // not start with the old file.
                finish();
                tempFile = null;
                filePath = "";
                break;
            case R.id.cross:
                // Dropping tempFile makes the next upload press reopen the picker. In the two
                // picker flows the chooser opens at once; in FromProfile only the file is cleared.
                // filePath is left as it was.
                tempFile = null;
                if (From.equalsIgnoreCase("FromCamera")) {
                    Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    pickIntent.setType("video/*");
                    String pickTitle = "Select file";
                    Intent chooserIntent;
                    Intent intentSamsung = new Intent("com.sec.android.app.myfiles.PICK_DATA");
                    intentSamsung.addCategory(Intent.CATEGORY_DEFAULT);
                    intentSamsung.setType("video/*");
                    if (getPackageManager().resolveActivity(intentSamsung, 0) != null) {
                        Intent[] intentArray = {pickIntent};
                        chooserIntent = Intent.createChooser(intentSamsung, pickTitle);
                        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
                    } else chooserIntent = Intent.createChooser(pickIntent, pickTitle);
                    try {
                        startActivityForResult(chooserIntent, REQUEST_TAKE_GALLERY_VIDEO);
                    } catch (android.content.ActivityNotFoundException ex) {
                        Toast.makeText(getApplicationContext(), "No suitable File Manager was found.", Toast.LENGTH_SHORT).show();
                    }
                } else if (From.equalsIgnoreCase("selfProfile")) {
                    Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    pickIntent.setType("video/*");
                    String pickTitle = "Select file";
                    Intent chooserIntent;
                    Intent intentSamsung = new Intent("com.sec.android.app.myfiles.PICK_DATA");
                    intentSamsung.addCategory(Intent.CATEGORY_DEFAULT);
                    intentSamsung.setType("video/*");
                    if (getPackageManager().resolveActivity(intentSamsung, 0) != null) {
                        Intent[] intentArray = {pickIntent};
                        chooserIntent = Intent.createChooser(intentSamsung, pickTitle);
                        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
                    } else chooserIntent = Intent.createChooser(pickIntent, pickTitle);
                    try {
                        startActivityForResult(chooserIntent, REQUEST_TAKE_GALLERY_VIDEO);
                    } catch (android.content.ActivityNotFoundException ex) {
                        Toast.makeText(getApplicationContext(), "No suitable File Manager was found.", Toast.LENGTH_SHORT).show();
                    }
                }


                break;
            case R.id.info:
                // Shows an information dialog about promotion. The positive button is looked up
                // only after show(), once the dialog has built its buttons, so that its text
                // colour can be set.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("info");
                builder.setMessage("You can also choose to promote this video on StageCall platforms and YouTube channels. (Subject to StageCall Admin approval)");
                builder.setPositiveButton("Dismiss", (dialog, id) -> {
                    dialog.dismiss();

                });
                builder.setIcon(context.getResources().getDrawable(R.drawable.info_icon));
                AlertDialog alert = builder.create();

                alert.show();
                Button positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                positiveButton.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
                break;
            case R.id.btnUpload:

                // Connectivity only sets the button state (enabled again when no video is chosen
                // or the upload fails) and the toast. The steps below run in both cases.
                if (new ConnectionDetector(this).isConnectingToInternet()) {
                    btnUpload.setEnabled(false);
                } else {
                    btnUpload.setEnabled(true);
                    Toast.makeText(getApplicationContext(), "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                }

                // A ticked checkbox sends promote "1", and an unticked one sends "0". This field
                // is read by every upload and submit request.
                if (checkTnC.isChecked()) {
                    promotion = "1";
                } else {
                    promotion = "0";
                }

                // Without a file, the picker flows reopen the chooser and FromProfile only shows
                // the toast. The button is enabled again in all of these cases.
                if (tempFile == null || tempFile.getPath().equalsIgnoreCase("")) {
                    if (From.equalsIgnoreCase("FromCamera")) {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                        intent.setType("video/*");
                        String pickTitle = "Select file";
                        Intent chooserIntent;
                        Intent intentSamsung = new Intent("com.sec.android.app.myfiles.PICK_DATA");
                        intentSamsung.addCategory(Intent.CATEGORY_DEFAULT);
                        intentSamsung.setType("video/*");
                        if (getPackageManager().resolveActivity(intentSamsung, 0) != null) {
                            Intent[] intentArray = {intent};
                            chooserIntent = Intent.createChooser(intentSamsung, pickTitle);
                            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
                        } else chooserIntent = Intent.createChooser(intent, pickTitle);
                        try {
                            startActivityForResult(chooserIntent, REQUEST_TAKE_GALLERY_VIDEO);
                        } catch (android.content.ActivityNotFoundException ex) {
                            Toast.makeText(getApplicationContext(), "No suitable File Manager was found.", Toast.LENGTH_SHORT).show();
                        }
                    } else if (From.equalsIgnoreCase("selfProfile")) {
                        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                        pickIntent.setType("video/*");
                        String pickTitle = "Select file";
                        Intent chooserIntent;
                        Intent intentSamsung = new Intent("com.sec.android.app.myfiles.PICK_DATA");
                        intentSamsung.addCategory(Intent.CATEGORY_DEFAULT);
                        intentSamsung.setType("video/*");
                        if (getPackageManager().resolveActivity(intentSamsung, 0) != null) {
                            Intent[] intentArray = {pickIntent};
                            chooserIntent = Intent.createChooser(intentSamsung, pickTitle);
                            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
                        } else chooserIntent = Intent.createChooser(pickIntent, pickTitle);
                        try {
                            startActivityForResult(chooserIntent, REQUEST_TAKE_GALLERY_VIDEO);
                        } catch (android.content.ActivityNotFoundException ex) {
                            Toast.makeText(getApplicationContext(), "No suitable File Manager was found.", Toast.LENGTH_SHORT).show();
                        }
                    }
                    Toast.makeText(context, "Select Video", Toast.LENGTH_SHORT).show();
                    btnUpload.setEnabled(true);
                } else {


                    // The profile upload path depends on the SDK level: Retrofit multipart below
                    // 23, AsyncHttpClient from 23 on.
                    if (From.equalsIgnoreCase("selfProfile")) {
                        if (Build.VERSION.SDK_INT < 23) {
                            updateProfileVideo();
                        } else {
                            UpdateProfileVideoData();
                        }
                    } else if (From.equalsIgnoreCase("FromProfile")) {
                        if (PrefrenceServices.getInstance().getIsEliteMember().equalsIgnoreCase("0")) {
                            if (PrefrenceServices.getInstance().getIsUploadVideo().equalsIgnoreCase("0") && PrefrenceServices.getInstance().getIsCrossUploadVideo().equalsIgnoreCase("0")) {

                                // Touching outside the dialog cancels it, and the cancel listener
                                // then submits. The cross calls dismiss(), which does not fire the
                                // cancel listener, so it calls SubmitFromProfileVideo itself.
                                // Either way there is exactly one submit.
                                final Dialog dialog = new Dialog(this);
                                LayoutInflater layoutInflater = (LayoutInflater)
                                        getSystemService(LAYOUT_INFLATER_SERVICE);
                                View popupView = layoutInflater.inflate(R.layout.popup_creative, null);
                                dialog.setCanceledOnTouchOutside(true);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        SubmitFromProfileVideo();
                                    }
                                });
                                ImageView imageCross = (ImageView) popupView.findViewById(R.id.imageCross);
                                imageCross.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        SubmitFromProfileVideo();
                                    }
                                });
                                TextView textEmailTitles = popupView.findViewById(R.id.textEmailTitles);
                                textEmailTitles.setText("Atleast 500 artists upload their \nStageCall for every requirement. \n\nJump the queue shows your audition \nfirst and increases chances of \nselection by 80%!");
                                TextView textJoinTheEliteClub = popupView.findViewById(R.id.textJoinTheEliteClub);
                                textJoinTheEliteClub.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        // Choosing to join closes this screen and opens
                                        // PayActivity with From set to "creative". No submission
                                        // is sent on this path.
                                        finish();
                                        startActivity(new Intent(getApplicationContext(), PayActivity.class).putExtra("From", "creative"));
                                    }
                                });
                                dialog.setContentView(popupView);
                                dialog.getWindow().setGravity(Gravity.CENTER);
                                WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                                dialog.getWindow().setAttributes(layoutParams);
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialog.show();

                            } else {
                                SubmitFromProfileVideo();
                            }
                        } else {
                            SubmitFromProfileVideo();
                        }
                    } else if (PrefrenceServices.getInstance().getIsEliteMember().equalsIgnoreCase("0")) {
                        if (PrefrenceServices.getInstance().getIsUploadVideo().equalsIgnoreCase("0") && PrefrenceServices.getInstance().getIsCrossUploadVideo().equalsIgnoreCase("0")) {

                            final Dialog dialog = new Dialog(this);
                            LayoutInflater layoutInflater = (LayoutInflater)
                                    getSystemService(LAYOUT_INFLATER_SERVICE);
                            View popupView = layoutInflater.inflate(R.layout.popup_creative, null);
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            // Cancelling by an outside touch still uploads, the same as closing
                            // with the cross.
                            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    if (Build.VERSION.SDK_INT < 23) {
                                        updateSubmissionVideo();
                                    } else {
                                        updateSubmissionVideoData();
                                    }                                }
                            });


                            ImageView imageCross = (ImageView) popupView.findViewById(R.id.imageCross);
                            imageCross.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    if (Build.VERSION.SDK_INT < 23) {
                                        updateSubmissionVideo();
                                    } else {
                                        updateSubmissionVideoData();
                                    }
                                }
                            });

                            TextView textEmailTitles = popupView.findViewById(R.id.textEmailTitles);
                            textEmailTitles.setText("Atleast 500 artists upload their \nStageCall for every requirement. \n\nJump the queue shows your audition \nfirst and increases chances of \nselection by 80%!");

                            TextView textJoinTheEliteClub = popupView.findViewById(R.id.textJoinTheEliteClub);
                            textJoinTheEliteClub.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    dialog.dismiss(); finish();
                                    startActivity(new Intent(getApplicationContext(), PayActivity.class).putExtra("From", "creative"));
                                }
                            });

                            dialog.setContentView(popupView);
                            dialog.getWindow().setGravity(Gravity.CENTER);
                            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                            dialog.getWindow().setAttributes(layoutParams);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.show();

                        } else {
                            if (Build.VERSION.SDK_INT < 23) {
                                updateSubmissionVideo();
                            } else {
                                updateSubmissionVideoData();
                            }
                        }
                    } else {
                        if (Build.VERSION.SDK_INT < 23) {
                            updateSubmissionVideo();
                        } else {
                            updateSubmissionVideoData();
                        }
                    }
                }

                break;
        }
    }

    /**
     * Fetches the user's stored profile video with the user id. On a "true" status, data.vid1
     * becomes VideoUrl and filePath, and a File is made from that string. This makes the upload
     * button see a chosen file. Any other status shows an empty toast and leaves the fields as
     * they were.
     */
    private void getVideoCatData() {
        showpDialog();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://stagecall.example/public/index.php/api/getvideo", response -> {
            try {
                JSONObject objLogin = new JSONObject(response);
                if (objLogin.getString("status").equals("true")) {
                    JSONObject jsonObject = objLogin.getJSONObject("data");
                    VideoUrl = jsonObject.getString("vid1");
                    filePath = jsonObject.getString("vid1");
                    tempFile = new File(filePath);
                } else {
                    Toast.makeText(UploadVideoActivity.this, "", Toast.LENGTH_SHORT).show();
                }

                // The preview plays only once a URL has been loaded. The duration label is filled
                // when the player reports it is prepared.
                if (!VideoUrl.equalsIgnoreCase("")) {
                    videoPreview.setVideoURI(Uri.parse(VideoUrl));
                    videoPreview.requestFocus();
                    videoPreview.getDisplay();
                    videoPreview.start();

                    videoPreview.setOnPreparedListener(mp -> {
                        TextView durationTV = (TextView) findViewById(R.id.txtTime);
                        // Hours are worked out but not shown, so only minutes and seconds appear.
                        // For example, 3,725,000 ms gives 3725 s, that is 1 h, 2 min and 5 s, and
                        // the label shows "02:05".
                        int duration = mp.getDuration() / 1000;
                        int durationHrs = duration / 60 / 60;
                        int durationMin = (duration / 60) - (durationHrs * 60);
                        int durationSec = duration - (durationHrs * 60 * 60) - (durationMin * 60);
                        String timer = String.format("%02d:%02d", durationMin, durationSec);
                        durationTV.setText(timer);
                    });
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The spinner is hidden after both the success path and a JSON failure; the error
            // listener hides it on its own.
            progressBar.setVisibility(View.GONE);
            hidepDialog();

        }, error -> {
            hidepDialog();
            String message = error.toString();

            if (error instanceof NetworkError) {
                message = "Cannot connect to Internet...Please check your connection!";
            } else if (error instanceof ServerError) {
                message = "The server could not be found. Please try again after some time!!";
            } else if (error instanceof AuthFailureError) {
                message = "AuthFailureError...Please try again after some time!!";
            } else if (error instanceof ParseError) {
                message = "Parsing error! Please try again after some time!!";
            } else if (error instanceof TimeoutError) {
                message = "Connection TimeOut! Please check your internet connection.";
            }
            Toast.makeText(UploadVideoActivity.this, message, Toast.LENGTH_SHORT).show();


        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> MyData = new HashMap<>();
                MyData.put("id", PrefrenceServices.getInstance().getUserId());
                return MyData;
            }

        };
        int socketTimeout = 30000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        eAuditionApplication.requestQueue(this).add(stringRequest);
    }

    /**
     * Submits the stored profile video to the current audition without sending a file. It sends
     * artist, audition, comment, promote and name. On "true", users whose rate flag is "0" get the
     * rating popup; others go to the dashboard on tab index 2. Any other status shows the message
     * and closes the screen.
     */
    public void SubmitFromProfileVideo() {
        showpDialog();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://stagecall.example/public/index.php/api/submitfromprofile", response -> {
            try {
                JSONObject objLogin = new JSONObject(response);
                if (objLogin.getString("status").equals("true")) {

                    Toast.makeText(getApplicationContext(), objLogin.getString("msg"), Toast.LENGTH_SHORT).show();

                    if (PrefrenceServices.getInstance().getRate().equalsIgnoreCase("0")) {

                        // Touching outside cannot close the rating popup; only the close and
                        // rate-now listeners act on it.
                        final Dialog dialog = new Dialog(context);
                        LayoutInflater layoutInflater = (LayoutInflater)
                                context.getSystemService(LAYOUT_INFLATER_SERVICE);
                        View popupView = layoutInflater.inflate(R.layout.popup_rate, null);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);


                        TextView textClose = popupView.findViewById(R.id.textClose);
                        textClose.setOnClickListener(new RatingCloseListener(UploadVideoActivity.this, dialog));
                        TextView textRateNow = popupView.findViewById(R.id.textRateNow);
                        textRateNow.setOnClickListener(new RateNowListener(UploadVideoActivity.this, dialog));
                        dialog.setContentView(popupView);
                        dialog.getWindow().setGravity(Gravity.CENTER);
                        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                        dialog.getWindow().setAttributes(layoutParams);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.show();
                    } else {
                        startActivity(new Intent(getApplicationContext(), MyDashBoardProfileActivity.class).putExtra("indexing", true).putExtra("goto", 2));
                        finish();
                    }

                } else {
                    Toast.makeText(getApplicationContext(), objLogin.getString("msg"), Toast.LENGTH_SHORT).show();
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
                btnUpload.setEnabled(true);
            }
            hidepDialog();
            progressBar.setVisibility(View.GONE);

        }, error -> {
            hidepDialog();
            progressBar.setVisibility(View.GONE);
            btnUpload.setEnabled(true);
            // The message starts empty, so an error of any other type shows an empty toast.
            // AuthFailureError reuses the connection message here.
            String message = "";

            if (error instanceof NetworkError) {
                message = "Cannot connect to Internet...Please check your connection!";
            } else if (error instanceof ServerError) {
                message = "The server could not be found. Please try again after some time!!";
            } else if (error instanceof AuthFailureError) {
                message = "Cannot connect to Internet...Please check your connection!";
            } else if (error instanceof ParseError) {
                message = "Parsing error! Please try again after some time!!";
            } else if (error instanceof TimeoutError) {
                message = "Connection TimeOut! Please check your internet connection.";
            }
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();

        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("artist", PrefrenceServices.getInstance().getUserId());
                params.put("audition", ArtistsDetailsActivity.id);
                params.put("comment", edtComment.getText().toString());
                params.put("promote", promotion);
                params.put("name", PrefrenceServices.getInstance().getName());
                return params;
            }

        };

        int socketTimeout = 30000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        // The request queue is fetched with the application context here, while the other requests
        // pass the activity.
        eAuditionApplication.requestQueue(getApplicationContext()).add(stringRequest);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // When the screen returns to the foreground in a picker flow with no path chosen, it
        // closes. The profile flow is exempt because it does not pick a file. The check is posted,
        // because the picker's result (onActivityResult, which sets filePath) arrives after this.
        if (!From.equalsIgnoreCase("FromProfile")) {
            getWindow().getDecorView().post(() -> {
                try {
                    if (filePath.equalsIgnoreCase("")) {
                        finish();
                    }
                } catch (Exception e) {
                    // Any exception from the check is rethrown wrapped in a RuntimeException.
                    throw new RuntimeException(e);
                }
            });
        }
    }


    /**
     * Thank-you popup that cannot be closed by touching outside. Its cross opens the dashboard on
     * tab index 2 and closes this screen.
     */
    void thankYouCreativeDialog() {
        final Dialog dialog = new Dialog(this);
        LayoutInflater layoutInflater = (LayoutInflater)
                getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.popup_creative_thankyou, null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);


        ImageView imageCross = (ImageView) popupView.findViewById(R.id.imageCross);
        imageCross.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), MyDashBoardProfileActivity.class).putExtra("indexing", true).putExtra("goto", 2));
                finish();
            }
        });


        dialog.setContentView(popupView);
        dialog.getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }


    /**
     * Wraps the text in a font tag with the colour left unquoted. For example, ("(Optional)",
     * "#979797") gives "<font color=#979797>(Optional)</font>", which Html.fromHtml in onCreate
     * then turns into styled text.
     */
    private String getColoredRemark(String remark, String fontColor) {
        return "<font color=" + fontColor + ">" + remark + "</font>";

    }
}
