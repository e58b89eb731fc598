/*
 * Two static text readers. readText joins every line of a UTF-8 stream with the line breaks
 * dropped, and returns null if an IOException occurs. readLine reads one line from a pushback
 * stream and accepts \n, \r or \r\n as the end of the line.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PushbackInputStream;

public class LineReader {

    public static String readText(InputStream stream) {
		String result = null;
		try (BufferedReader br = new BufferedReader(new InputStreamReader(stream, "UTF-8"))) {
			StringBuffer sb = new StringBuffer();
			String str = br.readLine();
			while(str != null) {
				sb.append(str);
				str = br.readLine();
			}
			result = sb.toString();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Each byte is cast straight to a char, with no charset decoding. Returns null only when the
	 * stream is already at its end; an empty line gives an empty string.
	 */
	public static String readLine(PushbackInputStream in) throws IOException {
        char[] initial_buffer = new char[128];
        char[] line_buffer = initial_buffer;
        int line_length = 0;
        int available_buffer = initial_buffer.length;
        int next;
        remainder: while ((next = in.read()) != -1) {
            switch (next) {
                case '\r':
                    // After a lone \r the next byte is pushed back so that it starts the next
                    // line. This needs one byte of pushback room.
                    int after_cr = in.read();
                    if (after_cr != '\n' && after_cr != -1) {
                        in.unread(after_cr);
                    }
				/* FALL THROUGH */
                case '\n':
                    break remainder;
                default:
                    // Example: the 129th char drops the counter to -1. A 256-char array is made,
                    // the 128 chars are copied into it, and 127 free slots remain after this char
                    // is stored.
                    if (--available_buffer < 0) {
                        line_buffer = new char[line_length + 128];
                        available_buffer = line_buffer.length - line_length - 1;
                        System.arraycopy(initial_buffer, 0, line_buffer, 0, line_length);
                        initial_buffer = line_buffer;
                    }
                    line_buffer[line_length++] = (char) next;
            }
        }
        return next == -1 && line_length == 0 ? null : String.copyValueOf(line_buffer, 0, line_length);
    }
}
