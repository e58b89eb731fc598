/*
 * Wraps failures in one checked exception tagged with a type code and an optional HTTP code, and
 * also implements the uncaught-exception handler. Static factories pick the type from the cause's
 * class, and each instance they build appends its trace to a log file on external storage as it is
 * created. As a handler it logs the crash, then, when an activity is current, reports it and
 * starts ErrorReportThread before killing the process; otherwise it hands the crash to the handler
 * that was default when it was made.
 */
package com.evsarex.app.exception;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.evsarex.android.common.callback.Callback;
import com.evsarex.app.CoreApplication;
import com.evsarex.app.core.ActivityManager;
import com.evsarex.app.core.ConfigStore;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Date;

import org.apache.commons.httpclient.HttpException;

public class AppException extends Exception implements Thread.UncaughtExceptionHandler {
    /**
     * Values stored in type; the factories below set every code except TYPE_DB_ERROR and
     * TYPE_SERVER_ERROR.
     */
    public final static int TYPE_NETWORK        = 0x01;
    public final static int TYPE_SOCKET         = 0x02;
    public final static int TYPE_HTTP_CODE      = 0x03;
    public final static int TYPE_HTTP_ERROR     = 0x04;
    public final static int TYPE_JSON           = 0x05;
    public final static int TYPE_IO             = 0x06;
    public final static int TYPE_RUN            = 0x07;
    public final static int TYPE_DB_ERROR       = 0x08;
    public final static int TYPE_SERVER_ERROR   = 0x09;

    private static final long serialVersionUID = 7589236224824974519L;
    public int type;
    public int code;
    /**
     * Set only by the no-argument constructor, so exceptions made by the factories keep it null.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Callback mListener;

    private AppException() {
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    /**
     * Every factory goes through here, so creating any such exception writes a trace to the error
     * log at once.
     */
    private AppException(int type, int code, Exception excp) {
        super(excp);
        this.type = type;
        this.code = code;

        // An HTTP status has no cause: the log gets this exception's own trace.
        saveErrorLog(excp != null ? excp : this);
    }

    /**
     * Returns false when the throwable is null or no activity is current; otherwise sends the
     * report through the application's api, starts the dialog thread and returns true.
     */
    private boolean showCrashDialog(Throwable ex) {
        if (ex == null) {
            return false;
        }
        final Activity context = ActivityManager.getInstance().getCurrentActivity();
        if (context == null) {
            return false;
        }
        CoreApplication application = (CoreApplication) context.getApplication();
        mListener = new ErrorReportCallback(this);
        application.api.reportError(mListener, context, ex);

        new ErrorReportThread(this, context, ex).start();
        return true;
    }

    public static AppException getAppExceptionHandler() {
        return new AppException();
    }

    /**
     * Carries the HTTP status in code with no cause; every other factory sets code to 0.
     */
    public static AppException http(int code) {
        return new AppException(TYPE_HTTP_CODE, code, null);
    }

    public static AppException http(Exception e) {
        return new AppException(TYPE_HTTP_ERROR, 0, e);
    }

    /**
     * ConnectException and UnknownHostException map to TYPE_NETWORK, other IOExceptions such as a
     * SocketException to TYPE_IO, and anything else to TYPE_RUN.
     */
    public static AppException io(Exception e) {
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            return new AppException(TYPE_NETWORK, 0, e);
        } else if (e instanceof IOException) {
            return new AppException(TYPE_IO, 0, e);
        }
        return run(e);
    }

    public static AppException json(Exception e) {
        return new AppException(TYPE_JSON, 0, e);
    }

    /**
     * Unlike io, a SocketException here becomes TYPE_SOCKET, but ConnectException, itself a
     * SocketException, is checked first and stays TYPE_NETWORK; HttpException and unmatched
     * exceptions both end as TYPE_HTTP_ERROR.
     */
    public static AppException network(Exception e) {
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            return new AppException(TYPE_NETWORK, 0, e);
        } else if (e instanceof HttpException) {
            return http(e);
        } else if (e instanceof SocketException) {
            return socket(e);
        } else {
            // 未知异常
            return http(e);
        }
    }

    public static AppException run(Exception e) {
        return new AppException(TYPE_RUN, 0, e);
    }

    public static AppException socket(Exception e) {
        return new AppException(TYPE_SOCKET, 0, e);
    }

    public int getCode() {
        return code;
    }

    public int getType() {
        return type;
    }

    /**
     * Appends a dated separator line and the stack trace to errorlog.txt in the log folder,
     * creating the folder and file as needed. Nothing is written when external storage is not
     * mounted, and any failure is only printed, never thrown.
     */
    public void saveErrorLog(Throwable excp) {
        FileWriter fw = null;
        PrintWriter pw = null;
        String errorlog = "";

        try {
            String storageState = Environment.getExternalStorageState();

            if (storageState.equals(Environment.MEDIA_MOUNTED)) {
                String savePath = "";
                savePath = ConfigStore.getStoragePath("/evsarex.com/you/log/");
                File savedir = new File(savePath);
                if (!savedir.exists()) {
                    savedir.mkdirs();
                }
                errorlog = savePath + "errorlog.txt";

            }
            if (errorlog == "") {
                return;
            }
            File file = new File(errorlog);
            if (!file.exists()) {
                file.createNewFile();
            }

            fw = new FileWriter(file, true);
            pw = new PrintWriter(fw);
            pw.println("--------------------" + (new Date().toString()) + "---------------------");
            excp.printStackTrace(pw);
            pw.close();
            fw.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (pw != null) {
                pw.close();
            }
            if (fw != null) {
                try {
                    fw.close();
                } catch (IOException e) {
                }
            }
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        saveErrorLog(ex);
        // When the report path does not start and a default handler exists, the crash is passed
        // on. Otherwise, including when there is no default handler, the thread waits five
        // seconds, giving the dialog thread time to run, then kills the process.
        if (!showCrashDialog(ex) && mDefaultHandler != null) {
            // 如果用户没有处理则让系统默认的异常处理器来处理
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                Log.e("AppException", "error : ", e);
            }
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

}
