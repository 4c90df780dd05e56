/*
 * Shares images and links to WeChat chats or Moments by loading a bitmap and passing it to a
 * WeChatShareUtil obtained once in the constructor. Both share methods choose among the same three
 * cases based on the image path and URL. They read the image from a local file when one exists,
 * fetch it over the network otherwise, then call shareUrl or sharePic with target 0 for chats or 1
 * for Moments. Each bitmap is recycled right after the share call returns, so WeChatShareUtil must
 * be finished with it by then.
 */
package org.syvirex.minishare.wechat;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class MiniShareToWeChat {

    private final static String TAG = "appplay.lib";
    private final static String TEXT = "MiniShareWechare.java : ";

    private WeChatShareUtil weChatShareUtil;
    public Activity mActivity = null;

    public MiniShareToWeChat(Activity activity, int packageid) {
        this.mActivity = activity;
        init(packageid);
    }



    private void init(int packageid) {
        Log.d(TAG, TEXT + "init");

        weChatShareUtil = WeChatShareUtil.getInstance(mActivity, packageid);
    }

    private Bitmap loadImageFromNetwork(final String url)
    {
        // A local class so the task can capture url from the enclosing method.
        class FetchBitmapTask implements Callable<Bitmap> {
            public Bitmap call() throws Exception {
                // The content is cast to InputStream; a URL whose handler yields another type
                // throws ClassCastException, which reaches the caller wrapped in
                // ExecutionException.
                InputStream is = (InputStream) new URL(url).getContent();
                // decodeStream returns null when the data is not a decodable image, and that null
                // is returned as is.
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                is.close();

                return bitmap;
            }
        };

        Bitmap bitmap = null;
        try {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Future<Bitmap> future = executor.submit(new FetchBitmapTask());
            // shutdown lets the single worker thread exit once this task ends; the
            // already-submitted task still runs to completion.
            executor.shutdown();
            // Blocks the caller until the download finishes, so the call is synchronous despite
            // the extra thread; on interrupt or a task exception the error is logged and null is
            // returned.
            bitmap = future.get();
        } catch (InterruptedException e) {
            Log.e(TAG, "loadImageFromNetwork():", e);
        } catch (ExecutionException e) {
            Log.e(TAG, "loadImageFromNetwork():", e);
        }

        return bitmap;
    }


    public void saveMyBitmap(Bitmap mBitmap, String bitName)  {
        // Fixed directory: if it does not exist, FileOutputStream throws FileNotFoundException and
        // the method returns without writing anything.
        File f = new File("/sdcard/miniplay/" + bitName + ".jpg");
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (fOut == null) {
            return;
        }
        // Quality 100 is the highest JPEG quality, giving the largest file.
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void DoShareToWeChat(final String imgPath, final String url, final int scene, final String title, final String content, final String urlIcon) {
        Log.d(TAG, TEXT + "DoShareToWeChat");


        boolean result = true;
        Bitmap bitmap = null;

        // scene 0: chat session
        if (!TextUtils.isEmpty(imgPath) && !TextUtils.isEmpty(url)) {
            Log.d(TAG, TEXT + " imgPath = " + imgPath + " | url = " + url);

            File f = new File(imgPath);
            if (f.exists()) {
                bitmap = BitmapFactory.decodeFile(imgPath);
            } else {
                // A path with no local file is fetched as a URL; a failed fetch leaves bitmap
                // null, and that null is passed on to shareUrl.
                bitmap = loadImageFromNetwork(imgPath);
            }
            result = weChatShareUtil.shareUrl(url, title, bitmap, content, 0);
        } else if (null != imgPath && imgPath.length() > 0){
            Log.d(TAG, TEXT + " imgPath = " + imgPath);

            File f = new File(imgPath);
            if (f.exists()) {
                bitmap = BitmapFactory.decodeFile(imgPath);
            } else {
                bitmap = loadImageFromNetwork(imgPath);
            }

            result = weChatShareUtil.sharePic(bitmap, 0);
        }
        else if (null != url && url.length() > 0){
            Log.d(TAG, TEXT + " url = " + url);
            // Only a URL: the thumbnail always comes from urlIcon over the network, so a null or
            // bad urlIcon yields a null bitmap.
            bitmap = loadImageFromNetwork(urlIcon);
            result = weChatShareUtil.shareUrl(url, title, bitmap, content, 0);
        }


        // result stays true when both imgPath and url are empty, because then no branch calls
        // WeChatShareUtil.
        Log.d(TAG, "DoShareToWeChat(): share" + (result ? "successful" : "failed"));

        // Recycled only after the share call has returned, which frees the pixel memory at once.
        if (null != bitmap) {
            bitmap.recycle();
        }
    }
    public void DoShareToMoments(final String imgPath, final String url, final int scene, final String title, final String content, final String urlIcon) {
        // When isSupportWX returns false, only a toast is shown and nothing is shared.
        if (!weChatShareUtil.isSupportWX()) {
            Toast.makeText(mActivity, "手机上微信版本不支持分享到朋友圈", Toast.LENGTH_SHORT).show();
        } else {
            Log.d(TAG, TEXT + "DoShareToMoments");

            boolean result = true;
            Bitmap bitmap = null;

            // scene 1: moments timeline
            if (!TextUtils.isEmpty(imgPath) && !TextUtils.isEmpty(url)) {
                Log.d(TAG, TEXT + " imgPath = " + imgPath + " | url = " + url);

                File f = new File(imgPath);
                if (f.exists()) {
                    bitmap = BitmapFactory.decodeFile(imgPath);
                } else {
                    bitmap = loadImageFromNetwork(imgPath);
                }

                result = weChatShareUtil.shareUrl(url, title, bitmap, content, 1);
            } else if (null != imgPath && imgPath.length() > 0){
                Log.d(TAG, TEXT + " imgPath = " + imgPath);
                // Unlike DoShareToWeChat, the image-only case here reads imgPath only as a local
                // file with no network fallback; decodeFile returns null when the file is missing.
                bitmap = BitmapFactory.decodeFile(imgPath);
                result = weChatShareUtil.sharePic(bitmap, 1);
            }
            else if (null != url && url.length() > 0){
                Log.d(TAG, TEXT + " url = " + url);
                bitmap = loadImageFromNetwork(urlIcon);
                // Same link share as the chat path, with target 1 for Moments.
                result = weChatShareUtil.shareUrl(url, title, bitmap, content, 1);
            }

            Log.d(TAG, "DoShareToMoments(): share" + (result ? "successful" : "failed"));

            if (null != bitmap) {
                bitmap.recycle();
            }
        }
    }
}
