/*
 * Runs a screen where the user writes a title and text for a shop item's post, attaches up to
 * three pictures and uploads them. Tapping one of the three picture slots opens a popup that
 * offers the camera or the album. The picture comes back through onActivityResult, which uses
 * processPicture to resolve its file path and show a preview in that slot, then saves a copy whose
 * File goes into img_arr at index img_num. The upload button checks both texts and that at least
 * one slot is filled, and then setShaidan posts everything while the progress dialog is shown.
 */
package activity;

import Base.BaseActivity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import application.GlobalApplication;

import bean.AonnuncetBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.taldevex.kg.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import lib.BitmapUtils;
import lib.Utils;
import lib.VersionPostBean;
import lib.VersionPostRunnable;
import lib.http.AsyncHttpResponseHandler;
import lib.http.AsyncHttpRestClient;
import lib.view.MyProgressDialog;

import org.apache.http.Header;

/**
 * Acts as the click listener for the header, the three slots, the upload button and the popup's
 * camera and album buttons, and routes all of them through onClick.
 */
public class SunActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.back_img)
    ImageView back_img;

    @Bind(R.id.top_text)
    TextView top_text;

    @Bind(R.id.user_ed)
    EditText user_ed;
    @Bind(R.id.updata_img)
    ImageView updata_img;
    @Bind(R.id.updata_img1)
    ImageView updata_img1;
    @Bind(R.id.updata_img2)
    ImageView updata_img2;

    @Bind(R.id.title)
    EditText ed_title;

    @Bind(R.id.up_data)
    Button up_data;

    /**
     * Replaced on each showPopwindow call; startCameraCapture and startAlbumPick dismiss it, so
     * they depend on the popup having been shown first.
     */
    private PopupWindow window;

    /**
     * Last decoded preview, shared between processPicture, which sets it, and onActivityResult,
     * which saves it to storage.
     */
    private Bitmap bitmap;
    /**
     * Shop id from the launching Intent, 0 when the extra is missing; it is sent with the upload
     * and is part of the saved file names.
     */
    private int mshopId;
    /**
     * MediaStore row created before the picker starts; the camera writes into it and
     * onActivityResult reads it back.
     */
    private Uri mPhotoUri;

    private static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final int PHOTO_REQUEST_CUT = 3;// 结果
    /**
     * Ranges from 0 to 2; set by the slot clicks and read when the picker's result comes back.
     */
    private int img_num;//当前第几张图片.

    /**
     * Built at construction from the external storage directory and a time-stamped name;
     * getPhotoFileName needs no Context, so it can run in a field initializer before onCreate.
     */
    File tempFile = new File(Environment.getExternalStorageDirectory(),
            getPhotoFileName());

    private MyProgressDialog dialog;

    /**
     * One File per slot, null until a picture is saved for it; a new pick for the same slot
     * replaces the old entry.
     */
    private File[] img_arr;

    private static final String PHOTO1 = "img1";
    private static final String PHOTO2 = "img2";
    private static final String PHOTO3 = "img3";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sunactivity);
        ButterKnife.bind(this);
        top_text.setText("我要晒单");
        back_img.setOnClickListener(this);
        updata_img.setOnClickListener(this);
        updata_img1.setOnClickListener(this);
        updata_img2.setOnClickListener(this);
        up_data.setOnClickListener(this);
        // Three entries, matching the three picture views and the indices 0 to 2 that img_num
        // takes.
        img_arr = new File[3];
        dialog = new MyProgressDialog(this, "正在上传,请稍后...");
        mshopId = getIntent().getIntExtra("shopId", 0);
    }

    /**
     * Formats the current time with a pattern whose quoted IMG part stays literal, giving a name
     * of the form IMG_yyyyMMdd_HHmmss.jpg; two calls within the same second give the same name.
     */
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * retCode 200 shows a toast and closes the screen. Any other code shows the server's
     * retMessage. A null body only dismisses the dialog. A failed request dismisses it and shows
     * a failure toast.
     */
    public void setShaidan(int shopId, String title,
                           String content, File photo1, File photo2, File photo3) {
        // Both callbacks dismiss the dialog that onClick shows alongside this call, so the spinner
        // ends on success, on a null body and on failure.
        AsyncHttpRestClient.setShaidan(SunActivity.this, GlobalApplication.token,
                GlobalApplication.user_id, shopId, title, content, photo1, photo2, photo3, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        dialog.dismiss();
                        if (responseBody != null) {
                            String shaidan = new String(responseBody);
                            Log.d("shaidan", shaidan);
                            // The body is parsed as JSON into AonnuncetBean, and only its retCode
                            // and retMessage are read here.
                            AonnuncetBean aonnuncetBean = JSON.parseObject(shaidan, AonnuncetBean.class);
                            if (aonnuncetBean.getRetCode() == 200) {
                                Toast.makeText(SunActivity.this, "晒单成功,快去看看吧", Toast.LENGTH_SHORT).show();
                                // Closing on success discards the entered text and pictures; on
                                // any other code they stay on screen so the user can send again.
                                finish();
                            } else {
                                Toast.makeText(SunActivity.this, aonnuncetBean.getRetMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        dialog.dismiss();
                        Toast.makeText(SunActivity.this, "晒单失败", Toast.LENGTH_SHORT).show();
                        if (responseBody != null) {
                            String shaidan = new String(responseBody);
                            Log.d("onFailureshaidan", shaidan);
                        }
                    }
                });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            // The camera and album ids belong to the popup's buttons, which showPopwindow wires to
            // this same listener.
            case R.id.camera:
                startCameraCapture();
                break;
            case R.id.album:
                startAlbumPick();
                break;
            case R.id.updata_img:
                // img_num is set after the popup opens but is only read once a camera or album
                // result comes back, so it still records the tapped slot. Example: tapping
                // updata_img1 sets img_num to 1, and the picture later lands in img_arr[1] and in
                // updata_img1.
                showPopwindow();
                img_num = 0;
                break;
            case R.id.updata_img1:
                showPopwindow();
                img_num = 1;
                break;
            case R.id.updata_img2:
                showPopwindow();
                img_num = 2;
                break;
            case R.id.up_data:
                // The title is checked before the content, so when both are blank only the title
                // message shows.
                String content = user_ed.getText().toString();
                String title = ed_title.getText().toString();
                if (title == null || "".equals(title)) {
                    Toast.makeText(this, "晒单标题不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (content == null || "".equals(content)) {
                    Toast.makeText(this, "晒单评论不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Counts empty slots, and only all three empty blocks the upload. Example: a
                // picture in slot 2 alone gives file_null 2, so the upload goes ahead with the
                // first two files null.
                int file_null = 0;
                for (File file : img_arr) {//判断图片是否为空
                    if (file == null) {
                        ++file_null;
                    }
                }
                if (file_null == 3) {
                    Toast.makeText(this, "请选择上传图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                setShaidan(mshopId, title, content, img_arr[0], img_arr[1], img_arr[2]);
                dialog.show();
                break;
            default:
                break;
        }
    }

    private void startCameraCapture() {
        // Closes the popup whose camera button led here; window must be non-null, which the
        // preceding showPopwindow call ensures.
        window.dismiss();
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("camerasensortype", 2);
        intent.putExtra("autofocus", true);
        intent.putExtra("fullScreen", false);
        intent.putExtra("showActionIcons", false);
        ContentValues values = new ContentValues();
        // An empty ContentValues inserts a blank image row; its Uri becomes the capture target,
        // and processPicture later resolves it to a file path.
        mPhotoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
        startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);
    }

    /**
     * 从相册中获取图片
     */
    private void startAlbumPick() {
        window.dismiss();
        // ACTION_PICK over the external image collection returns the chosen picture's content Uri
        // as the result Intent's data, which onActivityResult reads.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        ContentValues values = new ContentValues();
        // This also overwrites mPhotoUri with a new blank row; the gallery branch of
        // onActivityResult reads data.getData() instead.
        mPhotoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values);
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }


    /**
     * 选择图片处理结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera and gallery request codes are handled; any other code passes through the
        // switch unchanged.
        switch (requestCode) {
            case PHOTO_REQUEST_TAKEPHOTO:

                // With EXTRA_OUTPUT set, the camera writes into mPhotoUri, whether or not it also
                // returns a data Intent, so only RESULT_OK counts as a finished capture.
                if (resultCode == RESULT_OK) {
                    Uri uri = mPhotoUri;
                    Log.e("MainActivity", "" + uri);
                    if (uri != null)
                        processPicture(uri);
                    // The name joins the shop id and the slot. For example, shop 12 and slot 1
                    // give photo121, so repeating a pick for that slot reuses the name.
                    String resetPhotoName = "photo" + mshopId + img_num;
                    // This saves the field bitmap, which processPicture has just set to the image
                    // decoded with 150, or to null when the Uri gave no picture. If uri was null,
                    // bitmap still holds the previous picture, or null on the first pick.
                    String path = Utils.savePhotoToSDCard(bitmap,
                            Utils.genProjectPath(), resetPhotoName);
                    // Replacing the slot's entry means a retake or a new pick overwrites the
                    // earlier choice for that slot.
                    img_arr[img_num] = new File(path);

                }
                break;
            case PHOTO_REQUEST_GALLERY:

                // 从相册返回的数据
                if (data != null && data.getData() != null) {
                    Log.e("MainActivity", data.getData() + "");
                    if (data.getData() != null)
                        processPicture(data.getData());
                    // Same naming and saving as the camera branch, using the bitmap that
                    // processPicture has just set.
                    String resetPhotoName = "photo" + mshopId + img_num;
                    String path = Utils.savePhotoToSDCard(bitmap,
                            Utils.genProjectPath(), resetPhotoName);
                    img_arr[img_num] = new File(path);
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /***********
     * 处理Uri
     *********/
    private void processPicture(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        // managedQuery ties the cursor to the activity's lifecycle, so it is not closed here.
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        // Nothing is kept when the Uri gives no row or no file path.
        bitmap = null;
        // A cursor starts before the first row, so getString needs this move first.
        if (cursor == null || !cursor.moveToFirst()) return; // 不能省略

        int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        if (columnIndex < 0 || cursor.isNull(columnIndex)) return;
        String imagePath = cursor.getString(columnIndex);
        Log.e("MainActivity", imagePath);
        // A copy compressed with 640 goes to the hash-based name, while the preview below is
        // decoded separately from the original path.
        String hashCode = BitmapUtils.toRegularHashCode(imagePath);
        String regularPath = hashCode + ".jpg";
        BitmapUtils.compressBitmap(imagePath, regularPath, 640);

        bitmap = BitmapUtils.decodeBitmap(imagePath, 150);

        // The preview goes to the view for the slot in img_num; a value outside 0 to 2 shows
        // nothing.
        switch (img_num) {
            case 0:
                updata_img.setImageBitmap(bitmap);
                break;
            case 1:
                updata_img1.setImageBitmap(bitmap);
                break;
            case 2:
                updata_img2.setImageBitmap(bitmap);
                break;
            default:
                break;
        }
    }

    /**
     * 将进行剪裁后的图片显示到UI界面上
     */
    private void setPicToView(Intent picdata) {
        // Reads the bitmap returned under the data extra, which startPhotoZoom requests with
        // return-data, and shows it in the current slot; without extras nothing changes.
        Bundle bundle = picdata.getExtras();
        if (bundle != null) {
            Bitmap photo = bundle.getParcelable("data");
            switch (img_num) {
                case 0:
                    updata_img.setImageBitmap(photo);
                    break;
                case 1:
                    updata_img1.setImageBitmap(photo);
                    break;
                case 2:
                    updata_img2.setImageBitmap(photo);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 调用系统剪裁图片 *
     */
    private void startPhotoZoom(Uri uri, int size) {
        // Requests a square crop of the image at uri, size by size pixels, returned inline in the
        // result under request code PHOTO_REQUEST_CUT.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        /*
         * aspectX aspectY 是宽高的比例，根据自己情况修改
		 */
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪切的宽高
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }


    /**
     * 弹出选择图片来源的窗口
     */
    private void showPopwindow() {
        // Inflates a new popup on every call and shows it at the bottom of the window; updata_img
        // serves only to reach that window.
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService
                (LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.popwindowlayout, null);
        window = new PopupWindow(view, WindowManager.LayoutParams.FILL_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        //设置窗口显示的位置
        window.showAtLocation((View) findViewById(R.id.updata_img), Gravity.BOTTOM, 0, 0);

        // These buttons send their clicks to onClick's camera and album cases, which dismiss this
        // popup before starting the picker.
        view.findViewById(R.id.camera).setOnClickListener(this);
        view.findViewById(R.id.album).setOnClickListener(this);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                System.out.println("popWindow消失");
            }

        });
    }

    /**
     * Puts the title, the content and the file path into a map and posts it on a new thread
     * through VersionPostRunnable; file must not be null, since its path is read here.
     */
    private void upLoadUserData(String title, String content, File file) {
        Gson gson = new Gson();
        Map<String, String> mapData = new HashMap<String, String>();
        mapData.put("title", title);
        mapData.put("content", content);
        mapData.put("fileData", file.getPath());
        String uri = "http://www.shop.example";
        // A Handler built with no Looper argument is bound to the calling thread, so the
        // runnable's reply is handled there; msg.obj is cast to VersionPostBean, and retCode 1
        // selects the first branch.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                VersionPostBean vb = (VersionPostBean) msg.obj;
                if ((1 == vb.retCode)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                }
            }
        };

        Thread thread = new Thread(new VersionPostRunnable(mapData, this, uri, handler,
                "/native/index/setShaidan"));
        thread.start();
    }

}
