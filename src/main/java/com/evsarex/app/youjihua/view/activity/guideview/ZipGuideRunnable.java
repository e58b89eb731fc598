/*
 * Runs on a worker thread and reports back through the publish screen's handler. It writes the
 * JSON entry first, then streams in the guide poster and each step's poster, thumbnail and video.
 * All entries sit flat at the zip root, so addFile keeps file names unique.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.evsarex.app.youjihua.model.json.Guide;
import com.evsarex.app.youjihua.model.json.Step;
import com.evsarex.app.youjihua.model.json.TransData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs the guide for upload: request_guide.json (the TransData) plus every local file the guide
 * and its steps refer to, named by file name. Sends 4 with the zip, or -22 on an I/O error.
 */
class ZipGuideRunnable implements Runnable {

	final GuidePublishAct activity;
	final String dir;
	final String zipname;

	ZipGuideRunnable(GuidePublishAct activity, String dir, String zipname) {
		this.activity = activity;
		this.dir = dir;
		this.zipname = zipname;
	}

	@Override
	public void run() {
		// The result of mkdirs is ignored. If the directory is missing, opening the output stream
		// fails and -22 is sent.
		new File(dir).mkdirs();
		File zip = new File(dir, zipname);
		// buildTransData receives the zip File before the zip is written.
		TransData transData = activity.buildTransData(zip);
		Guide guide = transData.getGuide();
		// Holds entry names already written. Two files with the same name in different folders
		// would clash, so the second one is skipped.
		Set<String> added = new HashSet<String>();
		ZipOutputStream out = null;
		try {
			out = new ZipOutputStream(new FileOutputStream(zip));
			out.putNextEntry(new ZipEntry(TransData.getJsonFileName()));
			// The JSON is encoded as UTF-8 bytes.
			out.write(JSON.toJSONString(transData).getBytes("UTF-8"));
			out.closeEntry();
			addFile(out, guide.getPoster(), added);
			List steps = guide.getSteps();
			if (steps != null) {
				for (Object o : steps) {
					Step step = (Step) o;
					addFile(out, step.getPoster(), added);
					addFile(out, step.getThumbnail(), added);
					addFile(out, step.getVideoPath(), added);
				}
			}
			out.close();
			// zipName is set only after the zip has been closed without error.
			activity.zipName = zipname;
			activity.handler.sendMessage(Message.obtain(activity.handler, 4, zip));
		} catch (IOException e) {
			Log.e("ZipGuideRunnable", String.valueOf(e.getMessage()));
			try {
				// Closing here frees the file handle. The partly written zip is left on disk.
				if (out != null) {
					out.close();
				}
			} catch (IOException ignored) {
			}
			activity.handler.sendEmptyMessage(-22);
		}
	}

	private static void addFile(ZipOutputStream out, String path, Set<String> added) throws IOException {
		// The literal text "null" counts as no path.
		if (path == null || path.length() == 0 || "null".equals(path)) {
			return;
		}
		File file = new File(path);
		// Paths that are not regular files are skipped. Set.add returns false when the name is
		// already present, so only the first file with a given name is added.
		if (!file.isFile() || !added.add(file.getName())) {
			return;
		}
		out.putNextEntry(new ZipEntry(file.getName()));
		InputStream in = new FileInputStream(file);
		try {
			byte[] buffer = new byte[8192];
			int n;
			// Copies in 8 KB chunks until the end of the file.
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
		}
		out.closeEntry();
	}
}
