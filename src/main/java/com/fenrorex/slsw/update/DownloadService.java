/*
 * Downloads an app package on a worker thread, posts the percentage to a dialog, and then, on the
 * main thread, installs the file or reports and deletes it. The dialog and the running download
 * are static, so the static calls setMaterialDialog and stopDownload reach them without a bound
 * instance. Each download ends in finish, which stops the service only if that download is still
 * the current one.
 */
package com.fenrorex.slsw.update;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Downloads the new app package, shows the progress (0..100) on the dialog handed in with
 * setMaterialDialog, checks the file against the md5 and hands it to the system installer. A file
 * whose md5 does not match is reported and deleted, not installed.
 */
public class DownloadService extends Service {
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_MD5 = "md5";

    /**
     * Read at each progress post and in finish, so the dialog set last is the one updated.
     */
    private static MaterialDialog materialDialog;
    /**
     * The current download; a cancelled one can keep running until its read loop checks the flag,
     * while a newer one has already taken its place.
     */
    private static Download download;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static void setMaterialDialog(MaterialDialog dialog) {
        materialDialog = dialog;
    }

    public static void start(Context context, String url, String md5) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_MD5, md5);
        context.startService(intent);
    }

    /**
     * Cancels the running download; its partial file is deleted.
     */
    public static void stopDownload() {
        if (download != null) {
            download.cancelled = true;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A download already running goes on and reports to the newest dialog.
        if (download == null || download.cancelled) {
            // Both extras may be null; a null md5 makes finish reject the file.
            download = new Download(intent.getStringExtra(EXTRA_URL), intent.getStringExtra(EXTRA_MD5),
                    apkFile(startId));
            new Thread(download).start();
        }
        // START_NOT_STICKY: a killed service is not restarted, so an interrupted download is not
        // resumed.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * One file per start, so a cancelled download still ending cannot touch the next one's file.
     */
    private File apkFile(int startId) {
        // Example: start id 3 writes update-3.apk in the app's external Download directory.
        return new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update-" + startId + ".apk");
    }

    private void showProgress(final int percent) {
        // Dialog calls have to run on the main thread, so the worker posts them here.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (materialDialog != null) {
                    materialDialog.setProgress(percent);
                }
            }
        });
    }

    /**
     * Runs on the main thread once the download has ended, in whatever way. A cancelled download
     * leaves the dialog alone: the cancel button has closed it, and a newer download may use it.
     */
    private void finish(Download task, String fileMd5, IOException error) {
        File file = task.file;
        if (task.cancelled) {
            // Any partial file is deleted; finish does not dismiss the dialog and shows no
            // message.
            file.delete();
        } else {
            if (materialDialog != null && materialDialog.isShowing()) {
                materialDialog.dismiss();
            }
            if (error != null) {
                file.delete();
                Toast.makeText(this, "下载失败，请检查您的网络设置", Toast.LENGTH_SHORT).show();
            } else if (task.md5 == null || !task.md5.equalsIgnoreCase(fileMd5)) {
                file.delete();
                Toast.makeText(this, "安装包校验失败，请重新下载", Toast.LENGTH_SHORT).show();
            } else {
                install(file);
            }
        }
        // A cancelled older download ending after a newer one has started must neither clear
        // download nor stop the service the newer one runs in.
        if (download == task) {
            download = null;
            stopSelf();
        }
    }

    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Needed because the activity is started from a service, which has no task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private class Download implements Runnable {
        final String url;
        final String md5;
        final File file;
        /**
         * Written on the main thread by stopDownload and read in the worker loop, so volatile
         * makes the change seen.
         */
        volatile boolean cancelled;

        Download(String url, String md5, File file) {
            this.url = url;
            this.md5 = md5;
            this.file = file;
        }

        @Override
        public void run() {
            String fileMd5 = null;
            IOException error = null;
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                // 5 seconds to connect, then at most 10 seconds of silence between reads.
                connection.setConnectTimeout(5 * 1000);
                connection.setReadTimeout(10 * 1000);
                // Any status other than 200 becomes an IOException, so finish reports it as a
                // network failure.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                // -1 when the server sends no length; then no progress is shown.
                long total = connection.getContentLength();
                MessageDigest digest = MessageDigest.getInstance("MD5");
                InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int shown = 0;
                    int n;
                    // Cancelling stops the loop after the current chunk; the file is then closed
                    // and finish deletes it.
                    while (!cancelled && (n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        digest.update(buffer, 0, n);
                        done += n;
                        // Posts only when the whole percentage changes, so at most about 100
                        // posts. Example: 8192 of 2,000,000 bytes is 0 percent and posts nothing.
                        if (total > 0 && (int) (done * 100 / total) != shown) {
                            shown = (int) (done * 100 / total);
                            showProgress(shown);
                        }
                    }
                } finally {
                    out.close();
                    in.close();
                }
                // BigInteger(1, ...) reads the digest as a positive number, and %032x pads it to
                // 32 hex digits, keeping leading zeros.
                fileMd5 = String.format("%032x", new BigInteger(1, digest.digest()));
            } catch (IOException e) {
                error = e;
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            final String md5OfFile = fileMd5;
            final IOException failure = error;
            // finish runs on the main thread whether the download succeeded, failed or was
            // cancelled.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    finish(Download.this, md5OfFile, failure);
                }
            });
        }
    }
}
