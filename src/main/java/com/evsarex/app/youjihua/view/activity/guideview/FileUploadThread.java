/*
 * Uploads one file to an upload server over a plain socket on its own thread and reports each
 * stage to an UploadListener as a number. start() sets the shared running flag and launches a new
 * instance. run() connects and sends a UTF header made of the file's path and size. It then waits
 * for the line conRead and streams the file in 1024-byte chunks, reporting progress as it goes.
 * Finally it half-closes the socket and turns the one-line JSON reply into TransData. Failures end
 * in negative codes, and the streams and socket are closed in finally.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.evsarex.android.common.util.JsonUtil;
import com.evsarex.app.youjihua.model.json.Guide;
import com.evsarex.app.youjihua.model.json.TransData;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

public class FileUploadThread implements Runnable {

    private static String TAG = "UploadThread";
    /**
     * Read timeout of 300000 ms set on the socket. A handshake line or reply that takes longer
     * raises SocketTimeoutException, which gives -21. connect() gets no timeout from this, since
     * the plain connect(endpoint) call waits without limit.
     */
    private static int TIMEOUT_MS = 5 * 60 * 1000;//5 minutes
    private UploadListener listener;
    /**
     * Static and shared by every upload. stop() ends the send loop of all running uploads, and
     * start sets it back.
     */
    public static volatile boolean running = true;
    private Socket socket = null;
    private OutputStream outputStream = null;
    private PushbackInputStream pushbackInput = null;
    private RandomAccessFile fileAccess = null;
    private DataInputStream dataInput = null;
    private DataOutputStream dataOutput = null;
    private File file;
    private Guide guide;

    /**
     * Private, so an upload can only begin through start(), which first resets running.
     */
    private FileUploadThread(UploadListener listener, File file, Guide guide) {
        this.listener = listener;
        this.file = file;
        this.guide = guide;
    }

    public static synchronized void  stop() {
        running = false;
    }

    /**
     * Sets running before the new thread exists, so an earlier stop() does not cancel this upload.
     * Being synchronized on the class, it cannot interleave with stop().
     */
    public static synchronized void start(UploadListener listener, File file, Guide guide) {
        running = true;
        new Thread(new FileUploadThread(listener, file, guide)).start();
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        // A missing file gives -22 before any socket work. This return is outside the try, so the
        // elapsed-time log never runs for it.
        if (!file.exists()) {
            this.listener.onCode(-22);
            return;
        }
        int sentSize = 0;
        String name = file.getAbsolutePath();
        try {
            // Stage codes follow in order: 6 before connecting, 7 after the handshake, 9 before
            // sending, 10 after each chunk with the running byte total, and 11 once every byte is
            // out.
            this.listener.onCodeWithData(6, null);
            this.socket = new Socket();
            socket.setSoTimeout(TIMEOUT_MS);
            // The host is the system property youjihua.upload.host when it is set, otherwise the
            // built-in default; the port is 50008.
            socket.connect(new InetSocketAddress(System.getProperty("youjihua.upload.host", "203.0.113.10"),50008));
            if (!this.socket.isConnected()) {
                this.listener.onCode(-21);
                return;
            }
            this.outputStream = this.socket.getOutputStream();
            this.pushbackInput = new PushbackInputStream(this.socket.getInputStream());
            this.dataInput = new DataInputStream(this.pushbackInput);
            this.dataOutput = new DataOutputStream(this.outputStream);
            int fileSize = Long.valueOf(this.file.length()).intValue();
            Log.d(TAG + " client request head---->", " fileName:" + name + ";fileSize:" + fileSize);

            // writeUTF sends a two-byte length followed by the modified UTF-8 text, e.g.
            // /sdcard/g.zip&4096 for a 4096-byte file. The server must answer with the line
            // conRead before any file bytes go out.
            this.dataOutput.writeUTF(name + "&" + fileSize);
            this.dataOutput.flush();

            String flag = LineReader.readLine(this.pushbackInput);
            if (!flag.equals("conRead")) {
                this.listener.onCode(-21);
                return;
            }
            this.listener.onCodeWithData(7, null);
            this.fileAccess = new RandomAccessFile(this.file, "r");
            this.fileAccess.seek(0);
            byte[] outBuffer = new byte[1024];
            int count = 0;
            this.listener.onCodeWithData(9, null);
            // Clearing running stops sending early. sentSize then falls short, and no reply is
            // read.
            while (running) {
                count = this.fileAccess.read(outBuffer);
                if (count != -1) {
                    this.outputStream.write(outBuffer, 0, count);
                    sentSize += count;
                    this.listener.onCodeWithData(10, sentSize);
                } else {
                    break;
                }
            }
            // Only a complete send, e.g. 4096 of 4096 bytes, goes on to the reply. A short count
            // returns here without reporting any further code.
            if (sentSize == this.file.length()) {
                // Waits one second, then shuts down only the output side. The server reads end of
                // stream while the input stays open for its answer.
                Thread.sleep(1000);
                socket.shutdownOutput();
                this.listener.onCodeWithData(11, sentSize);
                String result = LineReader.readLine(this.pushbackInput);
                Log.d(TAG + " server response data----->", result);

                JSONObject resultObj = JsonUtil.parseJson(result);
                if (resultObj != null) {
                    //load result data...
                    TransData transData = new TransData(resultObj);
                    int code = resultObj.getIntValue("result_code");
                    // travel_note from the reply becomes the uploaded guide's id.
                    Long guideId = resultObj.getLongValue("travel_note");

                    if (transData != null) {
                        this.guide.setGuideId(guideId);
                        // The answer's guide carries the server's ids of the guide and its steps; an
                        // answer without one passes on the uploaded guide with the returned id.
                        if (transData.getGuide() == null) transData.setGuide(this.guide);
                        // The listener gets the server's result code, not 11.
                        this.listener.onCodeWithData(transData.getResultCode(), transData);
                    }
                } else {
                    // -24 marks a reply for which parseJson gave null.
                    this.listener.onCode(-24);
                }
            }
            return;
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            this.listener.onCode(-21);
        } catch (Exception e) {
            e.printStackTrace();
            this.listener.onCode(-29);
        } finally {
            try {
                if (this.fileAccess != null) {
                    this.fileAccess.close();
                }
                if(this.outputStream != null){
                    this.outputStream.close();
                }
                if(this.pushbackInput != null){
                    this.pushbackInput.close();
                }
                if (this.dataInput != null) {
                    this.dataInput.close();
                }
                if (this.dataOutput != null) {
                    this.dataOutput.close();
                }
                if (this.socket != null && !this.socket.isClosed()) {
                    this.socket.close();
                }
            } catch (Exception e) {
            }

            long endTime = System.currentTimeMillis();
            Log.d(TAG + " cost time:", String.valueOf(endTime - startTime));
        }
    }
}
