/*
 * Appends one formatted log line to a file each time it runs, with the file, level and message
 * fixed at construction.
 */
package unnamed;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <p>
 *         日志写入线程
 */
final class LogWriteTask implements Runnable {

	private final File file;
	private final int level;
	private final String message;

	LogWriteTask(File file, int level, String message){
		this.file    = file;
		this.level   = level;
		this.message = message;
	}

	@Override public final void run() {
		// Locks on AuthLogger.class, so writes from separate tasks never interleave, and any other
		// code holding that lock excludes them too.
		synchronized (AuthLogger.class) {
			BufferedWriter writer = null;

			try {
				// The file is opened in append mode on each run and closed in finally, so each
				// line is flushed when the task ends.
				writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8"), 8192);
				SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm:ss,SSS");
				String text = "";
				String leavel = "";
				if (level == 0) {
					leavel = "debug";
				} else if (level == 1) {
					leavel = "info";
				} else if (level == 2) {
					leavel = "warn";
				} else if (level == 3) {
					leavel = "error";
				} else if (level == 4) {
					leavel = "crash";
				} else {
					leavel = "unknown";
				}

				// Produces lines of the form "MM-dd HH:mm:ss,SSS", a tab and space, the level, a
				// tab and the message, ending in CRLF; no year is recorded.
				text = new StringBuffer()
						.append(formatter.format(new Date()))
						.append("\t ")
						.append(leavel)
						.append("\t")
						.append(message)
						.append("\r\n")
						.toString();
				writer.write(text);

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (writer != null) {
					try {
						writer.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
